package com.garrilix.walk.dialog

import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import backend.BackendRule
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AdConfigManager
import unnamed.ApiRequester
import unnamed.ResultHandler

@RunWith(RobolectricTestRunner::class)
class TargetWithdrawDialogTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun newHomePageOffersItToATargetWhoIsPaidOnceThenRefused() {
        // With Alipay installed and the configuration's Alipay RTA switch on, the new home page asks the stand-in
        // whether the user is a target, and opens the dialog with the configured amount (an Alipay binding first).
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        backend.open(HomeActivity::class.java)
        backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("1.00元", dialog.findViewById<TextView>(R.id.tv_money)!!.text.toString())
        Thread.sleep(701) // the button drops taps within 700 ms (wall clock) of any earlier one, such as another test's
        dialog.window!!.decorView.findViewById<View>(R.id.iv_btn)!!.performClick()
        // Paid: the page shows the withdraw-success dialog with the money.
        backend.await { ShadowDialog.getLatestDialog() !== dialog }
        assertEquals("支付宝成功打款1.00元", ShadowToast.getTextOfLatestToast())
        assertTrue(AdConfigManager.config.isRta_is_tx)
        assertFalse(dialog.isShowing)

        var refused: String? = null
        ApiRequester().targetWithdraw(ResultHandler<WithdrawResult>({}, { refused = it.errMsg }))
        backend.await { refused != null }
        assertEquals("达标提现已领取，不能重复提现", refused)
    }
}
