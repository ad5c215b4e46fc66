/*
 * Every page load and refresh goes through timerHandler. initData posts a message whose code is
 * the page number, and codes 1, 2 and 3 each load their own address into the WebView. A Timer
 * posts code 1001 every minute, which reloads the current page only while autorefresh is true. The
 * button listener restyles the three buttons, sets autorefresh and calls initData. onDestroy
 * cancels the timer.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This screen shows one of three web pages chosen by buttons and reloads the current page every
 * minute, except on the ask page.
 */
public class QuestionActivity extends BaseActivity{
	protected View handler;

	private ListView lv;
	private List<HashMap<String, Object>> mData;
	private View loadMoreView;
	private Button loadMoreButton;
	int type;
	private Button btnAnswered;
	private Button btnNotAnswered;
	private Button btnAsk;
	private TextView weatherTime;
	private TextView tvTitle;
	private LinearLayout layoutBack;
	private LinearLayout layoutHome;
	private RelativeLayout layout_bottommenu;
	private WebView wv;
	private LinearLayout wvlayout;
	/**
	 * Starts true to match the first page loaded in onCreate, which is page 1.
	 */
	private boolean autorefresh =true;
	Timer mTimer = new  Timer();

	private ProgressDialog mpDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quesanser);
		setTitle("在线问答");
		setTitleLeftClickable(true);

		
		btnAnswered=(Button) findViewById(R.id.btnanswered);
		btnNotAnswered=(Button) findViewById(R.id.btnnotanswer);
		btnAsk=(Button) findViewById(R.id.btnquest);
		
		btnAnswered.setOnClickListener(btnOnClickListener);
		btnNotAnswered.setOnClickListener(btnOnClickListener);
		btnAsk.setOnClickListener(btnOnClickListener);
		//网页浏览组件的初始化
		wv = (WebView) findViewById(R.id.wvquestion);
		// 不要缓存，总是下载最新的数据
		wv.clearCache(true);

		// 清除加载过的页面历史
		wv.clearHistory();
		// 允许与javaScript交互
		wv.getSettings().setJavaScriptEnabled(true);
		//允许自由缩放页面
		wv.getSettings().setSupportZoom(true);        //支持页面的缩放
		wv.getSettings().setBuiltInZoomControls(true);//增加缩放按钮控件
		wv.setHorizontalScrollbarOverlay(true);
		wv.setWebViewClient(new WebViewClient(){
			public void onProgressChanged(WebView view, int newProgress) {
				setProgressDialogVisibility(true);
				if(newProgress == 100)
				{
					setProgressDialogVisibility(false);
				}
			}
		});
		
		// Page 1 is loaded first without restyling the buttons, so their starting look comes from
		// the layout.
		initData(1,false);
		mTimer = new  Timer();
		// 每分钟自动刷新一次
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// The timer runs on its own thread, so it only posts a message; the reload then
				// runs in timerHandler on the thread that created it.
				Message msg = timerHandler.obtainMessage();
				msg.what = 1001;
				timerHandler.sendMessage(msg);
			}
		}, 1*60*1000, 1*60*1000);
	}

	@Override
	protected void onDestroy() {
		// the minute reloads end with the screen
		mTimer.cancel();
		super.onDestroy();
	}

	
	    
	    /**
	     * Each case gives the pressed button the "c" drawable and black text, and the other two
	     * their plain drawables and white text.
	     */
	    View.OnClickListener btnOnClickListener = new View.OnClickListener() {
			
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btnanswered:
				{
					btnNotAnswered.setBackgroundResource(R.drawable.btn62_09);
					btnNotAnswered.setTextColor(Color.WHITE);
					btnAnswered.setBackgroundResource(R.drawable.btn62c_07);
					btnAnswered.setTextColor(Color.BLACK);
					btnAsk.setBackgroundResource(R.drawable.btn62_08);
					btnAsk.setTextColor(Color.WHITE);
					// autorefresh is set before initData, so the next 1001 tick already follows
					// the newly chosen page.
					autorefresh =true;
					initData(1,false);
					break;
				}
				case R.id.btnnotanswer:
				{
					btnNotAnswered.setBackgroundResource(R.drawable.btn62c_09);
					btnNotAnswered.setTextColor(Color.BLACK);
					btnAnswered.setBackgroundResource(R.drawable.btn62_07);
					btnAnswered.setTextColor(Color.WHITE);
					btnAsk.setBackgroundResource(R.drawable.btn62_08);
					btnAsk.setTextColor(Color.WHITE);
					autorefresh =true;
					initData(2,false);
					break;
				}
				
				case R.id.btnquest:
				{
					btnNotAnswered.setBackgroundResource(R.drawable.btn62_09);
					btnNotAnswered.setTextColor(Color.WHITE);
					btnAnswered.setBackgroundResource(R.drawable.btn62_07);
					btnAnswered.setTextColor(Color.WHITE);
					btnAsk.setBackgroundResource(R.drawable.btn62c_08);
					btnAsk.setTextColor(Color.BLACK);
					autorefresh =false;//提问页面不自动刷新
					initData(3,false);
					break;
				}
				
				default:
					break;
				}
				
			}
		};
		
		
		Handler notConnectHandler=new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
			
		};
	    private int pageIndex=1;
	    private int pageSize=20;
	    /**
	     * Codes 1 to 3 load a page, 101 hides the progress dialog, 102 hides it and shows a toast,
	     * and 1001 reloads if autorefresh is set.
	     */
	    Handler timerHandler = new Handler()
		{

			@Override
			public void handleMessage(Message msg)
			{
				switch(msg.what)
				{
					case 1:
					{
						String url = "http://qa-portal.example:800/WenDa/PReso.aspx";
				    	  // The default encoding is set before each load.
				    	  wv.getSettings().setDefaultTextEncodingName("utf-8");
						  wv.loadUrl(url);
				    	}
					break;
						
					case 2:
					{
						String url = "http://qa-portal.example:800/WenDa/PUnReso.aspx";
				    	  wv.getSettings().setDefaultTextEncodingName("utf-8");
						  wv.loadUrl(url);
						}
					break;	
					case 3:
					{
						String url = "http://qa-portal.example:800/WenDa/PAsk.aspx";
						wv.getSettings().setDefaultTextEncodingName("utf-8");
						wv.loadUrl(url);
					}
					break;
					case 101:{
						setProgressDialogVisibility(false);
					}break;
					case 102:{
						setProgressDialogVisibility(false);
						showToast("????");
					}break;
					case 1001:
					{
						if(autorefresh)
						{
							// reload fetches again whichever page was loaded last.
							wv.reload();
						}
			    	}break;
				
				
				}
			}
		};
		
		class webViewClient extends WebViewClient{ 
			@Override 
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				view.loadUrl(url);
				return true;//自己处理
			} 
		}

	    
	    /**
	     * page is used directly as the message code, so only 1, 2 or 3 load a page.
	     */
	    private void initData(int page,boolean next)
	    {  
	    	// The page number becomes the message code, so the load happens later, when the
	    	// handler processes the message, not inside this call.
	    	Message msg = timerHandler.obtainMessage();
	    	msg.what = page;
	    	timerHandler.sendMessage(msg);
			
	    }

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Returning false means no options menu is shown.
			return false;
		}
		
		/**
		 * One dialog is created on first use and reused; showing is skipped if it is already up,
		 * and hiding does nothing when no dialog exists or it is not showing.
		 */
		private void setProgressDialogVisibility(boolean isVisible) {
			if (isVisible) {
				if (mpDialog == null) {
					mpDialog = new ProgressDialog(this);
					mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mpDialog.setTitle("提示");
					mpDialog.setMessage("正在加载数据。。。");
					mpDialog.setIndeterminate(false);
					mpDialog.setCancelable(true);
				}
				if (!mpDialog.isShowing())
					mpDialog.show();
			} else if (null != mpDialog && mpDialog.isShowing()) {
				mpDialog.cancel();
			}
		}
}
