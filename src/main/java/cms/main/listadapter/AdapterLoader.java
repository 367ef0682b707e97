package cms.main.listadapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cms.main.constant.Constant;
import cms.main.data.Category;
import cms.main.data.Message;

import java.util.List;

import solnotec.android.main.R;

/**
 * This class is used to set a value to ListView - loading ListItems from
 * ListAdapterClasses
 */
public class AdapterLoader {

	/**
	 * method that returns the list adapter matching the category type
	 * 
	 * @param context
	 *            - current Activity's context
	 * @param category
	 *            - current Activities Category object
	 * @param list
	 *            - Message objects from current Category object
	 * @return the listAdapter set, or null for unsupported types
	 */
	public static ArrayAdapter<Message> loadAdapter(Context context,
			Category category, List<Message> list) {
		// Stays null for types 1 and 2 and for any type not in the list, so callers must handle
		// null.
		ArrayAdapter<Message> adapter = null;

		// The case number is the type's position in Constant.getTypeList(), so reordering that
		// list changes which adapter each type gets; an unknown type gives -1 and no adapter.
		switch (Constant.getTypeList().indexOf(category.getType())) {
		case 0:
			adapter = new MessageAdapterSimpleNewsRight(context,
					R.layout.list_item_simple_news_rightimage, list);
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			// simple page
			adapter = new MessageAdapterSimplePage(context,
					R.layout.list_item_simple_page, list);
			break;

		case 4:
			// simple contact
			adapter = new MessageAdapterSimpleContact(context,
					R.layout.list_item_simple_contact, list);
			break;

		case 5:
			// simple product
			adapter = new MessageAdapterSimpleProduct(context,
					R.layout.list_item_simple_product, list);
			break;

		case 6:
			// simple guest book
			adapter = new MessageAdapterGuestBook(context,
					R.layout.list_item_guest_book_new_content,
					R.layout.list_item_guest_book_comment, list);

			break;

		case 7:
			// simple news detail
			adapter = new MessageAdapterSimpleNewsDetail(context,
					R.layout.list_item_simple_news_detail_one,
					R.layout.list_item_simple_news_detail_two, list);

			break;

		case 8:
			// simple News left Right Image
			adapter = new MessageAdapterSimpleNewsLeftRight(context,
					R.layout.list_item_simple_news_left,
					R.layout.list_item_simple_news_right, list);
			break;
		case 9:
			// simple News Gallery
			adapter = new MessageAdapterSimpleNewsGallery(context,
					R.layout.list_item_simple_news_gallery,
					R.layout.list_item_simple_news_gallery_short, list);
			break;

		case 10:
			// simple Gallery
			adapter = new MessageAdapterGalleryList(context,
					R.layout.list_item_gallery, list);
			break;

		case 11:
			// simple Youtube Video
			adapter = new MessageAdapterSimpleYoutubeVideo(context,
					R.layout.list_item_simple_youtube_video, list);
			break;
		case 12:
			// Contact Form
			adapter = new MessageAdapterContactForm(context,
					R.layout.list_item_contactform, list);
			break;
		}

		return adapter;
	}
}
