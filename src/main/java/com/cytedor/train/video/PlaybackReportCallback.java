package com.cytedor.train.video;

import com.cytedor.train.platform.util.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The study record sent as the screen pauses; the user is not told, only the log.
 */
class PlaybackReportCallback extends StringCallback {

    private final VideoDetailActivity owner;

    PlaybackReportCallback(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.e(VideoDetailActivity.TAG, "uploadStudyRecord: " + e);
    }

    @Override
    public void onResponse(String response) {
        Logger.d(VideoDetailActivity.TAG, "uploadStudyRecord: " + response);
    }
}
