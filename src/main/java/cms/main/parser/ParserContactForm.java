/*
 * Reads the contact-form array from the given URL into Messages. The thank-you text becomes the
 * title, the text before becomes the text and the text after becomes the description. Every key is
 * optional, so an entry with none of them still yields an empty Message. A JSONException is logged
 * and the list built so far is returned.
 */
package cms.main.parser;

import android.util.Log;

import cms.main.constant.Constant;
import cms.main.data.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class parse parser For Contact Form
 */

public class ParserContactForm {

	/**
	 * @param url
	 *            get url for Contact forms
	 * 
	 * @return data list
	 */
	public static List<Message> parse(String url) {
		List<Message> contactFormList = new ArrayList<Message>();
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(url);
		JSONArray contactForm;
		try {
			contactForm = json.getJSONArray(Constant.TAG_CONTACTFORM_DATA);
			for (int i = 0; i < contactForm.length(); i++) {
				JSONObject pom = contactForm.getJSONObject(i);
				Message contactFormMessage = new Message();
				if (pom.has(Constant.TAG_CONTACTFORM_THANK_YOU)) {
					contactFormMessage.setTitle(pom
							.getString(Constant.TAG_CONTACTFORM_THANK_YOU));
				}
				if (pom.has(Constant.TAG_CONTACTFORM_TEXT_BEFORE)) {
					contactFormMessage.setText(pom
							.getString(Constant.TAG_CONTACTFORM_TEXT_BEFORE));
				}
				if (pom.has(Constant.TAG_CONTACTFORM_TEXT_AFTER)) {
					contactFormMessage.setDescription(pom
							.getString(Constant.TAG_CONTACTFORM_TEXT_AFTER));
				}
				contactFormList.add(contactFormMessage);
			}
		} catch (JSONException e) {
			// Logs the exception's localized message under the tag "ERROE"; parsing does not
			// resume after it.
			Log.e("ERROE", e.getLocalizedMessage());
		}
		return contactFormList;
	}
}
