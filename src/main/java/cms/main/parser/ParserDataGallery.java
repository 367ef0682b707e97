/*
 * Reads the gallery array from the given URL into Messages, taking label as title, id as id and
 * icon as image. All three keys are required. The first entry missing one ends parsing, and only
 * the entries before it are returned.
 */
package cms.main.parser;

import cms.main.constant.Constant;
import cms.main.data.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class parse gallery
 */

public class ParserDataGallery {

	public static List<Message> parse(String url) {
		List<Message> galleryList = new ArrayList<Message>();
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(url);
		JSONArray gallery;
		try {
			gallery = json.getJSONArray(Constant.TAG_GALLERY_DATA);
			for (int i = 0; i < gallery.length(); i++) {
				JSONObject pom = gallery.getJSONObject(i);

				Message galleryItem = new Message();
				galleryItem.setTitle(pom.getString(Constant.TAG_GALLERY_LABEL));
				galleryItem.setId(pom.getString(Constant.TAG_GALLERY_ID));
				galleryItem.setImage(pom.getString(Constant.TAG_GALLERY_ICON));

				galleryList.add(galleryItem);
			}

		} catch (JSONException e) {

		}

		return galleryList;

	}
}
