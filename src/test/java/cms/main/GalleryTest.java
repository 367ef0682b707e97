/*
 * Robolectric tests of the album tab and the photo gallery screens, run against the stub server.
 * One test checks that the album list pairs two albums per row and starts the gallery with the
 * album's photos link. Another holds the photo request while the gallery is destroyed, then opens
 * an album with no photos. The last steps through a three-photo album, shares a photo, zooms the
 * full image and picks a photo from the grid.
 */
package cms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import cms.main.constant.Constant;
import cms.main.constant.MyGallery;
import cms.main.pages.PreviewGallery;
import cms.main.pages.PreviewGalleryFullImage;
import cms.main.pages.PreviewGalleryGridImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import solnotec.android.main.R;

/** The album tab, the gallery, its full image and its grid. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTest {

	static final String IMAGES = "http://www.cms-provider.example/newsapp/images/";

	static String photos(String album) {
		// Builds the photos request for an album id under tab id 9; it must equal the link that
		// the album tab passes to PreviewGallery.
		return Constant.MAIN_URL + "service/photos?sec_key=" + Constant.SEC_KEY + "&tabid=9&id=" + album;
	}

	@Test
	public void theAlbumTabShowsTwoAlbumsARowAndOpensOne() throws Exception {
		// Tab button 8 is the album tab; its two rows hold three albums, so the right half of the
		// second row is invisible.
		ListView list = NewsTest.showTab(startApp(), 8);
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("Sajam knjiga", NewsTest.text(first, R.id.textViewTitleLeft));
		assertEquals("Dan grada", NewsTest.text(first, R.id.textViewTitleRight));
		View last = row(list, 1);
		assertEquals("Koncert", NewsTest.text(last, R.id.textViewTitleLeft));
		assertEquals(View.INVISIBLE, last.findViewById(R.id.FrameLayoutRight).getVisibility());
		// The right image of the first row is the second album, whose id is 92.
		click(first.findViewById(R.id.imageViewRight));
		Intent album = nextStarted();
		assertEquals(PreviewGallery.class.getName(), album.getComponent().getClassName());
		assertEquals(photos("92"), album.getStringExtra("link"));
	}

	@Test
	@Config(shadows = DeviceDialogs.class)
	public void aGalleryLeftWhileLoadingOrWithoutPhotosDoesNotCrash() throws Exception {
		startApp();
		Hold hold = new Hold();
		// Only the photos request is held, since the splash screen's requests have already run
		// inside startApp.
		beforeEachRequest(uri -> {
			if (uri.getPath().endsWith("service/photos")) {
				hold.here();
			}
		});
		// The gallery is torn down while its request is held, so its loading work resumes after
		// destroy.
		Robolectric.buildActivity(PreviewGallery.class,
				new Intent(app(), PreviewGallery.class).putExtra("link", photos("91"))).setup().pause().stop().destroy();
		// Releasing lets the request finish against a destroyed activity; null means the app
		// thread threw nothing, including from dismissing a dialog, which DeviceDialogs makes fail
		// as it does on a device.
		assertNull(hold.release());

		PreviewGallery empty = Robolectric.buildActivity(PreviewGallery.class,
				new Intent(app(), PreviewGallery.class).putExtra("link", photos("90"))).setup().get();
		MyGallery photos = empty.findViewById(R.id.gallery);
		// Album 90 has no photos; once its adapter is set, share and full image must start
		// nothing.
		await(() -> photos.getAdapter());
		click(empty.findViewById(R.id.imageButtonShare));
		click(empty.findViewById(R.id.imageButtonFull));
		assertNull(shadowOf((Application) app()).getNextStartedActivity());
	}

	/** Counts the zoom steps that the full image asks of its WebView. */
	@Implements(WebView.class)
	public static class ZoomingWebView extends ShadowWebView {
		/**
		 * Net zoom steps: zoomIn adds one and zoomOut subtracts one, and the returned boolean only
		 * tells which side of zero the count is on.
		 */
		int zoom;

		@Implementation
		protected boolean zoomIn() {
			return ++zoom > 0;
		}

		@Implementation
		protected boolean zoomOut() {
			return --zoom < 0;
		}
	}

	@Test
	@Config(shadows = ZoomingWebView.class)
	public void theGalleryStepsSharesOpensTheFullImageAndTheGrid() throws Exception {
		startApp();
		ActivityController<PreviewGallery> controller = Robolectric.buildActivity(PreviewGallery.class,
				new Intent(app(), PreviewGallery.class).putExtra("link", photos("91"))).setup();
		PreviewGallery gallery = controller.get();
		MyGallery photos = gallery.findViewById(R.id.gallery);
		// Album 91 holds three photos; the counter shows position plus one over the count, so it
		// begins at 1/3.
		await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 3);
		await(() -> NewsTest.text(gallery.getWindow().getDecorView(), R.id.textViewPhotoNumber).equals("1/3"));
		View screen = gallery.getWindow().getDecorView();
		assertEquals("Ulaz na sajam", NewsTest.text(screen, R.id.textViewTitle));
		// Previous is hidden on the first photo and Next on the last, so the buttons cannot step
		// past either end.
		assertEquals(View.GONE, gallery.findViewById(R.id.imageButtonPrevious).getVisibility());
		click(gallery.findViewById(R.id.imageButtonNext));
		click(gallery.findViewById(R.id.imageButtonNext));
		assertEquals("3/3", NewsTest.text(screen, R.id.textViewPhotoNumber));
		assertEquals("Potpisivanje knjiga", NewsTest.text(screen, R.id.textViewTitle));
		assertEquals(View.GONE, gallery.findViewById(R.id.imageButtonNext).getVisibility());
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.imageButtonPrevious).getVisibility());
		click(gallery.findViewById(R.id.imageButtonPrevious));
		assertEquals("2/3", NewsTest.text(screen, R.id.textViewPhotoNumber));

		click(gallery.findViewById(R.id.imageButtonShare));
		// Share starts a chooser whose wrapped intent carries the current photo's image URL as
		// text; at 2/3 that is photo2.png.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(IMAGES + "photo2.png", share.getStringExtra(Intent.EXTRA_TEXT));

		click(gallery.findViewById(R.id.imageButtonFull));
		PreviewGalleryFullImage full = open(nextStarted());
		WebView web = full.findViewById(R.id.webView);
		assertEquals(IMAGES + "photo2.png", shadowOf(web).getLastLoadedUrl());
		ZoomingWebView zoom = Shadow.extract(web);
		click(full.findViewById(R.id.imageButtonZoomIn));
		click(full.findViewById(R.id.imageButtonZoomIn));
		// Two zoom-ins and then one zoom-out leave a net count of 1.
		assertEquals(2, zoom.zoom);
		click(full.findViewById(R.id.imageButtonZoomOut));
		assertEquals(1, zoom.zoom);

		click(gallery.findViewById(R.id.imageButtonGrid));
		PreviewGalleryGridImage grid = open(nextStarted());
		ListView rows = grid.findViewById(R.id.listView);
		// Three photos at two per row give two rows, and the last row's right half is empty.
		assertEquals(2, rows.getAdapter().getCount());
		View lastRow = row(rows, 1);
		assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.FrameLayoutRight).getVisibility());
		// Picking the third photo finishes the grid; when the gallery resumes it selects position
		// 2 and shows 3/3.
		click(lastRow.findViewById(R.id.imageViewLeft));
		assertTrue(grid.isFinishing());
		controller.pause().resume();
		await(() -> NewsTest.text(screen, R.id.textViewPhotoNumber).equals("3/3"));
		assertEquals(2, photos.getSelectedItemPosition());
	}
}
