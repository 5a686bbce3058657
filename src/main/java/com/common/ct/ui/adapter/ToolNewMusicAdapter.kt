/*
 * Fills tool_item_online_music rows with each entry's title and a pause or play icon chosen from
 * its isPlay flag. Taps on ivSetSound and ivPlay go to the host's child-click listener. The icon
 * changes only when a row is bound again after its item's isPlay changes.
 */
package com.common.ct.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.ct.R
import com.common.ct.bean.SoundTypeListBean.Result
import unnamed.ImageLoader

class ToolNewMusicAdapter :
    BaseQuickAdapter<Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_online_music) {


    init {
        addChildClickViewIds(R.id.ivSetSound, R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder, item: Result.Data.Data_2) {
        holder.setText(R.id.tvTitle, item.title)
        if (item.isPlay) {
            ImageLoader.load(context, R.mipmap.ic_pause, holder.getView<ImageView>(R.id.ivPlay))
        } else {
            ImageLoader.load(context, R.mipmap.ic_play, holder.getView<ImageView>(R.id.ivPlay))
        }
    }

}
