package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;

/** What the legacy idiom page asks of the fragment that hosts it: its dialogs, ads and the page a reward leads to. */
public interface AnswerNavigator {
    void showRandomRedPack(int coinNum, boolean hasRewardAd, boolean isSuccess);

    void onPendingUrl(String url);

    void showTxTaskDialog();

    void showRulesDialog(String ruleData);

    void showAddLifeDialog(LiveBean liveBean);

    void showInterstitialAd();

    void showRedPackDialog(RedPackageBean redPackageBean);

    void showGuideDialog();
}
