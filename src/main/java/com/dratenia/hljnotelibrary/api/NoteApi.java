/*
 * Declares the note endpoints as a Retrofit interface. Each public method creates the service from
 * HljHttp.getRetrofit(), makes one call and passes it through schedule. schedule maps each
 * HljHttpResult to its data, subscribes on the io scheduler and delivers on the main thread. Lists
 * are fetched 20 per page. Like and collect choose their endpoint from a boolean through @Url, and
 * answer turns the returned JSON into text. Each request goes out only when the caller subscribes.
 */
package com.dratenia.hljnotelibrary.api;

import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.PostCollectBody;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljnotelibrary.models.NoteVideoComment;
import com.dratenia.hljnotelibrary.models.TopicDetail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Note requests for the Rx screens: a merchant's or topic's notes, a topic, a note's comments,
 * and liking or collecting a note. The same paths as NoteServiceKt where both ask the same thing.
 */
public class NoteApi {

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance from
     * HljHttp.
     */
    interface NoteService {
        @GET("p/wedding/index.php/Home/APINote/orderedMerchants")
        Observable<HljHttpResult<HljHttpData<List<Merchant>>>> getOrderedMerchants();

        @GET("p/wedding/index.php/home/APINote/merchantNotes")
        Observable<HljHttpResult<HljHttpData<List<Note>>>> getMerchantNotes(
                @Query("merchant_id") long merchantId,
                @Query("sort") String sort,
                @Query("page") int page,
                @Query("per_page") int perPage);

        @GET("p/wedding/Home/APIMerchant/merchantSimpleInfo")
        Observable<HljHttpResult<BaseServerMerchant>> getMerchantSimpleInfo(
                @Query("merchant_id") long merchantId);

        @GET("p/wedding/index.php/home/APINote/topicNotes")
        Observable<HljHttpResult<HljHttpData<List<Note>>>> getTopicNotes(
                @Query("topic_id") long topicId, @Query("page") int page,
                @Query("per_page") int perPage);

        @GET("hps/admin/note/noteTopic/detail")
        Observable<HljHttpResult<TopicDetail>> getTopicDetail(@Query("id") long id);

        @GET("p/wedding/index.php/home/APICommunityComment/list")
        Observable<HljHttpResult<NoteVideoComment>> getComments(
                @Query("entity_id") long entityId,
                @Query("entity_type") String entityType,
                @Query("page") int page,
                @Query("per_page") int perPage);

        @POST("p/wedding/index.php/Home/APICommunityComment/create")
        Observable<HljHttpResult<JsonElement>> postComment(@Body JsonObject body);

        /**
         * The path is supplied on each call, so one method serves both like and unlike.
         */
        @POST
        Observable<HljHttpResult<JsonElement>> postLike(@Url String url, @Body JsonObject body);

        @POST
        Observable<HljHttpResult<JsonElement>> postCollect(
                @Url String url, @Body PostCollectBody body);
    }

    /**
     * A new service proxy is made on every call; no instance is kept here.
     */
    private static NoteService service() {
        return HljHttp.getRetrofit()
                .create(NoteService.class);
    }

    private static <T> Observable<T> schedule(Observable<HljHttpResult<T>> obb) {
        // The map sits before observeOn, so it runs on the io thread; only the subscriber's
        // callbacks move to the main thread.
        return obb.map(new HljHttpResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The merchants the user has ordered from, offered first when a note or diary names its
     * merchant.
     */
    public static Observable<HljHttpData<List<Merchant>>> getOrderedMerchants() {
        return schedule(service().getOrderedMerchants());
    }

    public static Observable<HljHttpData<List<Note>>> getHotelNoteList(long merchantId, int page) {
        // A null sort makes Retrofit leave the sort parameter out of the query.
        return getMerchantNoteList(merchantId, null, page);
    }

    /**
     * A merchant's notes in the given order ("quality_score", or "" for the default order, as the
     * merchant homes' note sort sends it; null sends none).
     */
    public static Observable<HljHttpData<List<Note>>> getMerchantNoteList(
            long merchantId, String sort, int page) {
        // 20 notes per page.
        return schedule(service().getMerchantNotes(merchantId, sort, page, 20));
    }

    public static Observable<BaseServerMerchant> getMerchantSimpleInfo(long merchantId) {
        return schedule(service().getMerchantSimpleInfo(merchantId));
    }

    /**
     * The first page of a topic's notes.
     */
    public static Observable<HljHttpData<List<Note>>> getNoteList(long topicId) {
        // Always page 1 with 20 per page; this class has no method for later pages of a topic.
        return schedule(service().getTopicNotes(topicId, 1, 20));
    }

    public static Observable<TopicDetail> getTopicDetail(long id) {
        return schedule(service().getTopicDetail(id));
    }

    public static Observable<NoteVideoComment> getNoteVideoComments(
            long entityId, String entityType, int page) {
        // 20 comments per page.
        return schedule(service().getComments(entityId, entityType, page, 20));
    }

    /**
     * Comments on an entity, or answers the comment replyId (0 for none) under replyParentId.
     */
    public static Observable<JsonElement> postComment(
            long entityId, String entityType, String content, long replyId, long replyParentId) {
        JsonObject body = new JsonObject();
        body.addProperty("entity_id", entityId);
        body.addProperty("entity_type", entityType);
        body.addProperty("content", content);
        // The reply fields are sent only for a positive replyId. With replyId 0 the body has just
        // entity_id, entity_type and content, and replyParentId is dropped.
        if (replyId > 0) {
            body.addProperty("reply_id", replyId);
            body.addProperty("reply_parent_id", replyParentId);
        }
        return schedule(service().postComment(body));
    }

    /**
     * Likes the note when praise is true, takes the like back otherwise.
     */
    public static Observable<String> praiseNote(boolean praise, long noteId) {
        JsonObject body = new JsonObject();
        body.addProperty("entity_id", noteId);
        // The entity type is always "Note".
        body.addProperty("entity_type", "Note");
        return answer(service().postLike(praise ? "hps/home/common/communityPraise/like" :
                "hps/home/common/communityPraise/unLike", body));
    }

    /**
     * Collects the note when collect is true, drops it from the collection otherwise.
     */
    public static Observable<String> collectNote(boolean collect, long noteId) {
        PostCollectBody body = new PostCollectBody();
        body.setId(noteId);
        body.setFollowableType("Note");
        // true sends to follow and false to unfollow, with the note id and the "Note" followable
        // type.
        return answer(service().postCollect(collect ? "p/wedding/index.php/Home/APIFollow/follow"
                : "p/wedding/index.php/Home/APIFollow/unfollow", body));
    }

    private static Observable<String> answer(Observable<HljHttpResult<JsonElement>> obb) {
        // A null payload is passed on as null. Any other payload becomes its JSON text, so an
        // object {"a":1} is emitted as the string {"a":1}.
        return schedule(obb).map(data -> data == null ? null : data.toString());
    }
}
