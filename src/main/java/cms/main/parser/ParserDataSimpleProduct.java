/*
 * Fetches JSON from a URL through JSONParser and turns each object in its product data array into
 * a Message. Each Message holds the product's name as title, its description, its id, its
 * URL-decoded image and its price stored as the number.
 */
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
 * Builds a list of products from the JSON at the given URL, one Message per element of the product
 * data array.
 */
public class ParserDataSimpleProduct {
	public static List<Message> parse(String url) {
		List<Message> productList = new ArrayList<Message>();
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(url);
		try {
			JSONArray product = json.getJSONArray(Constant.TAG_PRODUCT_DATA);
			for (int i = 0; i < product.length(); i++) {
				JSONObject pom = product.getJSONObject(i);				
				Message simpleProductItem = new Message();
				simpleProductItem.setTitle(pom.getString(Constant.TAG_PRODUCT_NAME));
				simpleProductItem.setDescription(pom.getString(Constant.TAG_PRODUCT_DESCRIPTION));	
				simpleProductItem.setId(pom.getString(Constant.TAG_PRODUCT_ID));
				// URLDecoder.decode turns percent escapes and plus signs in the image value back
				// into plain characters.
				simpleProductItem.setImage(URLDecoder.decode(pom.getString(Constant.TAG_PRODUCT_IMAGE)));
				simpleProductItem.setNumber(pom.getString(Constant.TAG_PRODUCT_PRICE));
				productList.add(simpleProductItem);
			}

		} catch (JSONException e) {
			// A missing key or a wrong type stops the loop. Products added before the failing
			// element are still returned, and the failing one is dropped.
			return productList;
		}
		return productList;
	}
}
