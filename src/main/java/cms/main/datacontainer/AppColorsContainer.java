package cms.main.datacontainer;

import cms.main.data.AppColor;

/**
 * Holds the shared app colour set; getInstance creates it lazily and callers read colours from the
 * single AppColor it keeps.
 */
public class AppColorsContainer {
	/**
	 * Appcolor object
	 */
	private AppColor appcolor = new AppColor();

	/**
	 * @return the appcolor
	 */
	public AppColor getAppcolor() {
		return appcolor;
	}

	/**
	 * @param appcolor
	 *            the appcolor to set
	 */
	public void setAppcolor(AppColor appcolor) {
		this.appcolor = appcolor;
	}

	/**
	 * Instance of SingletoneClass
	 */
	private static AppColorsContainer instance = null;

	/**
	 * method that return instance of SingletoneClass
	 * 
	 * @return instance of SingletoneClass
	 */
	public static AppColorsContainer getInstance() {
		// Lazy creation without synchronization, so this relies on being called from one thread.
		if (instance == null) {
			instance = new AppColorsContainer();
		}
		return instance;
	}
}
