/*
 * Keeps an ImageView's level in step with the network. The constructor builds intent filters for
 * Wi-Fi broadcasts and for connectivity broadcasts. register attaches one receiver to each through
 * the given Context, and the receivers write levels into the shared imageView field. unregister
 * must only follow register, since Android throws when asked to unregister a receiver that is not
 * registered. The static helpers ask ConnectivityManager about Ethernet, Wi-Fi or any active
 * connection, and walk the network interfaces to find an IP or MAC address.
 */
package yusi.util;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.ImageView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkIconMonitor {
    static final String TAG = NetworkIconMonitor.class.getName();

    /**
     * Receives this monitor so it can set imageView; it is registered with wifiFilter.
     */
    private BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

    private BroadcastReceiver connectivityReceiver = new EthernetStateReceiver(this);

    private Context context;
    private IntentFilter wifiFilter;
    private IntentFilter connectivityFilter;

    /**
     * Package-private so the receivers can change its image level directly.
     */
    ImageView imageView;

    /**
     * constructor
     *
     * @param imageView which imageView needs to reflect the network state
     */
    public NetworkIconMonitor(Context context, final ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
        wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void register() {
        context.registerReceiver(connectivityReceiver, connectivityFilter);
        context.registerReceiver(wifiReceiver, wifiFilter);
    }

    public void unregister() {
        context.unregisterReceiver(wifiReceiver);
        context.unregisterReceiver(connectivityReceiver);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static boolean isEthernetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        // TYPE_ETHERNET is queried only from API 13; below that the result is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            NetworkInfo eth = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            connected = eth != null && eth.isConnected();
        }
        return connected;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Considers only the active network, whatever its type.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    /**
     * Returns the first non-loopback address that contains no "::",
     * "0.0.0.0" if there is none, or null when context is null.
     */
    public static String getIpAddress(Context context) {
        String ipAddr = "0.0.0.0";

        if (context == null) {
            return null;
        }

        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface
                    .getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress.isLoopbackAddress()) {
                        continue;
                    }
                    ipAddr = inetAddress.getHostAddress().toString();
                    LogUtil.verbose(TAG, "ip:" + ipAddr);
                    if (ipAddr.indexOf("::") > 0) {
                        continue;
                    } else {
                        return ipAddr;
                    }
                }
            }

        } catch (SocketException e) {
            LogUtil.error(TAG, e.toString());
        }
        return "0.0.0.0";
    }

    private static String intToIpString(int i) {

        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "."
                + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * Returns the first non-loopback address of any family, IPv6 included, or null if there is
     * none or the scan throws.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtil.error("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }


    public static String getMacAddress() {
        String mac = "";
        try {
            // If getLocalIpAddress returned null, getByName resolves to the loopback address.
            InetAddress ia = InetAddress.getByName(getLocalIpAddress());
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(ia);
            if (networkInterface != null) {
                mac = bytesToHex(networkInterface.getHardwareAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Writes two lower-case hex digits per byte with no separators. A negative byte is shifted
     * into 0..255, and a value below 16 gets a leading zero; for example, {-1, 10} gives "ff0a". A
     * null array throws.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer(bytes.length);
        int digital;

        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return String.valueOf(md5str);
    }

}
