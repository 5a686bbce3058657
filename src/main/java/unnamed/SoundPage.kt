package unnamed

/** One page of a paged list: whether it loaded, whether it is the first page, whether the whole list is empty, its number and items. */
class SoundPage<out T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean,
    val isEmpty: Boolean,
    val page: Int,
    val list: List<T>?,
)
