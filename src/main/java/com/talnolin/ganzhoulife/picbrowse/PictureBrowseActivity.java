/*
 * Shows a gallery of images whose URLs and title come from the launching intent, loading bitmaps
 * lazily around the current position. Each selection starts a one-second check thread. If the
 * position has not moved, that thread queues the current and adjacent URLs and posts message 1,
 * and the handler then starts one LoadImageTask per URL. Each task reads the image from the local
 * file store or downloads and saves it, decodes it into the static imagesCache that GalleryAdapter
 * reads, and posts message 0 to redraw. onDestroy recycles and clears that shared cache.
 */
package com.talnolin.ganzhoulife.picbrowse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.Files;
import com.talnolin.ganzhoulife.utils.ResourceDownload;
import com.talnolin.ganzhoulife.utils.SyncImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PictureBrowseActivity extends BaseActivity implements View.OnTouchListener{
	private MyGallery gallery; 
	private GalleryAdapter imageAdapter; 
	private int selectedPosition = 0;
	/**
	 * Static and keyed by URL, plus the placeholder key background_non_load. It outlives any one
	 * activity until onDestroy clears it, and load tasks write to it from background threads.
	 */
	public static HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	SyncImageLoader syncImageLoader;
	List<String> urls = new ArrayList<String>();
	/**
	 * Pending URLs, filled by the selection-delay thread and drained on the main thread by message
	 * 1, which holds its lock while it drains.
	 */
	List<String> pendingUrls = Collections.synchronizedList(new ArrayList<String>());
	float beforeLenght=0.0f;
	float afterLenght=0.0f;
	boolean isScale=false;
	/**
	 * Zoom factor of the selected view. It starts at 1 and is changed only by pinch moves in
	 * onTouch.
	 */
	float currentScale=1;
	/**
	 * Set in onCreate from the default display; LoadImageTask passes width times height to build
	 * its decoding options.
	 */
	public static int screenWidth;
	public static int screenHeight;
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try{
				// Message 0 redraws after a bitmap lands in the cache; message 1 starts loads for
				// the queued URLs.
				switch(msg.what){
				case 0:
					imageAdapter.notifyDataSetChanged();
					break;
				case 1:
					synchronized (pendingUrls) {
						for(int i=0;i<pendingUrls.size();i++){
							LoadImageTask imageTask = new LoadImageTask();
							imageTask.execute(pendingUrls.get(i));
							Log.i("mahua", pendingUrls.get(i));
						}
						// Adds from check threads wait on this same list lock, so no URL slips in
						// between the loop and clear().
						pendingUrls.clear();
					}
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.pic_browse);
	    setTitleLeftClickable(true);
	    Bundle b = getIntent().getExtras();
	    // The extras are expected to carry the URL list under images and the title under title.
	    urls=b.getStringArrayList("images");
	    setTitle(b.getString("title"));
	    gallery = (MyGallery) findViewById(R.id.gallery);
	    gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        
	    imageAdapter = new GalleryAdapter(PictureBrowseActivity.this,urls);
	    gallery.setAdapter(imageAdapter);
	    gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectedPosition = position;
				// Title plus 1-based position over the total. With title T, position 0 and five
				// URLs, it reads T1/5.
				setTitle(b.getString("title")+(position+1)+"/"+urls.size());
				GalleryWhetherStop();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
	    });
	    screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
	    // Placeholder that GalleryAdapter shows for unloaded URLs. It is re-added on each create
	    // because onDestroy empties the cache.
	    Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.loading1);
		imagesCache.put("background_non_load", bitmap);
	}
	// Pinch zoom: resizes the selected view by the change in finger distance
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {    
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_UP:
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
        	// Distance between the first two fingers. Zooming is armed only if they start more
        	// than 5 px apart.
        	beforeLenght=spacing(event);
        	if(beforeLenght>5.0f)
        		isScale=true;
            break;
        case MotionEvent.ACTION_POINTER_UP:
        	isScale=false;;
            break;
        case MotionEvent.ACTION_MOVE:
        	if(isScale){
        		afterLenght=spacing(event);
        		if(afterLenght<5.0f)
        			break;
        		// Example: the fingers go from 200 to 285 px apart. The gap of 85 exceeds 5, so
        		// the rate is 85/854 ≈ 0.0995 and currentScale becomes about 1.0995. The selected
        		// view is then laid out at 527 by 938, and beforeLenght moves to 285.
        		float gapLenght=afterLenght-beforeLenght;
        		if(gapLenght!=0.0f){
        			if(Math.abs(gapLenght)>5.0f){
        				float scaleRate=gapLenght/854.0f;
        		        Animation myAnimation_Scale =new ScaleAnimation(currentScale, currentScale+scaleRate, currentScale, currentScale+scaleRate, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        				myAnimation_Scale.setDuration(100);
        				myAnimation_Scale.setFillAfter(true);
        				myAnimation_Scale.setFillEnabled(true);
        				currentScale+=scaleRate;
        				gallery.getSelectedView().setLayoutParams(new Gallery.LayoutParams((int)(480*currentScale),(int)(854*currentScale)));
                		beforeLenght=afterLenght;
                	}
        			// Gaps of 5 px or less are consumed without resizing and leave beforeLenght
        			// alone, so small moves add up until one passes the threshold.
        			return true;
        		}
        	}
            break;      
    }
		return false; 
	}
	/**
	 * Euclidean distance between pointers 0 and 1. Callers use it only when a second pointer is
	 * down.
	 */
	private float spacing(MotionEvent event){
		float x=event.getX(0)-event.getX(1);
		float y=event.getY(0)-event.getY(1);
		return FloatMath.sqrt(x*x+y*y);
	}
	/**
	 * Resets the pinch state so a newly selected image starts unscaled.
	 */
	private class GalleryChangeListener implements AdapterView.OnItemSelectedListener{
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			currentScale=1;
			isScale=false;
			beforeLenght=0.0f;
			afterLenght=0.0f;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
	// Once the selection has stayed put for a second, loads the current image and its neighbours
	private void GalleryWhetherStop(){
		Runnable	runnable = new Runnable() {  
			public void run() {  
				try {  
					// selectedPosition is captured before the one-second sleep. If the selection changed
					// meanwhile, nothing is queued, so only a resting position loads. Index 0 has
					// no previous item and the last index has no next.
					int oldPosition = selectedPosition;
					Thread.sleep(1000);
					if(oldPosition == selectedPosition){
						pendingUrls.add(urls.get(selectedPosition));
						if(selectedPosition!=0&&urls.get(selectedPosition-1)!=null)
							pendingUrls.add(urls.get(selectedPosition-1));
						if(selectedPosition!=urls.size()-1&&urls.get(selectedPosition+1)!=null)
							pendingUrls.add(urls.get(selectedPosition+1));
						Message m = new Message();
						m.what = 1;
						// pendingUrls is filled on this worker thread but read and cleared on the main
						// thread by the handler, both under the list's lock.
						mHandler.sendMessage(m);
					}
				} 
				catch (Exception e) {  
					e.printStackTrace();
				}
			}  
		};  

		new Thread(runnable).start();  
	}
	
	
	/**
	 * Loads one URL per execution. The result reaches the gallery through the cache and message 0,
	 * not through onPostExecute.
	 */
	class LoadImageTask extends AsyncTask<String, Void, Bitmap>{

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
            try {  
                BitmapFactory.Options option = CommonUtils.getBitmapFactoryOptions(screenWidth * screenHeight);
                
    			String url=params[0];
    			// A local copy is decoded directly. Otherwise the bytes are downloaded, decoded,
    			// cached, and then written to the file store for next time.
    			boolean isExists = Files.compare(url);
    			if(!isExists){
    				ResourceDownload net = new ResourceDownload();
    				byte[] data= net.downloadResource(PictureBrowseActivity.this, url);
    				bitmap= BitmapFactory.decodeByteArray(data, 0, data.length, option);
    				imagesCache.put(url, bitmap);
    				Files.saveImage(url, data);					
    			}
    			else{
    				byte[] data= Files.readImage(url);
    				bitmap= BitmapFactory.decodeByteArray(data, 0, data.length,option);
    				imagesCache.put(url, bitmap);
    			}
                // Skipped if any earlier step throws, in which case nothing posts a redraw for
                // this URL.
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
                
            } catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
		}

	}

	@Override
	protected void onDestroy() {
		// Recycles the bitmaps before super.onDestroy. Because the map is static, this also
		// empties it for the next PictureBrowseActivity.
		destroyBitmap(imagesCache);
		super.onDestroy();
	}
	private void destroyBitmap(HashMap<String, Bitmap> cache){
		if(!cache.isEmpty()){
			for(Bitmap bitmap : cache.values()){
				// Null entries and already recycled bitmaps are skipped. The placeholder is
				// recycled too, which is why onCreate decodes it again.
				if(bitmap != null &&! bitmap.isRecycled()){
					bitmap.recycle();
				}
			}
			cache.clear();
		}
	}
}
