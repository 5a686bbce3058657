/*
 * Rate-limits actions with wall-clock gates: most can* methods compare System.currentTimeMillis()
 * against a static timestamp of their own and pass only when more than a fixed window has elapsed,
 * storing the new time when they pass. The state is process-wide and shared by every caller, so
 * two call sites that use the same gate consume one window. canClick(key, diff) adds a key check,
 * canRefreshHomeNet restarts its window on every call, and the isTt*Valid methods turn the test
 * around, reporting whether the previous call fell within 30 minutes. The short wrappers share
 * fields with the methods they delegate to.
 */
package com.garrilix.common.utils;

import android.text.TextUtils;
import android.util.Log;

import unnamed.Logger;

public class ClickThrottle {

    /**
     * Each field stores the millisecond time its gate last passed, or last ran for the debounce
     * and cache checks; starting at 0 makes the first call of every throttle gate pass, since
     * currentTimeMillis far exceeds any window.
     */
    private static long lastClickTime = 0 ;
    private static long requestTabConfigTime = 0 ;
    private static long refreshHomeNetSlowTime = 0 ;
    private static long refreshHomeNetLastTime = 0 ;
    private static long chargeRewardAdTime = 0 ;
    private static long refreshHomeMeTime = 0 ;
    private static long reloadVideoTime = 0 ;
    private static long fullScreenPresenterCacheTime = 0 ;
    private static long fullScreenVideoCacheTime = 0 ;
    private static long rewardVideoCacheTime = 0 ;
    private static long openDialogClickTime = 0 ;
    private static long showDialogTime = 0 ;
    private static long openDialogClickTime2 = 0 ;
    private static long txClickTime = 0 ;
    private static long fastClickTime = 0 ;
    private static long slowClickTime = 0 ;
    private static long showH5AdDialogTime = 0 ;
    private static long showNewUserDialogTime = 0 ;
    private static long dispatchClickTime = 0 ;
    private static long dobberClick1Time = 0 ;
    private static long dobberClick5Time = 0 ;
    private static long bestAdVideoTime = 0 ;

    /**
     * Backs canClickThrottledB and, through it, canClick().
     */
    private static long throttleClickTime = 0 ;
    private static long onceClickTime = 0 ;

    private static long rewardVideo2Time = 0 ;
    private static long rewardVideo3Time = 0 ;
    private static long rewardVideoActivationTime = 0 ;
    private static long fullVideoActivationTime = 0 ;
    private static long showRedPackDialogTime = 0 ;
    private static long showRedPackDialogTime1 = 0 ;
    private static long showDialog1Time = 0 ;
    private static long showDialog2Time = 0 ;
    private static long showDialog3Time = 0 ;
    private static long showDialog4Time = 0 ;
    private static long showDialog5Time = 0 ;
    private static long showShareDialogTime = 0 ;
    private static long shoSignRewardDialogTime = 0 ;
    private static long autoLotteryTime = 0 ;

    /**
     * Holds the key of the last canClick call that passed. It is compared with
     * TextUtils.equals, so null keys are allowed.
     */
    private static String lastClickKey = "" ;

    /**
     * Passes at most once per second: with the last pass at 10000 ms, a call at 10800 gives 800,
     * which is not above 1000, so it is refused and the field is left alone; a call at 11001
     * passes and stores 11001.
     */
    public static boolean canClickSlow(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableClick  currentTime - showDialogTime   ==  "
                + (currentTime - slowClickTime) );
        // The test is strict, so a call exactly 1000 ms after the last pass is still refused.
        if( (currentTime - slowClickTime) > 1000 ){
            slowClickTime = currentTime;
            return true;
        }else {
            // A refused call leaves the timestamp alone, so the window is measured from the last
            // pass and not from the last attempt.
            return false;
        }
    }

    /**
     * 1 s gate on showRedPackDialogTime, which canShowRedPack also consumes by delegating here.
     */
    public static boolean canShowRedPackDialog(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableShowRedPackDialog  currentTime - ShowRedPackDialogTime=="
                + (currentTime - showRedPackDialogTime) );
        if( (currentTime - showRedPackDialogTime) > 1000 ){
            showRedPackDialogTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 1 s gate on a field separate from canShowRedPackDialog, so both can pass in the same second;
     * canShowRandomRedPack shares this field.
     */
    public static boolean canShowRedPackDialog1(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableShowRedPackDialog1  currentTime - ShowRedPackDialogTime1=="
                + (currentTime - showRedPackDialogTime1) );
        if( (currentTime - showRedPackDialogTime1) > 1000 ){
            showRedPackDialogTime1 = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 10 s gate: after a pass at time T, every call up to and including T+10000 is refused.
     */
    public static boolean canRequestTabConfig(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableClick  currentTime - requestTabConfigTime   ==  "
                + (currentTime - requestTabConfigTime) );
        if( (currentTime - requestTabConfigTime) > 10000 ){
            requestTabConfigTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 1 s gate logged through Log.e rather than Logger; canShowRules delegates here and shares its
     * field.
     */
    public static boolean canShowDialog1(){
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil","enableShowDialog1  currentTime - showDialogTime1   nn ==" + (currentTime - showDialog1Time) );
        if( (currentTime - showDialog1Time) > 1000 ){
            showDialog1Time = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * Shares its field with canShowAddLife, so a pass through either one blocks the other for a
     * second.
     */
    public static boolean canShowDialog2(){
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil","enableShowDialog2  currentTime - showDialogTime2   nn ==" + (currentTime - showDialog2Time) );
        if( (currentTime - showDialog2Time) > 1000 ){
            showDialog2Time = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * Same 1 s pattern; canShowGuide delegates here and consumes the same window.
     */
    public static boolean canShowDialog3(){
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil","enableShowDialog3  currentTime - showDialogTime3   nn ==" + (currentTime - showDialog3Time) );
        if( (currentTime - showDialog3Time) > 1000 ){
            showDialog3Time = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * Same 1 s pattern; canShowTxTask delegates here.
     */
    public static boolean canShowDialog4(){
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil","enableShowDialog4  currentTime - showDialogTime4   nn ==" + (currentTime - showDialog4Time) );
        if( (currentTime - showDialog4Time) > 1000 ){
            showDialog4Time = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 1 s gate on showDialog5Time, independent of the other numbered dialog gates.
     */
    public static boolean canShowDialog5(){
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil","enableShowDialog5  currentTime - showDialogTime5   nn ==" + (currentTime - showDialog5Time) );
        if( (currentTime - showDialog5Time) > 1000 ){
            showDialog5Time = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 2.5 s window: after a pass at T, a call at T+2500 is refused and one at T+2501 passes.
     */
    public static boolean canShowSignRewardDialog(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableShowSignRewardDialog  currentTime - showH5AdDialogTime=="
                + (currentTime - shoSignRewardDialogTime) );
        if( (currentTime - shoSignRewardDialogTime) > 2500 ){
            shoSignRewardDialogTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 5 s window on bestAdVideoTime, so repeated requests within five seconds of a pass are
     * dropped.
     */
    public static boolean canShowBestAdVideo(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableBestAdVideo  currentTime - showDialogTime=="
                + (currentTime - bestAdVideoTime) );
        if( (currentTime - bestAdVideoTime) > 5000 ){
            bestAdVideoTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 3 s window: after a pass at T, calls until T+3000 return false and leave the timestamp
     * unchanged.
     */
    public static boolean canAutoLottery(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableAutoLotteryTime   ==  " + (currentTime - autoLotteryTime) );
        if( (currentTime - autoLotteryTime) > 3000 ){
            autoLotteryTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 1 s gate on showShareDialogTime.
     */
    public static boolean canShowShareDialog(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableShowShareDialog  currentTime - showShareDialogTime ==" + (currentTime - showShareDialogTime) );
        if( (currentTime - showShareDialogTime) > 1000 ){
            showShareDialogTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 2 s counterpart of canOpenDialogClick on a separate field, so both can pass at the same
     * moment.
     */
    public static boolean canOpenDialogClickSlow(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableOpenDialogClick  currentTime - showDialogTime   ==  " + (currentTime - openDialogClickTime2) );
        if( (currentTime - openDialogClickTime2) > 2000 ){
            openDialogClickTime2 = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 20 s window: a call 19999 ms after the last pass still returns false.
     */
    public static boolean canReloadVideo(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableReloadVideo  currentTime - enableRefreshHomeBattery== "
                + (currentTime - reloadVideoTime) );
        if( (currentTime - reloadVideoTime) > 20000 ){
            reloadVideoTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 2.5 s window on its own field; it shares no time with canShowSignRewardDialog, even though
     * the length is the same.
     */
    public static boolean canShowH5AdDialog(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableShowH5AdDialog  currentTime - showH5AdDialogTime=="
                + (currentTime - showH5AdDialogTime) );
        if( (currentTime - showH5AdDialogTime) > 2500 ){
            showH5AdDialogTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 5 s window; canRewardVideo2, canRewardVideo3, canActivateRewardVideo and
     * canActivateFullVideo each keep a separate field, so passing one does not block the others.
     */
    public static boolean canRewardVideo2(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableRewardVideo2  currentTime - showDialogTime=="
                + (currentTime - rewardVideo2Time) );
        if( (currentTime - rewardVideo2Time) > 5000 ){
            rewardVideo2Time = currentTime;
            return true;
        }else {
            return false;
        }
    }

    public static boolean canRewardVideo3(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableRewardVideo3  currentTime - showDialogTime=="
                + (currentTime - rewardVideo3Time) );
        if( (currentTime - rewardVideo3Time) > 5000 ){
            rewardVideo3Time = currentTime;
            return true;
        }else {
            return false;
        }
    }

    public static boolean canActivateRewardVideo(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","activationRewardVideo  currentTime - showDialogTime=="
                + (currentTime - rewardVideoActivationTime) );
        if( (currentTime - rewardVideoActivationTime) > 5000 ){
            rewardVideoActivationTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    public static boolean canActivateFullVideo(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","activationFullVideo  currentTime - showDialogTime=="
                + (currentTime - fullVideoActivationTime) );
        if( (currentTime - fullVideoActivationTime) > 5000 ){
            fullVideoActivationTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 1 s gate on showDialogTime, distinct from showDialogNnTime used by canShowDialogNn.
     */
    public static boolean canShowDialog(){
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil","enableShowDialog  currentTime - showCpCCY   nn ==" + (currentTime - showDialogTime) );
        if( (currentTime - showDialogTime) > 1000 ){
            showDialogTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * Used only by canShowDialogNn below.
     */
    private static long showDialogNnTime = 0 ;
    public static boolean canShowDialogNn(){
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil","enableShowDialog  currentTime - showDialogTime   nn ==" + (currentTime - showDialogNnTime) );
        if( (currentTime - showDialogNnTime) > 1000 ){
            showDialogNnTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 1 s gate; canOpenDialogClickSlow keeps a 2 s window on another field.
     */
    public static boolean canOpenDialogClick(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableOpenDialogClick  currentTime - showDialogTime   ==  "
                + (currentTime - openDialogClickTime) );
        if( (currentTime - openDialogClickTime) > 1000 ){
            openDialogClickTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 1 s gate on dispatchClickTime.
     */
    public static boolean canDispatchClick(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableDispatchClick  currentTime - showDialogTime=="
                + (currentTime - dispatchClickTime) );
        if( (currentTime - dispatchClickTime) > 1000 ){
            dispatchClickTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * Silent 1 s gate with no logging; canClick() delegates here, so both names consume
     * throttleClickTime.
     */
    public static boolean canClickThrottledB(){
        long currentTime = System.currentTimeMillis();
        if( (currentTime - throttleClickTime) > 1000 ){
            throttleClickTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 800 ms window: a pass at T refuses calls up to T+800 and allows one at T+801.
     */
    public static boolean canShowNewUserDialog(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableShowNewUserDialog  currentTime - showDialogTime=="
                + (currentTime - showNewUserDialogTime) );
        if( (currentTime - showNewUserDialogTime) > 800 ){
            showNewUserDialogTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * Silent 1 s gate on onceClickTime; it passes again every time more than a second has elapsed,
     * not just once.
     */
    public static boolean canClickOnce(){
        long currentTime = System.currentTimeMillis();
        if( (currentTime - onceClickTime) > 1000 ){
            onceClickTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * Reads showLotteryVideoTime, which is declared after this method; a method body may refer to
     * a static field declared later in the class.
     */
    public static boolean canShowLotteryVideo(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableShowLotteryVideo  currentTime - showDialogTime=="
                + (currentTime - showLotteryVideoTime) );
        if( (currentTime - showLotteryVideoTime) > 1000 ){
            showLotteryVideoTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    private static long showLotteryVideoTime = 0 ;

    /**
     * 30 s window, the longest gate here; the first call passes because the field starts at 0.
     */
    public static boolean canDobberClick1(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableDobberClick1  currentTime - showDialogTime=="
                + (currentTime - dobberClick1Time) );
        if( (currentTime - dobberClick1Time) > 30000 ){
            dobberClick1Time = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 800 ms window on a field separate from canDobberClick1, so the two limits do not interact.
     */
    public static boolean canDobberClick5(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableDobberClick5  currentTime - showDialogTime=="
                + (currentTime - dobberClick5Time) );
        if( (currentTime - dobberClick5Time) > 800 ){
            dobberClick5Time = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 800 ms gate on refreshHomeMeTime; unlike canRefreshHomeNet, a refused call does not push the
     * window back.
     */
    public static boolean canRefreshHomeMe(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableRefreshHomeMe  currentTime - enableRefreshHomeMe== "
                + (currentTime - refreshHomeMeTime) );
        if( (currentTime - refreshHomeMeTime) > 800 ){
            refreshHomeMeTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 800 ms gate on chargeRewardAdTime, with refused calls leaving it unchanged.
     */
    public static boolean canChargeRewardAd(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableChargeRewardAd  currentTime - enableChargeRewardAd== "
                + (currentTime - chargeRewardAdTime) );
        if( (currentTime - chargeRewardAdTime) > 800 ){
            chargeRewardAdTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * One time and one key are shared by all callers, whatever diff each passes, so a caller with
     * a short diff is judged against a pass granted to a caller with a long one.
     */
    public static boolean canClick(String key ,int diff){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableClick  currentTime - enableClick== "
                + (currentTime - lastClickTime) );
        // Passing on time stores the key too, so a repeat of the same key inside the window is
        // refused. With diff 0, only calls in the same millisecond reach the key check.
        if( (currentTime - lastClickTime) > diff ){
            lastClickTime = currentTime;
            lastClickKey = key ;
            return true;
        }else {
            // The time also moves when the time check fails, so repeats of one key keep being
            // refused while they arrive within diff of each other: with diff 500, key a passes at
            // T, a at T+300 is refused and the time moves to T+300, a at T+700 is refused again
            // (400 is not above 500), and b at T+750 passes.
            lastClickTime = currentTime;
            if( !TextUtils.equals( lastClickKey, key ) ){
                lastClickKey = key ;
                return true ;
            }else {
                return false;
            }
        }
    }

    /**
     * The 1 s gate that canClickThrottledB keeps on its own field.
     */
    public static boolean canClick(){
        return canClickThrottledB();
    }

    /**
     * The dialog gates of the idiom quiz, each on its own 1 s field.
     */
    public static boolean canShowRedPack(){
        return canShowRedPackDialog();
    }

    public static boolean canShowRandomRedPack(){
        return canShowRedPackDialog1();
    }

    public static boolean canShowRules(){
        return canShowDialog1();
    }

    public static boolean canShowAddLife(){
        return canShowDialog2();
    }

    public static boolean canShowGuide(){
        return canShowDialog3();
    }

    public static boolean canShowTxTask(){
        return canShowDialog4();
    }

    /**
     * 700 ms window on fastClickTime, the shortest here together with canEnableTx.
     */
    public static boolean canClickFast(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableClick  currentTime - showDialogTime   ==  "
                + (currentTime - fastClickTime) );
        if( (currentTime - fastClickTime) > 700 ){
            fastClickTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 700 ms window on txClickTime, independent of canClickFast.
     */
    public static boolean canEnableTx(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableTX  currentTime - enableTX=="
                + (currentTime - txClickTime) );
        if( (currentTime - txClickTime) > 700 ){
            txClickTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 1.5 s window on its own field; it never touches refreshHomeNetLastTime, so it and
     * canRefreshHomeNet throttle independently.
     */
    public static boolean canRefreshHomeNetSlow(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableRefreshHomeNet  currentTime - enableRefreshHomeNet== "
                + (currentTime - refreshHomeNetSlowTime) );
        if( (currentTime - refreshHomeNetSlowTime) > 1500 ){
            refreshHomeNetSlowTime = currentTime;
            return true;
        }else {
            return false;
        }
    }

    /**
     * Debounce rather than throttle: a refused call also stores the time, so this passes only
     * after 800 ms with no calls at all. Calls at T (passes), T+500 (refused, window restarts),
     * T+1200 (700 since the last call, refused) and T+2100 (900, passes).
     */
    public static boolean canRefreshHomeNet(){
        long currentTime = System.currentTimeMillis();
        Logger.log("ClickUtil","enableRefreshHomeNet  currentTime - enableRefreshHomeNet== "
                + (currentTime - refreshHomeNetLastTime) );
        if( (currentTime - refreshHomeNetLastTime) > 800 ){
            refreshHomeNetLastTime = currentTime;
            return true;
        }else {
            // Resetting here is what makes this a debounce; without it the method would be a plain
            // 800 ms throttle like its neighbours.
            refreshHomeNetLastTime = currentTime;
            return false;
        }
    }

    /**
     * Returns whether the previous call came less than 30 minutes (1,800,000 ms) earlier, then
     * stores the current time either way, so the first call returns false and each call renews the
     * window.
     */
    public static boolean isTtFullScreenVideoValid(){
        long currentTime = System.currentTimeMillis();
        Logger.log("FullScreenPresenter","isTTFullScreeVideo cache Valid time = " + (currentTime - fullScreenPresenterCacheTime) );
        // The test is strict and the reverse of the gates above: true means the gap is under the
        // window, and a gap of exactly 1,800,000 ms returns false.
        if( (currentTime - fullScreenPresenterCacheTime) < 1000*60*30 ){
            fullScreenPresenterCacheTime = currentTime;
            Logger.log("FullScreenPresenter","isTTFullScreeVideo cache Valid = true");
            return true;
        }else {
            fullScreenPresenterCacheTime = currentTime;
            Logger.log("FullScreenPresenter","isTTFullScreeVideo cache Valid = false");
            return false;
        }
    }

    /**
     * Same check on fullScreenVideoCacheTime, separate from isTtFullScreenVideoValid, so each
     * keeps its own 30-minute clock.
     */
    public static boolean isTtFullScreenVideoCacheValid(){
        long currentTime = System.currentTimeMillis();
        Logger.log("FullScreenVideoPresenter","isTTFullScreeVideo cache Valid time = " + (currentTime - fullScreenVideoCacheTime) );
        if( (currentTime - fullScreenVideoCacheTime) < 1000*60*30 ){
            fullScreenVideoCacheTime = currentTime;
            Logger.log("FullScreenVideoPresenter","isTTFullScreeVideo cache Valid = true");
            return true;
        }else {
            fullScreenVideoCacheTime = currentTime;
            Logger.log("FullScreenVideoPresenter","isTTFullScreeVideo cache Valid = false");
            return false;
        }
    }

    /**
     * Same check on rewardVideoCacheTime, which canUseRewardVideoCache also reads; calling this
     * method is the only way that field moves.
     */
    public static boolean isTtRewardVideoCacheValid(){
        long currentTime = System.currentTimeMillis();
        Logger.log("RewardVideoPresenter","isTTRewardVideo cache Valid time = " + (currentTime - rewardVideoCacheTime) );
        if( (currentTime - rewardVideoCacheTime) < 1000*60*30 ){
            rewardVideoCacheTime = currentTime;
            Logger.log("RewardVideoPresenter","isTTRewardVideo cache Valid = true");
            return true;
        }else {
            rewardVideoCacheTime = currentTime;
            Logger.log("RewardVideoPresenter","isTTRewardVideo cache Valid = false");
            return false;
        }
    }

    /**
     * Read-only form of isTtRewardVideoCacheValid: true when that method last ran under 30 minutes
     * ago, and false if it never ran, since the field starts at 0. It never moves the timestamp,
     * so repeated calls give the same answer until the window lapses.
     */
    public static boolean canUseRewardVideoCache(){
        long currentTime = System.currentTimeMillis();
        if( (currentTime - rewardVideoCacheTime) < 1000*60*30 ){
            Logger.log("RewardVideoPresenter","isRewardVideo cache Valid = true");
            return true;
        }else {
            Logger.log("RewardVideoPresenter","isRewardVideo cache Valid = false");
            return false;
        }
    }

}
