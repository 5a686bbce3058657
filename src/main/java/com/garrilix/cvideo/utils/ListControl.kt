package com.garrilix.cvideo.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.math.abs

/**
 * The video feed's shared playback state: the query (category, types, page size), the current page, which pages
 * may hold a player (the current one and its two neighbours) and which of them loads next. Each page's
 * ListVideoPlayer reads and drives it.
 */
class ListControl {
    var pageSize = 10
    var headEnabled = false
    var types: Array<Int> = emptyArray()
    var category = ""

    /** How long the current video plays before the loading of its neighbours is held. */
    var delay = 3000L

    /** Whether the last page change skipped pages. */
    var isFastScroll = false

    var currentIndex = -1
        private set

    /** The page whose video started: pages out of range of it drop their players. */
    val indexLive = MutableLiveData<Int>()

    private val playable = MutableLiveData<Int?>()

    /** The offset from the current page of the page that loads next (1 below, -1 above). */
    val playableLive: LiveData<Int?> get() = playable

    fun setCurrentIndex(index: Int) {
        isFastScroll = currentIndex >= 0 && abs(index - currentIndex) > 1
        currentIndex = index
        playable.value = null
    }

    fun isPlayableAt(index: Int): Boolean = abs(index - currentIndex) <= 1

    /** A page in range is ready: the next neighbour loads, first the one below, then the one above. */
    fun play() {
        when (playable.value) {
            null, 0 -> playable.value = 1
            1 -> playable.value = -1
        }
    }

    /** No further page loads until a page in range is ready again. */
    fun pause() {
        playable.value = null
    }
}
