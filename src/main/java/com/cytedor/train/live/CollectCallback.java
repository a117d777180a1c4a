package com.cytedor.train.live;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

/**
 * 收藏 of the live: the icon turns selected and a toast says so.
 */
class CollectCallback extends CommonStringCallback {

    private final LiveDetailActivity owner;

    CollectCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        owner.collectIv.setSelected(true);
        owner.collectIv.setImageResource(R.drawable.collection_icon_sel);
        UIHelper.showToastAsCenter(owner, R.string.collection_success);
    }
}
