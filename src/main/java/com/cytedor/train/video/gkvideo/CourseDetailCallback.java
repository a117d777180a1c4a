package com.cytedor.train.video.gkvideo;

import android.view.View;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.video.model.CourseDetailModel;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Reply of ApiClient.getCourseDetail for CourseDetailPageFragment: binds the course (which then
 * asks for its chapters); a refused or failed request shows the failure page instead of the
 * loading page.
 */
class CourseDetailCallback extends CommonStringCallback {

    private final CourseDetailPageFragment fragment;

    CourseDetailCallback(CourseDetailPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doSuccess(JSONObject json) {
        JSONObject obj = json.optJSONObject("obj");
        if (!fragment.isAdded() || obj == null) {
            fail();
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        fragment.failureView.setVisibility(View.GONE);
        fragment.bindDetail(new CourseDetailModel(obj));
    }

    @Override
    public void fail() {
        if (fragment.isAdded()) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.failureView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        fail();
    }
}
