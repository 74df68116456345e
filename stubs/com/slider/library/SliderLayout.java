package com.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.slider.library.Indicators.CirclePageIndicator;

/**
 * Stand-in for the unserved slider library (com.slider.library):
 * a pager of slides that, while cycling, turns to the next slide every duration and back to the first after the
 * last; an indicator may follow it.
 */
public class SliderLayout extends RelativeLayout {

    private final SliderViewPager mViewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 4000;
    private boolean canAutoCycle = true;
    private boolean cycling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new SliderViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SliderViewPager getmViewPager() {
        return mViewPager;
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    public void setPagerTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setCustomIndicator(CirclePageIndicator indicator) {
        indicator.setViewPager(mViewPager);
    }

    /** Milliseconds each slide stays while cycling. */
    public void setDuration(long duration) {
        this.duration = duration;
        if (cycling) {
            startAutoCycle();
        }
    }

    public void setCanAutoCycle(boolean canAutoCycle) {
        this.canAutoCycle = canAutoCycle;
        if (!canAutoCycle) {
            stopAutoCycle();
        }
    }

    public void startAutoCycle() {
        handler.removeCallbacks(next);
        if (canAutoCycle) {
            cycling = true;
            handler.postDelayed(next, duration);
        }
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }
}
