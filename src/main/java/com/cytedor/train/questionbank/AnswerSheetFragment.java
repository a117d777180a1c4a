/*
 * Shows an answer sheet for the questions held by the host AnswerActivity: a title, a question
 * count, and one numbered circle per question, grey when unanswered. doCreateView reads the
 * question list from the activity and an exam description JSON string from the arguments. It looks
 * up the views before filling them. Tapping a circle asks the activity to show that question. The
 * commit button either switches the activity's tab or calls disposeHandInEvent on its current
 * answer fragment, depending on that fragment's type.
 */
package com.cytedor.train.questionbank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.answer.ui.BaseAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.MaterialsAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.SpeedTrainingAnswerFragment;
import com.cytedor.train.util.UIHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerSheetFragment extends BaseFragment implements View.OnClickListener {
    private FlexboxLayout fblAnswerContainer;
    private Button btnCommit;

    private TextView tvTitle;
    private TextView tvQuestionNum;

    private List<Question> questions;
    private LayoutInflater inflater;
    private String examineCategory;
    private Long examineId;
    private Integer[] questionsIds;
    private String title;
    private int times;
    private int questionNum;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_answersheet, container, false);

        // The host must be an AnswerActivity; otherwise this cast throws.
        questions = ((AnswerActivity) activity).getQuestionList();
        // JSON text describing the exam, parsed in initData.
        examineCategory = getArguments().getString("examineCategory");

        this.inflater = inflater;
        // initView must run first, because initData writes to the views it looks up.
        initView();
        initData();
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    private void initView() {
        tvTitle = (TextView) fragmentView.findViewById(R.id.tv_title);
        tvQuestionNum = (TextView) fragmentView.findViewById(R.id.tv_question_num);

        fblAnswerContainer = (FlexboxLayout) fragmentView.findViewById(R.id.fbl_answer_container);

        btnCommit = (Button) fragmentView.findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
    }

    protected void initData() {
        // With no questions or no exam JSON nothing is filled in, so the title, count and grid
        // stay as the layout defines them.
        if (questions == null || questions.size() == 0 || StringUtil.isEmpty(examineCategory)) {
            return;
        }

        // A parse error is only logged. Fields read before the failure keep their values, and the
        // sheet is still built from the question list. Of the parsed fields, only title is shown
        // here.
        try {
            JSONObject jsonObject = new JSONObject(examineCategory);
            examineId = jsonObject.optLong("examineId");
            title = jsonObject.optString("title");
            times = jsonObject.optInt("times");
            questionNum = jsonObject.optInt("questionNum");
            JSONArray questionsIdsArr = jsonObject.optJSONArray("questionsIds");
            // questionsIds stays null when the array is absent or empty.
            if (questionsIdsArr != null && questionsIdsArr.length() > 0) {
                questionsIds = new Integer[questionsIdsArr.length()];
                for (int i = 0; i < questionsIdsArr.length(); i++) {
                    questionsIds[i] = (Integer) questionsIdsArr.get(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvTitle.setText(title);

        // The count comes from the actual question list, not from the parsed questionNum.
        tvQuestionNum.setText(String.format("共%s题", questions.size()));

        // Clears the grid first so a rebuild does not duplicate circles.
        fblAnswerContainer.removeAllViews();
        for (int i = 0; i < questions.size(); i++) {
            // A copy of i that the click listener can capture, since the loop variable itself
            // changes.
            final int finalI = i;
            String userAnswer = questions.get(i).getUserAnswer();

            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_answer_selected, null);

            // The second child of the inflated item, if present, gets 18dp side margins in place
            // of the layout's values.
            View viewTmp = relativeLayout.getChildAt(1);
            if (viewTmp != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTmp.getLayoutParams();
                layoutParams.leftMargin = UIHelper.dip2Pixel(18);
                layoutParams.rightMargin = UIHelper.dip2Pixel(18);
                viewTmp.setLayoutParams(layoutParams);
            }
            // Only the number is shown: the ordinal is hidden and the answer text is the 1-based
            // position, so question 0 reads 1.
            relativeLayout.findViewById(R.id.tv_ordinal).setVisibility(View.GONE);
            ((TextView) relativeLayout.findViewById(R.id.tv_answer)).setText(String.format("%s", i + 1));

            // Unanswered means empty or the literal text null. Those circles turn grey, while
            // answered ones keep the layout's look.
            if (StringUtil.isEmpty(userAnswer) || "null".equals(questions.get(i).getUserAnswer())) {
                ((TextView) relativeLayout.findViewById(R.id.tv_answer)).setTextColor(getResources().getColor(R.color.c9));
                ((TextView) relativeLayout.findViewById(R.id.tv_answer)).setBackground(getResources().getDrawable(R.drawable.shape_background_circle_gray_white));
            }
            fblAnswerContainer.addView(relativeLayout);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AnswerActivity) activity).showAnswerFragment(finalI);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive after the fragment has lost its activity are ignored.
        if (activity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_commit:
                BaseAnswerFragment answerFragment = ((AnswerActivity) activity).getAnswerFragment();
                // Materials and speed-training fragments go to tab 2 instead of handing in
                // directly; any other fragment handles the hand-in itself.
                if (answerFragment instanceof MaterialsAnswerFragment || answerFragment instanceof SpeedTrainingAnswerFragment) {
                    ((AnswerActivity) activity).setTabSelection(2);
                } else {
                    answerFragment.disposeHandInEvent();
                }
                break;
        }
    }
}
