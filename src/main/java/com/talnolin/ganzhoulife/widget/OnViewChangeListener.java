package com.talnolin.ganzhoulife.widget;

/**
 * Receives the zero-based index of the screen now being shown.
 */
public interface OnViewChangeListener {
	/**
	 * 视图改变时回调方法
	 * 
	 * @param whichScreen
	 *            那个视图，从0开始
	 */
	void OnViewChange(int whichScreen);
}
