/*
 * Subclasses the platform Gallery without adding behaviour; each constructor passes its arguments
 * unchanged to the matching Gallery constructor, so layouts can inflate it.
 */
package cms.main.constant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The Gallery that the layouts hold.
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
