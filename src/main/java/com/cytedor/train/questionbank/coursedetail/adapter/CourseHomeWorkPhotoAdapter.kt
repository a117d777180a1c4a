/*
 * Backs a RecyclerView grid of chosen homework photos: each path in data gets a photo cell with a
 * delete button, and one trailing add cell appears while there is room. setData and addPhotoPath
 * both fill data through addLimited, so the MAX_PHOTO_COUNT cap holds however paths arrive, and
 * then they redraw the whole list. The view type depends only on whether a position falls inside
 * data, so the add cell is always last. Deleting edits data in place, and tapping add tells the
 * listener how many slots are left.
 */
package com.cytedor.train.questionbank.coursedetail.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.cytedor.train.R
import com.cytedor.train.TrainAppContext

import java.io.File

/**
 * These two values only need to differ, because onCreateViewHolder builds an add cell for any type
 * other than MEDIA_TYPE.
 */
private const val MEDIA_TYPE = 1
private const val ADD_TYPE = 2

/**
 * 作业照片网格: 每张已选照片一格 (可删除), 未满 MAX_PHOTO_COUNT 张时末尾多一格"添加".
 */
class CourseHomeWorkPhotoAdapter(private val activity: Activity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 已选照片的本地路径, 按选择顺序
     */
    val data: ArrayList<String> = ArrayList()

    /**
     * With a null activity the inflater uses the application context instead.
     */
    private val inflater = LayoutInflater.from(activity ?: TrainAppContext.getApplication())
    private var mOnHomeWorkAddItemClickListener: OnHomeWorkAddItemClickListener? = null

    /**
     * Replaces the photos; null clears them.
     */
    fun setData(photoPathList: ArrayList<String>?) {
        data.clear()
        if (photoPathList != null) {
            addLimited(photoPathList)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends the photos after the ones already chosen, up to MAX_PHOTO_COUNT in all.
     */
    fun addPhotoPath(photoPathList: ArrayList<String>) {
        addLimited(photoPathList)
        notifyDataSetChanged()
    }

    /**
     * Adds paths in order and stops at the first that would pass the cap, dropping the rest
     * without error; with 3 already chosen and 4 offered, only the first 2 are kept. Duplicate
     * paths are not filtered.
     */
    private fun addLimited(photoPathList: List<String>) {
        for (path in photoPathList) {
            if (data.size >= MAX_PHOTO_COUNT) {
                break
            }
            data.add(path)
        }
    }

    fun setOnHomeWorkAddItemClickListener(listener: OnHomeWorkAddItemClickListener) {
        mOnHomeWorkAddItemClickListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // With 2 photos, positions 0 and 1 are photo cells and position 2 is the add cell.
        return if (position < data.size) MEDIA_TYPE else ADD_TYPE
    }

    /**
     * The "add" cell shows only while fewer than MAX_PHOTO_COUNT photos are chosen.
     */
    override fun getItemCount(): Int {
        // With 4 photos this gives 5 cells (4 photos plus add); with 5 photos it gives 5 cells and
        // no add cell.
        return if (data.size < MAX_PHOTO_COUNT) data.size + 1 else data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == MEDIA_TYPE) {
            MediaViewHolder(inflater.inflate(R.layout.item_home_work_photo, parent, false))
        } else {
            AddViewHolder(inflater.inflate(R.layout.item_home_work_add, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaViewHolder) {
            val path = data[position]
            // Each path is loaded as a local file.
            Glide.with(holder.itemView.context).load(File(path)).into(holder.ivPhoto)
            holder.ivDelete.setOnClickListener {
                // The position is read again at click time, since earlier rows may have gone.
                val index = holder.adapterPosition
                // NO_POSITION means the holder is no longer bound, and the size check keeps a
                // stale index from reaching removeAt.
                if (index != RecyclerView.NO_POSITION && index < data.size) {
                    data.removeAt(index)
                    notifyDataSetChanged()
                }
            }
        } else if (holder is AddViewHolder) {
            // The listener gets how many more photos may still be picked.
            holder.itemView.setOnClickListener {
                // With 3 photos chosen this passes 2.
                mOnHomeWorkAddItemClickListener?.onHomeWorkAddItemClick(MAX_PHOTO_COUNT - data.size)
            }
        }
    }

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPhoto: ImageView = itemView.findViewById(R.id.iv_photo)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnHomeWorkAddItemClickListener {
        fun onHomeWorkAddItemClick(mediaItemCount: Int)
    }

    companion object {
        /**
         * 一次作业最多上传的照片数
         */
        const val MAX_PHOTO_COUNT = 5
    }
}
