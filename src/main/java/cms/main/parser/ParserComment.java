/*
 * Reads the "data" array from the JSON at the given URL and turns each entry into a Message,
 * mapping name to title, comment to text and date to date. All three keys are required. A missing
 * key stops parsing and returns the comments already collected.
 */
package cms.main.parser;

import cms.main.data.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class parse comment from server
 */

public class ParserComment {

	public static List<Message> parse(String url) {
		List<Message> chatList = new ArrayList<Message>();
		JSONParser jParser = new JSONParser();

		JSONObject jsonFromUrl = jParser.getJSONFromUrl(url);
		JSONArray chatArray;
		try {
			chatArray = jsonFromUrl.getJSONArray("data");
			for (int i = 0; i < chatArray.length(); i++) {
				JSONObject pom = chatArray.getJSONObject(i);
				Message comment = new Message();
				comment.setTitle(pom.getString("name"));
				comment.setText(pom.getString("comment"));
				comment.setDate(pom.getString("date"));
				chatList.add(comment);
			}

		} catch (JSONException e) {

		}
		return chatList;
	}

}
