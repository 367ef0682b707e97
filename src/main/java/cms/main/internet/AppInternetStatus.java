/*
 * Reports whether the device has a usable network connection, through one shared instance whose
 * connected flag holds the last answer, false before any check.
 */
package cms.main.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppInternetStatus {


	private static AppInternetStatus instance = new AppInternetStatus();
	static Context context;

	ConnectivityManager connectivityManager;
	NetworkInfo wifiInfo, mobileInfo;
	boolean connected = false;

	public static AppInternetStatus getInstance(Context ctx) {
		context = ctx;
		return instance;
	}

	public Boolean isOnline(Context con) {
		try {
			connectivityManager = (ConnectivityManager) con
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			// Online needs an active network that is both available and connected; with no active
			// network at all the flag becomes false.
			connected = networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected();
			return connected;

		} catch (Exception e) {
			// keep the last known state
		}
		return connected;
	}

}
