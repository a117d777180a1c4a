package com.cytedor.train.video.watchrecode

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cytedor.train.R
import com.cytedor.train.questionbank.helper.ValueFormatHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of the watch history: class title, course and teacher, time watched and the day of the
 * last watch. setDate keeps the caller's list, so rows the presenter appends show after
 * notifyDataSetChanged.
 */
class WatchRecordListAdapter(context: Context?) : RecyclerView.Adapter<WatchRecordListAdapter.RecordHolder>() {

    private val inflater: LayoutInflater? = if (context == null) null else LayoutInflater.from(context)
    private var records: List<WatchRecordModel> = ArrayList()

    fun setDate(list: List<WatchRecordModel>) {
        records = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder {
        val view = (inflater ?: LayoutInflater.from(parent.context))
                .inflate(R.layout.item_watch_record, parent, false)
        return RecordHolder(view)
    }

    override fun onBindViewHolder(holder: RecordHolder, position: Int) {
        val record = records[position]
        holder.title.text = record.title
        // Course and teacher share one line; an empty part is left out.
        holder.course.text = listOf(record.courseTitle, record.teacher).filter { it.isNotEmpty() }.joinToString("  ")
        holder.watchTime.text = String.format("已观看 %s", ValueFormatHelper.formatTimeOfSecond(record.times.toString()))
        holder.date.text = if (record.gmtModified > 0)
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(record.gmtModified))
        else
            ""
    }

    override fun getItemCount(): Int = records.size

    class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val course: TextView = itemView.findViewById(R.id.tv_course_title)
        val watchTime: TextView = itemView.findViewById(R.id.tv_watch_time)
        val date: TextView = itemView.findViewById(R.id.tv_date)
    }
}
