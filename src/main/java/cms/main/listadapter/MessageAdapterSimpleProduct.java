/*
 * Binds Message items as product rows with title, shortened description, price from getNumber, an
 * image, a compare checkbox and two buttons, all colored from AppColor. compareList keeps one flag
 * per position, written by the checkboxes and restored on every bind. The detail button starts
 * PreviewSimpleProduct with the active tab index and product position; the compare button first
 * stores compareList and data in DataContainer, then starts PreviewSimpleProductCompare.
 */
package cms.main.listadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.datacontainer.DataContainer;
import cms.main.datacontainer.ImageContainer;
import cms.main.pages.PreviewSimpleProduct;
import cms.main.pages.PreviewSimpleProductCompare;

import java.util.ArrayList;
import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterSimpleProduct extends ArrayAdapter<Message> {
	Context context;
	List<Message> data;
	/**
	 * One flag per data position marking items chosen for comparison; it is filled to data's size
	 * only in the constructor, so data must not grow afterwards or compareList.get(position)
	 * throws IndexOutOfBoundsException.
	 */
	List<Boolean> compareList;
	int layoutResourceId;

	public MessageAdapterSimpleProduct(Context context, int layoutResourceId,
			List<Message> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		compareList = new ArrayList<Boolean>();
		// Every item starts unchecked; an empty data list leaves compareList empty.
		for (int i = 0; i < data.size(); i++)
			compareList.add(false);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is final because the checkbox listener below reaches the checkbox through it.
		final MessageHolder holder = new MessageHolder();

		View row;
		// A fresh row is inflated on each call, and the context must be an Activity for the cast.
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		row = inflater.inflate(layoutResourceId, parent, false);
		Resources res = context.getResources();
		holder.txtTitle = (TextView) row.findViewById(R.id.textViewTitle);
		holder.layout = (LinearLayout) row
				.findViewById(R.id.mainListItemLayout);
		holder.image = (ImageView) row.findViewById(R.id.imageView);
		holder.txtDescription = (TextView) row
				.findViewById(R.id.textViewDescription);
		holder.txtPrice = (TextView) row.findViewById(R.id.textViewPrice);
		holder.buttonCompareNow = (Button) row
				.findViewById(R.id.buttonCompareNow);
		holder.buttonDetail = (Button) row.findViewById(R.id.buttonDetail);

		holder.checkBox = (CheckBox) row.findViewById(R.id.checkBoxCompare);

		row.setTag(holder);
		AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

		final Message message = data.get(position);

		holder.txtTitle.setText(message.getTitle());
		// Over 120 characters the description is cut to 120 plus "...", so 130 characters display
		// as 123.
		if (message.getDescription().length() > 120) {
			holder.txtDescription
					.setText(message.getDescription().subSequence(0, 120)
							+ "...");
		} else
			holder.txtDescription.setText(message.getDescription());

		holder.txtPrice.setText(message.getNumber());

		// The saved flag is restored before the listener is attached, so restoring it does not
		// write back into compareList.
		holder.checkBox.setChecked(compareList.get(position));
		holder.checkBox.setText(res.getString(R.string.check));
		holder.buttonCompareNow.setText(res
				.getString(R.string.check_now));
		holder.buttonDetail.setText(res.getString(R.string.detail));

		ImageContainer.getInstance().getImageDownloader()
				.download(message.getImage(), holder.image);
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		GradientDrawable gdBody = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getBodyBackgroundColorTop()),
						Color.parseColor(pomColor
								.getBodyBackgroundColorBottom()) });

		holder.layout.setBackgroundDrawable(gdBody);

		// Both buttons and the price text use the header's top color, so they match the header
		// rather than the body.
		holder.buttonCompareNow.setBackgroundColor(Color.parseColor(pomColor
				.getHeaderLayoutColorTop()));
		holder.buttonDetail.setBackgroundColor(Color.parseColor(pomColor
				.getHeaderLayoutColorTop()));
		holder.buttonCompareNow.setTextColor(Color.parseColor(pomColor
				.getHeaderTextColor()));
		holder.buttonDetail.setTextColor(Color.parseColor(pomColor
				.getHeaderTextColor()));
		holder.txtTitle.setTextColor(Color.parseColor(pomColor
				.getBodyTitleColor()));
		holder.txtDescription.setTextColor(Color.parseColor(pomColor
				.getBodyDescriptionColor()));
		holder.txtPrice.setTextColor(Color.parseColor(pomColor
				.getHeaderLayoutColorTop()));
		holder.checkBox.setTextColor(Color.parseColor(pomColor
				.getBodyTextColor()));

		holder.buttonDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, PreviewSimpleProduct.class);
				// Both positions travel as strings: the active tab index and this row's position,
				// for example "2" and "5".
				i.putExtra("listposition", Integer.toString(ConfigDataContainer
						.getInstance()//
						.getActiveTabPosition()));
				i.putExtra("productposition", Integer.toString(position));
				i.putExtra("tabname", ConfigDataContainer.getInstance()//
						.getListCategory()//
						.get(ConfigDataContainer.getInstance()//
								.getActiveTabPosition())//
						.getName());
				context.startActivity(i);

			}
		});

		holder.buttonCompareNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// compareList and data are placed in the DataContainer singleton before the
				// activity starts, so whatever checkboxes are ticked at tap time is what gets
				// handed over.
				DataContainer.getInstance().setCompareList(compareList);
				DataContainer.getInstance().setListDataCompare(data);

				Intent i = new Intent(context, PreviewSimpleProductCompare.class);
				i.putExtra("tabname", ConfigDataContainer.getInstance()//
						.getListCategory()//
						.get(ConfigDataContainer.getInstance()//
								.getActiveTabPosition())//
						.getName());
				context.startActivity(i);

			}
		});

		// Each toggle records the new state at this row's position, which is how selections
		// survive rows being rebuilt.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				holder.checkBox.setChecked(isChecked);
				compareList.set(position, isChecked);
			}
		});

		return row;
	}

	static class MessageHolder {
		LinearLayout layout;
		TextView txtTitle;
		TextView txtDescription;
		TextView txtPrice;
		Button buttonDetail;
		Button buttonCompareNow;
		CheckBox checkBox;
		ImageView image;

	}
}
