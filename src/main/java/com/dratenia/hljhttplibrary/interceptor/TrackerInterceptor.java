/*
 * OkHttp interceptor that turns selected API calls into view-tracker events. It matches the
 * request's encoded path, checks the HTTP method, reads ids from the JSON body or the query
 * string, and fires an HljViewTracker event before the request goes on. The two order-submit paths
 * send the request themselves, so the new order id can be read from the response, and return that
 * response directly. The appointment path also notifies the Umeng and ad tracking services found
 * through ARouter. Tracking failures other than IOException are logged, and the request is still
 * sent.
 */
package com.dratenia.hljhttplibrary.interceptor;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratenia.hljcommonlibrary.modules.services.AdTrackingService;
import com.dratenia.hljcommonlibrary.modules.services.UmengTrackerService;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljhttplibrary.utils.UriUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点拦截器
 */

public class TrackerInterceptor implements Interceptor {

    /**
     * The submit cases return their own response, so the final proceed call at the end is skipped
     * for them; every other path reaches it after any event is fired.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        try {
            RequestBody requestBody = request.body();
            String method = request.method();
            HttpUrl httpUrl = request.url();

            // Matching is on the exact encoded path and is case-sensitive (note the capital Home
            // in the order-submit path), so query strings are ignored but any other spelling goes
            // untracked.
            switch (httpUrl.encodedPath()) {
                case "/p/wedding/index.php/shop/APIShopProduct/collect":
                    if (method.equalsIgnoreCase("post") && requestBody != null) {
                        // getBodyJson returns null for an empty body; malformed or non-object JSON
                        // throws into the generic catch below, so the request still proceeds with
                        // no event.
                        JsonObject paramsJson = getBodyJson(requestBody);
                        if (paramsJson != null) {
                            VTMetaData vtMetaData = new VTMetaData();
                            vtMetaData.addExtraData("data_id", paramsJson.get("id"));
                            vtMetaData.addExtraData("data_type", "Article");
                            // The same Collect event is also fired by the package collection path,
                            // with data_type Package instead of Article.
                            HljViewTracker.fireRequestElementEvent("Collect", vtMetaData);
                        }
                    }
                    break;
                case "/p/wedding/index.php/shop/APIShopProduct/collect_delete":
                    if (method.equalsIgnoreCase("post") && requestBody != null) {
                        JsonObject paramsJson = getBodyJson(requestBody);
                        if (paramsJson != null) {
                            VTMetaData vtMetaData = new VTMetaData();
                            vtMetaData.addExtraData("data_id", paramsJson.get("id"));
                            vtMetaData.addExtraData("data_type", "Article");
                            HljViewTracker.fireRequestElementEvent("CollectDelete", vtMetaData);
                        }
                    }
                    break;
                case "/p/wedding/index.php/shop/APIProduct/focus_merchant":
                    if (method.equalsIgnoreCase("post") && requestBody != null) {
                        JsonObject paramsJson = getBodyJson(requestBody);
                        if (paramsJson != null) {
                            VTMetaData vtMetaData = new VTMetaData();
                            vtMetaData.addExtraData("data_id", paramsJson.get("merchant_id"));
                            vtMetaData.addExtraData("data_type", "Merchant");
                            HljViewTracker.fireRequestElementEvent("Focus", vtMetaData);
                        }
                    } else if (method.equalsIgnoreCase("delete")) {
                        VTMetaData vtMetaData = new VTMetaData();
                        vtMetaData.addExtraData("data_id",
                                httpUrl.queryParameter("merchant_id"));
                        vtMetaData.addExtraData("data_type", "Merchant");
                        HljViewTracker.fireRequestElementEvent("FocusDelete", vtMetaData);
                    }
                    break;
                case "/hms/hljWeddingProduct/appApi/shopCart/add":
                    if (method.equalsIgnoreCase("post") && requestBody != null) {
                        JsonObject paramsJson = getBodyJson(requestBody);
                        // Only positive product ids are tracked; a missing productId makes get
                        // return null and the call throws, which the outer catch logs.
                        if (paramsJson != null && paramsJson.get("productId").getAsLong() > 0) {
                            VTMetaData vtMetaData = new VTMetaData();
                            vtMetaData.addExtraData("data_id", paramsJson.get("productId"));
                            vtMetaData.addExtraData("data_type", "Article");
                            HljViewTracker.fireRequestElementEvent("AddToCart", vtMetaData);
                        }
                    }
                    break;
                case "/hms/hljWeddingProduct/appApi/shopCart/delete":
                    if (method.equalsIgnoreCase("post") && requestBody != null) {
                        JsonObject paramsJson = getBodyJson(requestBody);
                        if (paramsJson != null) {
                            JsonArray idsArray = paramsJson.getAsJsonArray("list");
                            // The whole list array is attached as data_ids; an absent or empty
                            // list fires nothing.
                            if (idsArray != null && idsArray.size() > 0) {
                                VTMetaData vtMetaData = new VTMetaData();
                                vtMetaData.addChildExtraData("data_ids", idsArray);
                                vtMetaData.addExtraData("data_type", "ShopCart");
                                HljViewTracker.fireRequestElementEvent("DeleteToShopCart",
                                        vtMetaData);
                            }
                        }
                    }
                    break;
                case "/hms/hljWeddingProduct/appApi/shopOrder/submit/v2":
                    if (method.equalsIgnoreCase("post") && requestBody != null) {
                        JsonObject paramsJson = getBodyJson(requestBody);
                        if (paramsJson != null) {
                            // Collects the productId of every subItem of every item: items
                            // [{subItems:[{productId:5},{productId:7}]},{}] yields [5,7], since an
                            // item without subItems adds nothing.
                            JSONArray articleIds = new JSONArray();
                            JsonArray itemsArray = paramsJson.getAsJsonArray("items");
                            for (JsonElement objectElement : itemsArray) {
                                if (objectElement.isJsonObject()) {
                                    JsonElement subItemsEle = objectElement.getAsJsonObject()
                                            .get("subItems");
                                    if (subItemsEle != null) {
                                        JsonArray subItemsArray = subItemsEle.getAsJsonArray();
                                        for (JsonElement subItemEle : subItemsArray) {
                                            articleIds.put(subItemEle.getAsJsonObject()
                                                    .get("productId")
                                                    .getAsLong());
                                        }
                                    }
                                }
                            }
                            // With no product ids the case breaks and the request takes the normal
                            // proceed at the end with no event; otherwise this case sends it
                            // itself so the order id in the response can be read.
                            if (articleIds.length() > 0) {
                                Response response = chain.proceed(request);
                                // Errors while reading or parsing the response are logged here, so
                                // the response already received is still returned and not resent.
                                try {
                                    JsonObject responseJson = getResponseJson(response.body());
                                    VTMetaData vtMetaData = new VTMetaData();
                                    if (responseJson != null && !responseJson.isJsonNull()) {
                                        // This endpoint returns data.id as an array; only its
                                        // first element is used as the order id.
                                        long id = responseJson.get("data")
                                                .getAsJsonObject()
                                                .get("id")
                                                .getAsJsonArray()
                                                .get(0)
                                                .getAsLong();
                                        vtMetaData.addChildExtraData("order_id", id);
                                    }
                                    vtMetaData.addChildExtraData("data_ids", articleIds);
                                    vtMetaData.addExtraData("data_type", "Article");
                                    HljViewTracker.fireRequestElementEvent("SubmitOrder",
                                            vtMetaData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return response;
                            }
                        }
                    }
                    break;
                case "/p/wedding/index.php/home/APISetMeal/addCollection":
                    if (method.equalsIgnoreCase("post") && requestBody != null) {
                        JsonObject paramsJson = getBodyJson(requestBody);
                        if (paramsJson != null) {
                            VTMetaData vtMetaData = new VTMetaData();
                            vtMetaData.addExtraData("data_id", paramsJson.get("set_meal_id"));
                            vtMetaData.addExtraData("data_type", "Package");
                            HljViewTracker.fireRequestElementEvent("Collect", vtMetaData);
                        }
                    }
                    break;
                case "/p/wedding/index.php/home/APISetMeal/cancelCollection":
                    if (method.equalsIgnoreCase("post") && requestBody != null) {
                        JsonObject paramsJson = getBodyJson(requestBody);
                        if (paramsJson != null) {
                            VTMetaData vtMetaData = new VTMetaData();
                            vtMetaData.addExtraData("data_id", paramsJson.get("set_meal_id"));
                            vtMetaData.addExtraData("data_type", "Package");
                            HljViewTracker.fireRequestElementEvent("CollectDelete", vtMetaData);
                        }
                    }
                    break;
                case "/p/wedding/index.php/home/APIMerchant/MakeAppointment":
                    if (method.equalsIgnoreCase("post") && requestBody != null) {
                        JsonObject paramsJson = getBodyJson(requestBody);
                        if (paramsJson != null) {
                            // If building the JSON fails, eventData stays null and the appointment
                            // event is still fired with no element data.
                            JSONObject eventData = null;
                            try {
                                eventData = new JSONObject().put("element_data",
                                        new JSONObject().put("data_id", paramsJson.get("merchant_id"))
                                                .put("data_type", "Merchant"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            HljViewTracker.fireElementEvent(null, "appointment", null, eventData);
                        }
                    }
                    //友盟预约统计
                    UmengTrackerService umengTrackerService =
                            (UmengTrackerService) ARouter.getInstance()
                                    .build("/app_service/umeng_tracker")
                                    .navigation();
                    // Unlike the element event, the Umeng and ad notifications run for any method
                    // on this path, not only POST with a body; each service lookup result is
                    // null-checked before use.
                    if (umengTrackerService != null) {
                        umengTrackerService.onTracker("__cust_event_3");
                    }
                    //广告预约统计
                    AdTrackingService adTrackingService =
                            (AdTrackingService) ARouter.getInstance()
                                    .build("/app_service/ad_tracking")
                                    .navigation();
                    if (adTrackingService != null) {
                        adTrackingService.onMakeAppointmentTrack();
                    }
                    break;
                case "/p/wedding/index.php/Home/APIOrderV2/submit":
                    if ("post".equalsIgnoreCase(method) && requestBody != null) {
                        JsonObject paramsJson = getBodyJson(requestBody);
                        if (paramsJson != null) {
                            // Sent here, as in the other submit case, so the order id from the
                            // response can be attached to the event.
                            Response response = chain.proceed(request);
                            try {
                                JsonObject responseJson = getResponseJson(response.body());
                                VTMetaData vtMetaData = new VTMetaData();
                                if (responseJson != null && !responseJson.isJsonNull()) {
                                    // Here data.id is a single number, unlike the array in the
                                    // other submit endpoint.
                                    long secondEvaluationId = responseJson.get("data")
                                            .getAsJsonObject()
                                            .get("id")
                                            .getAsLong();
                                    vtMetaData.addChildExtraData("order_id", secondEvaluationId);
                                }
                                // A missing set_meal_id throws after the order id is read; the
                                // catch below then skips the event but still returns the response.
                                vtMetaData.addExtraData("data_id",
                                        paramsJson.get("set_meal_id")
                                                .getAsLong());
                                vtMetaData.addExtraData("data_type", "Package");
                                HljViewTracker.fireRequestElementEvent("SubmitOrder", vtMetaData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return response;
                        }
                    }
                    break;
                case "/p/wedding/index.php/home/APIUserCoupon/ReceiveCoupon":
                    // Receiving a coupon is a GET, so the coupon id comes from the query string.
                    if (method.equalsIgnoreCase("get")) {
                        VTMetaData vtMetaData = new VTMetaData();
                        vtMetaData.addExtraData("data_id", httpUrl.queryParameter("coupon_id"));
                        vtMetaData.addExtraData("data_type", "Coupon");
                        HljViewTracker.fireRequestElementEvent("coupon_item", vtMetaData);
                    }
                    break;
            }
        } catch (IOException e) {
            // IOException, which can come from chain.proceed in the submit cases, is passed on to
            // the caller instead of being swallowed and followed by a second send.
            throw e;
        } catch (Exception e) {
            // Any other failure in the tracking code is only logged; the request is then sent
            // normally below.
            e.printStackTrace();
        }

        return chain.proceed(request);
    }

    /**
     * Turns the request body into text via UriUtil and parses it as a JSON object; null or empty
     * text gives null, and malformed or non-object JSON throws to the caller.
     */
    private JsonObject getBodyJson(RequestBody body) {
        if (body != null) {
            String paramsString = UriUtil.bodyToString(body);
            if (!TextUtils.isEmpty(paramsString)) {
                return new JsonParser().parse(paramsString)
                        .getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Same as getBodyJson but for a response body; used only after chain.proceed in the submit
     * cases.
     */
    private JsonObject getResponseJson(ResponseBody body) {
        if (body != null) {
            String responseString = UriUtil.bodyToString(body);
            if (!TextUtils.isEmpty(responseString)) {
                return new JsonParser().parse(responseString)
                        .getAsJsonObject();
            }
        }
        return null;
    }

}
