package com.cytedor.train.exam;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;

import org.json.JSONObject;

/**
 * Whether the user has collected the exam (obj 1): the icon shows it.
 */
class CollectStateCallback extends CommonStringCallback {

    private final ExamDetailActivity owner;

    CollectStateCallback(ExamDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // logged out there is no state to show, and no reason to log out again
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("status") == 1) {
                doSuccess(json);
            }
        } catch (Exception e) {
            // leave the icon as it is
        }
    }

    @Override
    public void doSuccess(JSONObject json) {
        owner.collectButton.setImageResource(json.optInt("obj") == 1
                ? R.drawable.collection_icon_sel : R.drawable.collection_icon);
    }
}
