/*
 * Gold-reward dialog for the nine-lottery. It shows the won gold, adds it to the user's stored
 * gold total, converts that total to money, and offers a double-claim button when did is set or a
 * plain accept button otherwise. setData must be called before the dialog is shown, because
 * setupView reads gold and did while the view is created. Clicks go from onClick through the
 * dispatcher and ClickClosure into handleClick, which either requests a doubled reward or closes
 * the dialog. A granted double reward arrives in onGoldResult, which either closes the dialog or
 * turns the button into a plain accept button.
 */
package com.ralrolio.common_business.ninelottery.dialog.gold;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrolio.common_business.R;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.GoldDoubleSuccessEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;

import java.text.DecimalFormat;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.AdConfigManager;
import unnamed.Dispatcher;
import unnamed.GsonUtils;
import unnamed.JoinPointFactory;
import unnamed.NumberUtils;
import unnamed.SpHelper;

public class NineLotteryGoldDialogFragment extends BaseNineLotteryDialogFragment implements View.OnClickListener {
    /**
     * Set once the double button has requested a reward, so a later close skips the non-double ad.
     */
    private boolean doubleClicked = false;

    public void setData(String gold, int position, boolean refresh, String type, String did) {
        this.gold = gold;
        this.position = position;
        this.type = type;
        this.did = did;
    }

    /**
     * Receives 1 when the double button requests a reward and 0 when the dialog closes, each time
     * with the current rewardReady value.
     */
    public interface GoldActionListener {
        void onAction(int result, boolean doubleHappen);
    }

    /**
     * Passed to the listener as its second argument; set true in setupView and onGoldResult.
     */
    private boolean rewardReady = false;
    private GoldActionListener listener;

    public void setListener(GoldActionListener listener) {
        this.listener = listener;
    }

    public static NineLotteryGoldDialogFragment newInstance() {
        NineLotteryGoldDialogFragment fragment = new NineLotteryGoldDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private String gold;
    private int position;
    private TextView goldText;
    private TextView doubleButton;
    private ImageView doubleIcon;
    private String goldHtml;

    private TextView userGoldText;
    private TextView userMoneyText;


    @Override
    protected void setupView(View root) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Darkens the area behind the dialog to 85%.
            getDialog().getWindow().setDimAmount(0.85f);
        }
        rewardReady = true;
        tag = "ShowGoldDialogFragment";
        goldText = root.findViewById(R.id.goldTv);
        doubleButton = root.findViewById(R.id.doubleBtnIv);
        doubleIcon = root.findViewById(R.id.ivDouble);
        userGoldText = root.findViewById(R.id.userGoldTv);
        closeView = root.findViewById(R.id.closeIv);
        userMoneyText = root.findViewById(R.id.userMoneyTv);

        closeView.setOnClickListener(this);
        doubleButton.setOnClickListener(this);
        Log.e("LotteryLog", "did:" + did);
        // With no did there is nothing to double, so the button becomes a plain accept button and
        // handleClick treats it like the close button.
        if (TextUtils.isEmpty(did)) {
            doubleButton.clearAnimation();
            doubleIcon.clearAnimation();
            doubleButton.setText("开心收下");
            doubleIcon.setVisibility(View.GONE);
        } else {
            doubleButton.setText("翻倍领取");
            // The small double icon appears only when GoldDialogAds allows a double ad for this
            // did.
            if (GoldDialogAds.INSTANCE.canShowDoubleAd(did)) {
                doubleIcon.setVisibility(View.VISIBLE);
            } else {
                doubleIcon.setVisibility(View.GONE);
            }
            doubleButton.setVisibility(View.VISIBLE);
            // One animation instance drives both the button and the icon.
            Animation icAnim = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim);
            doubleButton.setAnimation(icAnim);
            doubleIcon.setAnimation(icAnim);
        }
        if (TextUtils.isEmpty(goldHtml)) {
            goldText.setText(Html.fromHtml(getString(R.string.dialog_gold, "" + gold)));
        } else {
            goldText.setText(Html.fromHtml(goldHtml));
        }
        // Adds this dialog's gold to the stored total each time the view is set up. For example, a
        // stored "500" plus gold "100" saves "600" and, at 10000 gold per yuan, shows money
        // "0.06".
        int userGold = NumberUtils.toInt(SpHelper.INSTANCE.getString("KEY_USER_GOLD", "0"));
        userGold += NumberUtils.toInt(gold);
        SpHelper.INSTANCE.putString("KEY_USER_GOLD", String.valueOf(userGold));

        userGoldText.setText(String.valueOf(userGold));
        userMoneyText.setText(getString(R.string.dialog_user_money, formatMoney(userGold)));
    }

    @Override
    public void onGoldResult(GoldBean goldBean, String taskId) {
        super.onGoldResult(goldBean, taskId);
        rewardReady = true;
        Log.e("666666", "get gold success");
        TextUtils.isEmpty(type);
        EventBus.getDefault().post(new RefreshHomeEvent(true, position));
        Log.e("LotteryLog", "翻倍成功:" + GsonUtils.toJson(goldBean));
        // For the red-fall position the result is forwarded as an event and the dialog closes at
        // once.
        if (position == RefreshHomeEvent.POSITION_RED_FALL) {
            EventBus.getDefault().post(new GoldDoubleSuccessEvent(goldBean, 1081));
            closeDialog();
        } else {
            int gold = goldBean.getGold();
            if (doubleButton != null) {
                // With did cleared, the next double-button click takes handleClick's close path.
                did = "";
                doubleButton.clearAnimation();
                doubleButton.setText("开心收下");
                doubleIcon.clearAnimation();
                doubleIcon.setVisibility(View.GONE);
            }
            if (goldText != null) {
                // Shows the gold amount carried by the reward result.
                goldText.setText(Html.fromHtml(getString(R.string.dialog_gold, "" + gold)));
            }
            int userGold = NumberUtils.toInt(SpHelper.INSTANCE.getString("KEY_USER_GOLD", "0"));
            // Adds this dialog's gold value to the stored total, not goldBean's amount.
            userGold += NumberUtils.toInt(this.gold);
            SpHelper.INSTANCE.putString("KEY_USER_GOLD", String.valueOf(userGold));

            if (userGoldText != null && userMoneyText != null) {
                userGoldText.setText(String.valueOf(userGold));
                userMoneyText.setText(getString(R.string.dialog_user_money, formatMoney(userGold)));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_nine_lottery_gold;
    }

    private void closeDialog() {
        // Always passes true, so dismissDialog releases the reward helper.
        super.dismissDialog(true);
    }

    public String getType() {
        return type;
    }

    private void requestDoubleReward() {
        GoldDialogAds.INSTANCE.clickDoubleButton(this, did, this);
    }


    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Builds the static join point before any onClick can use it.
        initJoinPoints();
    }

    /**
     * A double-button click with a non-empty did requests the reward and keeps the dialog open.
     * Any other click on either button closes the dialog and posts a home refresh for this
     * position.
     */
    static final void handleClick(NineLotteryGoldDialogFragment fragment, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.doubleBtnIv && !TextUtils.isEmpty(fragment.did)) {
            fragment.requestDoubleReward();
            fragment.doubleClicked = true;
            if (fragment.listener != null) {
                fragment.listener.onAction(1, fragment.rewardReady);
            }
            return;
        }
        if (v.getId() == R.id.closeIv || v.getId() == R.id.doubleBtnIv) {
            // Closing without having tried to double, while doubling was offered, shows the
            // non-double ad.
            if (!fragment.doubleClicked && !TextUtils.isEmpty(fragment.did)) {
                GoldDialogAds.INSTANCE.showNonDoubleAd(fragment);
            }
            if (fragment.listener != null) {
                fragment.listener.onAction(0, fragment.rewardReady);
            }
            fragment.closeDialog();
            if (!TextUtils.isEmpty(fragment.type)) {
                fragment.rewardReady = true;
            }
            EventBus.getDefault().post(new RefreshHomeEvent(true, fragment.position));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed through the woven aspect, which calls handleClick via ClickClosure
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v);
        Dispatcher.getInstance().dispatch(new ClickClosure(new Object[]{this, v, joinPoint}).linkJoinPoint(69648));
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("NineLotteryGoldDialogFragment.java", NineLotteryGoldDialogFragment.class);
        // Describes the public void onClick(View) method. This static part is shared by the join
        // point of every click.
        clickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.ralrolio.common_business.ninelottery.dialog.gold.NineLotteryGoldDialogFragment", "android.view.View", "v", "", "void"), 174);
    }

    /**
     * Uses the configured gold-per-yuan rate, or 10000 when it is missing, unparseable or not
     * positive. For example, 12345 gold at 10000 gives 1.2345, printed as "1.23" by the #.##
     * pattern, and 10000 gold prints "1".
     */
    public static String formatMoney(int userGold) {
        String withdraw_gold = AdConfigManager.appConfig.getWithdraw_gold();
        int goldPerYuan = parseIntOrHex(withdraw_gold, 10000);
        if (goldPerYuan <= 0) {
            goldPerYuan = 10000;
        }
        float money = (float) userGold / goldPerYuan;
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(money);
    }

    /**
     * Parses decimal or lower-case 0x-prefixed hex, and returns defaultValue for null, empty or
     * unparseable text. For example, "0x2710" gives 10000, while "0X2710" fails and gives the
     * default.
     */
    public static int parseIntOrHex(String value, int defaultValue) {
        int realValue;
        if (value == null || value.length() == 0) {
            return defaultValue;
        } else {
            boolean hex = value.startsWith("0x");
            if (hex) {
                value = value.substring(2);
            }

            try {
                if (hex) {
                    // Parsing as long and then casting keeps the low 32 bits, so "0xFFFFFFFF"
                    // becomes -1, which formatMoney replaces with 10000.
                    realValue = (int) Long.parseLong(value, 16);
                } else {
                    realValue = Integer.parseInt(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Decimal values outside the int range also end up here.
                realValue = defaultValue;
            }

            return realValue;
        }
    }

}
