/*
 * Wraps a horizontally scrolling view supplied by a subclass, and reveals a header panel or a
 * footer panel as the user drags it past either end. The constructor inflates the panels and asks
 * createOverScrollView for the scrolling view. It then registers an offset listener that slides a
 * panel in and flips its arrow and hint. It also installs a callback that schedules
 * OnLoadListener.onLoad when a drag is released far enough. The field mode, set through
 * setOverScrollMode, suppresses one side in both paths, and distance is the shared panel width and
 * threshold base.
 */
package com.dratenia.hlj_widget.overscroll.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.dratenia.hlj_widget.R;
import com.dratenia.hlj_widget.overscroll.IOverScroll;
import com.dratenia.hlj_widget.overscroll.SimpleOverScrollCallback;
import com.dratenia.hlj_widget.utils.Utils;

/**
 * T is the scrolling view type that createOverScrollView builds; getOverView returns it already
 * typed.
 */
public abstract class OverScrollLayout2<T extends OverView> extends CoordinatorLayout{
    public final String TAG = "OverScrollLayout";
    private T overView;
    private ViewHolder viewHolder;
    /**
     * Only 1 and 2 disable a side (checked as mode != 1 and mode != 2); 0 and any other value
     * leave both sides active.
     */
    private int mode;
    private OnLoadListener onLoadListener;

    /**
     * As an inner class, its constructor writes the outer distance field, so distance holds a
     * value only once viewHolder is built, before the listener and callback that read it are
     * installed.
     */
    class ViewHolder{
        CoordinatorLayout rootView;
        ImageView arrow;
        TextView hint;
        LinearLayout headerView;
        ImageView arrow2;
        TextView hint2;
        LinearLayout footerView;

        ViewHolder(View view){
            // 80dp in pixels is both the panel width and the drag length at which a panel is fully
            // shown.
            distance = Utils.dpToPx(80);
            rootView = view.findViewById(R.id.root_view);
            arrow = view.findViewById(R.id.arrow);
            hint = view.findViewById(R.id.hint);
            headerView = view.findViewById(R.id.header_view);
            headerView.getLayoutParams().width = distance;
            arrow2 = view.findViewById(R.id.arrow2);
            hint2 = view.findViewById(R.id.hint2);
            footerView = view.findViewById(R.id.footer_view);
            footerView.getLayoutParams().width = distance;
            // Each panel starts shifted out by its full width, the header to the left and the
            // footer to the right, so it stays hidden until an offset pulls it in.
            headerView.setTranslationX(-distance);
            footerView.setTranslationX(distance);
        }
    }
    public OverScrollLayout2(@NonNull Context context) {
        this(context,null);
    }

    public OverScrollLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public OverScrollLayout2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mode = 0;
        // Inflated with no parent and added to this layout only at the end of the constructor,
        // after the scrolling view and its listeners are attached.
        View view = View.inflate(context, R.layout.module_lib_widget_over_scroll_horizontal_view___cv,null);
        viewHolder = new ViewHolder(view);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This runs while the superclass constructor is still executing, so an override cannot
        // rely on fields that its own subclass initializes.
        overView = createOverScrollView();
        viewHolder.rootView.addView(overView);
        overView.addOffsetChangeListener((view1, overScrollOffset) -> {
            Log.d(TAG, "onOffsetChanged==> "+overScrollOffset);
            int absOverScrollOffset = Math.abs(overScrollOffset);
            // r is how many pixels remain before the panel is fully shown: with distance 240 and
            // an offset of 230, r is 10, which is below 20, so the arrow flips and the header sits
            // at translationX -10.
            int r = distance - absOverScrollOffset;
            // Non-negative offsets drive the header and negative offsets drive the footer, each
            // skipped when mode disables its side.
            if (overScrollOffset>=0){
                if (mode!=2){
                    setFreedView(r< 20 , viewHolder.arrow,viewHolder.hint,false);
                    viewHolder.headerView.setTranslationX(-r);
                }
            }else{
                if (mode!=1){
                    setFreedView(r< 20, viewHolder.arrow2,viewHolder.hint2,true);
                    viewHolder.footerView.setTranslationX(r);
                }
            }
        });
        overView.setOverScrollCallback(new SimpleOverScrollCallback(){
            @Override
            public boolean onSpringBack(IOverScroll overScroll, @Nullable View callerView) {
                Log.d(TAG, "onSpringBack==> "+overScroll.getOffset(callerView));
                if (onLoadListener!=null){
                    // A release at or beyond distance-40 pixels on either side counts as a load
                    // request: with distance 240 the threshold is 200 in each direction, so a
                    // release at 180 only springs back.
                    int offset = overScroll.getOffset(callerView);
                    if (offset>=distance-40){
                        if (mode!=2){
                            // The 100ms delay defers onLoad out of the spring-back callback; the
                            // listener is read again when the runnable runs, so clearing it before
                            // then skips the call.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (onLoadListener != null) onLoadListener.onLoad();
                                }
                            }, 100);
                        }
                    }else if (offset<=-(distance-40)){
                        // This mirrors the header branch for negative offsets, with mode 1
                        // suppressing it.
                        if (mode!=1){
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (onLoadListener != null) onLoadListener.onLoad();
                                }
                            }, 100);
                        }
                    }
                }
                // Returning the superclass result leaves the spring-back motion itself to
                // SimpleOverScrollCallback's default handling.
                return super.onSpringBack(overScroll, callerView);
            }

            @Override
            public void onStopSpringingBack(IOverScroll overScroll, @Nullable View callerView) {
                super.onStopSpringingBack(overScroll, callerView);
            }
        });
        // The inflated panels fill the width and wrap their height inside this layout.
        addView(view,layoutParams);
    }

    public T getOverView() {
        return overView;
    }

    /**
     * A null listener is allowed; spring-back then schedules nothing.
     */
    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    protected abstract T createOverScrollView();

    // 1 disables the footer side, 2 disables the header side
    public void setOverScrollMode(int mode){
        // The value also reaches the platform View, so it sets the standard over-scroll mode as
        // well as the panel switch.
        super.setOverScrollMode(mode);
        this.mode = mode;
    }

    /**
     * While disabled, OverView.canScroll answers false for every direction without asking its
     * delegate.
     */
    public void setCanScroll(boolean canScroll){
        if (overView!=null){
            overView.setCanScroll(canScroll);
        }
    }

    private int distance;
    /**
     * Filled from string resources by setFreedView when empty; a new value appears only at the
     * arrow's next flip, because the text is written only then.
     */
    private String hintStringStart;
    private String hintStringEnd;

    public void setHintStringStart(String hintStringStart) {
        this.hintStringStart = hintStringStart;
    }

    public void setHintStringEnd(String hintStringEnd) {
        this.hintStringEnd = hintStringEnd;
    }

    public void setArrowImageResId(@DrawableRes int resId){
        viewHolder.arrow.setImageResource(resId);
        viewHolder.arrow2.setImageResource(resId);
    }
    public void setHintTextColorResId(@ColorRes int resId){
        viewHolder.hint.setTextColor(ContextCompat.getColor(getContext(),resId));
        viewHolder.hint2.setTextColor(ContextCompat.getColor(getContext(),resId));
    }

    public void setHintTextColor(@ColorInt int color){
        viewHolder.hint.setTextColor(color);
        viewHolder.hint2.setTextColor(color);
    }
    public void setImageTintColor(@ColorInt int color){
        // Image tint lists need API 21; on older versions this call changes nothing.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.arrow.setImageTintList(ColorStateList.valueOf(color));
            viewHolder.arrow2.setImageTintList(ColorStateList.valueOf(color));
        }
    }
    /**
     * This replaces the View method, so it colors only the two panels and not this layout's own
     * background.
     */
    public void setBackgroundColor(int color){
        viewHolder.headerView.setBackgroundColor(color);
        viewHolder.footerView.setBackgroundColor(color);
    }

    /**
     * The arrow's rotation serves as the state: freed means within 20 pixels of full reveal. The
     * header arrow turns from 180 to 0 and the footer arrow from 0 to 180. The hint changes only
     * when the rotation actually flips, so repeated offset events on one side leave the text
     * alone.
     */
    public void setFreedView(boolean freed, ImageView arrow,TextView hint,boolean footerView){
        int rotation1 = footerView?0:180;
        int rotation2 = footerView?180:0;
        if (freed){
            if (arrow.getRotation()==rotation1) {
                arrow.setRotation(rotation2);
                // The default text is loaded once and kept in the field, so later flips reuse it.
                if (TextUtils.isEmpty(this.hintStringEnd)){
                    this.hintStringEnd = getContext().getString(R.string.module_lib_widget_hint_pager_load_more2);
                }
                hint.setText(this.hintStringEnd);
            }
        }else{
            if (arrow.getRotation()!=rotation1) {
                arrow.setRotation(rotation1);
                if (TextUtils.isEmpty(this.hintStringStart)){
                    this.hintStringStart = getContext().getString(R.string.module_lib_widget_hint_pager_load_more);
                }
                hint.setText(this.hintStringStart);
            }
        }
    }




    /**
     * Invoked through postDelayed on this view's message queue, about 100ms after a qualifying
     * release.
     */
    public interface OnLoadListener{
        void onLoad();
    }
}
