/*
 * Searches every category's messages for a text and lists the hits. startSearch shows a progress
 * dialog and scans the shared DataContainer lists on a worker thread, collecting each match with
 * its category type and id in three parallel lists. It then signals a Handler that builds a
 * SearchMessageAdapter on the UI thread. A search runs once on open with the "text" extra and
 * again each time the search button is pressed.
 */
package cms.main.pages;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.datacontainer.DataContainer;
import cms.main.listadapter.SearchMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import solnotec.android.main.R;

public class SearchActivity extends Activity {

	EditText searchEditText;
	ImageButton searchImageButton;
	ImageButton backImageButton;
	LinearLayout headerLinearLayout;
	LinearLayout bodyLinearLayout;
	ListView list;
	/**
	 * Dialog id shared by showDialog, removeDialog and onCreateDialog.
	 */
	private final int PROGRESS_DIALOG = 1;
	ProgressDialog progressDialog;
	public List<List<Message>> dataList = new ArrayList<List<Message>>();
	/**
	 * Parallel lists: entry k of each describes the same hit. Each search replaces all three with
	 * new lists before it scans.
	 */
	public List<Message> resultList;
	public List<String> resultListCategory;
	public List<String> resultListCategoryId;

	String text = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search);		

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			text = extras.getString("text");
		}

		dataList = DataContainer.getInstance().getDataList();
		headerLinearLayout = (LinearLayout) findViewById(R.id.headerLayout);
		bodyLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutBody);
		backImageButton = (ImageButton) findViewById(R.id.imageButtonBackSearch);
		searchImageButton = (ImageButton) findViewById(R.id.imageButtonSearchStart);
		searchEditText = (EditText) findViewById(R.id.editTextSearch);
		list = (ListView) findViewById(R.id.list);
		searchEditText.setText(text);

		AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();

		GradientDrawable gdHeader = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(pomColor.getHeaderLayoutColorTop()), Color.parseColor(pomColor.getHeaderLayoutColorBottom()) });

		headerLinearLayout.setBackgroundDrawable(gdHeader);
		GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(pomColor.getBodyBackgroundColorTop()), Color.parseColor(pomColor.getBodyBackgroundColorBottom()) });

		bodyLinearLayout.setBackgroundDrawable(gdBody);

		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();

			}
		});



		searchImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				startSearch(searchEditText.getText().toString());
						
			}
		});
		startSearch(text);

	}

	public void startSearch(final String searchText) {

		// Both callers run on the UI thread and the Handler is built on the calling thread, so
		// handleMessage runs where the ListView may be changed.
		final Handler handler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				// Reads the three fields when the message arrives, so it shows whatever lists they
				// hold at that moment.
				SearchMessageAdapter searchAdapter = new SearchMessageAdapter(SearchActivity.this, R.layout.list_item_search, resultList, resultListCategory,
						resultListCategoryId);
				list.setAdapter(searchAdapter);

				super.handleMessage(msg);
			}

		};
		Thread searchThread = new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					resultList = new ArrayList<Message>();
					resultListCategory = new ArrayList<String>();
					resultListCategoryId = new ArrayList<String>();

					// The outer index i serves both dataList and ConfigDataContainer's category
					// list, so the two must list categories in the same order. Null category lists
					// are skipped. A hit in dataList.get(1) records category 1's type and id.
					for (int i = 0; i < dataList.size(); i++) {
						List<Message> pomList = dataList.get(i);
						if (pomList != null) {
							for (int j = 0; j < pomList.size(); j++) {
								Message pomMessage = pomList.get(j);

								if (pomMessage.search(searchText)) {

									resultList.add(pomMessage);
									resultListCategory.add(ConfigDataContainer.getInstance().getListCategory().get(i).getType());
									resultListCategoryId.add(ConfigDataContainer.getInstance().getListCategory().get(i).getId());

								}
							}
						}
					}

				} catch (Exception e) {

					// If anything happen, the results found so far are shown
				} finally {
					// The dialog is closed and the results are posted even after an exception, so
					// a failed search still shows the matches found before it failed.
					// removeDialog, unlike dismissDialog, does not throw once the screen is
					// destroyed.
					removeDialog(PROGRESS_DIALOG);
					handler.sendEmptyMessage(0);
				}

			}

		});
		// The dialog is shown before the thread starts so that removeDialog always has something
		// to close.
		showDialog(PROGRESS_DIALOG);
		searchThread.start();

	}

	/**
	 * showDialog calls this the first time PROGRESS_DIALOG is needed, and again after each
	 * removeDialog discards the cached dialog; unknown ids get null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case PROGRESS_DIALOG:
			progressDialog = new ProgressDialog(SearchActivity.this);
			Resources res = getResources();
			progressDialog.setMessage(res.getString(R.string.loading));
			return progressDialog;
		default:
			return null;
		}
	}

}
