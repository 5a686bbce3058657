/*
 * Each request method builds a fresh ApiRequester and wraps its view handler with callback(), so
 * replies go straight to UserWalletView, converted to their bean types where needed. The presenter
 * is also WechatHelper's listener, so binding results come back through onWechatBound and
 * onWxBindFailed. A captcha the server rejects is reported at once through reportYiDunVerifyError.
 * Lifecycle calls map one to one onto the view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.answer.view.UserWalletView;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.event.EventCodes;

import java.util.Map;

/**
 * The legacy wallet's presenter: it owns the UserWalletView and makes its requests (the wallet,
 * the two-stage WeChat withdrawal, the captcha and phone checks, the WeChat binding), handing each
 * answer back to the view.
 */
public class WalletPresenter implements WechatBindListener {
    private final UserWalletView view;
    private final WechatHelper wechatHelper;

    public WalletPresenter(FragmentActivity activity, WalletNavigator navigator) {
        view = new UserWalletView(activity, this, navigator);
        wechatHelper = new WechatHelper(activity, this);
    }

    public void onCreate(Bundle savedInstanceState) {
        view.onCreated(savedInstanceState);
    }

    public View getMainView() {
        return view.getRootView();
    }

    public void onResume() {
        view.onPageShown();
    }

    public void onDestroy() {
        view.onPageHidden();
    }

    public void refresh() {
        loadWallet();
    }

    public void loadWallet() {
        // No failure handler, so a failed load only shows the server's message as a toast.
        new ApiRequester().withdrawData(callback(result ->
                view.onWalletLoaded(ResultHandler.convert(result, UserWalletBean.class)), null));
    }

    /** Stage "1" checks the withdrawal with the server, "2" makes it (to WeChat, pay type "1"). */
    public void withdraw(String withdrawId, String prepay) {
        // Arguments go to ApiRequester as stage, id, then pay type; failures reach the view with
        // their code and message.
        new ApiRequester().withdrawResult(prepay, withdrawId, "1", callback(result ->
                view.onWithdrawResult(ResultHandler.convert(result, UserWithdrawResultBean.class)), view::onWithdrawError));
    }

    /** The phone check of the SMS page (MessageAuthActivity) has passed: the withdrawal goes on. */
    public void withdraw(String withdrawId, int code) {
        // Neither argument is used; only the view is told to continue.
        view.onPhoneVerifySuccess();
    }

    public void verifyCaptcha(String validate, String captchaId) {
        new ApiRequester().yiDunVerify(UserManager.getInstance().getToken(), validate, captchaId, callback(result -> {
            // Passes only for a map whose "result" is Boolean true; a string "true", a missing key
            // or another reply type is reported as an error.
            if (result instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) result).get("result"))) {
                view.onServerVerifySuccess();
            } else {
                reportYiDunVerifyError();
            }
        }, null));
    }

    public void reportYiDunVerifyError() {
        new ApiRequester().reportVerifyError(callback(result ->
                view.onVerifyErrorReported(ResultHandler.convert(result, YiDunVerifyErrorBean.class)), null));
    }

    public void verifyPhone(String token, String accessToken) {
        // The reply is ignored on success; any failure goes to the view as a captcha error with
        // code 0.
        new ApiRequester().yiDunPhoneAuth(token, accessToken, callback(result -> view.onPhoneVerifySuccess(),
                (code, msg) -> view.onCaptchaError(msg, 0)));
    }

    public void bindWechat() {
        wechatHelper.login("" + EventCodes.POSITION_WALLET);
    }

    public void bindWx(String code) {
        wechatHelper.sendCode(code);
    }

    @Override
    public void onWechatBound(WechatBean wechatBean) {
        view.onWechatBound(wechatBean);
    }

    @Override
    public void onWxBindFailed(String msg) {
        // The message is dropped; the view only learns that the binding failed.
        view.onBindWxFailed();
    }

    private interface Success {
        void on(Object result);
    }

    private interface Failure {
        void on(int code, String msg);
    }

    /** A request callback; a failure without its own handler shows the server's message. */
    @SuppressWarnings("rawtypes")
    private static ApiRequester.ResultCallback callback(Success success, Failure failure) {
        // Typed as Object so any result reaches success.on unconverted; the success code and
        // message are ignored.
        return new ApiRequester.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, int code, String msg) {
                success.on(result);
            }

            @Override
            public void onFailed(boolean onServer, int code, String msg) {
                // onServer is not read: network and server failures take the same path.
                if (failure != null) {
                    failure.on(code, msg);
                } else {
                    com.garrilix.common.utils.ToastUtils.showError(msg);
                }
            }
        };
    }
}
