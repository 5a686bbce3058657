package com.garrilix.cvideo.bean

import java.io.Serializable

/** A page of a charging-video category (the feed); twin of the tone library's SoundTypeListBean. */
class VideoTypeListBean {
    class Result {
        private var data: Data = Data()

        fun getData(): Data = data

        class Data {
            private var code: String = ""
            private var list: List<Data_2>? = null

            fun getCode(): String = code

            fun getList(): List<Data_2>? = list

            /** One video: its id, title, cover picture, the video file and its ringtone page. */
            class Data_2(
                var id: String = "",
                var title: String = "",
                var img: String = "",
                var videourl: String = "",
                var ringurl: String = "",
            ) : Serializable
        }
    }
}
