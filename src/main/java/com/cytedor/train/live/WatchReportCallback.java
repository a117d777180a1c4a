package com.cytedor.train.live;

import com.cytedor.train.platform.util.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The watch-time report sent as the screen pauses; the user is not told, only the log.
 */
class WatchReportCallback extends StringCallback {

    private final LiveDetailActivity owner;

    WatchReportCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.e(LiveDetailActivity.TAG, "reportWatchTime: " + e);
    }

    @Override
    public void onResponse(String response) {
        Logger.d(LiveDetailActivity.TAG, "reportWatchTime: " + response);
    }
}
