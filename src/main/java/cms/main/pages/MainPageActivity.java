/*
 * Builds the main screen: a header, a horizontal row of category buttons made from the configured
 * category list, a list of items for the selected category, a side menu, a search bar and a bottom
 * banner. Tapping a category button or refresh starts a worker thread that loads data through
 * LoadData while a progress dialog shows. A Handler on the main thread then rebinds the ListView
 * through loadListView. Shared singletons supply the categories, loaded data, settings text and
 * theme colours, while buttonPosition and the active tab position in ConfigDataContainer record
 * which category is shown. Dialogs are requested by id through showDialog and built in
 * onCreateDialog.
 */
package cms.main.pages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cms.main.data.AppColor;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.BanerContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.datacontainer.DataContainer;
import cms.main.datacontainer.SettingsContainer;
import cms.main.internet.AppInternetStatus;
import cms.main.listadapter.AdapterLoader;
import cms.main.loading.LoadData;

import solnotec.android.main.R;

public class MainPageActivity extends Activity {

	HorizontalScrollView buttonHorizontalView;
	LinearLayout headerLinearLayout;
	LinearLayout bodyLinearLayout;
	ImageButton refreshImageButton;
	LinearLayout buttonLinearLayout;
	ImageButton searchImageButton;
	ImageButton startSearchImageButton;
	ImageButton menuImageButton;
	/**
	 * Shared by two paths: onCreateDialog assigns it for PROGRESS_DIALOG, and the Facebook and
	 * Twitter handlers overwrite it with their own dialog, which their threads dismiss.
	 */
	ProgressDialog progressDialog;
	TextView txtApplicationName;
	ListView listView;
	LinearLayout sideButtonLinearLayout;
	LinearLayout aboutLinearLayout;
	LinearLayout helpLinearLayout;
	LinearLayout facebookLinearLayout;
	LinearLayout twitterLinearLayout;
	LinearLayout widgetLinearLayout;
	WebView banerWebView;
	LinearLayout searchLinearLayout;
	ImageButton backSearchImageButton;
	EditText searchEditText;
	FrameLayout banerLayout;
	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog; each must stay distinct,
	 * since the switch picks the dialog by value alone.
	 */
	private final int PROGRESS_DIALOG = 1;
	private final int ALERT_DIALOG = 2;
	private final int MENU_ABOUT = 3;
	private final int MENU_HELP = 4;
	private final int MENU_WIDGET = 5;
	/**
	 * Index of the category whose data the list shows; set only after a category load completes,
	 * and read by refresh to reload that same category.
	 */
	int buttonPosition = 0;
	/**
	 * Read from the singleton when the activity object is constructed, before onCreate runs; every
	 * colour string taken from it goes through Color.parseColor, so each must be a valid colour
	 * string.
	 */
	final AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		buttonHorizontalView = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewButton);
		headerLinearLayout = (LinearLayout) findViewById(R.id.headerLayout);
		bodyLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutBody);
		refreshImageButton = (ImageButton) findViewById(R.id.imageButtonRefresh);
		searchImageButton = (ImageButton) findViewById(R.id.imageButtonSearch);
		startSearchImageButton = (ImageButton) findViewById(R.id.imageButtonSearchStart);
		buttonLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutButton);
		menuImageButton = (ImageButton) findViewById(R.id.imageButtonMenu);
		aboutLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutAbout);
		helpLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutHelp);
		sideButtonLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutSideButton);
		facebookLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutFacebook);
		twitterLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutTwitter);
		widgetLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutWidget);
		searchLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutSearch);
		backSearchImageButton = (ImageButton) findViewById(R.id.imageButtonBackSearch);
		searchEditText = (EditText) findViewById(R.id.editTextSearch);
		banerWebView = (WebView) findViewById(R.id.webViewBaner);
		banerLayout = (FrameLayout) findViewById(R.id.frameLayoutBaner);

		// A setting equal to a single space hides its side-menu entry; any other value, including
		// an empty string, leaves the entry shown.
		if (SettingsContainer.getInstance().getAbout()
				.equalsIgnoreCase(" ")) {
			aboutLinearLayout.setVisibility(View.GONE);
		}

		if (SettingsContainer.getInstance().getHelp().equalsIgnoreCase(" "))
			helpLinearLayout.setVisibility(View.GONE);

		if (SettingsContainer.getInstance().getFacebook()
				.equalsIgnoreCase(" "))
			facebookLinearLayout.setVisibility(View.GONE);
		if (SettingsContainer.getInstance().getTwitter()
				.equalsIgnoreCase(" "))
			twitterLinearLayout.setVisibility(View.GONE);

		widgetLinearLayout.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.list);
		txtApplicationName = (TextView) findViewById(R.id.textViewApplicationName);
		txtApplicationName.setText(R.string.app_name);
		// The first category is shown on start, so the category list and the data list must each
		// have at least one entry or get(0) throws.
		loadListView(this, 0, listView);
		// Both gradient stops use the same colour, so this is a solid rounded background that
		// marks the selected button; one instance is shared by whichever button is selected.
		final GradientDrawable gdButtonSelectedCorners = new GradientDrawable(
				Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getButtonBackgroundColorOnClick()),
						Color.parseColor(pomColor.getButtonBackgroundColorOnClick()) });
		gdButtonSelectedCorners.setCornerRadius(5);
		// Each category gets a button whose view id is its index, e.g. the third category gets id
		// 2; the recolour loop and the findViewById(0) calls depend on ids matching positions. The
		// refresh, menu, search and side-entry listeners are also set inside this loop, so each
		// pass replaces the previous one, and none are set when the category list is empty.
		for (int i = 0; i < ConfigDataContainer.getInstance()
				.getListCategory().size(); i++) {
			Button pomButton = new Button(this);
			pomButton.setId(i);
			pomButton.setText(ConfigDataContainer.getInstance()
					.getListCategory().get(i).getName());
			// Alpha 00 makes the unselected background fully transparent.
			pomButton.setBackgroundColor(Color.parseColor("#00ffffff"));
			pomButton.setTextColor(Color.parseColor(pomColor.getButtonTextColor()));
			pomButton.setTextSize(Float.valueOf(pomColor.getButtonTextSize()));
			// An empty shadow colour means no shadow, which also keeps an empty string away from
			// parseColor.
			if (!pomColor.getButtonTextShadow().equalsIgnoreCase("")){
				pomButton.setShadowLayer(1, 1, 1, Color.parseColor(pomColor.getButtonTextShadow()));
			
			}
			// Final copy of the index, captured by the listener, handler and thread below.
			final int j = i;
			pomButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					// Created on the main thread inside onClick, so handleMessage runs there; that
					// is where the tab position, the adapter and buttonPosition change, only after
					// the worker has finished loading.
					final Handler handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							ConfigDataContainer.getInstance()
									.setActiveTabPosition(j);
							loadListView(view.getContext(), j, listView);
							buttonPosition = j;
							super.handleMessage(msg);
						}
					};
					final Thread progressThread = new Thread(new Runnable() {
						@Override
						public void run() {
							// Exceptions from the load are swallowed, so the list is still rebound
							// from whatever DataContainer holds for this index.
							try {
								LoadData.loadSingleData(
										ConfigDataContainer.getInstance()
												.getListCategory(), j);
							} catch (Exception e) {
							} finally {
								// Unlike dismissDialog, removeDialog does not throw once the
								// screen is destroyed.
								removeDialog(PROGRESS_DIALOG);
								handler.sendEmptyMessage(0);
							}
						}
					});
					// The highlight moves at once, before the online check, so when offline the
					// tapped button shows as selected while the list and buttonPosition stay on
					// the old category.
					for (int i = 0; i < ConfigDataContainer.getInstance()
							.getListCategory().size(); i++) {
						if (i == j) {
							((Button) buttonLinearLayout.findViewById(i))
									.setBackgroundDrawable(gdButtonSelectedCorners);
							((Button) buttonLinearLayout.findViewById(i)).setTextColor(Color.parseColor(pomColor.getButtonTextColorOnClick()));
						} else {
							((Button) buttonLinearLayout.findViewById(i))
									.setBackgroundColor(Color
											.parseColor("#00ffffff"));
							((Button) buttonLinearLayout.findViewById(i)).setTextColor(Color.parseColor(pomColor.getButtonTextColor()));
							((Button) buttonLinearLayout.findViewById(i)).setTextSize(Float.valueOf(pomColor.getButtonTextSize()));
							if (!pomColor.getButtonTextShadow().equalsIgnoreCase("")){
								((Button) buttonLinearLayout.findViewById(i)).setShadowLayer(1, 1, 1, Color.parseColor(pomColor.getButtonTextShadow()));
								}
						}
					}
					// Offline shows the alert dialog instead of loading; the worker thread is
					// built but never started in that case.
					if (AppInternetStatus.getInstance(view.getContext()).isOnline(
							view.getContext())) {
						// The dialog is shown before the thread starts, so the thread's
						// removeDialog has a dialog to remove.
						showDialog(PROGRESS_DIALOG);
						progressThread.start();
					} else {
						showDialog(ALERT_DIALOG);
					}
				}
			});
			// Reloads the category at buttonPosition; unlike the category buttons, it starts
			// without checking connectivity.
			refreshImageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View view) {
					final Handler handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							loadListView(view.getContext(), buttonPosition,
									listView);
							super.handleMessage(msg);
						}
					};
					final Thread progressThread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// buttonPosition is read here on the worker thread; it changes
								// only in the category handler, which runs on the main thread.
								LoadData
										.loadRefreshData(ConfigDataContainer
												.getInstance()
												.getListCategory(),
												buttonPosition);
							} catch (Exception e) {
							} finally {
								// Unlike dismissDialog, removeDialog does not throw once the
								// screen is destroyed.
								removeDialog(PROGRESS_DIALOG);
								handler.sendEmptyMessage(0);
							}
						}
					});
					showDialog(PROGRESS_DIALOG);
					progressThread.start();
				}
			});
			aboutLinearLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showDialog(MENU_ABOUT);
					sideButtonLinearLayout.setVisibility(View.GONE);
				}
			});
			helpLinearLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showDialog(MENU_HELP);
					sideButtonLinearLayout.setVisibility(View.GONE);
				}
			});
			facebookLinearLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The thread leaves the progress dialog up while the app or browser opens,
					// then dismisses it and finishes this activity whatever the outcome.
					final Thread welcomeThread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// Falls back to the web profile when the Facebook app is missing
								try {
									// getPackageInfo throws when the package is not installed,
									// which sends control to the inner catch.
									v
											.getContext()
											.getPackageManager()
											.getPackageInfo("com.facebook.katana",
													0);
									v.getContext()
											.startActivity(
													new Intent(
															Intent.ACTION_VIEW,
															Uri.parse("fb://profile/"
																	+ SettingsContainer
																			.getInstance()
																			.getFacebook())));
								} catch (Exception e) {
									v.getContext()
											.startActivity(
													new Intent(
															Intent.ACTION_VIEW,
															Uri.parse("http://www.facebook.com/"
																	+ SettingsContainer
																			.getInstance()
																			.getFacebook())));
								}
							} catch (Exception e) {
							} finally {
								progressDialog.dismiss();
								MainPageActivity.this.finish();
							}
						}
					});
					// Assigned before the thread starts, so the thread's dismiss in finally finds
					// this dialog in the field.
					progressDialog = ProgressDialog.show(MainPageActivity.this,
							"", "U\u010ditavanje...");
					welcomeThread.start();
					sideButtonLinearLayout.setVisibility(View.GONE);
				}
			});
			twitterLinearLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					final Thread welcomeThread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// If launching the mobile web address throws, the raw Twitter
								// setting is tried on its own as a full URI.
								try {
									v.getContext()
											.startActivity(
													new Intent(
															Intent.ACTION_VIEW,
															Uri.parse("http://mobile.twitter.com/#!/"
																	+ SettingsContainer
																			.getInstance()
																			.getTwitter())));
								} catch (Exception e) {
									v.getContext()
											.startActivity(
													new Intent(
															Intent.ACTION_VIEW,
															Uri.parse(SettingsContainer
																	.getInstance()
																	.getTwitter())));
								}
							} catch (Exception e) {
							} finally {
								progressDialog.dismiss();
								MainPageActivity.this.finish();
							}
						}
					});
					progressDialog = ProgressDialog.show(MainPageActivity.this,
							"", "U\u010ditavanje...");
					welcomeThread.start();
					sideButtonLinearLayout.setVisibility(View.GONE);
				}
			});
			menuImageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Toggles the side panel; choosing any side entry also hides it again.
					if (sideButtonLinearLayout.getVisibility() == View.GONE)
						sideButtonLinearLayout.setVisibility(View.VISIBLE);
					else
						sideButtonLinearLayout.setVisibility(View.GONE);
				}
			});
			searchImageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Only opens the search bar; it closes through the back button or after a
					// search is started.
					if (searchLinearLayout.getVisibility() == View.GONE)
						searchLinearLayout.setVisibility(View.VISIBLE);
				}
			});
			startSearchImageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// A search starts only when the bar is open and the text is non-empty; the
					// category searched is the active tab position, sent as a string under
					// "listposition".
					if (searchLinearLayout.getVisibility() == View.VISIBLE
							&& !searchEditText.getText().toString()
									.equalsIgnoreCase("")) {
						Intent searhIntent = new Intent(view.getContext(),
								SearchActivity.class);
						searhIntent.putExtra("text", searchEditText.getText()
								.toString());
						searhIntent.putExtra("listposition", Integer
								.toString(ConfigDataContainer.getInstance()
										.getActiveTabPosition()));
						MainPageActivity.this.startActivity(searhIntent);
						// After the launch the bar is closed, the text is cleared and the keyboard
						// is hidden, so returning shows the normal header.
						searchLinearLayout.setVisibility(View.GONE);
						searchEditText.setText("");
						InputMethodManager imm = (InputMethodManager) MainPageActivity.this
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								searchEditText.getWindowToken(), 0);
					}
				}
			});
			backSearchImageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (searchLinearLayout.getVisibility() == View.VISIBLE) {
						searchLinearLayout.setVisibility(View.GONE);
						searchEditText.setText("");
						InputMethodManager imm = (InputMethodManager) MainPageActivity.this
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								searchEditText.getWindowToken(), 0);
					}
				}
			});
			widgetLinearLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					sideButtonLinearLayout.setVisibility(View.GONE);
					showDialog(MENU_WIDGET);
				}
			});

			// Each pass reapplies the selected style to button 0, so after the loop the first
			// category is highlighted, matching the list loaded at position 0.
			buttonLinearLayout.addView(pomButton);
			((Button) buttonLinearLayout.findViewById(0))
					.setBackgroundDrawable(gdButtonSelectedCorners);
			((Button) buttonLinearLayout.findViewById(0)).setTextColor(Color.parseColor(pomColor.getButtonTextColorOnClick()));
		}
		GradientDrawable gdHeader = new GradientDrawable(
				Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getHeaderLayoutColorTop()),
						Color.parseColor(pomColor.getHeaderLayoutColorBottom()) });
		headerLinearLayout.setBackgroundDrawable(gdHeader);
		// A second drawable with the same colours is built for the search bar instead of reusing
		// the header's instance.
		GradientDrawable gdHeaderSearch = new GradientDrawable(
				Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getHeaderLayoutColorTop()),
						Color.parseColor(pomColor.getHeaderLayoutColorBottom()) });
		searchLinearLayout.setBackgroundDrawable(gdHeaderSearch);
		txtApplicationName.setTextColor(Color.parseColor(pomColor.getHeaderTextColor()));
		txtApplicationName.setTextSize(Float.valueOf(pomColor.getHeaderTextSize()));
		if (!pomColor.getHeaderTextShadowColor().equalsIgnoreCase("")){
		txtApplicationName.setShadowLayer(1, 2, 2, Color.parseColor(pomColor.getHeaderTextShadowColor()));
		}
		GradientDrawable gdButton = new GradientDrawable(
				Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getButtonLayoutColorTop()),
						Color.parseColor(pomColor.getButtonLayoutColorBottom()) });
		buttonHorizontalView.setBackgroundDrawable(gdButton);
		
		GradientDrawable gdBody = new GradientDrawable(
				Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getBodyBackgroundColorTop()),
						Color
								.parseColor(pomColor
										.getBodyBackgroundColorBottom()) });
		bodyLinearLayout.setBackgroundDrawable(gdBody);
		// The list divider uses the header's bottom colour and is 2 pixels tall.
		ColorDrawable gdDivider = new ColorDrawable(Color.parseColor(pomColor.getHeaderLayoutColorBottom()));
		listView.setDivider(gdDivider);
		listView.setDividerHeight(2);
		// The side panel reverses the button row's gradient, with the bottom colour on top, and
		// has rounded corners.
		GradientDrawable gdSideButton = new GradientDrawable(
				Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(pomColor.getButtonLayoutColorBottom()),
						Color.parseColor(pomColor.getButtonLayoutColorTop()) });
		gdSideButton.setCornerRadius(10f);
		sideButtonLinearLayout.setBackgroundDrawable(gdSideButton);
	}

	@Override
	protected void onDestroy() {
		// Resetting the active tab to 0 keeps the singleton in step with the next instance, which
		// loads and highlights the first category on start.
		ConfigDataContainer.getInstance().setActiveTabPosition(0);
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only PROGRESS_DIALOG returns a dialog for the activity to manage; the other cases show
		// their own AlertDialog and return null, so nothing is cached and each showDialog call
		// with those ids builds a fresh dialog.
		Dialog result;
		switch (id) {
		case PROGRESS_DIALOG:
			progressDialog = new ProgressDialog(this);
			Resources res = getResources();
			progressDialog.setMessage(res.getString(R.string.loading));
			result = progressDialog;
			break;
		case ALERT_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.start_dialog_string).setCancelable(
					false).setPositiveButton(R.string.positive_internet_button,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// The positive button restarts this screen as a retry, finishing the
							// current instance first; the negative button only closes it.
							MainPageActivity.this.finish();
							MainPageActivity.this.startActivity(new Intent(
									MainPageActivity.this,
									MainPageActivity.class));
						}
					}).setNegativeButton(R.string.negative_internet_button,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							MainPageActivity.this.finish();
						}
					});
			AlertDialog alert = builder.create();
			alert.setIcon(R.drawable.account_offline_overlay);
			alert.setTitle(R.string.error);
			alert.show();
			result = null;
			break;
		case MENU_WIDGET:
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			LayoutInflater inflaterHelp3 = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layoutHelp3 = inflaterHelp3.inflate(R.layout.dialog_widget,
					(ViewGroup) findViewById(R.id.layout_root_widget));			
			GradientDrawable gdHeader = new GradientDrawable(
					Orientation.TOP_BOTTOM, new int[] {
							Color.parseColor(pomColor.getHeaderLayoutColorTop()),
							Color.parseColor(pomColor.getHeaderLayoutColorBottom()) });
			layoutHelp3.setBackgroundDrawable(gdHeader);
			builder3.setView(layoutHelp3);
			// Both buttons have empty handlers, so either one only closes the dialog, and
			// setCancelable(false) stops the back key from closing it.
			builder3.setCancelable(false).setNegativeButton(
					R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			builder3.setCancelable(false).setPositiveButton(
					R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			AlertDialog alert3 = builder3.create();
			alert3.setIcon(R.drawable.widget_light);
			alert3.setTitle(R.string.widget);
			alert3.show();
			result = null;
			break;
		case MENU_ABOUT:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			LayoutInflater inflaterHelp2 = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layoutHelp2 = inflaterHelp2.inflate(R.layout.dialog_about,
					(ViewGroup) findViewById(R.id.layout_root_widget));
			GradientDrawable gdHeader2 = new GradientDrawable(
					Orientation.TOP_BOTTOM, new int[] {
							Color.parseColor(pomColor.getHeaderLayoutColorTop()),
							Color.parseColor(pomColor.getHeaderLayoutColorBottom()) });
			layoutHelp2.setBackgroundDrawable(gdHeader2);
			builder2.setView(layoutHelp2);
			builder2.setCancelable(false).setNegativeButton(
					"OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			AlertDialog alert2 = builder2.create();
			alert2.setIcon(R.drawable.about_light);
			alert2.setTitle("O nama");
			alert2.show();
			// The text view is looked up after show(), because the dialog's content is in place
			// only once it has been shown; the About text from settings then fills it.
			TextView txt = (TextView) alert2.findViewById(R.id.textViewText);
			txt.setText(SettingsContainer.getInstance().getAbout());
			txt.setTextColor(Color.parseColor(pomColor.getHeaderTextColor()));
			result = null;
			break;
		case MENU_HELP:
			AlertDialog.Builder builderHelp = new AlertDialog.Builder(this);
			LayoutInflater inflaterHelpHelp = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layoutHelpHelp = inflaterHelpHelp.inflate(R.layout.dialog_help,
					(ViewGroup) findViewById(R.id.layout_root_widget));
			GradientDrawable gdHeaderHelp = new GradientDrawable(
					Orientation.TOP_BOTTOM, new int[] {
							Color.parseColor(pomColor.getHeaderLayoutColorTop()),
							Color.parseColor(pomColor.getHeaderLayoutColorBottom()) });
			layoutHelpHelp.setBackgroundDrawable(gdHeaderHelp);
			builderHelp.setView(layoutHelpHelp);
			builderHelp.setCancelable(false).setNegativeButton(
					"OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			AlertDialog alertHelp = builderHelp.create();
			alertHelp.setIcon(R.drawable.help_light);
			alertHelp.setTitle("Pomo\u0107");
			alertHelp.show();
			// The same order as About: show first, then find the view and set the Help text from
			// settings.
			TextView txtHelp = (TextView) alertHelp.findViewById(R.id.textViewText);
			txtHelp.setText(SettingsContainer.getInstance().getHelp());
			txtHelp.setTextColor(Color.parseColor(pomColor.getHeaderTextColor()));
		// MENU_HELP has no break and falls through to here, which sets result to null like the
		// other dialogs that show themselves.
		default:
			result = null;
		}
		return result;
	}

	/**
	 * Dismisses a dialog by id and rebinds the list to the given category; dismissDialog requires
	 * that a dialog with this id was shown through showDialog.
	 */
	public void onDeleteDialog(int id, int position, ListView listView) {
		dismissDialog(id);
		loadListView(this, position, listView);
	}

	/**
	 * The position indexes two parallel lists, the category config and its loaded data, e.g.
	 * position 1 pairs the second category with the second data list, so both must have that
	 * index. Each call replaces the adapter with a new one.
	 */
	public void loadListView(Context context, int position, ListView listView) {
		listView
				.setAdapter(AdapterLoader.loadAdapter(
						context,
						ConfigDataContainer.getInstance().getListCategory()
								.get(position), DataContainer.getInstance()
								.getDataList().get(position)));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// When a bottom banner image is present, the banner frame is hidden; otherwise the WebView
		// runs an ad script, which needs JavaScript enabled. This runs on every resume, so the ad
		// HTML is reloaded each time.
		if (BanerContainer.getInstance().getBanerBottomImage() != null) {
			banerLayout.setVisibility(View.GONE);
		} else {
			banerWebView.getSettings().setJavaScriptEnabled(true);
			String html = "<html><head></head><body><script type='text/javascript'>google_ad_client = 'ca-pub-0000000000000000';google_ad_slot = '0000000000';google_ad_width = 320;google_ad_height = 50;</script><script type='text/javascript'src='http://pagead2.googlesyndication.com/pagead/show_ads.js'></script></body></html>";
			banerWebView.loadData(html, "text/html", "UTF-8");
		}
	}
}
