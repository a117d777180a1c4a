/*
 * Shows each record as a row with a title, a date and a summary of question and correct counts,
 * with both numbers drawn in red. Tapping a row stores the problem-record exam type in a static
 * field on AnswerActivity, then opens it with a JSON string built from that record. setData
 * appends to the held list and does not notify, so the caller must call notifyDataSetChanged. The
 * ViewHolder caches the four views looked up from the item layout.
 */
package com.cytedor.train.questionbank.problemrecord.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.problemrecord.model.ProblemRecordModel;
import com.cytedor.train.util.ActivityFacade;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemRecordListAdapter extends RecyclerView.Adapter<ProblemRecordListAdapter.ViewHolder> {

    /**
     * Grows with every setData call; nothing in this class removes rows.
     */
    private List<ProblemRecordModel> mList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ProblemRecordListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ProblemRecordListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_problem_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(ProblemRecordListAdapter.ViewHolder holder, int position) {
        final ProblemRecordModel problemRecordModel = mList.get(position);

        // Keeps only the first ten characters of the time; a null value, or one shorter than ten
        // characters, throws here.
        String createTime = problemRecordModel.getCreateTime().substring(0, 10);
        final String title = problemRecordModel.getTitle();

        // A missing title, or the literal text "null", falls back to the type name. The category
        // is added in parentheses when it is usable: for example, type "A" with category "B" shows
        // "A  (B)".
        if (StringUtil.isEmpty(title) || title.equals("null")) {
            if (StringUtil.isEmpty(problemRecordModel.getCategory_name()) || problemRecordModel.getCategory_name().equals("null")) {
                holder.tvTitle.setText(problemRecordModel.getType_name());
            } else {
                holder.tvTitle.setText(problemRecordModel.getType_name() + "  (" + problemRecordModel.getCategory_name() + ")");
            }

        } else {
            holder.tvTitle.setText(problemRecordModel.getTitle());
        }
        holder.tvTime.setText("" + createTime);
        holder.tvStatus.setText(spannableString(problemRecordModel.getQuestionNum(), problemRecordModel.getCorrectNum()));
        // The JSON is built at bind time and captured as final, so the click listener sends the
        // data of the record bound to this row.
        final String jsonData = getjsondata(problemRecordModel);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field is set before launching, so AnswerActivity reads the mode from
                // it rather than from the JSON payload.
                AnswerActivity.EXAMINATION_TYPE = ExamType.PROBLEM_RECORD.getValue();
                ActivityFacade.gotoAnswerActivity(mContext, jsonData);
            }
        });
    }

    /**
     * Builds ",共N题,作对M道" and colors N and M red. For example, num=20 and num2=15 give spans 2 to 4
     * and 8 to 10. SPAN_EXCLUSIVE_INCLUSIVE also colors any text later inserted right after a
     * number.
     */
    private SpannableStringBuilder spannableString(int num, int num2) {
        String a = num + "";
        String b = num2 + "";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(",共" + a + "题,作对" + b + "道");
        ForegroundColorSpan foregroundColorSpanTotal = new ForegroundColorSpan((mContext.getResources().getColor(R.color.red)));
        ForegroundColorSpan foregroundColorSpanRight = new ForegroundColorSpan((mContext.getResources().getColor(R.color.red)));
        spannableStringBuilder.setSpan(
                foregroundColorSpanTotal,
                ",共".length(),
                (",共" + a).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
        spannableStringBuilder.setSpan(
                foregroundColorSpanRight,
                (",共" + a + "题,作对").length(),
                (",共" + a + "题,作对" + b).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
        return spannableStringBuilder;
    }

    /**
     * Packs six record fields into the JSON string passed to AnswerActivity. If a put fails, the
     * exception is printed and the fields added so far are returned.
     */
    private String getjsondata(ProblemRecordModel problemRecordModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("correctNum", problemRecordModel.getCorrectNum());
            jsonObject.put("examineId", problemRecordModel.getExamineId());
            jsonObject.put("questionNum", problemRecordModel.getQuestionNum());
            jsonObject.put("times", problemRecordModel.getTimes());
            jsonObject.put("type", problemRecordModel.getType());
            jsonObject.put("id", problemRecordModel.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        TextView tvTime;

        TextView tvStatus;

        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ProblemRecordModel model);
    }

    /**
     * Appends rather than replaces, which lets paged loads build up one list.
     */
    public void setData(List<ProblemRecordModel> data) {
        mList.addAll(data);
    }
}
