/*
 * Fetches JSON from a URL and maps each element of its video data array to a Message. Each Message
 * holds the title, the link, the URL-decoded image and the durations value, stored as the date.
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

public class ParserDataSimpleYoutubeVideos {
	public static List<Message> parse(String url) {
		List<Message> videoList = new ArrayList<Message>();
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(url);
		try {
			JSONArray video = json.getJSONArray(Constant.TAG_YOUTUBEVIDEOS_DATA);
			for (int i = 0; i < video.length(); i++) {
				JSONObject pom = video.getJSONObject(i);
				String title = pom.getString(Constant.TAG_YOUTUBEVIDEOS_TITLE);
				String link = pom.getString(Constant.TAG_YOUTUBEVIDEOS_LINK);
				String image = URLDecoder.decode(pom.getString(Constant.TAG_YOUTUBEVIDEOS_IMAGE));
				String date = pom.getString(Constant.TAG_YOUTUBEVIDEOS_DURATIONS);
				
				Message videoItem = new Message();
				videoItem.setTitle(title);
				videoItem.setImage(image);
				videoItem.setLink(link);
				videoItem.setDate(date);
				videoList.add(videoItem);
			}

		} catch (JSONException e) {
			// On a JSON error the videos read so far are returned, or an empty list if the data
			// array itself is missing.
			return videoList;
		}
		return videoList;
	}
}
