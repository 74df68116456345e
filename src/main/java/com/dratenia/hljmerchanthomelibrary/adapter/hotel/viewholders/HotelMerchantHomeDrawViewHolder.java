/*
 * Shows one tile on the hotel merchant home page for a HotelDecoration and sends taps to the page
 * matching the tile's type. setViewData applies the externally set height, wires the clicks and
 * then styles the button through ReviewHelper. The button only forwards to the item view's click.
 * onJumpClick picks an ARouter route, a dialog or a web page from the type, sometimes based on
 * item counts or MerchantRamPolicyUtil checks. Callers must call setOverHeight, and
 * setHotelEventStatus for type 6, before binding, because setViewData reads both fields.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;
import com.dratenia.hljcommonlibrary.modules.services.PopupRuleService;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.utils.HljProUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelDecoration;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;
import com.dratenia.merchantmanage.util.MerchantRamPolicyUtil;

public class HotelMerchantHomeDrawViewHolder extends BaseViewHolder<HotelDecoration> {

    /**
     * Both views are assigned by ButterKnife.bind in the View constructor.
     */
    @BindView(R2.id.draw_background)
    FrameLayout drawBackground;
    @BindView(R2.id.button)
    Button button;
    /**
     * Height forced onto the item view on every bind. It stays 0 unless setOverHeight is called
     * first.
     */
    private int overHeight;
    /**
     * Read only when type is 6 and subType is not -9. There 1 maps to review status 0, 2 to 1, 3
     * to 3, and any other value to -1.
     */
    private int hotelEventStatus;

    /**
     * Inflates with the parent but does not attach, so the view gets the parent's layout params,
     * which setViewData later changes.
     */
    public HotelMerchantHomeDrawViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_merchant_home_draw_item___mh, parent, false));
    }

    public void setHotelEventStatus(int hotelEventStatus) {
        this.hotelEventStatus = hotelEventStatus;
    }

    public void setOverHeight(int overHeight) {
        this.overHeight = overHeight;
    }

    public HotelMerchantHomeDrawViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            final Context mContext, final HotelDecoration item, final int type, final int subType) {
        // Mutates the existing params object instead of setting new ones. This relies on the
        // params supplied at inflation.
        itemView.getLayoutParams().height = overHeight;
        // A button tap fires the tracker for the button, then performClick runs the item listener,
        // which fires it again for the item view. Both taps reach the same navigation code.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                itemView.performClick();
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onJumpClick(type, subType);
            }
        });
        // Called after the listeners are set, so styling the button does not depend on which click
        // path is used.
        handlerEditStatus(item, type, subType);
    }

    /**
     * Text of the merchant's pro tier, used in the type 4 upsell dialog. It is protected, so
     * subclasses can supply different text.
     */
    protected String getProName() {
        return HljProUtil.getProTipName(getContext());
    }


    /**
     * 点击跳转相应界面
     */
    private void onJumpClick(int type, int subType) {
        // Unknown types fall through to default and the tap does nothing. subType is passed in but
        // not used in the switch.
        switch (type) {
            case 2:// 婚宴厅
                // With a null item or zero halls the tap opens the publish page. Otherwise it
                // opens the hall manage screen on tab 0, which case 3 shares with tab 1.
                if (getItem() != null && getItem().getHallAllCount() > 0) {
                    ARouter.getInstance()
                            .build("/merchant_manage_lib/hotel_hall_manage_activity")
                            .withInt("type", 0)
                            .navigation(getContext());
                } else {
                    ARouter.getInstance()
                            .build("/merchant_manage_lib/publish_hotel_hall_activity")
                            .navigation(getContext());
                }
                break;
            case 3:// 套餐
                // Same rule as the hall case, using the menu count. For example, a count of 2
                // opens the manage screen with type 1.
                if (getItem() != null && getItem().getMenuAllCount() > 0) {
                    ARouter.getInstance()
                            .build("/merchant_manage_lib/hotel_hall_manage_activity")
                            .withInt("type", 1)
                            .navigation(getContext());
                } else {
                    ARouter.getInstance()
                            .build("/merchant_manage_lib/publish_hotel_menu_activity")
                            .navigation(getContext());
                }
                break;
            case 4:
                // If policy 28 is available, a single-button dialog points the merchant to the
                // desktop back end. Otherwise an upsell dialog is shown.
                if (MerchantRamPolicyUtil.availableOf(28L)) {
                    DialogUtil.createSingleButtonDialog(getContext(),"请到商家电脑后台设置"
                            ,"设置路径：商家后台-酒店管理-套餐管理","我知道了",null)
                            .show();
                } else {
                    DialogUtil.createSingleButtonDialog(getContext(),
                            "开通" + getProName() + "后可以使用", "尊享版".contains(getProName()) ?
                            "尊享版可享受精准流量投放，轻松搞定线上运营，省心省力" : "旗舰版可享受专属客户经理，一对一指导店铺运营",
                            "了解详情", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HljViewTracker.fireViewClickEvent(v);
                                    ApolloConfigService apolloConfigService =
                                            (ApolloConfigService) ARouter.getInstance()
                                                    .build("/app_service/apollo_config")
                                                    .navigation(getContext());
                                    // If the config service route does not resolve to a service,
                                    // the button tap opens nothing.
                                    if (apolloConfigService != null) {
                                        String webUrl =
                                                apolloConfigService.getActivityFlagshipUrl(
                                                        getContext());
                                        HljWeb.startWebView(getContext(),
                                                webUrl);
                                    }
                                }
                            })
                            .show();
                }
                break;
            case 10:
                ARouter.getInstance()
                        .build("/note_lib/merchant_note_list_activity")
                        .navigation(getContext());
                break;
            case 6:
                // Policies 19 and 41 together open the event editor. Policy 19 alone shows the pro
                // dialog. Without 19, an introduction page is opened at an address built by
                // HljHttp.getAbsUrl.
                if (MerchantRamPolicyUtil.availableOf(19L)) {
                    if (MerchantRamPolicyUtil.availableOf(41L)) {
                        ARouter.getInstance()
                                .build("/app/edit_merchant_event_set_activity")
                                .navigation(getContext());
                    } else {
                        PopupRuleService ppService =
                                (PopupRuleService) ARouter.getInstance()
                                        .build("/app_service/popup_rule")
                                        .navigation(getContext());
                        // A missing popup service means the tap has no visible effect.
                        if (ppService != null) {
                            ppService.showProDialog(getContext());
                        }
                    }
                } else {
                    // 微传单介绍页
                     HljWeb.startWebView(getContext(),HljHttp.getAbsUrl(
                             "p/wedding/Public/wap/m/introduce-weichuandan/index.html#/"));
                }
                break;
            case 26:
                ARouter.getInstance()
                        .build("/app/easy_chat_activity")
                        .navigation(getContext());

                break;
            case 24:
                ARouter.getInstance()
                        .build("/app/edit_shop_comment_edu_activity")
                        .navigation(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * ReviewHelper applies both the button and the background look. -1 is passed when there is no
     * review state to show.
     */
    private void setEditStatus(int status, boolean isCanCheck) {
        ReviewHelper.setReviewStatus(getContext(), status, isCanCheck, button, drawBackground);
    }

    // 处理字段显示状态
    private void handlerEditStatus(HotelDecoration item, int type, int subType) {
        // subType -9 takes priority over type. The gift verify status maps 3 to 0, 4 to 3, and any
        // other value to -1, always with checking allowed.
        switch (subType) {
            // Reads the item directly, so this branch needs a non-null item.
            case -9:
                int giftValue = -1;
                switch (item.getGiftVerifyStatus()) {
                    case 3:
                        giftValue = 0;
                        break;
                    case 4:
                        giftValue = 3;
                        break;
                }
                setEditStatus(giftValue, true);
                break;
            default:
                // Types 2, 3, 10 and 24 get -1 without checking, 4 and 26 get -1 with checking,
                // and 6 maps hotelEventStatus. Any other type makes no ReviewHelper call at all.
                switch (type) {
                    case 2:// 婚宴厅
                    case 3:// 套餐
                        setEditStatus(-1, false);
                        break;
                    case 4:
                        setEditStatus(-1, true);
                        break;
                    case 6:
                        int eventValue = -1;
                        switch (hotelEventStatus) {
                            case 1:
                                eventValue = 0;
                                break;
                            case 2:
                                eventValue = 1;
                                break;
                            case 3:
                                eventValue = 3;
                                break;
                        }
                        setEditStatus(eventValue, true);
                        break;
                    case 10:
                    case 24:
                        setEditStatus(-1, false);
                        break;
                    case 26:
                        setEditStatus(-1, true);
                        break;
                }
                break;
        }

    }
}
