package cms.main.datacontainer;

import cms.main.data.Message;

/**
 * Holds the banner message; the bottom image and link are read straight from that one Message.
 */
public class BanerContainer {
	/**
	 * baner object
	 */
	private Message baner = new Message();

	public Message getBaner() {
		return baner;
	}

	/**
	 * Passing null makes the two bottom getters throw until a Message is set again.
	 */
	public void setBaner(Message baner) {
		this.baner = baner;
	}

	public String getBanerBottomImage() {
		return baner.getImage();
	}

	public String getBanerBottomLink() {
		return baner.getLink();
	}

	/**
	 * Instance of SingletoneClass
	 */
	private static BanerContainer instance = null;

	/**
	 * method that sets instance of singleToneClass
	 * 
	 * @param instance
	 *            object BanerContainer
	 */
	public static void setInstance(BanerContainer instance) {
		// Replaces the shared instance; null makes the next getInstance create a fresh, empty
		// container.
		BanerContainer.instance = instance;
	}

	/**
	 * method that return instance of SingletoneClass
	 * 
	 * @return instance returns object intance
	 */
	public static BanerContainer getInstance() {
		if (instance == null) {
			instance = new BanerContainer();
		}
		return instance;
	}
}
