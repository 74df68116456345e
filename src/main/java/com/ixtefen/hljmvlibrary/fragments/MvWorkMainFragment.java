/*
 * Hosts a two-page pager of MvProductionListFragment lists and keeps a tab indicator and the pager
 * on the same page, whichever one the user moves. The arguments packed by newInstance carry the
 * start page, a help URL and shared params. They are read in onViewCreated before the views are
 * built and an RxBus subscription is made. The adapter stores the two lists in fields that the
 * refresh paths and the event handler use. A successful post on page 0 refreshes page 1, and a
 * RefreshMvProductionEvent switches to page 0 and refreshes it.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.suncloud.hljweblibrary.HljWeb;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.event.RefreshMvProductionEvent;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MvWorkMainFragment extends RefreshFragment {
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tab_page_indicator)
    TabPageIndicator mTabPageIndicator;
    @BindView(R2.id.action_bar_layout)
    RelativeLayout mActionBarLayout;
    private Unbinder unbinder;
    @BindView(R2.id.content)
    LinearLayout mContent;
    @BindView(R2.id.help_btn)
    TextView helpBtn;
    /**
     * Page 0 list, null until the adapter's getItem or instantiateItem fills it, which is why
     * every use checks for null first.
     */
    private MvProductionListFragment draftsFragment;
    /**
     * Page 1 list, filled by the adapter in the same way as draftsFragment and likewise checked
     * for null before each use.
     */
    private MvProductionListFragment  mvProductionListFragment;
    /**
     * Page shown first. When arguments are present, initValues overwrites it (default 0), so a
     * value set through setCurrentIndex before onViewCreated is lost.
     */
    private int currentIndex;
    /**
     * Help page address; when it is null or empty the help button does nothing.
     */
    private String webUrl;
    private Subscription rxBusSubscription;
    /**
     * Passed to both lists when the adapter creates them, which happens only after initValues has
     * read it from the arguments.
     */
    WeddingSiteMvParams mMvParams;
    public MvWorkMainFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The keys used here must match the ones initValues reads back, or the fragment silently falls
     * back to page 0 with no URL or params.
     */
    public static MvWorkMainFragment newInstance(int index,
                                                   String webUrl,
                                                   WeddingSiteMvParams params) {
        Bundle args = new Bundle();
        args.putInt("arg_current_index", index);
        args.putString("arg_web_url", webUrl);
        args.putParcelable("arg_params",params);
        MvWorkMainFragment fragment = new MvWorkMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mv_my_work_main_layout, container, false);
        // Bound fields stay valid until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);
        HljBaseActivity.setActionBarPadding(getContext(), rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initValues must come first, because initViews uses currentIndex and the adapter passes
        // mMvParams to the lists it creates.
        initValues();
        initViews();
        registerRxBusEvent();
    }

    @OnClick(R2.id.help_btn)
    void goToHelP(){
        if(!TextUtils.isEmpty(webUrl)){
            HljWeb.startWebView(getContext(),webUrl);
        }
    }

    @OnClick(R2.id.back_btn)
    void backClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    @Override
    public void refresh(Object... obj) {

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Only stores the value and does not move the pager; it takes effect only if set before
     * initViews reads it.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    private void initValues() {
        if (getArguments() != null) {
            currentIndex = getArguments().getInt("arg_current_index", 0);
            webUrl = getArguments().getString("arg_web_url");
            mMvParams = getArguments().getParcelable("arg_params");
        }
    }

    private void initViews() {
        // In the merchant app the help button is hidden whatever webUrl holds.
        if(CommonUtil.isMerchantApp()){
            helpBtn.setVisibility(View.GONE);
        }

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both lists alive once created, so the cached
        // fields keep pointing at live fragments.
        mViewPager.setOffscreenPageLimit(2);

        // Pager swipes update the indicator, and the tab listener below moves the pager on tab
        // taps, so each side follows the other.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabPageIndicator.setCurrentItem(position);
            }
        });
        mTabPageIndicator.setPagerAdapter(adapter);
        mTabPageIndicator.setOnTabChangeListener(new TabPageIndicator.OnTabChangeListener() {
            @Override
            public void onTabChanged(int position) {
                mViewPager.setCurrentItem(position);
            }
        });

        mViewPager.setCurrentItem(currentIndex);
        // Only lists the adapter has already created are refreshed here; a list created later is
        // not refreshed by this step.
        if (mvProductionListFragment != null) {
            mvProductionListFragment.refresh();
        }
        if (draftsFragment != null) {
            draftsFragment.refresh();
        }
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        ListVideoVisibleTracker.setScreenView(mContent);
    }

    /**
     * Index 0 reloads the page 0 list and 1 the page 1 list; any other value does nothing.
     */
    public void onRefresh(int index){
        switch (index){
            case 0:
                if (draftsFragment != null) {
                    draftsFragment.onRefresh(null);
                }
                break;
            case 1:
                if (mvProductionListFragment != null) {
                    mvProductionListFragment.onRefresh(null);
                }
                break;
        }
    }

    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        ListVideoVisibleTracker.removeScreenView(mContent);
    }

    private void registerRxBusEvent(){
        // Makes sure only one live subscription exists, since the view and onViewCreated can run
        // again while the fragment and its subscription survive until onDestroy.
        if(rxBusSubscription == null || rxBusSubscription.isUnsubscribed()){
            rxBusSubscription = RxBus.getDefault()
                    .toObservable(RefreshMvProductionEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RefreshMvProductionEvent>() {
                        @Override
                        protected void onEvent(RefreshMvProductionEvent refreshMvProductionEvent) {
                            // After onDestroyView unbinds the views, mViewPager is null, so events
                            // arriving while there is no view are ignored.
                            if(mViewPager!=null){
                                mViewPager.setCurrentItem(0);
                                if(draftsFragment!=null){
                                    draftsFragment.refresh();
                                }
                            }
                        }
                    });
        }
    }


    @Override
    public void onDestroy() {
        // Unsubscribed in onDestroy rather than onDestroyView, matching the lifetime that the
        // guard in registerRxBusEvent expects.
        CommonUtil.unSubscribeSubs(rxBusSubscription);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Creates each list at most once and caches it in the outer fields, so the host can reach the
     * pages directly.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (draftsFragment == null) {
                        // Page 0 is built with the value 1 and page 1 with the value 2, both
                        // sharing the same params.
                        draftsFragment = MvProductionListFragment.newInstance(1,mMvParams);
                        // When page 0 reports a successful post, page 1 is refreshed if it already
                        // exists.
                        draftsFragment.setOnPostSuccessListener(new MvProductionListFragment.OnPostSuccessListener() {
                            @Override
                            public void onPostSuccess() {
                                if (mvProductionListFragment != null) {
                                    mvProductionListFragment.refresh();
                                }
                            }
                        });
                    }
                    return draftsFragment;
                case 1:
                    if (mvProductionListFragment == null) {
                        mvProductionListFragment = MvProductionListFragment.newInstance(2,mMvParams);
                    }
                    return mvProductionListFragment;
            }
            // getCount limits positions to 0 and 1, so this null is not reached through the pager.
            return null;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A restored child fragment manager hands back existing pages without calling getItem,
            // so the outer fields are taken from the instantiated item here.
            Object item = super.instantiateItem(container, position);
            // The identity check skips the case where getItem has just created the fragment and
            // attached the listener. A restored page 0 gets the listener attached again here.
            if (position == 0 && item != draftsFragment) {
                draftsFragment = (MvProductionListFragment) item;
                draftsFragment.setOnPostSuccessListener(new MvProductionListFragment.OnPostSuccessListener() {
                    @Override
                    public void onPostSuccess() {
                        if (mvProductionListFragment != null) {
                            mvProductionListFragment.refresh();
                        }
                    }
                });
            } else if (position == 1) {
                mvProductionListFragment = (MvProductionListFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem, instantiateItem and getPageTitle.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles for page 0 and page 1, in the same order as getItem.
            switch (position) {
                case 0:
                    return "制作中";
                case 1:
                    return "已导出";
            }
            return null;
        }
    }
}
