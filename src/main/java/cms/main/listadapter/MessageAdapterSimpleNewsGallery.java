/*
 * Builds a list whose first row is a MyGallery of up to five messages and whose later rows each
 * show one further message with title, shortened description, date and image. getCount and getView
 * share an offset of four between row positions and message indices. The inner ImageAdapter feeds
 * the gallery from the same message list. A gallery selection recolours five indicator strips and
 * stores its index in pomPosition, which is reused as the selection whenever the header row is
 * built again. Taps on gallery items or message rows open PreviewSimpleNews with a link naming the
 * message and the active tab.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cms.main.constant.Constant;
import cms.main.constant.MyGallery;
import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.datacontainer.ImageContainer;
import cms.main.pages.PreviewSimpleNews;

import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterSimpleNewsGallery extends ArrayAdapter<Message> {
	/**
	 * Must be an Activity, because getView casts it to get a LayoutInflater.
	 */
	Context context; 
    /**
     * Layout of every message row after the header.
     */
    int layoutResourceId;    	
    /**
     * Layout of the header row at position 0. The constructor takes this id first and the message
     * row id second.
     */
    int layoutResourceGalleryId;
    List<Message> data = null;
    /**
     * The last gallery position reported by onItemSelected, starting at 0. It is a field rather
     * than a holder entry, so it survives when the header view is rebuilt and the gallery is set
     * back to that item.
     */
    int pomPosition=0;
    
    public MessageAdapterSimpleNewsGallery(Context context, int layoutResourceGalleryId, int layoutResourceId, List<Message> data) {
        // Only the message row layout goes to ArrayAdapter; getView and getCount are overridden,
        // so the gallery layout is reached only through its field.
        super(context, layoutResourceId, data);
        this.layoutResourceGalleryId = layoutResourceGalleryId;
    	this.layoutResourceId = layoutResourceId;    
        this.context = context; 
        this.data = data;
    }

    
    /**
     * The gallery row plus one row for each message after the first five: 8 messages give 1 + 3 =
     * 4 rows. With one to five messages only the gallery row appears, and with none no row.
     */
    public int getCount(){
    	return data.isEmpty() ? 0 : Math.max(data.size()-4, 1);
    }
    
    /**
     * Every call makes a new holder and inflates a new view, ignoring the recycled row argument,
     * so the holder captured by the header's listener belongs to that one header view.
     */
    public View getView(int posit, View row, ViewGroup parent){

    	View rows = null;
    	MessageHolder holder = new MessageHolder();
    	
    	// Fetched once per call; the gallery's selection listener keeps using this same instance
    	// for all later selections.
    	AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();
    	
	   	// Position 0 holds the gallery, so list position n shows message n+4, the data index
	   	// posit+4 once the header row is counted.
	   	if(posit==0){
		   	LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		   	rows = inflater.inflate(layoutResourceGalleryId, parent, false);
		 	holder.gallery = (MyGallery)rows.findViewById(R.id.gallery);
		 	holder.indicator1 = (LinearLayout)rows.findViewById(R.id.indicator1);
		 	holder.indicator2 = (LinearLayout)rows.findViewById(R.id.indicator2);
		 	holder.indicator3 = (LinearLayout)rows.findViewById(R.id.indicator3);
		 	holder.indicator4 = (LinearLayout)rows.findViewById(R.id.indicator4);
		 	holder.indicator5 = (LinearLayout)rows.findViewById(R.id.indicator5);
			// The gallery receives the same list object that this adapter shows.
			holder.gallery.setAdapter(new ImageAdapter(context, data));
			// Each case sets all five strips, so once a selection is reported, any strip beyond
			// the gallery's item count keeps the button colour; with 3 messages, strips 4 and 5
			// are never highlighted.
			holder.gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

        	    @Override
        	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        	    	// The selected position is highlighted with the header colour and the other
        	    	// four use the button colour. The cases cover ImageAdapter.getCount(), which is
        	    	// at most 5.
        	    	switch (pos) {
        			case 0:
        				// Recording the index here lets a rebuilt header start on the item that
        				// was last shown.
        				pomPosition=0;
        				holder.indicator1.setBackgroundColor(Color.parseColor(pomColor.getHeaderLayoutColorTop()));
        				holder.indicator2.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator3.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator4.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator5.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				
        				break;
        			case 1:
        				pomPosition=1;
        				holder.indicator1.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator2.setBackgroundColor(Color.parseColor(pomColor.getHeaderLayoutColorTop()));
        				holder.indicator3.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator4.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator5.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				
        				break;	
        			case 2:
        				pomPosition=2;
        				holder.indicator1.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator2.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator3.setBackgroundColor(Color.parseColor(pomColor.getHeaderLayoutColorTop()));
        				holder.indicator4.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator5.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				
        				break;	
        			case 3:
        				pomPosition=3;
        				holder.indicator1.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator2.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator3.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator4.setBackgroundColor(Color.parseColor(pomColor.getHeaderLayoutColorTop()));
        				holder.indicator5.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				
        				break;	
        			case 4:
        				pomPosition=4;
        				holder.indicator1.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator2.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator3.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator4.setBackgroundColor(Color.parseColor(pomColor.getButtonLayoutColorTop()));
        				holder.indicator5.setBackgroundColor(Color.parseColor(pomColor.getHeaderLayoutColorTop()));
        				
        				break;	
        			// ImageAdapter never reports a position above 4, so this branch changes
        			// nothing.
        			default:
        				break;
        			}
        	    }

        	    public void onNothingSelected(AdapterView<?> parent) {
        	    }
        	});
			
			// The gallery position equals the message index, because ImageAdapter shows data items
			// 0 to 4 in order.
			holder.gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
			    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					  Intent intent = new Intent(context, PreviewSimpleNews.class);
					  // The link uses type list entry 9, where the detail adapter uses entry 7.
					  // The tab id and name are read when the tap happens.
					  intent.putExtra("link", Constant.MAIN_URL+Constant.getTypeList().get(9)+"/open?sec_key="+Constant.SEC_KEY+"&id="+data.get(position).getId()+"&tabid="+ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId());
					  intent.putExtra("tabname", ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getName());
					  context.startActivity(intent);
			    }
			});
			// Restores the item last selected before this header view was built; both listeners
			// are attached before it.
			holder.gallery.setSelection(pomPosition);
			
			rows.setTag(holder);
	   	}
	   	else{
		    LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		    rows = inflater.inflate(layoutResourceId, parent, false);
		    
		       
		    holder.txtTitle = (TextView)rows.findViewById(R.id.textViewTitle);
		    holder.txtDescription = (TextView)rows.findViewById(R.id.textViewDescription);
		    holder.txtDate = (TextView)rows.findViewById(R.id.textViewDate);
		    holder.layout = (LinearLayout)rows.findViewById(R.id.mainListItemLayout);
		    holder.image = (ImageView)rows.findViewById(R.id.imageView);
		    holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
	
		    rows.setTag(holder);
	
	   	    // posit starts at 1 here, so row 1 shows message 5, the first after the gallery.
	   	    // The largest index, getCount()-1+4, equals data.size()-1.
	   	    final Message message = data.get(posit+4);
	
		   	holder.txtTitle.setText(message.getTitle());
		   	// Descriptions longer than 120 characters show their first 120 followed by "...".
		   	if(message.getDescription().length() > 120){
		   		holder.txtDescription.setText(message.getDescription().subSequence(0, 120)+"...");
		   	}
		    else{
		    	holder.txtDescription.setText(message.getDescription());
		    }
		   	// The date is shown as the message's stored string, unformatted.
		   	holder.txtDate.setText(message.getDate());
		   	ImageContainer.getInstance().getImageDownloader().download(message.getImage(), holder.image);
		   	
		   	GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()), Color.parseColor(pomColor.getBodyBackgroundColorBottom())});
		    holder.layout.setBackgroundDrawable(gdBody);
		    
		    holder.txtTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		    holder.txtDate.setTextColor(Color.parseColor(pomColor.getBodyTextColor()));
		    // The description has its own body description colour, while the date uses the body
		    // text colour.
		    holder.txtDescription.setTextColor(Color.parseColor(pomColor.getBodyDescriptionColor()));
		    
		    // The listener is on the whole row, so a tap anywhere on it opens that row's message.
		    rows.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  Intent intent = new Intent(context, PreviewSimpleNews.class);
					  intent.putExtra("link", Constant.MAIN_URL+Constant.getTypeList().get(9)+"/open?sec_key="+Constant.SEC_KEY+"&id="+message.getId()+"&tabid="+ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId());
					  intent.putExtra("tabname", ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getName());
					  context.startActivity(intent);
				  }
			});		    
	   	}
	    
	    return rows;
	}
    
    /**
     * Shows the first five messages, or all of them when there are fewer.
     */
    public class ImageAdapter extends BaseAdapter {
        /**
         * Set to the list given at construction, which here is the outer data; getCount and
         * getView read the outer data field directly.
         */
        List<Message> dataGallery = null;
    	
    	public ImageAdapter(Context c, List<Message> dataGallery) {
            mContext = c;
            this.dataGallery  = dataGallery;
        }

        public int getCount() {
            // Capped at five to match the five indicator strips: 3 messages give 3 items, and 8
            // messages give 5.
            return Math.min(data.size(), 5);
        }

        public Object getItem(int position) {
            // Returns the position, not a message; the click listener looks the message up in data
            // by that position.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fixed gallery item layout on every call without reusing convertView, and
         * reads data by position, which getCount keeps below 5.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

        	View rows = ((Activity)mContext).getLayoutInflater().inflate(R.layout.list_item_simple_news_gallery_item, parent, false);
	    	MessageHolderGallery holder = new MessageHolderGallery();
            
	    	holder.image = (ImageView)rows.findViewById(R.id.imageView);
	    	holder.textTitle = (TextView)rows.findViewById(R.id.textViewTitle);

	    	ImageContainer.getInstance().getImageDownloader().download(data.get(position).getImage(), holder.image);
	    	holder.textTitle.setText(data.get(position).getTitle());
	    	
	    	holder.layout = (FrameLayout)rows.findViewById(R.id.mainListItemLayout);
		    rows.setTag(holder);
	    	
	    	AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();
	    	GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()), Color.parseColor(pomColor.getBodyBackgroundColorBottom())});
		    holder.layout.setBackgroundDrawable(gdBody);
	    	
			// The same #99 alpha prefix as the message rows gives the title a partly transparent
			// copy of the body gradient, and it needs colours in #RRGGBB form.
			GradientDrawable gdLinearTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#99"+pomColor.getBodyBackgroundColorTop().substring(1)), Color.parseColor("#99"+pomColor.getBodyBackgroundColorBottom().substring(1))});
		    holder.textTitle.setBackgroundDrawable(gdLinearTitle);
		   	
		    holder.textTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		    
	        return rows;
	    }
        
        /**
         * Must be an Activity, because getView casts it to get a LayoutInflater.
         */
        private Context mContext;
        
    }
    
    
    /**
     * Shared by both row kinds: the header fills the gallery and the indicators, and message rows
     * fill the text, layout and image fields. A new one is made on each getView call.
     */
    static class MessageHolder
    {
    	TextView txtTitle;
    	TextView txtDate;
        TextView txtDescription;
    	LinearLayout layout;
        ImageView image;
        MyGallery gallery;
        LinearLayout indicator1; 
        LinearLayout indicator2;
        LinearLayout indicator3; 
        LinearLayout indicator4;
        LinearLayout indicator5; 
    }
    
    
    /**
     * Views of one gallery item; it is set as the item's tag only.
     */
    static class MessageHolderGallery
    {
    	TextView textTitle;
    	FrameLayout layout;
        ImageView image;
        
    }

}
