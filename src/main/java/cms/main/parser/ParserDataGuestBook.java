/*
 * Reads guest book entries from the given URL into Messages. Name maps to title, comment to
 * description, reply to text and date to date. Every key is required, so an entry lacking any of
 * them ends parsing, and the list holds only the entries before it.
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
 * This class parse guest book 
 */
public class ParserDataGuestBook {
	
	public static List<Message> parse(String url){
		
		List<Message> guestBookList = new ArrayList <Message>();
        JSONParser jParser = new JSONParser();
        JSONObject json = jParser.getJSONFromUrl(url);
        JSONArray guestBook;
		try {
			guestBook = json.getJSONArray(Constant.TAG_GUEST_BOOK_DATA);
			for(int i=0; i<guestBook.length();i++) {
				JSONObject pom = guestBook.getJSONObject(i);
				
				Message guestBookItem = new Message();
				guestBookItem.setTitle(pom.getString(Constant.TAG_GUEST_BOOK_NAME));
				guestBookItem.setDescription(pom.getString(Constant.TAG_GUEST_BOOK_COMMENT));
				// The reply is stored as text while the visitor's comment goes to description.
				guestBookItem.setText(pom.getString(Constant.TAG_GUEST_BOOK_REPLY));
				guestBookItem.setDate(pom.getString(Constant.TAG_GUEST_BOOK_DATE));
	
				guestBookList.add(guestBookItem);
			}
			
		} catch (JSONException e) {
			
		}
        
        return guestBookList;
        
	}

}
