/*
 * Reads contact entries from the given URL into Messages, copying each key that is present.
 * Address is stored as description and rank as link, while phone, email and home go to their own
 * setters. Each key is checked with has before it is read, so a missing key only leaves that field
 * unset. Parsing stops on a JSONException, keeping the contacts already added.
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
 * This class parse parser for contact
 */

public class ParserDataSimpleContact {
	public static List<Message> parse(String url) {
		List<Message> contactList = new ArrayList<Message>();
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(url);
		JSONArray contact;
		try {
			contact = json.getJSONArray(Constant.TAG_CONTACT_DATA);
			for (int i = 0; i < contact.length(); i++) {
				JSONObject pom = contact.getJSONObject(i);
				Message simpleContactItem = new Message();
				if (pom.has(Constant.TAG_CONTACT_TITLE)) {
					simpleContactItem.setTitle(pom
							.getString(Constant.TAG_CONTACT_TITLE));
				}
				if (pom.has(Constant.TAG_CONTACT_ADRESS)) {
					// The address is stored in the Message description field.
					simpleContactItem.setDescription(pom
							.getString(Constant.TAG_CONTACT_ADRESS));
				}
				if (pom.has(Constant.TAG_CONTACT_PHONE)) {
					simpleContactItem.setPhone(pom
							.getString(Constant.TAG_CONTACT_PHONE));
				}
				if (pom.has(Constant.TAG_CONTACT_EMAIL)) {
					simpleContactItem.setEmail(pom
							.getString(Constant.TAG_CONTACT_EMAIL));
				}
				if (pom.has(Constant.TAG_CONTACT_HOME)) {
					simpleContactItem.setHome(pom
							.getString(Constant.TAG_CONTACT_HOME));
				}
				if (pom.has(Constant.TAG_CONTACT_RANK)) {
					// The rank value is stored in the Message link field.
					simpleContactItem.setLink(pom
							.getString(Constant.TAG_CONTACT_RANK));
				}

				contactList.add(simpleContactItem);
			}

		} catch (JSONException e) {

		}

		return contactList;
	}
}
