package com.cytedor.train.video;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;

import org.json.JSONObject;

/**
 * Whether the user has collected the video (obj 1): the collect icon shows it.
 */
class VideoStatusCallback extends CommonStringCallback {

    private final VideoDetailActivity owner;

    VideoStatusCallback(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        boolean collected = json.optInt("obj") == 1;
        owner.collectIv.setSelected(collected);
        owner.collectIv.setImageResource(collected ? R.drawable.collection_icon_sel : R.drawable.collection_icon);
    }
}
