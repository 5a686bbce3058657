package com.common.ct.bean

/** A page of the online tone library. */
class SoundTypeListBean {
    class Result {
        private var data: Data = Data()

        fun getData(): Data = data

        class Data {
            private var code: String = ""
            private var list: List<Data_2>? = null

            fun getCode(): String = code

            fun getList(): List<Data_2>? = list

            /** One tone: its audio url and title; isPlay marks the row being previewed. */
            class Data_2(var audiourl: String = "", var title: String = "") {
                var isPlay: Boolean = false
            }
        }
    }
}
