/*
 * Shows one law's metadata and body for the id passed in the intent, highlighting the search
 * keyword in the body. The keyword is read from the extras in onCreate before query runs, because
 * the asynchronous callback uses it when it renders the HTML into the WebView. A null or empty
 * result fills every text field with the same placeholder.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.vo.ContentLawItemDetail;
import com.talnolin.ganzhoulife.vo.ContentLawItemDetailList;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

public class CheckLawDetailActivity extends BaseActivity {

	private TextView tvlawname, tvlawbtype, tvlaworg, tvpubno, tvpubtime,
			tveffective, tvlawabolish;
	private WebView wvlaw;
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lawdetial);

		setTitle("法律法规详情");
		setTitleLeftClickable(true);
		tvlawname = (TextView) this.findViewById(R.id.tvlawname);
		tvlawbtype = (TextView) this.findViewById(R.id.tvlawbtype);
		tvlaworg = (TextView) this.findViewById(R.id.tvlaworg);
		tvpubno = (TextView) this.findViewById(R.id.tvpubno);
		tvpubtime = (TextView) this.findViewById(R.id.tvpubtime);
		tveffective = (TextView) this.findViewById(R.id.tveffective);
		tvlawabolish = (TextView) this.findViewById(R.id.tvlawabolish);
		wvlaw = (WebView) this.findViewById(R.id.wvlaw);

		WebSettings webSettings = wvlaw.getSettings();

		// With LOAD_CACHE_ELSE_NETWORK the WebView uses any cached copy of a resource, even an
		// expired one, and goes to the network only when nothing is cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		Bundle b = this.getIntent().getExtras();
		// The keyword has to be stored before query starts, because the callback reads this field
		// later.
		keyword = b.getString("keyword");
		query(b.getString("id"));
	}

	private void query(String id) {
		GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(this,
				"正在查询...", "服务器错误");

		// 设置调用回调
		svr.getContentLawItemDetail(id, new ServiceCallbackListener() {
			@Override
			public void callback(Object result) {
				if (result == null || "".equals(result.toString())) {
					tvlawname.setText("没有内容");
					tvlawbtype.setText("没有内容");
					tvlaworg.setText("没有内容");
					tvpubno.setText("没有内容");
					tvpubtime.setText("没有内容");
					tveffective.setText("没有内容");
					tvlawabolish.setText("没有内容");
					tvlawabolish.setText("没有内容");
				} else {
					ContentLawItemDetailList list = (ContentLawItemDetailList) result;

					// Only the first item of the returned list is displayed.
					ContentLawItemDetail po = list.getContentItems().get(0);

					tvlawname.setText(po.getName());
					tvlawbtype.setText(po.getType());
					tvlaworg.setText(po.getPub());
					tvpubno.setText(po.getPubno());
					tvpubtime.setText(po.getPubtime());
					tveffective.setText(po.getEffective());
					tvlawabolish.setText(po.getAbolish());
					tvlawabolish.setText(po.getAbolish());
					String strBody = po.getContent();
					// 关键字按原文匹配高亮
					strBody = strBody.replace(keyword,
							"<font color=#ff0000>" + TextUtils.htmlEncode(keyword) + "</font>");
					wvlaw.getSettings().setDefaultTextEncodingName("utf-8");
					// Passing the data with an explicit utf-8 encoding, together with the default
					// encoding set above, keeps non-ASCII text in the body from being misdecoded.
					wvlaw.loadDataWithBaseURL(null, strBody, "text/html",
							"utf-8", null);

				}
			}

			@Override
			public void failure(Object Reason) {
			}
		});
	}
}
