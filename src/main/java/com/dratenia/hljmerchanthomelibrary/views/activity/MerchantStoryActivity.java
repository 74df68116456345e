/*
 * Shows a merchant's story screen. Tabs switch between a list of the merchant's videos and a
 * description page. onCreate reads the merchant id and the preferred tab index from the intent,
 * wires the tab indicator and the ViewPager to follow each other, and requests the first page of
 * videos. When the reply arrives, setResult stores it in videoListData and builds a fresh pager
 * adapter. The adapter decides from that shared field whether there are two tabs or only the
 * description page. Back, from the button or the system key, closes the screen with a slide-to-top
 * animation unless a list video is full screen.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.flat_model.MerchantVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.views.fragment.MerchantStoryDescriptionDetailFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.MerchantStoryVideoListFragment;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;

import java.util.ArrayList;

import rx.Observable;

@Route(path = "/merchant_lib/merchant_story_activity")
public class MerchantStoryActivity extends HljBaseNoBarActivity {

    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.action_layout)
    RelativeLayout actionLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_intro)
    TextView tvIntro;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @Autowired(name = "id")
    long id;
    @Autowired(name = "index")
    int selectIndex;
    /**
     * Latest server reply; the pager adapter reads it each time it builds a page or counts tabs.
     */
    private HljHttpMerchantData<ArrayList<MerchantVideo>> videoListData;
    private HljHttpSubscriber loadSub;
    private MerchantStoryFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_story___mh);
        ButterKnife.bind(this);
        initValue();
        initWidget();
        initLoad();
        initTracker();
    }

    /**
     * Overwrites injected values, defaulting to 0 when the extras are missing.
     */
    private void initValue() {
        if (getIntent() != null) {
            id = getIntent().getLongExtra("id", 0);
            selectIndex = getIntent().getIntExtra("index", 0);
        }
    }

    private void initWidget() {
        // Swipe-back is turned off; a horizontal swipe would otherwise compete with paging between
        // tabs.
        setSwipeBackEnable(false);
        setActionBarPadding(actionLayout);

        tvIntro.setVisibility(View.GONE);
        // The pager and indicator listeners keep each other in step, whether the user swipes the
        // pages or taps a tab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        indicator.setOnTabChangeListener(new TabPageIndicator.OnTabChangeListener() {
            @Override
            public void onTabChanged(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // Gives the empty-state hint a dark background to match this screen.
        emptyView.getEmptyViewHintView()
                .setBackgroundColor(Color.parseColor("#242321"));
    }

    private void initLoad() {
        // Cancels any earlier load first, so two subscribers never update the same views.
        CommonUtil.unSubscribeSubs(loadSub);
        Observable<HljHttpMerchantData<ArrayList<MerchantVideo>>> ob =
                MerchantApi.getMerchantStoryVideo(id, 1);

        // The subscriber switches the empty view, content layout and progress bar while the
        // request runs, and hands the result to setResult.
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setContentView(rlContent)
                .setProgressBar(progressBar)
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpMerchantData<ArrayList<MerchantVideo>>>() {
                    @Override
                    public void onNext(HljHttpMerchantData<ArrayList<MerchantVideo>> result) {
                        setResult(result);
                    }
                })
                .build();
        ob.subscribe(loadSub);
    }

    /**
     * overridePendingTransition must come right after finish to replace the default close
     * animation with the page sliding out toward the top.
     */
    public void goMerchantHome() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_to_top);
    }

    private void setResult(HljHttpMerchantData<ArrayList<MerchantVideo>> result) {
        videoListData = result;
        // videoListData is assigned before the adapter is attached because getCount and getItem
        // read it when the pager asks for pages.
        adapter = new MerchantStoryFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        indicator.setPagerAdapter(adapter);
        // With no videos the pager has only the description page, so the tabs are hidden and the
        // intro text is shown instead.
        if (haveVideo()) {
            int position = 0;
            // An explicit index from the intent wins. Otherwise, for a merchant whose property id
            // is not a four-role one and which has fewer than 3 videos, the description tab opens
            // first. For example, index 0 with 2 videos opens tab 1, and index 0 with 5 videos
            // opens tab 0. An index past the last tab is clamped by ViewPager to the last page.
            if (selectIndex > 0) {
                position = selectIndex;
            } else if (!BaseProperty.isFourRole(result.getMerchant()
                    .getPropertyId()) && CommonUtil.getCollectionSize(result.getData()) < 3) {
                position = 1;
            }
            viewPager.setCurrentItem(position);
            indicator.setCurrentItem(position);
            indicator.setVisibility(View.VISIBLE);
            tvIntro.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.GONE);
            tvIntro.setVisibility(View.VISIBLE);
        }
    }

    private boolean haveVideo() {
        // False until a result has arrived or when the result holds no videos; it decides both the
        // tab count and what each page is.
        return videoListData != null && !CommonUtil.isCollectionEmpty(videoListData.getData());
    }

    @Override
    public void onBackPressed() {
        // 1001: the current video is in full-screen mode
        if (ListVideoPlayerManager.getCurrentVideo() != null
                && ListVideoPlayerManager.getCurrentVideo()
                .getCurrentMode() == 1001) {
            ListVideoPlayerManager.getCurrentVideo()
                    .exitFullScreen();
        } else {
            // Otherwise the screen closes with the slide-to-top animation.
            goMerchantHome();
        }
    }

    @OnClick(R2.id.btn_back)
    void onBack() {
        goMerchantHome();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(loadSub);
    }

    private void initTracker() {

    }

    /**
     * Builds its pages from the activity's videoListData and id, so it has to be recreated
     * whenever videoListData changes, as setResult does.
     */
    class MerchantStoryFragmentAdapter extends FragmentPagerAdapter {

        public MerchantStoryFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With videos, page 0 is the video list with its merchant and page count, and page 1
            // is the description. Without videos the single page is the description.
            if (haveVideo()) {
                switch (position) {
                    case 0:
                        return MerchantStoryVideoListFragment.newInstance((ArrayList) videoListData.getData(),
                                videoListData.getMerchant(),
                                videoListData == null ? 0 : videoListData.getPageCount());
                    case 1:
                        return MerchantStoryDescriptionDetailFragment.newInstance(id);
                }
            } else {
                return MerchantStoryDescriptionDetailFragment.newInstance(id);
            }
            // Reached only for a position outside 0 and 1 while videos exist, which getCount never
            // requests.
            return null;
        }

        @Override
        public int getCount() {
            // Two tabs with videos, one without; this must agree with the pages getItem returns.
            return haveVideo() ? 2 : 1;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are given only in the two-tab layout. The single description page falls back
            // to the default title, null, since its indicator is hidden.
            if (haveVideo()) {
                if (position == 0) {
                    return "精选视频";
                } else if (position == 1) {
                    return "商家故事";
                }
            }
            return super.getPageTitle(position);
        }
    }

}
