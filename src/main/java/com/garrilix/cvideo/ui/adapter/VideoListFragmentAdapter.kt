/*
 * Each id packs a generation and a position. Replacing data makes every old page's id stale, so
 * its fragment is dropped; addData keeps the generation, so pages already made stay.
 */
package com.garrilix.cvideo.ui.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a feed: one fragment per item, made by [createFragment] from its position and item. */
class VideoListFragmentAdapter<T>(
    fragment: Fragment,
    private val createFragment: (Int, T) -> Fragment,
) : FragmentStateAdapter(fragment) {

    private var items: List<T> = emptyList()

    private var generation = 0L

    var data: List<T>
        get() = items
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            generation++
            items = value
            notifyDataSetChanged()
        }

    fun addData(list: List<T>) {
        val start = items.size
        items = items + list
        // Inserts from the old end: 10 items plus 10 more inserts positions 10 to 19.
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Generation 2 at position 5 gives 0x0000000200000005.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < items.size

    override fun createFragment(position: Int): Fragment = createFragment(position, items[position])
}
