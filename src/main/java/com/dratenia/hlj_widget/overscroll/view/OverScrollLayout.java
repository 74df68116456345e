/*
 * Wraps an over-scrolling recycler view in an inflated container with a header shifted left and a
 * footer shifted right by distance, each exactly that wide. The subclass picks the recycler view
 * through createOverScrollView, which the constructor calls before adding it to the container's
 * root view. As the child's over-scroll offset changes, the offset listener slides the matching
 * side into view and flips its arrow and hint once it is within 20 px of fully shown. When
 * spring-back is reported at a pull of distance minus 40 px or more, onLoad is posted after 100
 * ms, and mode can switch off either side.
 */
package com.dratenia.hlj_widget.overscroll.view;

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

public abstract class OverScrollLayout<T extends OverScrollVerticalRecyclerView>
        extends CoordinatorLayout {

    public final String TAG = "OverScrollLayout";

    /**
     * Looks up the inflated views and also sets the enclosing layout's distance field to 80 dp in
     * pixels; the offset listener and the spring-back check both read that field, so the holder
     * has to exist before any scrolling.
     */
    class ViewHolder {
        CoordinatorLayout rootView;
        ImageView arrow;
        TextView hint;
        LinearLayout headerView;
        ImageView arrow2;
        TextView hint2;
        LinearLayout footerView;

        ViewHolder(View view) {
            distance = Utils.dpToPx(80);
            rootView = view.findViewById(R.id.root_view);
            arrow = view.findViewById(R.id.arrow);
            hint = view.findViewById(R.id.hint);
            headerView = view.findViewById(R.id.header_view);

            arrow2 = view.findViewById(R.id.arrow2);
            hint2 = view.findViewById(R.id.hint2);
            footerView = view.findViewById(R.id.footer_view);

            // Each side is exactly distance wide and shifted by its full width, so at rest neither
            // covers the content; the offset listener later moves them back toward zero.
            headerView.getLayoutParams().width = distance;
            footerView.getLayoutParams().width = distance;
            headerView.setTranslationX(-distance);
            footerView.setTranslationX(distance);
        }


    }

    private ViewHolder viewHolder;
    private T overScrollRecyclerView;
    private OnLoadListener onLoadListener;
    private String hintStringStart;
    private String hintStringEnd;
    // 2 disables the start (header) side, 1 disables the end (footer) side
    private int mode;
    /**
     * Pixel width of the header and footer and the full travel that the reveal and load thresholds
     * are measured against; zero until the ViewHolder constructor assigns it.
     */
    private int distance;

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Returns the child built by createOverScrollView, which is the vertical type when the
     * subclass is the vertical layout.
     */
    public T getOverScrollHorizontalRecyclerView() {
        return overScrollRecyclerView;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Also passed to the platform via super; with its constants, OVER_SCROLL_IF_CONTENT_SCROLLS is
     * 1 and OVER_SCROLL_NEVER is 2, so those values each turn off one side here.
     */
    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        this.mode = mode;
    }

    /**
     * Does nothing if the child is missing; otherwise the child's canScroll callback returns false
     * in every direction while disabled.
     */
    public void setCanScroll(boolean canScroll) {
        if (overScrollRecyclerView != null) {
            overScrollRecyclerView.setCanScroll(canScroll);
        }
    }

    public OverScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public OverScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public OverScrollLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        mode = 0;
        View view;
        view = View.inflate(context, R.layout.module_lib_widget_over_scroll_horizontal_view___cv, null);
        viewHolder = new ViewHolder(view);
        // Fills the width and wraps the height of the inflated container; used when it is added at
        // the end of the constructor.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // An abstract call inside the constructor, so a subclass override runs before that
        // subclass's own fields are initialized.
        overScrollRecyclerView = createOverScrollView();
        viewHolder.rootView.addView(overScrollRecyclerView);

        // Positive offsets move the header and negative ones the footer. With distance 200 px and
        // offset 185, maxOffset is 15, so the header sits at translation -15 and its arrow is put
        // in the freed state; at offset 0 it is back at -200.
        overScrollRecyclerView.addOffsetChangeListener((view1, offset) -> {
            Log.d(TAG, "onOffsetChanged==> " + offset);
            int os = Math.abs(offset);
            int maxOffset = distance - os;
            if (offset >= 0) {
                // This branch passes header=false, giving a resting rotation of 0 and a freed
                // rotation of 180; the footer branch uses the reverse.
                if (mode != 2) {
                    setFreedView(maxOffset < 20, viewHolder.arrow, viewHolder.hint, false);
                    viewHolder.headerView.setTranslationX(-maxOffset);
                }
            } else {
                if (mode != 1) {
                    setFreedView(maxOffset < 20, viewHolder.arrow2, viewHolder.hint2, true);
                    viewHolder.footerView.setTranslationX(maxOffset);
                }
            }
        });

        // Compares the offset reported at spring-back with distance minus 40, so with distance 200
        // px a pull of 160 px or more in either direction posts onLoad. That is 20 px below the
        // point where the arrow flips, and both sides call the same listener.
        overScrollRecyclerView.setOverScrollCallback(new SimpleOverScrollCallback() {
            @Override
            public boolean onSpringBack(IOverScroll root, View view) {
                Log.d(TAG, "onSpringBack==> " + root.getOffset(view));
                if (onLoadListener != null) {
                    int offset = root.getOffset(view);
                    int size = distance - 40;
                    if (offset >= size) {
                        if (mode != 2) {
                            // Posted 100 ms later instead of called inline, so the load runs after
                            // this callback has returned.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onLoadListener.onLoad();
                                }
                            }, 100);
                        }
                    } else if (offset <= -size) {
                        if (mode != 1) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onLoadListener.onLoad();
                                }
                            }, 100);
                        }
                    }
                }
                // Returns the base callback's result, so the load check leaves the spring-back
                // behaviour itself unchanged.
                return super.onSpringBack(root, view);
            }

            @Override
            public void onStopSpringingBack(IOverScroll root, View view) {
                super.onStopSpringingBack(root, view);
            }
        });

        addView(view, params);
    }

    /**
     * Text for the not-yet-freed state, read lazily by setFreedView and shared by header and
     * footer.
     */
    public void setHintStringStart(String hintStringStart) {
        this.hintStringStart = hintStringStart;
    }

    public void setHintStringEnd(String hintStringEnd) {
        this.hintStringEnd = hintStringEnd;
    }

    public void setArrowImageResId(@DrawableRes int resId) {
        viewHolder.arrow.setImageResource(resId);
        viewHolder.arrow2.setImageResource(resId);
    }

    public void setHintTextColorResId(@ColorRes int resId) {
        viewHolder.hint.setTextColor(ContextCompat.getColor(getContext(), resId));
        viewHolder.hint2.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setHintTextColor(@ColorInt int color) {
        viewHolder.hint.setTextColor(color);
        viewHolder.hint2.setTextColor(color);
    }

    /**
     * Image tint lists need API 21, so on older versions this does nothing.
     */
    public void setImageTintColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.arrow.setImageTintList(ColorStateList.valueOf(color));
            viewHolder.arrow2.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Colors only the header and footer and skips super, so the layout's own background stays as
     * it was.
     */
    @Override
    public void setBackgroundColor(int color) {
        viewHolder.headerView.setBackgroundColor(color);
        viewHolder.footerView.setBackgroundColor(color);
    }

    protected abstract T createOverScrollView();

    /**
     * Changes the arrow and hint only when the state differs from the arrow's current rotation:
     * freed means rotation r180 with the end hint, otherwise r0 with the start hint. Repeated
     * calls with the same state therefore do no work. With header true, r0 is 180, so an arrow at
     * 180 counts as resting.
     */
    public void setFreedView(boolean freedState, ImageView imageView, TextView hint, boolean header) {
        int r0;
        int r180;
        if (header) {
            r0 = 180;
            r180 = 0;
        } else {
            r0 = 0;
            r180 = 180;
        }
        if (freedState) {
            if (imageView.getRotation() == r0) {
                imageView.setRotation(r180);
                // A null or empty hint falls back to the string resource and is stored, so later
                // calls reuse it.
                if (TextUtils.isEmpty(hintStringEnd)) {
                    hintStringEnd =
                            getContext().getString(R.string.module_lib_widget_hint_pager_load_more2);
                }
                hint.setText(hintStringEnd);
            }
        } else {
            if (imageView.getRotation() != r0) {
                imageView.setRotation(r0);
                if (TextUtils.isEmpty(hintStringStart)) {
                    hintStringStart =
                            getContext().getString(R.string.module_lib_widget_hint_pager_load_more);
                }
                hint.setText(hintStringStart);
            }
        }
    }
}
