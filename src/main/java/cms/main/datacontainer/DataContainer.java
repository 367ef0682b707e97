package cms.main.datacontainer;

import cms.main.data.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared holder for the message lists used across screens; all lists start empty, never null.
 */
public class DataContainer {

	/**
	 * The list of list of all the message categories
	 */
	public List<List<Message>> dataList = new ArrayList<List<Message>>();

	/**
	 * @return the dataList
	 */
	public List<List<Message>> getDataList() {
		return dataList;
	}

	/**
	 * List of messages of a single category
	 */
	public List<Message> singleDataList = new ArrayList<Message>();

	/**
	 * List that contains Messages for app widget
	 */
	public List<Message> widgetList = new ArrayList<Message>();

	/**
	 * List of comparison flags
	 */
	public List<Boolean> compareList = new ArrayList<Boolean>();

	/**
	 * List of Message used for comparison
	 */
	public List<Message> listDataCompare = new ArrayList<Message>();

	/**
	 * List of all images for one category
	 */
	public List<Message> listImage = new ArrayList<Message>();

	/**
	 * @return the widgetList
	 */
	public List<Message> getWidgetList() {
		return widgetList;
	}

	/**
	 * @param widgetList
	 *            the widgetList to set
	 */
	public void setWidgetList(List<Message> widgetList) {
		this.widgetList = widgetList;
	}

	/**
	 * @return the listImage
	 */
	public List<Message> getListImage() {
		return listImage;
	}

	/**
	 * @param listImage
	 *            the listImage to set
	 */
	public void setListImage(List<Message> listImage) {
		this.listImage = listImage;
	}

	/**
	 * Selected gallery position in the grid view
	 */
	int gridViewPossition;

	/**
	 * @return the gridViewPossition
	 */
	public int getGridViewPossition() {
		return gridViewPossition;
	}

	/**
	 * @param gridViewPossition
	 *            the gridViewPossition to set
	 */
	public void setGridViewPossition(int gridViewPossition) {
		this.gridViewPossition = gridViewPossition;
	}

	/**
	 * @return the listDataCompare
	 */
	public List<Message> getListDataCompare() {
		return listDataCompare;
	}

	/**
	 * @param listDataCompare
	 *            the listDataCompare to set
	 */
	public void setListDataCompare(List<Message> listDataCompare) {
		this.listDataCompare = listDataCompare;
	}

	/**
	 * @param dataList
	 *            the dataList to set
	 */
	public void setDataList(List<List<Message>> dataList) {
		this.dataList = dataList;
	}

	/**
	 * @return the singleDataList
	 */
	public List<Message> getSingleDataList() {
		return singleDataList;
	}

	/**
	 * @param singleDataList
	 *            the singleDataList to set
	 */
	public void setSingleDataList(List<Message> singleDataList) {
		this.singleDataList = singleDataList;
	}

	/**
	 * @return the compareList
	 */
	public List<Boolean> getCompareList() {
		return compareList;
	}

	/**
	 * @param compareList
	 *            the compareList to set
	 */
	public void setCompareList(List<Boolean> compareList) {
		this.compareList = compareList;
	}

	/**
	 * Instance of SingletoneClass
	 */
	private static DataContainer instance = null;

	/**
	 * method that return instance of SingletoneClass
	 * 
	 * @return instance returns object instance
	 */
	public static DataContainer getInstance() {
		// Lazy creation without synchronization, so the first call is expected on one thread.
		if (instance == null) {
			instance = new DataContainer();
		}
		return instance;
	}
}
