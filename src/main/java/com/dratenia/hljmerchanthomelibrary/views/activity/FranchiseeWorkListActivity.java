/*
 * Shows a merchant's franchisee categories as tabs over a ViewPager, one page per FranchiseeMark
 * loaded from MerchantApi.getFranchiseeProperties. onCreate reads the intent extras, wires the
 * pager and indicator to one shared adapter while the list is still empty, then starts the
 * request. When marks arrive they replace markList, the adapter is attached again so both views
 * see the new count, and the page matching the requested kind or property is selected. Back
 * presses go first to the current page's fragment through OnFranchiseeWorkListCallBack.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.adapters.HljLazyPagerAdapter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.FranchiseeMark;
import com.dratenia.hljmerchanthomelibrary.views.fragment.FranchiseeShopProductListFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.FranchiseeWorkListFragment;

import java.util.List;

@Route(path = "/merchant_lib/franchisee_work_list_activity")
public class FranchiseeWorkListActivity extends HljBaseActivity {
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    private FranchiseeFragmentAdapter fragmentAdapter;

    @BindView(R2.id.content_view)
    View contentView;
    /**
     * Null until the request returns; the adapter reads it for every count, title and page, so it
     * must not change while the pager is showing pages.
     */
    private List<FranchiseeMark> markList;
    @Autowired(name = "merchant_id")
    long merchantId;
    @Autowired(name = "property_id")
    long propertyId;
    @Autowired(name = "kind")
    int kind;

    private HljHttpSubscriber loadSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_franchisee_work_list);
        ButterKnife.bind(this);
        initValue();
        initWidget();
        initLoad();
        initTracker();
    }

    private void initValue() {
        if (getIntent() != null) {
            // Reads the extras again with a default of 0, replacing any value already held by the
            // autowired fields.
            merchantId = getIntent().getLongExtra("merchant_id", 0);
            propertyId = getIntent().getLongExtra("property_id", 0);
            kind = getIntent().getIntExtra("kind", 0);
        }
        this.fragmentAdapter = new FranchiseeFragmentAdapter(getSupportFragmentManager());
    }

    private void initWidget() {
        setTheme(R.style.NoTitleBarTheme_Red);
        this.hideDividerView();
        // The two listeners keep pager and indicator in step in both directions: a swipe moves the
        // tab, and a tab tap moves the page.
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
        // markList is still null at this point, so getCount returns 0 and no page is built until
        // setFranchiseeMark attaches the adapter again.
        viewPager.setAdapter(fragmentAdapter);
        indicator.setPagerAdapter(fragmentAdapter);
    }

    private void initLoad() {
        // Drops any request still in flight, so a repeated call cannot deliver two lists.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setContentView(contentView)
                .setOnNextListener(new SubscriberOnNextListener<List<FranchiseeMark>>() {
                    @Override
                    public void onNext(List<FranchiseeMark> franchiseeMarks) {
                        setFranchiseeMark(franchiseeMarks);
                    }
                })
                .build();

        MerchantApi.getFranchiseeProperties(merchantId)
                .subscribe(loadSub);
    }

    private void setFranchiseeMark(List<FranchiseeMark> franchiseeMarks) {
        this.markList = franchiseeMarks;
        if (CommonUtil.isCollectionEmpty(markList)) {
            emptyView.showEmptyView();
            return;
        }
        // Attaching the same adapter again makes the pager and indicator re-read getCount now that
        // markList holds data.
        viewPager.setAdapter(fragmentAdapter);
        indicator.setPagerAdapter(fragmentAdapter);
        if (!CommonUtil.isCollectionEmpty(markList)) {
            for (int i = 0, size = markList.size(); i < size; i++) {
                FranchiseeMark mark = markList.get(i);
                if (mark != null && mark.getProperty() != null) {
                    // Kind 2 selects the first mark of that kind; any other kind selects the first
                    // mark whose property id equals propertyId, e.g. ids [5, 9, 12] with
                    // propertyId 9 select page 1. With no match the pager stays on its current
                    // page, and marks with no property are never chosen.
                    if (kind == 2) {
                        if (kind == mark.getKind()) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    } else {
                        if (mark.getProperty()
                                .getId() == propertyId) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the fragment for the visible page only if it implements the callback; otherwise
     * returns null.
     */
    private OnFranchiseeWorkListCallBack getCurrentCallBack() {
        Fragment fragment = fragmentAdapter.getContentFragment(viewPager.getCurrentItem());
        if (fragment instanceof OnFranchiseeWorkListCallBack) {
            return (OnFranchiseeWorkListCallBack) fragment;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // A true result means the page closed its own sort dialog, so this back press is consumed
        // and the activity stays open.
        if (getCurrentCallBack() != null && getCurrentCallBack().onHideSortDialog()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Turns each FranchiseeMark into a page: the page count follows markList's size, and titles
     * come from the property name.
     */
    class FranchiseeFragmentAdapter extends HljLazyPagerAdapter {


        public FranchiseeFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getContentFragment(int position) {
            if (CommonUtil.isCollectionEmpty(markList)) {
                return null;
            }
            FranchiseeMark mark = markList.get(position);
            // A kind-2 mark opens the shop product list, which takes only the merchant id; every
            // other mark opens the work list for its property, so that property must be non-null
            // here.
            if (mark.getKind() == 2) {
                return FranchiseeShopProductListFragment.newInstance(merchantId);
            } else {
                return FranchiseeWorkListFragment.newInstance(merchantId,
                        mark.getProperty()
                                .getId());
            }
        }

        @Override
        public int getCount() {
            return CommonUtil.getCollectionSize(markList);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (CommonUtil.isCollectionEmpty(markList)) {
                return "";
            }
            FranchiseeMark mark = markList.get(position);
            // A null mark or property gives an empty tab title instead of failing.
            return mark != null && mark.getProperty() != null ? mark.getProperty()
                    .getName() : "";
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the load so a late response does not touch the views of a closing activity.
        CommonUtil.unSubscribeSubs(loadSub);
    }

    public interface OnFranchiseeWorkListCallBack {
        boolean onHideSortDialog();
    }

    private void initTracker() {

    }
}
