package com.garrilix.walk.withdraw

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.home.model.CashModel
import com.garrilix.walk.home.model.WithdrawModel
import com.lxj.xpopup.XPopup
import unnamed.ResultCallback
import unnamed.UserManager

/**
 * The page of the route /b_walk_feed/AtmWithDrawActivity (the walk feed's withdrawal page, which is not in
 * the tree), written plainly: the user's money and the amounts the server offers; a tapped amount goes to
 * WeChat through the home page's withdraw request, and a paid one shows the success popup. The wallets'
 * withdraw buttons and the inner splash (type 10) open it.
 */
class AtmWithDrawActivity : AppCompatActivity(), ResultCallback<Any> {
    private val infoModel = WithdrawModel(this)
    private val cashModel = CashModel(this)
    private lateinit var money: TextView
    private lateinit var amounts: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(40, 40, 40, 40) }
        page.addView(TextView(this).apply { text = "提现" })
        money = TextView(this).also { page.addView(it) }
        amounts = LinearLayout(this).also { page.addView(it) }
        setContentView(page)
        infoModel.loadInfo()
    }

    override fun handleResult(result: Any?, eventType: Int) {
        if (isFinishing || isDestroyed) return
        if (result is HomeWithdrawMoneyInfo) {
            money.text = "可提现余额 ${result.money}元"
            amounts.removeAllViews()
            result.amounts.orEmpty().forEach { amount ->
                amounts.addView(TextView(this).apply {
                    text = "${amount}元"
                    setPadding(0, 20, 40, 20)
                    setOnClickListener { cashModel.withdraw(UserManager.getInstance().userId, "1", amount) }
                })
            }
        } else if (result is WithdrawResult) {
            XPopup.Builder(this).asCustom(KNewTxSuccessDialog(this, result) {}).show()
            infoModel.loadInfo()
        }
    }

    override fun onEventResult(message: String?, eventType: Int) = ToastUtils.show(message)
}
