/*
 * Drives a large home-screen widget that shows one fetched news item at a time. updateAppWidget
 * fetches the list on a background thread, stores it in DataContainer and hands it to
 * updateAppWidgetState. That method shows a progress bar, then on a second thread draws the item
 * at the static position, wires the click intents and hides the bar. onReceive turns left and
 * right button broadcasts into a wrapped change of position followed by a redraw from the stored
 * list. Refresh and update actions go back through onUpdate and fetch again.
 */
package cms.main.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import cms.main.constant.Constant;
import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.DataContainer;
import cms.main.pages.PreviewSimpleNews;
import cms.main.parser.ParseImage;
import cms.main.parser.ParserDataSimpleNews;

import java.util.List;

import solnotec.android.main.R;

public class WidgetProviderLarge extends AppWidgetProvider {

	/**
	 * These action strings route clicks and refreshes back to onReceive, and MY_WIDGET_UPDATE is
	 * also set on the intent that opens PreviewSimpleNews.
	 */
	public static String MY_WIDGET_UPDATE = "com.android.ues.main.widget.Update.large";
	public static String REFRESH_ACTION ="com.android.ues.main.widget.REFRESH.large";
	public static String ACTION_WIDGET_RECEIVER ="com.android.ues.main.widget.ActionReceiver.large";
	public static String ACTION_RIGHT_RECEIVER = "com.android.ues.main.widget.RightReceiver.large";
	public static String ACTION_LEFT_RECEIVER = "com.android.ues.main.widget.LeftReceiver.large";
	/**
	 * Index of the shown item, shared by every large widget. The wraps in onReceive keep it within
	 * 0–4, which matches the five indicator views and the count of 5 in the fetch URL.
	 */
	static int position =0; 

	/**
	 * Set from DataContainer where onReceive reads it; onUpdate passes it on as it is and
	 * updateAppWidget ignores it.
	 */
	private List<Message> messages;
	/**
	 * Set to 99 before each fetch and appended as tabid to the link opened by a click on the
	 * title, image or description.
	 */
	private static String tabId;
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		// Perform this loop procedure for each App Widget that belongs to this
		// provider
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			// Each widget id starts its own fetch thread, so N placed widgets fetch the list N
			// times.
			updateAppWidget(context, appWidgetManager, appWidgetId, messages);
		}
	}
	
	/**
	 * Redraws every given widget from the list already in DataContainer without fetching again,
	 * and the arrow clicks and the widget-receiver action use it.
	 */
	public void onUpdateNewsState(Context context,
			AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		// Perform this loop procedure for each App Widget that belongs to this
		// provider
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			updateAppWidgetState(context, appWidgetManager, appWidgetId, DataContainer.getInstance().getWidgetList());
		}
	}
	/**
	 * The list must hold at least position + 1 items. A shorter or null list makes get throw, the
	 * catch swallows it, and the widget keeps the bare layout with the progress bar hidden by the
	 * finally block.
	 */
	static void updateAppWidgetState(final Context context,
			final AppWidgetManager appWidgetManager, final int appWidgetId, final List<Message> messages) {

		final Thread refreshThread = new Thread() {

			@Override
			public void run() {
				try {
					super.run();
					RemoteViews views;
					try {


						views = new RemoteViews(context.getPackageName(),
								R.layout.widget_layout_large);


						Intent intentRight = new Intent(context,
								WidgetProviderLarge.class);
						Intent intentLeft = new Intent(context,
								WidgetProviderLarge.class);
						Intent intentTitle = new Intent(context,
								PreviewSimpleNews.class);
						Intent intentRefresh = new Intent(context,
								WidgetProviderLarge.class);
						
						intentRight.setAction(ACTION_RIGHT_RECEIVER);
						intentRight.putExtra("position", "RIGHT");
						
						intentLeft.setAction(ACTION_LEFT_RECEIVER);
						intentLeft.putExtra("position", "LEFT");
						
						
						intentTitle.setAction(MY_WIDGET_UPDATE);
						// Opens the current item: with position 2 and tabId 99, the link ends in
						// the third item's id followed by &tabid=99.
						intentTitle.putExtra("link",Constant.MAIN_URL + Constant.getTypeList().get(0) + "/open?sec_key="+Constant.SEC_KEY+"&id="+ messages.get(position).getId()+"&tabid="+tabId);
						intentTitle.putExtra("tabname", context.getResources().getString(R.string.widget_large));
						intentRefresh.setAction(REFRESH_ACTION);

						// All three broadcasts use request code 0, but their distinct actions keep
						// their PendingIntents apart.
						PendingIntent pendingIntentRight = PendingIntent
								.getBroadcast(context, 0, intentRight, 0);
						PendingIntent pendingIntentLeft = PendingIntent
								.getBroadcast(context, 0, intentLeft, 0);
						// FLAG_UPDATE_CURRENT replaces the extras of an existing matching
						// PendingIntent, so the link follows the item now shown and not the one
						// from the first draw.
						PendingIntent pendingIntentTitle = PendingIntent
								.getActivity(context, 0, intentTitle,
										PendingIntent.FLAG_UPDATE_CURRENT);
						PendingIntent pendingIntentRefresh = PendingIntent
								.getBroadcast(context, 0, intentRefresh, 0);

						// Header text colors come from the app color set. A malformed color string
						// throws and is swallowed by the catch below, which skips the whole
						// redraw.
						AppColor pomColor = AppColorsContainer.getInstance()
								.getAppcolor();
						views.setTextColor(
								R.id.textViewTitle,
								Color.parseColor(pomColor
										.getHeaderTextColor()));
						views.setTextColor(
								R.id.textViewApplicationName,
								Color.parseColor(pomColor.getHeaderTextColor()));
						views.setOnClickPendingIntent(R.id.textViewTitle,
								pendingIntentTitle);
						views.setOnClickPendingIntent(R.id.textViewDescription,
								pendingIntentTitle);
						views.setOnClickPendingIntent(R.id.imageView,
								pendingIntentTitle);
						views.setOnClickPendingIntent(R.id.imageButtonWidgetLeft, pendingIntentLeft);
						views.setOnClickPendingIntent(R.id.imageButtonWidgetRight, pendingIntentRight);
						views.setOnClickPendingIntent(R.id.imageButtonRefresh,
								pendingIntentRefresh);
						views.setTextViewText(R.id.textViewTitle,
								messages.get(position).getTitle());
						ParseImage parserImage = new ParseImage(
								messages.get(position).getImage(), context);
						Bitmap image = parserImage.image;
						views.setImageViewBitmap(R.id.imageView, image);
						// Descriptions over 70 characters are cut to their first 70 plus "...", so
						// a 100-character text shows as 73 characters and one of exactly 70 is
						// shown whole.
						if (messages.get(position).getDescription().length() > 70) {
							views.setTextViewText(
									R.id.textViewDescription,
									messages.get(position).getDescription().subSequence(0, 70) + "...");
						} else {
							views.setTextViewText(
									R.id.textViewDescription,
									messages.get(position).getDescription());
						}
						
						// Only the indicator view that matches position is made visible, and since
						// position stays within 0–4, one case always applies.
						switch (position) {
						case 0: 
							
							views.setViewVisibility(R.id.one, View.VISIBLE);
							views.setViewVisibility(R.id.two, View.INVISIBLE);
							views.setViewVisibility(R.id.three, View.INVISIBLE);
							views.setViewVisibility(R.id.four, View.INVISIBLE);
    						views.setViewVisibility(R.id.five, View.INVISIBLE);
							break;
						case 1: 
							views.setViewVisibility(R.id.one, View.INVISIBLE);
							views.setViewVisibility(R.id.two, View.VISIBLE);
							views.setViewVisibility(R.id.three, View.INVISIBLE);
							views.setViewVisibility(R.id.four, View.INVISIBLE);
    						views.setViewVisibility(R.id.five, View.INVISIBLE);
							break;
							
						case 2: 
							views.setViewVisibility(R.id.one, View.INVISIBLE);
							views.setViewVisibility(R.id.two, View.INVISIBLE);
							views.setViewVisibility(R.id.three, View.VISIBLE);
							views.setViewVisibility(R.id.four, View.INVISIBLE);
    						views.setViewVisibility(R.id.five, View.INVISIBLE);
    						break;
						case 3:
							views.setViewVisibility(R.id.one, View.INVISIBLE);
							views.setViewVisibility(R.id.two, View.INVISIBLE);
							views.setViewVisibility(R.id.three, View.INVISIBLE);
							views.setViewVisibility(R.id.four, View.VISIBLE);
    						views.setViewVisibility(R.id.five, View.INVISIBLE);
							break;
						case 4:
							views.setViewVisibility(R.id.one, View.INVISIBLE);
							views.setViewVisibility(R.id.two, View.INVISIBLE);
							views.setViewVisibility(R.id.three, View.INVISIBLE);
							views.setViewVisibility(R.id.four, View.INVISIBLE);
    						views.setViewVisibility(R.id.five, View.VISIBLE);
							break;
						}
						// This full update replaces the layout shown by the progress-bar update
						// that was made before the thread started.
						appWidgetManager.updateAppWidget(appWidgetId, views);
					} catch (Throwable th) {

					}

				} catch (Exception e) {

				} finally {
					// Runs whether drawing succeeded or not, and the partial update hides only the
					// progress bar while keeping the content set above.
					RemoteViews views = new RemoteViews(
							context.getPackageName(),
							R.layout.widget_layout_large);
					views.setViewVisibility(R.id.progressBarWidget,
							View.INVISIBLE);
					appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
				}
			}
		};

		// The progress bar is shown with a full update before the thread starts, so this update
		// cannot overwrite the thread's later one.
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_layout_large);
		views.setViewVisibility(R.id.progressBarWidget, View.VISIBLE);
		appWidgetManager.updateAppWidget(appWidgetId, views);
		refreshThread.start();

	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Lets AppWidgetProvider dispatch standard widget broadcasts, such as an update, to
		// onUpdate before the custom actions are checked.
		super.onReceive(context, intent);
		if (MY_WIDGET_UPDATE.equals(intent.getAction())) {
			Bundle extras = intent.getExtras();
			// This action acts only when extras are present, and a broadcast without any is
			// ignored.
			if (extras != null) {
				AppWidgetManager appWidgetManager = AppWidgetManager
						.getInstance(context);
				ComponentName thisAppWidget = new ComponentName(
						context.getPackageName(),
						WidgetProviderLarge.class.getName());
				int[] appWidgetIds = appWidgetManager
						.getAppWidgetIds(thisAppWidget);
				onUpdate(context, appWidgetManager, appWidgetIds);
			}

		}
		
		else if (intent.getAction().equals(ACTION_RIGHT_RECEIVER))
		{
			// Moves forward and wraps, so 3 becomes 4 and 4 becomes 0.
			if (position < 4) {
				position= (position + 1);
			}else {
				position = 0;
			}
			Bundle extras = intent.getExtras();
			// The arrow intents always carry the position extra, so clicks from the widget pass
			// this check, and the redraw uses the stored list without fetching.
			if (extras != null){
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				ComponentName thisAppWidget = new ComponentName(context.getPackageName(), WidgetProviderLarge.class.getName());
				int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
				onUpdateNewsState(context, appWidgetManager, appWidgetIds);
			}
		}
		else {
			if (intent.getAction().equals(ACTION_LEFT_RECEIVER))
			{
				// Moves back and wraps, so 1 becomes 0 and 0 becomes 4.
				if (position > 0) {
					position= (position - 1);
				}else {
					position = 4;
				}
				Bundle extras = intent.getExtras();
				if (extras != null){
					AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
					ComponentName thisAppWidget = new ComponentName(context.getPackageName(), WidgetProviderLarge.class.getName());
					int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
					onUpdateNewsState(context, appWidgetManager, appWidgetIds);
				}
			}
			else if (intent.getAction().equals(ACTION_WIDGET_RECEIVER)) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					AppWidgetManager appWidgetManager = AppWidgetManager
							.getInstance(context);
					ComponentName thisAppWidget = new ComponentName(
							context.getPackageName(),
							WidgetProviderLarge.class.getName());
					int[] appWidgetIds = appWidgetManager
							.getAppWidgetIds(thisAppWidget);
					// Reads the stored list into the instance field and copies the current item's
					// link and title into the received intent before redrawing.
					messages = DataContainer.getInstance().getWidgetList();
					intent.putExtra("link", messages.get(position).getLink());
					intent.putExtra("title", messages.get(position).getTitle());
					onUpdateNewsState(context, appWidgetManager, appWidgetIds);
				}

			} else if (intent.getAction().equals(REFRESH_ACTION)) {
				// Fetches again and redraws, as an update does.
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(
						context.getPackageName(), WidgetProviderLarge.class.getName())));
			}
			super.onReceive(context, intent);
		}

	}

	/**
	 * Fetches the news list and then draws it for one widget id. Nothing is drawn if the fetch or
	 * the parse throws, since the catch swallows the exception.
	 */
	static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
			int appWidgetId, List<Message> messages ) {

		// The fetch is network work, which the main thread that delivers the broadcasts
		// may not do.
		new Thread() {
			@Override
			public void run() {
				try {

					String link;
					// With readAgain false, the defaults from widget_preference are written only
					// the first time this runs.
					PreferenceManager.setDefaultValues(context, R.xml.widget_preference,
							false);
					PreferenceManager.getDefaultSharedPreferences(context);
			
					 // Requests five items from tab 99, and the count matches the five positions
					 // that the arrows cycle through.
					 link =
							 "http://www.newsportal.example" +
					 "/" + "razvoj" + "/" + "service" + "/" + "simplenewsdetail" + "?" + "sec_key" +
					 "=" + "YOUR_SEC_KEY" + "&" + "count" + "=" + "5" + "&" + "tabid" + "=" + "99";
			 
					 tabId = "99";
			 
					 // The list is stored before drawing so that arrow clicks, which redraw from
					 // DataContainer, use this same list.
					 DataContainer.getInstance().setWidgetList(ParserDataSimpleNews.parse(link));
			
					// Runs on this fetch thread, and updateAppWidgetState then shows the progress
					// bar and starts a second thread for the drawing.
					updateAppWidgetState(context, appWidgetManager, appWidgetId, DataContainer.getInstance().getWidgetList());
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
