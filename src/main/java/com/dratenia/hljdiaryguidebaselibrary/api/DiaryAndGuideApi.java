/*
 * Static helpers for the diary and guide reply, posting, praise, merchant-link and related-diary
 * requests. Each method builds a DiaryAndGuideService proxy from the Retrofit instance held by
 * HljHttp and calls one endpoint. It then maps the HljHttpResult envelope to its payload type with
 * HljHttpResultFunc, runs the request on the RxJava io scheduler, and delivers the result on the
 * Android main thread. The methods keep no state of their own, so they can be called in any order.
 * Every paged list asks the server for a fixed 20 items per page.
 */
package com.dratenia.hljdiaryguidebaselibrary.api;

import com.dratenia.hljcommonlibrary.models.BasePostResult;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryMentionItem;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityPostPraiseResult;
import com.dratenia.hljdiaryguidebaselibrary.model.http.HljDiaryReplyHttpData;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Api接口
 */

public class DiaryAndGuideApi {

    /**
     * Loads one page of top-level comments on a diary. The entity_type is hard-coded to "Diary"
     * and the page size to 20, so page 1 covers items 1–20 and page 2 covers items 21–40.
     */
    public static Observable<HljHttpData<List<DiaryGuideReply>>> getDiaryReplyList(
            long id,
            int page) {
        return HljHttp.getRetrofit()
                .create(DiaryAndGuideService.class)
                .getDiaryReplyList(id, "Diary", page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<DiaryGuideReply>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls the same comment-list endpoint as getDiaryReplyList. The only difference is the
     * entity_type "DiaryBook", so the id must belong to a diary book rather than a single diary.
     */
    public static Observable<HljHttpData<List<DiaryGuideReply>>> getDiaryBookReplyList(
            long id,
            int page) {
        return HljHttp.getRetrofit()
                .create(DiaryAndGuideService.class)
                .getDiaryBookReplyList(id, "DiaryBook", page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<DiaryGuideReply>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Loads replies under one comment, 20 per page. observeOn comes before subscribeOn here, but
     * subscribeOn still moves the request onto io wherever it sits in the chain. The mapping runs
     * on io, and delivery happens on the main thread.
     */
    public static Observable<HljDiaryReplyHttpData> getReplyList(long id, int page) {
        return HljHttp.getRetrofit()
                .create(DiaryAndGuideService.class)
                .getReplyList(id, page, 20)
                .map(new HljHttpResultFunc<HljDiaryReplyHttpData>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends the whole params map as the request body to the community new-post endpoint. The
     * caller must supply every field the server expects.
     */
    public static Observable<BasePostResult> createPostObb(Map<String, Object> params) {
        return HljHttp.getRetrofit()
                .create(DiaryAndGuideService.class)
                .createPost(params)
                .map(new HljHttpResultFunc<BasePostResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as createPostObb, but posts through the merchant-manager thread endpoint.
     */
    public static Observable<BasePostResult> createMerchantPost(Map<String, Object> params) {
        return HljHttp.getRetrofit()
                .create(DiaryAndGuideService.class)
                .createMerchantPost(params)
                .map(new HljHttpResultFunc<BasePostResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds a comment. The params map becomes the request body unchanged.
     */
    public static Observable<BasePostResult> addComment(Map<String, Object> params) {
        return HljHttp.getRetrofit()
                .create(DiaryAndGuideService.class)
                .addComment(params)
                .map(new HljHttpResultFunc<BasePostResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a praise request. The result type is the community praise result rather than a plain
     * post result.
     */
    public static Observable<CommunityPostPraiseResult> like(Map<String, Object> params) {
        return HljHttp.getRetrofit()
                .create(DiaryAndGuideService.class)
                .like(params)
                .map(new HljHttpResultFunc<CommunityPostPraiseResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Searches merchants by keyword for text links, 20 per page.
     */
    public static Observable<HljHttpData<List<Merchant>>> getTextLinkMerchantList(
            String keyword,
            int page) {
        return HljHttp.getRetrofit()
                .create(DiaryAndGuideService.class)
                .getTextLinkMerchantList(keyword, page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<Merchant>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads diaries recommended alongside the given diary, paged 20 at a time.
     */
    public static Observable<HljHttpData<List<DiaryDetail>>> getRelatedRecDiaryList(
            long id,
            int page) {
        return HljHttp.getRetrofit()
                .create(DiaryAndGuideService.class)
                .getRelatedRecDiaryList(id, page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<DiaryDetail>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Not paged: the payload is a bare list with no HljHttpData paging wrapper. mentionTyp is
     * forwarded to the server as mention_type.
     */
    public static Observable<List<DiaryMentionItem>> getDiaryMentions(
            long diaryId,
            int mentionTyp) {
        return HljHttp.getRetrofit()
                .create(DiaryAndGuideService.class)
                .getDiaryMentions(diaryId, mentionTyp)
                .map(new HljHttpResultFunc<List<DiaryMentionItem>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
