package cms.main.datacontainer;

import cms.main.parser.ImageDownloader;

/**
 * Holds one ImageDownloader so every adapter shares it instead of creating its own.
 */
public class ImageContainer {

	/**
	 * object imageDownloader
	 */
	private ImageDownloader imageDownloader = new ImageDownloader();

	/**
	 * @return the imageDownloader
	 */
	public ImageDownloader getImageDownloader() {
		return imageDownloader;
	}

	/**
	 * @param imageDownloader
	 *            the imageDownloader to set
	 */
	public void setImageDownloader(ImageDownloader imageDownloader) {
		this.imageDownloader = imageDownloader;
	}

	/**
	 * Instance of SingletoneClass
	 */
	private static ImageContainer instance = null;

	/**
	 * method that return instance of SingletoneClass
	 * 
	 * @return instance returns instance of object
	 */
	public static ImageContainer getInstance() {
		// Lazy creation without synchronization; concurrent first calls could each build a
		// downloader.
		if (instance == null) {
			instance = new ImageContainer();
		}
		return instance;
	}
}
