/*
 * Hosts a horizontally scrolling RecyclerView banner with an optional row of dot indicators and
 * timed auto-advance. setPages installs a RecyclerBannerAdapter over the data, sets the scale
 * helper's starting position and attaches the helper to the RecyclerView. setPageIndicator builds
 * one dot per item and routes page changes through a BannerPageChangeListener, which also forwards
 * them to any caller listener. Auto-advance is a self-reposting AdSwitchTask driven by the turning
 * and canTurn flags: startTurning schedules it, touches pause and resume it, and window attach and
 * detach start and stop it.
 */
package com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonBannerView<T> extends RelativeLayout {
    private RecyclerBannerViewPager viewPager;
    private ViewGroup loPageTurningPoint;
    private Context context;
    private RecyclerBannerScaleHelper cbLoopScaleHelper;
    /**
     * One dot per data item, rebuilt by setPageIndicator in data order; BannerPageChangeListener
     * receives this same list.
     */
    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    /**
     * Delay between automatic advances in milliseconds; it stays -1 until startTurning is called
     * with a non-negative value, so attaching to a window before then starts nothing.
     */
    private long autoTurningTime = -1;
    /**
     * turning is true only while an advance is scheduled; canTurn records that auto-advance was
     * requested, so a touch can pause turning and still restart it on release.
     */
    private boolean turning;
    private boolean canTurn = false;
    /**
     * Never changed in the shown code, so setPages always builds a looping adapter that reports
     * three copies of the data.
     */
    private boolean canLoop = true;
    private int[] page_indicatorId;
    private List<T> mDataList;
    private OnPageChangeListener onPageChangeListener;
    private BannerPageChangeListener pageChangeListener;
    private AdSwitchTask adSwitchTask;
    private RecyclerBannerAdapter pageAdapter;
    /**
     * Set by setCanTurn; when false, startTurning returns at once, which also blocks restarts
     * after touches and on window attach.
     */
    private boolean isCanTurn = true;

    public CommonBannerView(Context context) {
        super(context);
        init(context);
    }

    public CommonBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.common_recycler_banner, this, true);
        viewPager = view.findViewById(R.id.cbLoopViewPager);
        loPageTurningPoint = (ViewGroup) view.findViewById(R.id.loPageTurningPoint);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false);
        viewPager.setLayoutManager(linearLayoutManager);
        viewPager.setFocusable(false);
        viewPager.setNestedScrollingEnabled(false);
        cbLoopScaleHelper = new RecyclerBannerScaleHelper();
        adSwitchTask = new AdSwitchTask(this);
    }

    public CommonBannerView setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        viewPager.setLayoutManager(layoutManager);
        return this;
    }

    /**
     * setPageIndicator may be called before this, since any stored indicator ids are applied here
     * once data exists.
     */
    public CommonBannerView setPages(BannerViewHolderCreator holderCreator, List<T> data) {
        this.mDataList = data;
        pageAdapter = new RecyclerBannerAdapter(holderCreator, mDataList, canLoop);
        //初始化viewpager
        viewPager.setAdapter(pageAdapter);
        // With looping the adapter holds three copies, so starting at size puts the first page in
        // the middle copy: 4 items give 12 positions, start 4, with four pages on each side.
        cbLoopScaleHelper.setFirstItemPos(canLoop ? mDataList.size() : 0);
        //设置指示器
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
        cbLoopScaleHelper.attachToRecyclerView(viewPager);
        return this;
    }

    public void setCanTurn(boolean canTurn) {
        isCanTurn = canTurn;
    }

    /**
     * 设置页面指示器
     *
     * @param pageIndicatorId 未选中与选中状态的图片资源
     */
    public CommonBannerView setPageIndicator(int[] pageIndicatorId) {
        // Clears earlier dots first, so repeated calls do not stack indicators.
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        this.page_indicatorId = pageIndicatorId;
        // Without data the ids are only stored; setPages applies them later.
        if (mDataList == null) {
            return this;
        }
        // With an empty list the body never runs, so the modulo by zero below is never evaluated.
        for (int count = 0; count < mDataList.size(); count++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(5, 0, 5, 0);
            // Index 1 is the selected image and index 0 the unselected one, so the array needs at
            // least two entries; with start 4 and 4 items, dot 0 is selected.
            if (cbLoopScaleHelper.getFirstItemPos() % mDataList.size() == count) {
                pointView.setImageResource(pageIndicatorId[1]);
            } else {
                pointView.setImageResource(pageIndicatorId[0]);
            }
            mPointViews.add(pointView);
            loPageTurningPoint.addView(pointView);
        }
        // Replaces whatever listener the helper had, then chains the caller's listener behind the
        // dot updater so both receive events.
        pageChangeListener = new BannerPageChangeListener(mPointViews, pageIndicatorId);
        cbLoopScaleHelper.setOnPageChangeListener(pageChangeListener);
        if (onPageChangeListener != null) {
            pageChangeListener.setOnPageChangeListener(onPageChangeListener);
        }
        return this;
    }

    public OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public CommonBannerView setOnPageChangeListener(OnPageChangeListener pageListener) {
        this.onPageChangeListener = pageListener;
        // Once dots exist the caller's listener is chained behind the dot updater; otherwise it
        // goes straight to the helper, and a later setPageIndicator re-chains it.
        if (pageChangeListener != null) {
            pageChangeListener.setOnPageChangeListener(onPageChangeListener);
        } else {
            cbLoopScaleHelper.setOnPageChangeListener(onPageChangeListener);
        }
        return this;
    }

    public int getCurrentItem() {
        return cbLoopScaleHelper.getRealCurrentItem();
    }

    public RecyclerBannerViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 设置时间后开始滚动
     *
     * @param autoTurningTime 时间:毫秒
     */
    public CommonBannerView startTurning(long autoTurningTime) {
        // A negative delay returns before stopping anything, so an existing schedule is left as
        // is; a running cycle is stopped first so only one post stays pending.
        if (!isCanTurn) {
            return this;
        }
        if (autoTurningTime < 0) {
            return this;
        }
        //如果已经开始了，先停止
        if (turning) {
            stopTurning();
        }
        //开始滚动
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    /**
     * 停止自动翻页
     */
    public void stopTurning() {
        // Clearing canTurn as well means later touches no longer restart the cycle.
        canTurn = false;
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press pauses the pending advance but keeps canTurn, so release, cancel or an outside
        // touch restart it with the stored delay; the event always goes on to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (canTurn) {
                    turning = false;
                    removeCallbacks(adSwitchTask);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (canTurn) {
                    //开始滚动
                    startTurning(autoTurningTime);
                }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Resumes auto-advance with the last delay on reattach; does nothing while that delay is still
     * -1.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //开始滚动
        startTurning(autoTurningTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTurning();//停止滚动
    }

    /**
     * Holds the banner through a WeakReference, so a pending post does not keep the view strongly
     * reachable.
     */
    static class AdSwitchTask implements Runnable {
        private final WeakReference<CommonBannerView> reference;

        AdSwitchTask(CommonBannerView commonBannerView) {
            this.reference = new WeakReference(commonBannerView);
        }

        @Override
        public void run() {
            CommonBannerView commonBannerView = reference.get();
            // The turning check makes a run that fires after a pause or stop do nothing, which
            // ends the cycle.
            if (commonBannerView != null && commonBannerView.viewPager != null && commonBannerView
                    .turning) {
                // Advances one adapter position and reposts itself, so each run schedules the next
                // until turning is cleared.
                int page = commonBannerView.cbLoopScaleHelper.getCurrentItem();
                page++;
                commonBannerView.cbLoopScaleHelper.setCurrentItem(page, true);
                commonBannerView.postDelayed(commonBannerView.adSwitchTask,
                        commonBannerView.autoTurningTime);
            }

        }
    }

}
