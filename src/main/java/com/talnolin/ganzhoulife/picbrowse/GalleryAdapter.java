/*
 * Supplies one image cell per URL for the picture browser's gallery, taking each bitmap from
 * PictureBrowseActivity's static imagesCache. A cell shows the placeholder until a load fills the
 * cache and the browser refreshes this adapter.
 */
package com.talnolin.ganzhoulife.picbrowse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.alvitix.hkx.R;

import java.util.List;

public class GalleryAdapter extends BaseAdapter{
	private List<String> imageUrls;
	private Context context;
    public GalleryAdapter(Context context, List<String> imageUrls) {
        this.imageUrls=imageUrls;
        this.context=context;
        // Reads the first attribute of the Gallery1 styleable as a resource id, defaulting to 0,
        // then recycles the TypedArray.
        TypedArray typedArray = context.obtainStyledAttributes(R.styleable.Gallery1);
    	mGalleryItemBackground = typedArray.getResourceId(0, 0);
    	typedArray.recycle();
    }
    public static final BaseAdapter Adapter=null;
	int mGalleryItemBackground;

  
    @Override  
    public int getCount() {  
        return imageUrls.size();  
    }  
  
    @Override  
    public Object getItem(int position) {  
        return imageUrls.get(position);  
    }  
  
    @Override  
    public long getItemId(int position) {  
        return position;  
    }  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
    	// A new view is built on every call and convertView is not reused, so a refresh re-reads
    	// the cache for each visible position.
    	MyImageView i=new MyImageView(context, 100, 100);
    	Bitmap bit=PictureBrowseActivity.imagesCache.get(imageUrls.get(position));
    	// A URL that is not loaded yet falls back to the bitmap under background_non_load, which
    	// PictureBrowseActivity.onCreate puts in the cache.
    	if(bit==null){
    		bit=PictureBrowseActivity.imagesCache.get("background_non_load");
    	}
        i.setImageBitmap(bit);  
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);  
        i.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,  
                ViewGroup.LayoutParams.FILL_PARENT));  
        return i;  
    }  
}
