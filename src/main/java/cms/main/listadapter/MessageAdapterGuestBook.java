/*
 * Shows guest book entries below one leading action row. Position 0 inflates a separate first
 * layout whose button opens PreviewGuestBookInsertComment with the id and name of the active tab.
 * Positions from 1 map to data index position-1 and show each entry's name, date, comment and
 * reply, with the comment and reply rendered from HTML. Colors come from AppColorsContainer each
 * time a row is built: header colors on the action row, body colors on entries.
 */
package cms.main.listadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.pages.PreviewGuestBookInsertComment;

import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterGuestBook extends ArrayAdapter<Message> {
	

	Context context; 
    int layoutResourceId;    
    List<Message> data;
    int layoutFirstResourceId;
    
    /**
     * layoutFirstResourceId is used only for row 0; layoutResourceId goes to the superclass and is
     * used for every entry row.
     */
    public MessageAdapterGuestBook(Context context,int layoutFirstResourceId, int layoutResourceId,List<Message> objects) {
    	
    	super(context, layoutResourceId, objects);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = objects;
        this.layoutFirstResourceId=layoutFirstResourceId;
       
    }
    
    // One extra row at the top for the "add comment" button.
    @Override
	public int getCount() {
		// Example: 3 entries give 4 rows. An empty list still yields 1 row, so the add button is
		// always shown.
		return this.data.size()+1;
	}
        
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       
    	View row = null;
        MessageHolder holder = null;
    	
        AppColor pomColor=AppColorsContainer.getInstance().getAppcolor();
        
                
        if(position==0)
        {
        	 // The context must be an Activity, or the cast throws ClassCastException.
        	 LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
             row = inflater.inflate(this.layoutFirstResourceId, parent, false);
              
             holder = new MessageHolder();
             holder.add  = (ImageButton) row.findViewById(R.id.imageButton);
             holder.layout = (LinearLayout)row.findViewById(R.id.mainListItemLayout);
                           
             row.setTag(holder); 		
             
             // The action row takes the header gradient, which sets it apart from entries drawn
             // with body colors.
             GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
       	        		  new int[] {Color.parseColor(pomColor.getHeaderLayoutColorTop()),Color.parseColor(pomColor.getHeaderLayoutColorBottom())});

       	    holder.layout.setBackgroundDrawable(gdBody   );
             
        	
           
            holder.add.setOnClickListener(new View.OnClickListener() {  
            	 public void onClick(View v1) { 
            		 
            		 Intent myIntent = new Intent(MessageAdapterGuestBook.this.context, PreviewGuestBookInsertComment.class);

                     // Tab id and name are read when the button is tapped, from the category at
                     // the currently active tab position; that position must index the category
                     // list.
                     myIntent.putExtra("tabid", ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId());
                     myIntent.putExtra("tabname", ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getName());
                     MessageAdapterGuestBook.this.context.startActivity(myIntent);
            		
            	 
            	 }
            	});
                       
        }
        else
        {
        	// Shifts past the action row: position 3 reads data index 2.
        	Message message = this.data.get(position-1);
        	  	
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            row = inflater.inflate(this.layoutResourceId, parent, false);
             
            holder = new MessageHolder();
            
            holder.txtName  = (TextView) row.findViewById(R.id.textViewName);
            holder.txtDate  = (TextView) row.findViewById(R.id.textViewDate);
            holder.txtComment  = (TextView) row.findViewById(R.id.textViewComment);
            holder.txtReply=(TextView) row.findViewById(R.id.textViewReply);
            
            holder.layout = (LinearLayout)row.findViewById(R.id.mainListItemLayout);
            holder.layoutComment = (LinearLayout)row.findViewById(R.id.linearLayoutComment);
            holder.layoutReply = (LinearLayout)row.findViewById(R.id.linearLayoutReply);
            
            row.setTag(holder);        	    	
        	
        	// The message title serves as the author name, the description as the comment and the
        	// text as the reply.
        	holder.txtName.setText(message.getTitle());            	
        	holder.txtDate.setText(message.getDate());
        	// Html.fromHtml turns markup in the comment and reply into styled text instead of
        	// showing the raw tags.
        	holder.txtComment.setText(Html.fromHtml(message.getDescription()));
        	holder.txtReply.setText(Html.fromHtml(message.getText())); 
        	         	
      
     	    GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
     	        		  new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});

     	    holder.layout.setBackgroundDrawable(gdBody   );
        	
        	 GradientDrawable gdComment = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        		        new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()),
        		        		   Color.parseColor(pomColor.getBodyBackgroundColorBottom())});
             gdComment.setCornerRadius(5);
             gdComment.setStroke(3, Color.parseColor(pomColor.getButtonLayoutColorTop()));
             
             // The reply box is a body-colored gradient with 5px rounded corners and a 3px stroke
             // in the button top color.
             GradientDrawable gdReply = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()),
		        		   Color.parseColor(pomColor.getBodyBackgroundColorBottom())});
             gdReply.setCornerRadius(5);
             gdReply.setStroke(3, Color.parseColor(pomColor.getButtonLayoutColorTop()));
            
            
             
            // A single space means there is no reply.
            if(message.getText().equalsIgnoreCase(" "))
            {
            	// GONE removes the whole reply container from the layout. Only a string that is
            	// exactly one space matches, so an empty reply or two spaces still shows the box.
            	holder.layoutReply.setVisibility(View.GONE);
            }
            else
            {
            	   // The framed background goes on the reply text view itself, not on its
            	   // container.
            	   holder.txtReply.setBackgroundDrawable(gdReply);
            }
            
            // All four texts use the body title color, including comment and reply.
            holder.txtName.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        	holder.txtDate.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));	
        	holder.txtComment.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));	 
   		    holder.txtReply.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
                                      
        }
		
        return row;
        
    }
    
    /**
     * Holds one row's views. The add button is set only on the action row; the text views and the
     * comment and reply layouts are set only on entry rows.
     */
    static class MessageHolder 
    {
    	TextView txtName;
    	TextView txtDate;
    	TextView txtComment;
    	TextView txtReply;
    	ImageButton add;
    	LinearLayout layout;
    	LinearLayout layoutComment;
    	LinearLayout layoutReply;
    }

}
