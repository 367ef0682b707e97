package cms.main.parser;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class download image from link
 */

public class DownloadImage {

	/**
	 * The file name argument is passed along but never read.
	 */
	public Drawable getImage(Context ctx, String http) {
		Drawable image = ImageOperations(ctx, http, "image.jpg");
		return image;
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
		Object content = url.getContent();
		return content;
	}

}
