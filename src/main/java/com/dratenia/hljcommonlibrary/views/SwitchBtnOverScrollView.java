/*
 * Compound view that wraps an over-scroll pager whose pages are the media items followed by the
 * pictures. It adds two tab buttons that jump to either section and a counter such as 2/5.
 * setCount or setWifiCount must set the two section sizes before paging, because the tab clicks,
 * counter text and tab highlight all read mMediaCount and mPicCount. The view is the inner pager's
 * page-change listener: it updates the counter and highlight, then passes events on to the
 * optional onPageScrollerListener.
 */
package com.dratenia.hljcommonlibrary.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollViewPager;

/**
 * Lint is silenced because the counter text is built by string concatenation, such as "1/" +
 * count.
 */
@SuppressLint("SetTextI18n")
public class SwitchBtnOverScrollView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private Context mContext;
    private OverScrollViewPager mViewPager;
    private TextView mTvMedia;
    private TextView mTvPic;
    private LinearLayout llTab;
    private TextView mTvCount;
    /**
     * Number of leading media pages, which is also the pager index of the first picture.
     */
    private int mMediaCount;
    private int mPicCount;
    private int currentPosition;
    /**
     * When true, isWifi reports Wi-Fi whatever the real network state is.
     */
    private boolean is4GPlay;
    private SwitchBtnOverScrollView.onPageScrollerListener onPageScrollerListener;

    public void setOnPageChangeListener(SwitchBtnOverScrollView.onPageScrollerListener onPageScrollerListener) {
        this.onPageScrollerListener = onPageScrollerListener;
    }

    public SwitchBtnOverScrollView(Context context) {
        this(context, null);
    }

    public SwitchBtnOverScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout with attachToRoot true so its children become children of this
     * LinearLayout. initView can only find them after this step.
     */
    public SwitchBtnOverScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.common_switch_btn_over_scrollview, this, true);
        initView();
    }

    public OverScrollViewPager getViewPager() {
        return mViewPager;
    }

    private void initView() {
        mViewPager = findViewById(R.id.scroll_view_pager);

        mTvMedia = findViewById(R.id.tv_media);
        mTvPic = findViewById(R.id.tv_pic);
        llTab = findViewById(R.id.ll_tab);
        mTvMedia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Jumps without animation to page 0, the first media item.
                mViewPager.getOverscrollView().setCurrentItem(0, false);
            }
        });
        mTvPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Pictures start right after the media pages. With 3 media items, for example, the
                // first picture is at index 3.
                mViewPager.getOverscrollView().setCurrentItem(mMediaCount, false);
            }
        });
        mTvCount = findViewById(R.id.tv_count);
        // This registration is what drives the counter and highlight updates in onPageSelected.
        mViewPager.getOverscrollView()
                .addOnPageChangeListener(this);
    }

    /**
     * With no media, both tabs are hidden, pictures are highlighted and the counter reads
     * 1/picCount; setCount(0, 4) shows 1/4, while zero or one picture hides it. With media, tabs
     * show only if pictures exist too, media is highlighted and the counter stays hidden until a
     * page is selected.
     */
    public void setCount(int mediaCount, int picCount) {
        this.mMediaCount = mediaCount;
        this.mPicCount = picCount;

        mTvCount.setVisibility(VISIBLE);
        if (mMediaCount == 0) {
            mTvMedia.setVisibility(GONE);
            mTvPic.setVisibility(GONE);
            changeViewPagerTab(false);
            mTvCount.setText("1/" + picCount);
            mTvCount.setVisibility(picCount <= 1 ? GONE : VISIBLE);
        } else {
            if (picCount == 0) {
                mTvMedia.setVisibility(GONE);
                mTvPic.setVisibility(GONE);
            } else {
                mTvMedia.setVisibility(VISIBLE);
                mTvPic.setVisibility(VISIBLE);
            }
            changeViewPagerTab(true);
            mTvCount.setVisibility(GONE);
        }

    }

    /**
     * true hides the tab row and false shows it.
     */
    public void hideOrShowTab(boolean hideOrShow) {
        if (llTab != null) {
            llTab.setVisibility(hideOrShow ? GONE : VISIBLE);
        }
    }

    public void setIsWifi(boolean is4GPlay) {
        this.is4GPlay = is4GPlay;
    }

    /**
     * Same as setCount when there is no media. With media, isWifi picks the starting section. On
     * Wi-Fi it highlights media and shows 1/mediaCount. Otherwise it highlights pictures, shows
     * 1/picCount and moves the pager to index mediaCount with the default scroll. For example, (2,
     * 5) off Wi-Fi lands on index 2 showing 1/5.
     */
    public void setWifiCount(int mediaCount, int picCount) {
        this.mMediaCount = mediaCount;
        this.mPicCount = picCount;

        mTvCount.setVisibility(VISIBLE);
        if (mMediaCount == 0) {
            mTvMedia.setVisibility(GONE);
            mTvPic.setVisibility(GONE);
            changeViewPagerTab(false);
            mTvCount.setText("1/" + picCount);
            mTvCount.setVisibility(picCount <= 1 ? GONE : VISIBLE);
        } else {
            if (picCount == 0) {
                mTvMedia.setVisibility(GONE);
                mTvPic.setVisibility(GONE);
            } else {
                mTvMedia.setVisibility(VISIBLE);
                mTvPic.setVisibility(VISIBLE);
            }
            if (isWifi()) {
                changeViewPagerTab(true);
                mTvCount.setText("1/" + mMediaCount);
                mTvCount.setVisibility(mMediaCount <= 1 ? GONE : VISIBLE);
            } else {
                changeViewPagerTab(false);
                mTvCount.setVisibility(VISIBLE);
                mTvCount.setText("1/" + picCount);
                mTvCount.setVisibility(picCount <= 1 ? GONE : VISIBLE);
                mViewPager.getOverscrollView()
                        .setCurrentItem(mediaCount);
            }
        }

    }

    /**
     * Puts the sp_r10_gradient_primary_80p background and white text on one tab and the
     * sp_r10_white_50p background and colorBlack2 text on the other. true highlights the media
     * tab.
     */
    private void changeViewPagerTab(boolean showMedia) {
        if (showMedia) {
            mTvMedia.setBackground(getContext().getResources()
                    .getDrawable(R.drawable.sp_r10_gradient_primary_80p));
            mTvMedia.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhite));
            mTvPic.setBackground(getContext().getResources()
                    .getDrawable(R.drawable.sp_r10_white_50p));
            mTvPic.setTextColor(getContext().getResources()
                    .getColor(R.color.colorBlack2));
        } else {
            mTvPic.setBackground(getContext().getResources()
                    .getDrawable(R.drawable.sp_r10_gradient_primary_80p));
            mTvPic.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhite));
            mTvMedia.setBackground(getContext().getResources()
                    .getDrawable(R.drawable.sp_r10_white_50p));
            mTvMedia.setTextColor(getContext().getResources()
                    .getColor(R.color.colorBlack2));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageScrollerListener != null) {
            onPageScrollerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * True when setIsWifi stored true or CommonUtil.isWifi reports Wi-Fi for the context kept from
     * construction.
     */
    private boolean isWifi() {
        return is4GPlay || CommonUtil.isWifi(mContext);
    }

    /**
     * Rebuilds the counter from the absolute pager position. Media pages are numbered 1 to
     * mMediaCount, and picture pages are renumbered from 1 by subtracting mMediaCount. With 2
     * media and 3 pictures, position 3 highlights pictures and shows 2/3.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (mMediaCount == 0) {
            mTvCount.setVisibility(mPicCount > 1 ? VISIBLE : GONE);
            mTvCount.setText((position + 1) + "/" + mPicCount);
            // When there is no media this early return skips the forwarding below, so the listener
            // never hears of the selection.
            return;
        } else {
            if (position < mMediaCount) {
                mTvCount.setVisibility(mMediaCount > 1 ? VISIBLE : GONE);
                changeViewPagerTab(true);
                mTvCount.setText((position + 1) + "/" + mMediaCount);
            } else {
                mTvCount.setVisibility(mPicCount > 1 ? VISIBLE : GONE);
                changeViewPagerTab(false);
                mTvCount.setText((position - mMediaCount + 1) + "/" + mPicCount);
            }
        }
        if (onPageScrollerListener != null) {
            onPageScrollerListener.onPageSelected(position);
        }
    }

    /**
     * Overwrites the counter text; the next page selection replaces it again.
     */
    public void setTvText(String text) {
        if (mTvCount != null) {
            mTvCount.setText(text);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only SCROLL_STATE_IDLE is passed on; the dragging and settling states are dropped.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (onPageScrollerListener != null) {
                    onPageScrollerListener.onPageScrollStateChanged(state);
                }
                break;
        }
    }

    /**
     * Receiver for the page events this view passes on. onPageScrollStateChanged only ever gets
     * the idle state.
     */
    public interface onPageScrollerListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

}
