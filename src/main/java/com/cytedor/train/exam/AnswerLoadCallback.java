/*
 * Fills the views of an AnswerAnalysisFragment from the reply's obj object. The loading view is
 * hidden on success with data, on fail and on network errors. A reply without obj returns early
 * and leaves it showing.
 */
package com.cytedor.train.exam;

import android.view.View;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * The analysis of one question of the user's exam: its category and source, the question, the
 * user's answer and the right one, its tags, the user's time and everyone's rate of right answers.
 */
class AnswerLoadCallback extends CommonStringCallback {

    private final AnswerAnalysisFragment owner;

    AnswerLoadCallback(AnswerAnalysisFragment owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        JSONObject obj = json.optJSONObject("obj");
        // Nothing is filled without data or once the fragment is detached.
        if (obj == null || owner.getActivity() == null) {
            return;
        }
        owner.loadingView.setVisibility(View.GONE);
        owner.categoryName.setText(obj.optString("categoryName"));
        owner.source.setText(obj.optString("source"));
        // content goes through the fragment's rich-text builder, while the other fields are set as
        // plain text.
        AnswerAnalysisFragment.buildRichText(obj.optString("content")).into(owner.questionContent);
        // Both answers are inserted into format strings, so an empty userAnswer still shows its
        // label.
        owner.faultAnswer.setText(owner.getString(R.string.examinfo_your_answer, obj.optString("userAnswer")));
        owner.correctAnswer.setText(owner.getString(R.string.examinfo_right_answer, obj.optString("answer")));

        // Old tags are removed first, so a second reply does not add to the previous ones.
        owner.tagsGroup.removeAllViews();
        JSONArray tags = obj.optJSONArray("tags");
        // A missing tags array gives n = 0 and no tags.
        for (int i = 0, n = tags == null ? 0 : tags.length(); i < n; i++) {
            TextView tag = new TextView(owner.getActivity());
            tag.setText(tags.optString(i));
            // setPadding takes raw pixels: 12 left and right, 4 top and bottom.
            tag.setPadding(12, 4, 12, 4);
            owner.tagsGroup.addView(tag);
        }
        owner.speedInfo.setText(obj.optString("speedInfo"));
        owner.correctionInfoView.setText(obj.optString("correctionInfo"));
    }

    @Override
    public void fail() {
        // A refused reply only hides the loading view; the other views keep what they had.
        owner.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // Hidden after the parent's error handling.
        owner.loadingView.setVisibility(View.GONE);
    }
}
