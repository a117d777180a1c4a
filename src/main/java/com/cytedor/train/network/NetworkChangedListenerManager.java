/*
 * Keeps one shared registry of network-change listeners and passes a network type to each
 * registered listener in the order they were added. The single instance is created on the first
 * getInstance call; callers register with addListener and whoever detects a change calls
 * notifyListener.
 */
package com.cytedor.train.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangedListenerManager {

    private static NetworkChangedListenerManager instance;

    private List<NetworkChangedListener> listeners = new ArrayList<NetworkChangedListener>();

    public static NetworkChangedListenerManager getInstance() {
        if (instance == null) {
            instance = new NetworkChangedListenerManager();
        }
        return instance;
    }

    public void addListener(NetworkChangedListener listener) {
        if (null != listener) {
            // Duplicates are kept, so a listener added twice is notified twice, and remove drops
            // only one copy.
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkChangedListener listener) {
        if (null != listener) {
            listeners.remove(listener);
        }
    }

    public void notifyListener(NetTypeEnum netType) {
        // Listeners must not add or remove listeners from inside onNetworkChanged, since changing
        // the ArrayList during this loop throws ConcurrentModificationException.
        for (NetworkChangedListener listener : listeners) {
            if (null != listener) {
                listener.onNetworkChanged(netType);
            }
        }
    }
}
