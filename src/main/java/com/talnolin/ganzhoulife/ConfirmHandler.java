/*
 * Callback run when a confirm dialog's button is pressed.
 */
package com.talnolin.ganzhoulife;

/**
 * 模态框提示确定或取消按钮
 */
public interface ConfirmHandler {
	
	public void confirm();

}
