/*
 * Lays out a list of messages as a two-column gallery, where row p holds the messages at indices
 * 2p and 2p+1. getCount halves the list size, rounding up. getView inflates a new row for each
 * position and fills each column with a downloaded image and a title colored from the shared app
 * color scheme. Tapping an image opens PreviewGallery with a photos link built from the active tab
 * and that message's id. Only the final row can be half filled, so it alone checks whether a
 * right-hand message exists.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cms.main.constant.Constant;
import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.datacontainer.ImageContainer;
import cms.main.pages.PreviewGallery;

import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterGalleryList  extends ArrayAdapter<Message> {
	
	Context context; 
    int layoutResourceId;    
    /**
     * Same list reference handed to the ArrayAdapter superclass; getCount and getView index this
     * field directly rather than going through the superclass.
     */
    List<Message> data;
    
    public MessageAdapterGalleryList(Context context, int layoutResourceId,List<Message> objects) {
    	
    	super(context, layoutResourceId, objects);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = objects;
       
    }
    
    // Two messages are shown per row.
    @Override
	public int getCount() {
    	int count=0;
    	
    	// Rounds up so an odd leftover message still gets a row: 5 messages give 5/2+1 = 3 rows, 4
    	// give 2, and an empty list gives 0, so getView is never called.
    	if(data.size()%2==0)
    	{
    		count=data.size()/2;
    	}
    	else
    	{
    		count=data.size()/2+1;
    	}
		return count;
	}
        
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {      	
      
    	// The color scheme is read from the singleton on every call, so rows drawn after a theme
    	// change pick it up; Color.parseColor throws IllegalArgumentException if any of its
    	// strings is not a valid color.
    	AppColor pomColor=AppColorsContainer.getInstance().getAppcolor();

    	View row = null;
        MessageHolder holder = null;
        
        // The last row index is getCount()-1. With 5 messages, row 2 would need indices 4 and 5,
        // and only 4 exists. With an even count this branch still runs and simply finds the right
        // message present.
        if(position==getCount()-1)
        {
        	// Last row may have only a left item.
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            // The context must be an Activity or the cast throws ClassCastException; attachToRoot
            // false applies the parent's layout params without adding the row, since the list
            // attaches it itself.
            row = inflater.inflate(this.layoutResourceId, parent, false);
             
            holder = new MessageHolder();
            
            holder.leftImage  = (ImageView) row.findViewById(R.id.imageViewLeft);
            holder.rightImage  = (ImageView) row.findViewById(R.id.imageViewRight);
            
            holder.left =(FrameLayout)row.findViewById(R.id.FrameLayoutLeft);
            holder.right =(FrameLayout)row.findViewById(R.id.FrameLayoutRight);
            holder.leftTitle=(TextView)row.findViewById(R.id.textViewTitleLeft);
    		holder.rightTitle=(TextView)row.findViewById(R.id.textViewTitleRight);
    		holder.layout = (LinearLayout)row.findViewById(R.id.mainListItemLayout);
    		        
            // The holder is stored on the row as its tag; this method fills views through the
            // local holder and does not read the tag back.
            row.setTag(holder);    	        
          
            
            // The left message index is twice the row: row 2 shows message 4.
            final Message messageLeft = this.data.get(position*2);  
            
            // Passes the image reference and the target ImageView to the downloader shared through
            // ImageContainer.
            ImageContainer.getInstance().getImageDownloader().download(messageLeft.getImage(), holder.leftImage);
            
            
            holder.leftTitle.setText(messageLeft.getTitle());
        	holder.leftTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));	
        	
        	// Both gradient stops have alpha 00, so the fill is fully transparent; only the 2px
        	// stroke in the header top color, with corner radius 2, draws a frame around the
        	// column.
        	GradientDrawable gdBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#00ffffff"), Color.parseColor("#00ffffff")});
    	    gdBorder.setStroke(2, Color.parseColor(pomColor.getHeaderLayoutColorTop()));
    	    gdBorder.setCornerRadius(2);
    		holder.left.setBackgroundDrawable(gdBorder);
    	   	
    		// The whole row gets a vertical gradient from the body top color to the body bottom
    		// color.
    		GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
	        		  new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});

	    	holder.layout.setBackgroundDrawable(gdBody   );
        	
            holder.leftImage.setOnClickListener(new View.OnClickListener() {  
            	 public void onClick(View v1) { 
            		 
            		  Intent myIntent = new Intent(MessageAdapterGalleryList.this.context, PreviewGallery.class);
     	        	  
                      // The link is built when the image is tapped, so it uses the tab that is
                      // active then, not when the row was drawn; the active tab position must be a
                      // valid index into the category list or get throws.
                      final String link = Constant.MAIN_URL + "service/photos?sec_key=" + Constant.SEC_KEY + "&tabid=" + ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId()+"&id="+messageLeft.getId();
                      
                      myIntent.putExtra("link", link);
                      MessageAdapterGalleryList.this.context.startActivity(myIntent);
                      
            		 
            	 }
            	});
            
            
            
            // Example: with 5 messages, row 2 gives 2*2+1 = 5 > 4, so the right column is hidden;
            // with 4 messages, row 1 gives 3 > 3, which is false, so it is shown.
            if((position*2+1)>data.size()-1)
            {
            	// INVISIBLE rather than GONE keeps the right column's space in the layout.
            	holder.right.setVisibility(View.INVISIBLE);
            }
            else
            {
                final Message messageRight = this.data.get(position*2+1);
                
                ImageContainer.getInstance().getImageDownloader().download(messageRight.getImage(), holder.rightImage);
                
                holder.rightTitle.setText(messageRight.getTitle());
            	holder.rightTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
            	
            	  // The right frame reuses the same border drawable object as the left frame.
            	  holder.right.setBackgroundDrawable(gdBorder);
                
 	           holder.rightImage.setOnClickListener(new View.OnClickListener() {  
               	 public void onClick(View v1) { 
               		 
               		  Intent myIntent = new Intent(MessageAdapterGalleryList.this.context, PreviewGallery.class);
        	        	  
                         final String link = Constant.MAIN_URL + "service/photos?sec_key=" + Constant.SEC_KEY + "&tabid=" + ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId()+"&id="+messageRight.getId();
                         
                         myIntent.putExtra("link", link);
                         MessageAdapterGalleryList.this.context.startActivity(myIntent);
               		 
               	 }
               	});
            }
          
        }
        else 
        {
        	
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            row = inflater.inflate(this.layoutResourceId, parent, false);
             
            holder = new MessageHolder();
            
            holder.leftImage  = (ImageView) row.findViewById(R.id.imageViewLeft);
            holder.rightImage  = (ImageView) row.findViewById(R.id.imageViewRight);
            
            holder.left =(FrameLayout)row.findViewById(R.id.FrameLayoutLeft);
            holder.right =(FrameLayout)row.findViewById(R.id.FrameLayoutRight);
            holder.leftTitle=(TextView)row.findViewById(R.id.textViewTitleLeft);
    		holder.rightTitle=(TextView)row.findViewById(R.id.textViewTitleRight);
    		holder.layout = (LinearLayout)row.findViewById(R.id.mainListItemLayout);
    		        
            row.setTag(holder);  
            
            // Any row before the last has both messages: ceil(n/2) rows means a non-final row p
            // satisfies 2p+1 <= n-2, so neither get can go out of range.
            final Message messageLeft = this.data.get(position*2);
            final Message messageRight = this.data.get(position*2+1);
            
            ImageContainer.getInstance().getImageDownloader().download(messageLeft.getImage(), holder.leftImage);
            ImageContainer.getInstance().getImageDownloader().download(messageRight.getImage(), holder.rightImage);
            
           
        	holder.leftTitle.setText(messageLeft.getTitle());
        	holder.rightTitle.setText(messageRight.getTitle());
        	
        	holder.leftTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        	holder.rightTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));	
        	
        	GradientDrawable gdBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#00ffffff"), Color.parseColor("#00ffffff")});
    	    gdBorder.setStroke(2, Color.parseColor(pomColor.getHeaderLayoutColorTop()));
    	    gdBorder.setCornerRadius(2);
    		holder.left.setBackgroundDrawable(gdBorder);
    	    holder.right.setBackgroundDrawable(gdBorder);
    	    
    	    GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
	        		  new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});

	    	holder.layout.setBackgroundDrawable(gdBody   );
        	
        	
            holder.leftImage.setOnClickListener(new View.OnClickListener() {  
            	 public void onClick(View v1) { 
            		 
            		  Intent myIntent = new Intent(MessageAdapterGalleryList.this.context, PreviewGallery.class);
     	        	  
                      final String link = Constant.MAIN_URL + "service/photos?sec_key=" + Constant.SEC_KEY + "&tabid=" + ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId()+"&id="+messageLeft.getId();
                      
                      myIntent.putExtra("link", link);
                      MessageAdapterGalleryList.this.context.startActivity(myIntent);
            		 
            	 }
            	});
            
           // Same handler as the left image, but it captures messageRight, so its link carries the
           // right message's id.
           holder.rightImage.setOnClickListener(new View.OnClickListener() {  
            	 public void onClick(View v1) { 
            		 
            		  Intent myIntent = new Intent(MessageAdapterGalleryList.this.context, PreviewGallery.class);
     	        	  
                      final String link = Constant.MAIN_URL + "service/photos?sec_key=" + Constant.SEC_KEY + "&tabid=" + ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId()+"&id="+messageRight.getId();
                      
                      myIntent.putExtra("link", link);
                      MessageAdapterGalleryList.this.context.startActivity(myIntent);
            		 
            	 }
            	});
            
        }
		
        return row;
    }
    
    /**
     * Groups the views looked up once per inflated row: two image and title pairs, their framing
     * containers and the outer layout that takes the body gradient.
     */
    static class MessageHolder 
    {
    	ImageView leftImage;    	
    	ImageView rightImage;
    	FrameLayout left;
    	FrameLayout right;
    	TextView leftTitle;
    	TextView rightTitle;
    	LinearLayout layout;

    }

}
