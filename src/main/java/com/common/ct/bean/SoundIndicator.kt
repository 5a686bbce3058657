/*
 * Gson maps the JSON key tap_list to a list of Tap entries, each with id, name and type strings
 * that default to empty when absent.
 */
package com.common.ct.bean

import com.google.gson.annotations.SerializedName

data class SoundIndicator(
    @SerializedName("tap_list")
    val tapList: List<Tap> = emptyList()
) {
    data class Tap(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("type")
        val type: String = "",
    )
}
