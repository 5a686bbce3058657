package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component

/** A guide's tip: a line of text beside the highlighted view (below it, or above with [anchor] ANCHOR_TOP). */
open class GuideTipComponent(private val tip: String, private val anchor: Int = Component.ANCHOR_BOTTOM) : Component {
    override fun getView(inflater: LayoutInflater): View = TextView(inflater.context).apply {
        text = tip
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 15f
        setPadding(24, 12, 24, 12)
    }

    override fun getAnchor(): Int = anchor
}

/** The challenge page's guides: sign-in, skip by video, lottery and quick pass. */
class SignGuideComponent : GuideTipComponent("每日签到领能量")

class SkipGuideComponent : GuideTipComponent("看视频直接跳过本关", Component.ANCHOR_TOP)

class LotteryGuideComponent : GuideTipComponent("抽奖赢能量和闪电通关卡", Component.ANCHOR_TOP)

class FastPassGuideComponent : GuideTipComponent("用闪电通关卡填上这一格", Component.ANCHOR_TOP)

/** The board's guide on a wrong character: tap the cell to take it back. */
class HighlightOptions : GuideTipComponent("点击格子撤回错字")

/** The legacy idiom page's first guides: pick a blank cell, then fill it from the key pad. */
class GridGuideComponent : GuideTipComponent("点击空格，选中要填的格子")

class KeyGuideComponent : GuideTipComponent("点击下方的字，填入选中的格子", Component.ANCHOR_TOP)
