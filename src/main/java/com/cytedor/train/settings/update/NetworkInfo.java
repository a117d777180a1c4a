/*
 * Classifies the device's current connection as Wi-Fi, mobile or none, and keeps the last result
 * in a static field. When connectivity returns after the last check saw none, it sends a local
 * ACTION_NETWORKTYPE_CHANGED broadcast. Platform network objects are written with their full name
 * because this class has the same simple name.
 */
package com.cytedor.train.settings.update;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import com.cytedor.train.constants.BroadcastAction;

public class NetworkInfo {

	/**
	 * 网络类型：WIFI/2G\3G\4G\NONE（无网络）
	 */
	public enum NetWorkType {
		NETWORK_TYPE_WIFI("wifi"), 
		NETWORK_TYPE_MOBILE("2g/3g/4g"), 
		NETWORK_TYPE_NONE("");

		private String value;

		private NetWorkType(String value) {
			this.value = value;
		}

		public String value() {
			return value;
		}
	}
	
	/**
	 * Last type seen by getCurrentNetType, shared by all callers. It starts null, so the first
	 * call can never fire the change broadcast.
	 */
	public static NetWorkType netWorkType;
	
	public static NetWorkType getCurrentNetType(Context ctx) {
		ConnectivityManager connMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo wifi = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		android.net.NetworkInfo mobile = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		final NetWorkType currentNetWorkType;
		// Wi-Fi wins when both are connected, and a null NetworkInfo for a type counts as not
		// connected.
		if (wifi != null && wifi.getState() == android.net.NetworkInfo.State.CONNECTED) {
			currentNetWorkType = NetWorkType.NETWORK_TYPE_WIFI;
		} else if (mobile != null && mobile.getState() == android.net.NetworkInfo.State.CONNECTED) {
			currentNetWorkType = NetWorkType.NETWORK_TYPE_MOBILE;
		} else {
			currentNetWorkType = NetWorkType.NETWORK_TYPE_NONE;
		}
		
		// network type changed
		if (netWorkType == NetWorkType.NETWORK_TYPE_NONE
			&& (currentNetWorkType == NetWorkType.NETWORK_TYPE_WIFI
				|| currentNetWorkType == NetWorkType.NETWORK_TYPE_MOBILE)) {
			// Fires only on a change from NONE to WIFI or MOBILE. Switching between Wi-Fi and
			// mobile, or losing the connection, sends nothing.
			LocalBroadcastManager.getInstance(ctx)
								 .sendBroadcast(new Intent(BroadcastAction.ACTION_NETWORKTYPE_CHANGED));
		}
		// Updated after the comparison, so the next call compares against this result.
		netWorkType = currentNetWorkType;
		return netWorkType;
	}
}
