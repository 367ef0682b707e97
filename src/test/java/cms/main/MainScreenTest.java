/*
 * Robolectric tests of the splash screen and the main page. A full start loads the tab buttons,
 * colours, banner and the first tab's list from the stub server. An offline start shows an alert
 * whose buttons retry or quit. Tab buttons load their tab, or show the alert when offline, and
 * refresh reloads the current tab.
 */
package cms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cms.main.listadapter.MessageAdapterSimpleNewsLeftRight;
import cms.main.listadapter.MessageAdapterSimpleNewsRight;
import cms.main.pages.MainPageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import solnotec.android.main.R;

/** The start and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

	@Test
	public void startLoadsTheServersTabsColoursAndFirstTab() throws Exception {
		MainPageActivity main = startApp();
		TextView title = main.findViewById(R.id.textViewApplicationName);
		assertEquals("Vesti", title.getText().toString());
		assertEquals(Color.parseColor("#ffffff"), title.getCurrentTextColor());
		LinearLayout buttons = main.findViewById(R.id.linearLayoutButton);
		// Eleven buttons, one per tab that the server lists; the button at index 7 is checked by
		// its label.
		assertEquals(11, buttons.getChildCount());
		assertEquals("Knjiga utisaka", ((Button) buttons.getChildAt(7)).getText().toString());
		ListView list = main.findViewById(R.id.list);
		assertTrue(list.getAdapter() instanceof MessageAdapterSimpleNewsRight);
		// The first tab shows its twelve items through the right-image adapter.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("Vest 1: Sajam knjiga otvoren",
				((TextView) row(list, 0).findViewById(R.id.textViewTitle)).getText().toString());
	}

	@Test
	public void withoutABannerImageTheBannerShowsItsPage() throws Exception {
		// Dropping the first banner record leaves a banner without an image, so the banner frame
		// stays visible and its web view is given HTML data instead.
		server.records("banners").remove(0);
		MainPageActivity main = startApp();
		assertEquals(View.VISIBLE, main.findViewById(R.id.frameLayoutBaner).getVisibility());
		assertEquals("text/html", shadowOf((WebView) main.findViewById(R.id.webViewBaner)).getLastLoadData().mimeType);
	}

	@Test
	public void startOfflineShowsTheAlertAndStartsNothing() {
		// The active network is cleared before the splash screen is built, so its connection check
		// fails at once.
		goOffline();
		StartLoadingActivity splash = Robolectric.buildActivity(StartLoadingActivity.class).setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(app().getString(R.string.start_dialog_string),
				shadowOf(alert).getMessage().toString());
		assertNull(shadowOf((android.app.Application) app()).getNextStartedActivity());

		// The positive button restarts the splash screen and finishes the current one; on a second
		// attempt the negative button only finishes it.
		click(alert.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(StartLoadingActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		StartLoadingActivity again = Robolectric.buildActivity(StartLoadingActivity.class).setup().get();
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(again.isFinishing());
		assertNull(shadowOf((android.app.Application) app()).getNextStartedActivity());
	}

	@Test
	public void aTabButtonLoadsAndShowsThatTab() throws Exception {
		MainPageActivity main = startApp();
		LinearLayout buttons = main.findViewById(R.id.linearLayoutButton);
		ListView list = main.findViewById(R.id.list);
		click(buttons.getChildAt(2));
		await(() -> list.getAdapter() instanceof MessageAdapterSimpleNewsLeftRight);
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("Strana 2: Novi most pušten u saobraćaj",
				((TextView) row(list, 1).findViewById(R.id.textViewTitle)).getText().toString());

		// Offline, the next tab button shows the connection alert and keeps the previous tab's
		// adapter.
		goOffline();
		click(buttons.getChildAt(3));
		assertEquals(app().getString(R.string.start_dialog_string),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(list.getAdapter() instanceof MessageAdapterSimpleNewsLeftRight);
	}

	@Test
	public void refreshReloadsTheCurrentTab() throws Exception {
		MainPageActivity main = startApp();
		ListView list = main.findViewById(R.id.list);
		// The new record has tab id 1 like the first tab's items, so a refresh must fetch thirteen
		// items and show this one last.
		server.records("simplenews").put(new JSONObject().put("tabid", "1").put("id", "199")
				.put("title", "Nova vest").put("description", "Upravo stiglo.").put("date", "12.12.2026")
				.put("image", ""));
		click(main.findViewById(R.id.imageButtonRefresh));
		// The test waits on the count because the reload runs on a background thread.
		await(() -> list.getAdapter().getCount() == 13);
		assertEquals("Nova vest", ((TextView) row(list, 12).findViewById(R.id.textViewTitle)).getText().toString());
	}
}
