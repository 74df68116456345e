/*
 * Builds the MV template screen: a header with a banner and a coupon strip sits above a tab
 * indicator and a pager whose pages are per-label video list fragments. onViewCreated reads the
 * arguments, sets up the views and scroll hooks, registers for coupon status events and calls
 * onLoad. onLoad zips the label request with the banner request, and one callback then fills the
 * coupon text, rebuilds the fragments list and adapter, and sets the banner. The fragments and
 * typeList fields are shared by that callback, the pager adapter and getCurrentFragment, so they
 * must be filled together and kept index-aligned.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.activities.MvCouponListActivity;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.event.RefreshCouponStatusEvent;
import com.ixtefen.hljmvlibrary.models.MvLabelBean;
import com.ixtefen.hljmvlibrary.models.MvLabelType;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.CustomViewPager;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableHelper;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonviewlibrary.widgets.CommonPosterView;
import com.dratenia.hljhttplibrary.api.CommonApi;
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

/**
 * Is itself a ScrollAbleFragment, so a parent scrolling container can take its scrollable view
 * from getScrollableView.
 */
public class WeddingMvTemplateMainFragment extends ScrollAbleFragment {

    @BindView(R2.id.indicator)
    TabPageIndicator mTabPageIndicator;
    @BindView(R2.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R2.id.content)
    RelativeLayout mContentLayout;
    @BindView(R2.id.coupon_des_tv)
    TextView mCouponDesTv;
    @BindView(R2.id.confirm_coupon_tv)
    TextView mCouponConfirmTv;
    @BindView(R2.id.coupon_layout)
    LinearLayout mCouponLayout;

    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.common_poster_view)
    CommonPosterView commonPosterView;
    @BindView(R2.id.scrollable_layout)
    PullToRefreshScrollableLayout scrollableLayout;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.help_btn)
    TextView tvHelp;
    @BindView(R2.id.collect_tv)
    TextView tvCollect;

    /**
     * Help page address from the arg_web_url argument; launchHelp does nothing when it is null or
     * empty.
     */
    private String webUrl;
    /**
     * Optional parameters from the params argument. They preselect the tab whose label id equals
     * getTypeId() and are passed on to child fragments and to the coupon list screen.
     */
    private WeddingSiteMvParams mMvParams;
    /**
     * Labels from the last load with a non-empty list; position i names page i, so it must keep
     * the same length and order as fragments.
     */
    private List<MvLabelType> typeList;
    /**
     * Child pages built per label in onLoad and read by the adapter and getCurrentFragment. The
     * list is created in initViews, so it exists only after onViewCreated.
     */
    private List<ScrollAbleFragment> fragments;
    /**
     * Flag from the label response that picks the grid list fragment over the plain list for
     * labels whose layout type is not 2.
     */
    private boolean isTest;
    /**
     * Bus subscription for coupon status events; registerRxBusEvent replaces it only when it is
     * null or already unsubscribed, so events do not trigger duplicate reloads.
     */
    private Subscription rxBusSubscription;
    /**
     * Pager listener added by the latest load, kept so the next load can remove it before adding
     * its own.
     */
    private ViewPager.OnPageChangeListener indicatorPageListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Re-runs the full load; the params are ignored.
     */
    @Override
    public void refresh(Object... params) {
        onLoad();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before onLoad, because it creates the fragments list that onLoad's
        // callback clears and fills.
        initValues();
        initViews();
        initTracker();
        // Registers once per view; a later coupon status event reloads the whole screen, rebuilding tabs
        // and coupon text.
        registerRxBusEvent();
        onLoad();
    }

    /**
     * Releases the ButterKnife bindings in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Without arguments both fields stay null, so the help button does nothing and no tab is
     * preselected.
     */
    private void initValues() {
        if (getArguments() != null) {
            webUrl = getArguments().getString("arg_web_url");
            mMvParams = getArguments().getParcelable("params");
        }
    }

    /**
     * Tags the coupon strip for view tracking under a fixed name.
     */
    private void initTracker() {
        HljVTTagger.buildTagger(mCouponLayout)
                .tagName("mv_make_coupon")
                .hitTag();
    }

    /**
     * Opens the coupon list, forwarding params only when they were supplied.
     */
    @OnClick(R2.id.coupon_layout)
    void couponTvClick() {
        Intent intent = new Intent(getContext(), MvCouponListActivity.class);
        if (mMvParams != null) {
            intent.putExtra("params", mMvParams);
        }
        startActivity(intent);
    }

    private void registerRxBusEvent() {
        if (rxBusSubscription == null || rxBusSubscription.isUnsubscribed()) {
            rxBusSubscription = RxBus.getDefault()
                    .toObservable(RefreshCouponStatusEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RefreshCouponStatusEvent>() {
                        @Override
                        protected void onEvent(RefreshCouponStatusEvent refreshCouponStatusEvent) {
                            onLoad();
                        }
                    });
        }
    }

    /**
     * Requests the label types and the banner in parallel and updates the whole screen once both
     * have answered. It can be called again at any time, because it first cancels any load in
     * flight. It returns at once when the views are not bound.
     */
    public void onLoad() {
        if (scrollableLayout == null) {
            return;
        }
        CommonUtil.unSubscribeSubs(httpSubscriber);
        // The subscriber drives the progress bar, empty view and content view around the request,
        // and hands the zipped result to onNext.
        httpSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setContentView(scrollableLayout)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setPullToRefreshBase(scrollableLayout)
                .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                    @Override
                    public void onNext(ResultZip result) {
                        // A failed label request yields null through onErrorReturn, so this shows
                        // the empty view even when the banner loaded.
                        if (result == null || result.getLabelTypeData() == null) {
                            emptyView.showEmptyView();
                            return;
                        }
                        if (result.getLabelTypeData() == null) {
                            return;
                        }
                        if (result.getLabelTypeData()
                                .getCoupon() != null) {
                            MvLabelBean.MvCoupon coupon = result.getLabelTypeData()
                                    .getCoupon();

                            // A free coupon hides the strip, but its text is still filled in
                            // below.
                            if (coupon.isFree()) {
                                mCouponLayout.setVisibility(View.GONE);
                            } else {
                                mCouponLayout.setVisibility(View.VISIBLE);
                            }
                            if (coupon.getDes()
                                    .contains("{") && coupon.getDes()
                                    .contains("}")) {
                                // text between the braces is highlighted
                                int firstIndex = coupon.getDes()
                                        .indexOf("{");
                                int lastIndex = coupon.getDes()
                                        .indexOf("}");
                                // Example: the description "Save {10} today" gives firstIndex 5
                                // and lastIndex 8, so firstStr is "Save ", middleStr is "10" and
                                // lastStr is " today"; "10" is then shown in the highlight color.
                                String firstStr = coupon.getDes()
                                        .substring(0, firstIndex);
                                String middleStr = "";
                                String lastStr = "";
                                // When "{" is the last character this check fails, the middle and
                                // last parts stay empty, and only the text before the brace is
                                // shown.
                                if (firstIndex + 1 < coupon.getDes()
                                        .length() && lastIndex + 1 <= coupon.getDes()
                                        .length()) {
                                    middleStr = coupon.getDes()
                                            .substring(firstIndex + 1, lastIndex);
                                    lastStr = coupon.getDes()
                                            .substring(lastIndex + 1, coupon.getDes()
                                                    .length());
                                }
                                // Html.fromHtml turns the font tag into a colored span; the rest
                                // of the description is parsed as HTML too.
                                String htmlStr = firstStr + "<font color='#FF264A'>" + middleStr + "</font>" + lastStr;
                                mCouponDesTv.setText(Html.fromHtml(htmlStr));
                            } else {
                                mCouponDesTv.setText(coupon.getDes());
                            }
                            // The action label depends only on whether the user still holds
                            // coupons: a count above zero shows the use label, and zero or less
                            // shows the buy label.
                            if (coupon.getCount() > 0) {
                                mCouponConfirmTv.setText("去使用");
                            } else {
                                mCouponConfirmTv.setText("购买");
                            }

                        }
                        // Read before the loop, because it decides which list fragment each label
                        // without layout type 2 gets.
                        isTest = result.getLabelTypeData()
                                .isTest();
                        // Stays 0, the first tab, when params are absent or no label matches the
                        // passed type id.
                        int currentItem = 0;
                        if (!CommonUtil.isCollectionEmpty(result.getLabelTypeData()
                                .getList())) {
                            typeList = result.getLabelTypeData()
                                    .getList();
                            // Old pages are dropped and rebuilt only when the new label list is
                            // non-empty; an empty list keeps the previous tabs and pages.
                            fragments.clear();
                            int size = CommonUtil.getCollectionSize(typeList);
                            for (int i = 0; i < size; i++) {
                                // If several labels share the type id, the last match wins.
                                if (mMvParams != null && typeList.get(i)
                                        .getLabelId() == mMvParams.getTypeId()) {
                                    currentItem = i;
                                }
                                // Layout type 2 gets the DouYin video fragment, which also
                                // receives the label's image path; every other type gets a list
                                // fragment.
                                if (typeList.get(i)
                                        .getLayoutType() == 2) {
                                    fragments.add(WeddingMvDouYinVideoFragment.newInstance(typeList.get(i)
                                            .getLabelId(), typeList.get(i)
                                            .getImagePath(), typeList.get(i)
                                            .getName(), mMvParams));
                                } else {
                                    if (isTest) {
                                        fragments.add(WeddingMvListVideoGridFragment.newInstance(
                                                typeList.get(i)
                                                        .getLabelId(),
                                                typeList.get(i)
                                                        .getName()));
                                    } else {
                                        fragments.add(WeddingMvListVideoFragment.newInstance(typeList.get(i)
                                                .getLabelId(), typeList.get(i)
                                                .getName(), mMvParams, false));
                                    }
                                }

                            }
                            //设置视图
                            if (fragments.get(0) != null) {
                                // The first page is made the scroll target at once, because the
                                // pager starts at position 0 before any onPageSelected fires.
                                scrollableLayout.getRefreshableView()
                                        .getHelper()
                                        .setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(
                                                0));
                            }
                            // A new adapter on each load makes the pager fetch every page again
                            // from the rebuilt fragments list.
                            SectionsPagerAdapter adapter = new SectionsPagerAdapter(getChildFragmentManager());
                            mViewPager.setAdapter(adapter);
                            // Keeps up to three pages on each side of the current one alive, so
                            // switching to a nearby tab does not recreate its list.
                            mViewPager.setOffscreenPageLimit(3);
                            // Each load replaces the previous load's listener on the pager.
                            if (indicatorPageListener != null) {
                                mViewPager.removeOnPageChangeListener(indicatorPageListener);
                            }
                            indicatorPageListener = new ViewPager.SimpleOnPageChangeListener() {
                                @Override
                                public void onPageSelected(int position) {
                                    mTabPageIndicator.setCurrentItem(position);
                                }
                            };
                            mViewPager.addOnPageChangeListener(indicatorPageListener);
                            mTabPageIndicator.setPagerAdapter(adapter);
                            // Together with the page listener above, this keeps tabs and pager in
                            // step in both directions.
                            mTabPageIndicator.setOnTabChangeListener(new TabPageIndicator.OnTabChangeListener() {
                                @Override
                                public void onTabChanged(int position) {
                                    mViewPager.setCurrentItem(position);
                                }
                            });
                        }
                        // Applied even when no labels came back, in which case it selects position
                        // 0.
                        mTabPageIndicator.setCurrentItem(currentItem);
                        // Banners come from the SITE_MV_TOP_BANNER floor; a failed banner request
                        // gives null here, and the poster view is then hidden.
                        ArrayList<Poster> advertList = result.getPosterList() == null ? null : PosterUtil.getPosterList(
                                result.getPosterList()
                                .getFloors(), "SITE_MV_TOP_BANNER", false);
                        if (!CommonUtil.isCollectionEmpty(advertList)) {
                            commonPosterView.setPosters(advertList);
                        } else {
                            commonPosterView.setVisibility(View.GONE);
                        }
                    }
                })
                .build();
        // The banner request is scoped to the city held by the location session.
        City currentCity = LocationSession.getInstance()
                .getCity(getContext());
        // Each request maps its error to null, so one failure cannot abort the zip; onNext then
        // decides what to show.
        Observable<MvLabelBean> labelApi = MvApi.getMvLabelType()
                .onErrorReturn(new Func1<Throwable, MvLabelBean>() {
                    @Override
                    public MvLabelBean call(Throwable throwable) {
                        return null;
                    }
                });
        Observable<PosterData> advertApi = CommonApi.getBanner(getContext(), 1062L, currentCity.getCid())
                .onErrorReturn(new Func1<Throwable, PosterData>() {
                    @Override
                    public PosterData call(Throwable throwable) {
                        return null;
                    }
                });
        // zip emits a single ResultZip once both sources have emitted, pairing their first items.
        Observable.zip(labelApi, advertApi, new Func2<MvLabelBean, PosterData, ResultZip>() {
            @Override
            public ResultZip call(MvLabelBean labelBean, PosterData posterData) {
                return new ResultZip(labelBean, posterData);
            }
        })
                .subscribe(httpSubscriber);
    }

    /**
     * Stores the help url and params as arguments; these survive fragment re-creation and are read
     * back in initValues.
     */
    public static WeddingMvTemplateMainFragment newInstance(String webUrl, WeddingSiteMvParams params) {
        Bundle args = new Bundle();
        args.putString("arg_web_url", webUrl);
        args.putParcelable("params", params);
        WeddingMvTemplateMainFragment fragment = new WeddingMvTemplateMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private HljHttpSubscriber httpSubscriber;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the running load and the bus subscription end with the view; this also ends them
        // with the fragment.
        CommonUtil.unSubscribeSubs(httpSubscriber, rxBusSubscription);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wedding_mv_list_template_main___mv, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Adds top padding for the action bar to the inflated view.
        HljBaseActivity.setActionBarPadding(getContext(), view);
        return view;
    }

    /**
     * Delegates to the host activity's back handling and is ignored when the fragment is detached.
     */
    @OnClick(R2.id.btn_back)
    void backClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Opens the collection screen by route path; the button is visible only in the merchant app.
     */
    @OnClick(R2.id.collect_tv)
    void onCollect() {
        ARouter.getInstance()
                .build("/mv_lib/mv_collect_activity")
                .navigation();
    }

    /**
     * Prepares the pager and scroll wiring once per view; loaded data is applied later by onLoad.
     */
    private void initViews() {

        // The merchant app shows the collect button in place of help.
        if (CommonUtil.isMerchantApp()) {
            tvHelp.setVisibility(View.GONE);
            tvCollect.setVisibility(View.VISIBLE);
        } else {
            tvHelp.setVisibility(View.VISIBLE);
            tvCollect.setVisibility(View.GONE);
        }
        // Fresh lists per view, so a re-created view holds no pages until onLoad fills them.
        fragments = new ArrayList<>();
        typeList = new ArrayList<>();

        mViewPager.setTouchable(true);
        // Pull to refresh is off; reloads come only from refresh, bus events or a new view.
        scrollableLayout.setRefreshable(false);
        scrollableLayout.getRefreshableView()
                .addOnScrollListener(new ScrollableLayout.OnScrollListener() {
                    @Override
                    public void onScroll(int currentY, int maxY) {
                        // If the header scrolls while no scroll target is set, the current page
                        // becomes the target so its inner list takes over scrolling.
                        if (scrollableLayout.getRefreshableView()
                                .getHelper()
                                .getScrollableView() == null) {
                            scrollableLayout.getRefreshableView()
                                    .getHelper()
                                    .setCurrentScrollableContainer(getCurrentFragment());
                        }
                    }
                });
        // Retargets scrolling to the page just selected. This listener lasts for the view's
        // lifetime, unlike indicatorPageListener.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                ScrollAbleFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    scrollableLayout.getRefreshableView()
                            .getHelper()
                            .setCurrentScrollableContainer(fragment);
                }
            }
        });
    }

    /**
     * Returns the page at the pager's current position, or null when the list is shorter, as it is
     * before the first load.
     */
    private ScrollAbleFragment getCurrentFragment() {
        int position = mViewPager.getCurrentItem();
        if (position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Scroll listeners are removed before unbinding nulls scrollableLayout, and both
        // subscriptions are cancelled so no callback touches the released views.
        if (scrollableLayout != null) {
            scrollableLayout.getRefreshableView()
                    .removeOnScrollListeners();
        }
        CommonUtil.unSubscribeSubs(httpSubscriber, rxBusSubscription);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Opens the help page in a web view, but only when a url was supplied.
     */
    @OnClick(R2.id.help_btn)
    void launchHelp() {
        if (!TextUtils.isEmpty(webUrl)) {
            HljWeb.startWebView(getContext(), webUrl);
        }
    }

    /**
     * Serves pages straight from the fragments list; as a state adapter, it saves and destroys
     * pages beyond the offscreen limit.
     */
    private class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from typeList by position, so typeList must match fragments in
            // length.
            return typeList.get(position)
                    .getName();
        }
    }

    /**
     * Gives the parent scrolling container the inner scrollable layout, or null once the views are
     * unbound.
     */
    @Override
    public android.view.View getScrollableView() {
        return scrollableLayout == null ? null : scrollableLayout.getRefreshableView();
    }

    /**
     * Holds the pair emitted by zip; either part can be null after a failed request.
     */
    private class ResultZip {
        private MvLabelBean labelTypeData;
        private PosterData posterList;

        public ResultZip(MvLabelBean labelTypeData, PosterData posterList) {
            this.labelTypeData = labelTypeData;
            this.posterList = posterList;
        }

        public MvLabelBean getLabelTypeData() {
            return labelTypeData;
        }

        public PosterData getPosterList() {
            return posterList;
        }
    }
}
