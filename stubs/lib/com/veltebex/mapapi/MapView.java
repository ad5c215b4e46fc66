// Stand-in for the Veltebex map SDK (a renderer): MapView, a plain View holding the grid data MapHandler feeds it.
package com.veltebex.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.veltebex.lingtumap.map.GridMap;

public class MapView extends View {
	public static class Loader {
		public void forceReload() {
		}
	}

	static final Loader load = new Loader();
	Context context;
	boolean waitingForData;
	long lastDataTime;
	long currentTime;
	GridMap gridMap;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	void updateGridMap(GridMap gridMap) {
		this.gridMap = gridMap;
	}
}
