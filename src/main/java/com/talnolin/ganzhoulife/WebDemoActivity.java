/*
 * Shows a web page in a WebView built in code, taking the address and title from the launching
 * intent's extras "url" and "title" and keeping "openBlank". The back key and the title bar's left
 * button both step back through the page history, and close the activity once there is no earlier
 * page.
 */
package com.talnolin.ganzhoulife;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.talnolin.ganzhoulife.module.BaseActivity;

public class WebDemoActivity extends BaseActivity {

	private WebView webView1;

	private ProgressBar progressBar1;

	private boolean openBlank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleLeftClickable(true);
		getIntent().getExtras();
		Bundle b = getIntent().getExtras();
		String url;
		webView1 = new WebView(this);
		// Clearing cache and history means each opening starts fresh, so back navigation stays
		// within this visit.
		webView1.clearCache(true);
		webView1.clearHistory();
		webView1.getSettings().setJavaScriptEnabled(true);
			webView1.getSettings().setSupportZoom(true);
			webView1.getSettings().setBuiltInZoomControls(true);

			webView1.setHorizontalScrollbarOverlay(true);
		url = b.getString("url");
		openBlank = b.getBoolean("openBlank");
		webView1.loadUrl(url);

			
			setTitle( b.getString("title"));
			// Lets the page's JavaScript open windows without a user gesture.
			webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		setContentView(webView1);
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK){
            if (webView1.canGoBack()){
            	webView1.goBack();
            }else{
                    finish();
            }
            // The back key is always consumed here, either by going back in the page or by
            // closing.
            return true;
            }
            return super.onKeyDown(keyCode, event);
            }

    @Override
    protected void titleLeftClick(View v) {
    	if (webView1.canGoBack()) {
    		webView1.goBack();
    	} else {
    		finish();
    	}
    }
}
