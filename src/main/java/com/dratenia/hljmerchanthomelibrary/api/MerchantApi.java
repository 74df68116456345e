/*
 * Builds RxJava Observables for the merchant home screens and their comment, case, hotel, dress
 * and wedding-planning pages. Each static method gathers its request parameters as plain
 * arguments, a map or a post-body object. It then creates a service proxy from
 * HljHttp.getRetrofit() and calls one endpoint. Most methods then map the HljHttpResult envelope
 * to its payload type with HljHttpResultFunc, and a few add a second map step that reshapes that
 * payload. Every returned chain is subscribed on Schedulers.io() and observed on the Android main
 * thread, so callers can update views from their subscriber. No state is kept between calls.
 */
package com.dratenia.hljmerchanthomelibrary.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.flat_model.MerchantVideo;
import com.dratenia.hljcommonlibrary.models.CasePhoto;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.PreviewVideo;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentInfo;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.models.merchant.HotelCase;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.api.CommonService;
import com.dratenia.hljhttplibrary.entities.HljApiException;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.entities.HljHttpStatus;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo;
import com.dratenia.hljmerchanthomelibrary.model.CaseListPostBody;
import com.dratenia.hljmerchanthomelibrary.model.CaseNext;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.FranchiseeMark;
import com.dratenia.hljmerchanthomelibrary.model.GoodExample;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantProduct;
import com.dratenia.hljmerchanthomelibrary.model.MerchantShopProduct;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryDiary;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryMerchant;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.RelatedCase;
import com.dratenia.hljmerchanthomelibrary.model.WorkIntroItem;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbum;
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleTabResponse;
import com.dratenia.hljmerchanthomelibrary.model.dress.wrappers.DressProductCategoriesData;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.PlanHome;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlannerData;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopStarCase;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWedding;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.HljHttpMerchantNotesData;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.HotelHallDetail;
import com.dratenia.hljmerchanthomelibrary.models.AppointmentPostBody;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.dratenia.hljmerchanthomelibrary.models.PostScheduleDateBody;
import com.dratenia.hljmerchanthomelibrary.models.comment.CommentResponse;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelHallPhoto;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelMenuPhoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds only static methods and no fields. Each method builds its own independent chain, and none
 * of them reads a result produced by another. Two methods use CommonService; the rest call
 * MerchantService.
 */
public class MerchantApi {

    /**
     * Sends the theme id as the only map entry, "id". The return type is a raw Observable, so
     * subscribers get the unwrapped payload as an untyped Object and must cast it themselves.
     */
    public static Observable editShopTheme(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .editShopTheme(map)
                .map(new HljHttpResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments. HljHttpResultFunc unwraps the envelope straight to the list of
     * GoodExample entries, with no paging wrapper in between.
     */
    public static Observable<List<GoodExample>> getGoodBackgroundImagesObb() {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getGoodBackgroundImages()
                .map(new HljHttpResultFunc<List<GoodExample>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses its own success check instead of HljHttpResultFunc, so that one extra return code can
     * count as success.
     */
    public static Observable<JsonElement> submitHotelScheduleObb(PostScheduleDateBody postBody) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .submitHotelSchedule(postBody)
                .map(new Func1<HljHttpResult<JsonElement>, JsonElement>() {
                    @Override
                    public JsonElement call(HljHttpResult<JsonElement> jsonElementHljHttpResult) {
                        // The status is read first because it alone decides whether the data is
                        // returned or an exception is raised.
                        HljHttpStatus status = jsonElementHljHttpResult.getStatus();
                        // Both retCode 0 and retCode 1001 are accepted, and either way the data is
                        // passed on as raw JSON. For example, a result with retCode 1001 and a
                        // data object emits that object, while retCode 2 does not.
                        if (status.getRetCode() == 0 || status.getRetCode() == 1001) {
                            return jsonElementHljHttpResult.getData();
                        }
                        // Any other code becomes an HljApiException that carries the status.
                        // Because it is thrown inside map, it reaches the subscriber's onError on
                        // the main thread.
                        throw new HljApiException(jsonElementHljHttpResult.getStatus());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike most methods here, this one keeps the whole HljHttpResult, so the caller must check
     * the status itself. The chain does no unwrapping and turns no status into an error. The long
     * overload of the same name posts an id map instead of this body.
     */
    public static Observable<HljHttpResult<JsonElement>> makeAppointmentObb(AppointmentPostBody postBody) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .makeAppointment(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the chat data for one merchant by id. The envelope is unwrapped to MerchantChatData.
     */
    public static Observable<MerchantChatData> getMerchantChatData(long merchantId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantChatData(merchantId)
                .map(new HljHttpResultFunc<MerchantChatData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a hall id, not a merchant id, and returns the unwrapped HotelHallDetail.
     */
    public static Observable<HotelHallDetail> getHotelHallDetailObb(long hallId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getHotelHallDetail(hallId)
                .map(new HljHttpResultFunc<HotelHallDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商家检索条件
     */
    public static Observable<JsonObject> getMerchantFilter(long merchantId, long type) {
        // The map is passed next to merchantId as extra parameters. An empty map adds nothing to
        // the request.
        Map<String, Object> map = new HashMap<>();
        // Only type 13 adds the "property" entry, holding that same value. For any other type the
        // map stays empty, so the request carries merchantId alone. For example, type 13 sends
        // property 13, and type 5 sends no property.
        if (type == 13) {
            map.put("property", type);
        }
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantFilter(merchantId, map)
                .map(new HljHttpResultFunc<JsonObject>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 使用优惠券
     */
    public static Observable useCouponObb(final long couponId, int status) {
        // couponId and status go to the service call unchanged. The raw return type hides the
        // JsonElement payload type from callers, who receive an Object.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .useCoupon(couponId, status)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取优惠券
     */
    public static Observable<JsonElement> receiveCouponObb(String couponCode) {
        // The coupon is chosen by its code string, not by a numeric id. The payload comes back as
        // raw JSON for the caller to read.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .receiveCoupon(couponCode)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes workId 0, which the full overload takes as no set meal, so setMealId is left out of
     * the request. For example, merchant 42 with tag 3 lists that merchant's comments without any
     * work filter.
     */
    public static Observable<HljHttpCommentsData> getServiceCommentsObb(
            Context context, long merchantId, long tagId, int page, int perPage) {
        return getServiceCommentsObb(context, merchantId, 0, tagId, page, perPage);
    }

    /**
     * Fills in the remaining options: cursorId and cursorDirection null, so both are left out, and
     * photosFilter -1, which is still sent as the text "-1".
     */
    public static Observable<HljHttpCommentsData> getServiceCommentsObb(
            Context context, long merchantId, long workId, long tagId, int page, int perPage) {
        return getServiceCommentsObb(
                context,
                merchantId,
                workId,
                tagId,
                page,
                perPage,
                null,
                null,
                -1);
    }

    /**
     * Builds the query map that the two shorter overloads also end up using. Page numbers and the
     * optional cursor fields can be sent together, and the result is unwrapped to
     * HljHttpCommentsData.
     */
    public static Observable<HljHttpCommentsData> getServiceCommentsObb(
            Context context,
            long merchantId,
            long workId,
            long tagId,
            int page,
            int perPage,
            Long cursorId,
            String cursorDirection,
            int photosFilter) {
        // The map is typed String to String, so each number is converted to its decimal text. For
        // example, merchantId 42 becomes "42".
        Map<String, String> map = new HashMap<>(8);
        map.put("merchantId", String.valueOf(merchantId));
        // A workId of 0 means no work filter, and setMealId is left out entirely rather than sent
        // as "0". Any other value, including a negative one, is sent.
        if (workId != 0) {
            map.put("setMealId", String.valueOf(workId));
        }
        // tagId, page and perPage are put unconditionally, so a tagId of 0 is still sent as "0".
        map.put("tagId", String.valueOf(tagId));
        map.put("page", String.valueOf(page));
        map.put("perPage", String.valueOf(perPage));
        // cursorId is a boxed Long, so null can mean absent. It and cursorDirection are added only
        // when non-null, which means the shorter overloads send neither.
        if (cursorId != null) {
            map.put("cursorId", String.valueOf(cursorId));
        }
        if (cursorDirection != null) {
            map.put("cursorDirection", cursorDirection);
        }
        // photosFilter is always present. The shorter overloads fix it at -1.
        map.put("photosFilter", String.valueOf(photosFilter));
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getServiceComments(map)
                .map(new HljHttpResultFunc<HljHttpCommentsData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Prepends a locally built mark to the server's list of comment marks, so the first entry of
     * the list is not a server tag.
     */
    public static Observable<List<ServiceCommentMark>> getServiceCommentMarksObb(long merchantId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getServiceCommentMarks(merchantId)
                .map(new HljHttpResultFunc<HljHttpData<List<ServiceCommentMark>>>())
                .map(new Func1<HljHttpData<List<ServiceCommentMark>>, List<ServiceCommentMark>>() {
                    @Override
                    public List<ServiceCommentMark> call(
                            HljHttpData<List<ServiceCommentMark>> listHljHttpData) {
                        // Starts as null, so a null or empty page emits null rather than an empty
                        // list. Subscribers must handle a null emission.
                        List<ServiceCommentMark> commentMarks = null;
                        if (listHljHttpData != null && !listHljHttpData.isEmpty()) {
                            // The server's list is changed in place and then emitted. add(0, …)
                            // needs this list to be mutable.
                            commentMarks = listHljHttpData.getData();
                            // The new mark has only its name set, so its other fields keep the
                            // values given by ServiceCommentMark's constructor. For example,
                            // server marks [A, B] become [new, A, B].
                            ServiceCommentMark commentMark = new ServiceCommentMark();
                            commentMark.setName("全部");
                            commentMarks.add(0, commentMark);
                        }
                        return commentMarks;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Replies to a service comment, or (repliedId above 0) to one of its replies.
     */
    public static Observable<RepliedComment> postRepliedCommentObb(
            long commentId, long repliedId, String content) {
        // entity_type is fixed to "OrderComment", and commentId is sent as entity_id.
        Map<String, Object> params = new HashMap<>();
        params.put("entity_type", "OrderComment");
        params.put("entity_id", commentId);
        // reply_id is sent only when repliedId is above 0. With 0 or a negative value the post is
        // a direct reply to the comment itself.
        if (repliedId > 0) {
            params.put("reply_id", repliedId);
        }
        // content is put as given, without any empty check. The reply comes back unwrapped as a
        // RepliedComment.
        params.put("content", content);
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .postRepliedComment(params)
                .map(new HljHttpResultFunc<RepliedComment>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the envelope unchanged, so the caller reads both the status and the ServiceComment
     * from it.
     */
    public static Observable<HljHttpResult<ServiceComment>> getServiceCommentDetailObb(
            Context context, long commentId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getServiceCommentDetail(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same envelope handling as getServiceCommentDetailObb, but it calls the car-service comment
     * detail endpoint.
     */
    public static Observable<HljHttpResult<ServiceComment>> getCarServiceCommentDetailObb(
            Context context, long commentId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getCarServiceCommentDetail(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the case labels for a shop id. The payload is a plain list with no paging wrapper.
     */
    public static Observable<List<Label>> getMerchantCasesLabelsObb(long shopId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantCasesLabelsObb(shopId)
                .map(new HljHttpResultFunc<List<Label>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes propertyId null, so the property filter is left empty. The -11 check in the full
     * overload is not reached with null.
     */
    public static Observable<HljHttpData<List<Work>>> getMerchantWorksAndCasesObb(
            long merchantId, String workType, String topType, int page, int perPage) {
        return getMerchantWorksAndCasesObb(
                merchantId,
                workType,
                topType,
                null,
                page,
                perPage);
    }

    /**
     * Takes a page but no page size, so the size is left to the service's defaults. Results are
     * MerchantWork rather than Work.
     */
    public static Observable<HljHttpData<List<MerchantWork>>> getMerchantWorksObb(
            long merchantId, String workType, int page) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantWorks(merchantId, workType, page)
                .map(new HljHttpResultFunc<HljHttpData<List<MerchantWork>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpData<List<Work>>> getMerchantWorksAndCasesObb(
            long merchantId, String workType, String topType, Long propertyId, int page,
            int perPage) {
        // A propertyId of -11 is replaced by null, so it is sent as if no property had been
        // chosen. Every other value, including null, passes through. For example, -11 becomes null
        // and 7 stays 7.
        if (propertyId != null && propertyId == -11) {
            propertyId = null;
        }
        // The three nulls after propertyId fill filter positions of the service method that this
        // class never sets here. page and perPage are always the last two arguments.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantWorksAndCases(
                        merchantId,
                        workType,
                        topType,
                        propertyId,
                        null,
                        null,
                        null,
                        page,
                        perPage)
                .map(new HljHttpResultFunc<HljHttpData<List<Work>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //评论tags
    public static Observable<ServiceCommentInfo> getServiceCommentTags(
            long merchantId, String orderNo) {
        // Only one key ends up in the map, so the endpoint is asked either by order or by
        // merchant, never both.
        Map<String, String> postMap = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so both fall back to merchant_id. A
        // non-empty orderNo wins, and merchantId is then not sent.
        if (TextUtils.isEmpty(orderNo)) {
            postMap.put("merchant_id", String.valueOf(merchantId));
        } else {
            postMap.put("order_no", orderNo);
        }
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getServiceCommentTags(postMap)
                .map(new HljHttpResultFunc<ServiceCommentInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //作品属性
    public static Observable<List<Mark>> getCaseHomeMarkList(long merchantId) {
        // Loads the case marks for a merchant. The payload is a plain list of Mark.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getCaseMarks(merchantId)
                .map(new HljHttpResultFunc<List<Mark>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //案例
    public static Observable<List<Work>> getPlanCaseList(long merchantId, Long categoryId) {
        // A null categoryId is set to 0 first, so the comparisons below never unbox null.
        if (categoryId == null) {
            categoryId = 0L;
        }
        // 0 means no category filter, so catIds is null. Any other value, including -1, is sent as
        // a one-element list.
        List<Long> catIds = categoryId == 0 ? null : Collections.singletonList(categoryId);
        // caseType is 1 only for categoryId -1 and 0 otherwise. Traces: null becomes 0, giving
        // catIds null and caseType 0; -1 gives catIds [-1] and caseType 1; 12 gives catIds [12]
        // and caseType 0.
        int caseType = categoryId == -1 ? 1 : 0;
        // Always asks for page 1 with 4 per page. The three nulls leave those CaseListPostBody
        // fields unset.
        CaseListPostBody postBody = new CaseListPostBody(
                merchantId,
                caseType,
                catIds,
                null,
                null,
                null,
                1,
                4);
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getPlanCaseList(postBody)
                .map(new HljHttpResultFunc<HljHttpData<List<Work>>>())
                .map(new Func1<HljHttpData<List<Work>>, List<Work>>() {
                    @Override
                    public List<Work> call(HljHttpData<List<Work>> data) {
                        // Strips the HljHttpData wrapper and emits only its list, so paging
                        // details are dropped.
                        return data.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 商家主页 - 作品列表
    public static Observable<HljHttpMerchantHome<List<Work>>> getCaseList(
            long merchantId, Long categoryId, boolean isProperty, int page, int perPage) {
        // The body is a loose map of snake_case keys, unlike the CaseListPostBody used by
        // getPlanCaseList.
        HashMap<String, Object> postBody = new HashMap<>();
        // categoryId is sent under one of two keys: property_id when isProperty is true,
        // category_id otherwise. A null categoryId sends neither key, whatever isProperty is.
        if (categoryId != null) {
            if (isProperty) {
                postBody.put("property_id", categoryId);
            } else {
                postBody.put("category_id", categoryId);
            }
        }
        // merchant_id, page and per_page are always present. The result keeps its
        // HljHttpMerchantHome wrapper.
        postBody.put("merchant_id", merchantId);
        postBody.put("page", page);
        postBody.put("per_page", perPage);

        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getCaseList(postBody)
                .map(new HljHttpResultFunc<HljHttpMerchantHome<List<Work>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //作品/案例属性
    public static Observable<List<Mark>> getMerchantIndexProperties(long merchantId, int request) {
        // request is passed to the service unchanged. The list is then taken out of HljHttpData,
        // and a null wrapper gives a null emission instead of an error.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantIndexProperties(merchantId, request)
                .map(new HljHttpResultFunc<HljHttpData<List<Mark>>>())
                .map(new Func1<HljHttpData<List<Mark>>, List<Mark>>() {
                    @Override
                    public List<Mark> call(HljHttpData<List<Mark>> markHljHttpData) {
                        return markHljHttpData == null ? null : markHljHttpData.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //作品案例
    public static Observable<HljHttpData<List<Work>>> getSampleList(
            long merchantId, int page, long propertyId, int perPage) {

        // Fixed to workType "case" with no topType; page and perPage go in the last two
        // positions, as in getMerchantWorksAndCasesObb.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantWorksAndCases(
                        merchantId,
                        "case",
                        null,
                        propertyId,
                        null,
                        null,
                        null,
                        page,
                        perPage)
                .map(new HljHttpResultFunc<HljHttpData<List<Work>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the story section for one merchant, unwrapped to MerchantStoryMerchant.
     */
    public static Observable<MerchantStoryMerchant> getMerchantStory(long merchantId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantStory(merchantId)
                .map(new HljHttpResultFunc<MerchantStoryMerchant>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parses the detail by hand but keeps the envelope, so callers get both the status and a typed
     * MerchantDetail.
     */
    public static Observable<HljHttpResult<MerchantDetail>> getMerchantDetail(
            long merchantId, boolean needContract) {
        // Goes through CommonService. needContract is sent as 1 or 0, and the third argument is
        // always 0.
        return HljHttp.getRetrofit()
                .create(CommonService.class)
                .getMerchantDetail(
                        merchantId,
                        needContract ? 1 : 0,
                        0)
                .map(new Func1<HljHttpResult<JsonElement>, HljHttpResult<MerchantDetail>>() {
                    @Override
                    public HljHttpResult<MerchantDetail> call(
                            HljHttpResult<JsonElement> jsonElementHljHttpResult) {
                        // Stays null if parsing fails, so the emitted result can carry a status
                        // with no detail.
                        MerchantDetail detail = null;
                        // The payload comes in as raw JSON and is parsed with the shared Gson
                        // instance from GsonUtil.
                        try {
                            detail = GsonUtil.getGsonInstance()
                                    .fromJson(
                                            jsonElementHljHttpResult.getData(),
                                            MerchantDetail.class);
                        } catch (Exception e) {
                            // A parse error is only printed. The stream goes on and does not call
                            // onError.
                            e.printStackTrace();
                        }
                        // A new envelope carries the parsed detail together with the original
                        // status, so callers can check the status even when the detail is null.
                        HljHttpResult<MerchantDetail> result = new HljHttpResult<>();
                        result.setData(detail);
                        result.setStatus(jsonElementHljHttpResult.getStatus());
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Page size is fixed at 20, and the caller only chooses the page. The result keeps its
     * HljHttpMerchantData wrapper.
     */
    public static Observable<HljHttpMerchantData<ArrayList<MerchantVideo>>> getMerchantStoryVideo(
            long merchantId, int page) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantStoryVideo(merchantId, page, 20)
                .map(new HljHttpResultFunc<HljHttpMerchantData<ArrayList<MerchantVideo>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits only the innermost list by unwrapping two layers, first the HljHttpResult and then the
     * HljHttpData.
     */
    public static Observable<List<BaseServerMerchant>> getOtherMerchantList(long id) {

        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getOtherMerchantList(id)
                .flatMap(new Func1<HljHttpResult<HljHttpData<List<BaseServerMerchant>>>, Observable<List<BaseServerMerchant>>>() {

                    @Override
                    public Observable<List<BaseServerMerchant>> call(HljHttpResult<HljHttpData<List<BaseServerMerchant>>> data) {
                        if (data == null || data.getData() == null || data.getData()
                                .getData() == null) {
                            return null;
                        } else {
                            // Observable.just emits the list once and completes. flatMap then
                            // passes that single value on.
                            return Observable.just(data.getData()
                                    .getData());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Diary list paged 20 at a time. The caller passes only the page number.
     */
    public static Observable<HljHttpData<List<MerchantStoryDiary>>> getMerchantDiaryList(
            long merchantId, int page) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantDiaryList(merchantId, page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<MerchantStoryDiary>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters, so the request carries nothing from this method.
     */
    public static Observable<MerchantHomeCheckStatus> getMerchantHomeCheckStatus() {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantHomeCheckStatus()
                .map(new HljHttpResultFunc<MerchantHomeCheckStatus>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * propertyId is a nullable Long passed through unchanged. Unlike getMerchantWorksAndCasesObb,
     * -11 is not turned into null here.
     */
    public static Observable<HljHttpData<List<MerchantWork>>> getMerchantHomeWorkList(
            long merchantId, Long propertyId, int page, int perPage) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantHomeWorkList(merchantId, propertyId, page, perPage)
                .map(new HljHttpResultFunc<HljHttpData<List<MerchantWork>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Page size is fixed at 20, and productType is passed on as given.
     */
    public static Observable<HljHttpData<List<MerchantShopProduct>>> getFranchiseeShopProductList(
            long merchantId, String productType, int page) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getFranchiseeShopProductList(merchantId, productType, page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<MerchantShopProduct>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * propertyId is a primitive long here, so a value is always sent. Page size is fixed at 20.
     */
    public static Observable<HljHttpData<List<MerchantWork>>> getFranchiseeWorkList(
            long merchantId, long propertyId, String productType, int page) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getFranchiseeWorkList(merchantId, propertyId, productType, page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<MerchantWork>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the franchisee marks as a plain list without a paging wrapper.
     */
    public static Observable<List<FranchiseeMark>> getFranchiseeProperties(long merchantId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getFranchiseeProperties(merchantId)
                .map(new HljHttpResultFunc<List<FranchiseeMark>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes only a merchant id and no paging arguments, but the result keeps its HljHttpData
     * wrapper.
     */
    public static Observable<HljHttpData<List<MerchantProduct>>> getMerchantProductList(
            long merchantId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantProductList(merchantId)
                .map(new HljHttpResultFunc<HljHttpData<List<MerchantProduct>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes through CommonService with a fixed second argument of 1. The payload is first unwrapped
     * as raw JSON and then parsed into DetailWork.
     */
    public static Observable<DetailWork> getDetailWorkObb(Context context, long id) {
        return HljHttp.getRetrofit()
                .create(CommonService.class)
                .getDetailWork(id, 1)
                .map(new HljHttpResultFunc<JsonElement>())
                .map(new Func1<JsonElement, DetailWork>() {
                    @Override
                    public DetailWork call(JsonElement jsonElement) {
                        DetailWork work = null;
                        // A parse error is printed and gives a null emission rather than onError,
                        // so subscribers must check for null.
                        try {
                            work = GsonUtil.getGsonInstance()
                                    .fromJson(jsonElement, DetailWork.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return work;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The admin variant unwraps straight to DetailWork through HljHttpResultFunc, with no manual
     * Gson step.
     */
    public static Observable<DetailWork> getAdminDetailWorkObb(long id) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getAdminDetailWork(id)
                .map(new HljHttpResultFunc<DetailWork>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up an order snapshot by order id and product id, returned as a DetailWork.
     */
    public static Observable<DetailWork> getOrderSnapshotObb(long orderId, long prdId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getOrderSnapshot(orderId, prdId)
                .map(new HljHttpResultFunc<DetailWork>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<DetailWork> getAdminOrderSnapshotObb(
            String orderNo, long prdId, int prdType) {
        // Sends the flag admin=1 together with order_no, prdid and prdtype. The last three come
        // straight from the arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", orderNo);
        map.put("prdid", prdId);
        map.put("prdtype", prdType);
        map.put("admin", 1);
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getAdminOrderSnapshot(map)
                .map(new HljHttpResultFunc<DetailWork>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Photos related to a case, paged by the caller's page and perPage.
     */
    public static Observable<HljHttpData<List<CasePhoto>>> getRelatedCasePhotosObb(
            long caseId, int page, int perPage) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getRelatedCasePhotos(caseId, page, perPage)
                .map(new HljHttpResultFunc<HljHttpData<List<CasePhoto>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Cases related to a case, paged like getRelatedCasePhotosObb.
     */
    public static Observable<HljHttpData<List<RelatedCase>>> getRelatedCasesObb(
            long caseId, int page, int perPage) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getRelatedCases(caseId, page, perPage)
                .map(new HljHttpResultFunc<HljHttpData<List<RelatedCase>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the intro items of one work as a plain list.
     */
    public static Observable<List<WorkIntroItem>> getWorkIntroItemsObb(long workId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getWorkIntroItems(workId)
                .map(new HljHttpResultFunc<List<WorkIntroItem>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the detail info of a case, unwrapped to CaseInfo.
     */
    public static Observable<CaseInfo> getCaseDetailInfo(long caseId) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getCaseDetailInfo(caseId)
                .map(new HljHttpResultFunc<CaseInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends perPage without a page number, so only the size of the first batch is chosen.
     */
    public static Observable<HljHttpData<List<BaseMerchantCase>>> getCaseDetailHeaderInfo(
            long caseId, int perPage) {
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getCaseDetailHeaderInfo(caseId, perPage)
                .map(new HljHttpResultFunc<HljHttpData<List<BaseMerchantCase>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpData<List<DressProduct>>> getMerchantHomeDressList(
            long merchantId, Long categoryId, String sortField, String sortOrder, int page,
            int perPage) {
        // categoryId, sortField and sortOrder pass through unchanged, and null values are handed
        // to the service as null.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantHomeDressList(
                        merchantId,
                        categoryId,
                        sortField,
                        sortOrder,
                        page,
                        perPage)
                .map(new HljHttpResultFunc<HljHttpData<List<DressProduct>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<DressProductCategoriesData> getMerchantHomeDressTabList(
            long merchantId) {
        // Loads the dress category tabs of a merchant, wrapped in DressProductCategoriesData.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantHomeDressTabList(merchantId)
                .map(new HljHttpResultFunc<DressProductCategoriesData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CasePhoto> getCasePhotoDetailObb(long id) {
        // Loads one case photo by its id.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getCasePhotoDetail(id)
                .map(new HljHttpResultFunc<CasePhoto>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CaseNext> getCaseNextId(long caseId) {
        // Looks up the case that follows the given one, as a CaseNext.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getCaseNextId(caseId)
                .map(new HljHttpResultFunc<CaseNext>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpData<List<ServiceComment>>> getMerchantCommentList(
            int page, long merchantId) {
        // Argument order is page, fixed size 20, merchant id, then a fixed -1. The caller only
        // chooses page and merchant.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantCommentList(page, 20, merchantId, -1)
                .map(new HljHttpResultFunc<HljHttpData<List<ServiceComment>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取3图案例商家案例内图集
     */
    public static Observable<HljHttpData<List<HotelCase>>> getHotelCasesObb(
            long merchantId, int page, int caseType) {
        // Loads hotel cases and then sorts the first media of each case into horizontal and
        // vertical lists, so the caller receives pre-grouped media.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getHotelCases(merchantId, page, caseType)
                .map(new HljHttpResultFunc<HljHttpData<List<HotelCase>>>())
                .map(new Func1<HljHttpData<List<HotelCase>>, HljHttpData<List<HotelCase>>>() {
                    @Override
                    public HljHttpData<List<HotelCase>> call(
                            HljHttpData<List<HotelCase>> listHljHttpData) {
                        // A null or empty page skips the sorting and is returned unchanged.
                        if (listHljHttpData != null && !listHljHttpData.isEmpty()) {
                            for (HotelCase aCase : listHljHttpData.getData()) {
                                List<BaseMedia> horizontalMedias = new ArrayList<>();
                                List<BaseMedia> verticalMedias = new ArrayList<>();
                                // Only the first three media are looked at, or fewer if the case
                                // has fewer. For example, with five media only indices 0 to 2 are
                                // sorted and the rest go into neither list. getMedias() must not
                                // be null.
                                int mediaSize = Math.min(3, aCase.getMedias()
                                        .size());
                                for (int i = 0; i < mediaSize; i++) {
                                    BaseMedia media = aCase.getMedias()
                                            .get(i);
                                    // Strictly taller than wide counts as vertical. Square or
                                    // wider counts as horizontal, so 600x800 is vertical and
                                    // 800x800 is horizontal.
                                    if (media.getHeight() > media.getWidth()) {
                                        verticalMedias.add(media);
                                    } else {
                                        horizontalMedias.add(media);
                                    }
                                }
                                // Both lists are set even when empty, replacing earlier values.
                                // The cases are changed in place, and the same wrapper object is
                                // returned.
                                aCase.setHorizontalMedias(horizontalMedias);
                                aCase.setVerticalMedias(verticalMedias);
                            }
                        }
                        return listHljHttpData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取酒店宴会菜单数据
     */
    public static Observable<List<HotelMenu>> getHotelMenusObb(long merchantId) {
        // Loads the banquet menus of a hotel merchant as a plain list.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getHotelMenus(merchantId)
                .map(new HljHttpResultFunc<List<HotelMenu>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交预约
     */
    public static Observable makeAppointmentObb(final long id) {
        // This overload posts a map with the single key id instead of an AppointmentPostBody. It
        // unwraps the payload, whereas the body overload keeps the envelope, and it returns a raw
        // Observable.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .makeAppointment(map)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<HljHttpData<List<LiveChannel>>> getMerchantStroyLivesObb(
            long merchantId, int page, int perPage) {
        // Live channels of a merchant, paged by the caller's page and perPage.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantStroyLives(merchantId, page, perPage)
                .map(new HljHttpResultFunc<HljHttpData<List<LiveChannel>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpData<List<BrandInfo>>> getBrandList(long id, int page) {
        // Brand list paged 20 at a time under the given id.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getBrandList(id, page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<BrandInfo>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 品牌详情
     */
    public static Observable<BrandInfo> getBrandDetail(long id) {
        // Loads one brand by id, unwrapped to BrandInfo.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getBrandDetail(id)
                .map(new HljHttpResultFunc<BrandInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable postMemberHotel(String phone, long id) {
        HashMap<String, Object> postMap = new HashMap<>();
        // phone is added only when it is neither null nor empty.
        if (!TextUtils.isEmpty(phone)) {
            postMap.put("phone", phone);
        }
        // merchant_id is always sent, turned into its String form first.
        postMap.put("merchant_id", String.valueOf(id));
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .postMemberHotel(postMap)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the post map for one service comment and picks the endpoint path. The first
     * photoCount entries of medias are comment media, and later entries go under consumeCert.
     */
    public static Observable<CommentResponse> commentServiceObb(
            ServiceComment comment, List<BaseMedia> medias, int photoCount, String tagIds) {
        // Stays null only until the branch at the end, which always assigns one of three paths.
        String postPath = null;
        Map<String, Object> postMap = new HashMap<>();
        // A null or empty medias list leaves out every media key, namely imgs, video and
        // consumeCert.
        if (!CommonUtil.isCollectionEmpty(medias)) {
            JsonArray imgsPost = null;
            JsonArray certPost = null;
            JsonObject videoPost = null;
            for (int i = 0; i < CommonUtil.getCollectionSize(medias); i++) {
                BaseMedia baseMedia = medias.get(i);
                // An index below photoCount marks comment media. For example, with photoCount 2
                // and four items, items 0 and 1 go to imgs or video, and items 2 and 3 are checked
                // for consumeCert.
                if (i < photoCount) {
                    // Only types 1 and 2 are handled. Any other type adds nothing, and no default
                    // branch exists.
                    switch (medias.get(i)
                            .getType()) {
                        // 图片
                        case 1:
                            // The array is created on first use, so it exists only if at least one
                            // image is found.
                            if (imgsPost == null) {
                                imgsPost = new JsonArray();
                            }
                            BaseImage baseImage = baseMedia.getImage();
                            JsonObject imgJson = new JsonObject();
                            // Each image entry records its path, width and height under the keys
                            // img, width and height.
                            imgJson.addProperty("img", baseImage.getImagePath());
                            imgJson.addProperty("width", baseImage.getWidth());
                            imgJson.addProperty("height", baseImage.getHeight());
                            imgsPost.add(imgJson);
                            break;
                        // 视频
                        case 2:
                            // There is only one video object. A second type-2 item writes its
                            // properties into the same object, so later values replace earlier
                            // ones.
                            if (videoPost == null) {
                                videoPost = new JsonObject();
                            }
                            // The cast requires the video of a type-2 item to be a PreviewVideo.
                            // Any other BaseVideo subtype throws ClassCastException while the map
                            // is being built.
                            PreviewVideo previewVideo = (PreviewVideo) baseMedia.getVideo();
                            videoPost.addProperty("width", previewVideo.getWidth());
                            videoPost.addProperty("height", previewVideo.getHeight());
                            // With an origin path, originPath is sent together with persistentId
                            // if one is set. Only without an origin path is the plain path sent,
                            // so path and originPath never appear together.
                            if (!CommonUtil.isEmpty(previewVideo.getOriginPath())) {
                                videoPost.addProperty(
                                        "originPath",
                                        previewVideo.getOriginPath());
                                if (!CommonUtil.isEmpty(previewVideo.getPersistentId())) {
                                    videoPost.addProperty(
                                            "persistentId",
                                            previewVideo.getPersistentId());
                                }
                            } else {
                                videoPost.addProperty("path", previewVideo.getVideoPath());
                            }
                            break;
                    }
                    // These puts run after every item. The same objects are reused, so the map
                    // ends up holding everything collected, and a key stays absent if nothing of
                    // its kind was found.
                    if (videoPost != null) {
                        postMap.put("video", videoPost);
                    }
                    if (imgsPost != null && imgsPost.size() > 0) {
                        postMap.put("imgs", imgsPost);
                    }
                } else {
                    // Past photoCount only images count. A video at such an index is skipped.
                    if (baseMedia.getType() == 1) {
                        if (certPost == null) {
                            certPost = new JsonArray();
                        }
                        // Uses the same img, width and height layout as the imgs entries.
                        BaseImage baseImage = baseMedia.getImage();
                        JsonObject imgJson = new JsonObject();
                        imgJson.addProperty("img", baseImage.getImagePath());
                        imgJson.addProperty("width", baseImage.getWidth());
                        imgJson.addProperty("height", baseImage.getHeight());
                        certPost.add(imgJson);
                    }
                    // Re-puts the shared certificate array after each image, like the imgs
                    // handling above.
                    if (certPost != null && certPost.size() > 0) {
                        postMap.put("consumeCert", certPost);
                    }
                }
            }
        }
        // rating, content and tagIds are always put. tagIds is put as given, even if null.
        postMap.put("rating", comment.getRating());
        postMap.put("content", comment.getContent());
        postMap.put("tagIds", tagIds);
        // setMealId is sent only for a positive workId, the same rule as in getServiceCommentsObb.
        if (comment.getWorkId() > 0) {
            postMap.put("setMealId", comment.getWorkId());
        }
        // id is sent only when it is positive, which is the same test that picks the edit path
        // below.
        if (comment.getId() > 0) {
            postMap.put("id", comment.getId());
        }

        // A positive id always wins and chooses edit, even if a sub-order number is also set.
        // Otherwise a non-empty sub-order number adds orderNo and chooses the order add path.
        // Otherwise knowType and merchantId are added and the merchant add path is used.
        if (comment.getId() > 0) {
            postPath = "hps/home/comment/orderComment/edit";
        } else if (!CommonUtil.isEmpty(comment.getSubOrderNo())) {
            //子单评论
            postMap.put("orderNo", comment.getSubOrderNo());
            postPath = "hps/home/comment/orderComment/add";
        } else {
            //非子单评论
            postMap.put("knowType", comment.getKnowType());
            postMap.put("merchantId", comment.getMerchantId());
            postPath = "hps/home/comment/merchantComment/add";
        }

        // The service method takes the path as an argument, so one call serves all three
        // endpoints. The result is unwrapped to CommentResponse.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .commentService(postPath, postMap)
                .map(new HljHttpResultFunc<CommentResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the community comment id under community_comment_id. The payload is unwrapped to
     * Object and returned untyped.
     */
    public static Observable checkCommunityAppealObb(long communityCommentId) {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("community_comment_id", communityCommentId);
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .checkCommunityAppeal(postMap)
                .map(new HljHttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取风尚案例
    public static Observable<List<TopWeddingStarCase>> getMerchantTopWeddingStarCasesObb(long merchantId) {
        // The star cases are taken out of HljHttpData, and a null wrapper gives a null emission.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantTopWeddingStarCases(merchantId)
                .map(new HljHttpResultFunc<HljHttpData<List<TopWeddingStarCase>>>())
                .map(new Func1<HljHttpData<List<TopWeddingStarCase>>, List<TopWeddingStarCase>>() {
                    @Override
                    public List<TopWeddingStarCase> call(HljHttpData<List<TopWeddingStarCase>> data) {
                        return data == null ? null : data.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //商家简要信息
    public static Observable<BaseServerMerchant> getMerchantSimpleInfoObb(long merchantId) {
        // Loads the short merchant info as a BaseServerMerchant.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantSimpleInfo(merchantId)
                .map(new HljHttpResultFunc<BaseServerMerchant>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 酒店商家简要信息
     */
    public static Observable<HotelMerchant> getHotelMerchantSimple(long merchantId) {
        // Loads the short hotel merchant info as a HotelMerchant.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getHotelMerchantSimple(merchantId)
                .map(new HljHttpResultFunc<HotelMerchant>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    public static Observable<List<HotelHall>> getHotelHallSimpleListObb(long merchantId) {
        // The list is taken out of HljHttpData, and a null wrapper gives null instead of an error.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getHotelHallSimpleList(merchantId)
                .map(new HljHttpResultFunc<HljHttpData<List<HotelHall>>>())
                .map(new Func1<HljHttpData<List<HotelHall>>, List<HotelHall>>() {
                    @Override
                    public List<HotelHall> call(HljHttpData<List<HotelHall>> data) {
                        return data == null ? null : data.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<HljHttpData<List<HotelHallPhoto>>> getHotelHallPhotosObb(
            long hallId, int page) {
        // Photos of one hall, paged by page alone. The page size is left to the service.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getHotelHallPhotos(hallId, page)
                .map(new HljHttpResultFunc<HljHttpData<List<HotelHallPhoto>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<HljHttpData<List<HotelMenuPhoto>>> getHotelMenuPhotosObb(
            long menuId, int page) {
        // Photos of one menu, paged the same way as getHotelHallPhotosObb.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getHotelMenuPhotos(menuId, page)
                .map(new HljHttpResultFunc<HljHttpData<List<HotelMenuPhoto>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpData<List<BaseVideo>>> getMerchantVideosObb(
            long merchantId, int page, int perPage) {
        // Merchant videos, paged by the caller's page and perPage.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantVideos(merchantId, page, perPage)
                .map(new HljHttpResultFunc<HljHttpData<List<BaseVideo>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpMerchantNotesData> getMerchantNotesObb(
            long merchantId, Long cursorId,int page,int perPage) {
        // cursorId is a nullable Long passed on unchanged together with page and perPage. The
        // result keeps its HljHttpMerchantNotesData wrapper.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getMerchantNotes(merchantId,cursorId,page,perPage)
                .map(new HljHttpResultFunc<HljHttpMerchantNotesData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 高级婚礼计划首页
     */
    public static Observable<PlanHome> getHighWeddingIndex(long merchantId) {
        // Loads the planning home data of one merchant as a PlanHome.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getHighWeddingIndex(merchantId)
                .map(new HljHttpResultFunc<PlanHome>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    public static Observable<TopWedding> getTop(long merchantId, long danceId, long basePlanId) {
        // Sends the three ids in the order merchantId, danceId, basePlanId. The result is
        // unwrapped to TopWedding.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getTop(merchantId, danceId, basePlanId)
                .map(new HljHttpResultFunc<TopWedding>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpData<List<TopStarCase>>> getCustomCase(
            long merchantId, int type, int page) {

        // type and page come from the caller, and the page size is fixed at 20.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getCustomCase(merchantId, type, page, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<TopStarCase>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<TopPlannerData> getTopPlannerObb(long id, int caseType, int page) {
        // caseType and page come from the caller, and the page size is fixed at 20. The result is
        // unwrapped to TopPlannerData.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getTopPlannerDetail(id, caseType, page, 20)
                .map(new HljHttpResultFunc<TopPlannerData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpData<List<StyleAlbum>>> getStyleList(long merchantId,
            long tabId) {
        // Always asks for page 1 with 4 per page, so callers only pick the merchant and tab.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getStyleList(merchantId, tabId, 1, 4)
                .map(new HljHttpResultFunc<HljHttpData<List<StyleAlbum>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<StyleTabResponse> getStyleTabList(long merchantId) {
        // onErrorReturn turns any error, whether from the request or from unwrapping, into one
        // null emission followed by completion. Subscribers never see onError and must read null
        // as no tab data.
        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .getStyleTabList(merchantId)
                .map(new HljHttpResultFunc<StyleTabResponse>())
                .onErrorReturn(new Func1<Throwable, StyleTabResponse>() {
                    @Override
                    public StyleTabResponse call(Throwable throwable) {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除评论
     */
    public static Observable deleteComment(long commentId) {

        // Posts the comment id under the key id. The untyped HljHttpResultFunc and raw return type
        // leave the result as an Object.
        HashMap<String, Object> postBody = new HashMap<>();
        postBody.put("id", commentId);

        return HljHttp.getRetrofit()
                .create(MerchantService.class)
                .deleteComment(postBody)
                .map(new HljHttpResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
