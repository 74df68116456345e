/*
 * Bottom bar of the merchant home page with three switchable tabs (home 0, work 1, dynamic 2) and
 * two action buttons, chat and reservation. The constructor inflates and binds the views, tags
 * each for view tracking, and gets a merchant home service through ARouter. When the context is a
 * FragmentActivity, it registers that service and this bar as observers of the activity's
 * lifecycle. setMerchantDetail stores the merchant that the chat and reservation handlers need,
 * and shows the work and dynamic tabs only when they have content. Tab clicks and the resume
 * callback both go through onTabSelected, which updates checked states and notifies the listener
 * only when the tab actually changes.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.homev2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.modules.services.MerchantHomeService;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonviewlibrary.widgets.DrawableTextView;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnTabSelectedListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

public class MerchantHomeV2MainNavigationBar extends FrameLayout implements LifecycleObserver {
    @BindView(R2.id.tv_home)
    DrawableTextView tvHome;
    @BindView(R2.id.tv_work)
    DrawableTextView tvWork;
    @BindView(R2.id.tv_dynamic)
    DrawableTextView tvDynamic;
    @BindView(R2.id.tv_chat)
    DrawableTextView tvChat;
    @BindView(R2.id.tv_reservation)
    TextView         tvReservation;

    private MerchantInfo        merchant;
    private OnTabSelectedListener onTabSelectedListener;
    /**
     * Starts at 0, so selecting home while it is still current does not reach the listener.
     */
    private int                   lastTab = 0;
    /**
     * May be null when the route gives no service; each use checks for that.
     */
    private MerchantHomeService   merchantHomeService;

    public MerchantHomeV2MainNavigationBar(@NonNull Context context) {
        this(context, null);
    }

    public MerchantHomeV2MainNavigationBar(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantHomeV2MainNavigationBar(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_merchant_home_v2_main_navigation_bar___mh, this);
        ButterKnife.bind(this, view);
        initTracker();
        registerRouterAndLifecycle();
    }

    private void initTracker() {
        HljVTTagger.buildTagger(tvHome)
                .tagName("merchant_home_bottom_shop")
                .hitTag();
        HljVTTagger.buildTagger(tvWork)
                .tagName("merchant_home_bottom_package")
                .hitTag();
        HljVTTagger.buildTagger(tvDynamic)
                .tagName("merchant_home_bottom_note")
                .hitTag();
        HljVTTagger.buildTagger(tvChat)
                .tagName("merchant_home_bottom_message")
                .hitTag();
        HljVTTagger.buildTagger(tvReservation)
                .tagName("merchant_home_bottom_appointment")
                .hitTag();
    }

    private void registerRouterAndLifecycle() {
        merchantHomeService =
                (MerchantHomeService) ARouter.getInstance()
                        .build("/app_service/merchant_home")
                        .navigation(getContext());
        // The lifecycle is only reached through a FragmentActivity context. In any other context
        // neither observer is added, and onResume never runs.
        if (getContext() instanceof FragmentActivity) {
            if(merchantHomeService != null) {
                ((FragmentActivity) getContext()).getLifecycle()
                        .addObserver(merchantHomeService);
            }
            ((FragmentActivity) getContext()).getLifecycle()
                .addObserver(this);
        }
    }

    public void setMerchantDetail(MerchantDetail merchantDetail) {
        if (merchantDetail == null) {return;}
        merchant = merchantDetail.getMerchant();
        tvWork.setVisibility(showWorkTab(merchantDetail) ? View.VISIBLE : View.GONE);
        // Jewelry merchants get a different label on the work tab.
        tvWork.setText(BaseProperty.isJewelry(merchant.getPropertyId()) ? "全部成品" : "全部套餐");
        tvDynamic.setVisibility(showDynamicTab(merchantDetail) ? View.VISIBLE : View.GONE);
    }

    private boolean showWorkTab(MerchantDetail merchantDetail) {
        return merchantDetail.getWorkCount() > 0;
    }

    /**
     * The dynamic tab shows if there are notes, a merchant event, or recommended poster items; any
     * one is enough.
     */
    private boolean showDynamicTab(MerchantDetail merchantDetail) {
        if (merchantDetail.getNoteCount() > 0) {
            return true;
        }
        if (merchantDetail.isShowMerchantEvent()) {
            return true;
        }
        if (merchantDetail.isShowRecommendPosterItems()) {
            return true;
        }
        return false;
    }


    /**
     * Chat and reservation have their own handlers, so only these three views change the selected
     * tab.
     */
    @OnClick({R2.id.tv_home,
            R2.id.tv_work,
            R2.id.tv_dynamic
    })
    void onClickTab(View view) {
        onTabSelected(getTab(view));
    }

    public void onTabSelected(int tab) {
        // Selecting the current tab again does nothing, and the listener is not called.
        if (this.lastTab == tab) {
            return;
        }
        this.lastTab = tab;
        onTabUiChanged(tab);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(tab);
        }
    }

    private int getTab(View view) {
        // Any view other than the work and dynamic tabs maps to 0, the home tab.
        return view == tvDynamic ? 2 : view == tvWork ? 1 : 0;
    }

    private void onTabUiChanged(int tab) {
        tvHome.setChecked(tab == 0);
        tvWork.setChecked(tab == 1);
        tvDynamic.setChecked(tab == 2);
    }

    @OnClick(R2.id.tv_chat)
    void onChat() {
        if (merchant == null) {return;}
        // The chat screen opens only when loginBindCheck returns true, passing the merchant's user
        // id and a tracking object.
        if (AuthUtil.loginBindCheck(getContext())) {
            WSTrack wsTrack = WSTrack.getWSTrack(merchant);
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchant.getUserId())
                    .withParcelable("ws_track", wsTrack)
                    .navigation(getContext());
        }
    }

    @OnClick(R2.id.tv_reservation)
    void onReservation() {
        if (merchant == null) {return;}
        if (!AuthUtil.loginBindCheck(getContext())) {return;}
        // The service handles the reservation; without a service, the click does nothing.
        if(merchantHomeService != null) {
            merchantHomeService.onReservation(getContext(), merchant, 1);
        }
    }


    /**
     * Back on the page after a tab opened another screen, home is the checked tab again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        // onTabSelected returns early when lastTab is already 0, so the listener hears about it
        // only if another tab was selected.
        onTabSelected(0);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

}
