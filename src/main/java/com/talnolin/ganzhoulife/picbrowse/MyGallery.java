/*
 * Adds nothing to Gallery. All three constructors only pass their arguments through, and XML
 * inflation uses the AttributeSet forms.
 */
package com.talnolin.ganzhoulife.picbrowse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery of layout pic_browse (id gallery).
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
