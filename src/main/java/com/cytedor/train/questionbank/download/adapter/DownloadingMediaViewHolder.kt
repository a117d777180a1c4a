/*
 * Fills one row of a list of in-progress downloads from a ClassModelEntity. setData sets the
 * category, duration and title, then feeds the same soFarBytes and totalBytes to the progress bar
 * and to the text labels. isPause picks the paused or downloading wording: both show a percent,
 * but only the downloading state shows the byte counts, which a pause replaces with a fixed
 * string. Every helper looks up its view by id on each call, so nothing is cached between binds.
 */
package com.cytedor.train.questionbank.download.adapter

import android.support.v4.widget.ContentLoadingProgressBar
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.cytedor.train.R
import com.cytedor.train.TrainAppContext
import com.cytedor.train.platform.util.StringUtil
import com.cytedor.train.questionbank.download.data.entity.ClassModelEntity
import com.cytedor.train.questionbank.helper.ValueFormatHelper
import java.text.DecimalFormat

class DownloadingMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setData(classModelEntity: ClassModelEntity) {
        setCategory(classModelEntity.url)
        setLength(classModelEntity.length)
        itemView.findViewById<TextView>(R.id.tv_title).setText(classModelEntity.title)
        setProgress(classModelEntity.soFarBytes, classModelEntity.totalBytes)
        setTextProgress(classModelEntity.soFarBytes, classModelEntity.totalBytes, classModelEntity.isPause)
    }

    /**
     * Both branches format the percent the same way and differ only in the template string and the
     * second label.
     */
    private fun setTextProgress(soFarBytes: Int, totalBytes: Int, pause: Boolean) {
        if (!pause) {
            itemView.findViewById<TextView>(R.id.tvPercent).text = String.format(TrainAppContext.getApplication().getResources().getString(R.string.media_downloading), getPercent(soFarBytes, totalBytes))
            itemView.findViewById<TextView>(R.id.tvProgress).text = getProgressStr(soFarBytes, totalBytes)
        } else {
            itemView.findViewById<TextView>(R.id.tvPercent).text = String.format(TrainAppContext.getApplication().getResources().getString(R.string.media_pause), getPercent(soFarBytes, totalBytes))
            itemView.findViewById<TextView>(R.id.tvProgress).text = TrainAppContext.getApplication().getResources().getString(R.string.pause)
        }
    }

    /**
     * The result puts the downloaded size first and the total second, even though the local named
     * total holds the downloaded size; for example, soFarBytes 1024 and totalBytes 4096 give the
     * two formatted sizes in that order around a slash.
     */
    private fun getProgressStr(soFarBytes: Int, totalBytes: Int): String {
        val total = ValueFormatHelper.formatSizeOfByte(soFarBytes.toLong(), 2)
        val so = ValueFormatHelper.formatSizeOfByte(totalBytes.toLong(), 2)
        return String.format("%s/%s", total, so)
    }

    private fun getPercent(soFarBytes: Int, totalBytes: Int): String {
        // A zero total yields an empty string instead of dividing by zero. 512 of 2048 gives 25.0
        // and shows "25.0%". The pattern has an optional integer digit, so 1 of 200 gives 0.5 and
        // shows ".5%".
        return if (totalBytes == 0) "" else DecimalFormat("#.0").format(soFarBytes.toFloat() / totalBytes * 100) + "%"
    }

    private fun setProgress(soFarBytes: Int, totalBytes: Int) {
        // Max is set before progress, so the new progress is not clamped against a smaller max
        // left by a recycled row.
        itemView.findViewById<ContentLoadingProgressBar>(R.id.progressBar).max = totalBytes
        itemView.findViewById<ContentLoadingProgressBar>(R.id.progressBar).progress = soFarBytes
    }

    private fun setCategory(url: String?) {
        if (StringUtil.isEmpty(url)) {
            itemView.findViewById<TextView>(R.id.tv_category).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.tv_category).visibility = View.VISIBLE
            // The suffix check is case-sensitive, so ".MP3" urls show the video label.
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
