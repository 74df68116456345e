/*
 * Reads the keyword, tab list, source and search type from the intent. It then builds one result
 * fragment for each known tab, in a pager kept in step with a tab indicator, and sets up the
 * keyword box. Editing the box shows a SearchTipFragment in searchView over the results. Pressing
 * search makes the word the current keyword, hides that overlay, saves the word to history and
 * passes it to every fragment. A bottom bar can offer a coupon, which is received through
 * NewSearchApi with at most one request running at a time.
 */
package com.dratenia.hljsearchlibrary.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonElement;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.models.search.SearchInputType;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.util.NewSearchKeywordHistoryHelper;
import com.dratenia.hljsearchlibrary.view.fragment.BaseSearchResultFragment;
import com.dratenia.hljsearchlibrary.view.fragment.SearchCaseResultFragment;
import com.dratenia.hljsearchlibrary.view.fragment.SearchCommunityResultFragment;
import com.dratenia.hljsearchlibrary.view.fragment.SearchHotelResultFragment;
import com.dratenia.hljsearchlibrary.view.fragment.SearchMerchantsResultFragment;
import com.dratenia.hljsearchlibrary.view.fragment.SearchProductResultFragment;
import com.dratenia.hljsearchlibrary.view.fragment.SearchThreadsResultFragment;
import com.dratenia.hljsearchlibrary.view.fragment.SearchTipFragment;
import com.dratenia.hljsearchlibrary.view.fragment.SearchWorkResultFragment;
import com.dratenia.hljsearchlibrary.view.widget.SearchBottomCouponView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页: one tab per search type named in show_tabs, each a result fragment for the
 * keyword. Typing in the bar shows the suggestions over the tabs; searching a new word reloads
 * every tab with it.
 */
@Route(path = "/search_lib/search_result_activity")
public class NewSearchResultActivity extends HljBaseNoBarActivity implements
        BaseSearchResultFragment.OnInteractionListener,
        SearchTipFragment.OnShowFragmentListener {

    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R2.id.et_keyword)
    ClearableEditText etKeyword;
    @BindView(R2.id.keyword_layout)
    LinearLayout keywordLayout;
    @BindView(R2.id.action_holder)
    RelativeLayout actionHolder;
    @BindView(R2.id.action_holder_layout)
    RelativeLayout actionHolderLayout;
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.gradient_view)
    View gradientView;
    @BindView(R2.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R2.id.root_view)
    RelativeLayout rootView;
    @BindView(R2.id.search_view)
    FrameLayout searchView;
    @BindView(R2.id.coupon_layout)
    SearchBottomCouponView couponLayout;

    /**
     * The current search word: set from the intent, then replaced by each new search; suggestions
     * are hidden whenever the box matches it.
     */
    private String keyword;
    private String showTabs;
    /**
     * Read only to build the history key.
     */
    private String source;
    /**
     * The type the screen was opened for, possibly null; it picks the fallback tabs, the default
     * tab and the history key.
     */
    private SearchType searchType;
    private NewSearchKeywordHistoryHelper keywordHistoryHelper;
    /**
     * Kept parallel with fragments: index i in each list is the same tab, which getPageTitle
     * relies on.
     */
    private final List<SearchType> tabTypes = new ArrayList<>();
    private final List<BaseSearchResultFragment> fragments = new ArrayList<>();
    private HljHttpSubscriber receiveSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_result___search);
        ButterKnife.bind(this);
        setDefaultStatusBarPadding();
        keywordHistoryHelper = new NewSearchKeywordHistoryHelper(this, getLifecycle());
        keyword = getIntent().getStringExtra("keyword");
        showTabs = getIntent().getStringExtra("show_tabs");
        source = getIntent().getStringExtra("source");
        searchType = (SearchType) getIntent().getSerializableExtra("search_type");
        // With no show_tabs extra, the only tab is the opened type, or every tab is shown when
        // there is no type either.
        if (TextUtils.isEmpty(showTabs)) {
            showTabs = searchType != null ? searchType.getType() : SearchType.getAllTabs();
        }
        // initTabs runs after keyword is read, because each fragment's arguments carry the
        // keyword.
        initTabs();
        initKeywordEditor();
    }

    private void initTabs() {
        // Tab keys without a result page (such as "car") are skipped.
        for (String tab : showTabs.split(",")) {
            SearchType type = NewSearchApi.getSearchType(tab.trim());
            // Unknown keys map to null and repeats are dropped, so "merchant, work,merchant" gives
            // two tabs, merchant then work, with spaces trimmed.
            if (type != null && !tabTypes.contains(type)) {
                tabTypes.add(type);
                fragments.add(newResultFragment(type));
            }
        }
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        // Only the visible page is resumed; getItem hands back the fragment already held in the
        // list rather than creating a new one.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTypes.get(position)
                        .getName();
            }
        });
        indicator.setPagerAdapter(viewPager.getAdapter());
        indicator.setOnTabChangeListener(position -> viewPager.setCurrentItem(position));
        // Swipes move the indicator and indicator taps move the pager, so the two stay in step.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        // The selected category wins; else the type the search was opened for; else the first.
        SearchType selected = NewSearchApi.getSearchType(getIntent().getStringExtra(
                "search_select_category"));
        if (selected == null) {
            selected = searchType;
        }
        // indexOf gives -1 when the wanted type is null or is not a tab, and max clamps that to
        // the first tab. For example, tabs [merchant, work] with hotel wanted opens merchant.
        int index = Math.max(0, tabTypes.indexOf(selected));
        viewPager.setCurrentItem(index);
        indicator.setCurrentItem(index);
        // With only one tab, the indicator is hidden.
        indicator.setVisibility(tabTypes.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private BaseSearchResultFragment newResultFragment(SearchType type) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putSerializable("search_type", type);
        // search_coupon is true for every fragment this screen builds.
        args.putBoolean("search_coupon", true);
        switch (type) {
            case SEARCH_TYPE_MERCHANT:
                return SearchMerchantsResultFragment.newInstance(args);
            case SEARCH_TYPE_WORK:
                return SearchWorkResultFragment.newInstance(args);
            case SEARCH_TYPE_CASE:
                return SearchCaseResultFragment.newInstance(args);
            case SEARCH_TYPE_PRODUCT:
                return SearchProductResultFragment.newInstance(args);
            case SEARCH_TYPE_HOTEL:
                return SearchHotelResultFragment.newInstance(args);
            case SEARCH_TYPE_THREAD:
                return SearchCommunityResultFragment.newInstance(args);
            // Types not listed above get a SearchThreadsResultFragment built with the same
            // arguments.
            default:
                SearchThreadsResultFragment fragment = new SearchThreadsResultFragment();
                fragment.setArguments(args);
                return fragment;
        }
    }

    private void initKeywordEditor() {
        // The text is set before the watcher is added below, so the initial keyword does not open
        // suggestions.
        etKeyword.setText(keyword);
        etKeyword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action starts a new search with the trimmed text, and blank
            // text is ignored. The search action returns false, while every other action returns
            // true, marking it handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String word = etKeyword.getText() == null ? null : etKeyword.getText()
                        .toString()
                        .trim();
                if (!TextUtils.isEmpty(word)) {
                    onNewKeyword(word);
                }
                return false;
            }
            return true;
        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With keyword "dress", typing "dress " trims to "dress" and hides the
                // suggestions, while "dresses" shows them.
                String word = s.toString()
                        .trim();
                // Suggestions show only while the text differs from the searched keyword.
                if (TextUtils.isEmpty(word) || word.equals(keyword)) {
                    onShowFragment();
                } else {
                    showTips(word);
                }
            }
        });
    }

    /**
     * One tip fragment is reused, found by its tag: the first call adds it with the word, tabs and
     * type, and later calls only refresh its word. commitAllowingStateLoss lets the add run even
     * after state is saved, at the cost of the add not being restored.
     */
    private void showTips(String word) {
        FragmentManager fm = getSupportFragmentManager();
        SearchTipFragment tipFragment = (SearchTipFragment) fm.findFragmentByTag(
                "result_tip_fragment");
        searchView.setVisibility(View.VISIBLE);
        if (tipFragment == null) {
            fm.beginTransaction()
                    .add(R.id.search_view,
                            SearchTipFragment.newInstance(word, showTabs, searchType),
                            "result_tip_fragment")
                    .commitAllowingStateLoss();
        } else {
            tipFragment.refresh(word);
        }
    }

    /**
     * keyword is updated first, so the watcher treats the new word as the searched one. History
     * gets id 0 and no poster, and then each tab reloads.
     */
    private void onNewKeyword(String word) {
        keyword = word;
        onShowFragment();
        saveKeywordToHistory(word, 0, null);
        for (BaseSearchResultFragment fragment : fragments) {
            fragment.onKeywordRefresh(word);
        }
    }

    /**
     * Blank words are skipped, and <em> and </em> marks are stripped before saving, so
     * "<em>lace</em> dress" is stored as "lace dress". The history key comes from source and the
     * opened type, not from the current tab.
     */
    public void saveKeywordToHistory(String keyword, long id, Poster poster) {
        if (!TextUtils.isEmpty(keyword)) {
            keywordHistoryHelper.saveKeywordToHistory(NewSearchKeywordHistoryHelper
                            .getSearchKeywordKey(source, searchType),
                    keyword.replace("<em>", "")
                            .replace("</em>", ""),
                    id,
                    poster,
                    null);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * A null coupon hides the bottom coupon bar; a tap on the card receives the coupon.
     */
    public void setCouponView(CouponInfo couponInfo) {
        couponLayout.setVisibility(couponInfo == null ? View.GONE : View.VISIBLE);
        if (couponInfo != null) {
            couponLayout.setCouponInfo(couponInfo);
            // The receive callback is set again on each call and always points at receiveCoupon.
            couponLayout.setOnReceiveCallback(this::receiveCoupon);
        }
    }

    private void receiveCoupon(CouponInfo couponInfo) {
        // The previous request is cancelled first, so only the latest tap can show the success
        // toast; a progress dialog shows while the request runs.
        CommonUtil.unSubscribeSubs(receiveSub);
        receiveSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<JsonElement>) data -> ToastUtil
                        .showToast(this, "领取成功", 0))
                .setDataNullable(true)
                .setProgressDialog(this)
                .build();
        NewSearchApi.receiveCoupon(String.valueOf(couponInfo.getId()))
                .subscribe(receiveSub);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending coupon request so it cannot show a toast after the screen is gone.
        CommonUtil.unSubscribeSubs(receiveSub);
        super.onDestroy();
    }

    /**
     * The back button goes through onBackPressed, so it closes the suggestions first.
     */
    @OnClick(R2.id.btn_back)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While suggestions are showing, back puts the searched word back in the box and hides the
        // overlay instead of leaving.
        if (searchView.getVisibility() == View.VISIBLE) {
            etKeyword.setText(keyword);
            onShowFragment();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setTranslateActionBar(float alpha) {
        // Below full alpha the bar is transparent and the gradient is shown; at 1 the bar is
        // opaque white and the gradient is hidden.
        barLayout.setBackgroundColor(alpha < 1 ? 0 : 0xffffffff);
        gradientView.setVisibility(alpha < 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The results come from a typed or picked keyword, not from a channel's search entry.
     */
    @Override
    public SearchInputType getInputType() {
        return null;
    }

    @Override
    public int getBarHeight() {
        // Returns 0 until the bar has been laid out.
        return barLayout.getHeight();
    }

    @Override
    public void onShowFragment() {
        // Hides the suggestion overlay so the results beneath show again.
        searchView.setVisibility(View.GONE);
    }

    @Override
    public void finishCurrentPage() {
        finish();
    }
}
