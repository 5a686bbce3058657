package com.garrilix.common.bean

/** The walk rain's home: the day's rain chances left and the rain task's two lines (the first is HTML). */
class RedHomeInfoBean {
    var shengYuNum: Int? = null
    var taskList: TaskList? = null

    class TaskList {
        var textOne: String = ""
        var textTwo: String = ""
    }
}
