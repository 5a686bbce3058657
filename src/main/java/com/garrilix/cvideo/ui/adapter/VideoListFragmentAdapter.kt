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

    var data: List<T>
        get() = items
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            items = value
            notifyDataSetChanged()
        }

    fun addData(list: List<T>) {
        val start = items.size
        items = items + list
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = createFragment(position, items[position])
}
