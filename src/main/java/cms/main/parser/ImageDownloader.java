/*
 * Loads images from URLs on background threads and applies each one to its ImageView on the main
 * thread. download records in a shared map the URL that a view now waits for, then starts a thread
 * that fetches and decodes the image through getImage, ImageOperations and fetch, and posts the
 * result back. The result is applied only if the map still pairs that view with that URL.
 * cancelPotentialDownload clears the pairing, so a late result is dropped.
 */
package cms.main.parser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * This class download image from link
 */

public class ImageDownloader {

	/**
	 * The address each view waits for; a view whose address changed or was cancelled keeps the
	 * image that an older download brings.
	 */
	private final Map<ImageView, String> pending = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * Fetches the image off the UI thread and sets it on the view there.
	 */
	public void download(final String url, final ImageView imageView) {
		// The entry is stored before the thread starts, so a later download for the same view
		// overwrites this URL and this thread's result is then discarded.
		pending.put(imageView, url);
		final Context ctx = imageView.getContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Drawable image = getImage(ctx, url);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// remove(key, value) tests and clears the pairing in one step on the
						// synchronized map; a null image from a failed fetch is still set, which
						// empties the view.
						if (pending.remove(imageView, url)) {
							imageView.setImageDrawable(image);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Cancels the download that the view waits for.
	 */
	public void cancelPotentialDownload(String url, ImageView imageView) {
		// The url argument is not consulted: whatever URL the view was waiting for is dropped.
		pending.remove(imageView);
	}

	/**
	 * The file name argument is passed along but never read.
	 */
	public Drawable getImage(Context ctx, String http) {
		return ImageOperations(ctx, http, "image.jpg");
	}

	/**
	 * @param ctx
	 *            get context.
	 * @param url
	 *            get link of image.
	 * @param saveFilename
	 *            get file name.
	 */
	private Drawable ImageOperations(Context ctx, String url,
			String saveFilename) {
		Drawable d = null;
		try {
			// The cast holds only when the URL handler returns a stream for the content; otherwise
			// a ClassCastException escapes, since only URL and IO errors are caught.
			InputStream is = (InputStream) this.fetch(url);
			d = Drawable.createFromStream(is, "src");
			is.close();
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when the fetch fails or the data cannot be decoded.
		return d;

	}

	/**
	 * @param address
	 *            get url of image.
	 */
	public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		return url.getContent();
	}

}
