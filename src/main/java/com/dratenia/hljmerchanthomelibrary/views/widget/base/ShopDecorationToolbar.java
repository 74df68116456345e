/*
 * Toolbar view for shop decoration screens that shows a title, the current theme and a preview
 * entry. Tapping the theme area toggles a drop-down theme picker and dims the host window while it
 * is open. Picking a different theme sends it to the server through MerchantApi, and the
 * OnEditThemeListener is told only after a successful response, so the caller decides when to
 * apply it with setCurrentThemeStyle. When the host is a FragmentActivity, its lifecycle closes
 * the picker on pause and cancels the pending save on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.ShopThemeStyle;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.views.widget.ShopThemePopWindow;

public class ShopDecorationToolbar extends FrameLayout implements LifecycleObserver, ShopThemePopWindow
        .OnPopItemClickListener {
    @BindView(R2.id.iv_theme)
    ImageView ivTheme;
    @BindView(R2.id.tv_theme)
    TextView tvTheme;
    @BindView(R2.id.ll_theme)
    LinearLayout llTheme;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.cl_toolbar)
    ConstraintLayout clToolbar;

    /**
     * Created on the first theme tap and reused for every later tap.
     */
    private ShopThemePopWindow themePopWindow;
    /**
     * Pending save request; replaced on each new pick and cancelled on destroy.
     */
    private HljHttpSubscriber editThemeSub;
    /**
     * Theme shown in the toolbar; it has to be set before the theme area is tapped, because
     * onClickTheme reads it.
     */
    private ShopThemeStyle currentThemeStyle;
    private OnEditThemeListener onEditThemeListener;

    public ShopDecorationToolbar(@NonNull Context context) {
        this(context, null);
    }

    public ShopDecorationToolbar(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: binding needs the inflated views, and initViews needs clToolbar already
     * bound.
     */
    public ShopDecorationToolbar(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v = inflate(context, R.layout.layout_shop_decoration_toolbar___mh, this);
        ButterKnife.bind(this, v);
        initViews();
        registerLifecycle();
    }

    private void registerLifecycle() {
        // The toolbar registers only with a FragmentActivity host; in any other context onPause
        // and onDestroy run only if something else calls them.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    private void initViews() {
        HljBaseActivity.setActionBarPadding(getContext(), clToolbar);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }


    public ShopThemeStyle getCurrentThemeStyle() {
        return currentThemeStyle;
    }

    public void setCurrentThemeStyle(ShopThemeStyle currentThemeStyle) {
        // Reference comparison, so setting the same instance again does not rebind the icon and
        // text.
        if (this.currentThemeStyle == currentThemeStyle) {
            return;
        }
        this.currentThemeStyle = currentThemeStyle;
        ivTheme.setImageResource(currentThemeStyle.getResId());
        tvTheme.setText(currentThemeStyle.getThemeTitle());
    }

    public void showThemeView() {
        llTheme.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.ll_theme)
    void onClickTheme() {
        // A second tap while the picker is open closes it instead of reopening it.
        if (themePopWindow != null && themePopWindow.isShowing()) {
            themePopWindow.dismiss();
            return;
        }
        if (themePopWindow == null) {
            themePopWindow = new ShopThemePopWindow(getContext());
            themePopWindow.setPopItemClickListener(this);
            // Restores full window opacity whenever the picker closes, whether by tap, selection
            // or onPause.
            themePopWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
        }
        // Dims the host window slightly while the picker is open.
        setBackgroundAlpha(.94f);
        themePopWindow.setSelectTheme(currentThemeStyle.getTheme());
        // Anchored under the theme area and shifted 7 dp right and 4 dp down, converted to pixels
        // for the screen density.
        themePopWindow.showAsDropDown(
                llTheme,
                CommonUtil.dp2px(getContext(), 7),
                CommonUtil.dp2px(getContext(), 4));
    }

    @Override
    public void onPopItemClick(ShopThemeStyle shopTheme) {
        // A null pick, or the theme already shown, sends no request.
        if (shopTheme == null || currentThemeStyle == shopTheme) {
            return;
        }
        //调用保存主题
        CommonUtil.unSubscribeSubs(editThemeSub);
        // Cancelling the previous subscriber first means only the latest pick can reach onNext, so
        // quick successive picks cannot report out of order.
        editThemeSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        // Checked again on success because the shown theme may have been set to
                        // this one while the request was in flight.
                        if (currentThemeStyle == shopTheme) {
                            return;
                        }
                        if (onEditThemeListener != null) {
                            onEditThemeListener.onEditTheme(shopTheme);
                        }

                    }
                })
                .setProgressDialog(getContext())
                .build();
        // Nothing changes locally until the server accepts the new theme.
        MerchantApi.editShopTheme(shopTheme.getTheme())
                .subscribe(editThemeSub);
    }


    private void setBackgroundAlpha(float bgAlpha) {
        // Only an Activity host has a window to dim; for any other context the call does nothing.
        if (getContext() instanceof Activity) {
            Window window = ((Activity) getContext()).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = bgAlpha;
            window.setAttributes(lp);
        }
    }

    @OnClick(R2.id.tv_preview)
    void onClickPreview() {
        // Opens the preview screen by its route path, with no extras.
        ARouter.getInstance()
                .build("/app/shop_preview_activity")
                .navigation(getContext());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Dismissing here also fires the dismiss listener, so the window alpha is reset when the
        // host pauses.
        if (themePopWindow != null && themePopWindow.isShowing()) {
            themePopWindow.dismiss();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Drops the pending save so its callback cannot run after the host is destroyed.
        CommonUtil.unSubscribeSubs(editThemeSub);
    }

    public void setOnEditThemeListener(OnEditThemeListener onEditThemeListener) {
        this.onEditThemeListener = onEditThemeListener;
    }

    /**
     * Called only after a successful save of a theme different from the one shown.
     */
    public interface OnEditThemeListener {
        void onEditTheme(ShopThemeStyle shopTheme);
    }

}
