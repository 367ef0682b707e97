package cms.main.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cms.main.data.Message;

import java.util.ArrayList;

/**
 * Redraws the three widget sizes when the time or the time zone changes.
 */
public class WidgetBroadcastReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction(); 
        // Only these two actions lead to a redraw, and every other action is ignored.
        if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)
            || action.equals(Intent.ACTION_TIME_CHANGED)) {
            AppWidgetManager gm = AppWidgetManager.getInstance(context);
            // This list starts empty and nothing fills it, so the loop below runs zero times.
            ArrayList<Integer> appWidgetIds = new ArrayList<Integer>();
            
            ArrayList<Message> messages = new ArrayList<Message>();
            
            final int N = appWidgetIds.size();
            for (int i = 0; i < N; ++i) {
                WidgetProviderSmall.updateAppWidget(context, gm, appWidgetIds.get(i),messages);
                WidgetProviderMedium.updateAppWidget(context, gm, appWidgetIds.get(i),messages);
                WidgetProviderLarge.updateAppWidget(context, gm, appWidgetIds.get(i),messages);
            }
        }
    }   
}
