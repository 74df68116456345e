/*
 * Declares the Retrofit endpoints that PushApi calls. Each one returns an rx Observable of
 * HljHttpResult.
 */
package dratenia.com.hljthirdpushlibrary.api;

import com.google.gson.JsonObject;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface PushService {

    /**
     * Sends the map as form fields, one field per entry, using the order of PushApi's
     * LinkedHashMap.
     */
    @FormUrlEncoded
    @POST("/hms/signalWeb/appApi/manufacturer/report")
    Observable <HljHttpResult> reportManufacturer(@FieldMap Map <String, Object> args);

    /**
     * 注册推送
     */
    @POST("/hms/pushCenter/appApi/push/register")
    Observable <HljHttpResult> registerPushInfo(@Body JsonObject args);

    /**
     * The two tokens go as the "token" and "role-token" headers, not in the JSON body.
     */
    @POST("/hms/pushCenter/appApi/push/unRegister")
    Observable <HljHttpResult> unRegisterPushInfo(@Body JsonObject args,
                                                  @Header("token") String tokenId, @Header("role-token") String roleToken);

}
