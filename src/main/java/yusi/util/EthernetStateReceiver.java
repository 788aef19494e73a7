/*
 * Handles connectivity broadcasts for a NetworkIconMonitor. When the broadcast reports no network,
 * it sets the monitor's imageView to level 100 and shows the network-error toast. When the monitor
 * reports ethernet connected, it sets level 1000. Other connected states leave the icon unchanged.
 */
package yusi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import yusi.R;

/**
 * 以太网连接状态广播接收
 *
 */
class EthernetStateReceiver extends BroadcastReceiver {
    final NetworkIconMonitor owner;

    EthernetStateReceiver(NetworkIconMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        if (noConnectivity) {
            owner.imageView.setImageLevel(100);
            LogUtil.verbose(NetworkIconMonitor.TAG, "connect state:false");
            Toast.makeText(context, R.string.error_network, Toast.LENGTH_LONG).show();
        } else if (NetworkIconMonitor.isEthernetConnected(context)) {
            owner.imageView.setImageLevel(1000);
            LogUtil.verbose(NetworkIconMonitor.TAG, "ethernet:true");
        }
    }
}
