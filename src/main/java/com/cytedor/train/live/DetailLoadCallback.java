/*
 * Stores the live's model and liveType on LiveDetailActivity, then asks it to bind them, so both
 * fields are set before bindLiveData runs.
 */
package com.cytedor.train.live;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.LiveModel;

import org.json.JSONObject;

/**
 * The live's detail: liveType 1 recorded (replay), 2 on air, else not started yet.
 */
class DetailLoadCallback extends CommonStringCallback {

    private final LiveDetailActivity owner;

    DetailLoadCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        JSONObject obj = json.optJSONObject("obj");
        // A missing obj or a closing screen leaves liveModel null, which keeps DetailClickListener
        // ignoring clicks.
        if (obj == null || owner.isFinishing()) {
            return;
        }
        owner.liveModel = new LiveModel(obj);
        owner.liveType = obj.optInt("liveType");
        owner.bindLiveData();
    }
}
