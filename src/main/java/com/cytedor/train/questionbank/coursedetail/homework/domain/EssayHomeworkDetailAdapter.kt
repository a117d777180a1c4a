/*
 * Binds a list of essay hand-ins to RecyclerView rows. setData copies the caller's list and
 * refreshes the rows. onBindViewHolder fills each recycled ViewHolder with the name, time, remark
 * and photos. It then uses the feedback remark and feedback urls to decide whether the feedback
 * block shows and which status text appears. Photo rows are rebuilt on every bind as thumbnails
 * that open the photo viewer.
 */
package com.cytedor.train.questionbank.coursedetail.homework.domain

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cytedor.train.R
import com.cytedor.train.TrainAppContext
import com.cytedor.train.platform.util.StringUtil
import com.cytedor.train.questionbank.coursedetail.model.HomeworkDetailDo
import com.cytedor.train.util.ActivityFacade
import com.cytedor.train.util.UIHelper

/**
 * 作业详情: one row per hand-in, with its photos and remark, and the teacher's feedback (remark and
 * corrected photos) once there is one. A photo opens full screen on click.
 */
class EssayHomeworkDetailAdapter(activity: Activity?) : RecyclerView.Adapter<EssayHomeworkDetailAdapter.ViewHolder>() {

    /**
     * With a null activity, the inflater falls back to the application context from
     * TrainAppContext.
     */
    private val inflater = LayoutInflater.from(activity ?: TrainAppContext.getApplication())
    private val data = ArrayList<HomeworkDetailDo>()

    /**
     * Replaces the rows with a copy of the list.
     */
    fun setData(list: ArrayList<HomeworkDetailDo>) {
        // data is cleared and refilled rather than replaced, so the adapter keeps its own list.
        // Later changes to the caller's list do not reach the rows until setData runs again.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_essay_homework_detail, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.tvExamineName.text = item.examineName
        holder.tvCreateTime.text = item.createTime
        setTextOrGone(holder.tvRemark, item.remark)
        setImages(holder.llImages, item.imageUrl)

        // A row counts as corrected if it has a non-blank feedback remark or at least one feedback
        // url. A remark of "null" with no urls counts as not corrected.
        val hasFeedback = !isBlank(item.feedbackRemark) || item.feedbackUrl.isNotEmpty()
        // Both branches set llFeedback's visibility and the status text, because a recycled holder
        // may still carry the previous row's state.
        if (hasFeedback) {
            holder.llFeedback.visibility = View.VISIBLE
            setTextOrGone(holder.tvFeedbackRemark, item.feedbackRemark)
            setImages(holder.llFeedbackImages, item.feedbackUrl)
            holder.tvFeedbackStatus.setText(R.string.homework_corrected)
        } else {
            holder.llFeedback.visibility = View.GONE
            holder.tvFeedbackStatus.setText(R.string.homework_not_corrected)
        }
    }

    /**
     * The server writes absent texts as "" or "null".
     */
    private fun isBlank(text: String?): Boolean = StringUtil.isBlank(text) || "null".equals(text, ignoreCase = true)

    /**
     * Visibility is set both ways, so a reused view that was hidden for one row reappears for the
     * next.
     */
    private fun setTextOrGone(textView: TextView, text: String?) {
        if (isBlank(text)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    /**
     * One square thumbnail per url; a row without urls is hidden.
     */
    private fun setImages(container: LinearLayout, urls: List<String>?) {
        // removeAllViews runs before the empty check, so a recycled row never keeps the thumbnails
        // of the row it showed before.
        container.removeAllViews()
        if (urls == null || urls.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // Thumbnails here are 72dp squares with a 6dp right gap, smaller than the 90dp ones on the
        // single detail screen; four photos take 4 × 78 = 312dp.
        val size = UIHelper.dip2Pixel(72)
        val margin = UIHelper.dip2Pixel(6)
        for (url in urls) {
            val imageView = ImageView(container.context)
            val params = LinearLayout.LayoutParams(size, size)
            params.rightMargin = margin
            imageView.layoutParams = params
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setBackgroundResource(R.color.c53)
            // The image views and Glide both use the container's context, so image loading needs
            // no activity reference.
            Glide.with(container.context).load(url).into(imageView)
            imageView.setOnClickListener { ActivityFacade.gotoPhotoViewActivity(url) }
            container.addView(imageView)
        }
    }

    /**
     * Looks up every child once per inflated row, so binding only sets values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvExamineName: TextView = itemView.findViewById(R.id.tv_examine_name)
        val tvCreateTime: TextView = itemView.findViewById(R.id.tv_create_time)
        val tvRemark: TextView = itemView.findViewById(R.id.tv_remark)
        val llImages: LinearLayout = itemView.findViewById(R.id.ll_images)
        val tvFeedbackStatus: TextView = itemView.findViewById(R.id.tv_feedback_status)
        val llFeedback: LinearLayout = itemView.findViewById(R.id.ll_feedback)
        val tvFeedbackRemark: TextView = itemView.findViewById(R.id.tv_feedback_remark)
        val llFeedbackImages: LinearLayout = itemView.findViewById(R.id.ll_feedback_images)
    }
}
