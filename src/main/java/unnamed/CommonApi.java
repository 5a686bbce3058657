/*
 * Declares the backend's endpoints for Retrofit, which builds the implementation from these
 * annotations and resolves each relative path against its base URL. Every method takes the
 * caller's header map and parameter map and returns a Call<QdResponse> that sends nothing until it
 * is executed or enqueued. Each Call runs only once, so a retry needs clone(). Retrofit rejects a
 * null map, key or value, URL-encodes the values, and needs a converter factory that can produce
 * QdResponse.
 */
package unnamed;

import com.zzxy.httplibrary.QdResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** The backend's common and answer-game requests (paths under api/); GET sends the parameters as the query, POST as a form. */
public interface CommonApi {
    /**
     * Parameters become query pairs in the map's iteration order, e.g. {page=2, size=10} gives
     * api/answer/qy_result?page=2&size=10.
     */
    @GET("api/answer/qy_result")
    Call<QdResponse> getBanners(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/user/notices")
    Call<QdResponse> getNotices(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/answer/signup")
    Call<QdResponse> getRecommendations(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/answer/rolling")
    Call<QdResponse> getTopics(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * This is a GET, so this SMS request's parameters travel in the URL rather than in a body.
     */
    @GET("api/sms/send")
    Call<QdResponse> getByKeyword(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Values are URL-encoded, so a space in a value is sent as %20, not raw.
     */
    @GET("api/user/profile")
    Call<QdResponse> getProfile(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/user/search")
    Call<QdResponse> searchResults(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/answer/game_tasks")
    Call<QdResponse> getDetail(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/alipay/auth_info")
    Call<QdResponse> getFavorites(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/answer/rank")
    Call<QdResponse> getByCode(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * This is a GET on a captcha path; the verification itself goes through postTrio's form POST.
     */
    @GET("api/captcha/fail")
    Call<QdResponse> getBalance(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/user/pair")
    Call<QdResponse> getPair(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/answer/take_lives")
    Call<QdResponse> getLevels(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/user/name_tag")
    Call<QdResponse> getByNameAndTag(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/answer/home")
    Call<QdResponse> getInvites(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/user/bind_phone")
    Call<QdResponse> getRecord(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/answer/task_reward")
    Call<QdResponse> getByCity(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/user/by_token")
    Call<QdResponse> getByToken(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/user/subscriptions")
    Call<QdResponse> getSubscriptions(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/user/by_pair")
    Call<QdResponse> getByPair(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/user/triple")
    Call<QdResponse> getTriple(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/captcha/verify")
    Call<QdResponse> postTrio(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @GET("api/answer/wallet")
    Call<QdResponse> getWallet(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * A form POST like postTrio; its fields stay out of the URL, unlike getScores, which reaches
     * api/answer/withdraw by GET.
     */
    @FormUrlEncoded
    @POST("api/answer/level_withdraw")
    Call<QdResponse> postLevelWithdraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @GET("api/wechat/userinfo")
    Call<QdResponse> getWechatUserInfo(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Form POST to the WeChat auth path; getWechatUserInfo reads the matching userinfo path by
     * GET.
     */
    @FormUrlEncoded
    @POST("api/wechat/auth")
    Call<QdResponse> submitSeven(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/triplet")
    Call<QdResponse> submitTriplet(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Signs in by GET, so its parameters go in the query, unlike postCgSignIn's form body.
     */
    @GET("api/answer/sign_in")
    Call<QdResponse> getAssets(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/answer/sign_list")
    Call<QdResponse> getGoals(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/answer/withdraw")
    Call<QdResponse> getScores(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Binding posts a form body, while getFavorites fetches api/alipay/auth_info by GET; Retrofit
     * encodes the values of both maps.
     */
    @FormUrlEncoded
    @POST("api/alipay/bind")
    Call<QdResponse> bindAlipay(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // the idiom challenge (QY): question, answer, quick pass, red packet, leaving, sign-in, the day's task, lottery
    @GET("api/answer/question")
    Call<QdResponse> getQuestion(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/answer/submit")
    Call<QdResponse> submitAnswer(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/answer/fast_pass")
    Call<QdResponse> postFastPass(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/answer/red_package")
    Call<QdResponse> postRedPackage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @GET("api/answer/back")
    Call<QdResponse> getAnswerBack(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * GET on cg_sign_list; postCgSignIn below is the matching form POST on cg_sign_in.
     */
    @GET("api/answer/cg_sign_list")
    Call<QdResponse> getCgSignList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/answer/cg_sign_in")
    Call<QdResponse> postCgSignIn(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @GET("api/answer/daily_task")
    Call<QdResponse> getCgDailyTask(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * GET on the lottery path; postCgLotteryDraw below posts the draw as a form.
     */
    @GET("api/answer/lottery")
    Call<QdResponse> getCgLottery(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/answer/lottery_draw")
    Call<QdResponse> postCgLotteryDraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // the legacy idiom page: question, answer, the user's page data, the lucky red packet, the result layer's red packets
    @GET("api/answer/idiom_question")
    Call<QdResponse> getIdiomQuestion(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Form POST for an idiom answer; the sibling reads (idiom_question, idiom_page,
     * idiom_red_list) are GETs with query maps.
     */
    @FormUrlEncoded
    @POST("api/answer/idiom_submit")
    Call<QdResponse> postIdiomAnswer(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @GET("api/answer/idiom_page")
    Call<QdResponse> getIdiomPage(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Both idiom red packet writes, idiom_red and idiom_open_red, are form POSTs; the list between
     * them is a GET.
     */
    @FormUrlEncoded
    @POST("api/answer/idiom_red")
    Call<QdResponse> postIdiomRed(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @GET("api/answer/idiom_red_list")
    Call<QdResponse> getIdiomRedList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/answer/idiom_open_red")
    Call<QdResponse> postIdiomOpenRed(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
