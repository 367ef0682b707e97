/*
 * Fetches the active tab list from the service, parses it into categories and stores them in the
 * shared config container.
 */
package cms.main.loading;

import cms.main.constant.Constant;
import cms.main.datacontainer.ConfigDataContainer;
import cms.main.parser.ParseConfig;

public class LoadConfig {
    public static void loadConfig(){
        ConfigDataContainer.getInstance().setListCategory(ParseConfig.parse(Constant.MAIN_URL + "service/activetabs?sec_key=" + Constant.SEC_KEY));


    }
}
