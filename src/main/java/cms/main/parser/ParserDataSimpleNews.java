/*
 * Reads news items from the given URL into Messages with a title, description, date, image and id.
 * The image value is URL-decoded as UTF-8 before it is stored. Every key is required. A missing
 * key ends the loop and returns the items already added.
 */
package cms.main.parser;

import cms.main.constant.Constant;
import cms.main.data.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class parse data news
 */
public class ParserDataSimpleNews {
    /**
     * @param url string url for simple news
     * This method parse data news, every news has title, description, date, image and id
     *
     */
    public static List<Message> parse(String url) {

        List<Message> newsList = new ArrayList<Message>();
        JSONParser jParser = new JSONParser();
        JSONObject json = jParser.getJSONFromUrl(url);
        JSONArray news;

        try {
            news = json.getJSONArray(Constant.TAG_NEWS_DATA);
            for (int i = 0; i < news.length(); i++) {
                JSONObject pom = news.getJSONObject(i);
                String title;
                String description;
                String date;
                // The image starts as "" so it stays empty if decoding throws
                // UnsupportedEncodingException.
                String image = "";
                String id;
                //set title, description, date, image and id
                title = pom.getString(Constant.TAG_NEWS_TITLE);
                description = pom.getString(Constant.TAG_NEWS_DESCRIPTION);
                date = pom.getString(Constant.TAG_NEWS_DATE);
                try {
                    // Decoding turns "photo%20one.jpg" into "photo one.jpg", and also turns "+"
                    // into a space. A missing image key raises JSONException, which this inner
                    // catch does not handle, so it ends parsing in the outer catch.
                    image = URLDecoder.decode(pom.getString(Constant.TAG_NEWS_IMAGE), "UTF-8");

                } catch (UnsupportedEncodingException e) {

                }
                id = pom.getString(Constant.TAG_NEWS_ID);

                Message newsItem = new Message();
                newsItem.setTitle(title);
                newsItem.setDescription(description);
                newsItem.setImage(image);
                newsItem.setId(id);
                newsItem.setDate(date);

                newsList.add(newsItem);
            }

        } catch (JSONException e) {

        }

        return newsList;

    }
}
