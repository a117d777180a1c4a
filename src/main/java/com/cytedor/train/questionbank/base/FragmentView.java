/*
 * Callbacks through which a presenter reports load results and reaches the hosting activity.
 */
package com.cytedor.train.questionbank.base;

import android.app.Activity;

import org.json.JSONObject;

public interface FragmentView {

    Activity getCurrentActivity();

    void showError();

    void showEmpty();

    void showSuccess(JSONObject resultMap);
}
