/*
 * Drives one editable block on an individual merchant's shop-edit home page, choosing per numeric
 * draw id where an edit tap leads, how the review state is drawn and which view-tracker tag the
 * item gets. The constructor registers the holder as its own edit listener, so edit events come
 * back to onEditDrawListener, which opens a page through ARouter or a web view. handleEditStatus
 * and initTracker are overrides of the base holder and switch on the same ids. Ids that a switch
 * does not list fall through: no page opens, no tag is set, and handleEditStatus uses its default
 * branch.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.shopedit;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.dratenia.hljcommonlibrary.modules.services.PopupRuleService;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeDrawViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.Privilege;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;
import com.dratenia.merchantmanage.util.MerchantRamPolicyUtil;

public class IndividualMerchantHomeDrawViewHolder extends MerchantHomeDrawViewHolder
        implements MerchantHomeDrawViewHolder.OnEditDrawListener {

    /**
     * Calls the base constructor first, then registers this holder, so no edit event can reach
     * onEditDrawListener before the base view exists.
     */
    public IndividualMerchantHomeDrawViewHolder(ViewGroup parent) {
        super(parent);
        setOnEditDrawListener(this);
    }

    @Override
    public void onEditDrawListener(int drawId, MerchantHomeCheckStatus status) {
        switch (drawId) {
            case 4://店铺通知
                ARouter.getInstance()
                        .build("/app/shop_notice_activity")
                        .navigation(getContext());
                break;
            case 5: //新店有礼
                // Without a check status there is no privilege to read, so the tap is ignored
                // rather than opening a page with no data.
                if (status == null) {
                    return;
                }
                // Looks up the privilege stored under id 20L. If the status holds no entry for it,
                // nothing opens.
                Privilege storeNewPrivilege = status.getPrivilege(20L);
                if (storeNewPrivilege == null) {
                    return;
                }
                // The privilege status picks the page: 1 opens the red packet list with arg_type
                // 1, and any other value opens the coupon page with the privilege's own URL passed
                // as "path".
                if (storeNewPrivilege.getStatus() == 1) {
                    ARouter.getInstance()
                            .build("/app/my_red_packet_list_activity")
                            .withInt("arg_type", 1)
                            .navigation(getContext());
                } else {
                    ARouter.getInstance()
                            .build("/app/coupon_edu_activity")
                            .withString("path", storeNewPrivilege.getUrl())
                            .navigation(getContext());
                }
                break;
            // Ids 6 and 7 open the same privilege page and pass the whole Privilege as a
            // Parcelable. They differ only in the id they look up, 32L here and 1L below.
            case 6:
                if (status == null) {
                    return;
                }
                Privilege locationPrivilege = status.getPrivilege(32L);
                if (locationPrivilege != null) {
                    ARouter.getInstance()
                            .build("/app/privilege_activity")
                            .withParcelable("privilege", locationPrivilege)
                            .navigation(getContext());
                }
                break;
            // Same flow as id 6, keyed on privilege id 1L. A missing privilege means nothing
            // opens.
            case 7:
                if (status == null) {
                    return;
                }
                Privilege callPhonePrivilege = status.getPrivilege(1L);
                if (callPhonePrivilege != null) {
                    ARouter.getInstance()
                            .build("/app/privilege_activity")
                            .withParcelable("privilege", callPhonePrivilege)
                            .navigation(getContext());
                }
                break;
            case 8://微团单
                // Two nested policy checks choose among three outcomes. Without 19L, an
                // introduction page opens in a web view. With 19L and 41L, the event-set edit page
                // opens. With 19L but not 41L, the popup rule service is asked to show its pro
                // dialog.
                if (MerchantRamPolicyUtil.availableOf(19L)) {
                    if (MerchantRamPolicyUtil.availableOf(41L)) {
                        ARouter.getInstance()
                                .build("/app/edit_merchant_event_set_activity")
                                .navigation(getContext());
                    } else {
                        PopupRuleService service = (PopupRuleService) ARouter.getInstance()
                                .build("/app_service/popup_rule")
                                .navigation(getContext());
                        // The service lookup result is checked for null before use, so a missing
                        // service just means no dialog is shown.
                        if (service != null) {
                            service.showProDialog(getContext());
                        }
                    }
                } else {
                    // The relative path is passed through HljHttp.getAbsUrl before it is handed to
                    // the web view.
                    HljWeb.startWebView(getContext(),
                            HljHttp.getAbsUrl("p/wedding/Public/wap/m/introduce-weichuandan" +
                                    "/index.html#/"));
                }
                break;
            case 9:
                ARouter.getInstance()
                        .build("/app/edit_shop_recommend_work_activity")//推荐作品编辑
                        .navigation(getContext());
                break;
            // Ids 10 and 11 both open the works-or-case editor with type 0. Id 12 opens the same
            // editor with type 1.
            case 10:
            case 11:
                ARouter.getInstance()
                        .build("/app/edit_shop_work_or_case_activity")//作品模块编辑
                        .withInt("type", 0)
                        .navigation(getContext());
                break;
            case 12:
                ARouter.getInstance()
                        .build("/app/edit_shop_work_or_case_activity")//作品模块编辑
                        .withInt("type", 1)
                        .navigation(getContext());
                break;
            case 13: //团队介绍
                ARouter.getInstance()
                        .build("/mc/sort_member_activity")//团队介绍设置
                        .navigation(getContext());
                break;
            case 14: //口碑介绍设置
                ARouter.getInstance()
                        .build("/app/edit_shop_comment_edu_activity")//口碑介绍设置
                        .navigation(getContext());
                break;
            case 15: //问答
                ARouter.getInstance()
                        .build("/app/edit_shop_qa_activity")//问答列表
                        .navigation(getContext());
                break;
            case 16: //动态
                ARouter.getInstance()
                        .build("/note_lib/merchant_note_list_activity")
                        .navigation(getContext());
                break;
            case 17://轻松聊
                ARouter.getInstance()
                        .build("/app/easy_chat_activity")
                        .navigation(getContext());
                break;
        }
    }

    /**
     * Sets three things per id: whether the right button is visible, which review status value is
     * passed on, and which view (rightButton or button) ReviewHelper draws into. The boolean flag
     * is passed along unchanged for ReviewHelper to interpret.
     */
    @Override
    protected void handleEditStatus(
            Context context,
            int id,
            int shopNoticeReviewStatus,
            int commissionReviewStatus,
            int arrivalReviewStatus,
            int wctdReviewStatus) {

        switch (id) {
            case 4://店铺通知
                showRightButton(true);
                ReviewHelper.setReviewStatus(context, shopNoticeReviewStatus, false, rightButton, drawBackground);
                break;
            case 5: //新店有礼
                showRightButton(true);
                // Id 5 has no review status parameter of its own, so -1 is passed in place of a
                // status value.
                ReviewHelper.setReviewStatus(context, -1, true, rightButton, drawBackground);
                break;
            case 6:
                showRightButton(true);
                ReviewHelper.setReviewStatus(context, commissionReviewStatus, true, rightButton, drawBackground);
                break;
            case 7:
                showRightButton(true);
                ReviewHelper.setReviewStatus(context, arrivalReviewStatus, true, rightButton, drawBackground);
                break;
            // Id 8 hides the right button and draws wctdReviewStatus on the plain button, unlike
            // ids 4, 6 and 7, which use rightButton.
            case 8:  //微团单
                showRightButton(false);
                ReviewHelper.setReviewStatus(context, wctdReviewStatus, true, button, drawBackground);
                break;
            case 9://推荐作品编辑
            case 17://轻松聊
                showRightButton(false);
                ReviewHelper.setReviewStatus(context, -1, true, button, drawBackground);
                break;
            // Unlisted ids hide the right button but still pass it to ReviewHelper with -1 and
            // false.
            default:
                showRightButton(false);
                ReviewHelper.setReviewStatus(context, -1, false, rightButton, drawBackground);
                break;
        }
    }

    @Override
    protected void initTracker(Context context, int id) {
        switch (id) {
            case 5: //新店有礼
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationCoupon")
                        .hitTag();
                break;
            case 6:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationGiftforconsult")
                        .hitTag();
                break;
            case 7:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationGiftforarrival")
                        .hitTag();
                break;
            case 10:
            case 11:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationPackage")
                        .hitTag();
                break;
            case 12:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationCase")
                        .hitTag();
                break;
            case 14: //口碑介绍设置
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationEvaluation")
                        .hitTag();
                break;
            case 15:  //问答
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationAskall")
                        .hitTag();
                break;
            case 16: //动态
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationDynamic")
                        .hitTag();
                break;
            case 17://轻松聊
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationRelaxtalk")
                        .hitTag();
                break;
        }
    }
}
