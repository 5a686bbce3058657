/*
 * Wraps backend endpoints in methods that each build a parameter map (mostly from RequestParams,
 * sometimes from a new HashMap), create a Retrofit Call through NetworkClient's CommonApi or
 * BbzApi service, and hand it to execute. execute stores the caller's ResultCallback in a
 * lock-guarded map keyed by that Call, then enqueues the Call. When the Call completes, execute
 * removes the entry and routes the outcome to onSuccess or onFailed. Many methods differ only in
 * endpoint, parameter builder and the first flag given to RequestParams.headers. A few delegate to
 * another method, or wrap the callback to convert the result. The body reaches listeners untyped,
 * so the generic type each method declares is never checked at this level.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.ct.bean.SoundIndicator;
import com.common.ct.bean.SoundTypeListBean;
import com.garrilix.common.R;
import com.garrilix.common.app.AppHolder;
import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.FirstEnterInfoBean;
import com.garrilix.common.bean.NineLotteryBean;
import com.garrilix.common.bean.NineLotteryResult;
import com.garrilix.common.bean.ZfbLotteryResult;
import com.garrilix.common.bean.ZfbNineLotteryBean;
import com.garrilix.common.bean.ZfbPayBean;
import com.garrilix.common.bean.OldRedFallInfoBean;
import com.garrilix.common.bean.RedFallPackageBean;
import com.garrilix.common.bean.RedFallInfoBean;
import com.garrilix.common.bean.RedInfoBean;
import com.garrilix.common.bean.RedSignInfoBean;
import com.garrilix.common.bean.RedUpdateInfoBean;
import com.garrilix.common.bean.RedWithdrawInfoBean;
import com.garrilix.common.bean.WallpaperListModel;
import com.garrilix.common.bean.ldcd.ChargeSkillInfoBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.CgLotteryBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.qcjb.AnswerBackBean;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.qcjb.AlipayAuthBean;
import com.garrilix.common.bean.qcjb.AnswerHomeBean;
import com.garrilix.common.bean.qcjb.AnswerQYResultBean;
import com.garrilix.common.bean.qcjb.AnswerRollingBean;
import com.garrilix.common.bean.qcjb.AnswerSignInBean;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.bean.qcjb.WithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.bean.qcjb.GameTaskResultBean;
import com.garrilix.common.bean.qcjb.RankBean;
import com.garrilix.common.bean.qcjb.SendCodeBean;
import com.garrilix.common.bean.qcjb.SignInResultBean;
import com.garrilix.common.bean.qcjb.SignupBean;
import com.garrilix.common.bean.qcjb.TakeLivesBean;
import com.garrilix.common.bean.qcjb.YiDunVerifyBean;
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.network.BbzApi;
import com.garrilix.common.network.RequestParams;
import com.garrilix.cvideo.bean.VideoTypeListBean;
import com.zzxy.httplibrary.NetworkClient;
import com.zzxy.httplibrary.QdResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The pending-callback map is per instance, and each anonymous Callback created in execute reads
 * it through this instance's takeCallback, so a request is always resolved against the
 * ApiRequester that started it.
 */
public class ApiRequester {
    // 每个进行中的请求对应的回调，请求结束时取出
    private Map<Call<QdResponse>, ResultCallback> callbacks = new HashMap<>();

    /**
     * Lookup and removal happen in one locked step, so if the same Call were resolved twice only
     * the first resolution would get the listener; a null return means the entry is already gone,
     * and the caller then drops the outcome.
     */
    private ResultCallback takeCallback(Call<QdResponse> key) {
        synchronized (callbacks) {
            return callbacks.remove(key);
        }
    }

    /**
     * Callers implement this once per request; execute invokes at most one of the two methods for
     * each stored entry and passes the body's value untyped, so T is enforced only by the
     * implementation's own use of it.
     */
    public interface ResultCallback<T> {
        /**
         * 成功的回调
         *
         * @param result 结果
         * @param code   返回码
         * @param msg    消息
         **/
        void onSuccess(T result, int code, String msg);

        /**
         * 失败的回调
         *
         * @param onServer 是否服务器告知失败
         * @param code     业务错误码或者是http code
         * @param msg      错误信息
         **/
        void onFailed(boolean onServer, int code, String msg);
    }

    /**
     * Starts from RequestParams.basicParams and sends it to CommonApi.getBanners with true as the
     * first RequestParams.headers flag; the outcome reaches resultCallback only through execute.
     */
    public void loadBanners(@NonNull ApiRequester.ResultCallback<AnswerQYResultBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(CommonApi.class).getBanners(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /** The battery page's charging-tips entry (icon and page url). */
    public void enqueue(@NonNull ApiRequester.ResultCallback<ChargeSkillInfoBean> resultCallback) {
        // Builds a BbzApi.getChargeSkill call from basic parameters with both headers flags false;
        // execute does the enqueueing and routes the body to resultCallback, which declares
        // ChargeSkillInfoBean.
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getChargeSkill(
                RequestParams.headers(false, false), params);
        execute(callObj, resultCallback);
    }

    /** The online tone library's tabs. */
    public void loadSoundTaps(@NonNull ApiRequester.ResultCallback<SoundIndicator> resultCallback) {
        // Same shape as enqueue but against BbzApi.getSoundTaps; nothing beyond the basic
        // parameters is sent.
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getSoundTaps(
                RequestParams.headers(false, false), params);
        execute(callObj, resultCallback);
    }

    /** One page of a tone tab. */
    public void loadSoundList(String id, String page, String pageSize, @NonNull ApiRequester.ResultCallback<SoundTypeListBean.Result> resultCallback) {
        // The three caller strings are put over the basic parameters under id, page and ps, so a
        // same-named basic key would be overwritten; page "2" with pageSize "20" is sent verbatim
        // as page=2 and ps=20.
        Map<String, String> params = RequestParams.basicParams();
        params.put("id", id);
        params.put("page", page);
        params.put("ps", pageSize);
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getSoundList(
                RequestParams.headers(false, false), params);
        execute(callObj, resultCallback);
    }

    /** A page of a charging-video category: [ps] videos from the [offset]-th on. */
    public void loadVideoList(String category, String offset, String pageSize, @NonNull ApiRequester.ResultCallback<VideoTypeListBean.Result> resultCallback) {
        // By the contract above, the next page's offset is the old offset plus ps, for example "0"
        // then "20" when ps is "20"; nothing here computes it, so the caller must advance offset
        // itself.
        Map<String, String> params = RequestParams.basicParams();
        params.put("category", category);
        params.put("offset", offset);
        params.put("ps", pageSize);
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getVideoList(
                RequestParams.headers(false, false), params);
        execute(callObj, resultCallback);
    }

    /** The wallpapers, and the page that takes a report on one. */
    public void loadWallpapers(@NonNull ApiRequester.ResultCallback<WallpaperListModel.Result> resultCallback) {
        // RequestParams.basicParams is passed straight into the call without a local variable; no
        // key is added to it.
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getWallpapers(
                RequestParams.headers(false, false), RequestParams.basicParams());
        execute(callObj, resultCallback);
    }

    /**
     * Takes a raw ResultCallback, so execute passes whatever the body held with no declared type,
     * and the listener decides how to read it.
     */
    public void loadCategories(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getCategories(
                RequestParams.headers(false, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * Uses CommonApi rather than BbzApi and sets the first headers flag to true; apart from that
     * it is the same basic-parameter request as loadCategories.
     */
    public void loadNotices(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(CommonApi.class).getNotices(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * signupActivity forwards its callback here, so both names send the same
     * CommonApi.getRecommendations request.
     */
    public void loadRecommendations(@NonNull ApiRequester.ResultCallback<SignupBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(CommonApi.class).getRecommendations(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * Basic parameters to CommonApi.getTopics with the first headers flag true; the body becomes
     * AnswerRollingBean.Result only through the listener's typing.
     */
    public void loadTopics(@NonNull ApiRequester.ResultCallback<AnswerRollingBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(CommonApi.class).getTopics(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * The map comes from RequestParams.keywordParams(key) rather than basicParams, so whatever
     * else it carries is decided in that builder; key is passed unchanged.
     */
    public void loadByKeyword(String key, @NonNull ApiRequester.ResultCallback<SendCodeBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.keywordParams(key);
        Call<QdResponse> callObj = NetworkClient.getInstance().create(CommonApi.class).getByKeyword(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * BbzApi.getFeeds with the first headers flag true, unlike postFeedList below, which sends to
     * BbzApi.postFeeds with both flags false.
     */
    public void loadFeeds(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getFeeds(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * Sends basic parameters to BbzApi.postFeeds and logs the whole map under the BBZRequest tag
     * first, so the log shows the map as it stands when execute enqueues the call.
     */
    public void postFeedList(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).postFeeds(
                RequestParams.headers(false, false), params);
        Logger.d("BBZRequest", "postData:" + params.toString());
        execute(callObj, resultCallback);
    }

    /**
     * page is an int handed to RequestParams.pageParams together with type; any conversion to text
     * happens inside that builder.
     */
    public void loadPageOf(String type, int page, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.pageParams(type, page);
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getPage(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * No user id is added here; the request carries only the basic parameters and the headers
     * built with the first flag true.
     */
    public void loadProfile(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getProfile(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * Goes through BbzApi with both headers flags false and the basic parameters only.
     */
    public void loadSettings(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> obj = NetworkClient.getInstance().create(BbzApi.class).getSettings(
                RequestParams.headers(false, false), params);
        execute(obj, resultCallback);
    }

    /**
     * The user id is read from UserManager when this method runs, not when the callback fires, and
     * RequestParams.userParams builds the whole map from it.
     */
    public void loadUserOrders(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> obj = NetworkClient.getInstance().create(BbzApi.class).getUserOrders(
                RequestParams.headers(false, false), params);
        execute(obj, resultCallback);
    }

    /**
     * searchParams receives an empty string as its first argument, with key and page in the second
     * and third slots; loadByNameAndTag uses the same builder with the empty string in the second
     * slot instead.
     */
    public void loadSearchResults(String key, String page, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.searchParams("", key, page);
        Call<QdResponse> callObj = NetworkClient.getInstance().create(CommonApi.class).searchResults(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * The suppression covers the raw ResultCallback calls below: the listener's type argument is
     * never checked, so for a listener declared with a concrete T, a body of another type fails
     * with a ClassCastException at the moment onSuccess is invoked.
     */
    @SuppressWarnings("unchecked")
    protected void execute(Call<QdResponse> call, ResultCallback listener) {
        // The listener is stored before enqueue so that a response arriving at once on another
        // thread still finds it; storing it afterwards could let takeCallback return null and drop
        // the result silently.
        synchronized (callbacks) {
            callbacks.put(call, listener);
        }
        // Every public request method in this class ends up here, so a change to this routing
        // changes how all of them report results.
        call.enqueue(new Callback<QdResponse>() {
            @Override
            public void onFailure(Call<QdResponse> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for exceptions raised while
                // converting the body; the listener is taken first, so a repeated resolution of
                // the same Call cannot reach it again.
                ResultCallback callback = takeCallback(call);
                // The throwable is logged under QdRequest before the null check, so failures stay
                // visible even when no listener remains.
                Logger.e("QdRequest", "onFailure: " + t.getLocalizedMessage());
                if (callback == null) {
                    return;
                }
                // onServer is false and code is -1, a value no HTTP status uses, so listeners can
                // tell a transport failure from an HTTP error; the message is the localized
                // network_error string, not the throwable's text.
                callback.onFailed(false, -1,
                        AppHolder.context.getString(R.string.network_error) +
                        "");
            }

            @Override
            public void onResponse(Call<QdResponse> call, Response<QdResponse> response) {
                // Taken before the response is examined, so the entry is removed on every path,
                // including the early return below.
                ResultCallback callback = takeCallback(call);
                if (callback == null) {
                    return;
                }
                // A 2xx reply with a body goes to the business check; any other status, or a 2xx
                // reply without a body, goes to the HTTP branch. For example, a 204 reply has no
                // body and ends in onFailed(false, 204, its reason phrase).
                if (response.isSuccessful() && response.body() != null) {
                    QdResponse qdResponse = response.body();
                    // isSuccess is the body's own flag, so an HTTP 200 reply can still end in
                    // onFailed with onServer true.
                    if (qdResponse.isSuccess()) {
                        // result is used when both fields are present; data is used when result is
                        // null. A body with result null and data holding a list hands the list to
                        // onSuccess, with status and msg passed through unchanged.
                        callback.onSuccess(qdResponse.getResult() == null ? qdResponse.getData() : qdResponse.getResult(),
                                qdResponse.getStatus(), qdResponse.getMsg());
                    } else {
                        // code here is the body's status, not the HTTP code; a null or empty msg
                        // is replaced by the text form of getResult, so the listener receives that
                        // text in place of a blank message.
                        callback.onFailed(true, qdResponse.getStatus(), !TextUtils.isEmpty(qdResponse.getMsg()) ?
                                qdResponse.getMsg() : String.valueOf(qdResponse.getResult()));
                    }
                } else {
                    // onServer is false here as in onFailure, but code is the HTTP status, for
                    // example 500 with its reason phrase, while onFailure always passes -1.
                    callback.onFailed(false, response.code(), response.message());
                }

            }
        });
    }

    /**
     * idParams(id) replaces basicParams here; the caller's listener declares GameTaskBean.Result
     * for the body.
     */
    public void loadDetailById(String id, @NonNull ApiRequester.ResultCallback<GameTaskBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.idParams(id);
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).getDetail(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * Like loadUserOrders, the user id comes from UserManager at call time; this request goes to
     * BbzApi.getWallet, while withdrawData sends basic parameters to CommonApi.getWallet.
     */
    public void loadWallet(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getWallet(
                RequestParams.headers(false, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * BbzApi.getMessages with basic parameters and the first headers flag true.
     */
    public void loadMessages(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getMessages(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * BbzApi.getCoupons with basic parameters and both headers flags false.
     */
    public void loadCoupons(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getCoupons(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * id and type are combined by RequestParams.linkParams in that order; swapping the arguments
     * sends a different request.
     */
    public void loadLinkedItems(String id, String type, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.linkParams(id, type);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getLinkedItems(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getHistory with basic parameters and both flags false; the raw callback receives the
     * body without conversion.
     */
    public void loadHistory(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getHistory(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * CommonApi.getFavorites with basic parameters; the declared AlipayAuthBean.Result type is
     * applied only by the listener.
     */
    public void loadFavorites(@NonNull ApiRequester.ResultCallback<AlipayAuthBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(CommonApi.class).getFavorites(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /** Binds the Alipay account of an auth code to the user; the reply is read into a BaseRequestModel. */
    public void bindAlipayAccount(String userId, String alipayOpenId, String authCode,
                                  @NonNull ApiRequester.ResultCallback<BaseRequestModel> resultCallback) {
        // userId, alipayOpenId and authCode go to RequestParams.alipayParams in this order; none
        // of them is checked for null or emptiness here.
        Map<String, String> params = RequestParams.alipayParams(userId, alipayOpenId, authCode);
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).bindAlipay(
                RequestParams.headers(true, false), params);
        // Rather than passing resultCallback straight to execute, an Object-typed adapter is
        // installed, so the untyped body can be converted before the caller sees it.
        execute(call, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, int code, String msg) {
                // ResultHandler.convert receives the raw result and BaseRequestModel.class, and
                // its return value is what the caller gets; code and msg are forwarded unchanged.
                resultCallback.onSuccess(ResultHandler.convert(result, BaseRequestModel.class), code, msg);
            }

            @Override
            public void onFailed(boolean onServer, int code, String msg) {
                // Failures pass through untouched, so onServer and code keep the meanings execute
                // gives them.
                resultCallback.onFailed(onServer, code, msg);
            }
        });
    }

    /**
     * textParams pairs the text with the current user id from UserManager; submitCode and
     * loadByPhone use the same builder with a different first value.
     */
    public void submitByText(String text, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.textParams(text, UserManager.getInstance().getUserId());
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).submitText(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getRankings with basic parameters and the first headers flag true.
     */
    public void loadRankings(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getRankings(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * The five values go to RequestParams.quintParams by position, as in postForm and postFormAlt,
     * and the map is logged under BBZRequest before it is sent to BbzApi.submitForm.
     */
    public void submitForm(String param1, String param2, String param3, String param4, String param5, @NonNull ApiRequester.ResultCallback<WithdrawResult> resultCallback) {
        Map<String, String> params = RequestParams.quintParams(param1, param2, param3, param4, param5);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).submitForm(
                RequestParams.headers(false, false), params);
        Logger.d("BBZRequest", "postData:" + params.toString());
        execute(call, resultCallback);
    }

    /**
     * accountParams builds the whole map and takes no arguments, so no value from the caller is
     * sent.
     */
    public void loadAccount(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.accountParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getAccount(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * nickname, age and iBan go to tripleParamsOf by position; yiDunPhoneAuth reuses this method
     * with the user id, token and accessToken in those three slots.
     */
    public void submitTriple(String nickname, String age, String iBan, @NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        Map<String, String> params = RequestParams.tripleParamsOf(nickname, age, iBan);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).submitTriple(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getLive with basic parameters and the first headers flag true.
     */
    public void loadLive(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> obj = NetworkClient.getInstance().create(BbzApi.class).getLive(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * Posts the basic parameters only, logged under BBZRequest first; no user id is added beyond
     * what basicParams supplies.
     */
    public void postSignIn(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postSignIn(
                RequestParams.headers(false, false), params);
        Logger.d("BBZRequest", "postData:" + params.toString());
        execute(call, resultCallback);
    }

    /**
     * codeParams(code) forms the whole map, which goes to CommonApi.getByCode with the first
     * headers flag true.
     */
    public void loadByCode(String code, @NonNull ApiRequester.ResultCallback<RankBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.codeParams(code);
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getByCode(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * reportVerifyError forwards here, so both names send the same CommonApi.getBalance request
     * with basic parameters.
     */
    public void loadBalance(@NonNull ApiRequester.ResultCallback<YiDunVerifyErrorBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).getBalance(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * pairParams(nickname, iBan) forms the map; the same builder serves loadAssets, cgSignIn,
     * redEnvelopRainSign and the lottery page requests with other values.
     */
    public void loadPair(String nickname, String iBan, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.pairParams(nickname, iBan);
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getPair(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * takeLives forwards its callback here, so both names send CommonApi.getLevels.
     */
    public void loadLevels(@NonNull ApiRequester.ResultCallback<TakeLivesBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getLevels(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * searchParams gets url first, an empty string second and color third; loadSearchResults puts
     * the empty string first instead.
     */
    public void loadByNameAndTag(String url, String color, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.searchParams(url, "", color);
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).getByNameAndTag(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * shopParams takes the current user id from UserManager first and the caller's uid second, so
     * the two ids are separate arguments, and passing the current user's id as uid sends it twice.
     */
    public void loadShop(String uid, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.shopParams(UserManager.getInstance().getUserId(), uid);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getShop(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * userParams with the current user id, sent to BbzApi.getTasks with both headers flags false.
     */
    public void loadTasks(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getTasks(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * Posts basic parameters to BbzApi.postTaskReward, logged under BBZRequest before execute.
     */
    public void postTaskReward(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postTaskReward(
                RequestParams.headers(false, false), params);
        Logger.d("BBZRequest", "postData:" + params.toString());
        execute(call, resultCallback);
    }

    /**
     * CommonApi.getInvites with basic parameters; the listener reads the body as
     * AnswerHomeBean.Result.
     */
    public void loadInvites(@NonNull ApiRequester.ResultCallback<AnswerHomeBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getInvites(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * recordParams receives indx first and uid second; Object as the type argument means the
     * listener gets the body with no conversion at all.
     */
    public void loadRecord(String indx, String uid, @NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        Map<String, String> params = RequestParams.recordParams(indx, uid);
        Call<QdResponse> callObj = NetworkClient.getInstance().create(CommonApi.class).getRecord(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * Uses the same builder as submitByText, so the code travels in the text slot next to the
     * current user id; the endpoint is BbzApi.submitCode.
     */
    public void submitCode(String code, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.textParams(code, UserManager.getInstance().getUserId());
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).submitCode(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * The five values go to batchParams rather than quintParams, and the first headers flag is
     * true, so this request differs from submitForm even though the argument list has the same
     * shape.
     */
    public void submitBatch(String param1, String param2, String param3, String param4, String param5, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.batchParams(param1, param2, param3, param4, param5);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).submitBatch(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getGifts with basic parameters and both flags false.
     */
    public void loadGifts(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getGifts(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * dualParams(nickname, iBan) builds the map; submitDual and redFallCoinUpdate use the same
     * builder.
     */
    public void submitPair(String nickname, String iBan, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.dualParams(nickname, iBan);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).submitPair(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getCheckin with basic parameters and the first headers flag true.
     */
    public void loadCheckin(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getCheckin(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * BbzApi.getMissions with basic parameters and both headers flags false.
     */
    public void loadMissions(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getMissions(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * Sends the same five-value quintParams map as submitForm to BbzApi.postForm; concatenating
     * the map into the log line calls its toString, just as the explicit calls elsewhere do.
     */
    public void postForm(String param1, String param2, String param3, String param4, String param5, @NonNull ApiRequester.ResultCallback<WithdrawResult> resultCallback) {
        Map<String, String> params = RequestParams.quintParams(param1, param2, param3, param4, param5);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postForm(
                RequestParams.headers(false, false), params);
        Logger.d("BBZRequest", "postData:" + params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getExtras with basic parameters and the first headers flag true.
     */
    public void loadExtras(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getExtras(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    // ---- the challenge wallet's requests, under the names UserWalletViewModel calls (ApiService.of) ----

    public void withdrawData(@NonNull ApiRequester.ResultCallback<AnswerWithdrawBean.Result> resultCallback) {
        // Basic parameters go to CommonApi.getWallet, a different service interface from the
        // BbzApi.getWallet that loadWallet calls with user parameters.
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).getWallet(
                RequestParams.headers(true, false), RequestParams.basicParams());
        execute(call, resultCallback);
    }

    /** Level withdrawal: prepay "1" checks it, "2" makes it; payType "1" WeChat, "2" Alipay. */
    public void withdrawResult(String prepay, String withdrawId, String payType,
                               @NonNull ApiRequester.ResultCallback<WithdrawResultBean.Result> resultCallback) {
        // An empty HashMap is used instead of basicParams, so the request map holds just prepay,
        // withdraw_id and pay_type. For example, prepay "1", withdrawId "7" and payType "2" are
        // sent verbatim, which by the contract above is a check for an Alipay withdrawal.
        Map<String, String> params = new HashMap<>();
        params.put("prepay", prepay);
        params.put("withdraw_id", withdrawId);
        params.put("pay_type", payType);
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).postLevelWithdraw(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * Delegates to loadBalance unchanged, so any change there changes this request too.
     */
    public void reportVerifyError(@NonNull ApiRequester.ResultCallback<YiDunVerifyErrorBean.Result> resultCallback) {
        loadBalance(resultCallback);
    }

    /**
     * Delegates to loadRecommendations, which declares the same SignupBean.Result type.
     */
    public void signupActivity(@NonNull ApiRequester.ResultCallback<SignupBean.Result> resultCallback) {
        loadRecommendations(resultCallback);
    }

    /**
     * token, validate and captchaId fill submitTrio's nickname, iBan and capture3Resp slots in
     * that order, so trioParams receives them by position.
     */
    public void yiDunVerify(String token, String validate, String captchaId,
                            @NonNull ApiRequester.ResultCallback<YiDunVerifyBean.Result> resultCallback) {
        submitTrio(token, validate, captchaId, resultCallback);
    }

    /**
     * The current user id from UserManager takes the first slot of submitTriple, followed by token
     * and then accessToken.
     */
    public void yiDunPhoneAuth(String token, String accessToken, @NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        submitTriple(UserManager.getInstance().getUserId(), token, accessToken, resultCallback);
    }

    /**
     * Delegates to loadLevels, which sends CommonApi.getLevels with basic parameters.
     */
    public void takeLives(@NonNull ApiRequester.ResultCallback<TakeLivesBean.Result> resultCallback) {
        loadLevels(resultCallback);
    }

    /**
     * The seven profile values are forwarded to submitSeven in the same order, so septParams
     * receives nickName first and unionid last; reordering the arguments here changes which value
     * lands under which key.
     */
    public void wechatAuth(String nickName, String openid, String province, String avatarUrl, String city, String gender,
                           String unionid, @NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        submitSeven(nickName, openid, province, avatarUrl, city, gender, unionid, resultCallback);
    }

    /** The WeChat profile behind the code of a granted SendAuth request. */
    public void loadWechatUserInfo(String code, @NonNull ApiRequester.ResultCallback<WechatBean> resultCallback) {
        // Only code goes into the map, with basicParams left out; the listener receives the body
        // as WechatBean.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).getWechatUserInfo(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * septParams receives the seven values by position; wechatAuth is one caller and fills them
     * from a WeChat profile.
     */
    public void submitSeven(String param1, String param2, String param3, String param4, String param5, String param6, String param7, @NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        Map<String, String> params = RequestParams.septParams(param1, param2, param3, param4, param5, param6, param7);
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).submitSeven(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * quintetParams, a builder separate from quintParams, receives the five values; the call goes
     * to BbzApi.submitQuintet with the first headers flag true.
     */
    public void submitQuintet(String param1, String param2, String param3, String param4, String param5, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.quintetParams(param1, param2, param3, param4, param5);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).submitQuintet(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * This method uses tripletParams while submitTriple uses tripleParamsOf, so the builders
     * differ even though the argument names match.
     */
    public void submitTriplet(String nickname, String age, String iBan, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.tripletParams(nickname, age, iBan);
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).submitTriplet(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * tokenParams(token) alone forms the map; doubleReward starts from the same builder and then
     * adds keys.
     */
    public void loadByToken(String token, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.tokenParams(token);
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).getByToken(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getTickets with basic parameters and both headers flags false.
     */
    public void loadTickets(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getTickets(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * Builds the same quintParams map and logs it under BBZRequest like submitForm and postForm;
     * only the endpoint, BbzApi.postFormAlt, differs.
     */
    public void postFormAlt(String param1, String param2, String param3, String param4, String param5, @NonNull ApiRequester.ResultCallback<WithdrawResult> resultCallback) {
        Map<String, String> params = RequestParams.quintParams(param1, param2, param3, param4, param5);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postFormAlt(
                RequestParams.headers(false, false), params);
        Logger.d("BBZRequest", "postData:" + params.toString());
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getVouchers with basic parameters and the first headers flag true.
     */
    public void loadVouchers(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getVouchers(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * BbzApi.getAddresses with basic parameters and both flags false.
     */
    public void loadAddresses(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getAddresses(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * quadParams receives the four values by position, and the map is logged under BBZRequest
     * before BbzApi.postQuad is called.
     */
    public void postQuad(String param1, String param2, String param3, String param4, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.quadParams(param1, param2, param3, param4);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postQuad(
                RequestParams.headers(false, false), params);
        Logger.d("BBZRequest", "postData:" + params.toString());
        execute(call, resultCallback);
    }

    /**
     * phone takes the first slot of textParams beside the current user id, the same layout
     * submitByText uses.
     */
    public void loadByPhone(String phone, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.textParams(phone, UserManager.getInstance().getUserId());
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getByPhone(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * CommonApi.getSubscriptions with basic parameters and the first headers flag true.
     */
    public void loadSubscriptions(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getSubscriptions(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * urlParams(type) alone builds the map sent to BbzApi.getByUrl.
     */
    public void loadByUrl(String type, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.urlParams(type);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getByUrl(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * cityParams(families) builds the map; the listener reads the body as
     * GameTaskResultBean.Result.
     */
    public void loadByCity(String families, @NonNull ApiRequester.ResultCallback<GameTaskResultBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.cityParams(families);
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).getByCity(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * regionParams(indx) builds the map sent to BbzApi.getByRegion with the first headers flag
     * true.
     */
    public void loadByRegion(String indx, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.regionParams(indx);
        Call<QdResponse> callObj = NetworkClient.getInstance().create(BbzApi.class).getByRegion(
                RequestParams.headers(true, false), params);
        execute(callObj, resultCallback);
    }

    /**
     * BbzApi.getReports with basic parameters and the first headers flag true.
     */
    public void loadReports(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getReports(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * dualParams receives type1 and then type2; it is the same builder submitPair uses, sent to a
     * different endpoint.
     */
    public void submitDual(String type1, String type2, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.dualParams(type1, type2);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).submitDual(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getSummary with basic parameters and the first headers flag true.
     */
    public void loadSummary(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getSummary(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * userParams with the current user id, sent to BbzApi.getStats with both flags false.
     */
    public void loadStats(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getStats(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * defaultParams is used here instead of basicParams; RequestParams decides whatever
     * distinguishes the two.
     */
    public void loadPromotions(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.defaultParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getPromotions(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * trioParams receives the three strings by position; yiDunVerify reaches CommonApi.postTrio
     * through this method.
     */
    public void submitTrio(String nickname, String iBan, String capture3Resp, @NonNull ApiRequester.ResultCallback<YiDunVerifyBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.trioParams(nickname, iBan, capture3Resp);
        Call<QdResponse> call = NetworkClient.getInstance().create(CommonApi.class).postTrio(
                RequestParams.headers(true, false), params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getHot with basic parameters and both flags false.
     */
    public void loadHot(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getHot(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * quartetParams builds a four-value map that goes to BbzApi.postForm, the endpoint postForm
     * uses with its five values; the map is logged under BBZRequest first.
     */
    public void postQuadAlt(String param1, String param2, String param3, String param4, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.quartetParams(param1, param2, param3, param4);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postForm(
                RequestParams.headers(false, false), params);
        Logger.d("BBZRequest", "postData:" + params);
        execute(call, resultCallback);
    }

    /**
     * pagedParams receives type, the int indx and the current user id; loadStepHome and loadMePage
     * use the same builder but take uid from the caller instead.
     */
    public void loadPagedByType(String type, int indx, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.pagedParams(type, indx, UserManager.getInstance().getUserId());
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getPagedByType(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * pairParams(id, indx) is sent to CommonApi.getAssets; the listener reads
     * SignInResultBean.Result, the same type cgSignIn declares.
     */
    public void loadAssets(String id, String indx, @NonNull ApiRequester.ResultCallback<SignInResultBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.pairParams(id, indx);
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getAssets(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * userParams with the current user id, sent to BbzApi.getRewards with both headers flags
     * false.
     */
    public void loadRewards(@NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getRewards(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * CommonApi.getGoals with basic parameters; its declared AnswerSignInBean.Result matches
     * cgSignList's.
     */
    public void loadGoals(@NonNull ApiRequester.ResultCallback<AnswerSignInBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getGoals(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * scoreParams receives uid first and indx second; the Object type argument leaves the body
     * unconverted.
     */
    public void loadScores(String uid, String indx, @NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        Map<String, String> params = RequestParams.scoreParams(uid, indx);
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getScores(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * nameParams(assertCode) forms the map sent to BbzApi.getByName with both headers flags false.
     */
    public void loadByName(String assertCode, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.nameParams(assertCode);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getByName(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * keyValueParams builds the map, which is logged under BBZRequest and then posted through
     * BbzApi.postKeyValue.
     */
    public void loadKeyValue(String nickname, String iBan, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.keyValueParams(nickname, iBan);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postKeyValue(
                RequestParams.headers(false, false), params);
        Logger.d("BBZRequest", "postData:" + params.toString());
        execute(call, resultCallback);
    }

    /**
     * twoValueParams(id, indx) is sent to CommonApi.getByPair; this is a different builder from
     * the pairParams used by loadPair.
     */
    public void loadByTwo(String id, String indx, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.twoValueParams(id, indx);
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getByPair(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /**
     * tripleOf takes indx, id and type in that order, and the map goes to CommonApi.getTriple.
     */
    public void loadTriple(String indx, String id, String type, @NonNull ApiRequester.ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.tripleOf(indx, id, type);
        Call<QdResponse> obj = NetworkClient.getInstance().create(CommonApi.class).getTriple(
                RequestParams.headers(true, false), params);
        execute(obj, resultCallback);
    }

    /** The walk home page: user data, header tasks and the task list; page is 1 on a pull, 2 otherwise. */
    public void loadStepHome(String uid, int page, @NonNull ApiRequester.ResultCallback resultCallback) {
        // The type is fixed to "step" and uid comes from the caller, unlike loadPagedByType, which
        // reads the user id itself; page 1 or 2 is passed through as an int.
        Map<String, String> params = RequestParams.pagedParams("step", page, uid);
        execute(NetworkClient.getInstance().create(BbzApi.class).getStepHome(RequestParams.headers(true, false), params), resultCallback);
    }

    /** The "me" page: user data and its feature entries. */
    public void loadMePage(String uid, String type, int page, @NonNull ApiRequester.ResultCallback resultCallback) {
        // Uses the same builder as loadStepHome but lets the caller pick the type; creating the
        // call and executing it are chained in one statement.
        Map<String, String> params = RequestParams.pagedParams(type, page, uid);
        execute(NetworkClient.getInstance().create(BbzApi.class).getMePage(RequestParams.headers(true, false), params), resultCallback);
    }

    /** The floating reward bubble's round today. */
    public void loadDpReward(@NonNull ApiRequester.ResultCallback<DpRewardData> resultCallback) {
        // Basic parameters only; the reply is typed DpRewardData, the same type payDpReward
        // declares.
        execute(NetworkClient.getInstance().create(BbzApi.class).getDpReward(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Pays the bubble's full round; the reply is the round paid, with its reward record's id. */
    public void payDpReward(@NonNull ApiRequester.ResultCallback<DpRewardData> resultCallback) {
        // Posts the basic parameters only to BbzApi.postDpReward; the reply type matches the one
        // loadDpReward reads.
        execute(NetworkClient.getInstance().create(BbzApi.class).postDpReward(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Records a walk event of one kind (task, ad, step, red_envelope) with its fields. */
    public void postStepRecord(String kind, Map<String, String> fields, @NonNull ApiRequester.ResultCallback resultCallback) {
        // Starts from the basic parameters, so the event carries them as well as the caller's
        // fields.
        Map<String, String> params = RequestParams.basicParams();
        // The caller's fields are copied over the basic parameters, so a field named like a basic
        // key replaces it.
        params.putAll(fields);
        // kind is put last, so it wins over any kind key inside fields; for example, fields
        // {kind=x, n=3} with kind "ad" sends kind=ad and n=3.
        params.put("kind", kind);
        execute(NetworkClient.getInstance().create(BbzApi.class).postStepRecord(RequestParams.headers(true, false), params), resultCallback);
    }

    /** The home page's target withdrawal: the configured RTA money, paid once to the user's Alipay. */
    public void targetWithdraw(@NonNull ApiRequester.ResultCallback<WithdrawResult> resultCallback) {
        // Sends basic parameters to BbzApi.postRtaWithdraw; the method takes no amount argument,
        // and the reply is typed WithdrawResult like submitForm's.
        execute(NetworkClient.getInstance().create(BbzApi.class).postRtaWithdraw(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    // ---- red-envelope rain ----

    public void fetchRedInfo(@NonNull ApiRequester.ResultCallback<RedInfoBean> resultCallback) {
        // BbzApi.getRedInfo with basic parameters and both headers flags false, as for every
        // request in this group up to redFallCoinUpdate; doubleReward passes true.
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getRedInfo(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.getRedFirstEnter with basic parameters; the listener reads the body as
     * FirstEnterInfoBean.
     */
    public void fetchRedFirstEnter(@NonNull ApiRequester.ResultCallback<FirstEnterInfoBean> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getRedFirstEnter(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * redWithdrawInfo forwards here, so both names share this one request.
     */
    public void fetchRedWithdrawInfo(@NonNull ApiRequester.ResultCallback<RedWithdrawInfoBean> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getRedWithdrawInfo(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /** The same request as fetchRedWithdrawInfo, under the name the falling page uses. */
    public void redWithdrawInfo(@NonNull ApiRequester.ResultCallback<RedWithdrawInfoBean> resultCallback) {
        fetchRedWithdrawInfo(resultCallback);
    }

    /**
     * idParams(taskId) builds the map; taskReward and redAdCountUpdate send the same map to their
     * own endpoints, so a task id is reported the same way in all three.
     */
    public void taskStart(String taskId, @NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        Map<String, String> params = RequestParams.idParams(taskId);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postRedTaskStart(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * Same idParams map as taskStart, sent to BbzApi.postRedTaskReward.
     */
    public void taskReward(String taskId, @NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        Map<String, String> params = RequestParams.idParams(taskId);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postRedTaskReward(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * Same idParams map again, sent to BbzApi.postRedAdCount.
     */
    public void redAdCountUpdate(String taskId, @NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        Map<String, String> params = RequestParams.idParams(taskId);
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postRedAdCount(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * Posts the basic parameters only to BbzApi.postRedSwitchGroup; the Object type argument
     * leaves the reply unconverted.
     */
    public void reportSwitchEnvelopeGroup(@NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postRedSwitchGroup(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * redFallInfo and redFallConsume share RedFallInfoBean as their reply type, so a consume reply
     * is read the same way as the info reply.
     */
    public void redFallInfo(@NonNull ApiRequester.ResultCallback<RedFallInfoBean> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).getRedFallInfo(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * POST counterpart of redFallInfo, with the same basic parameters.
     */
    public void redFallConsume(@NonNull ApiRequester.ResultCallback<RedFallInfoBean> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postRedFallConsume(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * BbzApi.postDailyTask with basic parameters; the reply type matches cgDailyTask's.
     */
    public void finishDailyTask(@NonNull ApiRequester.ResultCallback<DailyTaskResultBean.Result> resultCallback) {
        Map<String, String> params = RequestParams.basicParams();
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postDailyTask(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /**
     * pairParams gets payType and an empty second value, which is passed as is.
     */
    public void redEnvelopRainSign(String payType, @NonNull ApiRequester.ResultCallback<RedSignInfoBean> resultCallback) {
        Map<String, String> params = RequestParams.pairParams(payType, "");
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postRedSign(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /** Reports the coins caught in one rain; tixian is sent along as the second value. */
    public void redFallCoinUpdate(String totalCoin, int tixian, @NonNull ApiRequester.ResultCallback<RedUpdateInfoBean> resultCallback) {
        // tixian is turned into text with String.valueOf, so 1 becomes "1", and it sits in the
        // second slot of dualParams after totalCoin.
        Map<String, String> params = RequestParams.dualParams(totalCoin, String.valueOf(tixian));
        Call<QdResponse> call = NetworkClient.getInstance().create(BbzApi.class).postRedFallCoin(
                RequestParams.headers(false, false), params);
        execute(call, resultCallback);
    }

    /** Pays the gold of an earlier reward (did, its record id) once more, after a reward video for the task. */
    public void doubleReward(String token, String did, String taskId, @NonNull ApiRequester.ResultCallback resultCallback) {
        // Starts from tokenParams(token), then adds did and task_id; these two puts replace any
        // same-named key that tokenParams may have set.
        Map<String, String> params = RequestParams.tokenParams(token);
        params.put("did", did);
        params.put("task_id", taskId);
        // The first headers flag is true here, unlike the other requests in this red-envelope
        // group.
        execute(NetworkClient.getInstance().create(BbzApi.class).postDoubleReward(RequestParams.headers(true, false), params), resultCallback);
    }

    // ---- the walk's red-envelope rain ----

    /** The rain home: the day's chances left and the rain task (its counts as hbyrwtx). */
    public void walkRainHome(@NonNull ApiRequester.ResultCallback resultCallback) {
        // Sends basic parameters to BbzApi.getWalkRainHome with the first headers flag true, as
        // every walk-rain request below also does.
        execute(NetworkClient.getInstance().create(BbzApi.class).getWalkRainHome(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Starts a round: uses one of the day's chances (refused with none left). */
    public void walkRainStart(@NonNull ApiRequester.ResultCallback resultCallback) {
        // No parameter selects the round; the request carries basic parameters only.
        execute(NetworkClient.getInstance().create(BbzApi.class).postWalkRainStart(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** The started round (a round is started here when none is). */
    public void walkRainFallInfo(@NonNull ApiRequester.ResultCallback<OldRedFallInfoBean> resultCallback) {
        // The reply is typed OldRedFallInfoBean, unlike redFallInfo's RedFallInfoBean.
        execute(NetworkClient.getInstance().create(BbzApi.class).getWalkRainFallInfo(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Pays the round for the packets caught, once, after its reward video. */
    public void walkRainReward(int clicks, String adType, @NonNull ApiRequester.ResultCallback<RedFallPackageBean> resultCallback) {
        // The basic parameters are extended with clicks and ad_type.
        Map<String, String> params = RequestParams.basicParams();
        // clicks is converted with String.valueOf, so 12 is sent as "12"; no range check is made.
        params.put("clicks", String.valueOf(clicks));
        params.put("ad_type", adType);
        execute(NetworkClient.getInstance().create(BbzApi.class).postWalkRainReward(RequestParams.headers(true, false), params), resultCallback);
    }

    // ---- the idiom challenge (QY) ----

    private CommonApi challenge() {
        // Asks NetworkClient for a CommonApi service on every use; each challenge and idiom method
        // below builds its call through this method.
        return NetworkClient.getInstance().create(CommonApi.class);
    }

    /** The current question of the challenge, with the lives and the challenge's state. */
    public void cgQuestion(@NonNull ApiRequester.ResultCallback<QuestionIdiomBean> resultCallback) {
        // Basic parameters only; the first headers flag is true, as in every method that uses
        // challenge().
        execute(challenge().getQuestion(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Answers question id (number num): close "0" solved on the board, "1" skipped after a video. */
    public void cgSubmitAnswer(String id, String num, String close, @NonNull ApiRequester.ResultCallback<AnswerResultBean> resultCallback) {
        // id, num and close are put over the basic parameters; close values such as "0" and "1"
        // follow the contract above and are not checked here.
        Map<String, String> params = RequestParams.basicParams();
        params.put("id", id);
        params.put("num", num);
        params.put("close", close);
        execute(challenge().submitAnswer(RequestParams.headers(true, false), params), resultCallback);
    }

    /** Uses one quick pass on the current question. */
    public void cgFastPass(@NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        // Basic parameters only; the Object type argument leaves the reply unconverted.
        execute(challenge().postFastPass(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Opens the lucky red packet of the levels up to question num. */
    public void cgRedPackage(String num, @NonNull ApiRequester.ResultCallback<RedPackageBean> resultCallback) {
        // num is put over the basic parameters for CommonApi.postRedPackage.
        Map<String, String> params = RequestParams.basicParams();
        params.put("num", num);
        execute(challenge().postRedPackage(RequestParams.headers(true, false), params), resultCallback);
    }

    /** What to hold out to a user who leaves the challenge. */
    public void cgAnswerBack(@NonNull ApiRequester.ResultCallback<AnswerBackBean> resultCallback) {
        // Basic parameters only; the listener reads the body as AnswerBackBean.
        execute(challenge().getAnswerBack(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** The challenge's seven sign-in days (their energy in video_money). */
    public void cgSignList(@NonNull ApiRequester.ResultCallback<AnswerSignInBean.Result> resultCallback) {
        // Basic parameters only; the reply type is the same one loadGoals declares.
        execute(challenge().getCgSignList(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Signs day days of the challenge's sign-in; the energy comes back as gold. */
    public void cgSignIn(String type, String days, @NonNull ApiRequester.ResultCallback<SignInResultBean.Result> resultCallback) {
        // pairParams(type, days) replaces basicParams here, unlike every other request built
        // through challenge().
        execute(challenge().postCgSignIn(RequestParams.headers(true, false), RequestParams.pairParams(type, days)), resultCallback);
    }

    /** The challenge's withdrawal task of a day (yyyy-MM-dd; today when empty). */
    public void cgDailyTask(String date, @NonNull ApiRequester.ResultCallback<DailyTaskResultBean.Result> resultCallback) {
        // The date string is put unchanged, even when empty; no formatting or validation happens
        // here.
        Map<String, String> params = RequestParams.basicParams();
        params.put("date", date);
        execute(challenge().getCgDailyTask(RequestParams.headers(true, false), params), resultCallback);
    }

    /** The challenge's lottery wheel: its prizes, draws left and cooling. */
    public void cgLottery(@NonNull ApiRequester.ResultCallback<CgLotteryBean> resultCallback) {
        // Basic parameters only; cgLotteryDraw shares the CgLotteryBean reply type.
        execute(challenge().getCgLottery(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Draws the wheel once; the prize is paid at once. */
    public void cgLotteryDraw(@NonNull ApiRequester.ResultCallback<CgLotteryBean> resultCallback) {
        // POST counterpart of cgLottery; the same CgLotteryBean type carries the draw's outcome.
        execute(challenge().postCgLotteryDraw(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    // ---- the legacy idiom page ----

    /** The user's current question with the lives, the red packets left and the progress bars. */
    public void idiomQuestion(@NonNull ApiRequester.ResultCallback<QuestionIdiomBean> resultCallback) {
        // CommonApi.getIdiomQuestion through challenge(); the QuestionIdiomBean reply type is
        // shared with cgQuestion.
        execute(challenge().getIdiomQuestion(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Answers question num (code "0": solved on the board). */
    public void idiomSubmitAnswer(String num, String code, @NonNull ApiRequester.ResultCallback<AnswerResultBean> resultCallback) {
        // num and code are put over the basic parameters; the key here is code, where
        // cgSubmitAnswer sends id, num and close.
        Map<String, String> params = RequestParams.basicParams();
        params.put("num", num);
        params.put("code", code);
        execute(challenge().postIdiomAnswer(RequestParams.headers(true, false), params), resultCallback);
    }

    /** The page's user data: lives, red packets left, withdrawable money. */
    public void idiomPage(@NonNull ApiRequester.ResultCallback<AnswerPageBean> resultCallback) {
        // Basic parameters only; the listener reads the body as AnswerPageBean.
        execute(challenge().getIdiomPage(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Opens the lucky red packet of the levels reached (level). */
    public void idiomRedPackage(String level, @NonNull ApiRequester.ResultCallback<RedPackageBean> resultCallback) {
        // level is put over the basic parameters for CommonApi.postIdiomRed.
        Map<String, String> params = RequestParams.basicParams();
        params.put("level", level);
        execute(challenge().postIdiomRed(RequestParams.headers(true, false), params), resultCallback);
    }

    /** The result layer's red packets (status 1 can be opened). */
    public void idiomRedList(@NonNull ApiRequester.ResultCallback<Object> resultCallback) {
        // The Object type argument means the packet list arrives unconverted.
        execute(challenge().getIdiomRedList(RequestParams.headers(true, false), RequestParams.basicParams()), resultCallback);
    }

    /** Opens the result layer's red packet index. */
    public void idiomOpenRed(String index, @NonNull ApiRequester.ResultCallback<RedPackageBean> resultCallback) {
        // index is sent as the caller's string; the RedPackageBean reply type is shared with
        // idiomRedPackage and cgRedPackage.
        Map<String, String> params = RequestParams.basicParams();
        params.put("index", index);
        execute(challenge().postIdiomOpenRed(RequestParams.headers(true, false), params), resultCallback);
    }

    /** The nine-grid cash lottery's page: cells, winners and today's draws. */
    public void loadNineLottery(String type, String value, @NonNull ApiRequester.ResultCallback<NineLotteryBean> resultCallback) {
        // Built through bbz() with both headers flags false, as are the nine-grid and Alipay
        // lottery requests below; pairParams(type, value) forms the map.
        execute(bbz().getNineLottery(RequestParams.headers(false, false), RequestParams.pairParams(type, value)), resultCallback);
    }

    /** Draws the nine grid once; the backend picks the cell and pays its prize. */
    public void drawNineLottery(@NonNull ApiRequester.ResultCallback<NineLotteryResult> resultCallback) {
        // Basic parameters only; no cell is chosen on the client side.
        execute(bbz().postNineDraw(RequestParams.headers(false, false), RequestParams.basicParams()), resultCallback);
    }

    /** A watched video of the nine lottery: "draws" adds draws, "gift" opens the gift just won. */
    public void nineLotteryVideo(String kind, @NonNull ApiRequester.ResultCallback<NineLotteryResult> resultCallback) {
        // kind fills the first slot of pairParams with an empty second value; the values "draws"
        // and "gift" pass through unchecked.
        execute(bbz().postNineVideo(RequestParams.headers(false, false), RequestParams.pairParams(kind, "")), resultCallback);
    }

    /** The Alipay lottery's page. */
    public void loadZfbLottery(String type, String value, @NonNull ApiRequester.ResultCallback<ZfbNineLotteryBean> resultCallback) {
        // Same shape as loadNineLottery, with the reply read as ZfbNineLotteryBean.
        execute(bbz().getZfbLottery(RequestParams.headers(false, false), RequestParams.pairParams(type, value)), resultCallback);
    }

    /** The order of the Alipay lottery's paid draw (the open one while it is not drawn). */
    public void payZfbLottery(@NonNull ApiRequester.ResultCallback<ZfbPayBean> resultCallback) {
        // Basic parameters only; the reply is a ZfbPayBean, which by the contract above is the
        // order to pay before drawZfbLottery.
        execute(bbz().postZfbPay(RequestParams.headers(false, false), RequestParams.basicParams()), resultCallback);
    }

    /** Draws the Alipay lottery once its order is paid. */
    public void drawZfbLottery(@NonNull ApiRequester.ResultCallback<ZfbLotteryResult> resultCallback) {
        // Basic parameters only; nothing here checks that the order from payZfbLottery was paid.
        execute(bbz().postZfbDraw(RequestParams.headers(false, false), RequestParams.basicParams()), resultCallback);
    }

    /**
     * Asks NetworkClient for a BbzApi service on every use, just as challenge() does for
     * CommonApi.
     */
    private BbzApi bbz() {
        return NetworkClient.getInstance().create(BbzApi.class);
    }
}
