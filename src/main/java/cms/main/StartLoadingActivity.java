/*
 * Shows a splash layout, checks whether the device is online, and then either loads startup
 * content on a background thread or asks the user to connect. When online, the worker thread runs
 * the loaders in a fixed order and ignores any failure. It then always opens MainPageActivity and
 * closes this screen. When offline, the dialog either starts a fresh copy of this activity to
 * retry the check or just finishes it.
 */
package cms.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.datacontainer.DataContainer;
import cms.main.internet.AppInternetStatus;
import cms.main.loading.LoadConfig;
import cms.main.loading.LoadData;
import cms.main.pages.MainPageActivity;
import cms.main.parser.ParseAppColor;
import cms.main.parser.ParserBaner;
import cms.main.parser.ParserSettings;

import solnotec.android.main.R;

public class StartLoadingActivity extends Activity {
	/**
	 * Loader thread built in onCreate; it is started only when the device reports a connection.
	 */
	Thread welcomeThread;
	/**
	 * Dialog id shared by the showDialog call below and the switch in onCreateDialog.
	 */
	private final int ALERT_DIALOG = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		welcomeThread = new Thread() {
			@Override
			public void run() {
				try {
					super.run();

					try {
						// Configuration is loaded first; the category list passed to
						// loadSingleData is read from ConfigDataContainer only after this call has
						// run.
						LoadConfig.loadConfig();
						AppColorsContainer.getInstance().setAppcolor(ParseAppColor.parse());
						// Clearing before loading drops entries from an earlier launch, so data
						// for the first category is not added onto stale items.
						DataContainer.getInstance().getDataList().clear();
						LoadData.loadSingleData(ConfigDataContainer.getInstance().getListCategory(),0);
						ParserSettings.parse();
						ParserBaner.parse();

					} catch (Throwable t) {
						// loading errors are ignored; the main page opens anyway
					}

				} catch (Exception e) {

				} finally {
					// Runs on every exit from the loaders, successful or not, so the user always
					// reaches the main page; finish keeps Back from returning to the splash.
					Intent i = new Intent(StartLoadingActivity.this, MainPageActivity.class);
					startActivity(i);
					StartLoadingActivity.this.finish();
				}
			}

		};
		// provjerava da li postoji intrnet konekacija

		if (AppInternetStatus.getInstance(this).isOnline(this)) {

			welcomeThread.start();
		} else {
			showDialog(ALERT_DIALOG);
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

			case ALERT_DIALOG:
				/*
				 * alert dialog da se uključi internet
				 */
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Not cancelable, so the user must pick a button; the positive one finishes and
				// starts a new copy of this activity, which repeats the connectivity check.
				builder.setMessage(R.string.start_dialog_string).setCancelable(false).setPositiveButton(R.string.positive_internet_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
						startActivity(new Intent(StartLoadingActivity.this, StartLoadingActivity.class));
					}
				}).setNegativeButton(R.string.negative_internet_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						finish();
					}
				});
				AlertDialog alert = builder.create();
				alert.setIcon(R.drawable.account_offline_overlay);
				alert.setTitle(R.string.error);
				// The alert is shown here directly and null is returned, so the activity does not
				// keep or manage this dialog.
				alert.show();
				break;
			default:
				break;
		}
		return null;
	}

}
