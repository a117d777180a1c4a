/*
 * Shows an answer result in a RecyclerView: a title view supplied by the caller at position 0, one
 * inflated row per QuestionResultCategory, and a bottom view supplied by the caller after the last
 * row. Rows are offset by one, so list index equals adapter position minus one. getItemViewType,
 * getItemCount and onBindViewHolder must keep that mapping in step. Each category row shows the
 * name, the question and correct counts, and a line comparing this accuracy with the average. The
 * title and bottom views are never rebound.
 */
package com.cytedor.train.questionbank.pastexam;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.model.QuestionResultCategory;
import com.cytedor.train.platform.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class PastExamResultAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes from getItemViewType: TYPE_ONE is the title slot, TYPE_TWO a category row
     * and TYPE_THREE the bottom slot.
     */
    private int TYPE_ONE = 0;
    private int TYPE_TWO = 1;
    private int TYPE_THREE = 2;

    /**
     * The pattern "#.00" drops the integer zero, so 0.5 formats as ".50" and 0 as ".00".
     * onBindViewHolder adds the leading "0" for values below 1.
     */
    private DecimalFormat df = new DecimalFormat("#.00");

    private RelativeLayout itemAnswerResultTitleView;
    private RelativeLayout answerResultView;
    private List<QuestionResultCategory> questionResultCategoryList;

    private final LayoutInflater inflater = LayoutInflater.from(TrainAppContext.getApplication());

    /**
     * The title and bottom views are kept and handed to holders as they are. onCreateViewHolder
     * wraps the same instance each time it is asked for that type.
     */
    public PastExamResultAdapter(@NonNull RelativeLayout itemAnswerResultTitleView, @NonNull
            RelativeLayout answerResultView) {
        this.itemAnswerResultTitleView = itemAnswerResultTitleView;
        this.answerResultView = answerResultView;
    }

    /**
     * The type code picks the holder. Title and bottom wrap the constructor's views in a
     * TypeTwoHolder, and category rows get a freshly inflated item_past_exam_type1 in a
     * TypeOneHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //TITLE
        if (viewType == TYPE_ONE)
            return new TypeTwoHolder(itemAnswerResultTitleView);
        // CONTENT
        else if (viewType == TYPE_TWO){
            View view = inflater.inflate(R.layout.item_past_exam_type1, parent, false);
            return new TypeOneHolder(view);
        }
        else
            return new TypeTwoHolder(answerResultView);  //BOTTOM
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int pos) {

        // Only category rows are bound; the title and bottom holders keep whatever the caller put
        // in their views.
        if (holder1 instanceof TypeOneHolder) {
            // Shifts past the title row, so adapter position 1 reads list index 0.
            final int position = pos - 1;

            // 具体内容
            final QuestionResultCategory questionResultCategory = questionResultCategoryList.get
                    (position);

            if (questionResultCategory != null) {
                String categoryName = questionResultCategory.getCategoryName();
                // The literal text "null" is treated as a missing name.
                if (StringUtil.isEmpty(categoryName) || "null".equals(categoryName)) {
                    ((TypeOneHolder) holder1).tvCategoryName.setText("");
                } else {
                    ((TypeOneHolder) holder1).tvCategoryName.setText(categoryName);
                }

                int questionNum = questionResultCategory.getQuestionNum();
                ((TypeOneHolder) holder1).tvQuestionNum.setText(String.format("共%s题",
                        questionNum));

                int correctNum = questionResultCategory.getCorrect();
                ((TypeOneHolder) holder1).tvCorrectNum.setText(String.format("答对%s题", correctNum));

                // With no questions the rate line is cleared, which also avoids a NaN or
                // infinite rate.
                if (questionNum == 0) {
                    ((TypeOneHolder) holder1).tvAnswerInfo.setText("");
                }
                if (questionNum != 0) {
                    // The average is cut at its first dot and given a percent sign, so "87.56"
                    // becomes "87%". A value without a dot is shown unchanged.
                    String averageAccuracy = questionResultCategory.getAverageAccuracy();
                    if (!StringUtil.isEmpty(averageAccuracy) && averageAccuracy.contains(".")) {
                        averageAccuracy = averageAccuracy.substring(0, averageAccuracy.indexOf("."))
                                + "%";
                    }

                    if ("null".equals(averageAccuracy)) {
                        averageAccuracy = "";
                    }
                    // Float division keeps the fraction: 3 correct of 8 gives 37.5, shown as
                    // "37.50%".
                    float accuracy = (float) correctNum / questionNum * 100;

                    // Below 1 the formatted number has no leading zero, so the format string
                    // supplies it: 0.5 shows as "0.50%" and 0 as "0.00%".
                    if (accuracy < 1) {
                        ((TypeOneHolder) holder1).tvAnswerInfo.setText(String.format
                                ("正确率0%s，平均正确率%s", df.format(accuracy)+"%", averageAccuracy));
                    } else {
                        ((TypeOneHolder) holder1).tvAnswerInfo.setText(String.format
                                ("正确率%s，平均正确率%s", df.format(accuracy)+"%", averageAccuracy));
                    }
                }
                // The last category row hides its divider; INVISIBLE still keeps its space in the
                // layout.
                if (position == questionResultCategoryList.size()-1){
                    ((TypeOneHolder) holder1).divider.setVisibility(View.INVISIBLE);
                }else {
                    ((TypeOneHolder) holder1).divider.setVisibility(View.VISIBLE);
                }
            } else {
                ((TypeOneHolder) holder1).tvCategoryName.setText("");
                ((TypeOneHolder) holder1).tvQuestionNum.setText("");
                ((TypeOneHolder) holder1).tvCorrectNum.setText("");
                ((TypeOneHolder) holder1).tvAnswerInfo.setText("");
                ((TypeOneHolder) holder1).divider.setVisibility(
                        position == questionResultCategoryList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_ONE;
        // With N categories, positions 1..N are rows and N+1 is the bottom. For example, 3
        // categories give a count of 5, rows at 1-3 and the bottom at 4. With no list yet,
        // position 1 is the bottom.
        if (questionResultCategoryList != null && position <= questionResultCategoryList.size())
            return TYPE_TWO;
        return TYPE_THREE;
    }

    @Override
    public int getItemCount() {
        // The two extra slots are the title and bottom views, so both show even before setData is
        // called.
        if (questionResultCategoryList != null)
            return 2 + questionResultCategoryList.size();
        else
            return 2;
    }

    /**
     * Keeps the caller's list reference and redraws every position.
     */
    public void setData(@NonNull List<QuestionResultCategory> questionResultCategoryList) {
        this.questionResultCategoryList = questionResultCategoryList;
        this.notifyDataSetChanged();
    }

    /********************** view holders ****************************/

    /**
     * ViewHolder for category rows
     */
    static class TypeOneHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;
        TextView tvQuestionNum;
        TextView tvCorrectNum;
        TextView tvAnswerInfo;
        View divider;

        TypeOneHolder(View itemView) {
            super(itemView);

            tvCategoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
            tvQuestionNum = (TextView) itemView.findViewById(R.id.tv_question_num);
            tvCorrectNum = (TextView) itemView.findViewById(R.id.tv_correct_num);
            tvAnswerInfo = (TextView) itemView.findViewById(R.id.tv_answer_info);

            // Looked up as a plain View because only its visibility is ever changed.
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * ViewHolder for the title and bottom views
     */
    static class TypeTwoHolder extends RecyclerView.ViewHolder {

        TypeTwoHolder(View itemView) {
            super(itemView);
        }

    }

}
