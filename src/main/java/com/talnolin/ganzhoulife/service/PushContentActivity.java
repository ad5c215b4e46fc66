/*
 * Shows one pushed message by loading the "url" intent extra into a WebView, with the title bar's
 * left item made clickable.
 */
package com.talnolin.ganzhoulife.service;

import android.os.Bundle;
import android.webkit.WebView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;

public class PushContentActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_content);
		setTitleLeftClickable(true);
		setTitle("推送消息");
		String url = getIntent().getStringExtra("url");
		WebView push_content_wv1 = (WebView) findViewById(R.id.push_content_wv1);
		push_content_wv1.loadUrl(url);
	}
	
}
