/*
 * Shows a set of hotel themes as pager tabs under a collapsing header image, starting on the theme
 * whose id came in the intent. onCreate sizes the header from the screen width, and initView wires
 * the scroll, page and tab listeners. initLoad then fetches the theme list for themeId and builds
 * the pager adapter from it, storing it in hotelTheme, which the page and tab listeners read.
 * Scrolling the ScrollableLayout fades in the back button, narrows the tab indicator from full
 * width toward 220dp and turns the top areas white once fully collapsed.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.theme;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableHelper;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelThemePagerAdapter;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeList;

/**
 * 主页-酒店专区 - 精选酒店 - 主题列表
 * 高端酒店等主题列表页面
 */
@Route(path = "/merchant_lib/hotel_theme_activity")
public class HotelThemeActivity extends HljBaseNoBarActivity {
    @Autowired
    long themeId;

    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.scrollable)
    ScrollableLayout scrollable;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.iv_back)
    ImageButton ivBack;
    @BindView(R2.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R2.id.fl_indicator)
    FrameLayout flIndicator;
    @BindView(R2.id.view_holder)
    View viewHolder;

    private int width;// 顶部背景图的宽度
    private int height;// 顶部背景图高度

    private int indicatorTitleWidth;// 标签栏收起时的宽度

    private HljHttpSubscriber initSub;
    /**
     * Last status bar style applied; onNext forces it to false, so later scroll events compare
     * against the real state.
     */
    private boolean lastLightStatusBar = true;
    /**
     * Set in onNext; the page and tab listeners index into its theme list, so they rely on the
     * data having loaded.
     */
    private HotelThemeList hotelTheme;
    private HotelThemePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_theme___mh);
        ButterKnife.bind(this);
        // Defaults to 0 when there is no "id" extra; if no theme matches, the pager stays on its
        // first page and no header image is loaded.
        themeId = getIntent().getLongExtra("id", 0);
        width = CommonUtil.getDeviceSize(this).x;
        indicatorTitleWidth = CommonUtil.dp2px(this, 220);
        // For example a 1080px screen gives round(518.4) = 518.
        height = Math.round(0.48f * width);
        initView();
        initLoad();
    }

    private void initLoad() {
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(scrollable)
                .setOnNextListener(new SubscriberOnNextListener<HotelThemeList>() {
                    @Override
                    public void onNext(HotelThemeList hotelTheme) {
                        // The cache and the system UI are set together, so the next scroll event
                        // compares against the style actually applied.
                        lastLightStatusBar = false;
                        SystemUiCompat.setLightStatusBar(HotelThemeActivity.this, false);

                        HotelThemeActivity.this.hotelTheme = hotelTheme;
                        pagerAdapter = new HotelThemePagerAdapter(getSupportFragmentManager(),
                                hotelTheme);
                        viewPager.setAdapter(pagerAdapter);
                        indicator.setPagerAdapter(pagerAdapter);

                        // Linear search for the theme matching themeId, stopping at the first
                        // match; only a match selects a page and loads the header image.
                        for (int i = 0; i < hotelTheme.getThemeList()
                                .size(); i++) {
                            if (themeId == hotelTheme.getThemeList()
                                    .get(i)
                                    .getId()) {
                                viewPager.setCurrentItem(i);
                                indicator.setCurrentItem(i);
                                loadImage(hotelTheme.getThemeList()
                                        .get(i)
                                        .getThemeUrl());
                                break;
                            }
                        }
                    }
                })
                .build();
        HotelApi.getHotelTheme(themeId)
                .subscribe(initSub);
    }

    /**
     * Requests the header image cropped to the width × height computed in onCreate.
     */
    private void loadImage(String path) {
        Glide.with(this)
                .load(ImagePath.buildPath(path)
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(ivBg);
    }

    private void initView() {
        // The spacer takes the status bar height, and ivBg takes the computed header height,
        // before any data arrives.
        viewHolder.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        ivBg.getLayoutParams().height = height;

        scrollable.setExtraHeight(CommonUtil.getStatusBarHeight(this) + CommonUtil.dp2px(this, 20));
        scrollable.setOnScrollListener((scrollY, maxY) -> {
            float alpha;// >0.5就会亮状态栏
            // At or beyond maxY the header is fully collapsed; this branch also catches maxY of 0
            // with scrollY 0, so the division below never sees a zero maxY.
            if (scrollY >= maxY) {
                alpha = 1f;

                viewHolder.setBackgroundResource(R.color.colorWhite);
                flIndicator.setBackgroundResource(R.color.colorWhite);
            } else {
                alpha = (float) scrollY / maxY;

                viewHolder.setBackground(null);
                // While partly collapsed, the spacer is transparent and the indicator bar uses the
                // sp_r15_t_white drawable instead of plain white.
                flIndicator.setBackgroundResource(R.drawable.sp_r15_t_white);
            }
            ivBack.setAlpha(alpha);
            setLightStatusBar(alpha > 0.5);

            // The else branch equals indicatorTitleWidth + (width − indicatorTitleWidth) × (1 −
            // alpha); for example width 1080 and 660px for 220dp at alpha 0.5 give 660 + 420 × 0.5
            // = 870.
            float startRate = indicatorTitleWidth * 1.0f / width;
            if (alpha == 0) {
                indicator.getLayoutParams().width = width;
            } else if (alpha == 1) {
                indicator.getLayoutParams().width = indicatorTitleWidth;
            } else {
                indicator.getLayoutParams().width = (int) (startRate * width + (1 - startRate) * width * (1 - alpha));
            }
            indicator.requestLayout();

            // If the helper has no scrollable view yet, the current page's container is attached
            // on this scroll event, covering the case where the fragment was not found when the
            // page was selected.
            if (scrollable.getHelper()
                    .getScrollableView() == null) {
                scrollable.getHelper()
                        .setCurrentScrollableContainer(getCurrentScrollableContainer());
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab, the ScrollableLayout's scroll target and the header image in step
                // with the shown page.
                indicator.setCurrentItem(position);
                scrollable.getHelper()
                        .setCurrentScrollableContainer(getCurrentScrollableContainer());
                loadImage(hotelTheme.getThemeList()
                        .get(position)
                        .getThemeUrl());
            }
        });
        // A tab tap moves the pager and loads that theme's header image.
        indicator.setOnTabChangeListener(index -> {
            viewPager.setCurrentItem(index);
            loadImage(hotelTheme.getThemeList()
                    .get(index)
                    .getThemeUrl());
        });
    }

    private ScrollableHelper.ScrollableContainer getCurrentScrollableContainer() {
        // Looks up the current page's fragment by the tag FragmentPagerAdapter gives it,
        // android:switcher:<pager id>:<position>; it returns null when no such fragment exists or
        // the fragment is not a ScrollableContainer.
        String tagName = "android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem();
        Fragment fragmentCurrent = getSupportFragmentManager().findFragmentByTag(tagName);
        if (fragmentCurrent instanceof ScrollableHelper.ScrollableContainer) {
            return (ScrollableHelper.ScrollableContainer) fragmentCurrent;
        }
        return null;
    }

    private void setLightStatusBar(boolean isLight) {
        if (this.lastLightStatusBar == isLight) {
            return;
        }

        this.lastLightStatusBar = isLight;
        SystemUiCompat.setLightStatusBar(this, isLight);
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Removes the scroll listeners and unsubscribes the theme request so no callback reaches
        // the views after finishing.
        scrollable.removeOnScrollListeners();
        CommonUtil.unSubscribeSubs(initSub);
    }
}
