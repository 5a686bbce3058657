/*
 * Declares the backend endpoints for Retrofit, which generates an implementation that turns each
 * method into one HTTP request. Every method takes a header map and a parameter map, shaped like
 * the maps RequestParams builds, and returns an unstarted Call whose body the Retrofit instance's
 * converter turns into QdResponse. Nothing is sent until the caller runs execute or enqueue, and a
 * Call runs only once, so sending it again needs clone. The relative paths resolve against the
 * Retrofit base URL, so that URL must end in a slash.
 */
package com.garrilix.common.network;

import com.zzxy.httplibrary.QdResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** The backend's walk-app requests (paths under api/bbz/); GET sends the parameters as the query, POST as a form. */
public interface BbzApi {
    /**
     * Retrofit sends each header-map entry as a header and each query-map entry as an encoded
     * query pair. It throws on a null key or value in either map, so the empty strings that
     * RequestParams puts in place of null values let those maps through.
     */
    @GET("api/bbz/account")
    Call<QdResponse> getAccount(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Query pairs appear in the map's iteration order, which for a HashMap is not fixed.
     */
    @GET("api/bbz/addresses")
    Call<QdResponse> getAddresses(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * by_name, by_phone, by_region and by_url share one shape and differ only in path; the
     * parameter map alone carries the lookup value, such as the name from nameParams or the url
     * from urlParams.
     */
    @GET("api/bbz/by_name")
    Call<QdResponse> getByName(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/by_phone")
    Call<QdResponse> getByPhone(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/by_region")
    Call<QdResponse> getByRegion(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/by_url")
    Call<QdResponse> getByUrl(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Like the other reads, this is a GET with a query string, so a Cache-Control header from
     * RequestParams.headers is the way to ask for a fresh answer.
     */
    @GET("api/bbz/charge_skill")
    Call<QdResponse> getChargeSkill(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/sound_taps")
    Call<QdResponse> getSoundTaps(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/sound_list")
    Call<QdResponse> getSoundList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/video_list")
    Call<QdResponse> getVideoList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/wallpapers")
    Call<QdResponse> getWallpapers(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/categories")
    Call<QdResponse> getCategories(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Reads check-in state; the sign-in itself goes out as a form through postSignIn on the
     * separate sign_in path.
     */
    @GET("api/bbz/checkin")
    Call<QdResponse> getCheckin(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/coupons")
    Call<QdResponse> getCoupons(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/extras")
    Call<QdResponse> getExtras(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/feeds")
    Call<QdResponse> getFeeds(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * The path picks the endpoint, not the method name: this reads api/bbz/lottery, and the
     * lottery's writes go through postFormAlt (lottery_withdraw) and submitDual (lottery_draw).
     */
    @GET("api/bbz/lottery")
    Call<QdResponse> getGifts(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Reads withdraw_history; withdrawals are sent through submitForm (withdraw), postForm
     * (task_withdraw) and postRtaWithdraw (rta_withdraw).
     */
    @GET("api/bbz/withdraw_history")
    Call<QdResponse> getHistory(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/hot")
    Call<QdResponse> getHot(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/linked")
    Call<QdResponse> getLinkedItems(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/lives")
    Call<QdResponse> getLive(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/messages")
    Call<QdResponse> getMessages(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/missions")
    Call<QdResponse> getMissions(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * getPage and getPagedByType hit different paths; pageParams with type "t" and page 2 sends
     * type=t&page=2, and pagedParams adds user_id.
     */
    @GET("api/bbz/page")
    Call<QdResponse> getPage(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/paged")
    Call<QdResponse> getPagedByType(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/promotions")
    Call<QdResponse> getPromotions(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/rankings")
    Call<QdResponse> getRankings(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/reports")
    Call<QdResponse> getReports(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/rewards")
    Call<QdResponse> getRewards(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Shares the settings path with postKeyValue; Retrofit keeps them apart by HTTP method, GET
     * here with the parameters in the URL.
     */
    @GET("api/bbz/settings")
    Call<QdResponse> getSettings(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/shop")
    Call<QdResponse> getShop(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/stats")
    Call<QdResponse> getStats(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/summary")
    Call<QdResponse> getSummary(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/tasks")
    Call<QdResponse> getTasks(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/tickets")
    Call<QdResponse> getTickets(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/orders")
    Call<QdResponse> getUserOrders(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/vouchers")
    Call<QdResponse> getVouchers(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/wallet")
    Call<QdResponse> getWallet(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/post_feeds")
    Call<QdResponse> postFeeds(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The path makes this the task withdrawal, whatever the method name suggests.
     */
    @FormUrlEncoded
    @POST("api/bbz/task_withdraw")
    Call<QdResponse> postForm(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/lottery_withdraw")
    Call<QdResponse> postFormAlt(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Writes to the same settings path that getSettings reads; keyValueParams builds the key and
     * value fields that this form fits.
     */
    @FormUrlEncoded
    @POST("api/bbz/settings")
    Call<QdResponse> postKeyValue(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * quadParams and quartetParams build the same fields p1 to p4, and batchParams and
     * quintetParams the same p1 to p5; every POST here takes any map, so the caller decides which
     * one goes to postQuad, submitBatch or submitQuintet.
     */
    @FormUrlEncoded
    @POST("api/bbz/quad")
    Call<QdResponse> postQuad(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/sign_in")
    Call<QdResponse> postSignIn(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/task_reward")
    Call<QdResponse> postTaskReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/batch")
    Call<QdResponse> submitBatch(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Posts an invite code; codeParams builds the single code field.
     */
    @FormUrlEncoded
    @POST("api/bbz/invite_code")
    Call<QdResponse> submitCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Posts to lottery_draw, next to the GET on lottery and the lottery_withdraw form.
     */
    @FormUrlEncoded
    @POST("api/bbz/lottery_draw")
    Call<QdResponse> submitDual(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * quintParams builds withdraw_id, money, prepay, type and tx_type, the fields that fit this
     * withdraw path.
     */
    @FormUrlEncoded
    @POST("api/bbz/withdraw")
    Call<QdResponse> submitForm(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/pair")
    Call<QdResponse> submitPair(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/quintet")
    Call<QdResponse> submitQuintet(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Posts to feedback; textParams builds the text and user_id fields.
     */
    @FormUrlEncoded
    @POST("api/bbz/feedback")
    Call<QdResponse> submitText(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The path is phone_verify, whatever the method name suggests.
     */
    @FormUrlEncoded
    @POST("api/bbz/phone_verify")
    Call<QdResponse> submitTriple(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/double_reward")
    Call<QdResponse> postDoubleReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Reads dp_reward with GET; postDpReward posts to the separate dp_reward_pay path.
     */
    @GET("api/bbz/dp_reward")
    Call<QdResponse> getDpReward(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/dp_reward_pay")
    Call<QdResponse> postDpReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * getStepHome and getMePage are plain reads; step counts are written through postStepRecord.
     */
    @GET("api/bbz/step_home")
    Call<QdResponse> getStepHome(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/me_page")
    Call<QdResponse> getMePage(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/step_record")
    Call<QdResponse> postStepRecord(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/rta_withdraw")
    Call<QdResponse> postRtaWithdraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // red-envelope rain (paths under api/bbz/red/)
    @GET("api/bbz/red/info")
    Call<QdResponse> getRedInfo(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Part of the red-rain reads under api/bbz/red/, next to info and withdraw_info.
     */
    @GET("api/bbz/red/first_enter")
    Call<QdResponse> getRedFirstEnter(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @GET("api/bbz/red/withdraw_info")
    Call<QdResponse> getRedWithdrawInfo(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * task_start and task_reward are separate paths, so starting a red-rain task and claiming its
     * reward are two requests.
     */
    @FormUrlEncoded
    @POST("api/bbz/red/task_start")
    Call<QdResponse> postRedTaskStart(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/red/task_reward")
    Call<QdResponse> postRedTaskReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Posts to red/ad_count as a form, like the other red-rain writes.
     */
    @FormUrlEncoded
    @POST("api/bbz/red/ad_count")
    Call<QdResponse> postRedAdCount(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/red/switch_group")
    Call<QdResponse> postRedSwitchGroup(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * fall_info is read with GET; fall_consume and fall_coin are its two form posts.
     */
    @GET("api/bbz/red/fall_info")
    Call<QdResponse> getRedFallInfo(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/red/fall_consume")
    Call<QdResponse> postRedFallConsume(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/red/daily_task")
    Call<QdResponse> postDailyTask(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/red/sign")
    Call<QdResponse> postRedSign(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/red/fall_coin")
    Call<QdResponse> postRedFallCoin(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // the walk's red-envelope rain
    @GET("api/bbz/red/walk_home")
    Call<QdResponse> getWalkRainHome(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * walk_start and walk_reward bracket the walk rain; walk_fall_info reads its state in between.
     */
    @FormUrlEncoded
    @POST("api/bbz/red/walk_start")
    Call<QdResponse> postWalkRainStart(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @GET("api/bbz/red/walk_fall_info")
    Call<QdResponse> getWalkRainFallInfo(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/red/walk_reward")
    Call<QdResponse> postWalkRainReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // the nine-grid cash lottery and the Alipay pay-to-draw lottery
    @GET("api/bbz/nine/info")
    Call<QdResponse> getNineLottery(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * The nine-grid lottery posts draws to nine/draw and reward-video results to nine/video;
     * nine/info is its GET.
     */
    @FormUrlEncoded
    @POST("api/bbz/nine/draw")
    Call<QdResponse> postNineDraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/nine/video")
    Call<QdResponse> postNineVideo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The Alipay lottery reads zfb_lottery/info; zfb_lottery/pay and zfb_lottery/draw are separate
     * form posts.
     */
    @GET("api/bbz/zfb_lottery/info")
    Call<QdResponse> getZfbLottery(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/zfb_lottery/pay")
    Call<QdResponse> postZfbPay(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bbz/zfb_lottery/draw")
    Call<QdResponse> postZfbDraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
