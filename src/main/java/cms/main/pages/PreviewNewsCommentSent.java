/*
 * Shows a form over a tinted backdrop for posting a name, email and comment on the news item whose
 * id comes in the newsid extra. onCreate refills the name and email last sent from default
 * SharedPreferences, styles the buttons, card and labels, and wires cancel, a backdrop tap and
 * send. Send checks all three fields and the email pattern, shows the progress dialog and starts a
 * thread that opens the newscommentscreate URL, whose 0 or 1 result reaches a Handler on the UI
 * thread. On 0 it saves the name and email for next time, clears the fields and closes;
 * onCreateDialog supplies the progress dialog.
 */
package cms.main.pages;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cms.main.constant.Constant;
import cms.main.data.AppColor;
import cms.main.datacontainer.AppColorsContainer;

import java.net.URL;
import java.net.URLEncoder;

import solnotec.android.main.R;

public class PreviewNewsCommentSent extends Activity
{
	Button cancel;
	Button send;
	EditText name;
	EditText email;
	EditText comment;
	String newsId;
	/**
	 * Read when the activity object is constructed, before onCreate runs; every color on this
	 * screen comes from it.
	 */
	final AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();
	ScrollView scroolView;
	FrameLayout mainBody;
	TextView txtName;
	TextView txtEmail;
	TextView txtComment;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.preview_news_comment_add);
    	// Used both to refill the fields below and, inside the send handler, to store them after a
    	// successful send.
    	final SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    	
		 cancel =(Button)findViewById(R.id.buttonCancel);
		 send =(Button)findViewById(R.id.buttonSend);
		 
		 name =(EditText)findViewById(R.id.editTextName);
		 email =(EditText)findViewById(R.id.editTextEmail);
		 comment =(EditText)findViewById(R.id.editTextComment);
		 
		 scroolView =(ScrollView)findViewById(R.id.scrollViewBody);
		 
		 txtName =(TextView)findViewById(R.id.textViewName);
		 txtEmail =(TextView)findViewById(R.id.textViewEmail);
		 txtComment =(TextView)findViewById(R.id.textViewComment);

		 mainBody =(FrameLayout)findViewById(R.id.mainLayout);
		 // Inserting "90" after "#" turns a #RRGGBB value into #AARRGGBB with alpha 0x90, e.g.
		 // "#336699" becomes "#90336699", a partly transparent backdrop; this relies on the top
		 // body color being in #RRGGBB form.
		 mainBody.setBackgroundColor(Color.parseColor(pomColor.getBodyBackgroundColorTop().replace("#", "#90")));
		 // Tapping the backdrop closes the form without sending, like cancel.
		 mainBody.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				finish();	
			}
		});
		 
		 // These keys match the ones written after a successful send, so the fields hold the last
		 // values sent, or are empty before any send.
		 name.setText(myPrefs.getString("comment_ime", ""));
		 email.setText(myPrefs.getString("comment_email", ""));
		 
		  
		  Bundle extras = getIntent().getExtras(); 
		  if(extras !=null)
		  {
			  newsId = extras.getString("newsid");
		  }
		  

		  //set button color
	      int[] colorsButtonLL = {	Color.parseColor(pomColor.getButtonLayoutColorTop()), Color.parseColor(pomColor.getButtonLayoutColorBottom())};
	      GradientDrawable gdButton = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsButtonLL);
	      gdButton.setCornerRadius(2);
	      cancel.setBackgroundDrawable(gdButton);
	      send.setBackgroundDrawable(gdButton);
	      
	      cancel.setTextColor(Color.parseColor(pomColor.getButtonTextColor()));
	      send.setTextColor(Color.parseColor(pomColor.getButtonTextColor()));
	      
	      int[] colorsBodyLL = {	Color.parseColor(pomColor.getBodyBackgroundColorTop()), Color.parseColor(pomColor.getBodyBackgroundColorBottom())};
	      GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsBodyLL);
	      // The card gets a 5-pixel border in the header's top color, the same color the three
	      // labels use below.
	      gdBody.setStroke(5, Color.parseColor(pomColor.getHeaderLayoutColorTop()));
	      gdBody.setCornerRadius(2);
	      scroolView.setBackgroundDrawable(gdBody);
	      
	      
	      txtName.setTextColor(Color.parseColor(pomColor.getHeaderLayoutColorTop()));
	      txtEmail.setTextColor(Color.parseColor(pomColor.getHeaderLayoutColorTop()));
	      txtComment.setTextColor(Color.parseColor(pomColor.getHeaderLayoutColorTop()));

		  
		 
		  cancel.setOnClickListener(new OnClickListener() 
		  {	
			@Override
			public void onClick(View view) 
			{	
        		finish();
			}
		  });

		  send.setOnClickListener(new OnClickListener() 
		  {	
			@Override
			public void onClick(final View v) 
			{	
				if(!name.getText().toString().equalsIgnoreCase("") && !comment.getText().toString().equalsIgnoreCase("") && !email.getText().toString().equalsIgnoreCase("") && !isWrongEmail(email.getEditableText().toString()))
				{
					
					final Handler handler = new Handler()
					{

					    @Override
					    public void handleMessage(Message msg) 
					    {	
					    	if (msg.what != 0)
					    	{
					    		// Sending failed: the form stays open with what was typed.
					    		Toast.makeText(v.getContext(), R.string.error, Toast.LENGTH_LONG).show();
					    		return;
					    	}
					    	Toast.makeText(v.getContext(), "Uspešno ste uneli komentar!", Toast.LENGTH_LONG).show();		    	
			        		// Name and email are stored only after a confirmed send, so a failed
			        		// attempt keeps the earlier stored values.
			        		myPrefs.edit().putString("comment_ime", name.getEditableText().toString()).commit();
			        		myPrefs.edit().putString("comment_email", email.getEditableText().toString()).commit();
			        		name.setText("");
			        		comment.setText("");
			        		email.setText("");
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
				            		// Comment, name and email are URL-encoded as typed, and the
				            		// comment goes as plain text; newsId is appended unencoded.
				            		URL myURL = new URL(Constant.MAIN_URL+"service/newscommentscreate?sec_key="+Constant.SEC_KEY+"&comment="+URLEncoder.encode(comment.getEditableText().toString())+"&name="+URLEncoder.encode(name.getEditableText().toString())+"&email="+URLEncoder.encode(email.getEditableText().toString())+"&newsid="+newsId);									
									// Reading the stream sends the GET request and the body is
									// ignored; only an exception, such as one for an HTTP error
									// status, makes the result 1.
									myURL.openConnection().getInputStream().close();
								} 
				            	catch (Exception e) 
								{
									result = 1;
								}
				            	finally
				            	{
				            		// In finally, so the dialog closes even when the request fails;
				            		// removeDialog, unlike dismissDialog, does not throw once the
				            		// screen is destroyed.
				            		PreviewNewsCommentSent.this.removeDialog(PROGRESS_DIALOG); 
				            		handler.sendEmptyMessage(result);
				            	}
				     
				            }
					 });

					   // Shown before the thread starts, so the thread's removeDialog always comes
					   // after it.
					   showDialog(PROGRESS_DIALOG);
					   progressThread.start();
				}
				else
				{
					// One message covers every failed check, including an email that doesn't match
					// the pattern.
					Toast.makeText(v.getContext(), "Niste uneli ime, email ili komentar!", Toast.LENGTH_LONG).show();
				}
			}
		  });
    }
    
    public boolean isWrongEmail(String email)
    {
    	if(!email.equalsIgnoreCase(""))
    	{
    		if(!Patterns.EMAIL_ADDRESS.matcher(email).matches())
    		{
    			return true;
    		}
    	}
    	else {
    		return true;
    	}
    	return false;
    }
    
    
  //Dialog creation
    private final int PROGRESS_DIALOG = 1; 
    /**
     * Holds the last dialog built by onCreateDialog; nothing else in this class reads it.
     */
    ProgressDialog progressDialog;
    

    /**
     * Called by showDialog when no cached dialog exists, including after each removeDialog; it
     * builds a ProgressDialog with the loading text for PROGRESS_DIALOG and returns null for other
     * ids.
     */
    @Override
    protected Dialog onCreateDialog(int id) 
    {
        Dialog dialog;
        Resources res;
        
        switch(id) 
        {
        case PROGRESS_DIALOG:
            progressDialog = new ProgressDialog(PreviewNewsCommentSent.this);
            res = getResources();
            progressDialog.setMessage(res.getString(R.string.loading));
            dialog = progressDialog;
            break;
        default:
            dialog = null;
        }
        return dialog;
    }
    
    
}
