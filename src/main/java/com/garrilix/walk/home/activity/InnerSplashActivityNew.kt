package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter
import com.garrilix.common.utils.RouteUtils
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity

/** Shows the inner splash over its empty page; when the splash ends, opens what EXTRA_TYPE asks for. */
class InnerSplashActivityNew : AppCompatActivity(), InnerSplashPresenter.SplashDestroyListener {

    companion object {
        const val EXTRA_TYPE = "EXTRA_TYPE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InnerSplashPresenter.getInstance(this).setListener(this).showRewardVideo(this, false)
    }

    override fun onSplashDestroyed() {
        // 10 (header gold withdraw): the walk withdraw page, by the route the wallets' withdraw buttons use;
        // 3 (chb_img, cash hongbao): the cash red envelope page of the home's envelope entry;
        // 4 (charge_img): the home's battery (charging) tab, as the home's tool entry opens it.
        when (intent.getIntExtra(EXTRA_TYPE, 0)) {
            10 -> RouteUtils.navigate("/b_walk_feed/AtmWithDrawActivity")
            3 -> startActivity(Intent(this, CashRedEnvelopeActivity::class.java))
            4 -> startActivity(Intent(this, HomeActivity::class.java).putExtra(EXTRA_TYPE, 4))
        }
        finish()
    }
}
