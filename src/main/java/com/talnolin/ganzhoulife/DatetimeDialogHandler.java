/*
 * Callback that receives the date-time string picked in a dialog.
 */
package com.talnolin.ganzhoulife;

/**
 * 时间对话框选中时间处理器
 */
public interface DatetimeDialogHandler {
	public void selected(String dateTime);
}
