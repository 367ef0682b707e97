/*
 * Builds news list rows: getView inflates a new row, shows title, date, a description cut to 120
 * characters and an image fetched through the shared image downloader, and colors it from the
 * shared AppColor. Tapping a row starts PreviewSimpleNews with a link made from Constant values,
 * the message id and the active tab's id, plus the active tab's name. Both tab values are read
 * from ConfigDataContainer at click time.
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

import cms.main.constant.Constant;
import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.datacontainer.ImageContainer;
import cms.main.pages.PreviewSimpleNews;

import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterSimpleNews extends ArrayAdapter<Message> {
	/**
	 * Must be an Activity, since getView casts it to get a LayoutInflater.
	 */
	Context context;
    int layoutResourceId;    
   
    List<Message> data=null;
    
 
    public MessageAdapterSimpleNews(Context context, int layoutResourceId, List<Message>  data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;        
        this.data = data;
        
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

    	
        
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent,false);
        MessageHolder holder = new MessageHolder();
        holder.txtTitle = (TextView)row.findViewById(R.id.textViewTitle);   
        holder.txtDescription=(TextView)row.findViewById(R.id.textViewDescription);
        holder.txtDate=(TextView)row.findViewById(R.id.textViewDate);
        holder.layout=(LinearLayout)row.findViewById(R.id.mainListItemLayout);
        holder.image=(ImageView)row.findViewById(R.id.imageView);
        // CENTER_CROP fills the image view keeping aspect ratio and crops whatever overflows.
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        
        row.setTag(holder);
        AppColor pomColor=AppColorsContainer.getInstance().getAppcolor();
        final Message message = data.get(position);        
        holder.txtTitle.setText(message.getTitle());
        // Descriptions over 120 characters are cut and get "..." appended, e.g. 150 characters
        // show the first 120 plus "..." (123 in all); exactly 120 show unchanged.
        if(message.getDescription().length()>120){
        	holder.txtDescription.setText((message.getDescription().subSequence(0, 120))+"...");
        }else{
        	holder.txtDescription.setText(message.getDescription());
        }
        
        holder.txtDate.setText(message.getDate());
        ImageContainer.getInstance().getImageDownloader().download(message.getImage(), holder.image);
        
        GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor( pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});       
        holder.layout.setBackgroundDrawable(gdBody);
        holder.txtTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        // Title, date and description each take their own color from AppColor.
        holder.txtDate.setTextColor(Color.parseColor(pomColor.getBodyTextColor()));
        holder.txtDescription.setTextColor(Color.parseColor(pomColor.getBodyDescriptionColor()));
        row.setOnClickListener(new View.OnClickListener() { //na kilk na vijest otvara PreviewSimpleNews
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,PreviewSimpleNews.class);
                // The link is MAIN_URL, the first entry of the type list, then "/open" with query
                // parameters sec_key, id (the message id) and tabid (the id of the active tab's
                // category); an active index outside the category list throws
                // IndexOutOfBoundsException.
                intent.putExtra("link",Constant.MAIN_URL+Constant.getTypeList().get(0)+"/open?sec_key="+Constant.SEC_KEY+"&id="+message.getId()+"&tabid="+ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getId());//tip,id,tabid
                intent.putExtra("tabname",ConfigDataContainer.getInstance().getListCategory().get(ConfigDataContainer.getInstance().getActiveTabPosition()).getName());
                context.startActivity(intent);
				
			}
			
		});
        
        
        
        
        
        
        return row;
        
    }
    
    /**
     * Holds the row's title, date and description texts, its background layout and its image.
     */
    static class MessageHolder
    {
        TextView txtTitle;
        TextView txtDate;
        TextView txtDescription;
        LinearLayout layout;
        ImageView image;
        
        
        
        
    }
	
	

}
