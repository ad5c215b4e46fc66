/*
 * Adds no behaviour to WebView. The two constructors allow it to be created in code or inflated
 * from XML, which needs the AttributeSet form.
 */
package com.talnolin.ganzhoulife.module.ais;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The chart WebView of layout activity_yima_enc_demo (id webViewMap).
 */
public class YimaWebView extends WebView {

	public YimaWebView(Context context) {
		super(context);
	}

	public YimaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
