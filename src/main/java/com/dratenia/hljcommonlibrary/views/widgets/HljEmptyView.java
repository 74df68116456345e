/*
 * Builds an empty-or-error placeholder in code: a centred vertical column of image, hint, second
 * hint and button inside a FrameLayout. The show methods switch between the empty state and the
 * network-error state by setting networkError and refilling the same four views. That flag also
 * decides, at tap time, which listener a click on the whole view reaches. Setters store the hint
 * text, image and button label, which mostly take effect on the next showEmptyView or
 * showNetworkError call.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

/**
 * The empty and error state of a list or page: an image, a hint, a second line and an optional
 * button. showEmptyView shows the empty state, showNetworkError the load-failed one, whose tap
 * calls the network error listener (a reload).
 */
public class HljEmptyView extends FrameLayout {

    public interface OnNetworkErrorClickListener {
        void onNetworkErrorClickListener();
    }

    public interface OnEmptyClickListener {
        void onEmptyClickListener();
    }

    public interface OnEmptyBtnClickListener {
        void onEmptyBtnClickListener();
    }

    /**
     * Fallback hint used by showEmptyView whenever CommonUtil.isEmpty reports hintText as empty.
     */
    private static final String DEFAULT_EMPTY_HINT = "暂无内容";
    private static final String DEFAULT_ERROR_HINT = "网络异常，请检查网络";
    private static final String DEFAULT_ERROR_HINT2 = "点击重新加载";

    private final LinearLayout contentLayout;
    private final ImageView ivEmpty;
    private final TextView tvEmptyHint;
    private final TextView tvEmptyHint2;
    private final TextView btnEmpty;

    /**
     * Set by setHintText or setHintId and read again on each showEmptyView, so a hint set during
     * the error state appears once the empty state is shown.
     */
    private String hintText;
    private String networkHint2;
    /**
     * Drawable resource for the empty state; 0 means no image, and showEmptyView then hides
     * ivEmpty.
     */
    private int emptyDrawableId;
    /**
     * True from showNetworkError until the next showEmptyView; the root click listener reads it on
     * every tap, so the same view serves as reload trigger or empty-state tap target.
     */
    private boolean networkError;

    private OnNetworkErrorClickListener networkErrorClickListener;
    private OnEmptyClickListener onEmptyClickListener;
    private OnEmptyBtnClickListener onEmptyBtnClickListener;

    public HljEmptyView(Context context) {
        this(context, null);
    }

    public HljEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HljEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        ivEmpty = new ImageView(context);
        tvEmptyHint = new TextView(context);
        tvEmptyHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvEmptyHint.setTextColor(Color.parseColor("#999999"));
        tvEmptyHint.setGravity(Gravity.CENTER);
        tvEmptyHint2 = new TextView(context);
        tvEmptyHint2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvEmptyHint2.setTextColor(Color.parseColor("#999999"));
        tvEmptyHint2.setGravity(Gravity.CENTER);
        btnEmpty = new TextView(context);
        btnEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btnEmpty.setTextColor(Color.WHITE);
        btnEmpty.setBackgroundColor(Color.parseColor("#FF5A7C"));
        // 8dp in pixels, reused as the button's vertical padding, twice that as its horizontal
        // padding, and as the top margin between stacked children.
        int padding = CommonUtil.dp2px(context, 8);
        btnEmpty.setPadding(padding * 2, padding, padding * 2, padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        contentLayout.addView(ivEmpty);
        contentLayout.addView(tvEmptyHint, params);
        // Each child gets its own copy of params, so a later change to one child's margins does
        // not move the others.
        contentLayout.addView(tvEmptyHint2, new LinearLayout.LayoutParams(params));
        contentLayout.addView(btnEmpty, new LinearLayout.LayoutParams(params));
        addView(contentLayout,
                new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
        // Hidden until showEmptyView finds a label set through setEmptyClickStr.
        btnEmpty.setVisibility(GONE);
        btnEmpty.setOnClickListener(v -> {
            if (onEmptyBtnClickListener != null) {
                onEmptyBtnClickListener.onEmptyBtnClickListener();
            }
        });
        setOnClickListener(v -> {
            if (networkError) {
                if (networkErrorClickListener != null) {
                    networkErrorClickListener.onNetworkErrorClickListener();
                }
            } else if (onEmptyClickListener != null) {
                onEmptyClickListener.onEmptyClickListener();
            }
        });
    }

    /**
     * Shows the empty state: the empty image, the hint (or "暂无内容") and the button when one
     * was given.
     */
    public void showEmptyView() {
        networkError = false;
        // Shows emptyDrawableId, or hides the image when it is 0.
        setImage(emptyDrawableId);
        tvEmptyHint.setText(CommonUtil.isEmpty(hintText) ? DEFAULT_EMPTY_HINT : hintText);
        tvEmptyHint2.setVisibility(GONE);
        // The button shows only when its label is non-empty, so setEmptyClickStr must be called
        // before this for the button to appear.
        btnEmpty.setVisibility(CommonUtil.isEmpty(btnEmpty.getText()) ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Shows the load-failed state; tapping it calls the network error listener.
     */
    public void showNetworkError() {
        networkError = true;
        // The error state never shows an image: passing 0 clears the drawable and hides ivEmpty.
        setImage(0);
        tvEmptyHint.setText(DEFAULT_ERROR_HINT);
        tvEmptyHint2.setText(CommonUtil.isEmpty(networkHint2) ? DEFAULT_ERROR_HINT2 :
                networkHint2);
        tvEmptyHint2.setVisibility(VISIBLE);
        btnEmpty.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /**
     * The data error state, which behaves like the network error one.
     */
    public void showDateError() {
        showNetworkError();
    }

    public void hideEmptyView() {
        setVisibility(GONE);
    }

    /**
     * resId 0 clears the drawable as well as hiding the view, so an earlier image is not kept
     * around.
     */
    private void setImage(int resId) {
        if (resId != 0) {
            ivEmpty.setImageResource(resId);
            ivEmpty.setVisibility(VISIBLE);
        } else {
            ivEmpty.setImageDrawable(null);
            ivEmpty.setVisibility(GONE);
        }
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        // In the error state only the stored value changes, leaving the error hint on screen.
        if (!networkError) {
            tvEmptyHint.setText(hintText);
        }
    }

    public void setHintTextColor(int color) {
        tvEmptyHint.setTextColor(color);
    }

    public void setHintId(int resId) {
        // resId 0 clears the hint, so showEmptyView falls back to the default text.
        setHintText(resId == 0 ? null : getContext().getString(resId));
    }

    public void setNetworkHint2Id(int resId) {
        // Stored only; used as the second line by the next showNetworkError, where 0 restores the
        // default.
        networkHint2 = resId == 0 ? null : getContext().getString(resId);
    }

    public void setEmptyDrawableId(int emptyDrawableId) {
        this.emptyDrawableId = emptyDrawableId;
    }

    public void setEmptyClickStr(String text) {
        // Only sets the label; whether the button is visible is decided by the next showEmptyView.
        btnEmpty.setText(text);
    }

    /**
     * Puts the content top px from the top instead of in the middle.
     */
    public void setGravityTop(int top) {
        // The cast holds because the constructor added contentLayout with
        // FrameLayout.LayoutParams.
        LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.topMargin = top;
        contentLayout.setLayoutParams(params);
    }

    public View getEmptyViewHintView() {
        return contentLayout;
    }

    public TextView getTvEmptyHint() {
        return tvEmptyHint;
    }

    public void setNetworkErrorClickListener(OnNetworkErrorClickListener listener) {
        this.networkErrorClickListener = listener;
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.onEmptyClickListener = listener;
    }

    public void setOnEmptyBtnClickListener(OnEmptyBtnClickListener listener) {
        this.onEmptyBtnClickListener = listener;
    }
}
