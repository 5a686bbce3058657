/*
 * Builds the lottery grid's cells for two BaseAdapters that share one cell builder. Each getView
 * reuses the recycled TextView when there is one, or else makes a centred TextView whose height
 * comes from DensityUtils.dp2px(80). It then sets the prize name, with red text on yellow while
 * the item is selected and on white otherwise. Item ids are the positions, and the adapters read
 * the lists they were given, so list changes show on the next getView.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.ZfbLotteryData

/** A lottery cell: its prize's name, lit while the draw's highlight is on it. */
private fun cell(context: Context?, convertView: View?, name: String?, selected: Boolean): View =
    ((convertView as? TextView) ?: TextView(context).apply {
        gravity = Gravity.CENTER
        layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(80))
    }).apply {
        text = name
        // Selection and background are set on every bind, because a recycled view still carries
        // the previous item's state.
        isSelected = selected
        setTextColor(Color.parseColor("#B71C1C"))
        setBackgroundColor(Color.parseColor(if (selected) "#FFD54F" else "#FFFFFF"))
    }

/** The nine-grid cash lottery's cells. */
class NineLotteryAdapter(private val context: Context?, private val list: MutableList<LotteryData>) : BaseAdapter() {
    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?) =
        cell(context, convertView, list[position].name, list[position].selected)
}

/** The Alipay lottery's cells. */
class ZfbLotteryAdapter(private val context: Context?, private val list: List<ZfbLotteryData>) : BaseAdapter() {
    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?) =
        cell(context, convertView, list[position].name, list[position].selected)
}
