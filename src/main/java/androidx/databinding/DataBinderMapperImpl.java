/*
 * Turns a layout resource id, or the tag on a layout's root view, into the binding object for that
 * layout, across layouts from several packages whose R classes are named in full. A caller holding
 * only an inflated root view passes its tag to getLayoutId first, then hands the returned id to
 * getDataBinder. Both methods list the same layouts in the same order, so a layout added to one
 * must be added to the other. The only state is the fixed BR name table, which convertBrIdToString
 * indexes directly by id. Unknown ids and tags yield null and 0, and the multi-view overload
 * always yields null.
 */
package androidx.databinding;

import android.view.View;

import com.example.library_mvvm.databinding.ActivityReplaceFragmentBindingImpl;

/**
 * Hand-written stand-in for the class the data binding compiler generates; DataBindingUtil refers to
 * it by name. Maps each data-bound layout to its binding; each layout's root carries the tag
 * "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Names of the BR ids, shared by com.garrilix.walk.BR, com.garrilix.answer.BR and com.garrilix.ldcd.BR. */
    private static final String[] BR_NAMES = {
            "_all", "clickHandler", "controller", "day", "handler", "pageState", "taskData", "type", "viewModel", "actions",
            "fragment", "listener"};

    /**
     * Tests the id against each known layout from top to bottom and returns at the first equal
     * one, making a new binding on every call. For example, the id of
     * com.garrilix.answer.R.layout.dialog_setup fails every earlier test and returns
     * DialogSetupBinding.bind(component, view).
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each test reads its id from an R class named in full, because the layouts belong to
        // several packages and no R is imported.
        if (layoutId == com.example.library_mvvm.R.layout.activity_replace_fragment) {
            // Built through its constructor from a root that was already inflated; nothing is
            // inflated here, so the view must come from this same layout.
            return new ActivityReplaceFragmentBindingImpl(component, view);
        }
        // No two branches test the same constant, so moving an entry only changes how many
        // comparisons run before it.
        if (layoutId == com.garrilix.ldcd.R.layout.tool_fragement_main) {
            return new com.garrilix.ldcd.databinding.ToolFragementMainBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.cvideo.R.layout.tool_fragment_local_video_select) {
            return new com.garrilix.cvideo.databinding.ToolFragmentLocalVideoSelectBinding(component, view);
        }
        if (layoutId == com.garrilix.cvideo.R.layout.tool_fragment_local_video_preview) {
            return new com.garrilix.cvideo.databinding.ToolFragmentLocalVideoPreviewBinding(component, view);
        }
        if (layoutId == com.garrilix.cvideo.R.layout.fragment_tool_charge_anim) {
            return new com.garrilix.cvideo.databinding.FragmentToolChargeAnimBinding(component, view);
        }
        // ItemChargeToneBinding's constructor looks up title and content by id inside the given
        // view and tags that root, so a view from any other layout leaves both fields null.
        if (layoutId == com.common.ct.R.layout.item_charge_tone) {
            return new com.common.ct.databinding.ItemChargeToneBinding(component, view);
        }
        if (layoutId == com.garrilix.ldcd.R.layout.fragment_tool_charge) {
            return new com.garrilix.ldcd.databinding.FragmentToolChargeBinding(component, view);
        }
        if (layoutId == com.common.ct.R.layout.tool_fragment_local_sound) {
            return new com.common.ct.databinding.ToolFragmentLocalSoundBinding(component, view);
        }
        // The two withdraw dialog bindings have no inflate method of their own; this branch builds
        // them from a view inflated elsewhere.
        if (layoutId == com.common.withdraw.R.layout.dialog_withdraw_bind_pay) {
            return new com.common.withdraw.databinding.DialogWithdrawBindPayBinding(component, view);
        }
        if (layoutId == com.common.withdraw.R.layout.dialog_withdraw_select_pay_type) {
            return new com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding(component, view);
        }
        if (layoutId == com.garrilix.walk.R.layout.dialog_red_home) {
            return new com.garrilix.walk.databinding.DialogRedHomeBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.walk.R.layout.dialog_red_fall_result) {
            return new com.garrilix.walk.databinding.DialogRedFallResultBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.walk.R.layout.dialog_red_fall_result_ad) {
            return new com.garrilix.walk.databinding.DialogRedFallResultAdBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.walk.R.layout.dialog_new_withdraw_success) {
            return new com.garrilix.walk.databinding.DialogNewWithdrawSuccessBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.walk.R.layout.dialog_newer_sign_in) {
            return new com.garrilix.walk.databinding.DialogNewerSignInBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.walk.R.layout.dialog_target_withdraw) {
            return new com.garrilix.walk.databinding.DialogTargetWithdrawBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.walk.R.layout.fragment_red_home) {
            return new com.garrilix.walk.databinding.FragmentRedHomeBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.walk.R.layout.fragment_red_envelop_rain_fall) {
            return new com.garrilix.walk.databinding.FragmentRedEnvelopRainFallBindingImpl(component, view);
        }
        // This layout and the four answer layouts from dialog_setup to activity_web go through a
        // static bind(component, view) rather than a constructor, and its result is returned
        // unchanged.
        if (layoutId == com.garrilix.common.R.layout.layout_default_page) {
            return com.garrilix.common.databinding.LayoutDefaultPageBinding.bind(component, view);
        }
        if (layoutId == com.garrilix.answer.R.layout.fragment_user_wallet) {
            return new com.garrilix.answer.databinding.FragmentUserWalletBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.dialog_nine_lottery_close) {
            return new com.ralrolio.common_business.databinding.DialogNineLotteryCloseBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.dialog_nine_withdraw_success) {
            return new com.ralrolio.common_business.databinding.DialogNineWithdrawSuccessBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.dialog_red_withdraw) {
            return new com.ralrolio.common_business.databinding.DialogRedWithdrawBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.dialog_red_fall_continue) {
            return new com.ralrolio.common_business.databinding.DialogRedFallContinueBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.dialog_red_result_diff_money) {
            return new com.ralrolio.common_business.databinding.DialogRedResultDiffMoneyBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.dialog_red_wait_first_withdraw) {
            return new com.ralrolio.common_business.databinding.DialogRedWaitFirstWithdrawBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.fragment_nine_lottery_zfb) {
            return new com.ralrolio.common_business.databinding.FragmentNineLotteryZfbBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.fragment_red_envelop_rain_falling) {
            return new com.ralrolio.common_business.databinding.FragmentRedEnvelopRainFallingBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.dialog_nine_lottery_anim) {
            return new com.ralrolio.common_business.databinding.DialogNineLotteryAnimBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.fragment_red_envelop_rain_sign) {
            return new com.ralrolio.common_business.databinding.FragmentRedEnvelopRainSignBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.fragment_red_envelop_rain) {
            return new com.ralrolio.common_business.databinding.FragmentRedEnvelopRainBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.dialog_red_wait_withdraw) {
            return new com.ralrolio.common_business.databinding.DialogRedWaitWithdrawBindingImpl(component, view);
        }
        if (layoutId == com.ralrolio.common_business.R.layout.fragment_nine_lottery) {
            return new com.ralrolio.common_business.databinding.FragmentNineLotteryBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.answer.R.layout.dialog_setup) {
            return com.garrilix.answer.databinding.DialogSetupBinding.bind(component, view);
        }
        if (layoutId == com.garrilix.answer.R.layout.dialog_select_withdraw_way) {
            return com.garrilix.answer.databinding.DialogSelectWithdrawWayBinding.bind(component, view);
        }
        if (layoutId == com.garrilix.answer.R.layout.dialog_security_verification) {
            return com.garrilix.answer.databinding.DialogSecurityVerificationBinding.bind(component, view);
        }
        if (layoutId == com.garrilix.answer.R.layout.activity_web) {
            return com.garrilix.answer.databinding.ActivityWebBinding.bind(component, view);
        }
        if (layoutId == com.garrilix.answer.R.layout.dialog_game_task) {
            return new com.garrilix.answer.databinding.DialogGameTaskBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.walk.R.layout.fragment_wallpaper_detail) {
            return new com.garrilix.walk.databinding.FragmentWallpaperDetailBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.walk.R.layout.activity_report_web) {
            return new com.garrilix.walk.databinding.ActivityReportWebBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.answer.R.layout.fragment_answer_qy) {
            return new com.garrilix.answer.databinding.FragmentAnswerQyBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.answer.R.layout.fragment_answer_lottery) {
            return new com.garrilix.answer.databinding.FragmentAnswerLotteryBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.answer.R.layout.frament_answer_home) {
            return new com.garrilix.answer.databinding.FramentAnswerHomeBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.answer.R.layout.dialog_fill_receiver_info) {
            return new com.garrilix.answer.databinding.DialogFillReceiverInfoBindingImpl(component, view);
        }
        if (layoutId == com.garrilix.cvideo.R.layout.tool_fragment_video_list) {
            return new com.garrilix.cvideo.databinding.ToolFragmentVideoListBinding(component, view);
        }
        if (layoutId == com.garrilix.cvideo.R.layout.dialog_video_guide) {
            return new com.garrilix.cvideo.databinding.DialogVideoGuideBinding(component, view);
        }
        if (layoutId == com.common.ct.R.layout.fragment_tool_sound) {
            return new com.common.ct.databinding.FragmentToolSoundBinding(component, view);
        }
        if (layoutId == com.common.ct.R.layout.tool_fragment_online_sound) {
            return new com.common.ct.databinding.ToolFragmentOnlineSoundBinding(component, view);
        }
        // Reached for any id not listed above. This includes 0, which getLayoutId returns for an
        // unknown tag; null means this mapper has no binding for the id.
        return null;
    }

    /**
     * Serves layouts whose binding spans several root views. None of the listed layouts is handled
     * this way, so every call returns null whatever the id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverses the tag each listed layout's root carries: "layout/", then the layout name, then
     * "_0". Every test calls equals on the constant string, so a null tag matches nothing and
     * falls through to 0 instead of throwing.
     */
    @Override
    public int getLayoutId(String tag) {
        // For example, "layout/activity_replace_fragment_0" returns the id that getDataBinder maps
        // to ActivityReplaceFragmentBindingImpl.
        if ("layout/activity_replace_fragment_0".equals(tag)) {
            return com.example.library_mvvm.R.layout.activity_replace_fragment;
        }
        // The tag must repeat the layout name letter for letter, here tool_fragement_main, or no
        // branch matches.
        if ("layout/tool_fragement_main_0".equals(tag)) {
            return com.garrilix.ldcd.R.layout.tool_fragement_main;
        }
        if ("layout/tool_fragment_local_video_select_0".equals(tag)) {
            return com.garrilix.cvideo.R.layout.tool_fragment_local_video_select;
        }
        if ("layout/tool_fragment_local_video_preview_0".equals(tag)) {
            return com.garrilix.cvideo.R.layout.tool_fragment_local_video_preview;
        }
        if ("layout/fragment_tool_charge_anim_0".equals(tag)) {
            return com.garrilix.cvideo.R.layout.fragment_tool_charge_anim;
        }
        if ("layout/item_charge_tone_0".equals(tag)) {
            return com.common.ct.R.layout.item_charge_tone;
        }
        if ("layout/fragment_tool_charge_0".equals(tag)) {
            return com.garrilix.ldcd.R.layout.fragment_tool_charge;
        }
        if ("layout/tool_fragment_local_sound_0".equals(tag)) {
            return com.common.ct.R.layout.tool_fragment_local_sound;
        }
        if ("layout/dialog_withdraw_bind_pay_0".equals(tag)) {
            return com.common.withdraw.R.layout.dialog_withdraw_bind_pay;
        }
        if ("layout/dialog_withdraw_select_pay_type_0".equals(tag)) {
            return com.common.withdraw.R.layout.dialog_withdraw_select_pay_type;
        }
        if ("layout/dialog_red_home_0".equals(tag)) {
            return com.garrilix.walk.R.layout.dialog_red_home;
        }
        if ("layout/dialog_red_fall_result_0".equals(tag)) {
            return com.garrilix.walk.R.layout.dialog_red_fall_result;
        }
        if ("layout/dialog_red_fall_result_ad_0".equals(tag)) {
            return com.garrilix.walk.R.layout.dialog_red_fall_result_ad;
        }
        if ("layout/dialog_new_withdraw_success_0".equals(tag)) {
            return com.garrilix.walk.R.layout.dialog_new_withdraw_success;
        }
        if ("layout/dialog_newer_sign_in_0".equals(tag)) {
            return com.garrilix.walk.R.layout.dialog_newer_sign_in;
        }
        if ("layout/dialog_target_withdraw_0".equals(tag)) {
            return com.garrilix.walk.R.layout.dialog_target_withdraw;
        }
        if ("layout/fragment_red_home_0".equals(tag)) {
            return com.garrilix.walk.R.layout.fragment_red_home;
        }
        if ("layout/fragment_red_envelop_rain_fall_0".equals(tag)) {
            return com.garrilix.walk.R.layout.fragment_red_envelop_rain_fall;
        }
        // This tag resolves through com.garrilix.common's R while its neighbours use walk and
        // answer. The R class here must be the one getDataBinder tests for this layout, or the id
        // found here is not recognised there.
        if ("layout/layout_default_page_0".equals(tag)) {
            return com.garrilix.common.R.layout.layout_default_page;
        }
        if ("layout/fragment_user_wallet_0".equals(tag)) {
            return com.garrilix.answer.R.layout.fragment_user_wallet;
        }
        if ("layout/dialog_nine_lottery_close_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.dialog_nine_lottery_close;
        }
        if ("layout/dialog_nine_withdraw_success_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.dialog_nine_withdraw_success;
        }
        if ("layout/dialog_red_withdraw_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.dialog_red_withdraw;
        }
        if ("layout/dialog_red_fall_continue_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.dialog_red_fall_continue;
        }
        if ("layout/dialog_red_result_diff_money_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.dialog_red_result_diff_money;
        }
        if ("layout/dialog_red_wait_first_withdraw_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.dialog_red_wait_first_withdraw;
        }
        if ("layout/fragment_nine_lottery_zfb_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.fragment_nine_lottery_zfb;
        }
        if ("layout/fragment_red_envelop_rain_falling_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.fragment_red_envelop_rain_falling;
        }
        if ("layout/dialog_nine_lottery_anim_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.dialog_nine_lottery_anim;
        }
        if ("layout/fragment_red_envelop_rain_sign_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.fragment_red_envelop_rain_sign;
        }
        if ("layout/fragment_red_envelop_rain_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.fragment_red_envelop_rain;
        }
        if ("layout/dialog_red_wait_withdraw_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.dialog_red_wait_withdraw;
        }
        if ("layout/fragment_nine_lottery_0".equals(tag)) {
            return com.ralrolio.common_business.R.layout.fragment_nine_lottery;
        }
        if ("layout/dialog_setup_0".equals(tag)) {
            return com.garrilix.answer.R.layout.dialog_setup;
        }
        if ("layout/dialog_select_withdraw_way_0".equals(tag)) {
            return com.garrilix.answer.R.layout.dialog_select_withdraw_way;
        }
        if ("layout/dialog_security_verification_0".equals(tag)) {
            return com.garrilix.answer.R.layout.dialog_security_verification;
        }
        if ("layout/activity_web_0".equals(tag)) {
            return com.garrilix.answer.R.layout.activity_web;
        }
        if ("layout/dialog_game_task_0".equals(tag)) {
            return com.garrilix.answer.R.layout.dialog_game_task;
        }
        if ("layout/fragment_wallpaper_detail_0".equals(tag)) {
            return com.garrilix.walk.R.layout.fragment_wallpaper_detail;
        }
        if ("layout/activity_report_web_0".equals(tag)) {
            return com.garrilix.walk.R.layout.activity_report_web;
        }
        if ("layout/fragment_answer_qy_0".equals(tag)) {
            return com.garrilix.answer.R.layout.fragment_answer_qy;
        }
        if ("layout/fragment_answer_lottery_0".equals(tag)) {
            return com.garrilix.answer.R.layout.fragment_answer_lottery;
        }
        // The tag keeps the layout's own spelling, frament_answer_home, matching the constant used
        // in getDataBinder.
        if ("layout/frament_answer_home_0".equals(tag)) {
            return com.garrilix.answer.R.layout.frament_answer_home;
        }
        if ("layout/dialog_fill_receiver_info_0".equals(tag)) {
            return com.garrilix.answer.R.layout.dialog_fill_receiver_info;
        }
        if ("layout/tool_fragment_video_list_0".equals(tag)) {
            return com.garrilix.cvideo.R.layout.tool_fragment_video_list;
        }
        if ("layout/dialog_video_guide_0".equals(tag)) {
            return com.garrilix.cvideo.R.layout.dialog_video_guide;
        }
        if ("layout/fragment_tool_sound_0".equals(tag)) {
            return com.common.ct.R.layout.fragment_tool_sound;
        }
        // The last tag checked. A new layout's tag belongs above the return of 0, and its id test
        // belongs above getDataBinder's return of null, keeping both lists in the same order.
        if ("layout/tool_fragment_online_sound_0".equals(tag)) {
            return com.common.ct.R.layout.tool_fragment_online_sound;
        }
        // 0 is never a valid resource id, so it marks an unknown tag; passing it on to
        // getDataBinder gives null.
        return 0;
    }

    /**
     * Uses the BR id directly as an index into BR_NAMES, so the array order must follow the
     * numbering of the BR ids.
     */
    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0 to 11 return null instead of throwing. For example, 0 gives "_all", 8
        // gives "viewModel", and 12 or -1 give null.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
