/*
 * Downloads the body at a URL as UTF-8 text, joining its lines with newlines, and parses it into a
 * JSONObject. Any failure, from connecting to parsing, yields an empty object instead of an
 * exception.
 */
package cms.main.parser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches a URL and reads its answer as one JSON object.
 */
public class JSONParser {

	/**
	 * An unreachable address or an answer that is not a JSON object gives an empty object, so the
	 * parsers find no "data" array and return what they have.
	 */
	public JSONObject getJSONFromUrl(String url) {
		try {
			InputStream is = new URL(url).openConnection().getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line endings, so one is put back; JSON treats the newline as
				// whitespace.
				sb.append(line).append('\n');
			}
			reader.close();
			return new JSONObject(sb.toString());
		} catch (Exception e) {
			return new JSONObject();
		}
	}
}
