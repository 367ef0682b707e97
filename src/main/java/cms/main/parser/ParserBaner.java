/*
 * Fetches the banners service and stores each entry of its "data" array as a Message in the shared
 * BanerContainer instance rather than returning them. Every key is optional, so a missing key
 * leaves the matching field unset. A JSONException ends the loop, keeping the banners already
 * stored.
 */
package cms.main.parser;

import cms.main.constant.Constant;
import cms.main.data.Message;
import cms.main.datacontainer.BanerContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class parse banner from server
 */
public class ParserBaner {

    public static void parse(){
    	String url = Constant.MAIN_URL + "service/banners?sec_key=" + Constant.SEC_KEY;
        JSONParser jParser = new JSONParser();

        JSONObject jsonFromUrl = jParser.getJSONFromUrl(url);
        try {
            JSONArray banerArray = jsonFromUrl.getJSONArray("data");
            for (int i = 0; i < banerArray.length(); i++) {
                JSONObject pom = banerArray.getJSONObject(i);
                Message baner = new Message();
                if(pom.has(Constant.TAG_BANNERS_IMAGE)){
                	baner.setImage(pom.getString(Constant.TAG_BANNERS_IMAGE));
                }
                if(pom.has(Constant.TAG_BANNERS_LINK)){
                baner.setLink(pom.getString(Constant.TAG_BANNERS_LINK));
                }
                if(pom.has(Constant.TAG_BANNERS_NAMESPACE)){
                // The namespace value is stored as the Message description.
                baner.setDescription(pom.getString(Constant.TAG_BANNERS_NAMESPACE));
                }
                // Each banner is handed to the singleton as soon as it is built, before the next
                // entry is read.
                BanerContainer.getInstance().setBaner(baner);
            }
        } catch (JSONException e) { }
    }
}
