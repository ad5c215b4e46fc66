/*
 * Extends ArrayAdapter and keeps the context, row layout resource and item list in protected
 * fields, so subclasses can inflate and fill their own rows.
 */
package com.talnolin.ganzhoulife.service;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class BaseAdapter<T> extends ArrayAdapter<T>{
	protected int resourceId;
	protected Context context;
	protected List<T> objects;

	public BaseAdapter(Context context, int ResourceId, List<T> objects) {
		super(context, ResourceId, objects);
		this.resourceId = ResourceId;
		this.context = context;
		this.objects = objects;
	}
}
