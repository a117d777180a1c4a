package com.cytedor.train.live;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;

import org.json.JSONObject;

/**
 * Whether the user has collected the live (obj 1): the collect icon shows it, selected when
 * collected.
 */
class CollectStatusCallback extends CommonStringCallback {

    private final LiveDetailActivity owner;

    CollectStatusCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        boolean collected = json.optInt("obj") == 1;
        owner.collectIv.setSelected(collected);
        owner.collectIv.setImageResource(collected ? R.drawable.collection_icon_sel : R.drawable.collection_icon);
    }
}
