package cms.main.parser;

import cms.main.constant.Constant;
import cms.main.data.Message;
import cms.main.datacontainer.SettingsContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the settings array from the service and stores it in the SettingsContainer singleton.
 */
public class ParserSettings {
	public static void parse() {
		String url = Constant.MAIN_URL + "service/settings?sec_key=" + Constant.SEC_KEY;
		JSONParser jParser = new JSONParser();
		JSONObject jsonFromUrl = jParser.getJSONFromUrl(url);
		try {
			JSONArray chatArray = jsonFromUrl.getJSONArray("data");
			for (int i = 0; i < chatArray.length(); i++) {
				JSONObject pom = chatArray.getJSONObject(i);
				Message comment = new Message();
				comment.setTitle(pom.getString("about"));
				comment.setText(pom.getString("help"));
				comment.setDate(pom.getString("facebook"));
				comment.setDescription(pom.getString("twitter"));
				// This runs once per array element, so with several elements the last one read is
				// the one kept.
				SettingsContainer.getInstance().setSettings(comment);
			}
		} catch (JSONException e) {
		}
	}
}
