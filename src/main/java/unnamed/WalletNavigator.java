package unnamed;

import com.garrilix.common.bean.ccy.RuleBean;

/** What the legacy wallet page asks of the fragment that hosts it: dialogs and the interstitial. */
public interface WalletNavigator {
    void showRulesDialog(String ruleData);

    void showTxFailDialog(RuleBean ruleBean);

    void showInterstitialAd();
}
