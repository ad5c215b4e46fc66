/*
 * Shows one news item passed as the "contentItem" serializable extra. Its title, source and date
 * go into text views, and the article body loads in a WebView from a fixed address, with the
 * item's url value appended as the id query parameter. A WebChromeClient copies load progress to
 * the progress bar and to the activity's own progress, and hides the bar at 100.
 */
package com.talnolin.ganzhoulife.module.news;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.ContentItem;

import java.io.Serializable;

public class NewsWebViewActivity extends BaseActivity {

	private ContentItem contentItem;

	private TextView titleTv;

	private TextView sourceTv;

	private TextView createDateTv;

	private WebView webView1;
	private ProgressBar progressBar1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.news_webview);
        setTitleLeftClickable(true);

		// getExtras must not be null; only the item itself is checked.
		Serializable item = getIntent().getExtras().getSerializable("contentItem");

		if (item != null) {

			contentItem = (ContentItem) item;

		} else {

			// A missing item is replaced by an empty ContentItem, so the getters below run on a
			// non-null object.
			contentItem = new ContentItem();

		}

		titleTv = (TextView) findViewById(R.id.titleTv);
		sourceTv = (TextView) findViewById(R.id.sourceTv);
		createDateTv = (TextView) findViewById(R.id.createDateTv);

		webView1 = (WebView) findViewById(R.id.webView1);

		// Clearing the cache and history makes the page load from the network rather than from a
		// stored copy.
		webView1.clearCache(true);
		webView1.clearHistory();

		webView1.getSettings().setJavaScriptEnabled(true);
		webView1.getSettings().setSupportZoom(true);
		webView1.getSettings().setBuiltInZoomControls(true);

		webView1.setHorizontalScrollbarOverlay(true);

		// The item's url value is used only as the id parameter, not as a full address.
		String url = "http://news.example/wap/wapContent.aspx?id="
				+ contentItem.getUrl();
		
		webView1.loadUrl(url);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar1.setVisibility(View.VISIBLE);

		titleTv.setText(contentItem.getTitle());
		// A blank source falls back to the app name string.
		String s = CommonUtils.isBlank(contentItem.getSource()) ?getString(R.string.app_name):contentItem.getSource();
		
		sourceTv.setText(s);
		createDateTv.setText(contentItem.getCreateDate());

		webView1.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {

				progressBar1.setProgress(progress);
				NewsWebViewActivity.this.setProgress(progress); // Activity的进度

				// The bar hides only at exactly 100, so it stays visible if the page never
				// finishes loading.
				if (progress == 100)
					progressBar1.setVisibility(View.GONE);
			}
		});

	}

}
