/*
 * Builds rows for a search result list in which each message comes with a category name and a tab
 * id, held in two lists parallel to the messages and indexed by the row position. Each row shows
 * the title, a centre-cropped image and, for photo or video results, a type icon, over the shared
 * body gradient. A tap routes by category: news opens the news preview, photo opens the gallery
 * preview with a photo service URL, and video opens the message link in a browser.
 */
package cms.main.listadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
import cms.main.datacontainer.ImageContainer;
import cms.main.pages.PreviewGallery;
import cms.main.pages.PreviewSimpleNews;

import java.util.List;

import solnotec.android.main.R;

public class SearchMessageAdapter extends ArrayAdapter<Message> {

    Context context;
    int layoutResourceId;
    List<Message> data;
    /**
     * Must have at least as many entries as data; entry i names the category of message i and is
     * matched by substring, not equality.
     */
    List<String> category;
    List<String> categoryid;

    public SearchMessageAdapter(Context context, int layoutResourceId,
                               List<Message> data, List<String> category, List<String> categoryid) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.category = category;
        this.categoryid = categoryid;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        MessageHolder holder = new MessageHolder();
        holder. txtTitle=(TextView)row.findViewById(R.id.textViewTitle);
        holder. layout=(LinearLayout)row.findViewById(R.id.mainListItemLayout);
        holder. image=(ImageView)row.findViewById(R.id.imageView);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder. indicator=(ImageView)row.findViewById(R.id.imageViewIndicator);
        // The photo test comes first, so a category containing both words gets the photo icon; any
        // other category gets no icon set here.
        if(category.get(position).contains("photo")){
            holder. indicator.setImageResource(R.drawable.photo_search_dark);
        }else if(category.get(position).contains("video")){
            holder. indicator.setImageResource(R.drawable.video_search_dark);
        }
        row.setTag(holder);

        AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

        final Message message = data.get(position);
        holder. txtTitle.setText(message.getTitle());
        ImageContainer.getInstance().getImageDownloader().download(message.getImage(), holder.image);


        GradientDrawable gdBody = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});
        holder.layout.setBackgroundDrawable(gdBody);

        holder. txtTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));

        row.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                // Checks run news, photo, video in that order; a category matching none of them
                // leaves the tap without effect.
                if(category.get(position).contains("news")){
                    Resources res = context.getResources();
                    Intent intent = new Intent(context, PreviewSimpleNews.class);

                    // The link joins MAIN_URL, the first entry of the type list, the open path and
                    // a query with the key, the message id and this row's tab id; the tab name
                    // passed along is the localized search string.
                    intent.putExtra("link",Constant.MAIN_URL + Constant.getTypeList().get(0) + "/open?sec_key=" + Constant.SEC_KEY + "&id=" + message.getId() + "&tabid=" + categoryid.get(position));
                    intent.putExtra("tabname",res.getString(R.string.search));
                    context.startActivity(intent);
                }else if(category.get(position).contains("photo")){
                    Intent intent = new Intent(context, PreviewGallery.class);
                    // PreviewGallery parses this URL on a background thread to fill its image
                    // list.
                    String link = Constant.MAIN_URL + "service/photos?sec_key=" +Constant.SEC_KEY + "&tabid=" +categoryid.get(position) + "&id=" + message.getId();
                    intent.putExtra("link",link);
                    context.startActivity(intent);
                }else if(category.get(position).contains("video")){
                    // Only a non-empty link opens the browser.
                    if(!message.getLink().equalsIgnoreCase("")){
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.getLink()));
                        context.startActivity(browserIntent);}
                }
            }});

        return row;
    }

    static class MessageHolder
    {

        TextView txtTitle;
        ImageView image;
        ImageView indicator;
        LinearLayout layout;

    }
}
