/*
 * Fetches the category configuration from the given URL and turns each entry of its category array
 * into a Category with a name, type and id. Each category's link is composed from MAIN_URL, the
 * type as the service path, SEC_KEY and the id. Its query parameters are chosen by the type's
 * position in Constant.getTypeList(). A JSONException stops the loop and returns the categories
 * gathered so far.
 */
package cms.main.parser;

import cms.main.constant.Constant;
import cms.main.data.Category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseConfig {

	public static List<Category> parse(String url){

		List<Category> configList = new ArrayList<Category>();
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(url);

		JSONArray category;
		try {
			category = json.getJSONArray(Constant.TAG_CATEGORY_DATA);
			for (int i = 0; i < category.length(); i++) {
				JSONObject pom = category.getJSONObject(i);
				// Name, type and id are required; a missing one ends parsing of the remaining
				// categories.
				String name = pom.getString(Constant.TAG_CATEGORY_NAME);
				String type = pom.getString(Constant.TAG_CATEGORY_TYPE);
				String id = pom.getString(Constant.TAG_CATEGORY_ID);
				Category categoryItem = new Category();
				categoryItem.setName(name);
				categoryItem.setType(type);
				categoryItem.setId(id);

				/*set link to fill tab*/
				switch (Constant.getTypeList().indexOf(type)) {
					// Positions 1 and 2, and a type absent from the list (indexOf gives -1), match
					// no case, so those categories keep no link. For example, at position 0 with
					// id "7" the link ends "service/<type>?sec_key=<key>&count=20&tabid=7".
					case 0:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY
								+ "&count=" + 20 + "&tabid=" + id);
						break;
					// Position 3 passes the id as "&id=" instead of "&tabid=" and sends no count.
					case 3:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY + "&id="
								+ id);
						break;
					case 4:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY
								+ "&tabid=" + id);
						break;
					// Position 5 asks for a count of 10 instead of 20.
					case 5:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY
								+ "&count=" + 10 + "&tabid=" + id);
						break;
					// Position 6 is like position 5 but adds "&show=all".
					case 6:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY
								+ "&count=" + 10 + "&tabid=" + id + "&show=all");
						break;
					case 7:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY
								+ "&count=" + 20 + "&tabid=" + id);
						break;
					case 8:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY
								+ "&count=" + 20 + "&tabid=" + id);
						break;
					case 9:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY
								+ "&count=" + 20 + "&tabid=" + id);
						break;
					case 10:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY
								+ "&tabid=" + id);
						break;
					// Position 11 sends the same parameters as position 0, with tabid placed
					// before count.
					case 11:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY
								+ "&tabid=" + id + "&count=" + 20);
						break;
					case 12:
						categoryItem.setLink(Constant.MAIN_URL + "service/"
								+ type + "?sec_key=" + Constant.SEC_KEY
								+ "&tabid=" + id);
						break;
				}
				// Every category is added, whether or not a link was set.
				configList.add(categoryItem);
			}
		} catch (JSONException e) {}
		return configList;
	}
}
