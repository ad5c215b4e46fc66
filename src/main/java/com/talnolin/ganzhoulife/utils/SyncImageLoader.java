/*
 * Each loadImage call starts its own thread, which downloads through ResourceDownload and decodes
 * the bytes. The outcome is posted through the main-looper handler, and t is passed back unchanged
 * so the caller can tell requests apart.
 */
package com.talnolin.ganzhoulife.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads a bitmap from a url on a background thread and calls the listener back on the UI thread.
 */
public class SyncImageLoader {
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface OnImageLoadListener {
		public void onImageLoad(Integer t, Bitmap drawable);
		public void onError(Integer t);
	}

	public SyncImageLoader(int mode) {
	}

	public void loadImage(final Integer t, final String imageUrl, final OnImageLoadListener listener) {
		new Thread() {
			public void run() {
				byte[] data = new ResourceDownload().downloadResource(null, imageUrl);
				// A failed download and undecodable bytes both leave bitmap null, and both end in
				// onError.
				final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
				handler.post(new Runnable() {
					public void run() {
						if (bitmap != null)
							listener.onImageLoad(t, bitmap);
						else
							listener.onError(t);
					}
				});
			}
		}.start();
	}
}
