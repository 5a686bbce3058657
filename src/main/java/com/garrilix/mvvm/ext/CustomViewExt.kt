package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.SoundPage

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

/**
 * Tabs titled [titles] for the pages of [viewPager]; [adjustMode] shares the width among the tabs (else they
 * scroll), and [indicatorMode] 1 fits the indicator to the title (0 spans the tab).
 */
fun TabLayout.setupMagicIndicator(viewPager: ViewPager2, titles: List<String>, adjustMode: Boolean, indicatorMode: Int) {
    tabMode = if (adjustMode) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    isTabIndicatorFullWidth = indicatorMode == 0
    TabLayoutMediator(this, viewPager) { tab, position -> tab.text = titles[position] }.attach()
}

/**
 * Shows a loaded page in [adapter]: a first page replaces the list, a later one is appended; a page that did
 * not load closes the indicator with no more to load.
 */
fun <T : Any> SoundPage<T?>?.bindSoundPage(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    val page = this ?: return
    refreshLayout.finishRefresh()
    if (!page.isSuccess) {
        refreshLayout.finishLoadMoreWithNoMoreData()
        return
    }
    refreshLayout.finishLoadMore()
    val list = page.list.orEmpty().filterNotNull()
    if (page.isRefresh) adapter.setList(list) else adapter.addData(list)
}
