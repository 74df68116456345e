/*
 * Builds the push-related HTTP calls and returns each as an Observable that runs the request on
 * the io scheduler and delivers the result on the Android main thread. registerPushInfo posts a
 * JSON body with device details and two client channels. reportManufacturer picks a
 * device-specific token, makes sure a client id is stored, and posts a signed form.
 * unRegisterPushInfo posts the device id with token headers. All three identify the device through
 * DeviceUuidFactory.
 */
package dratenia.com.hljthirdpushlibrary.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DeviceUuidFactory;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.NetUtil;
import com.igexin.assist.control.huawei.HmsPushManager;
import com.igexin.assist.control.oppo.OppoPushManager;
import com.igexin.assist.control.vivo.VivoPushManager;
import com.igexin.assist.control.xiaomi.MiuiPushManager;

import dratenia.com.hljthirdpushlibrary.HljThirdPush;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushApi {

    /**
     * 注册推送，signalClientId 或 appId 为空时不发请求
     *
     * @param signalClientId 与 appId 对应的 clientId
     * @param appId  appid
     * @param appVersion  应用版本
     * @param from  来源
     * @param signalAppId 单推appid
     */
    public static Observable <HljHttpResult> registerPushInfo(Context context,
                                                              String signalClientId,
                                                              String appId,
                                                              String appVersion,
                                                              String from,
                                                              String signalAppId) {
        // When either id is empty, the method falls through to Observable.empty(), which completes
        // without emitting, so subscribers get onCompleted and never a result.
        if (!CommonUtil.isEmpty(signalClientId) && !CommonUtil.isEmpty(appId)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("apnsToken", "");
            jsonObject.addProperty("ip", NetUtil.getLocalIPAddress());
            jsonObject.addProperty("from", from);
            JsonObject deviceObject = new JsonObject();
            deviceObject.addProperty("osType", 2);
            deviceObject.addProperty("deviceId", DeviceUuidFactory.getInstance()
                    .getDeviceUuidString(context));
            deviceObject.addProperty("model", Build.MODEL);
            deviceObject.addProperty("osVersion", Build.VERSION.RELEASE);
            deviceObject.addProperty("appVersion", appVersion);
            jsonObject.add("device", deviceObject);
            JsonObject channelObject = new JsonObject();
            JsonArray arrayObject = new JsonArray();
            // The channels array always holds two entries in this order: the caller's clientId and
            // appId pair, then the clientId from HljThirdPush paired with signalAppId, which is
            // not checked for emptiness.
            JsonObject deviceClientObj = new JsonObject();
            deviceClientObj.addProperty("clientId", signalClientId);
            deviceClientObj.addProperty("appIdentity", appId);
            JsonObject singalClientObj = new JsonObject();
            singalClientObj.addProperty("clientId", HljThirdPush.getClientId(context));
            singalClientObj.addProperty("appIdentity", signalAppId);
            arrayObject.add(deviceClientObj);
            arrayObject.add(singalClientObj);
            channelObject.add("channels", arrayObject);
            jsonObject.add("channel", channelObject);

            // A new Retrofit service proxy is created on every call; the request is made only when
            // the Observable is subscribed.
            return HljHttp.getRetrofit()
                    .create(PushService.class)
                    .registerPushInfo(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return Observable.empty();
    }

    /**
     * 上报厂商推送信息，厂商 token 取自本地缓存或厂商 SDK
     * @param registId 未使用
     * @param appId 单推appId，为空时不发请求
     */
    public static Observable <HljHttpResult> reportManufacturer(Context context,
                                                                String registId,String appId) {
        // The device checks run in this order and the first match wins; when none matches, type
        // stays 0 and regId stays null.
        int type = 0;
        String regId =null;
        if (HmsPushManager.checkHWDevice(context)) {
            type = 2;
            // The token comes from the "hlj_push_token" cache, which HmsPushReceiver.onToken
            // writes before calling this method; a missing entry yields "".
            regId = SPUtils.getString(context, "hlj_push_token", "");
        } else if (MiuiPushManager.checkXMDevice(context)) {
            MiuiPushManager miuiPushManager = new MiuiPushManager(context);
            // In this branch the token is asked from the SDK manager instead of the local cache.
            regId = miuiPushManager.getToken(context);
            type = 3;
        } else if (OppoPushManager.checkOppoDevice(context)) {
            type = 4;
            // Reads the same "hlj_push_token" key as the HmsPushManager branch.
            regId = SPUtils.getString(context, "hlj_push_token", "");
        } else if (VivoPushManager.checkVivoDevice(context)) {
            VivoPushManager vivoPushManager = new VivoPushManager(
                    context);
            regId = vivoPushManager.getToken(context);
            type = 5;
        }
        Log.d("ReportManufacturer", "manufacturerType" + type+"  manufacturerClientId=>"+regId);
        String clientId = SPUtils.getString(context, "hlj_clientid", "");
        String deviceId = DeviceUuidFactory.getInstance()
                .getDeviceUuidString(context);
        // Server time in milliseconds divided by 1000 gives whole seconds, so 12345678 becomes
        // "12345"; this one value is both hashed into a new client id and sent as the timestamp
        // field.
        String timestamp = String.valueOf(HljTimeUtils.getServerCurrentTimeMillis() / 1000);
        // The client id is generated only once and reused afterwards. This happens before the
        // appId check, so even a call that sends nothing leaves an id stored.
        if (CommonUtil.isEmpty(clientId)) {
            clientId = CommonUtil.getMD5(deviceId + timestamp);
            SPUtils.put(context, "hlj_clientid", clientId);
        }
        if(CommonUtil.isEmpty(appId)){
            return Observable.empty();
        }
        // LinkedHashMap keeps insertion order, so getSignValue and the form body see the fields in
        // the order written here.
        Map <String, Object> args = new LinkedHashMap<>();
        args.put("appIdentity", appId);
        args.put("clientId", clientId);
        // A null token becomes "", so the field is always present in the form.
        args.put("manufacturerClientId", regId==null?"":regId);
        args.put("manufacturerType", type);
        args.put("deviceId", deviceId);
        args.put("osType", 2);
        args.put("osVersion", Build.VERSION.RELEASE);
        args.put("model", Build.MODEL);
        args.put("timestamp", timestamp);
        // The sign is computed over every field put above and is added last, so it does not cover
        // itself; a field put after this line would be sent without being signed.
        args.put("sign", HljThirdPush.getSignValue(args));
        return HljHttp.getRetrofit()
                .create(PushService.class)
                .reportManufacturer(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 注销推送
     */
    public static Observable <HljHttpResult> unRegisterPushInfo(Context context,
                                                                String appIdentity,
                                                                String tokenId,
                                                                String roleToken) {
        // There is no emptiness check here, so a request is always built. The body carries only
        // the app identity and the device id, and both tokens travel as headers.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appIdentity", appIdentity);
        jsonObject.addProperty("deviceId",
                DeviceUuidFactory.getInstance()
                        .getDeviceUuidString(context));
        return HljHttp.getRetrofit()
                .create(PushService.class)
                .unRegisterPushInfo(jsonObject, tokenId, roleToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
