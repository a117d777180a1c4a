package com.cytedor.train.exam;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CommonPluginModel;

import org.json.JSONObject;

/**
 * The exam (title, page address ...): opens its page. Without it (a failed reply) openPage has no
 * model and says so.
 */
class ExamDetailCallback extends CommonStringCallback {

    private final ExamDetailActivity owner;

    ExamDetailCallback(ExamDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        if (owner.isFinishing()) {
            return;
        }
        JSONObject obj = json.optJSONObject("obj");
        owner.pluginModel = obj == null ? null : new CommonPluginModel(obj);
        owner.openPage();
    }

    @Override
    public void fail() {
        if (!owner.isFinishing()) {
            owner.pluginModel = null;
            owner.openPage();
        }
    }
}
