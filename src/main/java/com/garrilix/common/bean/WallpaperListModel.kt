package com.garrilix.common.bean

import java.io.Serializable

/** The backend's wallpaper list: the wallpapers, and the page that takes a report on one. */
class WallpaperListModel {
    class Result(val list: ArrayList<MyList> = arrayListOf(), val report_url: String = "") {
        /** A wallpaper; the two flags are the page's own (downloaded here, shown full screen). */
        class MyList(
            val id: String = "",
            val img: String = "",
            var isDownload: Boolean = false,
            var isShowAllScreen: Boolean = false,
        ) : Serializable
    }
}
