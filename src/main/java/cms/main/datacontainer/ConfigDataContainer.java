/*
 * Process-wide settings store reached through getInstance, which creates one shared object on
 * first use. Callers read and replace the tab list, the active tab index and the font size on that
 * object, and nothing here checks the values.
 */
package cms.main.datacontainer;

import cms.main.data.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tab list, the position of the active tab and the article font size (0 larger, 1
 * normal, 2 smaller).
 */
public class ConfigDataContainer {

	/**
	 * Starts empty rather than null, so callers can iterate it before any tabs are loaded;
	 * setListCategory stores whatever it is given.
	 */
	private List<Category> listCategory = new ArrayList<Category>();

	/**
	 * Index into listCategory; nothing here ties it to the list's size.
	 */
	private int activeTabPosition = 0;

	private int fontSize = 1;

	public List<Category> getListCategory() {
		return listCategory;
	}

	public void setListCategory(List<Category> listCategory) {
		this.listCategory = listCategory;
	}

	public int getActiveTabPosition() {
		return activeTabPosition;
	}

	public void setActiveTabPosition(int activeTabPosition) {
		this.activeTabPosition = activeTabPosition;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Instance of SingletoneClass
	 */
	private static ConfigDataContainer instance = null;

	/**
	 * method that return instance of SingletoneClass
	 * 
	 * @return instance returns object instance
	 */
	public static ConfigDataContainer getInstance() {
		if (instance == null) {
			instance = new ConfigDataContainer();
		}
		return instance;
	}
}
