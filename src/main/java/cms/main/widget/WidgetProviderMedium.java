/*
 * Drives a home-screen news widget that shows one item at a time from a fetched list, with left,
 * right and refresh buttons and a tap target that opens the item. An update or refresh starts a
 * background thread that parses a fixed feed into DataContainer and then calls
 * updateAppWidgetState. That method shows the progress bar, draws the item at the static position
 * on another thread, and finally hides the progress bar. Left and right only move position within
 * 0 to 4 and redraw from the list already in DataContainer, so a fetch must first have stored at
 * least position + 1 items.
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

public class WidgetProviderMedium extends AppWidgetProvider {
 
	/**
	 * Custom actions set on the intents that updateAppWidgetState builds and compared in onReceive
	 * to choose a branch.
	 */
	public static String MY_WIDGET_UPDATE = "com.android.ues.main.widget.Update.medium";
	public static String REFRESH_ACTION = "com.android.ues.main.widget.REFRESH.medium";
	public static String ACTION_WIDGET_RECEIVER = "com.android.ues.main.widget.ActionReceiver.medium";
	public static String ACTION_RIGHT_RECEIVER = "com.android.ues.main.widget.RightReceiver.medium";
	public static String ACTION_LEFT_RECEIVER = "com.android.ues.main.widget.LeftReceiver.medium";

	/**
	 * Index of the shown item and of the lit indicator, kept in 0 to 4 by the wrap-around in
	 * onReceive. It is static, so it survives between broadcasts and is shared by every widget of
	 * this provider.
	 */
	static int position = 0;
	/**
	 * Written by the fetch thread before each parse and appended to the link that a title tap
	 * opens; before any fetch it is null, and concatenation turns it into the text null.
	 */
	private static String tabId;
	/**
	 * Set from DataContainer where onReceive reads it; onUpdate passes it on, and updateAppWidget
	 * reads the refreshed list from DataContainer instead.
	 */
	private List<Message> messages;

	/**
	 * Each widget id gets its own fetch thread, so three placed widgets cause three parses of the
	 * same feed; an empty id array does nothing.
	 */
	@Override
	public void onUpdate(final Context context,
			final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			updateAppWidget(context, appWidgetManager, appWidgetId, messages);
		}
	}

	/**
	 * Redraws every widget id from the list already held in DataContainer, without fetching;
	 * onReceive uses it after the selection moves.
	 */
	public void onUpdateNewsState(final Context context,
			final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			updateAppWidgetState(context, appWidgetManager, appWidgetId, DataContainer.getInstance().getWidgetList());
		}

	}

	/**
	 * Shows the progress bar at once on the calling thread, then builds the full view for the item
	 * at position on a new thread. Any Throwable while building is swallowed, for example an index
	 * past the list's end or a color string Color.parseColor rejects; the finally block still
	 * hides the progress bar.
	 */
	static void updateAppWidgetState(final Context context,
			final AppWidgetManager appWidgetManager, final int appWidgetId,
			final List<Message> messages) {
		Thread threadRefresh = new Thread() {
			@Override
			public void run() {
				try {
					super.run();
					try {
						RemoteViews views = new RemoteViews(
								context.getPackageName(),
								R.layout.widget_layout_medium);
						Intent intentRight = new Intent(context,
								WidgetProviderMedium.class);
						Intent intentLeft = new Intent(context,
								WidgetProviderMedium.class);
						Intent intentTitle = new Intent(context,
								PreviewSimpleNews.class);
						Intent intentRefresh = new Intent(context,
								WidgetProviderMedium.class);

						// The position extra is not read in onReceive, but it gives the broadcast
						// a non-null extras bundle, which onReceive requires before it redraws
						// after a move.
						intentRight.setAction(ACTION_RIGHT_RECEIVER);
						intentRight.putExtra("position", "RIGHT");

						intentLeft.setAction(ACTION_LEFT_RECEIVER);
						intentLeft.putExtra("position", "LEFT");

						// The title intent targets PreviewSimpleNews and carries the selected
						// item's id and the current tabId in its link.
						intentTitle.setAction(MY_WIDGET_UPDATE);
						intentTitle.putExtra("link", Constant.MAIN_URL
								+ Constant.getTypeList().get(0) + "/open?sec_key="
								+ Constant.SEC_KEY + "&id=" + messages.get(position).getId()
								+ "&tabid=" + tabId);
						intentTitle.putExtra("tabname",
								context.getResources().getString(
										R.string.widget_medium));

						intentRefresh.setAction(REFRESH_ACTION);

						// Right, left and refresh share request code 0 and flags 0; their distinct
						// actions make the system treat them as separate PendingIntents.
						PendingIntent pendingIntentRight = PendingIntent
								.getBroadcast(context, 0, intentRight, 0);
						PendingIntent pendingIntentLeft = PendingIntent
								.getBroadcast(context, 0, intentLeft, 0);
						// FLAG_UPDATE_CURRENT replaces the extras of an existing matching
						// PendingIntent, so the link follows the newly selected item instead of
						// the one from the first draw.
						PendingIntent pendingIntentTitle = PendingIntent
								.getActivity(context, 0, intentTitle,
										PendingIntent.FLAG_UPDATE_CURRENT);
						PendingIntent pendingIntentRefresh = PendingIntent
								.getBroadcast(context, 0, intentRefresh, 0);



						// Both header texts take the color from AppColorsContainer; if parsing the
						// color string throws, the catch below leaves only the bare layout with
						// the progress bar hidden.
						AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

						views.setTextColor(R.id.textViewTitle, Color.parseColor(pomColor.getHeaderTextColor()));
						views.setTextColor(R.id.textViewApplicationName, Color.parseColor(pomColor.getHeaderTextColor()));


						// The title and the image both open the selected item.
						views.setOnClickPendingIntent(R.id.textViewTitle,
								pendingIntentTitle);
						views.setOnClickPendingIntent(R.id.imageView,
								pendingIntentTitle);
						views.setOnClickPendingIntent(R.id.imageButtonWidgetLeft,
								pendingIntentLeft);
						views.setOnClickPendingIntent(R.id.imageButtonWidgetRight,
								pendingIntentRight);
						views.setOnClickPendingIntent(R.id.imageButtonRefresh,
								pendingIntentRefresh);

						views.setTextViewText(R.id.textViewTitle,
								messages.get(position).getTitle());

						// ParseImage runs on this worker thread, and its image field is set into
						// the image view.
						ParseImage parserImage = new ParseImage(messages.get(position).getImage(),context);

						Bitmap image = parserImage.image;
						views.setImageViewBitmap(R.id.imageView, image);

						// Exactly one of the five indicator views is made visible to match
						// position; for example position 2 shows three and hides the rest.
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

						default:
							break;
						}

						// Instruct the widget manager to update the widget
						appWidgetManager.updateAppWidget(appWidgetId, views);

					} catch (Throwable e) {

					}
				} catch (Exception e) {

				} finally {
					// Hide the progress bar once loading is done
					RemoteViews views = new RemoteViews(
							context.getPackageName(),
							R.layout.widget_layout_medium);
					// A partial update changes only the progress bar, so the content drawn by the
					// full update above stays; a full update here would replace it with the bare
					// layout.
					views.setViewVisibility(R.id.progressBarWidget, View.INVISIBLE);
					appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
				}
			}
		};

		// A fresh RemoteViews sent with updateAppWidget replaces the whole widget, so until the
		// thread finishes the layout's defaults show with the progress bar.
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_layout_medium);
		views.setViewVisibility(R.id.progressBarWidget, View.VISIBLE);
		appWidgetManager.updateAppWidget(appWidgetId, views);
		// Starting the thread only after the update above keeps that update from showing the
		// progress bar again after the thread has hidden it.
		threadRefresh.start();
	}

	/**
	 * The base class first dispatches the standard widget broadcasts to onUpdate and related
	 * callbacks; the custom actions then choose a branch.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		// A full fetch and redraw of every widget of this provider, run only when the intent
		// carries extras.
		if (MY_WIDGET_UPDATE.equals(intent.getAction())) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				AppWidgetManager appWidgetManager = AppWidgetManager
						.getInstance(context);
				ComponentName thisAppWidget = new ComponentName(
						context.getPackageName(), WidgetProviderMedium.class.getName());
				int[] appWidgetIds = appWidgetManager
						.getAppWidgetIds(thisAppWidget);
				onUpdate(context, appWidgetManager, appWidgetIds);
			}
		} else if (intent.getAction().equals(ACTION_RIGHT_RECEIVER)) {
			// Moves right with wrap-around: 3 becomes 4 and 4 becomes 0. The move still happens
			// when missing extras skip the redraw.
			if (position < 4) {
				position++;
			} else {
				position = 0;
			}

			Bundle extras = intent.getExtras();
			if (extras != null) {
				AppWidgetManager appWidgetManager = AppWidgetManager
						.getInstance(context);
				ComponentName thisAppWidget = new ComponentName(
						context.getPackageName(), WidgetProviderMedium.class.getName());
				int[] appWidgetIds = appWidgetManager
						.getAppWidgetIds(thisAppWidget);
				onUpdateNewsState(context, appWidgetManager, appWidgetIds);

			}
		} else {
			if (intent.getAction().equals(ACTION_LEFT_RECEIVER)) {
				// Moves left with wrap-around: 1 becomes 0 and 0 becomes 4.
				if (position > 0) {
					position--;
				} else {
					position = 4;
				}

				Bundle extras = intent.getExtras();
				if (extras != null) {
					AppWidgetManager appWidgetManager = AppWidgetManager
							.getInstance(context);
					ComponentName thisAppWidget = new ComponentName(
							context.getPackageName(), WidgetProviderMedium.class.getName());
					int[] appWidgetIds = appWidgetManager
							.getAppWidgetIds(thisAppWidget);
					onUpdateNewsState(context, appWidgetManager, appWidgetIds);
				}
			} else if (intent.getAction().equals(ACTION_WIDGET_RECEIVER)) {

				Bundle extras = intent.getExtras();
				if (extras != null) {
					AppWidgetManager appWidgetManager = AppWidgetManager
							.getInstance(context);
					ComponentName thisAppWidget = new ComponentName(
							context.getPackageName(), WidgetProviderMedium.class.getName());
					int[] appWidgetIds = appWidgetManager
							.getAppWidgetIds(thisAppWidget);

					// Reads the shared list and copies the selected item's link and title onto the
					// received intent before redrawing; the list must hold at least position + 1
					// items or get throws.
					messages = DataContainer.getInstance().getWidgetList();
					intent.putExtra("link", messages.get(position).getLink());
					intent.putExtra("title", messages.get(position).getTitle());

					onUpdateNewsState(context, appWidgetManager, appWidgetIds);

				}
			} else if (intent.getAction().equals(REFRESH_ACTION)) {
				// Fetches again and redraws, as an update does.
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				// No extras check here, since the refresh intent carries no extras.
				onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(
						context.getPackageName(), WidgetProviderMedium.class.getName())));
			}

			super.onReceive(context, intent);
		}

	}

	/**
	 * Returns at once and leaves the fetch to a new thread. If the parse throws, the exception is
	 * swallowed before updateAppWidgetState runs, so the widget stays as it was and the progress
	 * bar is never shown.
	 */
	static void updateAppWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			List<Message> messages) {

		// The fetch is network work, which the main thread that delivers the broadcasts
		// may not do.
		new Thread() {
			@Override
			public void run() {
				try {
					// With readAgain false, the XML defaults are written only if they have not
					// been applied before, so stored values are kept.
					PreferenceManager.setDefaultValues(context, R.xml.widget_preference, false);

					PreferenceManager.getDefaultSharedPreferences(context);

					String url = "http://news-service.example/razvoj/service/simplenewsdetail?sec_key=SEC_KEY_PLACEHOLDER&count=5&tabid=99";
					tabId = "99";

					// This network parse runs on this thread of its own.
					DataContainer.getInstance().setWidgetList(ParserDataSimpleNews.parse(url));

					// Draws from the list just stored in DataContainer, not from the messages
					// argument.
					updateAppWidgetState(context, appWidgetManager, appWidgetId, DataContainer.getInstance().getWidgetList());

				} catch (Exception e) {

				}
			}
		}.start();
	}

}
