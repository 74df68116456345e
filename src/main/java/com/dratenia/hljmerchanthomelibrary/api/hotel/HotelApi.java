/*
 * Static helpers that each make one request to the hotel endpoints declared in HotelService and
 * return it as an RxJava Observable. Every method builds a fresh HotelService proxy from the
 * shared HljHttp Retrofit instance and maps the response through HljHttpResultFunc into the typed
 * payload. Each method runs the request on the io scheduler and delivers results on the Android
 * main thread, so subscribers can touch views directly. Most methods pass their arguments straight
 * through. Some first build a parameter map: media uploads, preferential marks, cover info and
 * recommendation filters. No state is kept between calls, so the methods can be used in any order.
 */
package com.dratenia.hljmerchanthomelibrary.api.hotel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.PreviewVideo;
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HXQuote;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHotelChannelHttpData;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHttpHotelMenu;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHttpVR;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelCommentDetail;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelConsultCheck;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelCover;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelCoverInfo;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelGuideDetail;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPhotoAlbum;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPhotoInfo;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPreferential;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPrivilegeContent;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeList;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeMerchant;
import com.dratenia.hljmerchanthomelibrary.model.hotel.PreferentialMark;
import com.dratenia.hljmerchanthomelibrary.model.setting.CommonSettingWrap;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelFeed;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelOtherDataModel;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelQuoteResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelApi{

    /**
     * Takes no arguments; the returned list comes straight from the mapped response, with no
     * further unwrapping.
     */
    public static Observable<List<HotelThemeMerchant>> getTopHotel() {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getTopHotel()
                .map(new HljHttpResultFunc<List<HotelThemeMerchant>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<HotelThemeMerchant>> getHighPriceHotel() {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getHighPriceHotel()
                .map(new HljHttpResultFunc<List<HotelThemeMerchant>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The theme id is passed through unchecked, so zero or negative ids go to the server as they
     * are.
     */
    public static Observable<HotelThemeList> getHotelTheme(long themeId) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getHotelTheme(themeId)
                .map(new HljHttpResultFunc<HotelThemeList>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike getRecommendHotel, the HljHttpData wrapper is kept, so callers also get whatever
     * paging data it carries along with the list.
     */
    public static Observable<HljHttpData<List<FinderMerchant>>> getCollectHotels() {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getCollectHotels()
                .map(new HljHttpResultFunc<HljHttpData<List<FinderMerchant>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller's params map is forwarded as is, with no keys added or checked here.
     */
    public static Observable<JsonElement> postSubHotelQuote(Map<String, Object> params) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .postSubHotelQuote(params)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Page size is fixed at 20 and only the page number comes from the caller, so paging callers
     * should expect at most 20 comments per page.
     */
    public static Observable<HljHttpData<List<Comment>>> getWordRecommends(int pageNum) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getWordRecommends(pageNum, 20)
                .map(new HljHttpResultFunc<HljHttpData<List<Comment>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the full HotelCommentDetail for one recommendation id, with no local filtering.
     */
    public static Observable<HotelCommentDetail> getRecommendDetails(long id) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getRecommendDetails(id)
                .map(new HljHttpResultFunc<HotelCommentDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * recommendIds is sent as a single string, so the caller must format it in whatever form the
     * server expects.
     */
    public static Observable<HotelGuideDetail> getStrategyMerchants(long themeId,
            String recommendIds) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getStrategyMerchants(themeId, recommendIds)
                .map(new HljHttpResultFunc<HotelGuideDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HotelConsultCheck> getConsultCheck(long merchantId) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getConsultCheck(merchantId)
                .map(new HljHttpResultFunc<HotelConsultCheck>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both page and per_page come from the caller, unlike getWordRecommends, which fixes the page
     * size.
     */
    public static Observable<HljHttpHotelMenu<List<HotelMenu>>> getHotelMenuList(long merchantId,
            int page, int per_page) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getHotelMenuList(merchantId, page, per_page)
                .map(new HljHttpResultFunc<HljHttpHotelMenu<List<HotelMenu>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The second map strips the HljHttpData wrapper and emits only its list. If the mapped wrapper
     * is null, a null item is emitted instead of an error, so subscribers must handle null.
     */
    public static Observable<List<FinderMerchant>> getRecommendHotel(long merchantId) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .recommendHotel(merchantId)
                .map(new HljHttpResultFunc<HljHttpData<List<FinderMerchant>>>())
                .map(data -> data == null ? null : data.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HotelPhotoAlbum> getHotelAllData(long merchantId) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getHotelAllData(merchantId)
                .map(new HljHttpResultFunc<HotelPhotoAlbum>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Filters are optional and included only when meaningful. For example, shopAreaId 0 with
     * merchantIds "12,15" sends only merchant_ids, while shopAreaId 0 with an empty string sends
     * an empty map. The result is unwrapped to a bare list, as in getRecommendHotel.
     */
    public static Observable<List<FinderMerchant>> hotRecommendMerchant(long shopAreaId,
            String merchantIds) {
        Map<String, Object> params = new HashMap<>();
        if (shopAreaId > 0) {
            params.put("shop_area_id", shopAreaId);
        }
        if (!CommonUtil.isEmpty(merchantIds)) {
            params.put("merchant_ids", merchantIds);
        }
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .hotRecommendMerchant(params)
                .map(new HljHttpResultFunc<HljHttpData<List<FinderMerchant>>>())
                .map(data -> data == null ? null : data.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * scene decides how medias are read. Scene 10 treats every media as a video and sends a
     * "videos" array; any other scene treats them as images and sends a "photos" array. The two
     * arrays are never sent together.
     */
    public static Observable<JsonElement> postHotelPhotoInfoApp(int scene,
            long merchantId,
            List<BaseMedia> medias,
            String delete) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", scene);
        params.put("merchant_id", merchantId);
        // deleteIds is added only for a non-empty string, so a pure upload sends no delete key at
        // all.
        if (!CommonUtil.isEmpty(delete)) {
            params.put("deleteIds", delete);
        }
        JsonArray jsonArray = new JsonArray();
        // With null or empty medias, neither array is added, and the request carries only scene,
        // merchant_id and possibly deleteIds.
        if (!CommonUtil.isCollectionEmpty(medias)) {
            if (scene == 10) {
                for (BaseMedia media : medias) {
                    // The cast requires each media in scene 10 to hold a PreviewVideo; any other
                    // video type throws ClassCastException before the request is built.
                    PreviewVideo video = (PreviewVideo) media.getVideo();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("persistentId", video.getPersistentId());
                    jsonObject.addProperty("videoPath", video.getVideoPath());
                    // The cover URL is not read from the media. It is the video path plus a fixed
                    // query suffix, so a path "a/b.mp4" yields
                    // "a/b.mp4?vframe/jpg/offset/3/rotate/auto".
                    jsonObject.addProperty("coverPath",
                            video.getVideoPath() + "?vframe/jpg/offset/3/rotate/auto");
                    jsonArray.add(jsonObject);
                }
                params.put("videos", jsonArray);
            } else {
                for (BaseMedia media : medias) {
                    // Only width, height and path are sent for each image; any other image fields
                    // are dropped.
                    BaseImage image = media.getImage();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("width", image.getWidth());
                    jsonObject.addProperty("height", image.getHeight());
                    jsonObject.addProperty("url", image.getImagePath());
                    jsonArray.add(jsonObject);
                }
                params.put("photos", jsonArray);
            }
        }

        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .postHotelPhotoInfoApp(params)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The endpoint receives the fixed value 33, so callers cannot choose this argument.
     */
    public static Observable<HotelPrivilegeContent> getCurrentList() {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getCurrentList(33)
                .map(new HljHttpResultFunc<HotelPrivilegeContent>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HotelPreferential> getReferentialList() {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getReferentialList()
                .map(new HljHttpResultFunc<HotelPreferential>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * status is always sent as 3 alongside the feature strings, and the content list is put into
     * the map as given.
     */
    public static Observable<JsonElement> editHotelFeatures(List<String> content) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("status", 3);
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .editHotelFeatures(params)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * A null argument is replaced by an empty HotelPreferential, so the request is still built
     * from default getters rather than failing on the null itself.
     */
    public static Observable<JsonElement> editPreferentialMarks(HotelPreferential hotelPreferential) {
        if (hotelPreferential == null) {
            hotelPreferential = new HotelPreferential();
        }
        List<PreferentialMark> normal = hotelPreferential.getNormal();
        PreferentialMark custom = hotelPreferential.getCustom();
        Map<Object, Object> params = new HashMap<>();
        // Maps mark ids to explanation texts for every chosen normal mark. The custom mark's
        // explanation is stored under key 0, so all explanations travel in one "explain" map.
        Map<Object, String> jsonParam_a = new HashMap<>();
        // Sorts the normal marks by getTime in descending order, newest first, by using only the
        // sign of the difference. For example, times 5, 9 and 7 end up as 9, 7, 5; equal times
        // keep their relative order because Collections.sort is stable.
        Collections.sort(normal, (lhs, rhs) -> {
            if (lhs.getTime() - rhs.getTime() > 0) {
                return -1;
            } else if (lhs.getTime() - rhs.getTime() < 0) {
                return 1;
            }
            return 0;
        });
        // Only marks with isChoosed true contribute. For example, marks id 4 (chosen) and id 7
        // (not chosen) give normal [4] and explain {4: text of mark 4}. With an empty list, no
        // "normal" key is sent.
        if (!CommonUtil.isCollectionEmpty(normal)) {
            List list = new ArrayList();
            for (PreferentialMark preferentialMark : normal) {
                if (preferentialMark.isChoosed()) {
                    list.add(preferentialMark.getId());
                    jsonParam_a.put(preferentialMark.getId(), preferentialMark.getExplain());
                }
            }
            params.put("normal", list);
        }
        Map<String, Object> jsonParam = new HashMap<>();
        // custom is sent only when it has a non-empty name. Its explanation is added under key 0
        // only in that case, so an explanation without a name is dropped.
        if (custom != null && !CommonUtil.isEmpty(custom.getName())) {
            jsonParam.put("name", custom.getName());
            if (!CommonUtil.isEmpty(custom.getExplain())) {
                jsonParam_a.put(0, custom.getExplain());
            }
            params.put("custom", jsonParam);

        }
        // explain, status 3, reach_gift and more_order_dis are sent on every call, even when no
        // mark was chosen and explain is empty.
        params.put("explain", jsonParam_a);
        params.put("status", 3);
        params.put("reach_gift", hotelPreferential.getReachGift());
        params.put("more_order_dis", hotelPreferential.getMoreOrderDis());
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .editPreferentialMarks(params)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * vr is optional and is skipped when null. photo and video are dereferenced directly, so info,
     * its photo and its video must all be non-null or a NullPointerException is thrown here.
     */
    public static Observable<JsonElement> postChaneHotelCover(HotelCoverInfo info) {
        Map<String, Object> params = new HashMap<>();
        BasePanorama vr = info.getVr();
        if (vr != null) {
            JsonObject vrObj = new JsonObject();
            // The panorama id is written under both pano_id and id, so both keys always carry the
            // same value.
            vrObj.addProperty("pano_id", vr.getId());
            vrObj.addProperty("id", vr.getId());
            vrObj.addProperty("cover_path", vr.getCoverPath());
            vrObj.addProperty("path", vr.getPath());
            vrObj.addProperty("width", vr.getWidth());
            vrObj.addProperty("height", vr.getHeight());
            params.put("vr", vrObj);
        }
        BaseImage photo = info.getPhoto();
        JsonObject photoObj = new JsonObject();
        photoObj.addProperty("cover_path", photo.getImagePath());
        photoObj.addProperty("width", photo.getWidth());
        photoObj.addProperty("height", photo.getHeight());
        params.put("photo", photoObj);
        HotelCoverInfo.CoverVideoBody videoBody = info.getVideo();
        // Each video field is copied one to one from CoverVideoBody under snake_case keys, with no
        // checks on whether it is present.
        JsonObject videoObj = new JsonObject();
        videoObj.addProperty("persistent_id", videoBody.getPersistentId());
        videoObj.addProperty("vframe", videoBody.getVframe());
        videoObj.addProperty("m3u8_640_480", videoBody.getM3u8_640_480());
        videoObj.addProperty("cover_path", videoBody.getCoverPath());
        videoObj.addProperty("iphone", videoBody.getIphone());
        videoObj.addProperty("origin", videoBody.getOrigin());
        params.put("video", videoObj);
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .postChaneHotelCover(params)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the current cover data as a HotelCover, which is a different model from the
     * HotelCoverInfo that postChaneHotelCover sends.
     */
    public static Observable<HotelCover> getHotelCoverV2() {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getHotelCoverV2()
                .map(new HljHttpResultFunc<HotelCover>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the page number is sent; the page size is left to the server.
     */
    public static Observable<HotelPhotoInfo> getHotelPhotoInfo(int page) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getHotelPhotoInfo(page)
                .map(new HljHttpResultFunc<HotelPhotoInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike hotRecommendMerchant, which builds snake_case keys, these keys are camelCase, and all
     * three are sent unconditionally, even when zero.
     */
    public static Observable<HljHttpData<List<HotelWork>>> getHotelWorkList(long merchantId,
            int page,
            int perPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("page", page);
        params.put("perPage", perPage);
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getHotelWorkList(params)
                .map(new HljHttpResultFunc<HljHttpData<List<HotelWork>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HotelWork> getHotelWorkDetail(long id) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getHotelWorkDetail(id)
                .map(new HljHttpResultFunc<HotelWork>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The params map goes to the endpoint unchanged, so the caller is responsible for every key.
     */
    public static Observable<HotelQuoteResult> getQuoteMersV3(HashMap<String, Object> params) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getQuoteMersV3(params)
                .map(new HljHttpResultFunc<HotelQuoteResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the panorama list for one merchant wrapped in HljHttpVR, with no unwrapping step.
     */
    public static Observable<HljHttpVR> getVrList(long merchantId) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getVrList(merchantId)
                .map(new HljHttpResultFunc<HljHttpVR>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The JsonElement is returned raw, so callers must read the count fields themselves.
     */
    public static Observable<JsonElement> getQuoteCount() {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getQuoteCount()
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * merchantId is always sent, but all other filters apply only when a price bound is positive.
     * For example, minPrice 5000 and maxPrice 0 sends merchantId, cityCode, maxPrice 0 and
     * minPrice 5000. Table counts of 0 are omitted, and with both prices 0 only merchantId is
     * sent.
     */
    public static Observable<List<FinderMerchant>> getRecommendedMerchant(long merchantId,
            long cityCode,
            long shopAreaId,
            int maxPrice,
            int minPrice,
            int maxTable,
            int minTable) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        if ((maxPrice > 0 || minPrice > 0)) {
            // cityCode is added whenever the price branch runs, even when it is 0, unlike
            // shopAreaId and the table limits, which need positive values.
            params.put("cityCode", cityCode);
            params.put("maxPrice", maxPrice);
            params.put("minPrice", minPrice);
            if (shopAreaId > 0) {
                params.put("shopAreaId", shopAreaId);
            }
            if (maxTable > 0) {
                params.put("maxTable", maxTable);
            }
            if (minTable > 0) {
                params.put("minTable", minTable);
            }
        }
        // The response is mapped straight to a list, not through HljHttpData as in
        // getRecommendHotel, so the two recommendation calls expect differently shaped payloads.
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getRecommendedHotelMerchant(params)
                .map(new HljHttpResultFunc<List<FinderMerchant>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Page size is fixed at 20, and act_id is forwarded unchanged, including null or empty values.
     */
    public static Observable<HljHotelChannelHttpData<List<HotelFeed>>> getHotelFeeds(String act_id,
            int page) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getHotelFeeds(act_id, page, 20)
                .map(new HljHttpResultFunc<HljHotelChannelHttpData<List<HotelFeed>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The params map is forwarded unchanged, and the result is mapped to a Support model rather
     * than a raw JsonElement.
     */
    public static Observable<Support> postHxQuote(HashMap<String, Object> params) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .postHxQuote(params)
                .map(new HljHttpResultFunc<Support>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns an HXQuote result, which callers can check before calling postHxQuote.
     */
    public static Observable<HXQuote> isEnableHxQuote() {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .isEnableHxQuote()
                .map(new HljHttpResultFunc<HXQuote>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both values go into the map as given, with no emptiness checks, unlike the optional keys in
     * hotRecommendMerchant.
     */
    public static Observable<JsonElement> postReply(String fromUser, String message) {
        Map<String, Object> params = new HashMap<>();
        params.put("from_user", fromUser);
        params.put("message", message);
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .postReply(params)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and returns the CommonSettingWrap model, with no local processing.
     */
    public static Observable<CommonSettingWrap> commonSetting() {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .commonSetting()
                .map(new HljHttpResultFunc<CommonSettingWrap>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The boolean is sent as an integer flag, 1 when isGuide is true and 0 otherwise, so the
     * endpoint never receives true or false.
     */
    public static Observable<HotelOtherDataModel> getHotelOtherDataObb(long merchantId,
            boolean isGuide) {
        return HljHttp.getRetrofit()
                .create(HotelService.class)
                .getHotelOtherData(merchantId, isGuide ? 1 : 0)
                .map(new HljHttpResultFunc<HotelOtherDataModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
