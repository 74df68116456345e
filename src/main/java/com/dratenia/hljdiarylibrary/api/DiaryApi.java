/*
 * Static entry points for the diary endpoints. Each method builds a DiaryService from the shared
 * Retrofit instance and calls one endpoint. It then maps the HljHttpResult wrapper to its payload
 * type with HljHttpResultFunc, runs the request on the io scheduler, and delivers results on the
 * Android main thread. Methods that send bodies build Gson JsonObjects here, so callers pass plain
 * values and lists. Calls to the returned Observable and the callbacks of its subscribers happen
 * on the main thread.
 */
package com.dratenia.hljdiarylibrary.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentCheck;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBookDiaryList;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryEntity;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljdiarylibrary.model.DiaryFollow;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiaryApi {

    /**
     * Loads a diary for display, by id.
     */
    public static Observable<DiaryDetail> getDiaryDetail(long id) {
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getDiaryDetail(id)
                .map(new HljHttpResultFunc<DiaryDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the same id through the EditDetail endpoint instead of detail.
     */
    public static Observable<DiaryDetail> getEditiaryDetail(long id) {
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getEditDetail(id)
                .map(new HljHttpResultFunc<DiaryDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the body for creating or updating a diary and posts it. For example, stageId 5, title
     * "t", diaryID 0, isPublished true, activityId 0 and markId 0, with one item of id 0, type 1
     * and content "hi", give
     * {"stage_id":5,"title":"t","is_published":1,"contents":[{"type":1,"content":"hi"}]}.
     */
    public static Observable<DiaryDetail> saveOrUpdateDiaryObb(
            long stageId, String title, long
            diaryID, boolean isPublished, List<ContentItem> contentItems, long activityId, long markId) {
        JsonObject params = new JsonObject();
        params.addProperty("stage_id", stageId);
        params.addProperty("title", title);
        // A diaryID of 0 sends no "id" key, so the body names no existing diary.
        if (diaryID != 0) {
            params.addProperty("id", diaryID);
        }
        // The boolean is sent as 1 or 0, not as true or false.
        params.addProperty("is_published", isPublished ? 1 : 0);
        JsonArray contentArray = new JsonArray();
        // contentItems must not be null; the for-each throws on null. Items keep their list order
        // in the "contents" array.
        for (ContentItem contentItem : contentItems) {
            JsonObject json = new JsonObject();
            // Each content item's id is likewise omitted when it is 0.
            if (contentItem.getId() != 0) {
                json.addProperty("id", contentItem.getId());
            }
            json.addProperty("type", contentItem.getType());
            // For type 3 the content must be a Photo, and it is sent as an object with path,
            // height and width; any other object throws ClassCastException here.
            if (contentItem.getType() == 3) {
                Photo photo = (Photo) contentItem.getContent();
                JsonObject jsonPhoto = new JsonObject();
                jsonPhoto.addProperty("path", photo.getImagePath());
                jsonPhoto.addProperty("height", photo.getHeight());
                jsonPhoto.addProperty("width", photo.getWidth());
                json.add("content", jsonPhoto);
            } else if (contentItem.getType() == 20) {
                json.add("content", contentItem.getContentJson());
            } else {
                // Every other type requires getContent() to be a String, or the cast throws.
                json.addProperty("content", (String) contentItem.getContent());
            }
            contentArray.add(json);
        }
        params.add("contents", contentArray);
        // Only positive ids are sent; 0 or negative values leave out community_activity_id and
        // mark_id.
        if (activityId > 0) {
            params.addProperty("community_activity_id", activityId);
        }
        if (markId > 0) {
            params.addProperty("mark_id", markId);
        }
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .saveOrUpdateDiary(params)
                .map(new HljHttpResultFunc<DiaryDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The same save with markId 0, so no mark_id key is sent.
     */
    public static Observable<DiaryDetail> saveOrUpdateDiaryObb(
            long stageId, String title, long
            diaryID, boolean isPublished, List<ContentItem> contentItems, long activityId) {
        return saveOrUpdateDiaryObb(stageId, title, diaryID, isPublished, contentItems, activityId, 0);
    }

    public static Observable<List<DiaryStage>> getStagesObb() {
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getStages()
                .map(new HljHttpResultFunc<List<DiaryStage>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<DiaryBook> getDiaryBookInfoObb() {
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getDiaryBookInfo()
                .map(new HljHttpResultFunc<DiaryBook>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpData<List<DiaryStage>>> getStageDiaryListObb() {
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getStageDiaryList()
                .map(new HljHttpResultFunc<HljHttpData<List<DiaryStage>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for a fixed page size of 20 diaries per page.
     */
    public static Observable<HljHttpData<List<DiaryDetail>>> getQualityDiariesObb(int page) {

        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getQualityDiaries(page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<DiaryDetail>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches refined diaries for one stage through getRefundDiaries, also 20 per page.
     */
    public static Observable<HljHttpData<List<DiaryDetail>>> getRefinedDiariesObb(
            long stageId, int page) {
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getRefundDiaries(stageId, page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<DiaryDetail>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the caller's params unchanged; the result carries no typed payload.
     */
    public static Observable editDiaryBookObb(JsonObject params) {
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .editDiaryBook(params)
                .map(new HljHttpResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable deleteDiaryObb(long id) {
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .deleteDiary(id)
                .map(new HljHttpResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the diary id in a body of the form {"id": diaryId} and posts it.
     */
    public static Observable applyRefinedObb(long diaryId) {
        JsonObject params = new JsonObject();
        params.addProperty("id", diaryId);
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .applyRefined(params)
                .map(new HljHttpResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<String>> getStagePropertyObb(long diaryId) {
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getStageProperty(diaryId)
                .map(new HljHttpResultFunc<List<String>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A userId of 0 or less leaves the query map empty, so the request is sent without an id
     * parameter.
     */
    public static Observable<DiaryBook> getDiaryBookObb(long userId) {
        Map<String, Object> params = new HashMap<>();
        if (userId > 0) {
            params.put("id", userId);
        }
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getDiaryBook(params)
                .map(new HljHttpResultFunc<DiaryBook>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same rule as getDiaryBookObb: the id is sent only when userId is positive.
     */
    public static Observable<DiaryBookDiaryList> getDiaryListObb(long userId) {
        Map<String, Object> params = new HashMap<>();
        if (userId > 0) {
            params.put("id", userId);
        }
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getDiaryList(params)
                .map(new HljHttpResultFunc<DiaryBookDiaryList>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Builds {"diary_id": ..., "entities": [...], "checklists": [...]}. Both lists must be
     * non-null, and an empty list still sends an empty array.
     */
    public static Observable updateChecklistObb(
            long diaryId, List<ContentCheck> checkLists, List<DiaryEntity> diaryEntities) {
        JsonObject params = new JsonObject();
        params.addProperty("diary_id", diaryId);
        JsonArray entities = new JsonArray();
        // Each entity is sent only as its entity_id and entity_type.
        for (DiaryEntity diaryEntity : diaryEntities) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("entity_id", diaryEntity.getEntityId());
            jsonObject.addProperty("entity_type", diaryEntity.getEntityType());
            entities.add(jsonObject);
        }
        params.add("entities", entities);
        JsonArray checkList = new JsonArray();
        // Each checklist line is sent only as its money and title.
        for (ContentCheck contentCheck : checkLists) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("money", contentCheck.getMoney());
            jsonObject.addProperty("title", contentCheck.getTitle());
            checkList.add(jsonObject);
        }
        params.add("checklists", checkList);
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .updateChecklist(params)
                .map(new HljHttpResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages through the follow list, 20 per page.
     */
    public static Observable<HljHttpData<List<DiaryFollow>>> getFollowList(int page) {
        return HljHttp.getRetrofit()
                .create(DiaryService.class)
                .getFollowList(page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<DiaryFollow>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
