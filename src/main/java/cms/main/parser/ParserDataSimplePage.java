/*
 * Reads simple page entries from the given URL into Messages that carry only a title and a
 * description. Both keys are required. A JSONException ends parsing, and the pages read before it
 * are returned.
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
 * This class parse parser for simple page
 */

public class ParserDataSimplePage {
	
	public static List<Message> parse(String url){
		
		List<Message> pageList = new ArrayList <Message>();
        JSONParser jParser = new JSONParser();
        JSONObject json = jParser.getJSONFromUrl(url);
        JSONArray page;
		try {
			page = json.getJSONArray(Constant.TAG_SIMPLEPAGE_DATA);
			for(int i=0; i<page.length();i++) {
				JSONObject pom = page.getJSONObject(i);
				String title;
				String description;
				
	            title = pom.getString(Constant.TAG_SIMPLEPAGE_TITLE);
				description = pom.getString(Constant.TAG_SIMPLEPAGE_DESCRIPTION);


	
				Message singlePageItem = new Message();
				singlePageItem.setTitle(title);
				singlePageItem.setDescription(description);	
	
				// An entry is added only after both required values were read, so no half-filled
				// page enters the list.
				pageList.add(singlePageItem);
			}
			
		} catch (JSONException e) {
			
		}
        
        return pageList;

	}
}
