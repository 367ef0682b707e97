/*
 * Downloads an image from a URL by opening the URL's content as an InputStream and decoding it.
 * The result is either a Drawable set on an ImageView or a Bitmap. The work runs on the calling
 * thread. Failures to open or read the URL are printed and yield null.
 */
package cms.main.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/*
 * Downloads images from a link.
 */
public class ParseImage {
	public Bitmap image;

	/**
	 * Downloads during construction, so image is null when the download or decode fails.
	 */
	public ParseImage(String url, Context ctx) {
		image = downloadImageWidget(ctx, url);
	}
	
	public ParseImage(){
		
	}

	public void getImage(Context ctx, String http, ImageView imgView) {

		// If the fetch fails, null is passed on and the ImageView is given a null drawable.
		Drawable image = ImageOperations(ctx, http, "image.jpg");
		imgView.setImageDrawable(image);
	}

	/**
	 * @param ctx get context.
	 * @param url get link of image.
	 * @param saveFilename get file name.
	 */
	public Drawable ImageOperations(Context ctx, String url,
			String saveFilename) {
		Drawable d = null;
		try {
			InputStream is = (InputStream) this.fetch(url);
			// "src" is only the source name passed to createFromStream.
			d = Drawable.createFromStream(is, "src");
			is.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;

	}
	
	public Bitmap downloadImageWidget(Context ctx, String url){
		Bitmap b = null;
		
		try {
			InputStream is = (InputStream) this.fetch(url);
			// decodeStream returns null when the bytes cannot be decoded as an image.
			b =BitmapFactory.decodeStream(is);
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return b;
	}
	
	/**
	 * @param address get url of image.
	 */
	public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		// The object from getContent is cast to InputStream by both download methods.
		return url.getContent();
	}

}
