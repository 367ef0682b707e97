/*
 * Shows a web page named by the launching intent in a WebView, framed by a header and footer
 * coloured from the shared AppColor. onCreate does all the wiring once: it binds the views, paints
 * the gradients, applies the saved font size, loads the "link" extra and installs the click
 * handlers. The font-size index (0, 1 or 2) is shared with ConfigDataContainer: it is read when
 * the screen is built and written back from the zoom dialog. The same link also supplies the news
 * id passed to PreviewNewsComment.
 */
package cms.main.pages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cms.main.data.AppColor;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;

import solnotec.android.main.R;

public class PreviewSimpleNews extends Activity {

	TextView txtApplicationName;
	ImageButton backButton;
	LinearLayout headerLinearLayout;
	FrameLayout bodyLinearLayout;
	WebView webview;
	FrameLayout progressBar;
	LinearLayout footherLinearLayout;
	ImageButton share;
	ImageButton minimize;
	ImageButton maximize;
	ImageButton addcomment;
	ImageButton zoom;
	/**
	 * Both stay empty when the intent has no extras; then no page is loaded and the title keeps
	 * the app name.
	 */
	String link = "";
	String tabName = "";

	/**
	 * Read from the ConfigDataContainer singleton when the activity object is constructed, before
	 * onCreate runs. 0 maps to LARGER, 1 to NORMAL and 2 to SMALLER, both here and in the zoom
	 * dialog, where the value also marks the checked item; any other value leaves the WebView's
	 * default size.
	 */
	int MENU_ITEM_SELECTED_FONT = ConfigDataContainer.getInstance().getFontSize();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.preview_simple_news);

		headerLinearLayout = (LinearLayout) findViewById(R.id.headerLayout);
		txtApplicationName = (TextView) findViewById(R.id.textViewApplicationName);
		bodyLinearLayout = (FrameLayout) findViewById(R.id.FrameLayoutBody);
		backButton = (ImageButton) findViewById(R.id.imageButtonBack);
		webview = (WebView) findViewById(R.id.webView);
		progressBar = (FrameLayout) findViewById(R.id.FrameLayoutProgress);
		footherLinearLayout = (LinearLayout) findViewById(R.id.footherLayout);
		share = (ImageButton) findViewById(R.id.imageButtonShare);
		minimize = (ImageButton) findViewById(R.id.imageButtonReturnFullScreen);
		maximize = (ImageButton) findViewById(R.id.imageButtonFullScreen);
		addcomment = (ImageButton) findViewById(R.id.imageButtonAddComment);
		zoom = (ImageButton) findViewById(R.id.imageButtonZoom);

		txtApplicationName.setText(R.string.app_name);

		AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

		// Header and footer use the same two colours, but each gets its own GradientDrawable
		// instance, since a Drawable keeps the bounds of the view it draws in.
		GradientDrawable gdHeader = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(pomColor.getHeaderLayoutColorTop()), Color.parseColor(pomColor.getHeaderLayoutColorBottom()) });
		GradientDrawable gdFoother = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(pomColor.getHeaderLayoutColorTop()), Color.parseColor(pomColor.getHeaderLayoutColorBottom()) });

		headerLinearLayout.setBackgroundDrawable(gdHeader);
		footherLinearLayout.setBackgroundDrawable(gdFoother);
		txtApplicationName.setTextColor(Color.parseColor(pomColor.getHeaderTextColor()));
		// The size arrives as text and is parsed to a float, so a non-numeric value throws
		// NumberFormatException here.
		txtApplicationName.setTextSize(Float.valueOf(pomColor.getHeaderTextSize()));
		// An empty shadow colour means no shadow, so parseColor only ever sees a non-empty value.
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

		// The saved size is applied before loadUrl, so the first page already uses it.
		switch (MENU_ITEM_SELECTED_FONT) {
		case 0:
			webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			break;
		case 1:
			webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 2:
			webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			break;

		}

		// The client set further down replaces this one.
		webview.setWebViewClient(new WebViewClient());
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			link = extras.getString("link");
			tabName = extras.getString("tabname");
			txtApplicationName.setText(tabName);
			webview.loadUrl(link);
		}
		webview.setWebChromeClient(new WebChromeClient() {

			/* Progress bar */
			public void onProgressChanged(WebView view, int progress) {

				// Hides the loading overlay when a load reaches 100; nothing here shows it again
				// for later loads.
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				}

			}
		});
		webview.setWebViewClient(new WebViewClient() {

			// A load error only shows a short toast.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Toast.makeText(PreviewSimpleNews.this, "Greska prilikom ucitavanja!", Toast.LENGTH_SHORT).show();
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean ret = false;
				Resources res = view.getResources();
				// URLs under data_url open here: the view loads them itself and returns true. Every
				// other URL, including the first load's redirects, goes to an outside app through
				// ACTION_VIEW.
				if (url != null && url.startsWith(res.getString(R.string.data_url))) {
					view.loadUrl(url);
					ret = true;
				} else {
					// stop loading
					webview.stopLoading();
					view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				return ret;
			}
		});

		maximize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Full screen hides header and footer and reveals the minimize button, which is
				// the only control here that brings them back.
				footherLinearLayout.setVisibility(View.GONE);
				headerLinearLayout.setVisibility(View.GONE);
				minimize.setVisibility(View.VISIBLE);
			}
		});

		minimize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				footherLinearLayout.setVisibility(View.VISIBLE);
				headerLinearLayout.setVisibility(View.VISIBLE);
				minimize.setVisibility(View.GONE);
			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The shared text is read again from the intent extras, not from the link field;
				// with no extras it is empty. tabName is used as the chooser's title.
				Bundle extras = getIntent().getExtras();
				String link = "";
				if (extras != null) {
					link = extras.getString("link");
				}
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
				startActivity(Intent.createChooser(sharingIntent, tabName));
			}
		});

		zoom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The item order matches the index mapping: 150% is LARGER (0), 100% is NORMAL (1)
				// and 50% is SMALLER (2).
				final CharSequence[] items = { "150%", "100%", "50%" };

				AlertDialog.Builder builder = new AlertDialog.Builder(arg0.getContext());
				builder.setTitle(R.string.font_size);
				builder.setSingleChoiceItems(items, MENU_ITEM_SELECTED_FONT, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {

						switch (item) {
						case 0:
							webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
							// The choice is stored in the singleton and read back into the field,
							// so the next dialog preselects it and a later PreviewSimpleNews
							// starts with it.
							ConfigDataContainer.getInstance().setFontSize(0);
							MENU_ITEM_SELECTED_FONT = ConfigDataContainer.getInstance().getFontSize();

							dialog.cancel();
							break;
						case 1:
							webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
							ConfigDataContainer.getInstance().setFontSize(1);
							MENU_ITEM_SELECTED_FONT = ConfigDataContainer.getInstance().getFontSize();

							dialog.cancel();
							break;
						case 2:
							webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
							ConfigDataContainer.getInstance().setFontSize(2);
							MENU_ITEM_SELECTED_FONT = ConfigDataContainer.getInstance().getFontSize();

							dialog.cancel();
							break;

						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		addcomment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(arg0.getContext(), PreviewNewsComment.class);
				// Takes the text between the last "&id=" and the last "&tabid=". For
				// "...&id=42&tabid=7" the span is "&id=42", and the replacements leave "42". If
				// the link lacks "&id=" before "&tabid=", subSequence gets a bad range and throws.
				String newsId = link.subSequence(link.lastIndexOf("&id="), link.lastIndexOf("&tabid=")).toString().replace("&tabid=", "").replace("&id=", "");
				intent.putExtra("newsid", newsId);
				startActivity(intent);
			}
		});
	}
}
