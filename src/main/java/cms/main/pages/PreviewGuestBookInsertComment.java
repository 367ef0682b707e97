/*
 * Shows a form that posts a name and a comment for the tab named in the starting intent, styled
 * from the shared AppColor settings. onCreate binds the views, paints the header, body and send
 * button gradients, and reads tabid and tabname from the extras. The send listener checks that
 * both fields are filled, shows the progress dialog through showDialog, and starts a thread that
 * opens the commentscreate URL. That thread reports 0 or 1 to a Handler created on the UI thread,
 * which either toasts an error or clears the fields and closes the screen. onCreateDialog builds
 * that dialog when showDialog asks for PROGRESS_DIALOG.
 */
package cms.main.pages;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cms.main.constant.Constant;
import cms.main.data.AppColor;
import cms.main.datacontainer.AppColorsContainer;

import java.net.URL;
import java.net.URLEncoder;

import solnotec.android.main.R;

public class PreviewGuestBookInsertComment extends Activity
{
	ImageButton backButton;
	LinearLayout headerLinearLayout;
	LinearLayout bodyLinearLayout;
	TextView txtApplicationName;
	TextView txtComment;
	EditText editTextComment;
	EditText editTextName;
	TextView txtName;
	Button send;
	String tabid = "";
	String tabName = "";
	

	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.preview_guest_book_insert_comment);
    	

		  // Fetched once here and captured by the sending thread, which reads the device id from
		  // it at send time to fill the deviceid parameter.
		  final TelephonyManager tm =(TelephonyManager)getBaseContext().getSystemService(Context.TELEPHONY_SERVICE); 
		  
		  
		  headerLinearLayout =(LinearLayout)findViewById(R.id.headerLayout);
		  txtApplicationName =(TextView)findViewById(R.id.textViewApplicationName);
		  bodyLinearLayout =(LinearLayout)findViewById(R.id.linearLayoutBody);
		  backButton =(ImageButton)findViewById(R.id.imageButtonBack);
		  txtName =(TextView)findViewById(R.id.textViewName);
		  txtComment =(TextView)findViewById(R.id.textViewComment);
		  
		  
		  editTextName =(EditText)findViewById(R.id.editTextName);
		  editTextComment =(EditText)findViewById(R.id.editTextComment);
		  send =(Button)findViewById(R.id.buttonSend);
		  
		  txtApplicationName.setText(R.string.app_name);
		
		//set application color preferences
		  AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();
		  
		  // Each color getter must return a string Color.parseColor accepts, such as "#336699"; an
		  // unparsable value throws IllegalArgumentException and onCreate stops here.
		  int[] colorsHeaderLL = {	Color.parseColor(pomColor.getHeaderLayoutColorTop()), Color.parseColor(pomColor.getHeaderLayoutColorBottom())};
		  GradientDrawable gdHeader = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsHeaderLL);
		  headerLinearLayout.setBackgroundDrawable(gdHeader);
		  
		  
		  txtApplicationName.setTextColor(Color.parseColor(pomColor.getHeaderTextColor()));
		  
		  txtName.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		  txtComment.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		  
		  
		  // The size string is parsed as a float, e.g. "18" becomes 18.0, which setTextSize(float)
		  // reads as scaled pixels.
		  txtApplicationName.setTextSize(Float.valueOf(pomColor.getHeaderTextSize()));
		  // A shadow is drawn only when a shadow color is configured, with blur radius 1 and an
		  // offset of 2 pixels right and 2 down.
		  if(!pomColor.getHeaderTextShadowColor().equalsIgnoreCase(""))
		  {
			  txtApplicationName.setShadowLayer(1, 2, 2, Color.parseColor(pomColor.getHeaderTextShadowColor()));
		  }
		  
		  int[] colorsBodyLL = {	Color.parseColor(pomColor.getBodyBackgroundColorTop()), Color.parseColor(pomColor.getBodyBackgroundColorBottom())};
		  GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsBodyLL);
		  bodyLinearLayout.setBackgroundDrawable(gdBody);

 	      // The send button reuses the header's top and bottom colors, so it matches the header
 	      // bar.
 	      int[] colorsSendButton = {	Color.parseColor(pomColor.getHeaderLayoutColorTop()), Color.parseColor(pomColor.getHeaderLayoutColorBottom())};			  
	      GradientDrawable gdSend = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsSendButton);
	      send.setBackgroundDrawable(gdSend);
	      
	      send.setTextColor(Color.parseColor(pomColor.getHeaderTextColor()));

	      
		  backButton.setOnClickListener(new OnClickListener() 
		  {
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		  });
		  
		  
		  // When extras are present, the tab name replaces the app name set in the header above.
		  Bundle extras = getIntent().getExtras(); 
		  if(extras !=null)
		  {
			  tabid = extras.getString("tabid");
			  tabName = extras.getString("tabname");
			  txtApplicationName.setText(tabName);
		  }
		  
		 
		  
		  send.setOnClickListener(new OnClickListener() 
		  {	
			@Override
			public void onClick(final View view) 
			{
				// Both fields must hold text; a field holding only spaces still counts as filled.
				if(!editTextName.getText().toString().equalsIgnoreCase("") && !editTextComment.getText().toString().equalsIgnoreCase(""))
				{
					// Created here on the UI thread, so handleMessage runs there and may touch the
					// views and call finish; msg.what carries the result chosen by the sending
					// thread.
					final Handler handler = new Handler()
					{

					    @Override
					    public void handleMessage(Message msg) 
					    {	
					    	if (msg.what != 0)
					    	{
					    		// Sending failed: the form stays open with what was typed.
					    		Toast.makeText(view.getContext(), R.string.error, Toast.LENGTH_LONG).show();
					    		return;
					    	}
					    	Toast.makeText(view.getContext(), R.string.succes_send_comment, Toast.LENGTH_LONG).show();
			        		editTextName.setText("");
			        		editTextComment.setText("");
			        		finish();
					    	 super.handleMessage(msg);
					    }

					};
					
					//INSERT NEW COMMENT
					 Thread progressThread = new Thread(new Runnable() 
					 {
				            public void run() 
				            {
				            	// 0 when the server took the comment, 1 when sending failed.
				            	int result = 0;
				            	try 
				            	{
				            		// The name is URL-encoded as typed, while the comment is first
				            		// turned into HTML by Html.toHtml, keeping its styling spans,
				            		// and then encoded; tabid and the device id are appended
				            		// unencoded.
				            		URL myURL = new URL(Constant.MAIN_URL+"service/commentscreate?sec_key="+Constant.SEC_KEY+"&tabid="+tabid+"&deviceid="+tm.getDeviceId().toString()+"&name="	+URLEncoder.encode(editTextName.getText().toString())+"&comment="+URLEncoder.encode(Html.toHtml(editTextComment.getText())));									
									// Opening and closing the response stream is what sends the
									// GET request; the body is ignored, so any response that
									// doesn't throw counts as success, while e.g. a 404 throws
									// FileNotFoundException and gives result 1.
									myURL.openConnection().getInputStream().close();
								} 
				            	catch (Exception e) 
								{
									result = 1;
								}
				            	finally
				            	{
				            		// Runs in finally, so the dialog is dismissed and the handler
				            		// is signalled even when the request throws; only a sent
				            		// comment gets the success toast. removeDialog, unlike
				            		// dismissDialog, does not throw once the screen is destroyed.
				            		PreviewGuestBookInsertComment.this.removeDialog(PROGRESS_DIALOG); 
				            		handler.sendEmptyMessage(result);
				            	}
				     
				            }
					 });

					   // The dialog is shown before the thread starts, so the thread's
					   // removeDialog call always comes after it.
					   showDialog(PROGRESS_DIALOG);
					   progressThread.start();
				}
				else
				{
					// Nothing is sent; the user gets a hint and keeps the form as typed.
					Toast.makeText(view.getContext(), R.string.insert_name_comment, Toast.LENGTH_LONG).show();	
				}
			}
		  });
    }
    
  //Dialog creation
    private final int PROGRESS_DIALOG = 1; 
    /**
     * Holds the last dialog built by onCreateDialog; nothing else in this class reads it.
     */
    ProgressDialog progressDialog;
    

    /**
     * The framework calls this on the first showDialog for an id and again after removeDialog
     * discards the cached dialog; it returns a ProgressDialog with the sending text for
     * PROGRESS_DIALOG and null for any other id.
     */
    @Override
    protected Dialog onCreateDialog(int id) 
    {
        Dialog dialog;
        Resources res;
        
        switch(id) 
        {
        case PROGRESS_DIALOG:
            progressDialog = new ProgressDialog(PreviewGuestBookInsertComment.this);
            res = getResources();
            progressDialog.setMessage(res.getString(R.string.sending));
            dialog = progressDialog;
            break;
        default:
            dialog = null;
        }
        return dialog;
    }
    
    
}
