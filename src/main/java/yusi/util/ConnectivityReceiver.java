/*
 * Receives connectivity broadcasts for a DeviceInfo and updates its shared signal icon. When the
 * broadcast reports no connectivity, it sets level 100 and shows the network-error toast. When
 * ethernet is connected, it sets level 1000. Any other connected state leaves the icon unchanged
 * here.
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
class ConnectivityReceiver extends BroadcastReceiver {
    final DeviceInfo owner;

    ConnectivityReceiver(DeviceInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        if (noConnectivity) {
            owner.signalIcon.setImageLevel(100);
            LogUtil.verbose(DeviceInfo.TAG, "connect state:false");
            Toast.makeText(context, R.string.error_network, Toast.LENGTH_LONG).show();
        } else if (DeviceInfo.isEthernetConnected(context)) {
            owner.signalIcon.setImageLevel(1000);
            LogUtil.verbose(DeviceInfo.TAG, "ethernet:true");
        }
    }
}
