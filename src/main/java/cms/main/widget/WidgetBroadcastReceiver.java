/*
 * Listens for time and time zone changes and then redraws every placed widget of the small, medium
 * and large providers. It calls each provider's static updateAppWidget once per widget id and
 * passes one shared empty message list to all of them.
 */
package cms.main.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cms.main.data.Message;

import java.util.ArrayList;

public class WidgetBroadcastReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction(); 
        if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)
            || action.equals(Intent.ACTION_TIME_CHANGED)) {
            AppWidgetManager gm = AppWidgetManager.getInstance(context);
            // The large provider fetches its own list inside updateAppWidget, so an empty list is
            // enough for it.
            ArrayList<Message> messages = new ArrayList<Message>();
            
            // Each size redraws the widgets that are placed of it.
            for (int id : gm.getAppWidgetIds(new ComponentName(context, WidgetProviderSmall.class))) {
                WidgetProviderSmall.updateAppWidget(context, gm, id, messages);
            }
            for (int id : gm.getAppWidgetIds(new ComponentName(context, WidgetProviderMedium.class))) {
                WidgetProviderMedium.updateAppWidget(context, gm, id, messages);
            }
            for (int id : gm.getAppWidgetIds(new ComponentName(context, WidgetProviderLarge.class))) {
                WidgetProviderLarge.updateAppWidget(context, gm, id, messages);
            }
        }
    }   
}
