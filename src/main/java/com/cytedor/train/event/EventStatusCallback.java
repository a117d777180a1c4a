/*
 * Reply handler created with an EventDetailActivity; it writes the collected state into the
 * activity's collectIcon.
 */
package com.cytedor.train.event;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;

import org.json.JSONObject;

/**
 * 活动对当前用户的状态: obj 为 1 时已收藏, 收藏图标显示为选中.
 */
class EventStatusCallback extends CommonStringCallback {

    private final EventDetailActivity activity;

    EventStatusCallback(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doSuccess(JSONObject json) {
        // A missing or non-numeric obj gives 0 from optInt, so only exactly 1 shows the selected
        // icon.
        activity.collectIcon.setImageResource(json.optInt("obj") == 1
                ? R.drawable.collection_icon_sel : R.drawable.collection_icon);
    }
}
