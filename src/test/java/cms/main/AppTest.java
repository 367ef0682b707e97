package cms.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.BanerContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.datacontainer.DataContainer;
import cms.main.datacontainer.SettingsContainer;
import cms.main.data.AppColor;
import cms.main.pages.MainPageActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.CmsStubServer;

/**
 * Shared set-up: the stand-in CMS server, fresh app state, and the device's way of opening the
 * activities that the app starts.
 */
public abstract class AppTest {

	protected CmsStubServer server;

	@Before
	public void startServer() throws Exception {
		server = CmsStubServer.start();
		DataContainer.getInstance().setDataList(new ArrayList<>());
		DataContainer.getInstance().setWidgetList(new ArrayList<>());
		ConfigDataContainer.getInstance().setListCategory(new ArrayList<>());
		ConfigDataContainer.getInstance().setActiveTabPosition(0);
		ConfigDataContainer.getInstance().setFontSize(1);
		AppColorsContainer.getInstance().setAppcolor(new AppColor());
		SettingsContainer.setInstance(null);
		BanerContainer.setInstance(null);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The device loses its connection (Robolectric's host starts each test online). */
	protected static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the condition holds, while the app's threads work. */
	protected static <T> T await(Callable<T> condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				T value = condition.call();
				if (value != null && !Boolean.FALSE.equals(value)) {
					return value;
				}
				Thread.sleep(20);
			} catch (Exception e) {
				// not yet
			}
		}
		fail("condition not reached");
		return null;
	}

	/** The next activity that the app started, as the host records it. */
	protected static Intent nextStarted() {
		return await(() -> shadowOf((android.app.Application) app()).getNextStartedActivity());
	}

	/** Opens an intent that the app started, as the device would. */
	@SuppressWarnings("unchecked")
	protected static <A extends Activity> A open(Intent intent) throws ClassNotFoundException {
		Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
		ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
		return controller.get();
	}

	/** The splash screen loads everything and hands on to the main screen. */
	protected static MainPageActivity startApp() throws ClassNotFoundException {
		Robolectric.buildActivity(StartLoadingActivity.class).setup();
		Intent main = nextStarted();
		return open(main);
	}

	/** Builds the list's row at a position, as the list does when it shows it. */
	protected static View row(ListView list, int position) {
		assertNotNull(list.getAdapter());
		return list.getAdapter().getView(position, null, list);
	}

	protected static void click(View view) {
		assertNotNull(view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
