package com.garrilix.common.helper

/** Page titles for a title bar: at most [MAX] characters, longer ones cut with an ellipsis. */
object TitleHelper {
    private const val MAX = 12

    @JvmStatic
    fun formatTitle(title: String): String = if (title.length > MAX) title.take(MAX - 1) + "…" else title
}
