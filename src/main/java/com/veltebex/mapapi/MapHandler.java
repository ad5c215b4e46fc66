/*
 * Applies messages for a MapView on the handler's thread. Codes 9 and 11 install the GridMap in
 * msg.obj, and 10 and 12 reload the static loader and redraw. waitingForData and lastDataTime on
 * MapView track how long 10/12 messages keep arriving without a new 9/11.
 */
package com.veltebex.mapapi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.veltebex.lingtumap.map.GridMap;

class MapHandler extends Handler{
	final  MapView mapView;
	MapHandler (MapView mapView){
		super();		
		this.mapView = mapView;
	}
	

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 99){
			Toast.makeText(mapView.context, "拿到消息", Toast.LENGTH_LONG).show();
		}
		
		if (msg.what == 9||msg.what == 11){
			mapView.waitingForData = true;
			mapView.updateGridMap((GridMap) msg.obj);	
			mapView.invalidate();
		}

		if (msg.what == 10||msg.what == 12){
			MapView.load.forceReload();
			mapView.invalidate();
			// The first 10/12 after a 9/11 starts the timer, so later messages measure time since
			// then.
			if(mapView.waitingForData == true){
				mapView.waitingForData = false;
				mapView.lastDataTime = System.currentTimeMillis();
			}
			mapView.currentTime = System.currentTimeMillis();
			// Example: 9 at 0 s, 10 at 1 s sets lastDataTime to 1 s, and a 10 at 21 s shows the
			// toast. waitingForData then becomes true again, so the next 10/12 restarts the timer.
			if((mapView.currentTime- mapView.lastDataTime)>=20000){
				if(mapView.context != null){
				Toast.makeText(mapView.context, "数据连接中断，请确认您的网络", Toast.LENGTH_SHORT).show();
				}
				mapView.waitingForData = true;
			}
			
		}

	}

}
