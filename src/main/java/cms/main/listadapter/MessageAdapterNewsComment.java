/*
 * Lists the comments on one news item identified by newsId, always ending in a row that opens
 * PreviewNewsCommentSent for that id. With no comments, it shows a placeholder row at position 0
 * and the add row at 1. Otherwise positions 0 to n-1 are comments taken straight from data, and
 * position n is the add row. Each call inflates a new row and colors it from AppColorsContainer:
 * body colors for comments and the placeholder, header colors for the add row.
 */
package cms.main.listadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.pages.PreviewNewsCommentSent;

import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterNewsComment  extends ArrayAdapter<Message>{
	
	Context context;
	int layoutResourceIdComment; 
	List<Message> data;
	String newsId;
	
	
	
	 /**
	  * newsId is not used for display; it is only passed on as the "newsid" extra when the add row
	  * is tapped.
	  */
	 public MessageAdapterNewsComment(Context context, int layoutResourceIdComment,List<Message> data,String newsId) {
		 
		    super(context, layoutResourceIdComment, data);
		    this.layoutResourceIdComment=layoutResourceIdComment;
		    this.context=context;
		    this.data=data;
		    this.newsId=newsId; 
	 }

	 
	 
		  // Without comments: an "empty" row plus the "add" row; otherwise comments plus the "add" row.
		  @Override
		  public int getCount() {
		    
			  // Example: 0 comments give 0+2 = 2 rows; 3 comments give 3+1 = 4. broj starts at the
			  // size and is replaced in both branches.
			  int broj=data.size();
			  
			  if(data.size()==0)
			   {
				   broj=broj+2;
			   }
			   else
			  {
				   broj=data.size()+1;
			  }	  
		    return broj;
		  }
	  
		  
		  
	 
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		      
		
		View row = null;
		MessageHolder holder = null;
  		
		// Tests the same condition as getCount, so position 0 or 1 in this branch matches the two
		// rows counted for an empty list.
		if(data.size()==0)
		{
		
			if(position==0)
			{	
								
				 LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
		            // The placeholder and add rows use fixed layout resources; the constructor's
		            // layout id is used only for comment rows.
		            row = inflater.inflate(R.layout.list_item_news_comment_empty, parent, false);
		             
		            holder = new MessageHolder();
		            
		            holder.layout = (LinearLayout)row.findViewById(R.id.mainListItemLayout);
		            holder.txtName = (TextView) row.findViewById(R.id.textViewName);
		            		        
		            row.setTag(holder); 
		            
		            AppColor pomColor=AppColorsContainer.getInstance().getAppcolor();
		   		         		   
		   		    GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
		   	        		  new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});

		   	 	 holder.layout.setBackgroundDrawable(gdBody);
		   		 
		   		 holder.txtName.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
			}
			else						 
			{
								
				 LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
		            row = inflater.inflate(R.layout.list_item_news_comment_add, parent, false);
		             
		            holder = new MessageHolder();
		            
		            holder.layout = (LinearLayout)row.findViewById(R.id.mainListItemLayout);
		            // The add layout's title view has a different id from the comment layout's
		            // name view, so txtName points at different widgets per row type.
		            holder.txtName = (TextView) row.findViewById(R.id.textViewTitle);
		            		        
		            row.setTag(holder); 
		            
		            AppColor pomColor=AppColorsContainer.getInstance().getAppcolor();
		   		 
		   		    GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
		   	        		  new int[] {Color.parseColor(pomColor.getHeaderLayoutColorTop()),Color.parseColor(pomColor.getHeaderLayoutColorBottom())});

		   	 	 holder.layout.setBackgroundDrawable(gdBody);
		   		    		   	        		  
		   		 holder.txtName.setTextColor(Color.parseColor(pomColor.getHeaderTextColor()));
		   		 
		        // The whole row is the click target. The intent is built from the clicked view's
		        // context but started through the adapter's context, which must be an Activity.
		        row.setOnClickListener(new View.OnClickListener() {
						
							@Override
							public void onClick(View v1) {
								Intent myIntent = new Intent(v1.getContext(), PreviewNewsCommentSent.class);
								
								String newsid=MessageAdapterNewsComment.this.newsId;
								
								// The id goes into the "newsid" extra, so PreviewNewsCommentSent
								// receives the news item the comment belongs to.
								myIntent.putExtra("newsid",newsid);
	                             ((Activity) MessageAdapterNewsComment.this.context).startActivity(myIntent);
		                    	  
							}
						});			    		    		   		 
				
			}
			
		}
		else
		{
						
			// With comments present, the add row sits after the last comment: 3 comments put it at
			// position 3, the last of getCount's 4.
			if(position==data.size())
			{
			 	
			
				LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
				row = inflater.inflate(R.layout.list_item_news_comment_add, parent, false);
            
		            holder = new MessageHolder();
		            
		            holder.layout = (LinearLayout)row.findViewById(R.id.mainListItemLayout);
		            holder.txtName = (TextView) row.findViewById(R.id.textViewTitle);
		            		        
		            row.setTag(holder); 
		            
		            AppColor pomColor=AppColorsContainer.getInstance().getAppcolor();
		   		 
		   		    GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
		   	        		  new int[] {Color.parseColor(pomColor.getHeaderLayoutColorTop()),Color.parseColor(pomColor.getHeaderLayoutColorBottom())});

		   	 	 holder.layout.setBackgroundDrawable(gdBody);
		    		 		   	        		  
		   		 // The add row's title uses the header text color to match its header gradient.
		   		 holder.txtName.setTextColor(Color.parseColor(pomColor.getHeaderTextColor()));
		   		 
		           
		             row.setOnClickListener(new View.OnClickListener() {
						
							@Override
							public void onClick(View v1) {
								Intent myIntent = new Intent(v1.getContext(), PreviewNewsCommentSent.class);
								String newsid=MessageAdapterNewsComment.this.newsId;
								myIntent.putExtra("newsid",newsid);
	                             ((Activity) MessageAdapterNewsComment.this.context).startActivity(myIntent);
		                    	  
							}
						});			   			 
		   		
			}
			else
			{
								
		            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
		            row = inflater.inflate(this.layoutResourceIdComment, parent, false);
		             
		            holder = new MessageHolder();
		            
		            holder.layout = (LinearLayout)row.findViewById(R.id.mainListItemLayout);
		            holder.txtName = (TextView) row.findViewById(R.id.textViewName);
		            holder.txtDate = (TextView) row.findViewById(R.id.textViewDate);
		            holder.txtComment=(TextView) row.findViewById(R.id.textViewComment);
		            		        
		            row.setTag(holder); 
		            
		            AppColor pomColor=AppColorsContainer.getInstance().getAppcolor();
		   		   		    		    	
		    	    // No offset is needed because the add row comes last, so position 2 reads data
		    	    // index 2.
		    	    Message message=this.data.get(position);
		    	    		    	  
		    	    holder.txtName.setText(message.getTitle());
		    	    holder.txtDate.setText(message.getDate());
		    	    // Comment text is set as plain text, without HTML parsing.
		    	    holder.txtComment.setText(message.getText());
		   		    
		   		    GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
		   	        		  new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});

		   	 	 holder.layout.setBackgroundDrawable(gdBody);
		   		 
		   		 holder.txtName.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		   		 holder.txtDate.setTextColor(Color.parseColor(pomColor.getBodyTitleColor())); 
		   		 // Name and date use the body title color, while the comment body uses the body
		   		 // text color.
		   		 holder.txtComment.setTextColor(Color.parseColor(pomColor.getBodyTextColor())); 
			}
		}
		
	return row;
      

	}
	    
	    /**
	     * Holds one row's views. The placeholder and add rows fill only layout and txtName;
	     * comment rows also fill date and comment.
	     */
	    static class MessageHolder 
	    {
	    	TextView txtName;
	    	TextView txtDate;
	    	TextView txtComment;
	    	LinearLayout layout;
	    }

}
