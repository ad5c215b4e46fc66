/*
 * An ArrayAdapter that turns news items into rows of the news_list_item layout. Each row gets its
 * title, summary, source and date, and items with a picture path also start an asynchronous
 * picture load. Each row view is tagged with its position. The load callback then looks the row up
 * in the ListView by that tag, so a picture is drawn only into a row that still shows the position
 * it was asked for. The list given to the constructor is the data that getCount, getItem and
 * getView read directly.
 */
package com.talnolin.ganzhoulife.module.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.SyncImageLoader;
import com.talnolin.ganzhoulife.vo.ContentItem;

import java.util.List;

public class ContentListAdapter1 extends ArrayAdapter<ContentItem> {

	/**
	 * The same list object passed to super. The caller's later changes to it show up here once
	 * notifyDataSetChanged is called.
	 */
	List<ContentItem> list;
	private ListView listView;
	
	/** The inflater used to turn XML into Views */
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ContentItem getItem(int position) {
		return list.get(position);
	}

	public ContentListAdapter1(Context context, int textViewResourceId,
			List<ContentItem> objects, ListView listView) {
		super(context, textViewResourceId, objects);
		list = objects;
		this.listView = listView;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ContentItem contenItem = list.get(position);

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.news_list_item, null);

		}

		// The position tag is the key the picture callback searches by. A recycled view takes its
		// new position here, so a late callback for its old position no longer finds it.
		convertView.setTag(position);
		TextView titleTv = (TextView) convertView.findViewById(R.id.titleTv);
		TextView summayTv = (TextView) convertView.findViewById(R.id.summayTv);
		TextView sourceTv = (TextView) convertView.findViewById(R.id.sourceTv);
		TextView createDateTv = (TextView) convertView
				.findViewById(R.id.createDateTv);

		titleTv.setText(contenItem.getTitle());
		summayTv.setText(contenItem.getSummay());
		// A blank source falls back to a fixed display name instead of an empty label.
		sourceTv
				.setText(CommonUtils.isBlank(contenItem.getSource()) ? "智慧赣州"
						: contenItem.getSource());
		createDateTv.setText(" " + contenItem.getCreateDate());

		ImageView picImg = (ImageView) convertView.findViewById(R.id.picImg);
		// Reset first, so a recycled row shows no earlier item's picture while its own loads or
		// when it has none.
		picImg.setImageResource(R.drawable.placeholder_empty);
		if (!CommonUtils.isBlank(contenItem.getPicUrl())) {

			String imageUrl = CommonUtils.serverBasePathUrl
					+ contenItem.getPicUrl();
			// A new loader is created for every bound row that has a picture. Nothing is cached,
			// so scrolling back to a row loads its picture again.
			SyncImageLoader syncImageLoader = new SyncImageLoader(0);
			syncImageLoader.loadImage(position, imageUrl,
					new SyncImageLoader.OnImageLoadListener() {

						@Override
						public void onImageLoad(Integer t, Bitmap bitmap) {

							// Runs after the load. The row is found by position tag rather than
							// kept from getView, because the view captured there may be showing
							// another item by now.
							View view = listView.findViewWithTag(t);
							if (view != null) {

								ImageView iv = (ImageView) view
										.findViewById(R.id.picImg);
								if (iv != null) {

									iv.setImageBitmap(bitmap);

								}
							}

						}

						// Errors are ignored, so the row keeps the placeholder set before the
						// load.
						@Override
						public void onError(Integer t) {

						}

					});

		}

		return convertView;
	}
}
