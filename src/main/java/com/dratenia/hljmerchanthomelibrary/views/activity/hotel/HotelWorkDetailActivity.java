/*
 * Shows one hotel work. The activity reads the work id from the intent, requests the detail
 * through HotelApi, and on success fills a header media pager, a grouped RecyclerView list and a
 * bottom bar. onCreate binds the views and then runs initValues, initViews and initLoad in that
 * order, so the adapters and listeners exist before any response arrives. The loaded HotelWork is
 * kept in a field that the header click handler also reads when it opens HotelWorkMediaActivity.
 * Collapsing the app bar fades the toolbar in proportion to the scroll. The pending request is
 * cancelled before each reload and on finish.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.SwitchBtnOverScrollView;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CornerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollViewPager;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.ScrollPagerMediasAdapter;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelWorkAdapter;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelWorkDetailBottomView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelWorkDetailToolbar;

import java.util.ArrayList;

@Route(path = "/merchant_lib/hotel_work_detail_activity")
public class HotelWorkDetailActivity extends HljBaseNoBarActivity {

    /**
     * Set by ARouter injection from the extra "id". initValues then reads the same extra again,
     * falling back to 0 when it is missing. This is the key passed to getHotelWorkDetail.
     */
    @Autowired(name = "id")
    long workId;

    @BindView(R2.id.view_system_bar)
    View viewSystemBar;
    @BindView(R2.id.top_medias_view)
    SwitchBtnOverScrollView topMediasView;
    @BindView(R2.id.corner_view)
    CornerView cornerView;
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R2.id.toolbar)
    HotelWorkDetailToolbar toolbar;
    @BindView(R2.id.work_bottom_view)
    HotelWorkDetailBottomView workBottomView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.shadow_view)
    FrameLayout shadowView;

    private HotelWorkAdapter adapter;
    private ScrollPagerMediasAdapter topMediasAdapter;

    /**
     * Null until the first successful load. The header click handler returns early while it is
     * null.
     */
    private HotelWork hotelWork;
    /**
     * Last absolute app bar offset in pixels, used to skip callbacks whose offset has not changed.
     */
    private int appBarOffset;

    /**
     * Subscriber of the current detail request. It is replaced on each load and cancelled before
     * reloading and on finish.
     */
    private HljHttpSubscriber initSub;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the id straight from the intent and reports 0 when the extra is missing.
        long id = getIntent().getLongExtra("id", 0);
        return new VTMetaData(id, "Hotel_meal");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_work_detail___mh);
        ButterKnife.bind(this);
        setActionBarPadding(shadowView);
        // The order matters: the views and adapters must exist before initLoad runs, because its
        // response handler writes into them.
        initValues();
        initViews();
        initLoad();
    }

    private void initValues() {
        workId = getIntent().getLongExtra("id", 0);
    }

    private void initViews() {
        // Lifts the tab row inside the media header 12dp above its bottom edge. This applies only
        // when the row exists and its params are RelativeLayout params.
        View rlTab = topMediasView.findViewById(R.id.rl_tab);
        if (rlTab != null) {
            ViewGroup.LayoutParams layoutParams = rlTab.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.bottomMargin = CommonUtil.dp2px(this, 12);
                rlTab.setLayoutParams(params);
            }
        }

        emptyView.setHintText("\u8BE5\u5957\u9910\u4E0D\u5B58\u5728");
        emptyView.setNetworkHint2Id(R.string.label_network_disconnected___cm);
        // Tapping the empty view after a network error reruns the whole load.
        emptyView.setNetworkErrorClickListener(this::initLoad);

        // With no item animator, rebinding the list after a load shows no change animations.
        recycleView.setItemAnimator(null);
        // Adds top spacing where an item starts a new group of a different type
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect,
                    View view,
                    RecyclerView parent,
                    RecyclerView.State state) {
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (!(adapter instanceof GroupRecyclerAdapter)) {
                    return;
                }
                int position = parent.getChildAdapterPosition(view);
                // Position 0 has no predecessor, and a detached view reports a negative position,
                // so both are skipped.
                if (position > 0) {
                    GroupRecyclerAdapter groupAdapter = (GroupRecyclerAdapter) adapter;
                    int groupIndex = groupAdapter.getGroupIndex(position);
                    int lastGroupIndex = groupAdapter.getGroupIndex(position - 1);
                    int groupType = groupAdapter.getGroupType(groupIndex);
                    int lastGroupType = groupAdapter.getGroupType(lastGroupIndex);
                    int groupOffset = groupAdapter.getGroupOffset(groupIndex);
                    // Example: items 3 and 4 are in groups 1 and 2, the two groups have different
                    // types, and getGroupOffset(2) is above 0. Item 4 then gets a 10dp top gap.
                    if (groupOffset > 0 && groupType != lastGroupType) {
                        outRect.set(0, CommonUtil.dp2px(view.getContext(), 10), 0, 0);
                    }
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new HotelWorkAdapter();
        recycleView.setAdapter(adapter);

        // Every app bar scroll feeds onAppBarOffsetChanged, which drives the toolbar alpha.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);

        initTopMedias();
    }

    private void initTopMedias() {
        OverScrollViewPager viewPager = topMediasView.getViewPager();
        viewPager.setOverable(false);
        viewPager.setBackgroundColor(0);

        topMediasAdapter = new ScrollPagerMediasAdapter();
        // Reads hotelWork at click time, so a tap does nothing before the detail has loaded or
        // when the work has no top media.
        topMediasAdapter.setOnItemClickListener((position, media) -> {
            if (hotelWork == null) {
                return;
            }
            ArrayList<BaseMedia> topMedias = hotelWork.getTopMedias();
            if (CommonUtil.isCollectionEmpty(topMedias)) {
                return;
            }
            Intent intent = new Intent(this, HotelWorkMediaActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("work", hotelWork);
            // The tapped index, the work itself and its media list all go to the media activity.
            intent.putParcelableArrayListExtra("medias", topMedias);
            startActivity(intent);
        });
        viewPager.getOverscrollView()
                .setAdapter(topMediasAdapter);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarLayout == null) {
            return;
        }
        // verticalOffset is 0 when the bar is fully expanded and negative while collapsing, so its
        // magnitude is the distance scrolled.
        int offset = Math.abs(verticalOffset);
        // Skips a callback whose offset equals the stored one. Because appBarOffset starts at 0, a
        // first callback at offset 0 is skipped as well.
        if (appBarOffset == offset) {
            return;
        }
        appBarOffset = offset;
        toolbar.setViewAlpha(getViewAlpha(offset));
    }

    /**
     * Maps the scrolled distance to an alpha in [0, 1]. A zero or negative scroll range gives 0
     * and avoids a division by zero. An offset at or past the range gives 1; otherwise the result
     * is the ratio, so 150 of 600 gives 0.25.
     */
    private float getViewAlpha(int offset) {
        int totalScrollRange = appBar.getTotalScrollRange();
        if (totalScrollRange <= 0) {
            return 0;
        }
        if (offset >= totalScrollRange) {
            return 1f;
        }
        return (float) offset / totalScrollRange;
    }

    private void initLoad() {
        // Cancels any earlier request first, so a retry from the empty view never leaves two
        // responses racing to set the work.
        CommonUtil.unSubscribeSubs(initSub);
        // The subscriber is handed the progress bar, the empty view and the content view for the
        // request, and it passes the parsed HotelWork to setHotelWork.
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(clContent)
                .setOnNextListener((SubscriberOnNextListener<HotelWork>) this::setHotelWork)
                .build();
        HotelApi.getHotelWorkDetail(workId)
                .subscribe(initSub);
    }

    private void setHotelWork(HotelWork hotelWork) {
        // Stores the work first so the header click handler can use it, then pushes the work to
        // the header, the list and the bottom bar.
        this.hotelWork = hotelWork;
        setHeaderView(hotelWork.getTopMedias());
        adapter.setHotelWork(hotelWork);
        workBottomView.setHotelWork(hotelWork);

        BaseServerMerchant merchant = hotelWork.getMerchant();
        // The merchant request runs only for a merchant id above 0 and is tied to this activity's
        // lifecycle.
        if (merchant != null && merchant.getId() > 0) {
            HotelEM.request(this, merchant.getId(), getLifecycle(), null);
        }
    }

    private void setHeaderView(ArrayList<BaseMedia> topMedias) {
        int count = CommonUtil.getCollectionSize(topMedias);
        if (CommonUtil.isCollectionEmpty(topMedias)) {
            // With no top media there is no header image to fade over, so the toolbar becomes
            // fully opaque at once.
            toolbar.setViewAlpha(1f);
        } else {
            initSystemBar();

            int deviceWidth = CommonUtil.getDeviceSize(this).x;
            // The header is 4:3 to the screen width, so a 1080 px wide screen gives an 810 px tall
            // header. The pager, the container and the cover size all use this height.
            int height = (int) (deviceWidth * 3F / 4);

            topMediasView.getViewPager()
                    .getLayoutParams().height = height;
            topMediasView.getLayoutParams().height = height;

            topMediasAdapter.setCoverWidth(deviceWidth);
            topMediasAdapter.setCoverHeight(height);
            topMediasAdapter.setMedias(topMedias);

            topMediasView.setWifiCount(0, count);
        }
    }

    private void initSystemBar() {
        // Runs only on notched devices. There the spacer takes the status bar height and the
        // header gets 15dp top corner radii.
        if (SystemUiCompat.hasNotchP(this)) {
            viewSystemBar.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
            viewSystemBar.setVisibility(View.VISIBLE);
            cornerView.setTopLeftRadius(CommonUtil.dp2px(this, 15));
            cornerView.setTopRightRadius(CommonUtil.dp2px(this, 15));
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the detail request if it is still pending when the activity finishes.
        CommonUtil.unSubscribeSubs(initSub);
    }
}
