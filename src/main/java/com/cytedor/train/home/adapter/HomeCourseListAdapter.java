/*
 * Binds CourseListModel entries to rows of the plain item_course_list layout in a RecyclerView.
 * onBindViewHolder fills the title, period, class count and teacher labels, reconciled against the
 * labels already in the recycled row. It then fills the area, the people limit and the price, and
 * clicks report the course id to the registered OnItemClickListener. Price states other than a
 * payable price use deep grey. A missing area simply hides the field.
 */
package com.cytedor.train.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.home.model.CourseListModel;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.UIHelper;

import java.util.List;

public class HomeCourseListAdapter extends RecyclerView.Adapter<HomeCourseListAdapter.CourseListHolder> {
    private List<CourseListModel> mCourseListModels;
    private LayoutInflater mLayoutInflater;
    /**
     * Head drawables indexed by setTeacherHead, in the same order as its name checks.
     */
    private Integer[] mHead = {R.drawable.icon_yangguo,R.drawable.icon_huangrong,R.drawable.icon_guojin,R.drawable.icon_shange,R.drawable.icon_ruige};

    public HomeCourseListAdapter(Context context,List<CourseListModel> courseListModels){
        mCourseListModels = courseListModels;
        // The inflater uses the supplied context, so the adapter holds that context for its
        // lifetime.
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setCourseListModels(List<CourseListModel> courseListModels) {
        // Replaces the list without notifying the adapter, so the caller must refresh it for the
        // new data to show.
        this.mCourseListModels = courseListModels;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        /**
         * Receives the course id and a type string, which this adapter passes as "1".
         */
        void onItemClick(int courseID, String type);
    }

    class CourseListHolder extends RecyclerView.ViewHolder {
        TextView tvCourseTitle;
        TextView tvCoursePrice;
        TextView tvCoursePeriod;
        TextView tvCourseClassCount;
        TextView tvCoursePeopleCount;
        TextView tvCourseArea;
        FlexboxLayout flbTeacherLabelContainer;

        CourseListHolder(View itemView) {
            super(itemView);
            tvCourseTitle = (TextView) itemView.findViewById(R.id.tv_course_title);
            tvCoursePrice = (TextView) itemView.findViewById(R.id.tv_course_price);
            tvCoursePeriod = (TextView) itemView.findViewById(R.id.tv_course_period);
            tvCourseClassCount = (TextView) itemView.findViewById(R.id.tv_course_class_count);
            tvCoursePeopleCount = (TextView) itemView.findViewById(R.id.tv_course_people_count);
            tvCourseArea = (TextView) itemView.findViewById(R.id.tv_course_area);
            flbTeacherLabelContainer = (FlexboxLayout) itemView.findViewById(R.id.flb_teacher_label_container);
        }

    }

    @NonNull
    @Override
    public CourseListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_course_list, parent, false);
        return new CourseListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseListHolder holder, int position) {
        final CourseListModel courseListModel = mCourseListModels.get(position);
        holder.tvCourseTitle.setTypeface(TrainAppContext.iconFont_bold);
        holder.tvCourseTitle.setText(courseListModel.getTitle());
        holder.tvCoursePeriod.setText(courseListModel.getPeriod());
        holder.tvCourseClassCount.setText(String.format("%s课时", courseListModel.getClassCount()));
        List<String> teachers = courseListModel.getTeachers();
        if (teachers != null && !teachers.isEmpty()) {
            // Adds or removes only the difference between the labels already present and the
            // teacher count. For example, 3 labels and 1 teacher removes the children at index 2
            // and then 1. Zero labels and 2 teachers inflates 2.
            int realTeacherCount = holder.flbTeacherLabelContainer.getChildCount();
            if (realTeacherCount > teachers.size()) {
                for (int i = 0; i < realTeacherCount - teachers.size(); i++) {
                    holder.flbTeacherLabelContainer.removeViewAt(realTeacherCount - i - 1);
                }
            } else if (realTeacherCount < teachers.size()) {
                for (int i = 0; i < teachers.size() - realTeacherCount; i++) {
                    View teacherLabelView = mLayoutInflater.inflate(R.layout.item_course_teacher, null);
                    holder.flbTeacherLabelContainer.addView(teacherLabelView);
                }
            }

            for (int i = 0; i < teachers.size(); i++) {
                TextView teacher = (TextView) holder.flbTeacherLabelContainer.getChildAt(i).findViewById(R.id.tv_teacher_name);
                teacher.setText(teachers.get(i));
                ImageView teacherHead = (ImageView)holder.flbTeacherLabelContainer.getChildAt(i).findViewById(R.id.iv_teacher_head);
                // Unknown names show no head image.
                setTeacherHead(teachers.get(i),teacherHead);
            }

            holder.flbTeacherLabelContainer.setVisibility(View.VISIBLE);
        } else {
            // The container is hidden but keeps its children for the next bind that has teachers.
            holder.flbTeacherLabelContainer.setVisibility(View.GONE);
        }

        String area = courseListModel.getArea();
        // A missing area, or the literal text "null" in any case, hides the field.
        if (!StringUtil.isEmpty(area) && !"null".equalsIgnoreCase(area)) {
            holder.tvCourseArea.setText(area);
            holder.tvCourseArea.setVisibility(View.VISIBLE);
        } else {
            holder.tvCourseArea.setVisibility(View.GONE);
        }

        int limit = courseListModel.getLimits();
        if(limit == 0){
            holder.tvCoursePeopleCount.setText("不限");
        }else{
            holder.tvCoursePeopleCount.setText(String.format("限额：%s人", limit));
        }
        holder.tvCoursePrice.setText(String.format("¥%s", courseListModel.getPrice()));
        int buy = courseListModel.getBuy();

        // A zero price or a zero buy flag reads as free before purchase status is checked. Only a
        // priced, buyable course with buy status 1 reads as bought, and everything else gets the
        // enlarged red price.
        if (courseListModel.getPrice() == 0d){
            holder.tvCoursePrice.setText("免费");
            holder.tvCoursePrice.setTextColor(UIHelper.getColor(R.color.deep_grey));
        }else if (buy == 0) {
            holder.tvCoursePrice.setText("免费");
            holder.tvCoursePrice.setTextColor(UIHelper.getColor(R.color.deep_grey));
        } else if (courseListModel.getBuyStatus() == 1) {
            holder.tvCoursePrice.setText("已购");
            holder.tvCoursePrice.setTextColor(UIHelper.getColor(R.color.deep_grey));
        } else {
            // Concatenating a double gives Java's double form, such as "99.0" for 99.
            SpannableString spanString = stylePrice("" + courseListModel.getPrice(), 1.4f);
            holder.tvCoursePrice.setText(spanString);
            holder.tvCoursePrice.setTextColor(UIHelper.getColor(R.color.list_money_font_red));
        }
        // The listener captures this bind's model, so a recycled row reports the course it
        // currently shows.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(courseListModel.getId(),"1");
            }
        });
    }

    /**
     * Enlarges the last originText.length() characters of the filled confirm_buy text, which needs
     * the price to end the string. With "99.0", the span covers the final four characters.
     */
    private SpannableString stylePrice(String originText, float ratio) {
        String formatText = String.format(UIHelper.getString(R.string.confirm_buy), originText);
        SpannableString spanString = new SpannableString(formatText);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(ratio);
        spanString.setSpan(sizeSpan, formatText.length() - originText.length(), formatText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

    private void setTeacherHead(String teacherName,ImageView teacher_head){
        // Clears the image first so a recycled label never keeps the previous teacher's head.
        teacher_head.setImageDrawable(null);
        if(teacherName.equals("杨过")){
            teacher_head.setImageResource(mHead[0]);
        }
        if(teacherName.equals("黄蓉")){
            teacher_head.setImageResource(mHead[1]);
        }
        if(teacherName.equals("郭靖")){
            teacher_head.setImageResource(mHead[2]);
        }
        if(teacherName.equals("张老师")){
            teacher_head.setImageResource(mHead[3]);
        }
        if(teacherName.equals("王老师")){
            teacher_head.setImageResource(mHead[4]);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but binding reads the list without this check.
        return mCourseListModels == null ? 0 : mCourseListModels.size();
    }
}
