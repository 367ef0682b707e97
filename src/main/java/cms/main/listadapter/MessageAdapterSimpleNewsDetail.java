/*
 * Lays out a message list in repeating groups of five: one large row with a message's title,
 * shortened description and image, then two small rows that each show two messages side by side
 * with title and image. getCount turns the message count into a row count, and getView maps each
 * row position back to message indices with (posit/3)*5 plus an offset, so the two must change
 * together. Each row takes its colours from the shared AppColorsContainer and its images from the
 * ImageContainer downloader. Every tap opens PreviewSimpleNews with a link built from Constant,
 * the message id and the active tab in ConfigDataContainer.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cms.main.constant.Constant;
import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.datacontainer.ImageContainer;
import cms.main.pages.PreviewSimpleNews;

import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterSimpleNewsDetail extends ArrayAdapter<Message> {
    /**
     * Must be an Activity: getView casts it to get a LayoutInflater, and the click listeners start
     * activities from it.
     */
    Context context; 
    /**
     * Layout of the large first row of each group of five.
     */
    int layoutResourceId;    
    /**
     * Layout of the two small rows that follow the large row in each group, each holding two
     * messages.
     */
    int layoutResourceSmallId;
    /**
     * Held by reference, not copied, so getCount and getView read the caller's current list on
     * every call.
     */
    List<Message> data = null;
    public MessageAdapterSimpleNewsDetail(Context context, int layoutResourceId, int layoutResourceSmallId, List<Message> data) {
        // ArrayAdapter receives the small layout as its text view resource id, but getView is
        // overridden, so rows are built from the two layout fields instead.
        super(context, layoutResourceId, layoutResourceSmallId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.layoutResourceSmallId = layoutResourceSmallId;
    }
    
    /**
     * Each group of five takes three rows. A last, shorter group takes one row for its first
     * message and one for each further pair, begun or whole: 1 to 4 messages give 1, 2, 2 and 3
     * rows, which is (3n+4)/5 rounded down, so 12 messages give 6 + 2 = 8 rows.
     */
    public int getCount(){
    	return (data.size()*3+4)/5;
    }
    
    /**
     * The row kind follows posit % 3: 0 is a group's large row, and 1 and 2 are its small rows.
     * Every call inflates a new view and ignores the recycled row argument.
     */
    public View getView(int posit, View row, ViewGroup parent){
    	
    	
    	View rows = null;
    	MessageHolder holder = null;
    	// The cast throws ClassCastException when the adapter was built with a context that is not
    	// an Activity.
    	LayoutInflater inflater = ((Activity)context).getLayoutInflater();
    	
    	// posit/3 is the group number: posit 3 is group 1's large row and shows message 5.
    	if(posit%3 == 0){
    		rows = inflater.inflate(layoutResourceId, parent, false);
    		
    		holder = new MessageHolder();
    		holder.txtTitle = (TextView)rows.findViewById(R.id.textViewTitle);
    		holder.txtDescription = (TextView)rows.findViewById(R.id.textViewDescription);
    		holder.layoutBorder = (LinearLayout)rows.findViewById(R.id.mainListItemLayout);
    		holder.layoutTitle = (LinearLayout)rows.findViewById(R.id.linearLayoutTitle);
    		holder.image = (ImageView)rows.findViewById(R.id.imageView);
    		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    		
    		rows.setTag(holder);
    		
    		AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

	   	    // getCount guarantees that this index is inside the list.
	   	    final Message message = data.get((posit/3)*5);

	   	   	holder.txtTitle.setText(message.getTitle());
	   	    // Descriptions longer than 120 characters are cut to their first 120 and given "...",
	   	    // so at most 123 characters are shown.
	   	    if(message.getDescription().length() > 120){
	   	    	holder.txtDescription.setText(message.getDescription().subSequence(0, 120)+"...");
	   	    }
	   	    else{
	   	    	holder.txtDescription.setText(message.getDescription());
	   	    }
		   	// Loading is handed to the shared downloader with the message's image value and the
		   	// target view.
		   	ImageContainer.getInstance().getImageDownloader().download(message.getImage(), holder.image);

	   	    
	   	    // A #RRGGBB body colour becomes #99RRGGBB, which Color.parseColor reads as alpha plus
	   	    // colour, so the title band is a partly transparent copy of the border gradient. An
	   	    // eight-digit colour would give ten digits, which parseColor rejects with
	   	    // IllegalArgumentException.
	   	    GradientDrawable gdLinearTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#99"+pomColor.getBodyBackgroundColorTop().substring(1)), Color.parseColor("#99"+pomColor.getBodyBackgroundColorBottom().substring(1))});
		    holder.layoutTitle.setBackgroundDrawable(gdLinearTitle);
	   	    
	   	    GradientDrawable gdLinearBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()), Color.parseColor(pomColor.getBodyBackgroundColorBottom())});
		    holder.layoutBorder.setBackgroundDrawable(gdLinearBorder);
		    
		    holder.txtTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		    holder.txtDescription.setTextColor(Color.parseColor(pomColor.getBodyTextColor()));
	   	    
		    // The listener is on the whole row, so a tap anywhere on the large row opens its
		    // message.
		    rows.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  Intent intent = new Intent(context, PreviewSimpleNews.class);
					  // The category id and name come from the tab that is active when the tap
					  // happens, not when the row was built.
					  intent.putExtra("link", Constant.MAIN_URL+Constant.getTypeList().get(7)+"/open?sec_key="+Constant.SEC_KEY+"&id="+message.getId()+"&tabid="+ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId());
					  intent.putExtra("tabname", ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getName());
					  context.startActivity(intent);
				  }
			});		   	    
		    
    	}
    	else{
    		// A small row shows a left and a right message, each with its own title band, image
    		// and button.
    		rows = inflater.inflate(layoutResourceSmallId, parent, false);
    		
    		holder = new MessageHolder();
    		holder.txtTitle = (TextView)rows.findViewById(R.id.textViewTitle);
    		holder.txtTitleRight = (TextView)rows.findViewById(R.id.textViewTitleRight);
    		holder.image = (ImageView)rows.findViewById(R.id.imageView);
    		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    		holder.imageRight = (ImageView)rows.findViewById(R.id.imageViewRight);
    		holder.imageRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
    		holder.layoutBorder = (LinearLayout)rows.findViewById(R.id.mainListItemLayout);
    		holder.layoutTitle = (LinearLayout)rows.findViewById(R.id.linearLayoutTitleLeft);
    		holder.layoutTitleRight = (LinearLayout)rows.findViewById(R.id.linearLayoutTitleRight);
    		holder.buttonLeft = (Button)rows.findViewById(R.id.buttonLeft);
    		holder.buttonRight = (Button)rows.findViewById(R.id.buttonRight);
    		
    		rows.setTag(holder);
    		
    		AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();
    		Message pomMessage = null;
    		Message pomMessage2 = null;
    		// Row 1 shows messages +1 and +2 of its group, and row 2 shows messages +3 and +4. For
    		// posit 4, that means messages 6 and 7. The last group may lack the right one.
    		if(posit%3 == 1){
   	   	   		pomMessage = data.get((posit/3)*5+1);
   	   	   		// With 7 messages getCount is 5, so posit 4 reads message 6, finds index 7 out of
   	   	   		// range and leaves the right message null.
   	   	   		pomMessage2 = (posit/3)*5+2 < data.size() ? data.get((posit/3)*5+2) : null;
   	   	   	}
   	   	   	else{
   	   	   		pomMessage = data.get((posit/3)*5+3);
   	   	   		pomMessage2 = (posit/3)*5+4 < data.size() ? data.get((posit/3)*5+4) : null;
   	   	   	}

	   	    holder.txtTitle.setText(pomMessage.getTitle());
		   	ImageContainer.getInstance().getImageDownloader().download(pomMessage.getImage(), holder.image);

		   	// INVISIBLE, unlike GONE, keeps the empty column's space in the row's layout.
		   	if(pomMessage2 != null){
		   		holder.txtTitleRight.setText(pomMessage2.getTitle());
		   		ImageContainer.getInstance().getImageDownloader().download(pomMessage2.getImage(), holder.imageRight);
		   	}
		   	else{
		   		// Without a right message the right column stays empty.
		   		((View)holder.buttonRight.getParent()).setVisibility(View.INVISIBLE);
		   	}
		   	
	   	    // The left and right title bands get separate drawables built the same way as the
	   	    // large row's partly transparent band.
	   	    GradientDrawable gdLinearTitleLeft = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#99"+pomColor.getBodyBackgroundColorTop().substring(1)), Color.parseColor("#99"+pomColor.getBodyBackgroundColorBottom().substring(1))});
		    GradientDrawable gdLinearTitleRight = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#99"+pomColor.getBodyBackgroundColorTop().substring(1)), Color.parseColor("#99"+pomColor.getBodyBackgroundColorBottom().substring(1))});
		    holder.layoutTitle.setBackgroundDrawable(gdLinearTitleLeft);
		    holder.layoutTitleRight.setBackgroundDrawable(gdLinearTitleRight);
	   	    
	   	    GradientDrawable gdLinearBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()), Color.parseColor(pomColor.getBodyBackgroundColorBottom())});
		    holder.layoutBorder.setBackgroundDrawable(gdLinearBorder);
		    
		    holder.txtTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		    holder.txtTitleRight.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
	   	    
		    // Copied into final locals so the anonymous listeners can capture them; each button
		    // opens its own message.
		    final Message message1 = pomMessage;
		    holder.buttonLeft.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  Intent intent = new Intent(context, PreviewSimpleNews.class);
					  intent.putExtra("link", Constant.MAIN_URL+Constant.getTypeList().get(7)+"/open?sec_key="+Constant.SEC_KEY+"&id="+message1.getId()+"&tabid="+ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId());
					  intent.putExtra("tabname", ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getName());
					  context.startActivity(intent);
				  }
			});
		    
		    // Null when the row has no right message; in that case the right column has already
		    // been hidden.
		    final Message message2 = pomMessage2;
		    holder.buttonRight.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  Intent intent = new Intent(context, PreviewSimpleNews.class);
					  intent.putExtra("link", Constant.MAIN_URL+Constant.getTypeList().get(7)+"/open?sec_key="+Constant.SEC_KEY+"&id="+message2.getId()+"&tabid="+ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId());
					  intent.putExtra("tabname", ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getName());
					  context.startActivity(intent);
				  }
			});
		    
    	}
    	return rows;
    }
    
    /**
     * Holds the views of either row kind: the large row fills the description, and small rows fill
     * the Right fields and the buttons. It is set as each row's tag, but getView builds new rows
     * and never reads it back.
     */
    static class MessageHolder
    {
        TextView txtTitle;
        TextView txtTitleRight;
        TextView txtDescription;
        LinearLayout layoutBorder;
        LinearLayout layoutTitle;
        LinearLayout layoutTitleRight;
        ImageView image;
        ImageView imageRight;
        Button buttonLeft;
        Button buttonRight;
    }
    
}
