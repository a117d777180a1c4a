package com.cytedor.train.live;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

/**
 * 取消收藏 of the live: the icon turns plain and a toast says so.
 */
class CancelCollectCallback extends CommonStringCallback {

    private final LiveDetailActivity owner;

    CancelCollectCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        owner.collectIv.setSelected(false);
        owner.collectIv.setImageResource(R.drawable.collection_icon);
        UIHelper.showToastAsCenter(owner, R.string.collection_cancel);
    }
}
