/*
 * Holds the current active network info and a local IPv4 address in static fields shared across
 * the app. initNetwork must run first: it takes a snapshot from the system connectivity service
 * and registers a receiver for connectivity broadcasts. On each broadcast, connect refreshes both
 * fields and then the caller's callback runs. Other code reads the state through the static
 * getters.
 */
package com.cytedor.train.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cytedor.train.TrainAppContext;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 提供网络状态管理接口
 */
public class NetworkManager {

	private static NetworkInfo networkInfo;
	private static String ip;
	private static BroadcastReceiver networkReceiver;

	public static NetworkInfo getNetworkInfo() {
		return networkInfo;
	}

	/**
	 * Returns a ConnectivityManager type constant only while connected, and -1 when there is no
	 * info or the network is down.
	 */
	public static int getNetworkType() {
		if (networkInfo != null && networkInfo.isConnected()) {
			return networkInfo.getType();
		}

		return -1;
	}

	public static void setNetworkInfo(NetworkInfo networkInfo) {
		NetworkManager.networkInfo = networkInfo;
	}

	public static void setIp(String ip) {
		NetworkManager.ip = ip;
	}

	public static String getIp() {
		return ip;
	}

	public static BroadcastReceiver getNetworkReceiver() {
		return networkReceiver;
	}

	public static interface OnNetworkChangedListener {

		void onNetworkChanged();
	}

	public static void initNetwork(final OnNetworkChangedListener listener) {
		Context context = TrainAppContext.getApplication();
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only networkInfo is set here, so ip stays unset until connect first runs.
		networkInfo = mConnectivityManager.getActiveNetworkInfo();
		networkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				connect(context);
				// connect runs first so the callback sees fresh values, which means listener must
				// be non-null.
				listener.onNetworkChanged();
			}
		};

		// The receiver stays registered and is kept in networkReceiver, which getNetworkReceiver
		// returns.
		context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		com.cytedor.train.settings.update.NetworkInfo.getCurrentNetType(context);
	}

	public static void connect(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = mConnectivityManager.getActiveNetworkInfo();
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			for (; en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// There is no break, so the last matching address across all interfaces wins.
					// For example, if wlan0 and then rmnet0 both have IPv4 addresses, rmnet0's is
					// kept. If none matches, ip keeps its old value.
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
						NetworkManager.setIp(inetAddress.getHostAddress().toString());
					}
				}
			}
		} catch (Exception ex) {
			// On failure networkInfo is already refreshed, but ip may be stale.
			ex.printStackTrace();
		}
	}
}
