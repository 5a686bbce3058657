/*
 * Binds each wallpaper item to one page: Glide loads its image, the download label follows the
 * item's download flag, and a full-screen item hides both buttons. Taps on the download button,
 * report button and picture reach the adapter's child-click listener.
 */
package com.garrilix.walk.home.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.walk.R

/** One wallpaper a page: the picture, and its download and report buttons (hidden in full screen). */
class WallpaperDetailAdapter :
    BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(R.layout.item_wallpaper_detail) {

    init {
        addChildClickViewIds(R.id.llDownload, R.id.ivReport, R.id.ivWallpaperDetail)
    }

    override fun convert(holder: BaseViewHolder, item: WallpaperListModel.Result.MyList) {
        Glide.with(holder.itemView).load(item.img).into(holder.getView(R.id.ivWallpaperDetail))
        holder.setText(R.id.tvDownload, if (item.isDownload) R.string.walk_wallpaper_downloaded else R.string.walk_wallpaper_download)
        // A true isShowAllScreen hides both buttons, so flipping that flag and rebinding the item
        // switches the page between full screen and buttons.
        holder.setGone(R.id.llDownload, item.isShowAllScreen)
            .setGone(R.id.ivReport, item.isShowAllScreen)
    }
}
