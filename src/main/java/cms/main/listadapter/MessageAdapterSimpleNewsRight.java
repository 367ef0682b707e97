/*
 * Binds Message items to rows of a single layout, showing title, description shortened past 120
 * characters, date and an image handed to the shared downloader, all colored from the AppColor in
 * AppColorsContainer. Tapping a row starts PreviewSimpleNews with a link made from Constant
 * values, the message id and the active tab's id, plus that tab's name.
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

public class MessageAdapterSimpleNewsRight extends ArrayAdapter<Message> {
	Context context;
	List<Message> data;
	int layoutResourceId;

	public MessageAdapterSimpleNewsRight(Context context, int layoutResourceId,
			List<Message> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	/**
	 * A new row is inflated on every call and convertView is not reused, so each bind rebuilds the
	 * views, colors and click listener from scratch.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageHolder holder;

		View row;
		// The context must be an Activity, or this cast throws ClassCastException.
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		row = inflater.inflate(layoutResourceId, parent, false);

		holder = new MessageHolder();
		holder.txtTitle = (TextView) row.findViewById(R.id.textViewTitle);
		holder.txtDescription = (TextView) row
				.findViewById(R.id.textViewDescription);
		holder.txtDate = (TextView) row.findViewById(R.id.textViewDate);
		holder.layout = (LinearLayout) row
				.findViewById(R.id.mainListItemLayout);
		holder.image = (ImageView) row.findViewById(R.id.imageView);
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		row.setTag(holder);
		AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();
		final Message message = data.get(position);
		holder.txtTitle.setText(message.getTitle());
		// Text over 120 characters becomes its first 120 plus "...", for example 200 characters
		// shown as 123.
		if (message.getDescription().length() > 120) {
			holder.txtDescription
					.setText(message.getDescription().subSequence(0, 120)
							+ "...");
		} else
			holder.txtDescription.setText(message.getDescription());
		holder.txtDate.setText(message.getDate());
		ImageContainer.getInstance().getImageDownloader()
				.download(message.getImage(), holder.image);
		// Each color string goes through Color.parseColor, which throws on an unreadable value, so
		// the AppColor fields must hold valid colors.
		GradientDrawable gdBody = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getBodyBackgroundColorTop()),
						Color.parseColor(pomColor
								.getBodyBackgroundColorBottom()) });

		holder.layout.setBackgroundDrawable(gdBody);

		holder.txtTitle.setTextColor(Color.parseColor(pomColor
				.getBodyTitleColor()));
		holder.txtDate.setTextColor(Color.parseColor(pomColor
				.getBodyTextColor()));
		holder.txtDescription.setTextColor(Color.parseColor(pomColor
				.getBodyDescriptionColor()));

		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tab list and active position are read at tap time, so the extras reflect the
				// tab active when the row is tapped.
				Intent i = new Intent(context, PreviewSimpleNews.class);
				// Same link shape as the left-right adapter but with entry 0 of
				// Constant.getTypeList(): main URL, type path, "/open", security key, message id
				// and active category id.
				i.putExtra(
						"link",
						Constant.MAIN_URL + Constant.getTypeList().get(0)
								+ "/open?" + "sec_key=" + Constant.SEC_KEY
								+ "&id=" + message.getId() + "&tabid="
								+ ConfigDataContainer.getInstance()//
								.getListCategory()//
								.get(ConfigDataContainer.getInstance()//
										.getActiveTabPosition())//
								.getId());
				i.putExtra("tabname", ConfigDataContainer.getInstance()//
						.getListCategory()//
						.get(ConfigDataContainer.getInstance()//
								.getActiveTabPosition())//
						.getName());
				context.startActivity(i);

			}
		});

		return row;
	}

	static class MessageHolder {
		LinearLayout layout;
		TextView txtTitle;
		TextView txtDescription;
		TextView txtDate;
		ImageView image;

	}
}
