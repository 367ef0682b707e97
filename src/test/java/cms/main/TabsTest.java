package cms.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

import cms.main.pages.MainPageActivity;
import cms.main.pages.PreviewGuestBookInsertComment;
import cms.main.pages.PreviewSimpleProduct;
import cms.main.pages.PreviewSimpleProductCompare;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import solnotec.android.main.R;

/** Single page, contacts, products, guest book, videos, contact form. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends AppTest {

	static String text(View row, int id) {
		return NewsTest.text(row, id);
	}

	@Test
	public void theSinglePageShowsItsHtmlWithTheColours() throws Exception {
		ListView list = NewsTest.showTab(startApp(), 4);
		WebView page = row(list, 0).findViewById(R.id.webViewSimplePage);
		assertEquals("text/html", shadowOf(page).getLastLoadData().mimeType);
		String html = shadowOf(page).getLastLoadData().data;
		assertTrue(html.startsWith("<meta name='viewport'"));
		assertTrue(html.contains("color:#212121;"));
		assertTrue(html.endsWith("<h2>O firmi</h2><p>Naša redakcija izveštava o gradu od 1998. godine.</p>"));
	}

	/** Opens a contact's dialog with one of its buttons and confirms or cancels it. */
	static Dialog contactDialog(View row, int button) {
		click(row.findViewById(button));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void contactsShowTheirLinesAndStartCallsSmsAndMail() throws Exception {
		ListView list = NewsTest.showTab(startApp(), 5);
		View full = row(list, 0);
		assertEquals("Redakcija", text(full, R.id.textViewTitle));
		assertEquals("Glavna 1, Beograd", text(full, R.id.textViewAdress));
		assertEquals("Urednik", text(full, R.id.textViewRank));
		assertEquals("011 765 432", text(full, R.id.textViewHome));
		assertEquals("redakcija@cms-provider.example", text(full, R.id.textViewEmail));
		View partial = row(list, 1);
		assertEquals(View.GONE, partial.findViewById(R.id.linearLayoutHome).getVisibility());
		assertEquals(View.GONE, partial.findViewById(R.id.textViewRank).getVisibility());
		assertEquals(View.VISIBLE, partial.findViewById(R.id.linearLayoutTel).getVisibility());
		View bare = row(list, 2);
		assertEquals(View.GONE, bare.findViewById(R.id.textViewAdress).getVisibility());
		assertEquals(View.GONE, bare.findViewById(R.id.linearLayoutTel).getVisibility());
		assertEquals(View.GONE, bare.findViewById(R.id.linearLayoutEmail).getVisibility());

		Application app = (Application) app();
		click(contactDialog(full, R.id.imageButtonCall).findViewById(R.id.imageButtonOk));
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:064 123 456", call.getData().toString());

		click(contactDialog(full, R.id.imageButtonSendSMS).findViewById(R.id.imageButtonOk));
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals("sms", sms.getData().getScheme());
		assertEquals(" 064 123 456 ", sms.getData().getSchemeSpecificPart());

		click(contactDialog(full, R.id.imageButtonCallHome).findViewById(R.id.imageButtonOk));
		assertEquals("tel:011 765 432", shadowOf(app).getNextStartedActivity().getData().toString());

		click(contactDialog(full, R.id.imageButtonSendEmail).findViewById(R.id.imageButtonOk));
		Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "redakcija@cms-provider.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		Dialog dialog = contactDialog(full, R.id.imageButtonCall);
		click(dialog.findViewById(R.id.imageButtonCancel));
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void productsShowDetailAndCompareTheCheckedOnes() throws Exception {
		ListView list = NewsTest.showTab(startApp(), 6);
		View first = row(list, 0);
		assertEquals("Godišnja pretplata", text(first, R.id.textViewTitle));
		assertEquals("2400 RSD", text(first, R.id.textViewPrice));
		ImageView image = first.findViewById(R.id.imageView);
		await(() -> image.getDrawable());

		click(first.findViewById(R.id.buttonDetail));
		PreviewSimpleProduct detail = open(nextStarted());
		assertEquals("Godišnja pretplata", text(detail.getWindow().getDecorView(), R.id.textViewTitle));
		assertEquals("Proizvodi", text(detail.getWindow().getDecorView(), R.id.textViewApplicationName));

		((CheckBox) first.findViewById(R.id.checkBoxCompare)).setChecked(true);
		((CheckBox) row(list, 2).findViewById(R.id.checkBoxCompare)).setChecked(true);
		click(row(list, 1).findViewById(R.id.buttonCompareNow));
		PreviewSimpleProductCompare compare = open(nextStarted());
		Gallery gallery = compare.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		View chosen = gallery.getAdapter().getView(1, null, gallery);
		assertEquals("Štampano izdanje", text(chosen, R.id.textViewTitle));
		assertEquals("Nedeljno izdanje na kućnu adresu.", text(chosen, R.id.textViewDescription));
	}

	@Test
	public void theGuestBookListsEntriesAndTakesNewOnes() throws Exception {
		MainPageActivity main = startApp();
		ListView list = NewsTest.showTab(main, 7);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Ana", text(row(list, 1), R.id.textViewName));
		assertEquals("Hvala, Ana!", text(row(list, 1), R.id.textViewReply));
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.linearLayoutReply).getVisibility());

		click(row(list, 0).findViewById(R.id.imageButton));
		Intent add = nextStarted();
		assertEquals("8", add.getStringExtra("tabid"));
		PreviewGuestBookInsertComment form = open(add);
		shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) form.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-42");
		EditText name = form.findViewById(R.id.editTextName);
		EditText comment = form.findViewById(R.id.editTextComment);
		comment.setText("Pohvale redakciji");
		click(form.findViewById(R.id.buttonSend));
		assertEquals(app().getString(R.string.insert_name_comment), ShadowToast.getTextOfLatestToast());
		name.setText("Goran");
		comment.setText("");
		click(form.findViewById(R.id.buttonSend));
		Thread.sleep(200);
		assertEquals(3, server.records("comments").length());

		comment.setText("Pohvale redakciji");
		serverReachable(false);
		click(form.findViewById(R.id.buttonSend));
		await(() -> app().getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertEquals("Pohvale redakciji", comment.getText().toString());
		serverReachable(true);
		click(form.findViewById(R.id.buttonSend));
		await(() -> form.isFinishing());
		JSONObject entry = server.records("comments").getJSONObject(3);
		assertEquals("device-42", entry.getString("deviceid"));
		assertEquals("8", entry.getString("tabid"));
		click(main.findViewById(R.id.imageButtonRefresh));
		await(() -> list.getAdapter().getCount() == 5);
		assertEquals("Goran", text(row(list, 4), R.id.textViewName));
		assertTrue(text(row(list, 4), R.id.textViewComment).contains("Pohvale redakciji"));
		assertEquals(View.GONE, row(list, 4).findViewById(R.id.linearLayoutReply).getVisibility());
	}

	@Test
	public void aVideoOpensItsLinkAndAnEmptyLinkNothing() throws Exception {
		ListView list = NewsTest.showTab(startApp(), 9);
		click(row(list, 0));
		Intent video = nextStarted();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://video.cms-provider.example/watch?v=sajam", video.getDataString());
		click(row(list, 1));
		assertNull(shadowOf((Application) app()).getNextStartedActivity());
	}

	@Test
	public void theContactFormMarksWrongFieldsAndSends() throws Exception {
		ListView list = NewsTest.showTab(startApp(), 10);
		View form = row(list, 0);
		row(list, 0); // the list lays its row out again
		assertEquals("Pišite nam, odgovaramo u roku od dva dana.", text(form, R.id.textViewBeforeForm));
		assertEquals("Vaši podaci ostaju kod nas.", text(form, R.id.textViewAfterForm));
		EditText name = form.findViewById(R.id.editTextName);
		EditText email = form.findViewById(R.id.editTextEmail);
		EditText message = form.findViewById(R.id.editTextComment);
		name.setText("Vesna");
		email.setText("vesna@");
		click(form.findViewById(R.id.buttonSend));
		int marked = Color.parseColor("#bbdefb");
		assertEquals(Color.WHITE, ((ColorDrawable) name.getBackground()).getColor());
		assertEquals(marked, ((ColorDrawable) email.getBackground()).getColor());
		assertEquals(marked, ((ColorDrawable) message.getBackground()).getColor());
		Thread.sleep(200);
		assertEquals(0, server.records("mails").length());

		email.setText("vesna@example.com");
		message.setText("Pozdrav redakciji");
		serverReachable(false);
		click(form.findViewById(R.id.buttonSend));
		await(() -> app().getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Pozdrav redakciji", message.getText().toString());
		serverReachable(true);
		click(form.findViewById(R.id.buttonSend));
		await(() -> name.getText().length() == 0);
		JSONObject mail = server.records("mails").getJSONObject(0);
		assertEquals("Vesna", mail.getString("name"));
		assertEquals("vesna@example.com", mail.getString("email"));
		assertEquals("Pozdrav redakciji", mail.getString("message"));
		assertEquals("11", mail.getString("tabid"));
		assertEquals("", message.getText().toString());
	}
}
