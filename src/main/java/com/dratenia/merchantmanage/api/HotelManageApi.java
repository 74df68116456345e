/*
 * Wraps each hotel hall and menu endpoint of HotelManageService as a static Observable. Each
 * method builds the service from the shared HljHttp Retrofit instance and uses HljHttpResultFunc
 * to unwrap the HljHttpResult envelope to its payload. The request runs on the RxJava io scheduler
 * and results arrive on the Android main thread. Callers only subscribe: no state is kept between
 * calls, and the service proxy is created anew on every call. Both list methods fix the page size
 * at 20, and both status edits send the id and btn as a string map.
 */
package com.dratenia.merchantmanage.api;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.merchantmanage.model.HallPostBody;
import com.dratenia.merchantmanage.model.HotelHallMenuManageResult;
import com.dratenia.merchantmanage.model.MenuPostBody;
import com.dratenia.merchantmanage.model.MenuTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelManageApi {
    /**
     * Errors from the request or from HljHttpResultFunc reach the subscriber's onError. Unlike
     * isBindMeal, no fallback value is applied here or in the other methods.
     */
    public static Observable<HotelMenu> getMenuDetail(long id) {
        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .getMenuDetail(id)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HotelHall> getHallDetail(long id) {
        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .getHallDetail(id)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<MenuTemplate>> getMenuTemplateList() {
        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .getMenuTemplateList()
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<BaseMark>> getMarkList() {
        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .getMarkList()
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HotelHallMenuManageResult<HotelHall>> getHallList(
            int page,
            Integer status,
            Integer isPublished) {
        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .getHallList(page, 20, status, isPublished)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both values go into the request body as strings, and the map capacity of 2 matches the two
     * keys. btn is passed through unchecked; the fragment in this module sends 1, 2 or 4.
     */
    public static Observable<String> editHall(long id, int btn) {
        Map<String, String> map = new HashMap<>(2);
        map.put("id", String.valueOf(id));
        map.put("btn", String.valueOf(btn));
        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .editHall(map)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> editMenu(long id, int btn) {
        Map<String, String> map = new HashMap<>(2);
        map.put("id", String.valueOf(id));
        map.put("btn", String.valueOf(btn));
        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .editMenu(map)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same paging contract as getHallList: a fixed 20 rows per page, and null filters are left out
     * of the query.
     */
    public static Observable<HotelHallMenuManageResult<HotelMenu>> getMenuList(
            int page,
            Integer status,
            Integer isPublished) {
        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .getMenuList(page, 20, status, isPublished)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body object is handed to the service unchanged, and the returned string is whatever
     * message the server puts in the envelope.
     */
    public static Observable<String> postHall(HallPostBody body) {
        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .postHall(body)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> postMenu(MenuPostBody menuPostBody) {
        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .postMenu(menuPostBody)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Never fails: the result is true only when the response object carries a mealId above zero,
     * and every other outcome gives false.
     */
    public static Observable<Boolean> isBindMeal(long id) {

        return HljHttp.getRetrofit()
                .create(HotelManageService.class)
                .getMealId(id)
                .map(new HljHttpResultFunc<JsonElement>())
                .map(jsonElement -> {
                    // getAsJsonObject throws when the payload is not an object, and get returns
                    // null when mealId is absent, which makes getAsLong throw. onErrorReturn turns
                    // those cases and network errors into false. For example, a mealId of 57 gives
                    // true and 0 gives false.
                    long mealId = jsonElement.getAsJsonObject()
                            .get("mealId")
                            .getAsLong();
                    return mealId > 0;
                })
                .onErrorReturn(throwable -> false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
