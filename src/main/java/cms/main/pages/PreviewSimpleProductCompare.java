/*
 * Shows the products marked for comparison side by side in a Gallery. onCreate reads two parallel
 * lists from the shared DataContainer, a flag list and a message list. It keeps each message whose
 * flag is true and hands the result to MessageAdapterSimpleProductCompare. Header and body are
 * painted from the shared AppColor, and the title shows the "tabname" extra when one is present.
 */
package cms.main.pages;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.DataContainer;
import cms.main.listadapter.MessageAdapterSimpleProductCompare;

import java.util.ArrayList;
import java.util.List;

import solnotec.android.main.R;

public class PreviewSimpleProductCompare extends Activity {

	TextView txtApplicationName;
	LinearLayout headerLinearLayout;
	LinearLayout bodyLinearLayout;
	ImageButton backButton;
	List<Boolean> listBooleanCompare;
	List<Message> listMessageCompare;
	/**
	 * Starts empty for each activity instance and is filled once in onCreate, so the gallery
	 * reflects the flags as they were when the screen opened.
	 */
	List<Message> data = new ArrayList<Message>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.preview_simple_product_compare);

		// Index i in the flag list refers to message i, so the message list must be at least as
		// long as the flag list.
		listMessageCompare = DataContainer.getInstance().getListDataCompare();
		listBooleanCompare = DataContainer.getInstance().getCompareList();

		headerLinearLayout = (LinearLayout) findViewById(R.id.headerLayout);
		txtApplicationName = (TextView) findViewById(R.id.textViewApplicationName);
		bodyLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutBody);
		backButton = (ImageButton) findViewById(R.id.imageButtonBack);

		// set titleBar with app name
		txtApplicationName.setText(R.string.app_name);
		AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

		GradientDrawable gdHeader = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(pomColor.getHeaderLayoutColorTop()), Color.parseColor(pomColor.getHeaderLayoutColorBottom()) });

		headerLinearLayout.setBackgroundDrawable(gdHeader);
		txtApplicationName.setTextColor(Color.parseColor(pomColor.getHeaderTextColor()));
		txtApplicationName.setTextSize(Float.valueOf(pomColor.getHeaderTextSize()));
		if(!pomColor.getHeaderTextShadowColor().equalsIgnoreCase("")){
			txtApplicationName.setShadowLayer(1, 2, 2, Color.parseColor(pomColor.getHeaderTextShadowColor()));
		}
		GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(pomColor.getBodyBackgroundColorTop()), Color.parseColor(pomColor.getBodyBackgroundColorBottom()) });
		bodyLinearLayout.setBackgroundDrawable(gdBody);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Flags [true, false, true] put messages 0 and 2 into data, in that order; with no true
		// flag the gallery is empty.
		for (int i = 0; i < listBooleanCompare.size(); i++) {
			if (listBooleanCompare.get(i)) {
				data.add(listMessageCompare.get(i));
			}
		}

		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			String tabName = extras.getString("tabname");
			txtApplicationName.setText(tabName);
		}

		Gallery g = (Gallery) findViewById(R.id.gallery);

		MessageAdapterSimpleProductCompare adapter = new MessageAdapterSimpleProductCompare(this, R.layout.list_item_simple_product_compare, data);

		g.setAdapter(adapter);

	}
}
