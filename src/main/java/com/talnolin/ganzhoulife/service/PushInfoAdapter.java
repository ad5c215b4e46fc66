/*
 * Binds PushRegionalInfo items to list rows showing the title and time, inflating the
 * constructor's layout resource into a new LinearLayout for every row.
 */
package com.talnolin.ganzhoulife.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvitix.hkx.R;

import java.util.List;

public class PushInfoAdapter extends BaseAdapter<PushRegionalInfo>{

	public PushInfoAdapter(Context context, int ResourceId, List<PushRegionalInfo> objects) {
		super(context, ResourceId,objects);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PushRegionalInfo pri = getItem(position);
		// convertView is never reused, so each call inflates a fresh row.
		LinearLayout listItem = new LinearLayout(getContext());
		String inflater = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater vi;
		vi = (LayoutInflater) getContext().getSystemService(inflater);
		vi.inflate(resourceId, listItem, true);
		
		TextView pushinfo_item_title_tv = (TextView)listItem.findViewById(R.id.pushinfo_item_title_tv);
		TextView pushinfo_item_time_tv = (TextView)listItem.findViewById(R.id.pushinfo_item_time_tv);
		
		pushinfo_item_title_tv.setText(pri.getInfoTitle());
		// A time string longer than 16 characters keeps only characters 0 to 15; for example, a
		// 19-character value loses its last three characters. Shorter values are shown whole.
		if(pri.getInfoLastTime().length() > 16){
			pushinfo_item_time_tv.setText(pri.getInfoLastTime().substring(0, 16));
		}else{
			pushinfo_item_time_tv.setText(pri.getInfoLastTime());
		}
		
		
		return listItem;
	}
}
