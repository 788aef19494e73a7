/*
 * Tracks network state for one icon and offers static network queries. The constructor builds two
 * intent filters, one for Wi-Fi state and network changes and one for general connectivity
 * changes. register attaches the two package receivers to the context and unregister removes them,
 * so the calls must be paired. Both receivers write levels into signalIcon, which is why it is
 * package-visible. The static helpers check ethernet and Wi-Fi links, pick a non-loopback address
 * and turn an interface's hardware address into hex text.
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

/**
 * 设备信息
 *
 */
public class DeviceInfo {
    static final String TAG = DeviceInfo.class.getName();
    /**
     * Shared with both receivers, which set its image level when broadcasts arrive.
     */
    ImageView signalIcon;
    private Context context;
	private IntentFilter wifiFilter;
	/**
	 * The receivers are built with this instance during field initialisation, before the
	 * constructor assigns signalIcon; they read signalIcon only when a broadcast arrives.
	 */
	private BroadcastReceiver wifiReceiver = new DeviceInfoWifiReceiver(this);
	private IntentFilter ethernetFilter;
	private BroadcastReceiver ethernetReceiver = new ConnectivityReceiver(this);

    public DeviceInfo(Context context, ImageView imageView) {
        this.context = context;
        this.signalIcon = imageView;
        
        wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        
        ethernetFilter = new IntentFilter();
        ethernetFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }
    
    public void register(){
        context.registerReceiver(ethernetReceiver, ethernetFilter);
        context.registerReceiver(wifiReceiver, wifiFilter);
    }

    /**
     * The platform throws IllegalArgumentException when unregistering a receiver that was never
     * registered, so call this only after register.
     */
    public void unregister(){
        context.unregisterReceiver(wifiReceiver);
        context.unregisterReceiver(ethernetReceiver);
    }
    
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2) 
    public static boolean isEthernetConnected(final Context context)
    {
        ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Ethernet lookups are attempted only from API 13 on; older versions always report false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            NetworkInfo network = conn.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (network != null && network.isConnected())
            {
                return true;
            }
        }
        
        return false;
    }
	
	public static boolean isWifiConnected(final Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}
	
	public static String getLocalIpAddress(final Context context){
		String ip;
		if (context == null) {
			return null;
		}
		
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ip = inetAddress.getHostAddress().toString();
                        LogUtil.verbose(TAG, "ip:" + ip);
                        // Skips compressed IPv6 text: for "a::b", indexOf gives 1, so the address
                        // is passed over, while a dotted IPv4 string gives -1 and is returned.
                        if(ip.indexOf("::") > 0){
                            continue;
                        }
						
						return ip;
					}
				}
			}
		} catch (SocketException ex) {
			LogUtil.error(TAG, ex.toString());
		}
		
		return "0.0.0.0";
	}

	private static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}

	/**
	 * Unlike getLocalIpAddress, this returns the first non-loopback address of any family, IPv6
	 * included. It returns null when there is none or listing fails.
	 */
	public static String getIpAddress() {
		String ip = null;
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ip = inetAddress.getHostAddress().toString();
						return ip;
					}
				}
			}
		} catch (SocketException ex) {
			LogUtil.error("WifiPreference IpAddress", ex.toString());
		}
		return ip;
	}


	/**
	* 获取手机MAC地址
	**/
	public static String getMacAddress() {
		String macAddress = "";

	    try {
	        byte[] mac;
	        // Finds the interface that owns the address from getIpAddress. A missing interface
	        // leaves the empty string.
	        NetworkInterface ne=NetworkInterface.getByInetAddress(InetAddress.getByName(getIpAddress()));
	        if(ne!=null) {
	            mac=ne.getHardwareAddress();
	            // Any exception here, including one from a null hardware address, is caught below
	            // and the empty string is returned.
	            macAddress = bytesToHex(mac);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }

	    return macAddress;
	}

	/**
	 * Writes two lowercase hex digits per byte with no separators. Example: bytes {10, -6} give
	 * "0a" (10, padded) and "fa" (-6 + 256 = 250), so the result is "0afa".
	 */
	public static String bytesToHex(byte[] bytes){
		StringBuffer md5str = new StringBuffer(bytes.length);
		int digital;

		for(int i = 0; i < bytes.length; i++) {
	        digital = bytes[i];

	        if(digital < 0) {
	            digital += 256;
	        }
	        if(digital < 16) {
	            md5str.append("0");
	        }

	        md5str.append(Integer.toHexString(digital));
	    }

	    return String.valueOf(md5str);
	}
}
