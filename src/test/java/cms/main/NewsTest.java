/*
 * Robolectric tests of the four news tab layouts, the article screen, the comment list and the
 * comment form. Static helpers read row text, switch tabs and wait for the new adapter, check the
 * intent that opens an article, open the comment screens, and fill and send the form; GalleryTest
 * reuses text and showTab.
 */
package cms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cms.main.constant.Constant;
import cms.main.constant.MyGallery;
import cms.main.pages.MainPageActivity;
import cms.main.pages.PreviewNewsComment;
import cms.main.pages.PreviewNewsCommentSent;
import cms.main.pages.PreviewSimpleNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import solnotec.android.main.R;

/** The news tabs, the article, its comments and the comment form. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

	/**
	 * Article link for item 101 in tab 1, in the same type/open form that assertOpensArticle
	 * builds.
	 */
	static final String ARTICLE = Constant.MAIN_URL + "simplenews/open?sec_key=" + Constant.SEC_KEY + "&id=101&tabid=1";

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static ListView showTab(MainPageActivity main, int tab) {
		ListView list = main.findViewById(R.id.list);
		// The old adapter is remembered so the wait ends only when the new tab's own adapter
		// replaces it, not while the previous tab's is still set.
		android.widget.ListAdapter old = list.getAdapter();
		click(((LinearLayout) main.findViewById(R.id.linearLayoutButton)).getChildAt(tab));
		await(() -> list.getAdapter() != old);
		return list;
	}

	static void assertOpensArticle(String type, String id, String tabid, String tabName) {
		Intent article = nextStarted();
		assertEquals(PreviewSimpleNews.class.getName(), article.getComponent().getClassName());
		// An article link combines the tab type as its path, the security key, the item id and the
		// tab id; the tab's name travels separately as tabname.
		assertEquals(Constant.MAIN_URL + type + "/open?sec_key=" + Constant.SEC_KEY + "&id=" + id + "&tabid=" + tabid,
				article.getStringExtra("link"));
		assertEquals(tabName, article.getStringExtra("tabname"));
	}

	@Test
	public void eachNewsTabListsItsItemsAndOpensTheArticle() throws Exception {
		MainPageActivity main = startApp();
		ListView list = main.findViewById(R.id.list);
		View first = row(list, 0);
		assertEquals("Vest 1: Sajam knjiga otvoren", text(first, R.id.textViewTitle));
		// The list shortens long descriptions, and the text shown is 123 characters including the
		// trailing dots.
		assertEquals(123, text(first, R.id.textViewDescription).length());
		assertTrue(text(first, R.id.textViewDescription).endsWith("..."));
		assertEquals("01.11.2026", text(first, R.id.textViewDate));
		click(row(list, 1));
		assertOpensArticle("simplenews", "102", "1", "Vesti");

		// The detailed tab fits its items into eight rows, some holding two: the right half of row
		// 4 opens item 208, and the right half of the last row is hidden.
		list = showTab(main, 1);
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Detalj 6: Rekonstrukcija parka", text(row(list, 3), R.id.textViewTitle));
		View two = row(list, 4);
		assertEquals("Detalj 8: Festival filma", text(two, R.id.textViewTitleRight));
		click(two.findViewById(R.id.buttonRight));
		assertOpensArticle("simplenewsdetail", "208", "2", "Detaljno");
		assertEquals("Detalj 11: Humanitarna trka", text(row(list, 6), R.id.textViewTitle));
		View lastTwo = row(list, 7);
		assertEquals("Detalj 12: Zimska služba spremna", text(lastTwo, R.id.textViewTitle));
		assertEquals(View.INVISIBLE, ((View) lastTwo.findViewById(R.id.buttonRight).getParent()).getVisibility());

		list = showTab(main, 2);
		assertEquals(12, list.getAdapter().getCount());
		View right = row(list, 1);
		assertEquals("Strana 2: Novi most pušten u saobraćaj", text(right, R.id.textViewTitle));
		click(right);
		assertOpensArticle("simplenewsleftright", "302", "3", "Levo-desno");

		list = showTab(main, 3);
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Galerija 6: Rekonstrukcija parka", text(row(list, 1), R.id.textViewTitle));
		assertEquals("Galerija 12: Zimska služba spremna", text(row(list, 7), R.id.textViewTitle));
		MyGallery gallery = row(list, 0).findViewById(R.id.gallery);
		assertEquals(5, gallery.getAdapter().getCount());
		// performItemClick at position 2 acts as a tap on the third picture of the header gallery,
		// which opens item 403.
		gallery.performItemClick(null, 2, 2);
		assertOpensArticle("simplenewsgallery", "403", "4", "Galerija vesti");

		// Removing records 11 down to 3 leaves three; going from the end keeps the lower indexes
		// valid while the loop removes.
		for (int i = 11; i >= 3; i--) {
			server.records("simplenewsgallery").remove(i);
		}
		ListView shortList = list;
		click(main.findViewById(R.id.imageButtonRefresh));
		// With only three items, all of them go into the gallery row, so the list has one row and
		// the gallery three pictures.
		await(() -> shortList.getAdapter().getCount() == 1);
		MyGallery three = row(shortList, 0).findViewById(R.id.gallery);
		assertEquals(3, three.getAdapter().getCount());
		assertEquals("Galerija 3: Koncert na trgu", text(three.getAdapter().getView(2, null, three), R.id.textViewTitle));
	}

	@Test
	public void theArticleSharesZoomsGoesFullScreenAndOpensComments() throws Exception {
		startApp();
		Intent intent = new Intent(app(), PreviewSimpleNews.class).putExtra("link", ARTICLE).putExtra("tabname", "Vesti");
		PreviewSimpleNews article = open(intent);
		WebView web = article.findViewById(R.id.webView);
		assertEquals(ARTICLE, shadowOf(web).getLastLoadedUrl());
		String onTheSite = Constant.MAIN_URL + "simplenews/open?sec_key=" + Constant.SEC_KEY + "&id=102&tabid=1";
		// A link on the site that is handed to the WebView client loads inside the same view and
		// becomes the last loaded URL.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, onTheSite);
		assertEquals(onTheSite, shadowOf(web).getLastLoadedUrl());

		click(article.findViewById(R.id.imageButtonShare));
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(ARTICLE, share.getStringExtra(Intent.EXTRA_TEXT));

		click(article.findViewById(R.id.imageButtonZoom));
		AlertDialog zoom = ShadowAlertDialog.getLatestAlertDialog();
		// The first zoom choice sets the text zoom to 150, and a newly opened article also starts
		// at 150, so the choice carries over between screens.
		shadowOf(zoom).clickOnItem(0);
		assertEquals(150, web.getSettings().getTextZoom());
		PreviewSimpleNews next = open(intent);
		assertEquals(150, ((WebView) next.findViewById(R.id.webView)).getSettings().getTextZoom());

		// Full screen hides the header and footer; the return button brings them back and hides
		// itself.
		click(article.findViewById(R.id.imageButtonFullScreen));
		assertEquals(View.GONE, article.findViewById(R.id.headerLayout).getVisibility());
		assertEquals(View.GONE, article.findViewById(R.id.footherLayout).getVisibility());
		click(article.findViewById(R.id.imageButtonReturnFullScreen));
		assertEquals(View.VISIBLE, article.findViewById(R.id.headerLayout).getVisibility());
		assertEquals(View.VISIBLE, article.findViewById(R.id.footherLayout).getVisibility());
		assertEquals(View.GONE, article.findViewById(R.id.imageButtonReturnFullScreen).getVisibility());

		click(article.findViewById(R.id.imageButtonAddComment));
		Intent comments = nextStarted();
		assertEquals(PreviewNewsComment.class.getName(), comments.getComponent().getClassName());
		assertEquals("101", comments.getStringExtra("newsid"));
	}

	static ListView comments(String newsId) throws Exception {
		PreviewNewsComment screen = open(new Intent(app(), PreviewNewsComment.class).putExtra("newsid", newsId));
		ListView list = screen.findViewById(R.id.list);
		// Comments load in the background, so the list is returned only once its adapter is set.
		await(() -> list.getAdapter());
		return list;
	}

	@Test
	public void commentsListTheApprovedOnesAndTheAddRow() throws Exception {
		startApp();
		ListView list = comments("101");
		// Article 101 has two comments plus the row that opens the form; 102 has none, which shows
		// as a placeholder row plus the form row.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Marko", text(row(list, 0), R.id.textViewName));
		assertEquals("Vidimo se na sajmu.", text(row(list, 1), R.id.textViewComment));
		click(row(list, 2));
		Intent form = nextStarted();
		assertEquals(PreviewNewsCommentSent.class.getName(), form.getComponent().getClassName());
		assertEquals("101", form.getStringExtra("newsid"));

		ListView none = comments("102");
		assertEquals(2, none.getAdapter().getCount());
		assertEquals("Nema komentara.", text(row(none, 0), R.id.textViewName));
		click(row(none, 1));
		assertEquals("102", nextStarted().getStringExtra("newsid"));
	}

	static PreviewNewsCommentSent form() throws Exception {
		return open(new Intent(app(), PreviewNewsCommentSent.class).putExtra("newsid", "102"));
	}

	static void fill(PreviewNewsCommentSent form, String name, String email, String comment) {
		((EditText) form.findViewById(R.id.editTextName)).setText(name);
		((EditText) form.findViewById(R.id.editTextEmail)).setText(email);
		((EditText) form.findViewById(R.id.editTextComment)).setText(comment);
		click(form.findViewById(R.id.buttonSend));
	}

	@Test
	public void theCommentFormChecksSendsAndRemembers() throws Exception {
		startApp();
		PreviewNewsCommentSent form = form();
		// Each case leaves one field empty or gives an email with nothing after the at sign, and
		// each must give the same warning toast.
		String[][] wrong = { { "", "mira@example.com", "Tekst" }, { "Mira", "mira@", "Tekst" },
				{ "Mira", "mira@example.com", "" } };
		for (String[] fields : wrong) {
			ShadowToast.reset();
			fill(form, fields[0], fields[1], fields[2]);
			assertEquals("Niste uneli ime, email ili komentar!", ShadowToast.getTextOfLatestToast());
		}
		// The short sleep gives any comment that was sent by mistake time to reach the server
		// before the count is checked to still be 3.
		Thread.sleep(200);
		assertEquals(3, server.records("newscomments").length());

		// With the server unreachable the send fails with the error toast, and the form stays open
		// with the typed comment, so resending once the server is reachable works.
		serverReachable(false);
		fill(form, "Mira", "mira@example.com", "Bravo za most");
		await(() -> app().getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertEquals("Bravo za most", ((EditText) form.findViewById(R.id.editTextComment)).getText().toString());
		serverReachable(true);
		fill(form, "Mira", "mira@example.com", "Bravo za most");
		await(() -> form.isFinishing());
		// The fourth stored record is the new one, and the list for 102 then shows it first.
		assertEquals("Bravo za most", server.records("newscomments").getJSONObject(3).getString("comment"));
		ListView list = comments("102");
		assertEquals("Bravo za most", text(row(list, 0), R.id.textViewComment));

		// A new form opens filled with the name and email sent last.
		PreviewNewsCommentSent again = form();
		assertEquals("Mira", ((EditText) again.findViewById(R.id.editTextName)).getText().toString());
		assertEquals("mira@example.com", ((EditText) again.findViewById(R.id.editTextEmail)).getText().toString());
	}
}
