package cms.main.parser;

import cms.main.constant.Constant;
import cms.main.data.Message;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a list of products from the JSON at the given URL, one Message per element of the contact
 * data array.
 */
public class ParserDataSimpleProduct {
	public static List<Message> parse(String url) {
		List<Message> contactList = new ArrayList<Message>();
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(url);
		try {
			JSONArray contact = json.getJSONArray(Constant.TAG_CONTACT_DATA);
			for (int i = 0; i < contact.length(); i++) {
				JSONObject pom = contact.getJSONObject(i);				
				Message simpleContactItem = new Message();
				simpleContactItem.setTitle(pom.getString(Constant.TAG_PRODUCT_NAME));
				simpleContactItem.setDescription(pom.getString(Constant.TAG_PRODUCT_DESCRIPTION));	
				simpleContactItem.setId(pom.getString(Constant.TAG_PRODUCT_ID));
				// The image value arrives URL-encoded and is decoded before it is stored.
				simpleContactItem.setImage(URLDecoder.decode(pom.getString(Constant.TAG_PRODUCT_IMAGE)));
				simpleContactItem.setNumber(pom.getString(Constant.TAG_PRODUCT_PRICE));
				contactList.add(simpleContactItem);
			}

		} catch (JSONException e) {
			return contactList;
		}
		return contactList;
	}
}
