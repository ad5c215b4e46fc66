/*
 * Extends ListView with a pull-to-refresh header and a footer button that requests the next page.
 * The header is measured once and hidden by a negative top padding equal to its height. Touch
 * moves while the list is at the top shrink that padding to reveal it, and state moves through
 * DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING. Releasing past the full height enters
 * REFRESHING and calls the refresh listener, which must later call onRefreshComplete to hide the
 * header again. Without a refresh listener, touches go straight to ListView.
 */
package com.talnolin.ganzhoulife;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvitix.hkx.R;

/**
 * ListView with a pull-to-refresh header (list_head) and a next-page footer (list_footer).
 * Header and footer are not selectable, so item positions read through getAdapter() skip them.
 */
public class TalnolinListView extends ListView {
	private static final int DONE = 0, PULL_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;
	/**
	 * Finger travel is halved, so a 200-pixel drag moves the header 100 pixels.
	 */
	private static final int RATIO = 2;

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public Button nextPageBtn;
	private LinearLayout headView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private int headContentHeight;
	private int state = DONE;
	/**
	 * -1 means no drag is being tracked. It is set only while the first item is visible and is
	 * reset on up or cancel.
	 */
	private int startY = -1;
	private String lastesttime = "";
	private OnRefreshListener refreshListener;
	private OnRefreshListener nextPageListener;

	public TalnolinListView(Context context) {
		super(context);
		init(context);
	}

	public TalnolinListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headView = (LinearLayout) inflater.inflate(R.layout.list_head, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// Unspecified measure specs let the detached header report its natural height before it
		// has been laid out.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headContentHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -headContentHeight, 0, 0);
		// The header is added with no data and is not selectable. It still takes adapter position
		// 0 but cannot be clicked as an item.
		addHeaderView(headView, null, false);

		View footView = inflater.inflate(R.layout.list_footer, null);
		nextPageBtn = (Button) footView.findViewById(R.id.nextPageBtn);
		nextPageBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (nextPageListener != null)
					nextPageListener.onRefresh();
			}
		});
		addFooterView(footView, null, false);
	}

	private void setState(int s) {
		state = s;
		arrowImageView.setVisibility(s == REFRESHING ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(s == REFRESHING ? View.VISIBLE : View.GONE);
		arrowImageView.setRotation(s == RELEASE_TO_REFRESH ? 180 : 0);
		tipsTextView.setText(s == REFRESHING ? "正在刷新..." : s == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
		// Only DONE and REFRESHING set the padding here. During a pull, onTouchEvent sets the
		// padding from the drag distance before calling this.
		if (s == DONE)
			headView.setPadding(0, -headContentHeight, 0, 0);
		else if (s == REFRESHING)
			headView.setPadding(0, 0, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshListener != null && state != REFRESHING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// A drag that starts lower in the list begins tracking once the first item scrolls
				// into view, and it measures from that event's y.
				if (startY < 0 && getFirstVisiblePosition() == 0)
					startY = (int) event.getY();
				if (startY >= 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
					// Example with a 60-pixel header: a 100-pixel drag gives dy 50, padding -10
					// and PULL_TO_REFRESH. A 130-pixel drag gives dy 65, padding 5 and
					// RELEASE_TO_REFRESH.
					int dy = ((int) event.getY() - startY) / RATIO;
					if (dy > 0) {
						headView.setPadding(0, dy - headContentHeight, 0, 0);
						setState(dy >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					} else if (state != DONE) {
						setState(DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				// Refreshing is entered before the callback runs, so the listener sees the header
				// shown. Further pulls are ignored until onRefreshComplete.
				if (state == RELEASE_TO_REFRESH) {
					changeStateToRefreshing();
					refreshListener.onRefresh();
				} else if (state == PULL_TO_REFRESH) {
					setState(DONE);
				}
				break;
			}
		}
		// The event always reaches ListView as well, so the list keeps scrolling during a pull.
		return super.onTouchEvent(event);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setOnNextPageListener(OnRefreshListener nextPageListener) {
		this.nextPageListener = nextPageListener;
	}

	public void changeStateToRefreshing() {
		setState(REFRESHING);
	}

	public void onRefreshComplete() {
		setState(DONE);
	}

	public String getLastesttime() {
		return lastesttime;
	}

	public void setLastesttime(String lastesttime) {
		this.lastesttime = lastesttime;
		lastUpdatedTextView.setText("最近更新:" + lastesttime);
	}
}
