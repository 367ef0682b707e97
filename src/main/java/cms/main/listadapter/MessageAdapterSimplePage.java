/*
 * Shows each Message's description as HTML in a WebView inside a row whose background is a
 * gradient of the configured body colors. A style block built from AppColor values and the screen
 * height is placed before the description and sets image scaling, padding, text color, a matching
 * gradient and a minimum body height.
 */
package cms.main.listadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;

import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterSimplePage extends ArrayAdapter<Message> {
	Context context;
	List<Message> data;
	int layoutResourceId;

	public MessageAdapterSimplePage(Context context, int layoutResourceId,
			List<Message> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder;

		View row;
		// Inflates a new row on every call; the context must be an Activity for this cast to
		// succeed.
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		row = inflater.inflate(layoutResourceId, parent, false);

		holder = new MessageHolder();
		holder.layout = (LinearLayout) row.findViewById(R.id.mainListItemLayout);
		holder.webView = (WebView) row.findViewById(R.id.webViewSimplePage);		row.setTag(holder);
		AppColor pomColor = AppColorsContainer.getInstance().getAppcolor();
		final Message message = data.get(position);

		GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
				Color.parseColor(pomColor.getBodyBackgroundColorTop()),
				Color.parseColor(pomColor.getBodyBackgroundColorBottom()) });
		holder.layout.setBackgroundDrawable(gdBody);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Both sizes are parsed with Integer.valueOf, so non-numeric values throw
		// NumberFormatException; with sizes 18 and 14 the sum is 32.
		int subHeight = Integer.valueOf(pomColor.getHeaderTextSize()) + Integer.valueOf(pomColor.getButtonTextSize());
		// min-height is the display height minus ten times subHeight: an 800-pixel display with
		// subHeight 32 gives 800 - 320 = 480px. "%25" is the URL-escaped percent sign, as loadData
		// reads its content as URL-encoded, so images get width 100%.
		String customStyle = "<meta name='viewport' content='width=device-width' />"+
		 	"<style type='text/css'>"
				+ "img{width:100%25; max-width:100%25;height:auto;}"
				+ "body{padding:5px 2px 2px 2px; min-height:"
				+ Integer.toString(display.getHeight() - subHeight * 10) + "px;"
				+ "color:" + pomColor.getBodyTitleColor() + ";"
				+ "background-image: -webkit-gradient(linear,left top,left bottom,from("+pomColor.getBodyBackgroundColorTop()+")," +
						"to("+pomColor.getBodyBackgroundColorBottom()+"));}"+"</style>";
					holder.webView.getSettings().setJavaScriptEnabled(true);
					holder.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// The description is appended raw after the style block and loaded as UTF-8 HTML.
		holder.webView.loadData(customStyle + message.getDescription(), "text/html", "UTF-8");
		
		return row;
	}

	static class MessageHolder {
		LinearLayout layout;
		TextView txtTitle;
		TextView txtDescription;
		WebView webView;

	}
}
