/*
 * Lists the approved comments of one news item, whose id arrives in the newsid extra, and offers
 * refresh and add actions. onCreate binds and styles the views, wires the back, refresh and add
 * buttons, reads the id and then calls refresh. refresh fetches up to 50 comments through
 * ParserComment on a background thread into the chatList field and signals a Handler on the UI
 * thread. That handler restores the refresh button, hides the progress frame and rebinds the list
 * with a new adapter. The add button opens PreviewNewsCommentSent with the same id.
 */
package cms.main.pages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cms.main.constant.Constant;
import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.listadapter.MessageAdapterNewsComment;
import cms.main.parser.ParserComment;

import java.util.ArrayList;
import java.util.List;

import solnotec.android.main.R;

public class PreviewNewsComment extends Activity
{
	ImageButton backButton;
	ImageButton refreshButton;
	ImageButton addButton;
	LinearLayout headerLinearLayout;
	LinearLayout bodyLinearLayout;
	FrameLayout progressBar;
	ListView listView;
	TextView txtApplicationName;
	WebView webview;
	/**
	 * Replaced, not appended to, by each successful fetch; a failed fetch leaves the previous
	 * list, so the screen shows the old results or nothing.
	 */
	List<Message> chatList = new ArrayList<Message>();
	String newsId = "";
	

	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.preview_news_comment);
    	

		  headerLinearLayout =(LinearLayout)findViewById(R.id.headerLayout);
		  txtApplicationName =(TextView)findViewById(R.id.textViewApplicationName);
		  bodyLinearLayout =(LinearLayout)findViewById(R.id.linearLayoutBody);
		  backButton =(ImageButton)findViewById(R.id.imageButtonBack);
		  progressBar =(FrameLayout)findViewById(R.id.frameLayoutProgress);
		  listView =(ListView)findViewById(R.id.list);
    	  refreshButton =(ImageButton)findViewById(R.id.imageButtonRefresh);
    	  addButton =(ImageButton)findViewById(R.id.imageButtonAddComment);
			
		
		// A fixed literal title; this screen does not show the app or tab name.
		txtApplicationName.setText("Komentari");
    	
		//set application color preferences
		  AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();
		  int[] colorsHeaderLL = {	Color.parseColor(pomColor.getHeaderLayoutColorTop()), Color.parseColor(pomColor.getHeaderLayoutColorBottom())};
		  GradientDrawable gdHeader = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsHeaderLL);
		  
		  headerLinearLayout.setBackgroundDrawable(gdHeader);
		  txtApplicationName.setTextColor(Color.parseColor(pomColor.getHeaderTextColor()));
		  txtApplicationName.setTextSize(Float.valueOf(pomColor.getHeaderTextSize()));
		  if(!pomColor.getHeaderTextShadowColor().equalsIgnoreCase(""))
		  {
			  txtApplicationName.setShadowLayer(1, 2, 2, Color.parseColor(pomColor.getHeaderTextShadowColor()));
		  }
		  
		  int[] colorsBodyLL = {	Color.parseColor(pomColor.getBodyBackgroundColorTop()), Color.parseColor(pomColor.getBodyBackgroundColorBottom())};
		  GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsBodyLL);
		  bodyLinearLayout.setBackgroundDrawable(gdBody);

		  
		  // Rows are split by 2-pixel lines in the header's bottom color.
		  ColorDrawable gdDivider = new ColorDrawable(Color.parseColor(pomColor.getHeaderLayoutColorBottom()));
		  listView.setDivider(gdDivider);
		  listView.setDividerHeight(2);
		  

    	  
		  backButton.setOnClickListener(new OnClickListener() 
		  {
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		  });
		  
		  refreshButton.setOnClickListener(new OnClickListener() 
		  {
			@Override
			public void onClick(View arg0) 
			{
				refresh();
			}
		  });
		  
		  addButton.setOnClickListener(new OnClickListener() 
		  {
			@Override
			public void onClick(View view) 
			{ 
				// The add screen gets the same id; this class has no onResume, so a posted comment
				// shows up only after the user taps refresh.
				Intent i = new Intent(view.getContext(), PreviewNewsCommentSent.class);
				i.putExtra("newsid", newsId);
				startActivity(i);
			}
		  });
		  
		  Bundle extras = getIntent().getExtras(); 
		  if(extras !=null)
		  {
			  newsId = extras.getString("newsid");
		  }
		  
		  // Runs after newsId is read from the extras, so the first request already carries the
		  // id.
		  refresh();
    }
    
    /**
     * Must be called on the UI thread: the Handler binds to the calling thread and its
     * handleMessage changes views.
     */
    public void refresh()
    {
        final Handler handler = new Handler()
		{

		    @SuppressWarnings("deprecation")
			@Override
		    public void handleMessage(android.os.Message msg) 
		    {	
		        refreshButton.setVisibility(View.VISIBLE);
		        progressBar.setVisibility(View.GONE);
		    	
		    	// A new adapter is built from whatever chatList holds at that moment, so each
		    	// refresh rebinds the whole list.
		    	MessageAdapterNewsComment adapter = new MessageAdapterNewsComment(PreviewNewsComment.this, R.layout.list_item_news_comment, chatList, newsId);
		    	listView.setAdapter(adapter);
		    	  
		    	 super.handleMessage(msg);
		    }

		};
		
		Thread welcomeThread = new Thread() 
		{
            @Override
            public void run() 
            {
            	try 
            	{
                    super.run();
					try 
					{
						// Asks for at most 50 comments with approve=yes, with newsId appended
						// unencoded; any Throwable from the parse is swallowed so the finally
						// block still signals.
						chatList = ParserComment.parse(Constant.MAIN_URL+"service/newscomments?sec_key="+Constant.SEC_KEY+"&count=50&newsid="+newsId+"&approve=yes");
					}
					catch (Throwable e) 
					{
						
					}	
				} 
				catch(Exception e) 
				{
				}
				finally 
				{
					// Signals in every case, so the progress frame is hidden and the refresh
					// button returns even after a failed fetch; the value 0 is not read.
					handler.sendEmptyMessage(0);
				}
            }
          };
          // Refresh is hidden before the thread starts, and an invisible button takes no clicks,
          // so a second fetch can't start until the handler shows it again.
          progressBar.setVisibility(View.VISIBLE);
          refreshButton.setVisibility(View.INVISIBLE);
			welcomeThread.start();
    }
    
    
}
