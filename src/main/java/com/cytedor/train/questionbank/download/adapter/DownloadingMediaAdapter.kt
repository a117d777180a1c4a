package com.cytedor.train.questionbank.download.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cytedor.train.R
import com.cytedor.train.questionbank.download.data.entity.ClassModelEntity

/**
 * Rows of the downloads in progress. setData keeps the caller's list itself, so the fragment
 * adds and removes entities in place and only calls notifyDataSetChanged. A tap hands the entity
 * and its position to the listener (pause or resume) and redraws the row.
 */
class DownloadingMediaAdapter : RecyclerView.Adapter<DownloadingMediaViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(classModelEntity: ClassModelEntity, mPosition: Int)
    }

    private var data: MutableList<ClassModelEntity> = mutableListOf()
    private var onItemClickListener: OnItemClickListener? = null

    fun setData(list: MutableList<ClassModelEntity>) {
        data = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadingMediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_downloading_media, parent, false)
        return DownloadingMediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: DownloadingMediaViewHolder, position: Int) {
        val entity = data[position]
        holder.setData(entity)
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener?.onItemClick(data[adapterPosition], adapterPosition)
            // The listener flips the pause flag; the row shows the new state at once.
            notifyItemChanged(adapterPosition)
        }
    }

    override fun getItemCount(): Int = data.size
}
