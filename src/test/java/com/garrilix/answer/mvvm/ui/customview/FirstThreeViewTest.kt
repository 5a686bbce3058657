package com.garrilix.answer.mvvm.ui.customview

import android.widget.TextView
import com.garrilix.answer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** answer J9: a top-three rank entry built from its XML attributes, then updated by the setters. */
@RunWith(RobolectricTestRunner::class)
class FirstThreeViewTest {
    @Test
    fun showsNameAndLevelFromAttributesAndSetters() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.name, "小明")
            .addAttribute(R.attr.passNum, "第3关")
            .addAttribute(R.attr.size, "50dp")
            .build()
        val view = FirstThreeView(RuntimeEnvironment.getApplication(), attrs)
        // head image, rank badge, name, level text
        assertEquals(4, view.childCount)
        val name = view.findViewById<TextView>(R.id.tv_rank_name)!!
        assertEquals("小明", name.text.toString())
        assertEquals("第3关", (view.getChildAt(3) as TextView).text.toString())
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        assertEquals((50 * density).toInt(), view.findViewById<android.view.View>(R.id.iv_head_img)!!.layoutParams.width)

        view.setName("小红")
        view.setPass("第<b>5</b>关")
        assertEquals("小红", name.text.toString())
        assertEquals("第5关", (view.getChildAt(3) as TextView).text.toString())
    }
}
