/*
 * Fetches the main-layout service, builds an AppColor for each object in its "data" array, and
 * returns the first one. Colour values from the server are stored with a "#" prefix, and the text
 * sizes are fixed constants. Optional keys fall back to defaults. A JSONException from a required
 * key ends the loop, keeping the entries already added.
 */
package cms.main.parser;

import cms.main.constant.Constant;
import cms.main.data.AppColor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class parse application colors from server
 */
public class ParseAppColor {
	public static AppColor parse() {
		// The service address is built only from MAIN_URL and SEC_KEY, so the call takes no
		// parameters.
		String url = Constant.MAIN_URL+"service/mainlayoutnew?sec_key="+Constant.SEC_KEY;
		List<AppColor> listColor = new ArrayList<AppColor>();
		JSONParser jParser = new JSONParser();
		JSONObject jsonFromUrl = jParser.getJSONFromUrl(url);
		JSONArray colorArray;
		try {
			// The array key is the literal "data" here, not a Constant tag.
			colorArray = jsonFromUrl.getJSONArray("data");

			for (int i = 0; i < colorArray.length(); i++) {
				JSONObject pomColor = colorArray.getJSONObject(i);
				AppColor singleColor = new AppColor();

				// The colour keys read with getString and no has check are required: getString
				// throws JSONException when one is absent, which ends the whole loop.
				singleColor.setHeaderLayoutColorTop("#"
						+ pomColor.getString(Constant.TAG_COLOR_HEADER_LAYOUT_TOP));
				singleColor.setHeaderLayoutColorBottom("#"
						+ pomColor.getString(Constant.TAG_COLOR_HEADER_LAYOUT_BOTTOM));
				singleColor.setHeaderTextColor("#"
						+ pomColor.getString(Constant.TAG_COLOR_HEADER_TEXT_COLOR));
				// Header text size is always "20"; it is not read from the response.
				singleColor.setHeaderTextSize("20");
				
				// Shadow colour is optional: when absent it is stored as "" rather than a bare
				// "#".
				if(pomColor.has(Constant.TAG_COLOR_HEADER_TEXT_SHADOW_COLOR)){					
					singleColor.setHeaderTextShadowColor("#"
							+ pomColor.getString(Constant.TAG_COLOR_HEADER_TEXT_SHADOW_COLOR));
				}
				else{
					singleColor.setHeaderTextShadowColor("");
				}
				singleColor
						.setButtonLayoutColorTop("#"
								+ pomColor
										.getString(Constant.TAG_COLOR_BUTTON_LAYOUT_COLOR_TOP));
				singleColor
						.setButtonLayoutColorBottom("#"
								+ pomColor
										.getString(Constant.TAG_COLOR_BUTTON_LAYOUT_COLOR_BOTTOM));
				singleColor.setButtonTextColor("#"
						+ pomColor.getString(Constant.TAG_COLOR_BUTTON_TEXT_COLOR));
				if(pomColor.has(Constant.TAG_COLOR_BUTTON_TEXT_SHADOW_COLOR)){
					singleColor.setButtonTextShadow("#"
					+ pomColor.getString(Constant.TAG_COLOR_BUTTON_TEXT_SHADOW_COLOR));
				}
				else{
					singleColor.setButtonTextShadow("");
				}
				singleColor
						.setButtonTextColorOnClick("#"
								+ pomColor
										.getString(Constant.TAG_COLOR_BUTTON_TEXT_COLOR_ON_CLICK));
				if(pomColor.has(Constant.TAG_COLOR_BUTTON_BACKGROUND_ON_CLICK)){
					singleColor
							.setButtonBackgroundColorOnClick("#"
									+ pomColor
											.getString(Constant.TAG_COLOR_BUTTON_BACKGROUND_ON_CLICK));
				}else{
					// When no on-click background is sent, the fixed value "#00ffffff" is stored
					// instead.
					singleColor
						.setButtonBackgroundColorOnClick("#00ffffff");
				}
				// Button text size is always "18"; it is not read from the response.
				singleColor.setButtonTextSize("18");
				
				// Each icon flag depends only on whether its key is present, not on the value
				// under it: a present key stores "0" and an absent key stores "1".
				if(pomColor.has(Constant.TAG_COLOR_ICONS_ABOUT)){
					singleColor.setButtonAbout("0");
				}
				else{
					singleColor.setButtonAbout("1");
				}
				if(pomColor.has(Constant.TAG_COLOR_ICONS_HELP)){
					singleColor.setButtonHelp("0");
				}
				else{
					singleColor.setButtonHelp("1");
				}
				if(pomColor.has(Constant.TAG_COLOR_ICONS_REFRESH)){
					singleColor.setButtonRefresh("0");
				}
				else{
					singleColor.setButtonRefresh("1");
				}

				singleColor.setBodyBackgroundColorTop("#"
						+ pomColor.getString(Constant.TAG_COLOR_BODY_BACKGROUND_COLOR_TOP));
				singleColor.setBodyBackgroundColorBottom("#"
						+ pomColor
								.getString(Constant.TAG_COLOR_BODY_BACKGROUND_COLOR_BOTTOM));
				singleColor.setBodyTitleColor("#"
						+ pomColor.getString(Constant.TAG_COLOR_BODY_TITLE_COLOR));
				singleColor.setBodyDescriptionColor("#"
						+ pomColor.getString(Constant.TAG_COLOR_BODY_DESCRIPTION_COLOR));
				singleColor.setBodyTextColor("#"
						+ pomColor.getString(Constant.TAG_COLOR_BODY_TEXT_COLOR));
				listColor.add(singleColor);
			}
		} catch (JSONException e) {}
		// Only the first AppColor built is returned; later entries in the array are parsed but not
		// used.
		return listColor.get(0);
	}
}
