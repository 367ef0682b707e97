/*
 * Builds each row of a message list as a title over a downloaded image on a gradient taken from
 * the shared app color scheme, and opens the message link in a browser when the row is tapped.
 * getView inflates a fresh row per call, fills a holder with the three views, styles them, then
 * attaches a tap handler that captures that position's message. The context must be an Activity,
 * because inflation goes through its layout inflater.
 */
package cms.main.listadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ImageContainer;

import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterSimpleYoutubeVideo extends ArrayAdapter<Message> {

    Context context;
    int layoutResourceId;
    /**
     * The same list handed to the superclass; getView reads the message for each row from it by
     * position.
     */
    List<Message> data;

    public MessageAdapterSimpleYoutubeVideo(Context context, int layoutResourceId,
                               List<Message> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        MessageHolder holder = new MessageHolder();
        holder. txtTitle=(TextView)row.findViewById(R.id.textViewTitle);
        holder. layout=(FrameLayout)row.findViewById(R.id.mainListItemLayout);
        holder. image=(ImageView)row.findViewById(R.id.imageView);
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);

        row.setTag(holder);

        // The colors are read again for every row, so rows built after a scheme change use the new
        // colors; each color string must be one Color.parseColor accepts, or building the row
        // throws.
        AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

        final Message message = data.get(position);
        holder. txtTitle.setText(message.getTitle());
        // Loading the picture is left to the shared image downloader, given the message's image
        // URL and the target view.
        ImageContainer.getInstance().getImageDownloader().download(message.getImage(), holder.image);


        GradientDrawable gdBody = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor(pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});
        holder.layout.setBackgroundDrawable(gdBody);

        // Semi-transparent (0x99 alpha) variant of the body gradient behind the title
        GradientDrawable gdLinearTitle = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor("#99"+pomColor.getBodyBackgroundColorTop().substring(1)),Color.parseColor("#99"+pomColor.getBodyBackgroundColorBottom().substring(1))});
        // For a top color of #336699 the title band starts at #99336699; dropping the first
        // character and prefixing #99 parses only for six-digit #RRGGBB strings.
        holder.txtTitle.setBackgroundDrawable(gdLinearTitle);

        holder. txtTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));

        row.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                // A blank link makes the tap do nothing; getLink must return a non-null string
                // here or the comparison throws.
                if(!message.getLink().equalsIgnoreCase("")){
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.getLink()));
                context.startActivity(browserIntent);}

            }});

        return row;
    }

    static class MessageHolder
    {

        TextView txtTitle;
        ImageView image;
        FrameLayout layout;

    }
}
