/*
 * Fills one list row from a ClassModel: setData writes a category label, a duration, the title and
 * a file size into child views that each helper looks up by id on every call. The category reads
 * as audio when the url ends with ".mp3", as video otherwise, and is hidden when the url is empty.
 * The size label shows only for a non-empty, digits-only byte count.
 */
package com.cytedor.train.questionbank.download.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.cytedor.train.R
import com.cytedor.train.TrainAppContext
import com.cytedor.train.platform.util.StringUtil
import com.cytedor.train.questionbank.helper.ValueFormatHelper
import com.cytedor.train.video.model.ClassModel

class DownloadCourseListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setData(classModel: ClassModel) {
        setCategory(classModel.url)
        setLength(classModel.length1)
        itemView.findViewById<TextView>(R.id.tv_title).setText(classModel.title)
        setFileSize(classModel.fileTotalBytes)
    }

    private fun setFileSize(fileTotalBytes: String?) {
        // Only a non-empty, all-digit string reaches toLong, so text such as "12a" or "-5" hides
        // the label instead of being parsed.
        if (StringUtil.isEmpty(fileTotalBytes) || !TextUtils.isDigitsOnly(fileTotalBytes!!)) {
            itemView.findViewById<TextView>(R.id.tvSize).visibility = View.GONE
        } else {
            val v = fileTotalBytes.toLong()
            val total = ValueFormatHelper.formatSizeOfByte(v, 2)
            // Visibility is set back to VISIBLE because a recycled holder may still carry GONE
            // from an earlier row.
            itemView.findViewById<TextView>(R.id.tvSize).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvSize).text = total
        }
    }

    private fun setCategory(url: String?) {
        if (StringUtil.isEmpty(url)) {
            itemView.findViewById<TextView>(R.id.tv_category).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.tv_category).visibility = View.VISIBLE
            // The suffix check is case-sensitive, so a url ending in ".MP3" gets the video label.
            itemView.findViewById<TextView>(R.id.tv_category).text = if (url!!.endsWith(".mp3")) TrainAppContext.getApplication().getResources().getString(R.string.audio) else TrainAppContext.getApplication().getResources().getString(R.string.video)
        }
    }

    private fun setLength(length: String?) {
        if (TextUtils.isEmpty(length)) {
            // Clearing the text keeps a recycled row from showing the previous item's duration.
            itemView.findViewById<TextView>(R.id.tv_video_length).text = ""
        } else {
            itemView.findViewById<TextView>(R.id.tv_video_length).setText(ValueFormatHelper.formatTimeOfSecond(length!!))
        }
    }
}
