/*
 * Fetches the settings service with the security key and stores one Message in the
 * SettingsContainer singleton. That Message carries about as its title, help as its text, facebook
 * as its date and twitter as its description.
 */
package cms.main.parser;

import cms.main.constant.Constant;
import cms.main.data.Message;
import cms.main.datacontainer.SettingsContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserSettings {
	public static void parse() {
		String url = Constant.MAIN_URL + "service/settings?sec_key=" + Constant.SEC_KEY;
		JSONParser jParser = new JSONParser();
		JSONObject jsonFromUrl = jParser.getJSONFromUrl(url);
		try {
			JSONArray settingsArray = jsonFromUrl.getJSONArray("data");
			for (int i = 0; i < settingsArray.length(); i++) {
				JSONObject pom = settingsArray.getJSONObject(i);
				Message settings = new Message();
				settings.setTitle(pom.getString("about"));
				settings.setText(pom.getString("help"));
				settings.setDate(pom.getString("facebook"));
				settings.setDescription(pom.getString("twitter"));
				// Each element replaces the stored settings, so with several elements the last one
				// read is kept.
				SettingsContainer.getInstance().setSettings(settings);
			}
		} catch (JSONException e) {
		}
	}
}
