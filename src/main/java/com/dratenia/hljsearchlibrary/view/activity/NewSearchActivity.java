/*
 * Runs the search entry screen: a keyword box above one content area. That area swaps between a
 * keywords fragment, shown while the box is empty, and a tip fragment, shown while text is typed.
 * initValues works out from intent extras the search type, the tab set to pass on and a hot
 * keyword. loadData fetches link words in the background. Submitting text either follows a link
 * word's poster through the banner jump service or opens the search result screen. In both cases
 * the keyword is saved to a history store keyed by source and search type. Keyword clicks from the
 * fragments reach the same jump-and-save path through onSearchKeyWordClick.
 */
package com.dratenia.hljsearchlibrary.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.search.NewHotKeyWord;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.interf.OnSearchKeyWordClickListener;
import com.dratenia.hljsearchlibrary.model.LinkWord;
import com.dratenia.hljsearchlibrary.util.NewSearchKeywordHistoryHelper;
import com.dratenia.hljsearchlibrary.util.NewSearchUtil;
import com.dratenia.hljsearchlibrary.view.fragment.SearchKeywordsFragment;
import com.dratenia.hljsearchlibrary.view.fragment.SearchTipFragment;

import java.util.List;

/**
 * 搜索首页
 */
@Route(path = "/search_lib/search_activity")
public class NewSearchActivity extends HljBaseNoBarActivity
        implements OnSearchKeyWordClickListener,
        SearchTipFragment.OnShowFragmentListener {

    @BindView(R2.id.et_keyword)
    ClearableEditText etKeyword;


    /**
     * Used as the box's hint; submitting an empty box searches for its title.
     */
    @Autowired(name = "hot_key_word")
    NewHotKeyWord hotKeyWord;
    @Autowired(name = "hot_key_word_str")
    String hotKeyWordStr;

    @Autowired(name = "source")
    String source;

    private NewSearchKeywordHistoryHelper keywordHistoryHelper;

    @Autowired(name = "search_type")
    SearchType searchType;
    @Autowired(name = "search_enum_type")
    String searchEnumType;


    private BannerJumpService jumpService;

    /**
     * Tab set passed to the fragments and the result screen; derived in initValues from the search
     * type.
     */
    private String showTabs;
    /**
     * True only when no search type could be resolved.
     */
    private boolean isHome;
    /**
     * Set by loadData; stays null until a response with at least one entry arrives, so early
     * submits find no poster.
     */
    private List<LinkWord> mLinkWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search___search);
        ButterKnife.bind(this);
        setDefaultStatusBarPadding();
        initValues();
        initViews();
        hideDividerView();
        initKeywordEditor();
        showFragment(true, null);
        loadData();
    }

    private void loadData() {
        // The result is kept only if it is non-empty, so an empty response keeps any earlier list.
        NewSearchApi.getLinkWords(getApplicationContext()).subscribe(linkWords -> {
            if (CommonUtil.isCollectionEmpty(linkWords)) {
                return;
            }
            mLinkWords = linkWords;
        });
    }

    private void initValues() {
        keywordHistoryHelper = new NewSearchKeywordHistoryHelper(this, getLifecycle());
        jumpService = (BannerJumpService) ARouter.getInstance()
                .build("/app_service/banner_jump")
                .navigation(this);
        // These extras are read directly as well, so the fields are set even without ARouter
        // injection.
        searchType = (SearchType) getIntent().getSerializableExtra("search_type");
        source = getIntent().getStringExtra("source");
        // The name string is used only when no SearchType object came in; a failed lookup is
        // printed and leaves searchType null.
        if (searchType == null) {
            searchEnumType = getIntent().getStringExtra("search_enum_type");
            if (!TextUtils.isEmpty(searchEnumType)) {
                try {
                    searchType = NewSearchApi.getSearchType(searchEnumType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The three checks run in order. A known type gives its own type string, merchant then
        // overrides that with SearchType.getShowTabs(), and no type gives getAllTabs() with isHome
        // set to true.
        if (searchType != null) {
            showTabs = searchType.getType();
        } else {
            isHome = true;
        }
        if (searchType == SearchType.SEARCH_TYPE_MERCHANT) {
            showTabs = SearchType.getShowTabs();
        }
        if (searchType == null) {
            showTabs = SearchType.getAllTabs();
        }
        hotKeyWord = getIntent().getParcelableExtra("hot_key_word");
        hotKeyWordStr = getIntent().getStringExtra("hot_key_word_str");
        // The JSON string is parsed only when no parcelable came in; a parse failure is ignored
        // and leaves hotKeyWord null.
        if (hotKeyWord == null && !CommonUtil.isEmpty(hotKeyWordStr)) {
            try {
                hotKeyWord = GsonUtil.getGsonInstance()
                        .fromJson(hotKeyWordStr, NewHotKeyWord.class);
            } catch (Exception e) {

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The config is looked up on each resume, so it decides every time whether the keyboard
        // opens. When the service is missing, the soft input mode is left unchanged.
        ApolloConfigService configService = (ApolloConfigService) ARouter.getInstance()
                .build("/app_service/apollo_config")
                .navigation(this);
        if (configService != null) {
            if (configService.isShowSearchKeyboard(this)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // toggleSoftInput switches the keyboard's current state rather than forcing it
                    // open; the focus request below puts input on the keyword box.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                etKeyword.requestFocus();
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    void initViews() {
        // With a hot keyword, its title becomes the hint and the box is tagged for view tracking
        // with that keyword; otherwise a fixed hint string is used.
        if (hotKeyWord != null) {
            etKeyword.setHint(hotKeyWord.getTitle());
            HljVTTagger.buildTagger(etKeyword)
                    .tagName("default_edit_keyword_item")
                    .dataType("Keyword")
                    .addDataExtra("keyword", hotKeyWord.getTitle())
                    .tag();
        } else {
            etKeyword.setHint(R.string.hint_search___cm2);
        }
    }

    private void initKeywordEditor() {
        // Turns off input suggestions for the keyword box.
        etKeyword.setInputType(EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Typed text that matches a link word jumps to that word's poster; other typed text
            // opens the result screen with the current type and tabs; an empty box falls back to
            // the hot keyword. Each handled case returns false and saves with id 0. An empty box
            // with no hot keyword returns true and does nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = etKeyword.getText() == null ? null : etKeyword.getText()
                        .toString();
                if (!TextUtils.isEmpty(keyword)) {
                    Poster poster = getPosterInLinkWords(keyword);
                    if (poster != null) {
                        if (jumpService != null) {
                            jumpService.bannerJump(this, poster, null);
                        }
                        saveKeywordToHistory(keyword, 0, poster, null);
                    } else {
                        editTracker(keyword);
                        NewSearchUtil.performSearchResultJump(this,
                                keyword,
                                searchType,
                                showTabs);
                        saveKeywordToHistory(keyword, 0, null, null);
                    }
                    return false;
                } else if (hotKeyWord != null) {
                    saveInputHotKeyWord();
                    return false;
                }
                return true;
            }
            return true;
        });
    }

    /**
     * Matches the whole keyword against each link word, case-sensitive and untrimmed, and the
     * first match wins; for example, "abc" matches neither "ABC" nor "abc ".
     */
    private Poster getPosterInLinkWords(String keyword) {
        if (CommonUtil.isCollectionEmpty(mLinkWords)) {
            return null;
        }
        for (LinkWord linkWord : mLinkWords) {
            boolean equals = TextUtils.equals(keyword, linkWord.getWord());
            if (equals) {
                return linkWord.getPoster();
            }
        }
        return null;
    }

    /**
     * Runs when the box is empty at submit. The hot keyword's posters and category go through
     * jumpWithSaveToHistory, so a poster is followed instead of opening the result screen.
     */
    private void saveInputHotKeyWord() {
        String keyword = hotKeyWord.getTitle();
        if (!TextUtils.isEmpty(keyword)) {
            HljViewTracker.fireViewClickEvent(etKeyword);
            jumpWithSaveToHistory(keyword, hotKeyWord.getPosters(), hotKeyWord.getCategory());
        }
    }

    /**
     * Records the typed keyword as a tracking hit and fires a click event before the result screen
     * opens.
     */
    private void editTracker(String keyword) {
        HljVTTagger.buildTagger(etKeyword)
                .tagName("edit_keyword_item")
                .dataType("Keyword")
                .addDataExtra("keyword", keyword)
                .hitTag();
        HljViewTracker.fireViewClickEvent(etKeyword);
    }

    @OnTextChanged(R2.id.et_keyword)
    void afterTextChanged(Editable editable) {
        String keyword = editable.toString().trim();
        showFragment(TextUtils.isEmpty(keyword), keyword);
    }

    /**
     * Keeps both fragments alive under fixed tags and shows one at a time. If the tip fragment is
     * already visible while text is typed, it is only refreshed, with no transaction. Otherwise
     * every visible fragment is hidden, and the wanted one is shown, or created on first use. A
     * reshown tip fragment is also refreshed with the keyword.
     */
    public void showFragment(boolean isShowHot, String keyword) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        SearchTipFragment searchTipFragment = (SearchTipFragment) fm.findFragmentByTag("new_search_fragment");
        SearchKeywordsFragment searchKeywordsFragment = (SearchKeywordsFragment) fm.findFragmentByTag("new_keywords_fragment");

        if (!isShowHot && searchTipFragment != null && !searchTipFragment.isHidden()) {
            searchTipFragment.refresh(keyword);
            return;
        }

        if (searchKeywordsFragment != null && !searchKeywordsFragment.isHidden()) {
            ft.hide(searchKeywordsFragment);
        }

        if (searchTipFragment != null && !searchTipFragment.isHidden()) {
            ft.hide(searchTipFragment);
        }
        if (isShowHot) {
            if (searchKeywordsFragment == null) {
                SearchKeywordsFragment fragment = SearchKeywordsFragment
                        .newInstance(searchType, hotKeyWord, showTabs, isHome, source);
                ft.add(R.id.content_layout, fragment, "new_keywords_fragment");
            } else {
                ft.show(searchKeywordsFragment);
            }
        } else {
            if (searchTipFragment == null) {
                SearchTipFragment fragment = SearchTipFragment.newInstance(keyword, showTabs, searchType);
                ft.add(R.id.content_layout, fragment, "new_search_fragment");
            } else {
                ft.show(searchTipFragment);
                searchTipFragment.refresh(keyword);
            }
        }
        // commitAllowingStateLoss lets this run from text changes or fragment callbacks even after
        // state is saved, though such a change can be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * The history key comes from source and search type, so each entry point keeps its own list.
     * The stored text has <em> and </em> removed, so "<em>cake</em> shop" is saved as "cake shop".
     * Empty keywords are not saved.
     */
    public void saveKeywordToHistory(String keyword,
                                     long id,
                                     Poster poster,
                                     String category) {
        if (!TextUtils.isEmpty(keyword)) {
            keywordHistoryHelper.saveKeywordToHistory(NewSearchKeywordHistoryHelper.getSearchKeywordKey(source,
                    searchType),
                    keyword.replace("<em>", "")
                            .replace("</em>", ""),
                    id,
                    poster,
                    category);
        }
    }

    /**
     * Bound to the back button, so a tap behaves like the system back key.
     */
    @OnClick(R2.id.btn_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSearchKeyWordClick(String keyword, String selectCategory, Poster poster) {
        jumpWithSaveToHistory(keyword, poster, selectCategory);
    }

    /**
     * A poster takes priority: it is followed through the jump service, if present, and no result
     * screen opens. Otherwise a non-empty keyword opens NewSearchResultActivity with the tab set,
     * source and keyword, plus search type and category when set. The keyword is saved to history
     * in every case, and saveKeywordToHistory skips empty ones.
     */
    private void jumpWithSaveToHistory(String keyword,
                                       Poster poster,
                                       String category) {
        if (poster != null) {
            if (jumpService != null) {
                jumpService.bannerJump(this, poster, null);
            }
        } else if (!TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(this, NewSearchResultActivity.class);
            intent.putExtra("show_tabs", showTabs);
            if (searchType != null) {
                intent.putExtra("search_type", searchType);
            }
            if (!TextUtils.isEmpty(category)) {
                intent.putExtra("search_select_category", category);
            }
            intent.putExtra("keyword", keyword);
            intent.putExtra("source", source);
            startActivity(intent);
        }
        saveKeywordToHistory(keyword, 0, poster, category);
    }

    @Override
    public void onShowFragment() {
        showFragment(true, null);
    }

    @Override
    public void finishCurrentPage() {
    }
}
