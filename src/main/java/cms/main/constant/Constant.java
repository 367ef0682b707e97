/*
 * Holds the app's shared string settings: a server base address and key, key names grouped by
 * content kind, digit-string keys for theme colors, banner keys, and the list of supported
 * category type names. Every field is public static and not final, so any code can reassign it at
 * runtime and every later reader sees the change. getTypeList rebuilds one shared list on each
 * call instead of keeping a fixed copy.
 */
package cms.main.constant;

import java.util.ArrayList;
import java.util.List;

public class Constant {
	
	/**
	 * Both values are plain mutable statics; nothing in this class checks or formats them.
	 */
	public static String MAIN_URL = "http://www.cms-provider.example/newsapp/";
	public static String SEC_KEY = "YOUR_SEC_KEY";
	

	// format za kategoriju
	public static String TAG_CATEGORY_DATA = "data";
	/**
	 * Every DATA constant, the category one above included, holds the same string data, but each
	 * is a separate field, so reassigning one leaves the others unchanged.
	 */
	public static String TAG_CATEGORY_ID = "id";
	/**
	 * The type constant holds namespace, not type, so searching the values for type will not find
	 * it; the banner group uses the same namespace key.
	 */
	public static String TAG_CATEGORY_TYPE = "namespace";
	public static String TAG_CATEGORY_POSITION = "position";
	public static String TAG_CATEGORY_NAME = "label";

	// format za simpler stranu
	public static String TAG_SIMPLEPAGE_DATA = "data";
	/**
	 * Simple page titles use the key name, like the contact, product and guest book keys, while
	 * news, gallery images and videos use title.
	 */
	public static String TAG_SIMPLEPAGE_TITLE = "name";
	public static String TAG_SIMPLEPAGE_DESCRIPTION = "text";
	public static String TAG_SIMPLEPAGE_ID = "id";
	public static String TAG_SIMPLEPAGE_PARENT_ID = "parent_id";

	// format za listu vesti
	public static String TAG_NEWS_DATA = "data";
	public static String TAG_NEWS_ID = "id";
	public static String TAG_NEWS_TITLE = "title";
	public static String TAG_NEWS_DESCRIPTION = "description";
	public static String TAG_NEWS_IMAGE = "image";
	public static String TAG_NEWS_DATE = "date";

	// format za listu kontakata
	public static String TAG_CONTACT_DATA = "data";
	public static String TAG_CONTACT_TITLE = "name";
	public static String TAG_CONTACT_ADRESS = "address";
	/**
	 * The phone constant holds mobile, and home is kept as a separate key in the same group.
	 */
	public static String TAG_CONTACT_PHONE = "mobile";
	public static String TAG_CONTACT_HOME = "home";
	public static String TAG_CONTACT_EMAIL = "email";
	public static String TAG_CONTACT_RANK = "rank";

	// format za listu proizvoda
	public static String TAG_PRODUCT_DATA = "data";
	public static String TAG_PRODUCT_ID = "id";
	public static String TAG_PRODUCT_NAME = "name";
	public static String TAG_PRODUCT_IMAGE = "image";
	public static String TAG_PRODUCT_PRICE = "price";
	public static String TAG_PRODUCT_DESCRIPTION = "description";

	// format za listu gest book
	public static String TAG_GUEST_BOOK_DATA = "data";
	public static String TAG_GUEST_BOOK_ID = "id";
	public static String TAG_GUEST_BOOK_NAME = "name";
	public static String TAG_GUEST_BOOK_DATE = "date";
	public static String TAG_GUEST_BOOK_COMMENT = "comment";
	public static String TAG_GUEST_BOOK_REPLY = "reply";

	// Format za galerije
	public static String TAG_GALLERY_DATA = "data";
	public static String TAG_GALLERY_ID = "id";
	/**
	 * Galleries use label for their name, as categories do, while images inside a gallery use
	 * title.
	 */
	public static String TAG_GALLERY_LABEL = "label";
	public static String TAG_GALLERY_ICON = "icon";

	// Format za slike u galeriji
	public static String TAG_GALLERY_LIST_IMAGE_DATA = "data";
	public static String TAG_GALLERY_LIST_IMAGE_TITLE = "title";
	public static String TAG_GALLERY_LIST_IMAGE_IMAGE = "image";

	// Format za video
	public static String TAG_YOUTUBEVIDEOS_DATA = "data";
	public static String TAG_YOUTUBEVIDEOS_TITLE = "title";
	public static String TAG_YOUTUBEVIDEOS_IMAGE = "image";
	public static String TAG_YOUTUBEVIDEOS_DURATIONS = "duration";
	public static String TAG_YOUTUBEVIDEOS_LINK = "link";

	// Format za contact form
	public static String TAG_CONTACTFORM_DATA = "data";
	public static String TAG_CONTACTFORM_TEXT_BEFORE = "textbeforeform";
	public static String TAG_CONTACTFORM_TEXT_AFTER = "textafterform";
	public static String TAG_CONTACTFORM_THANK_YOU = "thankyoumessage";

	/*
	  * starting point za boje
	  */
	public static String TAG_COLOR_HEADER_LAYOUT_TOP = "2";
	/**
	 * The header, button and body color keys are distinct digit strings from 2 through 16, stored
	 * as text rather than as ints.
	 */
	public static String TAG_COLOR_HEADER_LAYOUT_BOTTOM = "3";
	public static String TAG_COLOR_HEADER_TEXT_COLOR = "4";
	public static String TAG_COLOR_HEADER_TEXT_SHADOW_COLOR = "5";
	public static String TAG_COLOR_HEADER_TEXT_SIZE = "";

	public static String TAG_COLOR_BUTTON_LAYOUT_COLOR_TOP = "6";
	public static String TAG_COLOR_BUTTON_LAYOUT_COLOR_BOTTOM = "7";
	public static String TAG_COLOR_BUTTON_TEXT_COLOR = "8";
	public static String TAG_COLOR_BUTTON_TEXT_SHADOW_COLOR = "9";
	public static String TAG_COLOR_BUTTON_BACKGROUND_ON_CLICK = "10";
	public static String TAG_COLOR_BUTTON_TEXT_COLOR_ON_CLICK = "11";
	public static String TAG_COLOR_BUTTON_TEXT_SIZE = "";

	public static String TAG_COLOR_BODY_BACKGROUND_COLOR_TOP = "12";
	public static String TAG_COLOR_BODY_BACKGROUND_COLOR_BOTTOM = "13";
	public static String TAG_COLOR_BODY_TITLE_COLOR = "14";
	/**
	 * The body text key is 16 and the description key is 15, out of declaration order, so editing
	 * these by position would swap them.
	 */
	public static String TAG_COLOR_BODY_TEXT_COLOR = "16";
	public static String TAG_COLOR_BODY_DESCRIPTION_COLOR = "15";

	public static String TAG_COLOR_ICONS_REFRESH = "";
	public static String TAG_COLOR_ICONS_ABOUT = "";
	public static String TAG_COLOR_ICONS_HELP = "";
	public static String TAG_COLOR_ICONS_TYPE = "";

	// Format za bannere
	public static String TAG_BANNERS_DATA = "data";
	/**
	 * Banner entries use the same data wrapper key as every other group.
	 */
	public static String TAG_BANNERS_IMAGE = "image";
	public static String TAG_BANNERS_LINK = "link";
	public static String TAG_BANNERS_NAMESPACE = "namespace";

	// supported category types
	private static List<String> typeList = new ArrayList<String>();

	/**
	 * Clears and refills the single static list on each call and returns that same list, so the
	 * result always has these 13 names in this order. Without the clear, a second call would
	 * return 26 entries, each name twice. Callers that keep the returned reference see it reset on
	 * the next call, and any changes they made are lost.
	 */
	public static List<String> getTypeList() {
		typeList.clear();
		typeList.add("simplenews");
		typeList.add("video");
		typeList.add("photo");
		typeList.add("singlepage");
		typeList.add("simplecontact");
		typeList.add("simpleproduct");
		typeList.add("comments");
		typeList.add("simplenewsdetail");
		typeList.add("simplenewsleftright");
		typeList.add("simplenewsgallery");
		typeList.add("photoalbum");
		typeList.add("youtubevideos");
		// A new supported type has to be added here, because the list is rebuilt from these lines
		// every time.
		typeList.add("contactform");

		return typeList;
	}

}
