/*
 * Shows a scrollable screen of card theme groups. One HTTP load zips the theme list, with an
 * optional notice, together with a banner poster list, then fills a tab strip, the vertical list
 * adapter, the poster view and the notice bar. The tab strip and the list stay in step both ways:
 * touching the list turns on tracking so the first visible row picks the tab, and picking a tab
 * turns tracking off and jumps the list to that row. The starting tab comes from the isMv and
 * tabId arguments, which resetValue can change later. A bus event for card creation is forwarded
 * to a listener as index 2, and onDestroyView ends both subscriptions.
 */
package com.dratenia.hljcardlibrary.views.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.HljCard;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.adapter.CardTypeThemeAdapter;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.CardMarkHttpData;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.CardThemeHome;
import com.dratenia.hljcardlibrary.models.wrappers.CardNotice;
import com.dratenia.hljcardlibrary.views.activities.MyCardCollectActivity;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.OncePrefUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableHelper;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljcommonviewlibrary.widgets.CommonPosterView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.entities.HljHttpResultZip;
import com.dratenia.hljhttplibrary.entities.HljRZField;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.PosterUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class CustomerCardNewVersionMainFragment extends ScrollAbleFragment {

    @BindView(R2.id.content_scrollable_layout)
    ScrollableLayout mContentScrollableLayout;
    /**
     * When true, the first theme group flagged as MV is selected and tabId is ignored.
     */
    @Autowired(name = "arg_is_mv")
    boolean isMv;
    /**
     * Id of the theme group to select when isMv is false; an id not in the list falls back to the
     * first tab.
     */
    @Autowired(name = "select_tab_id")
    long tabId;

    /**
     * Theme groups from the last successful load; tab indexes and list rows follow this same
     * order, which is what lets the tab strip and the list sync by position.
     */
    private List<CardThemeHome> mCardThemeHomeList;
    private CardTypeThemeAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set by any touch on the list and cleared when a tab is picked, so only scrolls the user
     * starts move the tab selection, and the jump caused by a tab tap doesn't feed back into the
     * strip.
     */
    private boolean isRecyclerScroll;
    /**
     * Last first-visible row pushed to the tab strip, used to skip repeated setCurrentItem calls
     * while scrolling within the same row.
     */
    private int lastPos;
    /**
     * Notice from a load; it is only overwritten when a newer load carries a notice, so a later
     * load without one keeps the old value.
     */
    private CardNotice cardNotice;

    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    @BindView(R2.id.card_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.tab_item_view)
    TabPageIndicator tabIndicator;
    @BindView(R2.id.tab_layout)
    RelativeLayout tabLayout;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.iv_back_black)
    ImageView ivBackBlack;

    @BindView(R2.id.mv_tv)
    TextView mMvTv;
    @BindView(R2.id.action_bar_layout)
    RelativeLayout mActionBarLayout;
    /**
     * Subscriber of the current load; initLoad starts a new request only when this is null or
     * already unsubscribed, so calls made while a load is in flight are ignored.
     */
    private HljHttpSubscriber initSub;

    @BindView(R2.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R2.id.notice_tv)
    TextView noticeTv;
    @BindView(R2.id.poster_iv)
    CommonPosterView posterIv;
    @BindView(R2.id.close_iv)
    ImageView closeIv;
    @BindView(R2.id.card_view)
    CardView mCardView;
    /**
     * Receives index 2 when a CREATE_CARD event arrives; when null, the event is dropped.
     */
    private OnFragmentSelectChangeListener onFragmentSelectChangeListener;
    private Subscription rxCardEventSub;
    private Unbinder mUnbinder;


    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_card_customer_new_version_main_list___card,
                container,
                false);
        // Bound views are released in onDestroyView through this unbinder.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HljBaseActivity.setActionBarPadding(getContext(), mActionBarLayout);
        // Order matters: initValues creates the list that the load result fills, and initViews
        // creates mAdapter and the layout manager that the load callback and the tab listeners
        // use, so both must run before initLoad.
        initValues();
        initViews();
        registerRxBusEvent();
        initLoad();
    }

    public void setOnFragmentSelectChangeListener(
            OnFragmentSelectChangeListener onFragmentSelectChangeListener
    ) {
        this.onFragmentSelectChangeListener = onFragmentSelectChangeListener;
    }

    /**
     * Stores the tab id and MV flag under the same keys that initValues and the ARouter injector
     * read, so both ways of creating the fragment agree.
     */
    public static CustomerCardNewVersionMainFragment newInstance(long tabId, boolean isMv) {
        Bundle args = new Bundle();
        args.putLong("select_tab_id", tabId);
        args.putBoolean("arg_is_mv", isMv);
        CustomerCardNewVersionMainFragment fragment = new CustomerCardNewVersionMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initValues() {
        mCardThemeHomeList = new ArrayList<>();
        if (getArguments() != null) {
            // Missing keys default to false and 0; with tabId 0 and isMv false, the first tab is
            // chosen unless a group actually has id 0.
            isMv = getArguments().getBoolean("arg_is_mv", false);
            tabId = getArguments().getLong("select_tab_id", 0);
        }
    }

    /**
     * Changes the target selection on a live fragment and writes it back into the arguments, so a
     * later view recreation through initValues picks up the new values instead of the original
     * ones. The tab strip is moved only while the views are bound.
     */
    public void resetValue(long tabId, boolean isMv) {
        this.tabId = tabId;
        this.isMv = isMv;
        if (getArguments() != null) {
            getArguments().putLong("select_tab_id", tabId);
            getArguments().putBoolean("arg_is_mv", isMv);
        }
        if (tabIndicator != null) {
            tabIndicator.setCurrentItem(getSelectItem());
        }
    }

    @OnClick({R2.id.iv_back, R2.id.iv_back_black})
    void onBackPressed() {
        // Both back icons hand off to the host activity; nothing happens when the fragment is
        // detached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void initViews() {
        // Merchant mode changes the title and the right-hand action label, switches the bar to
        // white with black text and a light status bar, and shows the black back icon.
        if (HljCard.isMerchant()) {
            tvTitle.setText("选择模板");
            mMvTv.setText("我的收藏");
            mActionBarLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvTitle.setTextColor(getResources().getColor(R.color.colorBlack));
            mMvTv.setTextColor(getResources().getColor(R.color.colorBlack));
            ivBackBlack.setVisibility(View.VISIBLE);
            SystemUiCompat.setLightStatusBar(getContext(), true);
        }
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // A tap on the network error view retries the whole load.
        emptyView.setNetworkErrorClickListener(new HljEmptyView.OnNetworkErrorClickListener() {
            @Override
            public void onNetworkErrorClickListener() {
                initLoad();
            }
        });
        tabIndicator.setTabViewId(R.layout.menu_icon_primary_tab_widget___card);
        mAdapter = new CardTypeThemeAdapter(getContext());
        linearLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect,
                    @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state
            ) {
                // Only rows of view type 1 get spacing: 20dp above row 0 and 24dp above every
                // later row, with no bottom gap; other view types keep zero offsets. For example,
                // type-1 row 3 gets top 24dp.
                int dp20 = CommonUtil.dp2px(view.getContext(), 20);
                int dp24 = CommonUtil.dp2px(view.getContext(), 24);
                int position = parent.getChildAdapterPosition(view);
                int viewType = mAdapter.getItemViewType(position);
                if (viewType == 1) {
                    if (position == 0) {
                        outRect.top = dp20;
                        outRect.bottom = 0;
                    } else if (position == mAdapter.getItemCount() - 1) {
                        outRect.top = dp24;
                        outRect.bottom = 0;
                    } else {
                        outRect.top = dp24;
                        outRect.bottom = 0;
                    }
                }
            }
        });
        mContentScrollableLayout.addOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int maxY) {
                View scrollableView =
                        mContentScrollableLayout.getHelper()
                                .getScrollableView();
                // The scroll container is installed lazily on the first scroll when none is set,
                // pointing the scrollable layout at the recycler view as its inner scrolling view.
                if (scrollableView == null) {
                    mContentScrollableLayout.getHelper()
                            .setCurrentScrollableContainer(new ScrollableHelper.ScrollableContainer() {
                                @Override
                                public View getScrollableView() {
                                    return mRecyclerView;
                                }

                                @Override
                                public boolean isDisable() {
                                    return false;
                                }
                            });
                }
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns false so the list still handles the touch; this only marks that
                // scrolling now comes from the user.
                isRecyclerScroll = true;
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isRecyclerScroll) {
                    // For example, scrolling until row 3 is first visible moves the tab to 3 once,
                    // and further pixels inside row 3 don't re-select it.
                    int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (lastPos != firstItem) {
                        tabIndicator.setCurrentItem(firstItem);
                    }
                    lastPos = firstItem;
                }
            }
        });
        tabIndicator.setOnTabChangeListener(new TabPageIndicator.OnTabChangeListener() {
            @Override
            public void onTabChanged(int position) {
                // Tracking is switched off before the jump so the programmatic scroll doesn't
                // drive the strip; it stays off until the list is touched again. Offset 0 pins the
                // chosen row to the top.
                isRecyclerScroll = false;
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
                lastPos = position;
            }
        });
    }


    public void initLoad() {
        if (initSub == null || initSub.isUnsubscribed()) {
            // The subscriber switches between the empty view, the progress bar and the scrollable
            // content while the request runs.
            initSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                        @Override
                        public void onNext(ResultZip resultZip) {
                            // Clearing first makes a reload replace the items rather than append
                            // to them.
                            mCardThemeHomeList.clear();
                            mCardThemeHomeList.addAll(resultZip.mListCardMarkHttpData.getData());
                            initFragments();
                            setPostView(resultZip.mPoster);
                            if (resultZip.mListCardMarkHttpData != null && resultZip.mListCardMarkHttpData.getNotice() != null) {
                                cardNotice = resultZip.mListCardMarkHttpData.getNotice();
                            }
                            // The notice is handled after the poster so that
                            // changePosterViewMargin sees the poster's final visibility.
                            setNoticeView();
                            mAdapter.setData(resultZip.mListCardMarkHttpData.getData());
                        }
                    })
                    .setEmptyView(emptyView)
                    .setProgressBar(progressBar)
                    .setContentView(mContentScrollableLayout)
                    .build();

            // Zip emits once both sources have emitted, pairing the theme data with the poster
            // list, and a failure in either source fails the whole load. Work runs on the io
            // scheduler and results arrive on the main thread.
            Observable.zip(CardApi.getCardThemeHomeList(),
                    getPosterObb(),
                    new Func2<CardMarkHttpData<List<CardThemeHome>>, List<Poster>, ResultZip>() {
                        @Override
                        public ResultZip call(
                                CardMarkHttpData<List<CardThemeHome>> types,
                                List<Poster> posters
                        ) {
                            return new ResultZip(types, posters);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(initSub);
        }
    }

    /**
     * Merchants get no banner: a single null list is emitted so zip can still complete its pair.
     */
    private Observable<List<Poster>> getPosterObb() {
        if (HljCard.isMerchant()) {
            return Observable.just(null);
        }
        City city = LocationSession.getInstance()
                .getCity(getContext());
        // Customers get banner data for the current city's id, reduced to the posters of the
        // "SITE_CARD_FEATURE_NOTICE" floor.
        return CommonApi.getBanner(getContext(),
                4001L,
                city.getCid())
                .map(new Func1<PosterData, List<Poster>>() {
                    @Override
                    public List<Poster> call(PosterData posterData) {
                        return PosterUtil.getPosterList(posterData.getFloors(),
                                "SITE_CARD_FEATURE_NOTICE",
                                false);
                    }
                });
    }

    private void setPostView(List<Poster> posters) {
        // The poster view is hidden when there are no posters.
        if (!CommonUtil.isCollectionEmpty(posters)) {
            posterIv.setVisibility(View.VISIBLE);
            posterIv.setPosters(posters);
        } else {
            posterIv.setVisibility(View.GONE);
        }
    }

    private void setNoticeView() {
        // The notice stays hidden when it is missing, when its message is empty, or when its id
        // was already dismissed; onCloseNotice records dismissed ids under
        // "closed_card_notice_ids", so a closed notice doesn't come back on later loads.
        if (null == cardNotice || TextUtils.isEmpty(cardNotice.getMsg()) || OncePrefUtil.hasDoneThisById(
                getContext(),
                "closed_card_notice_ids",
                cardNotice.getId())) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeTv.setVisibility(View.VISIBLE);
            noticeTv.setText(cardNotice.getMsg());
        }
        changePosterViewMargin();
    }

    private void changePosterViewMargin() {
        // With a visible poster and no notice, the card gets a 10dp top margin. In other cases the
        // margin is left unchanged, so it isn't reset if a notice appears later.
        if (posterIv.getVisibility() == View.VISIBLE && noticeLayout.getVisibility() == View.GONE) {
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) mCardView.getLayoutParams();
            lp.topMargin = CommonUtil.dp2px(getContext(), 10);
            mCardView.setLayoutParams(lp);
        }
    }

    @OnClick(R2.id.close_iv)
    void onCloseNotice() {
        // The close button only shows while a notice is displayed, and setNoticeView only displays
        // it when cardNotice is set, so the id is available here; recording it keeps the notice
        // hidden on future loads.
        noticeLayout.setVisibility(View.GONE);
        OncePrefUtil.doneThisById(getContext(), "closed_card_notice_ids", cardNotice.getId());
        changePosterViewMargin();
    }

    @OnClick(R2.id.mv_tv)
    void goToMv() {
        // Merchants open their card collection screen; customers are routed by path to the wedding
        // MV list with a slide-in transition.
        if (HljCard.isMerchant()) {
            startActivity(new Intent(getContext(), MyCardCollectActivity.class));
        } else {
            ARouter.getInstance()
                    .build("/mv_lib/wedding_mv_list_video_activity")
                    .withTransition(R.anim.slide_in_right, R.anim.activity_anim_default)
                    .navigation(getContext());
        }
    }

    /**
     * Nothing is refreshed here; reloading goes through initLoad.
     */
    @Override
    public void refresh(Object... objects) {

    }

    /**
     * Gives the host scroll helper the list as the inner scrolling view.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    private void registerRxBusEvent() {
        // Listens on the shared bus for card events; only CREATE_CARD is acted on, asking the
        // listener to switch to index 2.
        rxCardEventSub = RxBus.getDefault()
                .toObservable(CardRxEvent.class)
                .subscribe(new RxBusSubscriber<CardRxEvent>() {
                    @Override
                    protected void onEvent(CardRxEvent cardRxEvent) {
                        switch (cardRxEvent.getType()) {
                            case CREATE_CARD:
                                if (onFragmentSelectChangeListener != null) {
                                    onFragmentSelectChangeListener.onFragmentSelectChange(2);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 打点
     *
     * @param position
     * @param view
     * @param name
     */
    private void initTracker(int position, View view, String name) {
        // Tags the tab view as a "style_item" of data type "Card" at its index, with the group
        // name as the parent name.
        HljVTTagger.buildTagger(view)
                .dataType("Card")
                .tagName("style_item")
                .atPosition(position)
                .tagParentName(name)
                .hitTag();
    }

    private void initFragments() {
        // The strip is hidden when there are no groups, and then the loop adds nothing.
        if (CommonUtil.isCollectionEmpty(mCardThemeHomeList)) {
            tabIndicator.setVisibility(View.GONE);
        } else {
            tabIndicator.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < mCardThemeHomeList.size(); i++) {
            CardThemeHome item = mCardThemeHomeList.get(i);
            // Each group gets a tab at its list index, and the tab is then tagged for tracking and
            // styled.
            tabIndicator.addTab(i, item.getName());
            View tabView = tabIndicator.getTabView(i);
            initTracker(i, tabView, item.getName());
            if (tabView != null) {
                View tag = tabView.findViewById(R.id.iv_tag);
                TextView tabTitle = tabView.findViewById(R.id.title);
                tabTitle.setText(item.getName());
                FrameLayout paddingLayout = tabView.findViewById(R.id.padding_layout);
                // Padding depends on position: the first tab gets only 12dp right, the last gets
                // only 12dp left, and an MV group in between gets 12dp left, a 5dp title margin
                // and the tag icon. Because the checks are ordered, an MV group in the first or
                // last slot gets edge padding and no tag, and middle tabs that are not MV keep the
                // layout defaults.
                if (i == 0) {
                    //第一个无左边间距
                    paddingLayout.setPadding(0,
                            0,
                            CommonUtil.dp2px(getContext(), 12),
                            0);
                    tabTitle.setPadding(0, 0, 0, 0);
                } else if (i == mCardThemeHomeList.size() - 1) {
                    //最后一个无右边间距
                    paddingLayout.setPadding(CommonUtil.dp2px(getContext(), 12),
                            0,
                            0,
                            0);
                } else if (item.isMv()) {
                    //MV兼容
                    paddingLayout.setPadding(CommonUtil.dp2px(getContext(), 12),
                            0,
                            0,
                            0);
                    FrameLayout.LayoutParams lp =
                            (FrameLayout.LayoutParams) tabTitle.getLayoutParams();
                    lp.setMargins(0, 0, CommonUtil.dp2px(getContext(), 5), 0);
                    tabTitle.setLayoutParams(lp);
                    tag.setVisibility(View.VISIBLE);
                }
            }
        }
        // The target tab is chosen only after every tab exists, so its index is valid.
        tabIndicator.setCurrentItem(getSelectItem());
    }

    private int getSelectItem() {
        // Returns the index of the first MV group when isMv is set, otherwise the first group
        // whose id equals tabId, and 0 for an empty list or no match. For example, ids [5, 9, 12]
        // with tabId 9 and isMv false give 1.
        if (CommonUtil.isCollectionEmpty(mCardThemeHomeList)) {
            return 0;
        }
        for (int i = 0; i < CommonUtil.getCollectionSize(mCardThemeHomeList); i++) {
            CardThemeHome item = mCardThemeHomeList.get(i);
            if (isMv && item.isMv()) {
                return i;
            }
            if (!isMv && item.getId() == tabId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and ends both the load and the bus subscriptions, so no callback runs
        // against released views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        CommonUtil.unSubscribeSubs(initSub, rxCardEventSub);
    }

    /**
     * Carries both halves of the zipped load into onNext; only the theme data field carries the
     * HljRZField marker.
     */
    private class ResultZip extends HljHttpResultZip {
        @HljRZField
        private CardMarkHttpData<List<CardThemeHome>> mListCardMarkHttpData;
        private List<Poster> mPoster;

        public ResultZip(
                CardMarkHttpData<List<CardThemeHome>> listCardMarkHttpData,
                List<Poster> mPoster
        ) {
            this.mListCardMarkHttpData = listCardMarkHttpData;
            this.mPoster = mPoster;

        }
    }

    /**
     * Lets the host switch to another page by index; this fragment only ever sends 2.
     */
    public interface OnFragmentSelectChangeListener {
        void onFragmentSelectChange(int index);
    }
}
