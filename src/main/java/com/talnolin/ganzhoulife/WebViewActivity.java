/*
 * Shows a web page in an embedded browser view, taking the address, title and a new-window flag
 * from the launching intent's extras. onCreate configures the view and starts the load. It then
 * attaches a progress callback that hides the bar at completion and, unless the flag is set, a
 * link handler that keeps navigation inside the view. The back key and the title bar's left button
 * share one rule: step back through page history, and close the screen once none is left.
 */
package com.talnolin.ganzhoulife;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;

public class WebViewActivity extends BaseActivity {

	private WebView webView1;
	private ProgressBar progressBar1;
	private boolean openBlank;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		setTitleLeftClickable(true);
		
		getIntent().getExtras();
		
		// The launching intent must carry extras. openBlank reads false when its extra is absent,
		// and url and title read null.
		Bundle extras=getIntent().getExtras();
		
		webView1 = (WebView) findViewById(R.id.webView1);

		// Wiping the cache, including disk files as true requests, and the history makes each
		// opening start with a fresh load and nothing to go back to.
		webView1.clearCache(true);
		webView1.clearHistory();
		WebSettings s = webView1.getSettings();
		s.setJavaScriptEnabled(true);
		s.setSupportZoom(true);
		s.setBuiltInZoomControls(true);
      
		webView1.setHorizontalScrollbarOverlay(true);//设置滚动条
		String url=extras.getString("url");
		openBlank=extras.getBoolean("openBlank");
		
		webView1.loadUrl(url);
		setTitle(extras.getString("title"));
		
		progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
		progressBar1.setVisibility(View.VISIBLE);
		
		webView1.setWebChromeClient(new WebChromeClient() {
               // Progress runs from 0 to 100. At 40 the bar shows 40 and stays visible. At 100 it
               // is hidden until a followed link shows it again.
               public void onProgressChanged(WebView view, int progress) {
               	progressBar1.setProgress(progress);
               	setProgress(progress);
               	
               	if (progress == 100) {
               		progressBar1.setVisibility(View.GONE);
                   }
               }
		});
		

		s.setJavaScriptCanOpenWindowsAutomatically(true);
    	s.setSupportMultipleWindows(true);
    	
    	// Links stay inside this WebView unless the caller asked for a blank window
    	if(!openBlank){
    		webView1.setWebViewClient(new WebViewClient() {
    			public boolean shouldOverrideUrlLoading(WebView view, String url) {
    				// Shows the bar again for the new page, since the progress callback hid it
    				// when the previous page reached 100.
    				progressBar1.setVisibility(View.VISIBLE);
    				view.loadUrl(url);
    				return false;
    			}
    		});
	        }
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if(webView1.canGoBack()){
				webView1.goBack();
			}else{
				finish();
			}
			
			// Returning true consumes the back key, so the base activity never handles it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	protected void titleLeftClick(View v){
		if(webView1.canGoBack()){
			webView1.goBack();
		}else{
			finish();
		}
	}
}
