/*
 * Reads the image list of a gallery from the given URL into Messages that hold a title and an
 * image value. Both keys are required. A JSONException stops the loop, and the images parsed
 * before it are returned, possibly none.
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
 * This class parse gallery list image
 */

public class ParserDataGalleryListImage {

	public static List<Message> parse(String url) {
		List<Message> galleryList = new ArrayList<Message>();
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(url);
		JSONArray gallery;

		try {
			gallery = json.getJSONArray(Constant.TAG_GALLERY_LIST_IMAGE_DATA);
			for (int i = 0; i < gallery.length(); i++) {
				JSONObject pom = gallery.getJSONObject(i);
				Message galleryItem = new Message();
				galleryItem.setTitle(pom
						.getString(Constant.TAG_GALLERY_LIST_IMAGE_TITLE));
				galleryItem.setImage(pom
						.getString(Constant.TAG_GALLERY_LIST_IMAGE_IMAGE));

				galleryList.add(galleryItem);
			}

		} catch (JSONException e) {

		}

		return galleryList;
	}
}
