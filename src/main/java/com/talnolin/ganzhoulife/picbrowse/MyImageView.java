/*
 * Built in code only, it gets Gallery.LayoutParams at construction, the params type a Gallery uses
 * for its children.
 */
package com.talnolin.ganzhoulife.picbrowse;

import android.content.Context;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * A gallery item image, sized w x h until its adapter gives it other layout params.
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context, int w, int h) {
		super(context);
		setLayoutParams(new Gallery.LayoutParams(w, h));
	}
}
