/*
 * Mutable pair of a local sound's file path and display name, both empty by default.
 */
package com.common.ct.bean

data class ToolLocalSoundModel(
    var path: String = "",
    var name: String = "",
)
