/*
 * Stores search keyword history in shared preferences as a JSON list of HistoryKeyWord, with one
 * key per search type. saveKeywordToHistory reads the stored list and either refreshes the id of a
 * matching keyword or appends a new entry. It then sorts the list by id in descending order, keeps
 * ten entries and writes the JSON back. Static helpers read the list as an Observable or delete
 * it, using the same type-derived key. Each instance tracks one save subscription, cancelling it
 * before every new save and on ON_DESTROY.
 */
package com.dratenia.hljsearchlibrary.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljsearchlibrary.model.HistoryKeyWord;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * <pre>
 *      DESC    : 历史关键字
 * </pre>
 */
public class NewSearchKeywordHistoryHelper implements LifecycleObserver {
    /**
     * Held for preference access inside the save subscriber.
     */
    private Context context;
    private Subscription subscription;

    public NewSearchKeywordHistoryHelper(Context context, Lifecycle lifecycle) {
        this.context = context;
        // Registers so that ON_DESTROY triggers onDestroy with no extra call from the owner.
        lifecycle.addObserver(this);
    }

    public void saveKeywordToHistory(
            String type,
            String keyword,
            long merchantId,
            Poster poster,
            String category) {
        final String key = getKey(type);
        // Null when nothing is stored yet; Gson then returns a null list, which the chain below
        // replaces with an empty one.
        String history = SPUtils.getString(context, key, null);
        List<HistoryKeyWord> words = GsonUtil.getGsonInstance()
                .fromJson(history, new TypeToken<List<HistoryKeyWord>>() {}.getType());
        // No scheduler is applied, so the chain runs and writes on the calling thread before
        // subscribe returns.
        CommonUtil.unSubscribeSubs(subscription);
        subscription = Observable.just(words)
                .flatMap(new Func1<List<HistoryKeyWord>, Observable<List<HistoryKeyWord>>>() {

                    @Override
                    public Observable<List<HistoryKeyWord>> call(
                            final List<HistoryKeyWord> historyKeyWords) {
                        List<HistoryKeyWord> newList = historyKeyWords == null ? new ArrayList<>() :
                                historyKeyWords;
                        boolean contain = false;
                        if (!CommonUtil.isCollectionEmpty(newList)) {
                            for (int i = 0; i < newList.size(); i++) {
                                HistoryKeyWord originWord = newList.get(i);
                                String word = originWord.getKeyword();
                                // Only the keyword text is compared, and only the first match is
                                // touched. Its category, merchant id and poster are kept, not
                                // overwritten. Setting the id to the current time moves it to the
                                // front after sorting.
                                if (!TextUtils.isEmpty(word) && word.equals(keyword)) {
                                    originWord.setId(System.currentTimeMillis());
                                    contain = true;
                                    break;
                                }
                            }
                        }
                        if (!contain) {
                            HistoryKeyWord word = new HistoryKeyWord();
                            word.setKeyword(keyword);
                            word.setCategory(category);
                            word.setMerchantId(merchantId);
                            word.setPoster(poster);
                            newList.add(word);
                        }
                        // newest first, keep at most 10
                        return Observable.from(newList)
                                .sorted(new Func2<HistoryKeyWord, HistoryKeyWord, Integer>() {
                                    @Override
                                    public Integer call(HistoryKeyWord one, HistoryKeyWord two) {
                                        // Orders entries by id, highest first, and never returns
                                        // 0. Ids 100, 300, 200 come out as 300, 200, 100, and with
                                        // 11 entries take(10) drops the lowest.
                                        return one.getId() > two.getId() ? -1 : 1;
                                    }
                                })
                                .take(10)
                                .toList();
                    }
                })
                .subscribe(new EmptySubscriber<List<HistoryKeyWord>>() {
                    @Override
                    public void onNext(List<HistoryKeyWord> list) {
                        // Overwrites the whole stored list for this type with the trimmed result.
                        SPUtils.put(
                                context,
                                key,
                                GsonUtil.getGsonInstance()
                                        .toJson(list));
                    }
                });
    }

    /**
     * Parses when called, not when subscribed. Emits a null list when no history is stored.
     */
    public static Observable<List<HistoryKeyWord>> getHistoryWordObb(Context context, String type) {
        String historyStr = SPUtils.getString(context, getKey(type), null);
        List<HistoryKeyWord> historyKeyWords = GsonUtil.getGsonInstance()
                .fromJson(historyStr, new TypeToken<List<HistoryKeyWord>>() {}.getType());
        return Observable.just(historyKeyWords);
    }

    /**
     * A non-empty keyword wins; otherwise the type's string is used, or null when type is null.
     * Example: ("", type) returns type.getType().
     */
    public static String getSearchKeywordKey(String keyword, SearchType type) {
        return !TextUtils.isEmpty(keyword) ? keyword : type == null ? null : type.getType();
    }

    public static void clearAllHistoryWord(Context context, String type) {
        // Deletes the whole list for that type at once.
        SPUtils.remove(context, getKey(type));
    }

    private static String getKey(String type) {
        // String concatenation makes a null type give the key "null_pref_history_word".
        return type + "_pref_history_word";
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(subscription);
    }
}
