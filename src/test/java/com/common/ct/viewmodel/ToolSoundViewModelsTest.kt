/*
 * Checks the two tone view models against the backend rule. ToolSoundViewModel's tab list is
 * fetched first. The second tab's id then feeds ToolOnlineSoundViewModel's paged requests, and
 * each request is awaited until its LiveData emits once more.
 */
package com.common.ct.viewmodel

import backend.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The online tone library's data: its tabs, then a tab's pages of 12 until the list ends. */
@RunWith(RobolectricTestRunner::class)
class ToolSoundViewModelsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun tabsThenPagesUntilTheEnd() {
        val tabs = ToolSoundViewModel()
        tabs.getSoundIndicatorList()
        backend.await { tabs.soundIndicators.isInitialized }
        val tap = tabs.soundIndicators.value!!.tapList
        assertEquals(listOf("1", "2", "3"), tap.map { it.type })

        val vm = ToolOnlineSoundViewModel()
        val sizes = ArrayList<Pair<Boolean, Int>>()
        // Records each emission as a success flag and an item count. A missing list counts as 0.
        vm.soundTypeList.observeForever { sizes.add(it!!.isSuccess to it.list.orEmpty().size) }
        for (refresh in listOf(true, false, false)) {
            val before = sizes.size
            vm.getSoundTypeList(refresh, tap[1].id, "12")
            backend.await { sizes.size > before }
        }
        // A refresh gives 12 items and the next load the remaining 3. A load past the end reports
        // failure with no items.
        assertEquals(listOf(true to 12, true to 3, false to 0), sizes)
    }
}
