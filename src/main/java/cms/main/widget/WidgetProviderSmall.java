/*
 * Drives a smaller text-only variant of the news widget, showing the title of one item from a
 * fetched list with left, right and refresh buttons. An update or refresh starts a thread that
 * parses a fixed feed into DataContainer and hands the stored list to updateAppWidgetState. That
 * method shows the progress bar, draws the title at the static position on a second thread, and
 * always hides the progress bar at the end. Left and right change only position within 0 to 4 and
 * redraw from the stored list, which must already hold at least position + 1 items.
 */
package cms.main.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import cms.main.parser.ParserDataSimpleNews;

import java.util.List;

import solnotec.android.main.R;

public class WidgetProviderSmall extends AppWidgetProvider {
 
	/**
	 * Action strings that updateAppWidgetState sets on its intents and that onReceive compares to
	 * choose a branch.
	 */
	public static String MY_WIDGET_UPDATE = "com.android.ues.main.widget.Update.small";
	public static String REFRESH_ACTION = "com.android.ues.main.widget.REFRESH.small";
	public static String ACTION_WIDGET_RECEIVER = "com.android.ues.main.widget.ActionReceiver.small";
	public static String ACTION_RIGHT_RECEIVER = "com.android.ues.main.widget.RightReceiver.small";
	public static String ACTION_LEFT_RECEIVER = "com.android.ues.main.widget.LeftReceiver.small";

	/**
	 * Selected index shared by every widget of this provider. It is static so it persists from one
	 * broadcast to the next, and it wraps within 0 to 4 in onReceive.
	 */
	static int position = 0;
	/**
	 * Assigned by the fetch thread before it parses and added to the title's link; it reads as the
	 * text null if no fetch has run.
	 */
	private static String tabId;
	/**
	 * Set from DataContainer where onReceive reads it; onUpdate passes it on, and updateAppWidget
	 * ignores it.
	 */
	private List<Message> messages;

	/**
	 * Starts one fetch thread per widget id, so each placed widget triggers its own parse of the
	 * feed.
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
	 * Redraws each widget id from the list DataContainer already holds, without a new fetch.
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
	 * Sends a bare layout with the progress bar visible, then builds the full view on a new
	 * thread. A failure while building, such as a list shorter than position + 1 or an unreadable
	 * color string, is caught and ignored, and the finally block still hides the progress bar.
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
								R.layout.widget_layout_small);
						Intent intentRight = new Intent(context,
								WidgetProviderSmall.class);
						Intent intentLeft = new Intent(context,
								WidgetProviderSmall.class);
						Intent intentTitle = new Intent(context,
								PreviewSimpleNews.class);
						Intent intentRefresh = new Intent(context,
								WidgetProviderSmall.class);

						// The position extra makes the broadcast's extras bundle non-null, which
						// onReceive checks before redrawing after a move.
						intentRight.setAction(ACTION_RIGHT_RECEIVER);
						intentRight.putExtra("position", "RIGHT");

						intentLeft.setAction(ACTION_LEFT_RECEIVER);
						intentLeft.putExtra("position", "LEFT");

						// The link built here carries the selected item's id and the current tabId
						// to PreviewSimpleNews.
						intentTitle.setAction(MY_WIDGET_UPDATE);
						intentTitle.putExtra("link", Constant.MAIN_URL
								+ Constant.getTypeList().get(0) + "/open?sec_key="
								+ Constant.SEC_KEY + "&id=" + messages.get(position).getId()
								+ "&tabid=" + tabId);
						intentTitle.putExtra("tabname",
								context.getResources().getString(
										R.string.widget_small));

						intentRefresh.setAction(REFRESH_ACTION);

						// All three broadcast PendingIntents use request code 0 and flags 0; their
						// different actions keep them distinct.
						PendingIntent pendingIntentRight = PendingIntent
								.getBroadcast(context, 0, intentRight, 0);
						PendingIntent pendingIntentLeft = PendingIntent
								.getBroadcast(context, 0, intentLeft, 0);
						// FLAG_UPDATE_CURRENT overwrites the stored extras, so after a move the
						// title opens the item now shown rather than the first one.
						PendingIntent pendingIntentTitle = PendingIntent
								.getActivity(context, 0, intentTitle,
										PendingIntent.FLAG_UPDATE_CURRENT);
						PendingIntent pendingIntentRefresh = PendingIntent
								.getBroadcast(context, 0, intentRefresh, 0);



						// Header text colors come from AppColorsContainer; if Color.parseColor
						// throws, the outer catch leaves the widget with only the bare layout.
						AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

						views.setTextColor(R.id.textViewTitle, Color.parseColor(pomColor.getHeaderTextColor()));
						views.setTextColor(R.id.textViewApplicationName, Color.parseColor(pomColor.getHeaderTextColor()));


						// Only the title opens the item in this layout, since no image is drawn.
						views.setOnClickPendingIntent(R.id.textViewTitle,
								pendingIntentTitle);

						views.setOnClickPendingIntent(R.id.imageButtonWidgetLeft,
								pendingIntentLeft);
						views.setOnClickPendingIntent(R.id.imageButtonWidgetRight,
								pendingIntentRight);
						views.setOnClickPendingIntent(R.id.imageButtonRefresh,
								pendingIntentRefresh);

						views.setTextViewText(R.id.textViewTitle,
								messages.get(position).getTitle());

						// Shows only the indicator that matches position, for example four when
						// position is 3.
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
							R.layout.widget_layout_small);
					// Hides only the progress bar, so the content drawn above stays; a full update
					// here would overwrite it with the bare layout.
					views.setViewVisibility(R.id.progressBarWidget, View.INVISIBLE);
					appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
				}
			}
		};

		// A full update with a fresh RemoteViews replaces the whole widget, so it shows the
		// layout's defaults with the progress bar until the thread finishes.
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_layout_small);
		views.setViewVisibility(R.id.progressBarWidget, View.VISIBLE);
		appWidgetManager.updateAppWidget(appWidgetId, views);
		// The thread starts only after the update above, so that update cannot show the progress
		// bar again after the thread's finally block has hidden it.
		threadRefresh.start();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class first routes the standard widget broadcasts to onUpdate and related
		// callbacks; the custom actions are handled below.
		super.onReceive(context, intent);

		// A fetch and redraw of every widget of this provider, run only when the intent has
		// extras.
		if (MY_WIDGET_UPDATE.equals(intent.getAction())) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				AppWidgetManager appWidgetManager = AppWidgetManager
						.getInstance(context);
				ComponentName thisAppWidget = new ComponentName(
						context.getPackageName(), WidgetProviderSmall.class.getName());
				int[] appWidgetIds = appWidgetManager
						.getAppWidgetIds(thisAppWidget);
				onUpdate(context, appWidgetManager, appWidgetIds);
			}
		} else if (intent.getAction().equals(ACTION_RIGHT_RECEIVER)) {
			// Moves right with wrap-around, from 4 back to 0; position changes even if missing
			// extras skip the redraw.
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
						context.getPackageName(), WidgetProviderSmall.class.getName());
				int[] appWidgetIds = appWidgetManager
						.getAppWidgetIds(thisAppWidget);
				onUpdateNewsState(context, appWidgetManager, appWidgetIds);

			}
		} else {
			if (intent.getAction().equals(ACTION_LEFT_RECEIVER)) {
				// Moves left with wrap-around, from 0 to 4.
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
							context.getPackageName(), WidgetProviderSmall.class.getName());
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
							context.getPackageName(), WidgetProviderSmall.class.getName());
					int[] appWidgetIds = appWidgetManager
							.getAppWidgetIds(thisAppWidget);

					// Takes the shared list and copies the selected item's link and title onto the
					// received intent, then redraws; get throws if the list has fewer than
					// position + 1 items.
					messages = DataContainer.getInstance().getWidgetList();
					intent.putExtra("link", messages.get(position).getLink());
					intent.putExtra("title", messages.get(position).getTitle());

					onUpdateNewsState(context, appWidgetManager, appWidgetIds);

				}
			} else if (intent.getAction().equals(REFRESH_ACTION)) {
				// Fetches again and redraws, as an update does.
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				// The refresh intent carries no extras, so this branch does not check for any.
				onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(
						context.getPackageName(), WidgetProviderSmall.class.getName())));
			}

			super.onReceive(context, intent);
		}

	}

	/**
	 * Returns at once and leaves the fetch to a new thread. A parse exception is swallowed before
	 * updateAppWidgetState runs, so the widget stays unchanged and the progress bar never appears.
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
					// With readAgain false, defaults from the XML are applied only the first time,
					// so stored values are kept.
					PreferenceManager.setDefaultValues(context, R.xml.widget_preference, false);

					PreferenceManager.getDefaultSharedPreferences(context);

					String url = "http://news-service.example/razvoj/service/simplenewsdetail?sec_key=SEC_KEY_PLACEHOLDER&count=5&tabid=99";
					tabId = "99";

					// A network parse, on this thread of its own.
					DataContainer.getInstance().setWidgetList(ParserDataSimpleNews.parse(url));

					// Uses the list just stored in DataContainer; the messages argument is not
					// read.
					updateAppWidgetState(context, appWidgetManager, appWidgetId, DataContainer.getInstance().getWidgetList());


				} catch (Exception e) {

				}
			}
		}.start();
	}

}
