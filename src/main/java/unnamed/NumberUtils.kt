package unnamed

/** Whole numbers from text; text that is no number gives 0. */
object NumberUtils {

    @JvmStatic
    fun toInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun parseInt(text: String?): Int = toInt(text)
}

object ParseUtils {
    @JvmStatic
    fun parseInt(text: String?): Int = NumberUtils.toInt(text)
}
