package unnamed

/** Unboxes the values a click closure keeps in its state. */
object TypeConversions {
    @JvmStatic
    fun toInt(value: Any?): Int = (value as Number).toInt()
}
