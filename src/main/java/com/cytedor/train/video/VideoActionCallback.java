package com.cytedor.train.video;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

/**
 * Collect or un-collect: obj is the new state (1 collected), shown by the icon and a toast.
 */
class VideoActionCallback extends CommonStringCallback {

    private final VideoDetailActivity owner;

    VideoActionCallback(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        boolean collected = json.optInt("obj") == 1;
        owner.collectIv.setSelected(collected);
        owner.collectIv.setImageResource(collected ? R.drawable.collection_icon_sel : R.drawable.collection_icon);
        UIHelper.showToastAsCenter(owner, collected ? R.string.collection_success : R.string.collection_cancel);
    }
}
