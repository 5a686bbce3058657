package com.garrilix.walk.guide

import androidx.lifecycle.MutableLiveData

/** Whether a guide of the home page is on screen. */
class GuideMainUtils private constructor() {
    private val state = MutableLiveData<Boolean?>()

    fun guideState(): MutableLiveData<Boolean?> = state

    companion object {
        private val instance = GuideMainUtils()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun isGuideShowing() = instance.state.value == true
    }
}
