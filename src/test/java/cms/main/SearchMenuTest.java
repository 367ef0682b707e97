package cms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cms.main.data.Message;
import cms.main.datacontainer.DataContainer;
import cms.main.pages.MainPageActivity;
import cms.main.pages.PreviewGallery;
import cms.main.pages.PreviewSimpleNews;
import cms.main.pages.SearchActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import solnotec.android.main.R;

/** The side menu and search. */
@RunWith(RobolectricTestRunner.class)
public class SearchMenuTest extends AppTest {

	static void search(MainPageActivity main, String text) {
		((EditText) main.findViewById(R.id.editTextSearch)).setText(text);
		click(main.findViewById(R.id.imageButtonSearchStart));
	}

	@Test
	public void theSearchBarOpensSearchesAndCloses() throws Exception {
		MainPageActivity main = startApp();
		View bar = main.findViewById(R.id.linearLayoutSearch);
		EditText field = main.findViewById(R.id.editTextSearch);
		click(main.findViewById(R.id.imageButtonSearch));
		assertEquals(View.VISIBLE, bar.getVisibility());
		search(main, "");
		assertNull(shadowOf((Application) app()).getNextStartedActivity());

		search(main, "sajam");
		Intent found = nextStarted();
		assertEquals(SearchActivity.class.getName(), found.getComponent().getClassName());
		assertEquals("sajam", found.getStringExtra("text"));
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals("", field.getText().toString());

		click(main.findViewById(R.id.imageButtonSearch));
		field.setText("most");
		click(main.findViewById(R.id.imageButtonBackSearch));
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals("", field.getText().toString());
	}

	@Test
	public void searchListsMatchesOfEveryLoadedTabAndOpensThem() throws Exception {
		MainPageActivity main = startApp();
		NewsTest.showTab(main, 8);
		NewsTest.showTab(main, 9);
		SearchActivity search = open(new Intent(app(), SearchActivity.class).putExtra("text", "SAJAM"));
		ListView list = search.findViewById(R.id.list);
		await(() -> list.getAdapter());
		assertEquals(3, list.getAdapter().getCount());
		View news = row(list, 0);
		assertEquals("Vest 1: Sajam knjiga otvoren", NewsTest.text(news, R.id.textViewTitle));
		View album = row(list, 1);
		assertEquals(R.drawable.photo_search_dark,
				shadowOf(((ImageView) album.findViewById(R.id.imageViewIndicator)).getDrawable()).getCreatedFromResId());
		View video = row(list, 2);
		assertEquals("Reportaža: sajam knjiga", NewsTest.text(video, R.id.textViewTitle));

		click(news);
		Intent article = nextStarted();
		assertEquals(PreviewSimpleNews.class.getName(), article.getComponent().getClassName());
		assertEquals(NewsTest.ARTICLE, article.getStringExtra("link"));
		assertEquals("Pretraga", article.getStringExtra("tabname"));
		click(album);
		Intent gallery = nextStarted();
		assertEquals(PreviewGallery.class.getName(), gallery.getComponent().getClassName());
		assertEquals(GalleryTest.photos("91"), gallery.getStringExtra("link"));
		click(video);
		assertEquals("http://video.cms-provider.example/watch?v=sajam", nextStarted().getDataString());

		((EditText) search.findViewById(R.id.editTextSearch)).setText("opis vesti 12");
		click(search.findViewById(R.id.imageButtonSearchStart));
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals("Vest 12: Zimska služba spremna", NewsTest.text(row(list, 0), R.id.textViewTitle));
	}

	@Test
	@Config(shadows = DeviceDialogs.class)
	public void searchLeftWhileItRunsDoesNotCrash() throws Exception {
		startApp();
		Hold hold = new Hold();
		DataContainer.getInstance().getDataList().add(new ArrayList<Message>() {
			@Override
			public int size() {
				hold.here();
				return 0;
			}
		});
		Robolectric.buildActivity(SearchActivity.class, new Intent(app(), SearchActivity.class).putExtra("text", "sajam"))
				.setup().pause().stop().destroy();
		assertNull(hold.release());
	}

	static String dialogText(MainPageActivity main, int entry) {
		click(main.findViewById(entry));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) dialog.findViewById(R.id.textViewText)).getText().toString();
	}

	@Test
	public void theSideMenuShowsAboutHelpAndOpensTheSocialPages() throws Exception {
		MainPageActivity main = startApp();
		View menu = main.findViewById(R.id.linearLayoutSideButton);
		click(main.findViewById(R.id.imageButtonMenu));
		assertEquals(View.VISIBLE, menu.getVisibility());
		click(main.findViewById(R.id.imageButtonMenu));
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals("Portal sa vestima iz grada.", dialogText(main, R.id.linearLayoutAbout));
		assertEquals("Izaberite tab da vidite sadržaj.", dialogText(main, R.id.linearLayoutHelp));

		click(main.findViewById(R.id.linearLayoutFacebook));
		assertEquals("http://www.facebook.com/vestiportal", nextStarted().getDataString());
		await(() -> main.isFinishing());

		MainPageActivity again = open(new Intent(app(), MainPageActivity.class));
		click(again.findViewById(R.id.linearLayoutTwitter));
		assertEquals("http://mobile.twitter.com/#!/vestiportal", nextStarted().getDataString());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(app().getPackageManager()).installPackage(facebook);
		MainPageActivity third = open(new Intent(app(), MainPageActivity.class));
		click(third.findViewById(R.id.linearLayoutFacebook));
		assertEquals("fb://profile/vestiportal", nextStarted().getDataString());
	}

	@Test
	public void anEntryWhoseSettingIsASpaceIsHidden() throws Exception {
		server.records("settings").getJSONObject(0).put("twitter", " ").put("help", " ");
		MainPageActivity main = startApp();
		assertEquals(View.GONE, main.findViewById(R.id.linearLayoutTwitter).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.linearLayoutHelp).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayoutFacebook).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayoutAbout).getVisibility());
		assertTrue(main.findViewById(R.id.linearLayoutWidget).getVisibility() == View.GONE);
	}
}
