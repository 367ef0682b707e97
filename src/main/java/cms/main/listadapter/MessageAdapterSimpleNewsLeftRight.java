/*
 * Binds a list of Message items to rows that alternate between two layouts, filling each with
 * title, shortened description, date and an image passed to the shared downloader. Colors come
 * from the AppColor held by AppColorsContainer and are applied on every bind as gradients and text
 * colors. Tapping a row starts PreviewSimpleNews with a link built from Constant values, the
 * message id and the active tab in ConfigDataContainer, plus that tab's name.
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

public class MessageAdapterSimpleNewsLeftRight extends ArrayAdapter<Message> {
	Context context;
	List<Message> data;

	int layoutResourceLeftId;
	int layoutResourceRightId;

	public MessageAdapterSimpleNewsLeftRight(Context context,
			int layoutResourceLeftId, int layoutResourceRightId,
			List<Message> data) {
		super(context, layoutResourceLeftId, layoutResourceRightId, data);
		this.layoutResourceLeftId = layoutResourceLeftId;
		this.layoutResourceRightId = layoutResourceRightId;
		this.context = context;
		this.data = data;
	}

	/**
	 * Inflates a fresh row on every call and ignores convertView, so a row from the other side is
	 * never reused for the wrong position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageHolder holder;

		View row;
		// Even positions (0, 2, 4, ...) take the left layout and odd ones the right, so rows
		// alternate sides down the list.
		if (position % 2 == 0) {
			// The context must be an Activity; any other Context makes this cast throw
			// ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceLeftId, parent, false);
		} else {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceRightId, parent, false);
		}

		holder = new MessageHolder();
		holder.txtTitle = (TextView) row.findViewById(R.id.textViewTitle);
		holder.txtDescription = (TextView) row
				.findViewById(R.id.textViewDescription);
		holder.txtDate = (TextView) row.findViewById(R.id.textViewDate);
		holder.layout = (LinearLayout) row
				.findViewById(R.id.mainListItemLayout);
		holder.image = (ImageView) row.findViewById(R.id.imageView);
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.layoutTitle = (LinearLayout) row
				.findViewById(R.id.linearLayoutTitle);
		row.setTag(holder);
		AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();
		final Message message = data.get(position);
		holder.txtTitle.setText(message.getTitle());
		// Descriptions longer than 120 characters are cut to their first 120 plus three dots, so a
		// 150-character text shows 123 characters; exactly 120 stays whole.
		if (message.getDescription().length() > 120) {
			holder.txtDescription
					.setText(message.getDescription().subSequence(0, 120)
							+ "...");
		} else
			holder.txtDescription.setText(message.getDescription());
		holder.txtDate.setText(message.getDate());
		ImageContainer.getInstance().getImageDownloader()
				.download(message.getImage(), holder.image);
		// Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
		// AppColor value used below must be a valid color.
		GradientDrawable gdBody = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getBodyBackgroundColorTop()),
						Color.parseColor(pomColor
								.getBodyBackgroundColorBottom()) });

		holder.layout.setBackgroundDrawable(gdBody);
		
			// Puts alpha 0x99 in front of the body colors for the title strip: "#336699" minus its
			// "#" becomes "#99336699", about 60 percent opaque. Only six-digit #RRGGBB values work
			// here; an eight-digit value would give ten digits and fail to parse.
			GradientDrawable gdLinearTitle = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							Color.parseColor("#99"
									+ pomColor.getBodyBackgroundColorTop()
											.substring(1)),
							Color.parseColor("#99"
									+ pomColor.getBodyBackgroundColorBottom()
											.substring(1)) });
			holder.layoutTitle.setBackgroundDrawable(gdLinearTitle);

		holder.txtTitle.setTextColor(Color.parseColor(pomColor
				.getBodyTitleColor()));
		holder.txtDate.setTextColor(Color.parseColor(pomColor.getBodyTextColor()));
		holder.txtDescription.setTextColor(Color.parseColor(pomColor
				.getBodyDescriptionColor()));

		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The active tab is read when the row is tapped, not when it was bound, so the
				// link and tab name follow whichever tab is active at that moment.
				Intent i = new Intent(context, PreviewSimpleNews.class);
				// Joins Constant.MAIN_URL, entry 8 of Constant.getTypeList() and "/open" with the
				// security key, this message's id and the active category's id as query
				// parameters.
				i.putExtra(
						"link",
						Constant.MAIN_URL + Constant.getTypeList().get(8)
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
		LinearLayout layoutTitle;

	}
}
