/*
 * Each row loads its video path with Glide into videoIv. A row is marked selected when its
 * position equals selected's value, and any change of that value redraws every row while the
 * fragment is alive.
 */
package com.garrilix.cvideo.ui.adapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.cvideo.R

/** The grid of local videos: a frame of each, the picked one marked (from [selected]). */
class SelectVideosAdapter(private val fragment: Fragment, private val selected: MutableLiveData<Int>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.tool_item_select_video) {

    init {
        selected.observe(fragment) { notifyDataSetChanged() }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(fragment).load(item).into(holder.getView(R.id.videoIv))
        // A null value marks no row.
        holder.itemView.isSelected = getItemPosition(item) == selected.value
    }
}
