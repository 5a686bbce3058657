/*
 * Lives and the day's video count after taking lives; both default to 0.
 */
package com.garrilix.common.bean.qcjb

class TakeLivesBean {
    class Result {
        var lives: Int = 0
        var video_day_num: Int = 0
    }
}
