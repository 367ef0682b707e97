/*
 * Base class for the Robolectric tests. Before each test it starts the CMS stub server and resets
 * the app's singleton containers; after each test it restores the default proxy selector and stops
 * the server. Subclasses drive the app through startApp, open, nextStarted and click, and use
 * await to pump the main looper while background threads work. serverReachable, goOffline,
 * beforeEachRequest and Hold let a test cut the network or freeze a request mid-flight.
 */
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

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import stubs.CmsStubServer;

/**
 * Shared set-up: the stand-in CMS server, fresh app state, and the device's way of opening the
 * activities that the app starts.
 */
public abstract class AppTest {

	protected CmsStubServer server;

	/**
	 * Captured when the class loads, before any test installs its own selector, so stopServer can
	 * restore it and the wrapper below can delegate to it.
	 */
	private static final ProxySelector DEVICE_PROXIES = ProxySelector.getDefault();

	private String serverPort;

	@Before
	public void startServer() throws Exception {
		server = CmsStubServer.start();
		// Read after the server starts and kept, so serverReachable can restore the port after
		// pointing the property at a closed one.
		serverPort = System.getProperty("http.proxyPort");
		// The containers are process-wide singletons that outlive a test, so each test starts from
		// empty data, tab 0 and font size 1.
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
		// Removes any beforeEachRequest hook, so it cannot see the next test's requests.
		ProxySelector.setDefault(DEVICE_PROXIES);
		server.stop();
	}

	/** The server can't be reached (the proxy setting points at a closed port), or can again. */
	protected void serverReachable(boolean reachable) {
		System.setProperty("http.proxyPort", reachable ? serverPort : "1");
	}

	/** Sees each request of the app on the thread that sends it, before it goes out. */
	protected static void beforeEachRequest(Consumer<URI> check) {
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// The check runs on the app thread that opens the connection, so a blocking check
				// such as Hold.here stalls that request before it is sent.
				check.accept(uri);
				return DEVICE_PROXIES.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				DEVICE_PROXIES.connectFailed(uri, address, e);
			}
		});
	}

	/** As on a device, a destroyed activity has no managed dialog left to dismiss. */
	@Implements(Activity.class)
	public static class DeviceDialogs extends ShadowActivity {
		@RealObject
		Activity activity;

		@Implementation
		@Override
		protected void dismissDialog(int id) {
			if (activity.isDestroyed()) {
				throw new IllegalArgumentException("no dialog with id " + id + " was ever shown via Activity#showDialog");
			}
			super.dismissDialog(id);
		}
	}

	/** Holds an app thread where it calls here() until release(), and keeps what it throws then. */
	protected static class Hold {
		private final CountDownLatch released = new CountDownLatch(1);
		private volatile Thread thread;
		private volatile Throwable crash;

		public void here() {
			// Only the first caller is recorded, and its handler keeps what the app thread throws
			// after release; that exception would otherwise never reach the test.
			if (thread == null) {
				thread = Thread.currentThread();
				thread.setUncaughtExceptionHandler((t, e) -> crash = e);
			}
			try {
				released.await();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}

		/** Lets the held thread go on, waits for its end and answers what it threw, or null. */
		public Throwable release() throws InterruptedException {
			// Waits until an app thread has actually blocked in here(), so the request is known to
			// be held and thread is set for the join below.
			await(() -> thread);
			released.countDown();
			// The join waits at most 15 seconds; a thread still running then may throw later,
			// after crash has been read.
			thread.join(15000);
			return crash;
		}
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
		// Fifteen-second deadline; each pass idles the main looper, so results that background
		// threads post can run between checks.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				T value = condition.call();
				// Null and Boolean.FALSE mean not yet, and so does an exception from the
				// condition; any other value ends the wait and is returned, so await(() ->
				// list.getAdapter()) returns the adapter once it is set.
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
		// The class is looked up by the name in the intent's component, so one method can open any
		// activity the app started.
		Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
		ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
		return controller.get();
	}

	/** The splash screen loads everything and hands on to the main screen. */
	protected static MainPageActivity startApp() throws ClassNotFoundException {
		// The splash screen's start of the main activity is only recorded, not run, so the test
		// takes that intent and builds the activity itself.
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
		// Idling runs whatever the click posted to the main looper before the test checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
