package cms.main;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cms.main.pages.MainPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solnotec.android.main.R;

/**
 * The app's start, with Robolectric as the device and the stand-in CMS server: the splash screen,
 * then the main screen it opens, printed as it shows. Run by name only (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		MainPageActivity main = startApp();
		StringBuilder screen = new StringBuilder("\n=== ");
		screen.append(((TextView) main.findViewById(R.id.textViewApplicationName)).getText()).append(" ===\n");
		LinearLayout buttons = main.findViewById(R.id.linearLayoutButton);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			screen.append("[tab] ").append(((TextView) buttons.getChildAt(i)).getText()).append('\n');
		}
		ListView list = main.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView title = row(list, i).findViewById(R.id.textViewTitle);
			screen.append("  - ").append(title.getText()).append('\n');
		}
		System.out.println(screen);
	}
}
