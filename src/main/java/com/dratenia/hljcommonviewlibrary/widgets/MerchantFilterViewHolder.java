/*
 * Controls a slide-up filter panel with two independent toggles, a bond filter and a level filter.
 * Each toggle flips a boolean and restyles its box, cancel icon and texts to match. The confirm
 * action sends both booleans to OnConfirmListener and then hides the panel. Showing and hiding
 * share the isShow flag, which is set when the slide-in starts and cleared when the slide-out
 * ends; the flag stops hideMenuAnimation from running while the panel is closed.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class MerchantFilterViewHolder {

    @BindView(R2.id.iv_bond_cancel)
    RoundedImageView ivBondCancel;
    @BindView(R2.id.cb_bond)
    RelativeLayout cbBond;
    @BindView(R2.id.iv_level_cancel)
    RoundedImageView ivLevelCancel;
    @BindView(R2.id.cb_level)
    RelativeLayout cbLevel;
    @BindView(R2.id.server_filtrate_layout)
    LinearLayout serverFiltrateLayout;
    @BindView(R2.id.menu_bg_layout)
    RelativeLayout menuBgLayout;
    @BindView(R2.id.tv_bond_sign)
    TextView tvBondSign;
    @BindView(R2.id.tv_bond_hint)
    TextView tvBondHint;
    @BindView(R2.id.tv_level)
    TextView tvLevel;
    @BindView(R2.id.tv_level_hint)
    TextView tvLevelHint;

    /**
     * Cleared only in the slide-out's onAnimationEnd, so it stays true while the panel is sliding
     * away.
     */
    private boolean isShow;
    /**
     * Level toggle state, passed to the listener as isGrade.
     */
    private boolean isGrade;
    private boolean isBondFiltrate;
    private OnConfirmListener onConfirmListener;
    /**
     * Rewritten from whichever view a method uses before each color or animation lookup, so it is
     * only valid after the first toggle, show or hide.
     */
    private Context context;

    @OnClick({R2.id.cb_bond, R2.id.iv_bond_cancel})
    void onBondClick() {
        // Tapping the box and tapping its cancel icon both run this method, so either tap flips
        // the state. The icon is visible only while the filter is on, so tapping it turns the
        // filter off.
        isBondFiltrate = !isBondFiltrate;
        context = cbBond.getContext();
        // Every style below is chosen from the new value: the primary-stroke shape and primary
        // text color when the filter is on, and the plain background with black and gray texts
        // when it is off.
        cbBond.setBackgroundResource(isBondFiltrate ? R.drawable.sp_r4_stroke1_primary_solid_white :
                R.drawable.sp_r4_background2);
        ivBondCancel.setVisibility(isBondFiltrate ? View.VISIBLE : View.GONE);
        tvBondSign.setTextColor(ContextCompat.getColor(context,
                isBondFiltrate ? R.color.colorPrimary : R.color.colorBlack2));
        tvBondHint.setTextColor(ContextCompat.getColor(context,
                isBondFiltrate ? R.color.colorPrimary : R.color.colorGray));
    }

    @OnClick({R2.id.cb_level, R2.id.iv_level_cancel})
    void onLevel() {
        // Same toggle pattern as onBondClick, applied to the level views and the isGrade flag.
        isGrade = !isGrade;
        context = cbLevel.getContext();
        cbLevel.setBackgroundResource(isGrade ? R.drawable.sp_r4_stroke1_primary_solid_white :
                R.drawable.sp_r4_background2);
        ivLevelCancel.setVisibility(isGrade ? View.VISIBLE : View.GONE);
        tvLevel.setTextColor(ContextCompat.getColor(context,
                isGrade ? R.color.colorPrimary : R.color.colorBlack2));
        tvLevelHint.setTextColor(ContextCompat.getColor(context,
                isGrade ? R.color.colorPrimary : R.color.colorGray));
    }

    @OnClick(R2.id.action_confirm)
    void onActionConfirm() {
        if (onConfirmListener != null) {
            // The listener receives the current flags before the panel starts hiding. With no
            // listener set, the panel still hides.
            onConfirmListener.onConfirm(isBondFiltrate, isGrade);
        }
        hideMenuAnimation();
    }

    public void showFilterAnimation() {

        isShow = true;
        menuBgLayout.setVisibility(View.VISIBLE);
        context = menuBgLayout.getContext();
        // The context is read from menuBgLayout because that view was just made visible and is
        // known to be bound.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        // Overrides the duration declared by slide_in_up; the slide-out keeps its resource
        // duration.
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (menuBgLayout != null) {
                    // The dim background is added only once the slide-in completes. The null check
                    // covers unbinding that happens during the animation.
                    menuBgLayout.setBackgroundResource(R.color.transparent_black);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        serverFiltrateLayout.startAnimation(animation);
    }

    @OnClick(R2.id.menu_bg_layout)
    public void onMenuBgLayout() {
        hideMenuAnimation();
    }

    public void hideMenuAnimation() {
        // Lets confirm and background taps call this safely while the panel is already closed.
        if (!isShow) {
            return;
        }
        context = serverFiltrateLayout.getContext();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (menuBgLayout != null) {
                    menuBgLayout.setVisibility(View.GONE);
                }
                // Cleared after the view is hidden, so a show call made during the slide-out still
                // sees isShow as true until the slide-out ends.
                isShow = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        serverFiltrateLayout.startAnimation(animation);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(boolean isBond, boolean isGrade);
    }
}
