/*
 * Keeps its own copy of the classes and binds each one to a DownloadCourseListViewHolder. setData
 * replaces the whole copy and redraws every row; remove drops one row with an item-removed
 * notification.
 */
package com.cytedor.train.questionbank.download.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cytedor.train.R
import com.cytedor.train.video.model.ClassModel

/**
 * Rows of the downloaded classes. A tap hands the class to onItemClick, a long press to
 * onItemLongClick (the fragment plays it, or offers to delete it).
 */
class DownloadCourseListAdapter : RecyclerView.Adapter<DownloadCourseListViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(classModel: ClassModel, position: Int)

        fun onItemLongClick(classModel: ClassModel, position: Int)
    }

    private val data: MutableList<ClassModel> = mutableListOf()
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter until the
     * next setData.
     */
    fun setData(list: List<ClassModel>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        // An index outside the list is ignored rather than throwing.
        if (position in data.indices) {
            data.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadCourseListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download_course_list, parent, false)
        return DownloadCourseListViewHolder(view)
    }

    override fun onBindViewHolder(holder: DownloadCourseListViewHolder, position: Int) {
        holder.setData(data[position])
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so rows shifted by remove still report their
            // current index. NO_POSITION means the row is being removed, and the tap is dropped.
            val p = holder.adapterPosition
            if (p != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(data[p], p)
        }
        holder.itemView.setOnLongClickListener {
            val p = holder.adapterPosition
            if (p != RecyclerView.NO_POSITION) onItemClickListener?.onItemLongClick(data[p], p)
            // Returning true consumes the long press, so the click listener does not fire after
            // it.
            true
        }
    }

    override fun getItemCount(): Int = data.size
}
