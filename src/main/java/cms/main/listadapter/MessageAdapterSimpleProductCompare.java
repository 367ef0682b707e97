/*
 * Binds Message items for a comparison view: title, full description, price from getNumber and an
 * image from the shared downloader, with body gradient and text colors taken from AppColor. Two of
 * the row's line layouts get a transparent background with a rounded two-pixel outline in the
 * title color.
 */
package cms.main.listadapter;

import android.app.Activity;
import android.content.Context;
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
import cms.main.datacontainer.ImageContainer;

import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterSimpleProductCompare extends ArrayAdapter<Message> {
	Context context;
	List<Message> data;
	int layoutResourceId;

	public MessageAdapterSimpleProductCompare(Context context,
			int layoutResourceId, List<Message> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageHolder holder = new MessageHolder();

		View row;
		// Each call inflates a new row, and the context must be an Activity for this cast to work.
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		row = inflater.inflate(layoutResourceId, parent, false);

		holder.txtTitle = (TextView) row.findViewById(R.id.textViewTitle);
		holder.layout = (LinearLayout) row
				.findViewById(R.id.mainListItemLayout);
		holder.layoutPrice = (LinearLayout) row
				.findViewById(R.id.linearLayoutPrice);
		holder.image = (ImageView) row.findViewById(R.id.imageView);
		holder.txtDescription = (TextView) row
				.findViewById(R.id.textViewDescription);
		holder.txtPrice = (TextView) row.findViewById(R.id.textViewPrice);

		row.setTag(holder);
		AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

		final Message message = data.get(position);

		holder.txtTitle.setText(message.getTitle());

		// Unlike the list adapters, the description is shown in full with no 120-character cut.
		holder.txtDescription.setText(message.getDescription());

		holder.txtPrice.setText(message.getNumber());

		ImageContainer.getInstance().getImageDownloader()
				.download(message.getImage(), holder.image);
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Color.parseColor throws on an unreadable value, so the body and header colors read from
		// AppColor must be valid color strings.
		GradientDrawable gdBody = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getBodyBackgroundColorTop()),
						Color.parseColor(pomColor
								.getBodyBackgroundColorBottom()) });

		holder.layout.setBackgroundDrawable(gdBody);
		GradientDrawable gdPrice = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getHeaderLayoutColorTop()),
						Color.parseColor(pomColor
								.getHeaderLayoutColorBottom()) });
		gdPrice.setCornerRadius(5F);

		// The price text takes the header's top color, matching the price styling in the product
		// list.
		holder.txtPrice.setTextColor(Color.parseColor(pomColor
				.getHeaderLayoutColorTop()));
		holder.txtTitle.setTextColor(Color.parseColor(pomColor
				.getBodyTitleColor()));
		holder.txtDescription.setTextColor(Color.parseColor(pomColor
				.getBodyDescriptionColor()));
		holder.lineLayout1 = (LinearLayout) row.findViewById(R.id.lineLayout1);
		holder.lineLayout2 = (LinearLayout) row.findViewById(R.id.lineLayout2);
		holder.lineLayout3 = (LinearLayout) row.findViewById(R.id.lineLayout3);

		// "#00ffffff" has alpha zero, so the fill is fully transparent and only the 2-pixel stroke
		// in the title color with 5-pixel rounded corners shows, giving an outlined box.
		GradientDrawable gdLine1 = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor("#00ffffff"),
						Color.parseColor("#00ffffff") });
		gdLine1.setCornerRadius(5F);
		gdLine1.setStroke(2, Color.parseColor(pomColor.getBodyTitleColor()));

		// A second drawable instance is built rather than reusing gdLine1, because a Drawable
		// keeps its own bounds and one instance shared by two views can draw at the wrong size.
		GradientDrawable gdLine2 = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor("#00ffffff"),
						Color.parseColor("#00ffffff") });
		gdLine2.setCornerRadius(5F);
		gdLine2.setStroke(2, Color.parseColor(pomColor.getBodyTitleColor()));

		// Only lineLayout2 and lineLayout3 receive the outline; lineLayout1 keeps its layout
		// background.
		holder.lineLayout2.setBackgroundDrawable(gdLine1);
		holder.lineLayout3.setBackgroundDrawable(gdLine2);

		return row;
	}

	static class MessageHolder {
		LinearLayout layout;
		LinearLayout layoutPrice;

		TextView txtTitle;
		TextView txtDescription;
		TextView txtPrice;
		LinearLayout lineLayout1;
		LinearLayout lineLayout2;
		LinearLayout lineLayout3;
		ImageView image;

	}
}
