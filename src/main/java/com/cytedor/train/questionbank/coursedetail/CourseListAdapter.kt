/*
 * Shows a mixed list of course classes and class exercises in a RecyclerView and passes taps to
 * one registered listener. Each row reuses one layout; onBindViewHolder picks what to show by the
 * element's runtime type, and any other element type leaves the holder as it was. setData swaps
 * the whole backing list and redraws every row.
 */
package com.cytedor.train.questionbank.coursedetail

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.cytedor.train.R
import com.cytedor.train.TrainAppContext
import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO

class CourseListAdapter(private var classList: List<*>?) :
    RecyclerView.Adapter<CourseListAdapter.ViewHolder>() {

    /**
     * Inflater comes from the application context, not from the parent view's context.
     */
    private val inflater = LayoutInflater.from(TrainAppContext.getApplication())
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = inflater.inflate(R.layout.item_course, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The non-null assertion only runs when getItemCount is above zero, so a null list never
        // reaches here.
        when (val listBean = classList!![position]) {
            is CourseDetailDO.ClassListBean -> {
                holder.tvStatus.visibility = View.GONE
                holder.tvTitle.text = listBean.title
                // The listener is read at click time, so one set after binding still gets clicks;
                // with none set, the tap does nothing.
                holder.itemView.setOnClickListener {
                    mOnItemClickListener?.onCourseClassClicked(listBean)
                }
            }
            is CourseDetailDO.ClassExerciseListBean -> {
                holder.tvStatus.visibility = View.VISIBLE
                holder.tvTitle.text = listBean.title
                // Any nonzero finishStatus, such as 1 or 2, gets the first label and color; only 0
                // gets the second.
                if (listBean.finishStatus != 0) {
                    holder.tvStatus.text = "已完成"
                    holder.tvStatus.setTextColor(ContextCompat.getColor(TrainAppContext.getApplication(), R.color.c16))
                } else {
                    holder.tvStatus.text = "未完成"
                    holder.tvStatus.setTextColor(ContextCompat.getColor(TrainAppContext.getApplication(), R.color.c9))
                }

                holder.itemView.setOnClickListener {
                    mOnItemClickListener?.onClassExerciseClicked(listBean)
                }
            }
        }
    }

    override fun getItemCount(): Int = classList?.size ?: 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    }

    /**
     * T is unconstrained; rows whose elements are neither bean type bind nothing.
     */
    fun <T> setData(classList: List<T>) {
        this.classList = classList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onCourseClassClicked(classListBean: CourseDetailDO.ClassListBean)
        fun onClassExerciseClicked(classExerciseListBean: CourseDetailDO.ClassExerciseListBean)
    }
}
