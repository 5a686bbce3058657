/*
 * Fills item_charge_tone rows from LocalToneSet items, one row per charging event. convert matches
 * each item's type to a ToneType id, which picks a fixed title and the SpHelper key holding that
 * event's saved tone name. When nothing is saved under that key, a placeholder is shown. Taps on
 * tv_select go to the host's child-click listener.
 */
package com.common.ct.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.ct.R
import com.common.ct.bean.LocalToneSet
import com.common.ct.databinding.ItemChargeToneBinding
import com.common.ct.keys.ToneType
import unnamed.SpHelper

class ChargeToneAdapter : BaseQuickAdapter<LocalToneSet, BaseDataBindingHolder<ItemChargeToneBinding>>(R.layout.item_charge_tone) {

    init {
        addChildClickViewIds(R.id.tv_select)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemChargeToneBinding>,
        item: LocalToneSet
    ) {
        holder.dataBinding?.apply {
            // Shows the tone label and the saved tone name, or a placeholder when none is set
            if (item.type == ToneType.BATTERY_CHARGING_CONNECT.id) {
                title.text = "充电提示音"
                content.text = SpHelper.getString("BATTERY_CHARGING_CONNECT_NAME", "暂未设置")
            } else if (item.type == ToneType.BATTERY_CHARGING_DISCONNECT.id) {
                title.text = "断电提示音"
                content.text = SpHelper.getString("BATTERY_CHARGING_DISCONNECT_NAME", "暂未设置")
            } else if (item.type == ToneType.BATTERY_CHARGING_FULL.id) {
                title.text = "充满提示音"
                content.text = SpHelper.getString("BATTERY_CHARGING_FULL_NAME", "暂未设置")
            }
        }
    }
}
