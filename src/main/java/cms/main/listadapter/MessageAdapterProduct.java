/*
 * Builds product list rows: each getView call inflates a new row, fills title, price (taken from
 * the message's number) and an image fetched through the shared image downloader, then paints it
 * with colors from the shared AppColorsContainer. Tapping a row starts PreviewSimpleProduct with
 * the active tab position, the row position and the active tab name as extras.
 * ConfigDataContainer's active tab and category list must therefore be set before any row is
 * clicked.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.datacontainer.ImageContainer;
import cms.main.pages.PreviewSimpleProduct;

import java.util.ArrayList;
import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterProduct extends ArrayAdapter<Message> {
	/**
	 * Used to inflate rows and to start activities; getView casts it to Activity, so any other
	 * Context fails with ClassCastException on the first row.
	 */
	Context context;
    int layoutResourceId;    
   
    /**
     * The same list handed to the superclass; getView reads it by position, so position must be
     * below its size.
     */
    List<Message> data=null;
    List<Boolean> compareList;
 
    public MessageAdapterProduct(Context context, int layoutResourceId, List<Message>  data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;        
        this.data = data;
        compareList = new ArrayList<Boolean>();
        for(int i=0;i<data.size();i++){
        	compareList.add(false);
        }
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

    	
        MessageHolder holder = new MessageHolder();
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        // A new row is inflated on every call without reusing convertView, so nothing set on an
        // earlier row carries over.
        View row = inflater.inflate(layoutResourceId, parent,false);
        
        holder.txtTitle = (TextView)row.findViewById(R.id.textViewTitle);   
        holder.layout=(LinearLayout)row.findViewById(R.id.mainListItemLayout);
        holder.image = (ImageView)row.findViewById(R.id.imageView);
        holder.txtPrice = (TextView)row.findViewById(R.id.textViewPrice);     
       
        
        row.setTag(holder);
        AppColor pomColor=AppColorsContainer.getInstance().getAppcolor();
        final Message message = data.get(position);        
        holder.txtTitle.setText(message.getTitle());
        holder.txtPrice.setText(message.getNumber());
        ImageContainer.getInstance().getImageDownloader().download(message.getImage(), holder.image);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      
        // Vertical gradient from the top body color to the bottom one; Color.parseColor throws
        // IllegalArgumentException if a stored color string cannot be parsed.
        GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor( pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});       
        holder.layout.setBackgroundDrawable(gdBody);
        holder.txtTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        // The price takes the header's top color rather than the body title color.
        holder.txtPrice.setTextColor(Color.parseColor(pomColor.getHeaderLayoutColorTop()));
        row.setOnClickListener(new View.OnClickListener() { //na klik na proizvod otvara PreviewSimpleProduct
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,PreviewSimpleProduct.class);
                // Positions travel as strings, e.g. tab 2 and row 5 arrive as "2" and "5", so the
                // receiving page must parse them back to numbers.
                intent.putExtra("listposition",Integer.toString(ConfigDataContainer.getInstance().getActiveTabPosition()));//vrati vrijdnost pozicije aktivnog taba
                intent.putExtra("productposition",Integer.toString(position));
                // The active tab index is read at click time and looked up in the category list;
                // an index outside that list throws IndexOutOfBoundsException.
                intent.putExtra("tabname",ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getName());
                context.startActivity(intent);
				
			}
			
		});
        
        return row;
        
    }
    
    static class MessageHolder
    {
        TextView txtTitle;
        LinearLayout layout;
        ImageView image;
        TextView txtPrice;
        
        
    }
	
	

}
