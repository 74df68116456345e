/*
 * Shows a tabbed page of card themes. On view creation it reads the tab id and flag, wires the
 * pager, tab indicator and collapsing scrollable layout, then loads the mark list and a poster
 * banner together and zips them into one result. That result builds one lazily created
 * CardThemeFragment per mark, shows the posters and a dismissible notice, and selects the page
 * matching tabId. The visible page's fragment is handed to the ScrollableLayout as its scroll
 * container, and both Rx subscriptions are ended in onDestroyView.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.views.activities.CustomerCardMainActivity;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.CardMarkHttpData;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.wrappers.CardNotice;
import com.dratenia.hljcardlibrary.views.fragments.CardThemeFragment;
import com.dratenia.hljcommonlibrary.adapters.HljLazyPagerAdapter;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.OncePrefUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableHelper;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonviewlibrary.widgets.CommonPosterView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.entities.HljHttpResultZip;
import com.dratenia.hljhttplibrary.entities.HljRZField;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.PosterUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Reports the whole scrollable layout as its scrollable view to the ScrollAbleFragment parent.
 */
public class CustomerCardMainFragment extends ScrollAbleFragment {

    @BindView(R2.id.tab_indicator)
    TabPageIndicator tabIndicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.tab_layout)
    RelativeLayout tabLayout;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.mv_tv)
    TextView mMvTv;
    @BindView(R2.id.action_layout)
    RelativeLayout mActionBarLayout;
    @BindView(R2.id.content_scrollable_layout)
    ScrollableLayout mContentScrollableLayout;
    @BindView(R2.id.poster_iv)
    CommonPosterView posterIv;
    @BindView(R2.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R2.id.notice_tv)
    TextView noticeTv;
    @BindView(R2.id.close_iv)
    ImageView closeIv;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears
     * every bound view field.
     */
    private Unbinder mUnbinder;

    private Subscription rxCardEventSub;

    /**
     * Doubles as a guard: initLoad starts a new request only when this is null or already
     * unsubscribed, so repeated calls never run two loads at once.
     */
    private HljHttpSubscriber initSub;
    /**
     * Tab order follows this list; it is replaced on each successful load and read by
     * getSelectItem.
     */
    private List<Mark> marks;
    /**
     * Cache of page fragments keyed by pager position, filled by
     * SectionsPagerAdapter.getContentFragment and recreated by initValues on every view creation.
     */
    private SparseArray<CardThemeFragment> fragments;
    /**
     * Matched against either a mark's local type or its id; 0 selects the first tab and isMv
     * forces it to -10.
     */
    @Autowired(name = "select_tab_id")
    long tabId; //页面携带的观创id
    @BindView(R2.id.card_view)
    CardView mCardView;
    @Autowired(name = "arg_is_mv")
    boolean isMv;

    /**
     * Holds the last notice the server sent; a later load without a notice keeps the old one, and
     * onCloseNotice reads its id.
     */
    private CardNotice cardNotice;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card_customer_main_list___card, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Order matters: initValues creates the fragment cache and sets tabId before initLoad's result
     * builds the adapter and selects a page, and the bus subscription is in place before loading
     * starts.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HljBaseActivity.setActionBarPadding(getContext(), mActionBarLayout);
        initValues();
        initViews();
        registerRxBusEvent();
        initLoad();
    }

    /**
     * Uses the same bundle keys that initValues and the ARouter injector read back.
     */
    public static CustomerCardMainFragment newInstance(long tabId, boolean isMv) {
        Bundle args = new Bundle();
        args.putLong("select_tab_id", tabId);
        args.putBoolean("arg_is_mv", isMv);
        CustomerCardMainFragment fragment = new CustomerCardMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Missing keys fall back to false and 0. When isMv is set, the passed id is discarded, so
     * newInstance(5, true) ends with tabId -10, and getSelectItem then looks for a mark whose
     * local type or id is -10.
     */
    private void initValues() {
        fragments = new SparseArray<>();
        if (getArguments() != null) {
            isMv = getArguments().getBoolean("arg_is_mv", false);
            tabId = getArguments().getLong("select_tab_id", 0);
            if (isMv) {
                tabId = -10;
            }
        }
    }

    @OnClick(R2.id.iv_back)
    void onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void initViews() {
        // A tap on the network-error view retries the load; initLoad's guard ignores it while a
        // request is still running.
        emptyView.setNetworkHint2Id(com.dratenia.hljcardlibrary.R.string.label_click_to_reload___cm);
        emptyView.setNetworkErrorClickListener(new HljEmptyView.OnNetworkErrorClickListener() {
            @Override
            public void onNetworkErrorClickListener() {
                initLoad();
            }
        });
        tabIndicator.setTabViewId(com.dratenia.hljcardlibrary.R.layout.menu_icon_primary_tab_widget___card);
        // Keeps the tab indicator in step with swipes and points the scrollable layout at the new
        // page, so collapsing follows the list the user is looking at.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabIndicator.setCurrentItem(position);
                mContentScrollableLayout.getHelper()
                                        .setCurrentScrollableContainer(getCurrentScrollableContainer());
            }
        });
        // Fallback for when no scroll container has been set yet, for instance when no page-change
        // callback has run; it fills it in on the first scroll.
        mContentScrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {

            @Override
            public void onScroll(int currentY, int maxY) {
                if (mContentScrollableLayout.getHelper()
                                            .getScrollableView() == null) {
                    mContentScrollableLayout.getHelper()
                                            .setCurrentScrollableContainer(getCurrentScrollableContainer());
                }
            }
        });
        tabIndicator.setOnTabChangeListener(new TabPageIndicator.OnTabChangeListener() {
            @Override
            public void onTabChanged(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Issues the two requests on an io thread and delivers the zipped result on the main thread.
     * The subscriber builder is given the empty view, the progress bar and the content layout.
     */
    public void initLoad() {
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(getContext())
                                       .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                                           @Override
                                           public void onNext(ResultZip data) {
                                               marks = data.marks.getData();
                                               // Posters are set before setNoticeView because the
                                               // margin check it triggers reads the poster view's
                                               // visibility.
                                               initFragments();
                                               setPostView(data.mPoster);
                                               if (data.marks != null && data.marks.getNotice() != null) {
                                                   cardNotice = data.marks.getNotice();
                                               }
                                               setNoticeView();
                                           }
                                       })
                                       .setEmptyView(emptyView)
                                       .setProgressBar(progressBar)
                                       .setContentView(mContentScrollableLayout)
                                       .build();
            // zip emits only after both the mark request and the poster request have produced a
            // value, pairing them into one ResultZip; an error from either one ends the combined
            // stream with that error.
            Observable.zip(CardApi.getCardMarks(), getPosterObb(),
                    new Func2<CardMarkHttpData<List<Mark>>, List<Poster>, ResultZip>() {
                        @Override
                        public ResultZip call(
                                CardMarkHttpData<List<Mark>> listCardMarkHttpData, List<Poster> posters) {
                            return new ResultZip(listCardMarkHttpData, posters);
                        }
                    })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(initSub);
        }
    }

    /**
     * Requests the banner for the current city's cid, then flattens its floors into posters using
     * the "SITE_CARD_FEATURE_NOTICE" key.
     */
    private Observable<List<Poster>> getPosterObb() {
        City city = LocationSession.getInstance()
                                   .getCity(getContext());
        return CommonApi.getBanner(getContext(), 4001, city.getCid())
                        .map(new Func1<PosterData, List<Poster>>() {
                            @Override
                            public List<Poster> call(PosterData posterData) {
                                return PosterUtil.getPosterList(posterData.getFloors(),
                                        "SITE_CARD_FEATURE_NOTICE",
                                        false);
                            }
                        });
    }

    /**
     * An empty poster list hides the poster view entirely, which in turn stops
     * changePosterViewMargin from adding the card margin.
     */
    private void setPostView(List<Poster> posters) {
        if (!CommonUtil.isCollectionEmpty(posters)) {
            posterIv.setVisibility(View.VISIBLE);
            posterIv.setPosters(posters);
        } else {
            posterIv.setVisibility(View.GONE);
        }

    }

    /**
     * The notice stays hidden when there is none, when its message is empty, or when its id was
     * already recorded under "closed_card_notice_ids" by onCloseNotice.
     */
    private void setNoticeView() {
        if (cardNotice == null || TextUtils.isEmpty(cardNotice.getMsg()) || OncePrefUtil.hasDoneThisById(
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

    /**
     * Adds a 10dp top margin to the card only when posters are showing and the notice is hidden.
     * Otherwise the margin is left untouched, and it is never reset once set.
     */
    private void changePosterViewMargin() {
        if (posterIv.getVisibility() == View.VISIBLE && noticeLayout.getVisibility() == View.GONE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCardView.getLayoutParams();
            layoutParams.topMargin = CommonUtil.dp2px(getContext(), 10);
            mCardView.setLayoutParams(layoutParams);
        }
    }

    /**
     * instantiateItem returns the fragment for the current position, creating it through the
     * adapter if needed. The method returns null when no SectionsPagerAdapter is set or the
     * fragment is not a scroll container.
     */
    private ScrollableHelper.ScrollableContainer getCurrentScrollableContainer() {
        if (viewPager.getAdapter() != null && viewPager.getAdapter() instanceof SectionsPagerAdapter) {
            SectionsPagerAdapter adapter = (SectionsPagerAdapter) viewPager.getAdapter();
            Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (fragment instanceof ScrollableHelper.ScrollableContainer) {
                return (ScrollableHelper.ScrollableContainer) fragment;
            }
        }
        return null;
    }

    /**
     * Records the notice id under "closed_card_notice_ids" so setNoticeView keeps it hidden on
     * later loads, then rechecks the card margin now that the notice is gone.
     */
    @OnClick(R2.id.close_iv)
    void onCloseNotice() {
        noticeLayout.setVisibility(View.GONE);
        OncePrefUtil.doneThisById(getContext(), "closed_card_notice_ids", cardNotice.getId());
        changePosterViewMargin();
    }

    /**
     * Opens the MV video list route, sliding in from the right.
     */
    @OnClick(R2.id.mv_tv)
    void goToMv() {
        ARouter.getInstance()
               .build("/mv_lib/wedding_mv_list_video_activity")
               .withTransition(R.anim.slide_in_right, R.anim.activity_anim_default)
               .navigation(getContext());
    }

    @Override
    public View getScrollableView() {
        return mContentScrollableLayout;
    }

    @Override
    public void refresh(Object... param) {

    }

    /**
     * Pairs the two responses so one onNext receives both; only the marks field carries the
     * HljRZField annotation.
     */
    private class ResultZip extends HljHttpResultZip {
        @HljRZField
        private CardMarkHttpData<List<Mark>> marks;
        private List<Poster> mPoster;

        public ResultZip(CardMarkHttpData<List<Mark>> marks, List<Poster> posters) {
            this.marks = marks;
            this.mPoster = posters;
        }
    }

    /**
     * Listens for card events on the app-wide bus. On CREATE_CARD it asks a
     * CustomerCardMainActivity host to change its selection to index 1, and ignores every other
     * event type.
     */
    private void registerRxBusEvent() {
        rxCardEventSub = RxBus.getDefault()
                              .toObservable(CardRxEvent.class)
                              .subscribe(new RxBusSubscriber<CardRxEvent>() {
                                  @Override
                                  protected void onEvent(CardRxEvent cardEvent) {
                                      switch (cardEvent.getType()) {
                                          case CREATE_CARD:
                                              if (getActivity() instanceof CustomerCardMainActivity) {
                                                  ((CustomerCardMainActivity) getActivity()).selectChange(1);
                                              }
                                              break;
                                      }
                                  }
                              });
    }

    /**
     * Writes the raw values back into the arguments so a later initValues reads them again, and
     * that call reapplies the -10 rule. If the view exists it jumps to the matching page now;
     * otherwise selection waits for the next load.
     */
    public void resetValue(long tabId, boolean isMv) {
        this.tabId = tabId;
        this.isMv = isMv;
        if (getArguments() != null) {
            getArguments().putLong("select_tab_id", tabId);
            getArguments().putBoolean("arg_is_mv", isMv);
        }
        if (isMv) {
            this.tabId = -10;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(getSelectItem());
        }
    }

    /**
     * Builds a new adapter from the current marks on every load and shares it with the tab
     * indicator, then adjusts each tab's padding before selecting the page for tabId.
     */
    private void initFragments() {
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getChildFragmentManager(), marks);
        viewPager.setAdapter(adapter);
        tabIndicator.setPagerAdapter(adapter);

        for (int i = 0; i < marks.size(); i++) {
            View view = tabIndicator.getTabView(i);
            Mark mark = marks.get(i);
            if (view != null) {
                View iconView = view.findViewById(com.dratenia.hljcardlibrary.R.id.iv_tag);
                TextView titleTv = view.findViewById(com.dratenia.hljcardlibrary.R.id.title);
                FrameLayout paddingLayout = view.findViewById(com.dratenia.hljcardlibrary.R.id.padding_layout);
                // The first tab gets only 12dp of right padding and an unpadded title, and the
                // last gets only 12dp of left padding. The MV icon is shown only for middle tabs:
                // with three marks and an MV mark at index 1, only that tab shows the icon and the
                // 5dp title margin.
                if (i == 0) {
                    paddingLayout.setPadding(0, 0, CommonUtil.dp2px(getContext(), 12), 0);
                    titleTv.setPadding(0, 0, 0, 0);
                } else if (i == marks.size() - 1) {
                    paddingLayout.setPadding(CommonUtil.dp2px(getContext(), 12), 0, 0, 0);
                } else {
                    if (mark != null && mark.isMv()) {
                        paddingLayout.setPadding(CommonUtil.dp2px(getContext(), 12), 0, 0, 0);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titleTv.getLayoutParams();
                        lp.setMargins(0, 0, CommonUtil.dp2px(getContext(), 5), 0);
                        titleTv.setLayoutParams(lp);
                        iconView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        viewPager.setCurrentItem(getSelectItem());
    }

    /**
     * Returns the first index whose mark has tabId as its local type or its id, checking local
     * type first, and 0 when tabId is 0 or nothing matches. For example, tabId -10 with local
     * types [0, -10] returns 1.
     */
    private int getSelectItem() {
        if (tabId == 0) {
            return 0;
        } else {
            for (int i = 0; i < CommonUtil.getCollectionSize(marks); i++) {
                Mark mark = marks.get(i);
                if (mark.getLocalType() == tabId) {
                    return i;
                }
                if (mark.getId() == tabId) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Keeps its own reference to the mark list it was built with, so a later reload does not
     * change an adapter that is already set.
     */
    private class SectionsPagerAdapter extends HljLazyPagerAdapter {
        private List<Mark> marks;

        public SectionsPagerAdapter(FragmentManager fm, List<Mark> marks) {
            super(fm);
            this.marks = marks;
        }

        /**
         * Reuses the cached fragment for this position or builds one from the mark. Local type -9
         * sets the second flag, -8 passes 1 instead of 0, and -6 sets the fourth flag; the result
         * is stored back in the cache either way.
         */
        @Override
        public Fragment getContentFragment(int position) {
            CardThemeFragment fragment = fragments.get(position);
            if (fragment == null) {
                Mark mark = marks.get(position);
                int localType = mark.getLocalType();
                fragment = CardThemeFragment.newInstance(mark.getId(),
                        localType == -9,
                        localType == -8 ? 1 : 0,
                        localType == -6,
                        mark.getName());
            }
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return CommonUtil.getCollectionSize(marks);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return marks.get(position)
                        .getName();
        }

    }

    /**
     * Unbinding nulls the view fields, so both subscriptions are ended here too, keeping a late
     * load result or bus event from reaching cleared views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        CommonUtil.unSubscribeSubs(initSub, rxCardEventSub);
    }
}
