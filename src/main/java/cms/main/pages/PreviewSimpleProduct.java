/*
 * Shows one product from the shared DataContainer, which the launching intent identifies by two
 * numeric-string indices. The product's title, price, description and image fill the layout. The
 * header and body are painted from the shared AppColor, and the back button only closes the
 * screen.
 */
package cms.main.pages;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.DataContainer;
import cms.main.datacontainer.ImageContainer;

import solnotec.android.main.R;

public class PreviewSimpleProduct extends Activity {

	TextView txtApplicationName;
	TextView txtTitle;
	TextView txtPrice;
	TextView txtDescription;
	ImageView image;
	LinearLayout headerLinearLayout;
	LinearLayout bodyLinearLayout;
	ImageButton backButton;
	String listposition;
	String productposition;
	String tabname;

	FrameLayout progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.preview_simple_product);

		headerLinearLayout = (LinearLayout) findViewById(R.id.headerLayout);
		txtApplicationName = (TextView) findViewById(R.id.textViewApplicationName);
		bodyLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutBody);
		backButton = (ImageButton) findViewById(R.id.imageButtonBack);
		progressBar = (FrameLayout) findViewById(R.id.FrameLayoutProgress);
		txtTitle = (TextView) findViewById(R.id.textViewTitle);
		txtPrice = (TextView) findViewById(R.id.textViewPrice);
		txtDescription = (TextView) findViewById(R.id.textViewDescription);
		image = (ImageView) findViewById(R.id.imageView);

		// set titleBar with app name
		txtApplicationName.setText(R.string.app_name);

		// Without extras the indices stay null and the lookup below fails, so callers must pass
		// listposition and productposition.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			listposition = extras.getString("listposition");
			productposition = extras.getString("productposition");
			tabname = extras.getString("tabname");
			txtApplicationName.setText(tabname);
		}

		// The first index picks a category list and the second picks a product in it: "2" and "0"
		// give getDataList().get(2).get(0). Both must be numeric and in range, or the parse or get
		// throws.
		Message message = DataContainer.getInstance().getDataList().get(Integer.valueOf(listposition)).get(Integer.valueOf(productposition));

		txtTitle.setText(message.getTitle());
		// The price shown is the message's number field.
		txtPrice.setText(message.getNumber());
		txtDescription.setText(message.getDescription());
		// The shared downloader receives the ImageView to fill from the message's image value.
		ImageContainer.getInstance().getImageDownloader().download(message.getImage(), image);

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

		txtTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		// The price takes the header's top colour, while the title and description share the body
		// title colour.
		txtPrice.setTextColor(Color.parseColor(pomColor.getHeaderLayoutColorTop()));
		txtDescription.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
	}
}
