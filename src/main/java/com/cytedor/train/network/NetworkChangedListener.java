package com.cytedor.train.network;

/**
 * Implementations receive the new network category each time it changes.
 */
public interface NetworkChangedListener {

    /**
     * 网络改变后的响应
     * 
     * @param type
     *            网络类型
     */
    public void onNetworkChanged(NetTypeEnum type);
}
