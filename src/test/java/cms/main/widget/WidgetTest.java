package cms.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import cms.main.AppTest;
import cms.main.constant.Constant;
import cms.main.pages.PreviewSimpleNews;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import solnotec.android.main.R;

/** The small, medium and large home-screen widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.OneUpdateAtATime.class)
public class WidgetTest extends AppTest {

	/** As the device's widget service does, takes the updates of the widgets' threads one at a time. */
	@Implements(AppWidgetManager.class)
	public static class OneUpdateAtATime extends ShadowAppWidgetManager {
		@Implementation
		@Override
		protected void updateAppWidget(int appWidgetId, RemoteViews views) {
			synchronized (OneUpdateAtATime.class) {
				super.updateAppWidget(appWidgetId, views);
			}
		}
	}

	ShadowAppWidgetManager widgets;

	/** The app has been opened once (its colours theme the widgets), and each widget shows item one. */
	@Before
	public void openTheAppFirst() throws Exception {
		WidgetProviderSmall.position = 0;
		WidgetProviderMedium.position = 0;
		WidgetProviderLarge.position = 0;
		widgets = shadowOf(AppWidgetManager.getInstance(app()));
		startApp();
	}

	/**
	 * Places a widget as the home screen does and waits for its first item. Its update reaches
	 * onUpdate twice, so this also waits for the second fetch and draw to end.
	 */
	View place(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
		View widget = widgets.getViewFor(widgets.createWidget(provider, layout));
		await(() -> title(widget).startsWith("Vidžet 1"));
		await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> thread.getClass().getName().startsWith("cms.main.widget.")));
		return widget;
	}

	static String title(View widget) {
		return ((TextView) widget.findViewById(R.id.textViewTitle)).getText().toString();
	}

	@Test
	public void eachSizeShowsTheFirstItem() throws Exception {
		place(WidgetProviderSmall.class, R.layout.widget_layout_small);
		View medium = place(WidgetProviderMedium.class, R.layout.widget_layout_medium);
		await(() -> ((ImageView) medium.findViewById(R.id.imageView)).getDrawable());
		View large = place(WidgetProviderLarge.class, R.layout.widget_layout_large);
		await(() -> ((ImageView) large.findViewById(R.id.imageView)).getDrawable());
		String description = ((TextView) large.findViewById(R.id.textViewDescription)).getText().toString();
		assertEquals(73, description.length());
		assertEquals("Dugačak opis prve vesti koji ima više od sto dvadeset znakova, pa ga l...", description);
		assertEquals(View.VISIBLE, large.findViewById(R.id.one).getVisibility());
		assertEquals(View.INVISIBLE, large.findViewById(R.id.two).getVisibility());
	}

	/** As on a device, every update replaces the widget's whole view. */
	@Test
	public void eachSizeFetchesOffTheMainThreadAndKeepsItsItem() throws Exception {
		List<URI> onMainThread = new CopyOnWriteArrayList<>();
		beforeEachRequest(uri -> {
			if (Looper.getMainLooper().isCurrentThread()) {
				onMainThread.add(uri);
			}
		});
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		int small = widgets.createWidget(WidgetProviderSmall.class, R.layout.widget_layout_small);
		int medium = widgets.createWidget(WidgetProviderMedium.class, R.layout.widget_layout_medium);
		int large = widgets.createWidget(WidgetProviderLarge.class, R.layout.widget_layout_large);
		for (int id : new int[] { small, medium, large }) {
			await(() -> title(widgets.getViewFor(id)).startsWith("Vidžet 1"));
		}
		Thread.sleep(300);
		for (int id : new int[] { small, medium, large }) {
			assertTrue(title(widgets.getViewFor(id)).startsWith("Vidžet 1"));
		}
		assertEquals(List.of(), onMainThread);
	}

	@Test
	public void theArrowsWrapAndTheTitleOpensTheArticle() throws Exception {
		View widget = place(WidgetProviderMedium.class, R.layout.widget_layout_medium);
		click(widget.findViewById(R.id.imageButtonWidgetLeft));
		await(() -> title(widget).startsWith("Vidžet 5"));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.five).getVisibility());
		click(widget.findViewById(R.id.imageButtonWidgetRight));
		await(() -> title(widget).startsWith("Vidžet 1"));
		click(widget.findViewById(R.id.imageButtonWidgetRight));
		await(() -> title(widget).startsWith("Vidžet 2"));
		app().sendBroadcast(new Intent(app(), WidgetProviderMedium.class)
				.setAction(WidgetProviderMedium.ACTION_WIDGET_RECEIVER).putExtra("position", "TITLE"));
		await(() -> title(widget).startsWith("Vidžet 2"));

		click(widget.findViewById(R.id.textViewTitle));
		Intent article = nextStarted();
		assertEquals(PreviewSimpleNews.class.getName(), article.getComponent().getClassName());
		assertEquals(Constant.MAIN_URL + "simplenews/open?sec_key=" + Constant.SEC_KEY + "&id=9902&tabid=99",
				article.getStringExtra("link"));
	}

	@Test
	public void refreshFetchesAgain() throws Exception {
		View widget = place(WidgetProviderSmall.class, R.layout.widget_layout_small);
		server.records("simplenewsdetail").getJSONObject(12).put("title", "Vidžet 1: izmenjeno");
		click(widget.findViewById(R.id.imageButtonRefresh));
		await(() -> title(widget).equals("Vidžet 1: izmenjeno"));
	}

	@Test
	public void aTimeChangeRedrawsEverySize() throws Exception {
		View small = place(WidgetProviderSmall.class, R.layout.widget_layout_small);
		View medium = place(WidgetProviderMedium.class, R.layout.widget_layout_medium);
		View large = place(WidgetProviderLarge.class, R.layout.widget_layout_large);
		server.records("simplenewsdetail").getJSONObject(12).put("title", "Vidžet 1: novo vreme");
		app().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
		for (View widget : new View[] { small, medium, large }) {
			await(() -> title(widget).equals("Vidžet 1: novo vreme"));
		}
	}
}
