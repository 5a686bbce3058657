/*
 * Hosts the wallet screen, whose view and logic come from WalletPresenter, and shows the dialogs
 * the presenter asks for. Results from other screens come back on the main thread as EventBus
 * events tagged with a position. Only events whose position equals the wallet position as a string
 * are acted on: a WeChat bind code goes to bindWx, and a user-verification result retries the
 * withdrawal. The subscription runs from onCreate to onDestroy.
 */
package com.garrilix.answer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.dialog.TxFailDialogFragment;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.dialog.RulesH5DialogFragment;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.ClickThrottle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.WalletNavigator;
import unnamed.WalletPresenter;
import unnamed.DialogCallback;

public class UserWalletFragment extends BaseFragment implements WalletNavigator {
    private String tag = "UserWalletFragment";
    private WalletPresenter walletPresenter;
    private TxFailDialogFragment txFailDialog;
    private FragmentActivity activity;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent event) {
        if (isFragmentInvalid()) return;
        if (event != null && !TextUtils.isEmpty(event.getCode())) {
            // The position arrives as a string, so the wallet constant is turned into text before
            // comparing.
            if (TextUtils.equals(event.getPosition(), EventCodes.POSITION_WALLET + "")) {//绑定wx的时候
                walletPresenter.bindWx(event.getCode());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent event) {
        if (isFragmentInvalid()) return;
        if (event != null && TextUtils.equals(event.getPosition(), EventCodes.POSITION_WALLET + "")) {//如果用户实名接口
            // Retries the withdrawal with no item and type 211 after verification completes.
            if (walletPresenter != null) walletPresenter.withdraw(null, 211);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();
        walletPresenter = new WalletPresenter(activity, this);
        walletPresenter.onCreate(savedInstanceState);
        View mainView = walletPresenter.getMainView();
        if (mainView != null) {
            rootView.addView(mainView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (walletPresenter != null) {
            walletPresenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (walletPresenter != null) {
            walletPresenter.onResume();
        }
    }

    @Override
    public void showRulesDialog(String ruleData) {
        if (!ClickThrottle.canShowRules()) return;
        // A new rules dialog is created on every allowed call rather than reused.
        RulesH5DialogFragment.newInstance().showDialog(getChildFragmentManager(), ruleData, tag);
    }

    @Override
    public void showTxFailDialog(RuleBean ruleBean) {
        // Uses the same throttle as the rules dialog, so the two limit each other.
        if (!ClickThrottle.canShowRules()) return;
        if (txFailDialog == null) {
            txFailDialog = TxFailDialogFragment.newInstance();
        }
        if (!txFailDialog.isShowing()) {
            txFailDialog.showDialog(getChildFragmentManager(), tag, ruleBean);
        }

        // Refreshing on dismiss updates the wallet after a failed withdrawal.
        txFailDialog.setListener(new DialogCallback() {
            @Override
            public void onDismiss() {
                if (walletPresenter != null) {
                    walletPresenter.refresh();
                }
            }
        });
    }

    @Override
    public void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    @Override
    public void showInterstitialAd() {
        if (isFragmentInvalid()) return;
        //拉取全屏插屏广告
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(1003, activity);
    }
}
