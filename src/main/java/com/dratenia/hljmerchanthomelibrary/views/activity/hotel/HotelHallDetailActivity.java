/*
 * Shows the halls of one merchant as a tabbed pager, one HotelHallFragment per hall. onCreate
 * binds views, reads the hall id, then requests the hall list; setHalls builds the pager and tabs
 * and opens the tab whose hall matches the id. Each fragment reports its loaded detail through
 * onDataLoaded, which pushes the hall and merchant into the toolbar, bottom view and chat bubble.
 * Page changes push the selected fragment's hall into the same three views. The fragments cache is
 * shared by the adapter and getCurrentHall.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.adapters.HljLazyPagerAdapter;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonlibrary.views.widgets.TabView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelHallTabViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelHallMerchant;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.HotelHallDetail;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelHallFragment;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelHallBottomView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelHallEasyChatBubbleView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelHallToolbar;

import java.util.List;

@Route(path = "/merchant_lib/hotel_hall_detail_activity")
public class HotelHallDetailActivity extends HljBaseNoBarActivity
        implements HotelHallFragment.OnDataLoadedListener, HotelHallFragment.OnEasyChatTriggerListener {

    @BindView(R2.id.toolbar)
    HotelHallToolbar toolbar;
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.easy_chat_bubble_view)
    HotelHallEasyChatBubbleView easyChatBubbleView;
    @BindView(R2.id.bottom_view)
    HotelHallBottomView bottomView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Chooses which hall's tab opens first and is also the parameter of the hall list request.
     */
    @Autowired(name = "id")
    long id;

    /**
     * Fragments keyed by page position, filled lazily by the adapter; a position with no fragment
     * yet yields null from getCurrentHall.
     */
    private SparseArray<HotelHallFragment> fragments;
    /**
     * Set only from a non-empty load result; the tab tracker indexes it by tab position.
     */
    private List<HotelHall> halls;
    /**
     * Kept so initLoad can skip starting a second request while one is pending, and so onFinish
     * can cancel it.
     */
    private HljHttpSubscriber initSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_hall_detail___mh);
        // Must run before initViews, which touches bound fields.
        ButterKnife.bind(this);
        initValues();
        initViews();
        initLoad();
    }

    private void initValues() {
        fragments = new SparseArray<>();
        Intent intent = getIntent();
        id = intent.getLongExtra("id", 0);
    }

    private void initViews() {
        emptyView.setHintText("\u8BE5\u573A\u5730\u4E0D\u5B58\u5728");
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // Tapping the network error hint reruns initLoad; the guard there avoids a duplicate
        // request.
        emptyView.setNetworkErrorClickListener(() -> initLoad());
        indicator.setOnTabChangeListener(position -> viewPager.setCurrentItem(position));
        indicator.setTabTrackerInterface((view, position) -> {
            // Any failure while tagging a tab, such as halls not yet being set, is printed and
            // ignored instead of breaking the tab.
            try {
                HljVTTagger.buildTagger(view)
                        .atPosition(position)
                        .tagName("banquet_hall_list")
                        .dataId(halls.get(position).getId())
                        .dataType("Banquet")
                        .tag();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
                // If no fragment is cached for the selected page, null is passed to the three
                // views; onDataLoaded later supplies the hall.
                setCurrentHall(getCurrentHall());
            }
        });
    }

    private void initLoad() {
        // Starts a request only when none exists or the last one has ended, so two results cannot
        // both reach setHalls.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener((SubscriberOnNextListener<List<HotelHall>>) this::setHalls)
                    .setEmptyView(emptyView)
                    .setContentView(rlContent)
                    .setProgressBar(progressBar)
                    .build();

            MerchantApi.getHotelHallSimpleListObb(id)
                    .subscribe(initSub);
        }
    }

    private void setHalls(List<HotelHall> halls) {
        // A null or empty list leaves the pager and tabs untouched.
        if (!CommonUtil.isCollectionEmpty(halls)) {
            this.halls = halls;
            setViewPagerAndTabView(halls);
        }
    }

    private void setViewPagerAndTabView(List<HotelHall> halls) {
        viewPager.setAdapter(new FragmentPagerAdapter(halls));
        // With a single hall the tab strip is hidden, no tabs are added and the pager stays on
        // page 0.
        if (halls.size() == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            // more than three tabs scroll, fewer fill the width
            if (halls.size() > 3) {
                indicator.setTabMode(2);
            } else {
                indicator.setTabMode(0);
            }
            indicator.setPagerAdapter(viewPager.getAdapter());
            int currentIndex = -1;
            // Scans every hall; if ids repeat, the last match wins.
            for (int i = 0, size = halls.size(); i < size; i++) {
                HotelHall hall = halls.get(i);
                if (hall.getId() == id) {
                    currentIndex = i;
                }
                addTabItem(i, hall);
            }
            // Example: hall ids [5, 8] with id 7 leave currentIndex at -1, so a toast is shown and
            // Math.max selects page 0.
            if (currentIndex == -1) {
                ToastUtil.showToast(HotelHallDetailActivity.this, "该场地不存在", 0);
            }
            viewPager.setCurrentItem(Math.max(0, currentIndex));
        }
    }

    private void addTabItem(int posit, HotelHall hall) {
        // Tab views exist only after setPagerAdapter has run above; a position without one is
        // skipped.
        TabView tabView = (TabView) indicator.getTabView(posit);
        if (tabView == null) {
            return;
        }
        // Tabs are centred only in mode 0, the mode used for three or fewer halls.
        if (indicator.getTabMode() == 0) {
            tabView.setGravity(Gravity.CENTER);
        }
        tabView.setCustomView(R.layout.item_hotel_hall_tab___mh);
        new HotelHallTabViewHolder(tabView.getCustomView()).setView(hall, posit);
    }

    @Override
    public void onDataLoaded(HotelHallDetail detail) {
        // A null detail is ignored. The hall shown is whichever one the reporting fragment loaded.
        // setMerchant runs even when merchant is null, passing null to the toolbar and bottom
        // view.
        if (detail != null) {
            setCurrentHall(detail.getHall());
            HotelHallMerchant merchant = detail.getMerchant();
            if (merchant != null) {
                // The merchant request is made only for a non-null merchant.
                HotelEM.request(this, merchant.getId(),getLifecycle(),null);
            }
            setMerchant(merchant);
        }
    }

    public HotelHall getCurrentHall() {
        // The pager's current position is the key into the fragments cache.
        HotelHallFragment fragment = fragments.get(viewPager.getCurrentItem());
        return fragment != null ? fragment.getHall() : null;
    }

    private void setCurrentHall(HotelHall hall) {
        toolbar.setHall(hall);
        bottomView.setHall(hall);
        easyChatBubbleView.setHall(hall);
    }

    private void setMerchant(HotelHallMerchant merchant) {
        toolbar.setMerchant(merchant);
        bottomView.setMerchant(merchant);
        // The bubble is updated and started only for merchants on the user chat platform;
        // otherwise it keeps its previous state.
        if (merchant != null && merchant.isUserChatPlatform()) {
            easyChatBubbleView.setMerchant(merchant);
            easyChatBubbleView.startChatBubble();
        }
    }

    @Override
    public void onEasyChatTrigger() {
        if (easyChatBubbleView != null) {
            easyChatBubbleView.overScrollDelta();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels a pending hall list request so setHalls does not run for a finishing activity.
        CommonUtil.unSubscribeSubs(initSub);
    }

    /**
     * Pager adapter over the hall list. getContentFragment reuses the cached fragment for a
     * position or creates one for that hall's id. It registers the activity as the fragment's data
     * and chat listener and stores the fragment in the activity's fragments map.
     */
    private class FragmentPagerAdapter extends HljLazyPagerAdapter {
        /**
         * The list given at construction; getCount follows its size.
         */
        private List<HotelHall> halls;

        FragmentPagerAdapter(List<HotelHall> halls) {
            super(getSupportFragmentManager());
            this.halls = halls;
        }

        @Override
        public Fragment getContentFragment(int position) {
            HotelHallFragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = HotelHallFragment.newInstance(halls.get(position).getId());
                fragment.setOnDataLoadedListener(HotelHallDetailActivity.this);
                fragment.setOnEasyChatTriggerListener(HotelHallDetailActivity.this);
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return halls.size();
        }
    }
}
