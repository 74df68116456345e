/*
 * Shows the search landing list: hot keywords, several poster groups, search history and hot
 * topics, all rendered by one SearchKeyWordAdapter. onCreate reads the arguments and the current
 * city id, and onViewCreated builds the list and then starts initLoad. initLoad zips four requests
 * into a ResultZip and hands each part to the adapter. History is reloaded from
 * NewSearchKeywordHistoryHelper on every onResume, keyed by source and search type. The isHome
 * flag switches the hot-word request, which poster groups are fetched and how many hot-keyword
 * lines are shown, and taps are forwarded to the hosting activity.
 */
package com.dratenia.hljsearchlibrary.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.search.NewHotKeyWord;
import com.dratenia.hljcommonlibrary.models.search.SearchStartSource;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.PosterUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.adapters.SearchKeyWordAdapter;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHistoryWordViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHotTopicViewHolder;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.interf.OnClearAllHistoryKeyWordListener;
import com.dratenia.hljsearchlibrary.interf.OnSearchKeyWordClickListener;
import com.dratenia.hljsearchlibrary.model.HistoryKeyWord;
import com.dratenia.hljsearchlibrary.model.HotWordAndTrend;
import com.dratenia.hljsearchlibrary.model.SearchTopic;
import com.dratenia.hljsearchlibrary.util.NewSearchKeywordHistoryHelper;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Acts as the adapter's listener for history words, hot topics, clear-all and keyword clicks, so
 * every interaction from the list comes back through this fragment.
 */
public class SearchKeywordsFragment extends RefreshFragment implements SearchHistoryWordViewHolder
        .OnHistoryWordListener,
        SearchHotTopicViewHolder
                .OnSearchHotTopicListener,
        OnClearAllHistoryKeyWordListener,
        OnSearchKeyWordClickListener {

    /**
     * Argument keys written by newInstance and read back in initValues; both sides must use the
     * same key.
     */
    private final static String ARG_SEARCH_TYPE = "search_type";
    private final static String ARG_HOT_KEY_WORD = "hot_key_word";
    private final static String ARG_SHOW_TABS = "show_tabs";
    private final static String ARG_IS_HOME = "is_home";
    public static final String ARG_SOURCE = "source";
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    private Unbinder unbinder;

    private SearchType searchType;
    private NewHotKeyWord newHotKeyWord;
    private SearchKeyWordAdapter adapter;
    private String showTabs;
    /**
     * City id from LocationSession, or 0 when no city is known; it is passed to every poster
     * request.
     */
    private long cid;
    /**
     * One list instance kept for the fragment's lifetime: it is cleared and refilled rather than
     * replaced, and the same object is handed to the adapter.
     */
    private List<HistoryKeyWord> historyKeywords;
    /**
     * Held in a field so the dialog's own confirm listener can cancel it.
     */
    private Dialog deleteConfirmDlg;
    /**
     * Packs every setting into the arguments Bundle, so the values are available again in
     * initValues when the fragment is recreated.
     */
    public static SearchKeywordsFragment newInstance(
            SearchType searchType,
            NewHotKeyWord hotKeyWord,
            String showTabs,
            boolean is_home,
            String source) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SEARCH_TYPE, searchType);
        args.putParcelable(ARG_HOT_KEY_WORD, hotKeyWord);
        args.putString(ARG_SHOW_TABS, showTabs);
        args.putBoolean(ARG_IS_HOME, is_home);
        args.putString(ARG_SOURCE, source);
        SearchKeywordsFragment fragment = new SearchKeywordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so that isHome, source and cid are already set when initView and
        // initLoad use them.
        initValues();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout
                .hlj_common_fragment_recycler_view___cm, container, false);
        // The binder is kept so the views can be unbound in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(
            View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before initLoad, because the load's onNext writes straight into
        // it.
        initView();
        initLoad();
    }

    private void initView() {
        recyclerView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(),
                R.color.colorWhite));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new SearchKeyWordAdapter();
        // On the home entry every hot-keyword line is shown (Integer.MAX_VALUE); elsewhere they
        // are capped at 3 lines.
        adapter.setHotKeyWordsLines(isHome ? Integer.MAX_VALUE : 3);
        adapter.setOnSearchHotTopicListener(this);
        adapter.setKeyWordListener(this);
        adapter.setKeyWordClickListener(this);
        adapter.setHistoryWordListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(
                0,
                CommonUtil.dp2px(recyclerView.getContext(), 2),
                0,
                CommonUtil.dp2px(recyclerView.getContext(), 10));
        // Retrying after a network error simply reruns initLoad, which cancels any request still
        // running first.
        emptyView.setNetworkErrorClickListener(this::initLoad);
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is reloaded on every resume, so words saved while another screen was in front
        // appear when the user returns.
        loadSearchHistories();
    }

    private void initValues() {
        historyKeywords = new ArrayList<>();
        if (getArguments() != null) {
            searchType = (SearchType) getArguments()
                    .getSerializable(ARG_SEARCH_TYPE);
            newHotKeyWord = getArguments()
                    .getParcelable(ARG_HOT_KEY_WORD);
            showTabs = getArguments()
                    .getString(ARG_SHOW_TABS);
            isHome = getArguments()
                    .getBoolean(ARG_IS_HOME);
            source = getArguments().getString(ARG_SOURCE);
        }
        City city = LocationSession.getInstance()
                .getCity(getContext());
        cid = city == null ? 0 : city.getCid();
    }

    private HljHttpSubscriber zipSub;

    private void initLoad() {
        // Cancels the previous zip so a retry never leaves two loads writing to the adapter.
        CommonUtil.unSubscribeSubs(zipSub);
        zipSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                    @Override
                    public void onNext(ResultZip result) {
                        // getHljHttpData replaces a null HotWordAndTrend with an empty one, so
                        // getHotWords is never called on null.
                        List<NewHotKeyWord> keyWordList = result.getHljHttpData()
                                .getHotWords();
                        if (keyWordList != null) {
                            // Removes the first entry equal to the keyword passed in the
                            // arguments, so that keyword is not offered again among the hot words.
                            keyWordList.remove(newHotKeyWord);
                        }
                        adapter.setNewHotKeyWords(keyWordList);
                        adapter.setPosters(result.posters);
                        adapter.setAwardPosters(result.awardPosters);
                        adapter.setHotPosters(result.hotPosters);
                    }
                })
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setEmptyView(emptyView)
                .build();
        // zip emits once, after all four sources have emitted, and builds a ResultZip from them in
        // argument order. The three poster sources turn their errors into null or an empty list. A
        // failed hot-word request is not caught here, so it fails the whole zip and reaches
        // zipSub.
        Observable.zip(
                getHotSearchWords(),
                getPosterObb(),
                getAwardPosterObb(),
                getHotPostersObb(source),
                ResultZip::new)
                .subscribe(zipSub);
    }

    /**
     * The home entry uses the tab-free request, which already returns HotWordAndTrend. Other
     * entries prefer source over showTabs (source "" with showTabs "a,b" sends "a,b") and wrap the
     * returned list in a new HotWordAndTrend.
     */
    private Observable<HotWordAndTrend> getHotSearchWords() {
        if (isHome) {
            return NewSearchApi.getHotSearchWords();
        } else {
            String realTabs = !TextUtils.isEmpty(source) ? source : showTabs;
            return NewSearchApi.getHotSearchWords(realTabs)
                    .map(hljHttpData -> {
                        HotWordAndTrend data = new HotWordAndTrend();
                        if (hljHttpData != null) {
                            data.setHotWords(hljHttpData.getData());
                        }
                        return data;
                    });
        }
    }

    /**
     * Outside the home entry, one banner request is made for cid. Each comma-separated tab in
     * showTabs is then mapped to a search type and then to a poster site, duplicate sites are
     * dropped by distinct, and each remaining site's poster list is appended into one list. The
     * home entry and failed requests yield null.
     */
    public Observable<List<Poster>> getPosterObb() {
        if (isHome) {
            return Observable.just(null);
        }
        return CommonApi.getBanner(getContext(), 1055, cid)
                .flatMap(data -> Observable.from(showTabs.split(","))
                        .map(NewSearchApi::getSearchType)
                        .map(NewSearchApi::getPosterSiteBySearchType)
                        .distinct()
                        .map(s -> PosterUtil.getPosterList(data.getFloors(), s, false))
                        .<List<Poster>>collect(ArrayList::new, List::addAll))
                .onErrorReturn(throwable -> null);
    }

    /**
     * Award posters are shown on the home entry only. Like the other poster sources, a failed
     * request yields null.
     */
    public Observable<List<Poster>> getAwardPosterObb() {
        if (!isHome) {
            return Observable.just(null);
        }
        // requireContext is used here rather than getContext, so this needs the fragment to be
        // attached when initLoad runs.
        return CommonApi.getPosterObb(requireContext(),
                1601L, cid, "SITE_MERCHANT_PRIZE_LIST")
                .onErrorReturn(throwable -> null);
    }

    /**
     * Only a source that maps to a non-empty poster site triggers a request. Every other case
     * yields an empty list rather than null, while a failed request yields null.
     */
    public Observable<List<Poster>> getHotPostersObb(String source) {
        if (!TextUtils.isEmpty(source)) {
            String site = SearchStartSource.getHotPosterSite(source);
            if (!TextUtils.isEmpty(site)) {
                return CommonApi.getPosterObb(
                        getContext(),
                        1601L,
                        cid,
                        site)
                        .onErrorReturn(throwable -> null);
            }
        }

        return Observable.just(new ArrayList<>());
    }

    private HljHttpSubscriber topicSub;

    @Override
    public void onHotTopicListener(ImageView animView, SearchTopic searchTopic) {
        // Cancels an earlier topic request and starts spinning the tapped icon while the new
        // topics load.
        CommonUtil.unSubscribeSubs(topicSub);
        startAnim(animView);
        topicSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener<List>() {
                    @Override
                    public void onNext(List data) {
                        // An empty or null result keeps the topics already shown; the animation is
                        // stopped in either case.
                        if (!CommonUtil.isCollectionEmpty(data)) {
                            adapter.setSearchTopics(data);
                        }
                        stopAnim(animView);
                    }
                })
                .build();
        // Errors become null, so the subscriber's onNext is still where the animation stops.
        NewSearchApi.getTopicInfo(searchTopic.getPropertyId())
                .onErrorReturn(throwable -> null)
                .subscribe(topicSub);
    }

    /**
     * Loads the rotation from R.anim.img_animation and forces a linear interpolator so the spin
     * runs at constant speed.
     */
    public void startAnim(ImageView animView) {
        Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.img_animation);
        rotation.setInterpolator(new LinearInterpolator());
        animView.startAnimation(rotation);
    }

    public void stopAnim(ImageView imgView) {
        imgView.clearAnimation();
    }


    /**
     * Uses the same key as onClearAllKeyWord, built from source and searchType, so both read and
     * clear the same stored list.
     */
    private void loadSearchHistories() {
        CommonUtil.unSubscribeSubs(historySub);
        historySub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<List>() {
                    @Override
                    public void onNext(List historyWords) {
                        // Clears before adding, so a null or empty result also removes entries
                        // that were shown earlier.
                        historyKeywords.clear();
                        if (historyWords != null && !historyWords.isEmpty()) {
                            historyKeywords.addAll(historyWords);
                        }
                        adapter.setHistoryKeywords(historyKeywords);
                    }
                })
                .build();
        NewSearchKeywordHistoryHelper.getHistoryWordObb(
                getContext(),
                NewSearchKeywordHistoryHelper.getSearchKeywordKey(source, searchType))
                .subscribe(historySub);
    }

    private HljHttpSubscriber historySub;

    /**
     * Only the confirm button clears anything. It removes the stored history under the same key
     * used for loading, then empties the in-memory list and the adapter's copy. The cancel button
     * has no listener.
     */
    @Override
    public void onClearAllKeyWord() {
        deleteConfirmDlg = DialogUtil.createDoubleButtonDialog(
                getContext(),
                "确定清空搜索历史？",
                "确定",
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the button tap to the view tracker before the dialog is
                        // dismissed.
                        HljViewTracker.fireViewClickEvent(v);
                        deleteConfirmDlg.cancel();
                        NewSearchKeywordHistoryHelper.clearAllHistoryWord(
                                getContext(),
                                NewSearchKeywordHistoryHelper.getSearchKeywordKey(source,
                                        searchType));
                        historyKeywords.clear();
                        adapter.clearHistoryKeywords();
                    }
                },
                null);
        deleteConfirmDlg.show();
    }

    private String source;

    @Override
    public void onSearchKeyWordClick(String keyword, String category, Poster poster) {
        // When the activity does not implement the listener, the click is ignored.
        if (getActivity() instanceof OnSearchKeyWordClickListener) {
            ((OnSearchKeyWordClickListener) getActivity()).onSearchKeyWordClick(
                    keyword,
                    category,
                    poster);
        }
    }

    /**
     * Handled in priority order. An entry with a poster is forwarded with that poster. Otherwise
     * an entry with a merchant id above 0 opens the merchant detail route with that id. Anything
     * else runs a plain keyword search with no poster.
     */
    @Override
    public void onHistoryWord(HistoryKeyWord historyWord) {
        if (historyWord == null) {
            return;
        }
        if (historyWord.getPoster() != null) {
            if (getActivity() instanceof OnSearchKeyWordClickListener) {
                ((OnSearchKeyWordClickListener) getActivity()).onSearchKeyWordClick(
                        historyWord.getKeyword(),
                        historyWord.getCategory(),
                        historyWord.getPoster());
            }
        } else if (historyWord.getMerchantId() > 0) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", historyWord.getMerchantId())
                    .navigation(getContext());
        } else {
            onSearchKeyWordClick(historyWord.getKeyword(), historyWord.getCategory(), null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels all three requests so no callback touches views that have just been unbound.
        CommonUtil.unSubscribeSubs(historySub, zipSub, topicSub);
    }

    @Override
    public void refresh(Object... params) {

    }

    /**
     * Detaches the list from ListVideoVisibleTracker while the screen is hidden; onShowScreen
     * attaches it again.
     */
    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        ListVideoVisibleTracker.reset4GPlay();
        ListVideoVisibleTracker.removeScreenView(recyclerView);
        ListVideoVisibleTracker.removeScrollView(recyclerView);
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        // Enables 4G playback and registers the list as both screen and scroll view, which
        // onHiddenScreen undoes.
        ListVideoVisibleTracker.setIs4GPlay(true);
        ListVideoVisibleTracker.setScreenView(recyclerView);
        ListVideoVisibleTracker.addScrollView(recyclerView);
    }

    /**
     * Holds one emission of each zipped source; the constructor's parameter order has to match the
     * order of the sources passed to Observable.zip.
     */
    class ResultZip {
        HotWordAndTrend httpData;
        List<Poster> posters;
        List<Poster> awardPosters;
        List<Poster> hotPosters;

        ResultZip(
                HotWordAndTrend httpData,
                List<Poster> posters,
                List<Poster> awardPosters,
                List<Poster> hotPosters) {
            this.httpData = httpData;
            this.posters = posters;
            this.awardPosters = awardPosters;
            this.hotPosters = hotPosters;
        }

        /**
         * Substitutes an empty HotWordAndTrend for null and stores it, so later calls return the
         * same object.
         */
        HotWordAndTrend getHljHttpData() {
            if (httpData == null) {
                httpData = new HotWordAndTrend();
            }
            return httpData;
        }

    }

    /**
     * Set only from ARG_IS_HOME in initValues; it selects the home-entry variant of every request
     * and of the hot-word line cap.
     */
    private boolean isHome;

}
