package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/** Gives the list its layout manager and adapter; [dividerSpace] adds a divider between items. */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    dividerSpace: Boolean = false
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    if (dividerSpace) {
        addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
    }
    return this
}

fun RecyclerView.setup(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, dividerSpace: Boolean) =
    setupRecyclerView(layoutManager, adapter, dividerSpace)

fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, dividerSpace: Boolean) =
    setupRecyclerView(layoutManager, adapter, dividerSpace)

fun RecyclerView.setLinear(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>) =
    setupRecyclerView(layoutManager, adapter)

/** Pages through [fragments], owned by [fragment]. */
fun ViewPager2.setupViewPager(fragment: Fragment, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}
