package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * The random withdrawal's popup: the cash of the header's cash slot. Its button calls back 1 and the popup stays
 * until the withdrawal ends (the flow closes it); the close button closes it and calls back 0.
 */
@SuppressLint("ViewConstructor")
class HomeRandomTxDialog(
    activity: Activity,
    private val title: String,
    private val money: String,
    private val button: String,
    private val callback: (Int) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_random_tx

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.tv_title)!!.text = title
        contentView.findViewById<TextView>(R.id.tv_money)!!.text = "${money}元"
        contentView.findViewById<TextView>(R.id.tv_confirm)!!.apply { text = button }.setOnClickListener { callback(1) }
        contentView.findViewById<View>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
            callback(0)
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, money: String, callback: (Int) -> Unit): BasePopupView =
            XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(HomeRandomTxDialog(activity, "恭喜获得随机现金", money, "立即提现", callback)).show()
    }
}
