/*
 * Turns categories into message lists and keeps them in the shared DataContainer, one list per
 * category at the category's index. load chooses a parser from the index of the category's type in
 * the constant type list and parses the category link. The other methods decide which slots to
 * fill: every slot at once, one slot only while it is still empty, or one slot unconditionally for
 * a refresh.
 */
package cms.main.loading;

import cms.main.constant.Constant;
import cms.main.data.Category;
import cms.main.data.Message;
import cms.main.datacontainer.DataContainer;
import cms.main.parser.ParserContactForm;
import cms.main.parser.ParserDataGallery;
import cms.main.parser.ParserDataGuestBook;
import cms.main.parser.ParserDataSimpleContact;
import cms.main.parser.ParserDataSimpleNews;
import cms.main.parser.ParserDataSimplePage;
import cms.main.parser.ParserDataSimpleProduct;
import cms.main.parser.ParserDataSimpleYoutubeVideos;

import java.util.ArrayList;
import java.util.List;

public class LoadData {
    public static void loadAllData(List<Category> listCategory){

        // Built fresh, so the stored list is replaced as a whole and its order matches
        // listCategory.
        List<List<Message>> listData = new ArrayList<List<Message>>();

        for(Category category : listCategory){
            listData.add(load(category));

        }

        DataContainer.getInstance().setDataList(listData);
    }

    /**
     * Loads the category at position only when its slot is missing or null, so repeated calls
     * reuse data already parsed.
     */
    public static void loadSingleData(List<Category> listCategory,int position){

        List<List<Message>> listData = DataContainer.getInstance().getDataList();

        // Pads with nulls up to position so the slot can be set: with size 2 and position 4, nulls
        // go to indexes 2, 3 and 4, the size becomes 5, and index 4 is then filled.
        if(listData.size() < position+1){
            for(int i = listData.size() ; i< position + 1; i++){
                listData.add(i,null);
            }
            listData.set(position,load(listCategory.get(position)));
            DataContainer.getInstance().setDataList(listData);
        }else if((listData.isEmpty() || listData.get(position) == null)){
            listData.set(position,load(listCategory.get(position)));
            DataContainer.getInstance().setDataList(listData);
        }
    }


    /**
     * Same padding as loadSingleData, but both branches reparse the category, replacing any cached
     * list.
     */
    public static void loadRefreshData(List<Category> listCategory,int position){

        List<List<Message>> listData = DataContainer.getInstance().getDataList();

        if(listData.size() < position+1){
            for(int i = listData.size() ; i< position + 1; i++){
                listData.add(i,null);
            }
            listData.set(position,load(listCategory.get(position)));
            DataContainer.getInstance().setDataList(listData);
        }else{
            listData.set(position,load(listCategory.get(position)));
            DataContainer.getInstance().setDataList(listData);
        }
    }


    public static List<Message> load(Category category){
        List<Message> messagelist = null;
        // Types at indexes 1 and 2 give null, and a type missing from the list gives index -1,
        // which matches no case and also returns null; indexes 0, 7, 8 and 9 share the news
        // parser.
        switch (Constant.getTypeList().indexOf(category.getType())){
            case 0:
                messagelist = ParserDataSimpleNews.parse(category.getLink());
                break;
            case 1:
                messagelist = null;
                break;
            case 2:
                messagelist = null;
                break;
            case 3:
                messagelist = ParserDataSimplePage.parse(category.getLink());
                break;
            case 4:
                messagelist = ParserDataSimpleContact.parse(category.getLink());
                break;
            case 5:
                messagelist = ParserDataSimpleProduct.parse(category.getLink());
                break;
            case 6:
                messagelist = ParserDataGuestBook.parse(category.getLink());
                break;
            case 7:
                messagelist = ParserDataSimpleNews.parse(category.getLink());
                break;
            case 8:
                messagelist = ParserDataSimpleNews.parse(category.getLink());
                break;
            case 9:
                messagelist = ParserDataSimpleNews.parse(category.getLink());
                break;
            case 10:
                messagelist = ParserDataGallery.parse(category.getLink());
                break;
            case 11:
                messagelist = ParserDataSimpleYoutubeVideos.parse(category.getLink());
                break;
            case 12:
                messagelist = ParserContactForm.parse(category.getLink());
                break;

        }

        return messagelist;
    }
}
