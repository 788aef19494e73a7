/*
 * Handles the Wi-Fi broadcasts that NetworkIconMonitor registers: it logs the Wi-Fi state and
 * signal, then sets the monitor's ImageView level from the signal strength, or to 1000 while
 * Ethernet is connected.
 */
package yusi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

class WifiStateReceiver extends BroadcastReceiver {
	
	final NetworkIconMonitor monitor; 
	
	WifiStateReceiver(final NetworkIconMonitor monitor){
		this.monitor = monitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without this extra reads 0, the value of WIFI_STATE_DISABLING.
		int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // RSSI is normally negative dBm, so its absolute value grows as the signal weakens; for
        // example, -55 becomes level 55.
        int rssi = Math.abs(wifiMgr.getConnectionInfo().getRssi());
        LogUtil.info(NetworkIconMonitor.TAG, "wifi level:" + rssi);
        // The switch only logs; the icon level set below does not depend on the state.
        switch (state){
        case WifiManager.WIFI_STATE_DISABLING:
        	LogUtil.verbose(NetworkIconMonitor.TAG, "wifi state:0");
        	break;
        case WifiManager.WIFI_STATE_DISABLED:
        	LogUtil.verbose(NetworkIconMonitor.TAG, "wifi state:1");
        	break;
        case WifiManager.WIFI_STATE_ENABLING:
        	LogUtil.verbose(NetworkIconMonitor.TAG, "wifi state:2");
        	break;
        case WifiManager.WIFI_STATE_ENABLED:
        	LogUtil.verbose(NetworkIconMonitor.TAG, "wifi state:3");
        	break;
        case WifiManager.WIFI_STATE_UNKNOWN:
        	LogUtil.verbose(NetworkIconMonitor.TAG, "wifi state:4");
        	break;
        }


        if(NetworkIconMonitor.isEthernetConnected(context)){
			monitor.imageView.setImageLevel(1000);
			LogUtil.verbose(NetworkIconMonitor.TAG, "ethernet:true");

		}else {

            monitor.imageView.setImageLevel(rssi);
        }

	}

}
