/*
 * Handles Wi-Fi broadcasts for a DeviceInfo: it reads the current connection's signal strength,
 * logs the Wi-Fi state, then sets the shared icon's level. A connected ethernet link wins with
 * level 1000; otherwise the level is the absolute RSSI.
 */
package yusi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 无线网络连接状态广播接收
 *
 */
class DeviceInfoWifiReceiver extends BroadcastReceiver {
    final DeviceInfo owner;

    DeviceInfoWifiReceiver(DeviceInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without this extra defaults to 0, which equals WIFI_STATE_DISABLING, and is
        // logged as that state.
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo(); // 取得无线网络的详细信息
		int level = wifiInfo.getRssi(); // 取得无线网络的信号强度
		// RSSI is negative dBm, so -65 becomes level 65, and a weaker signal gives a larger level.
		level = level < 0 ? level * -1 : level;
		LogUtil.info(DeviceInfo.TAG, "wifi level:" + level);
		// The switch only logs; the icon decision below does not depend on it.
		switch (wifiState) {
		case WifiManager.WIFI_STATE_DISABLING:// 正在关闭
			LogUtil.verbose(DeviceInfo.TAG, "wifi state:0");
			break;

		case WifiManager.WIFI_STATE_DISABLED:
			LogUtil.verbose(DeviceInfo.TAG, "wifi state:1");
			break;

		case WifiManager.WIFI_STATE_ENABLING:// 正在开启
			LogUtil.verbose(DeviceInfo.TAG, "wifi state:2");
            break;
        
		case WifiManager.WIFI_STATE_ENABLED:
			LogUtil.verbose(DeviceInfo.TAG, "wifi state:3");
            break;
        
		case WifiManager.WIFI_STATE_UNKNOWN:
			LogUtil.verbose(DeviceInfo.TAG, "wifi state:4");
			break;
        
		default:
			break;
        }

        if (DeviceInfo.isEthernetConnected(context)) {
            owner.signalIcon.setImageLevel(1000);
            LogUtil.verbose(DeviceInfo.TAG, "ethernet:true");
		} else {
			owner.signalIcon.setImageLevel(level);
        }
    }
}
