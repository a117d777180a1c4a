package com.cytedor.train.network;

/**
 * Coarse connection category; having no network is its own value, not null.
 */
public enum NetTypeEnum {

	NETTYPE_WIFI, // WIFI 网络
	NETTYPE_3G, // 3G 网络
	NETTYPE_2G, // 2G 网络
	NETTYPE_NONETWORK, // 无网络
}
