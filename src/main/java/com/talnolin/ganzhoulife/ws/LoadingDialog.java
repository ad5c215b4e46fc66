/*
 * An AsyncTask base that shows a cancelable progress dialog while a subclass's doInBackground
 * runs, then dispatches the result: non-null to callback, null to a failure toast followed by
 * failure. Cancelling the dialog cancels the task, and onCancelled shows the same toast.
 * mEnddismiss chooses whether the dialog closes before or after that dispatch.
 */
package com.talnolin.ganzhoulife.ws;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

public abstract class LoadingDialog <Input,Result>extends AsyncTask<Input,Integer,Result>
{
	protected Activity mActivity;
	private ProgressDialog mProgressDialog;
	private String mLoadingMsg;
	private String mFailMsg;
	/**
	 * When true (the default), the dialog closes after callback or failure; when false, it closes
	 * before them.
	 */
	private boolean mEnddismiss = true;
	public LoadingDialog(Activity activity,String loadingMsg,String failMsg)
	{
		mActivity=activity;
		mLoadingMsg=loadingMsg;
		mFailMsg=failMsg;
	}
	public LoadingDialog(Activity activity,String loadingMsg,String failMsg,boolean Enddismiss)
	{
		mActivity=activity;
		mLoadingMsg=loadingMsg;
		mFailMsg=failMsg;
		mEnddismiss=Enddismiss;
	}
	public abstract Result doInBackground(Input... params);
	
	public abstract void callback(Result result);
	public abstract void failure(Object result);
	public void onCancelled() {
		failMsg();
		super.onCancelled();
	}
	public void onPreExecute() {
		mProgressDialog= ProgressDialog.show(mActivity, null, mLoadingMsg, true, true, new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {			
				// Cancelling the task makes AsyncTask run onCancelled instead of onPostExecute.
				cancel(true);					
				}
			});
				super.onPreExecute();
		
	}

	public void onPostExecute(Result result) {
		super.onPostExecute(result);
		if(!mEnddismiss)
			mProgressDialog.dismiss();
		if(result!=null)
			callback(result);
		else
		{
			failMsg();
			failure(result);
		}
		if(mEnddismiss)
			try
			{
				mProgressDialog.dismiss();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	}

	protected void failMsg()
	{
		Toast.makeText(mActivity, mFailMsg, 2000).show();
	}
}
