/*
 * Drives the wallet page: it inflates the layout, shows the balance and two lists of withdrawal
 * rules, and sends withdrawal, captcha and phone-verification requests through a WalletPresenter.
 * Results come back through the public on... methods, which update the shared wallet, selectedRule
 * and verifyPending state and often call withdraw again. The usual order is onCreated, then
 * loadWallet, then onWalletLoaded. After that, each withdrawal attempt runs checkWithdrawable,
 * then callback.withdraw, then onWithdrawResult. checkWithdrawable may instead open a status
 * dialog, the captcha, or phone authentication, whose success callbacks retry the withdrawal.
 */
package com.garrilix.answer.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.app.AppHolder;
import com.common.withdraw.util.YiDunAuthUtil;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletItemBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CommonDialog;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.RouteUtils;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.utils.NumberFormatUtil;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import unnamed.WalletNavigator;
import unnamed.SpHelper;
import unnamed.WalletPresenter;
import unnamed.Logger;

public class UserWalletView implements View.OnClickListener {

    // 根布局
    private FrameLayout rootLayout;
    private Activity activity;

    // 顶部标题栏
    private TextView titleTv;       // 我的钱包
    private TextView subtitleTv;    // 提现规则

    // 余额区域
    private TextView balanceTv;     // 余额

    // 第一个提现区
    private TextView normalTitleTv;
    private RecyclerView gridView;
    /**
     * Shared by both lists. The normal list sets it when it binds the selected item, and a tap on
     * a level-list button sets it to that row, so whichever happened last decides which rule
     * withdraw submits.
     */
    private UserWalletRuleListBean selectedRule;
    private CommonRecyclerAdapter<UserWalletRuleListBean> normalAdapter;

    private TextView normalWithdrawTv;// 普通体现

    // 第二个提现区
    private TextView levelTitleTv;
    private TextView levelDescTv;
    private RecyclerView recyclerView;
    private CommonRecyclerAdapter<UserWalletRuleListBean> levelAdapter;

    private StrokeTextView withdrawButton;
    private View speedTxLayout;

    private PullRefreshLayout refreshLayout;

    /**
     * Both lists are replaced with the wallet's rule lists on every onWalletLoaded; the adapters
     * are given these same list objects.
     */
    private List<UserWalletRuleListBean> normalRuleList;
    private List<UserWalletRuleListBean> levelRuleList;

    /**
     * Starts true, so the first captcha-gated attempt sends a pre-check withdraw request before
     * any captcha is shown. onWithdrawResult clears it when a response with prepay "1" arrives,
     * and withdraw(1) sets it again after all checks pass.
     */
    private boolean verifyPending = true;
    /**
     * Null until the first onWalletLoaded; checkWithdrawable reports status 2 while it is null.
     */
    private UserWalletBean wallet;
    /**
     * Created lazily on the first startCaptcha and reused for every later captcha run.
     */
    private CaptchaListener captchaListener;
    private WalletPresenter callback;
    private WalletNavigator navigator;

    /**
     * Marks the first rule selected on each new list, then either creates the grid adapter or
     * swaps in the new list. Only the first call sets the adapter on gridView.
     */
    private void setupNormalAdapter() {
        if (normalRuleList != null && !normalRuleList.isEmpty()) {
            normalRuleList.get(0).setSelect(true);
        }
        if (normalAdapter == null) {
            normalAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_wallet_normal, normalRuleList) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean item, final int position) {
                    TextView goldTv = helper.getView(R.id.goldTv);
                    goldTv.setSelected(item.isSelect());
                    goldTv.setText(NumberFormatUtil.formatTrimmed(item.getMoney()) + "元");
                    // selectedRule is set while binding rather than in the click handler, so a tap
                    // only takes effect once notifyDataSetChanged rebinds the rows.
                    if (item.isSelect()) {
                        selectedRule = item;
                    }
                    goldTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single-choice selection: the tapped position is set and every other
                            // rule is cleared, so exactly one item is selected after any tap.
                            int listSize = normalRuleList.size();
                            for (int i = 0; i < listSize; i++) {
                                if (position == i) {
                                    normalRuleList.get(i).setSelect(true);
                                }else{
                                    normalRuleList.get(i).setSelect(false);
                                }
                            }
                            normalAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            gridView.setAdapter(normalAdapter);
        }else{
            // A later wallet load reuses the adapter and only replaces its data.
            normalAdapter.replaceAll(normalRuleList);
        }
    }

    /**
     * Looks up the auth activity class by its name at run time; if the class cannot be loaded, the
     * exception is printed and nothing opens.
     */
    private void openAuthActivity() {
        try {
            Intent intent = new Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"));
            // The position code is passed as a String extra, not an int.
            intent.putExtra("position", "" + EventCodes.POSITION_WALLET);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String logTag = "UserWalletView";

    public UserWalletView(Activity activity, WalletPresenter callback, WalletNavigator navigator) {
        this.activity = activity;
        this.callback = callback;
        this.navigator = navigator;
    }

    /**
     * Keeps a per-day counter in SpHelper. When the day check fails, the counter resets to 1 and
     * today's date is stored. Every call then raises the counter, and the interstitial shows only
     * when a same-day check finds it at 2. Example: the counter reads 2, the ad shows and the
     * counter becomes 3, so no further ads appear that day.
     */
    private void handleAdCount() {
        if (!AdUtils.isSameDay(6)) {
            SpHelper.putInt("KEY_AD_USERWALLETVIEW_NUM", 1);
            SpHelper.putString("KEY_AD_USERWALLETVIEW", AdUtils.getCurrentDate());
        }
        if (AdUtils.isSameDay(6)) {
            if (SpHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) == 2) {
                navigator.showInterstitialAd();
                SpHelper.putInt("KEY_AD_USERWALLETVIEW_NUM",
                        SpHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1);
                return;
            }
        }
        // Reached both after a reset and on same-day calls where the counter is not 2.
        SpHelper.putInt("KEY_AD_USERWALLETVIEW_NUM", SpHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1);
    }

    /**
     * The spinner stops after a fixed 4000 ms whether or not the wallet load has finished, because
     * onWalletLoaded never stops it.
     */
    private void refreshData() {
        refreshWallet();
        refreshLayout.postDelayed(() -> stopRefresh(), 4000);
    }

    /**
     * Builds the level list once and later only replaces its data. Each row shows progress toward
     * the rule's level and a button whose colour, text and click action depend on withdraw_status.
     */
    private void setupLevelAdapter() {
        if (levelAdapter == null) {
            levelAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_wallet_speed, levelRuleList) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean item, final int position) {

                    TextView taskTargetTextTv = helper.getView(R.id.taskTargetTextTv);
                    TextProgressBar taskTargetPb = helper.getView(R.id.taskTargetPb);
                    TextView taskTargetTipsTv = helper.getView(R.id.taskTargetTipsTv);
                    StrokeTextView txTargetTv = helper.getView(R.id.txTargetTv);//体现状态

                    taskTargetPb.setMax(item.getLevel());
                    // Capped at the rule's level so that a user level above the target still draws
                    // a full bar. Example: level 10 and user level 14 give progress 10.
                    taskTargetPb.setProgress(Math.min(item.getUser_level(),item.getLevel()));
                    taskTargetTextTv.setText(item.getDescribe());

                    // Statuses 3 and 5 disable the button; status 5 is the value onWithdrawResult
                    // assigns after a successful submission.
                    txTargetTv.setEnabled(item.getWithdraw_status() != 3 && item.getWithdraw_status() != 5);
                    if(item.getWithdraw_status()==4){
                        //提现失败
                         taskTargetTipsTv.setText("提现失败");
                    }else{
                        taskTargetTipsTv.setText(NumberFormatUtil.formatTrimmed(item.getMoney()) + "元");
                    }

                    // Statuses 1 to 4 each get their own colour, text and background; any other
                    // value, including 5, falls to the last branch.
                    if (item.getWithdraw_status() == 1) {
                        //待体现
                        txTargetTv.setStrokeColor(Color.parseColor("#36A231"));
                        txTargetTv.setText("待提现");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                    } else if (item.getWithdraw_status() == 2) {
                        //立即体现
                        txTargetTv.setStrokeColor(Color.parseColor("#CD660A"));
                        txTargetTv.setText("立即提现");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                    } else if (item.getWithdraw_status() == 3) {
                        //已提现
                        txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                        txTargetTv.setText("已提现");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    } else if (item.getWithdraw_status() == 4) {
                        //查看原因
                        txTargetTv.setStrokeColor(Color.parseColor("#C01B21"));
                        txTargetTv.setText("查看原因");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                    }else{
                        //正在转账
                        txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                        txTargetTv.setText("正在转账");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    }
                    // The rule is stored on the view so that the click handler reads the row's
                    // current item rather than the one captured when the listener was made.
                    txTargetTv.setTag(R.id.tagId,item);

                    txTargetTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserWalletRuleListBean rule = (UserWalletRuleListBean) v.getTag(R.id.tagId);
                            UserWalletView.this.selectedRule = rule;
                            // Only statuses 2, 4 and 1 react to a tap. Status 2 starts a
                            // withdrawal with verify status 1, status 4 shows the stored failure
                            // message, and status 1 opens status dialog 3.
                            if(rule.getWithdraw_status() == 2){
                                //立即提现
                                withdraw(1);
                            }else if(rule.getWithdraw_status() == 4){
                                //查看原因
                                showTransferFailed(rule.getWithdraw_error_msg());
                            }else if(rule.getWithdraw_status() == 1){
                                //待提现
                                showStatus(3);
                            }
                        }
                    });
                }
            };
            recyclerView.setAdapter(levelAdapter);
        }else{
            levelAdapter.replaceAll(levelRuleList);
        }
    }

    /**
     * Marks the app as verifying, which onPageHidden clears, then starts the captcha SDK for
     * selectedRule. Nothing opens if there is no selected rule or it has no captcha id.
     */
    private void startCaptcha() {
        AppHolder.INSTANCE.setVerifying(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onClose(Captcha.CloseType closeType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger.d(logTag, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger.d(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger.d(logTag, "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    Logger.d(logTag, "YiDunVerify code = " + errorCode + " msg = " + msg);
                }

                @Override
                public void onReady() {
                    Logger.d(logTag, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    Logger.d(logTag, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token goes to the server together with the rule's
                    // captcha id, and success comes back through onServerVerifySuccess. An empty
                    // token is reported as an error and answered through onVerifyErrorReported.
                    if (!TextUtils.isEmpty(validate)) {
                        //发起二次校验
                        Logger.d(logTag, "YiDunVerify 验证成功 ");
                        if (callback != null && selectedRule != null) {
                            callback.verifyCaptcha(validate, selectedRule.getCaptcha_id());
                        }
                    } else {
                        //校验失败
                        Logger.d(logTag, "YiDunVerify 验证失败 ");
                        if (callback != null) {
                            callback.reportYiDunVerifyError();
                        }
                    }
                }
            };
        }
        if (selectedRule != null && !TextUtils.isEmpty(selectedRule.getCaptcha_id())) {
            String captchaId = selectedRule.getCaptcha_id();
            // verify_mode is compared with the enum's string form; any other value, including
            // null, selects the no-sense mode.
            boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());
            Logger.d(logTag, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
            // The SDK times out after 10000 ms.
            CaptchaConfiguration captchaConfiguration = new CaptchaConfiguration
                    .Builder()
                    .captchaId(captchaId)
                    .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .build(activity);
            // Re-initialises the SDK singleton with this configuration on every run before
            // validating.
            Captcha captcha = Captcha.getInstance().init(captchaConfiguration);
            captcha.validate();
        }
    }

    /**
     * Guards every presenter callback, because results can arrive after the activity has finished.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Expects wallet and both of its withdrawal sections to be non-null. The speed section is
     * hidden when its rule list is null or empty, and in that case the level adapter is not built
     * or refreshed.
     */
    private void bindWalletData() {
        balanceTv.setText(NumberFormatUtil.formatTrimmed(wallet.getMoney()));

        UserWalletItemBean normalWithdraw = wallet.getNormal_withdraw();
        UserWalletItemBean levelWithdraw = wallet.getLevel_withdraw();

        normalTitleTv.setText(normalWithdraw.getTitle());
        levelTitleTv.setText(levelWithdraw.getTitle());
        levelDescTv.setText(levelWithdraw.getDesc());

        normalRuleList = normalWithdraw.getRule_list();
        setupNormalAdapter();

        levelRuleList = levelWithdraw.getRule_list();
        if (levelRuleList == null || levelRuleList.isEmpty()) {
            speedTxLayout.setVisibility(View.GONE);
        } else {
            speedTxLayout.setVisibility(View.VISIBLE);
            setupLevelAdapter();
        }

    }

    /**
     * verifyStatus 1 is the first request and 2 the follow-up that onWithdrawResult sends after a
     * prepay response. Nothing is sent unless checkWithdrawable passes.
     */
    private void withdraw(int verifyStatus) {
        if (checkWithdrawable()) {
            if (callback != null) {
                // Only a first-stage request re-arms verifyPending, so the prepay response it
                // triggers leads to exactly one follow-up withdraw(2).
                if (verifyStatus == 1) {
                    verifyPending = true;
                }
                callback.withdraw("" + selectedRule.getWithdraw_id(), "" + verifyStatus);
            }
        }
    }

    /**
     * Returns Unit so it can be handed to the Kotlin auth utility as a callback; it returns null
     * instead of a Unit instance.
     */
    private Unit onAuthCancel() {
        openAuthPage("", "");
        return null;
    }

    /**
     * Both values must be non-empty to go on to server phone verification; otherwise the
     * message-auth page opens instead.
     */
    private Unit onCaptchaResult(String msg1, String msg2) {
        if (!msg1.isEmpty() && !msg2.isEmpty()) {
            submitCaptcha(msg1, msg2);
        } else {
            openAuthPage("", "");
        }
        return null;
    }

    private Unit onVerifyCancel() {
        openAuthPage("", "");
        return null;
    }

    /**
     * Only asks the presenter; the data comes back through onWalletLoaded.
     */
    private void refreshWallet() {
        if (callback != null) {
            callback.loadWallet();
        }
    }

    private void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Shown when the selected rule is flagged is_big. The wallet's zysm text is rendered as HTML,
     * and the verify button closes the dialog before starting the captcha.
     */
    private void showBigVerifyDialog() {
        CommonDialog dialog = new CommonDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(activity, R.layout.dialog_withdraw_verify, null);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        Button verifyBtn = view.findViewById(R.id.verify_btn);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        if (wallet != null && !TextUtils.isEmpty(wallet.getZysm())) {
            tvMsg.setText(Html.fromHtml(wallet.getZysm()));
        }
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                startCaptcha();
            }
        });
        closeIv.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);

        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Must run before any data binding, since bindWalletData and the adapters use the views found
     * here. The grid shows three columns.
     */
    private void bindViews(FrameLayout root) {
        ImageView backIv = root.findViewById(R.id.backIv);
        titleTv = root.findViewById(R.id.titleTv);
        subtitleTv = root.findViewById(R.id.subtitleTv);
        balanceTv = root.findViewById(R.id.goldTv);
        normalWithdrawTv = root.findViewById(R.id.normalTxTv);
        gridView = root.findViewById(R.id.gridView);
        recyclerView = root.findViewById(R.id.recyclerView);
        normalTitleTv = root.findViewById(R.id.des2Tv);
        levelTitleTv = root.findViewById(R.id.des3Tv);
        levelDescTv = root.findViewById(R.id.des4Tv);
        speedTxLayout = root.findViewById(R.id.speedTxLay);
        withdrawButton = root.findViewById(R.id.tv_btn_withdraw);
        refreshLayout = root.findViewById(R.id.pull_refresh_layout);

        gridView.setLayoutManager(new XGridLayoutManager(activity, 3));
        recyclerView.setLayoutManager(new XLinearLayoutManager(activity));

        titleTv.setText("我的钱包");
        subtitleTv.setText("提现规则");

        // 刷新
        refreshLayout.setOnRefreshListener(() -> refreshData());

        // All four clickable views share this object's onClick, which tells them apart by view id.
        backIv.setOnClickListener(this);
        subtitleTv.setOnClickListener(this);
        normalWithdrawTv.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        // 注册易盾认证回调
        YiDunAuthUtil.Companion.getInstance().init(activity, this::onVerifyCancel);
    }

    /**
     * Clearing is_verify_phone lets the phone check in checkWithdrawable pass, so the retry goes
     * on to the remaining checks. With no selected rule, the wallet is reloaded instead.
     */
    public void onPhoneVerifySuccess() {
        if (isActivityGone()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_phone(0);
            withdraw(1);
        } else {
            refreshWallet();
            ToastUtils.showInfo("恭喜认证成功，请继续提现！");
        }
    }

    public void onBindWxFailed() {
        if (isActivityGone()) {
            return;
        }
        ToastUtils.showError("绑定失败！");
    }

    /**
     * Code 11007 opens the blocking status-4 dialog and 11004 the limit dialog (status 6), both
     * with the server message; any other code only shows a toast.
     */
    public void onWithdrawError(int errorCode, String msg) {
        if (isActivityGone()) {
            return;
        }
        if (errorCode == 11007) {
            //账号异常
            showStatusDialog(4, msg);
        } else if (errorCode == 11004) {// 达到提现上限
            showStatusDialog(6, msg);
        } else {
            ToastUtils.showError(msg);
        }
    }

    /**
     * Both arguments are ignored; every caller in this class passes empty strings.
     */
    public void openAuthPage(String certActionId, String certPlanId) {
        if (isActivityGone()) {
            return;
        }
        openAuthActivity();
    }

    /**
     * Re-registers the auth utility so that a later cancel goes to onAuthCancel, which opens the
     * message-auth page.
     */
    public void onCaptchaError(String msg, int authType) {
        if (isActivityGone()) {
            return;
        }
        // 注册易盾认证回调
        YiDunAuthUtil.Companion.getInstance().init(activity, this::onAuthCancel);
        ToastUtils.showError(msg);
    }

    /**
     * Sends the one-tap result to the presenter, which answers through onPhoneVerifySuccess.
     */
    public void submitCaptcha(String certifyId, String msg) {
        if (isActivityGone()) {
            return;
        }
        if (callback != null) {
            callback.verifyPhone(certifyId, msg);
        }
    }

    /**
     * Clearing is_verify_captcha makes the next checkWithdrawable skip the captcha branch.
     * Example: the captcha passes, withdraw(1) passes the checks and sets verifyPending, and a
     * prepay response then leads to withdraw(2).
     */
    public void onServerVerifySuccess() {
        Logger.d(logTag, "YiDunVerify Success 服务端校验通过 ");
        if (isActivityGone()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);
        }
        withdraw(1);
    }

    /**
     * Public entry point for repeating a first-stage withdrawal with the current selectedRule.
     */
    public void retryWithdraw() {
        withdraw(1);
    }

    /**
     * Updates only the local bind_wx flag and retries at once; without a loaded wallet, it reloads
     * and shows a success toast instead.
     */
    public void onWechatBound(WechatBean bean) {
        if (isActivityGone()) {
            return;
        }

        if (wallet != null) {
            wallet.setBind_wx(true);
            withdraw(1);// 绑定后立即提现
        } else {
            refreshWallet();
            ToastUtils.showSuccess("绑定成功！");
        }
    }

    /**
     * Each time the page is shown, the daily ad counter goes up once.
     */
    public void onPageShown() {
        handleAdCount();
    }

    /**
     * Clears the verifying flag that startCaptcha set.
     */
    public void onPageHidden() {
        AppHolder.INSTANCE.setVerifying(false);
    }

    /**
     * Does nothing without an activity, and getRootView then returns null. The layout is inflated
     * without a parent, so the host must attach getRootView itself.
     */
    public void onCreated(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }

        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_user_wallet, null);
        bindViews(rootLayout);
        refreshWallet();
    }

    /**
     * Handles three outcomes in order: a prepay response triggers the second stage, risk 2 shows
     * the blocking dialog, and anything else counts as submitted.
     */
    public void onWithdrawResult(UserWithdrawResultBean result) {
        if (isActivityGone()) {
            return;
        }
        // 预提现通过后再走正式提现
        if ("1".equals(result.getPrepay())) {
            // The flag lets only one follow-up request go out per armed first stage, even if more
            // prepay responses arrive.
            if (verifyPending) {
                verifyPending = false;
                withdraw(2);
            }
            return;
        }
        if (result.getRisk() == 2) {
            showStatusDialog(4, result.getRisk_tips());
            return;
        }
        // Status 5 greys out and disables the selected row's button on the next bind.
        if (selectedRule != null && levelAdapter != null) {
            selectedRule.setWithdraw_status(5);
            levelAdapter.notifyDataSetChanged();
        }
        // contact_tips 1 shows the status-8 dialog, whose button goes back; any other value shows
        // the generic status-2 dialog.
        if (result.getContact_tips() == 1) {
            showStatus(8);
        } else {
            showStatus(2);
        }
        // Other parts of the app can react to a completed withdrawal through this EventBus post.
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    /**
     * Each load replaces the whole wallet and rebinds both lists, which also resets the
     * normal-list selection to its first rule.
     */
    public void onWalletLoaded(UserWalletBean bean) {
        if (isActivityGone()) {
            return;
        }
        this.wallet = bean;

        bindWalletData();
    }

    /**
     * Copies the server's verify-out flag into the wallet, so the next checkWithdrawable shows its
     * tip instead of the captcha. When the flag is set, the captcha SDK instance is destroyed.
     */
    public void onVerifyErrorReported(YiDunVerifyErrorBean bean) {
        Logger.d(logTag, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isActivityGone()) {
            return;
        }
        if (bean != null && wallet != null) {
            boolean verifyOut = bean.isCaptchaVerifyOut();
            wallet.setCaptcha_verify_out(verifyOut);
            if (verifyOut) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The tip is stored only when it is non-empty, so an empty reply keeps any earlier
            // tip.
            if (!TextUtils.isEmpty(bean.getCaptchaVerifyOutText())) {
                String tips = bean.getCaptchaVerifyOutText();
                wallet.setCaptcha_verify_out_text(tips);
                ToastUtils.showInfo(tips);
            }
            Logger.d(logTag, "YiDunVerify isCaptchaVerifyOut = " + verifyOut + " tips = " + bean.getCaptchaVerifyOutText());
        }
    }

    /**
     * Opens the status dialog with no custom text, so statuses 4 and 6 use their built-in
     * messages.
     */
    public void showStatus(final int statusOrCode) {
        showStatusDialog(statusOrCode, "");
    }

    /**
     * Checks run in a fixed order and the first failure stops: missing data, balance, binding,
     * captcha, phone, then account status. Only a pass returns true, and every other path has
     * already shown UI or sent a request itself.
     */
    private boolean checkWithdrawable() {

        // Note that the rule list checked below is the normal one even when selectedRule came from
        // the level list.
        if (wallet == null || selectedRule == null || wallet.getNormal_withdraw() == null) {
            showStatus(2);
            return false;
        }

        List<UserWalletRuleListBean> ruleList = wallet.getNormal_withdraw().getRule_list();

        double money = selectedRule.getMoney();

        if (ruleList == null || ruleList.isEmpty()) {
            // 规则列表为空
            showStatus(2);
            return false;
        }

        // Example: a rule of 0.3 with a balance of 0.2 shows status 1 and sends nothing.
        if (money > wallet.getMoney()) {
            // 余额不足
            showStatus(1);
            return false;
        }

        if (!wallet.isBind_wx()) {
            // 未绑定微信
            showStatus(0);
            return false;
        }

        // While verifyPending is set, this branch sends the first-stage request itself, and the
        // captcha only appears on the withdraw(2) that follows a prepay response. Every path
        // through this branch returns false.
        if (selectedRule.isIs_verify_captcha()) {
            //需要进行滑块验证
            if (verifyPending) {
                // 服务端预校验
                if (callback != null) {
                    callback.withdraw(selectedRule.getWithdraw_id() + "", 1 + "");
                }
                return false;
            } else if (wallet.isCaptcha_verify_out()) {
                // Once the server has flagged verification as exhausted, only the stored tip is
                // shown.
                String tips = wallet.getCaptcha_verify_out_text();
                ToastUtils.showInfo(tips);
                return false;
            } else {
                //判断目标金额类型
                boolean showDialog = selectedRule.isIs_big();
                // Large amounts show an explanation dialog first; others start the captcha
                // directly.
                if (showDialog) {//是否弹窗
                    showBigVerifyDialog();
                } else {
                    //直接调用验证码
                    startCaptcha();
                }
            }
            // A successful captcha continues through onServerVerifySuccess, not through this
            // return.
            return false;
        }
        // Any non-zero value requires phone verification; onPhoneVerifySuccess resets it to 0.
        if (selectedRule.getIs_verify_phone() != 0) {
            verifyPhone();
            return false;
        }

        // 账号状态异常
        if (wallet.getStatus() == 2) {
            // Status 2 on the wallet blocks the withdrawal.
            showStatus(5);
            return false;
        }

        return true;
    }

    /**
     * The click throttle stops repeated taps from starting several one-tap logins; the result
     * arrives in onCaptchaResult.
     */
    private void verifyPhone() {
        if (isActivityGone()) {
            return;
        }
        if (!ClickThrottle.canClick()) {
            return;
        }

        // 易盾一键认证
        YiDunAuthUtil.Companion.getInstance().login(this::onCaptchaResult);
    }

    /**
     * Status selects the button text, message and button action; values without a branch show the
     * generic failure text. Status 4 cannot be dismissed by back or an outside tap, and its button
     * exits the app.
     */
    public void showStatusDialog(int status, String tips) {
        final CommonDialog dialog = new CommonDialog(activity, true);
        if (status == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = View.inflate(activity, R.layout.dialog_withdraw_status, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView contentTv = view.findViewById(R.id.contentTv);
        ImageView closeBtn = view.findViewById(R.id.close_btn);
        TextView submitBtnTv = view.findViewById(R.id.submitBtnTv);

        if (status == 0) {
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (status == 1) {
            submitBtnTv.setText("做任务");
            contentTv.setText("账户余额不足");
        } else if (status == 3) {
            submitBtnTv.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (status == 2) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (status == 4) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            submitBtnTv.setText("退出App");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (TextUtils.isEmpty(tips)) {
                contentTv.setText("系统检测账号状态异常");
            } else {
                contentTv.setText(tips);
            }
        } else if (status == 6) {
            submitBtnTv.setText("好的");
            contentTv.setText(TextUtils.isEmpty(tips) ? "今日提现次数超过限制！请明日再来" : tips);
        } else if (status == 5) {
            submitBtnTv.setText("知道了");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (status == 8) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }

        submitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only statuses 0, 4 and 8 do more than close the dialog: bind, exit, or go back.
                if (status == 0) {
                    if (callback != null) {
                        callback.bindWechat();
                    }
                }
                //退出app
                else if (status == 4) {
                     AppManager.getInstance().exitApp();
                } else if (status == 8) {
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                dialog.dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);

        // The dialog is built before this check, so a finished activity gets a dialog that is
        // never shown.
        if (isActivityGone()) {
            return;
        }
        dialog.show();
    }

    /**
     * Does nothing without a navigator; the message goes into a RuleBean for the navigator's
     * failure dialog.
     */
    private void showTransferFailed(String s) {

        if(navigator!=null){
            RuleBean ruleBean = new RuleBean();
            ruleBean.setTitle("转账失败");
            ruleBean.setContent(s);
            navigator.showTxFailDialog(ruleBean);

        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backIv) {
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (id == R.id.subtitleTv) {
            if (navigator != null && wallet != null) {
                navigator.showRulesDialog(wallet.getWithdraw_rule_url());
            }
        } else if (id == R.id.normalTxTv) {
            withdraw(1);
        } else if (id == R.id.tv_btn_withdraw) {
            // Opens a separate withdrawal screen by route path and does not use selectedRule.
            RouteUtils.navigate("/b_walk_feed/AtmWithDrawActivity", null);
        }
    }

    /**
     * Null until onCreated has inflated the layout.
     */
    public View getRootView() {
        return rootLayout;
    }
}
