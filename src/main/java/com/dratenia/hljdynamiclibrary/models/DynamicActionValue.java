/*
 * Parses one action description from a JSON object into typed fields, handing sub-objects such as
 * http, video_action, register_notification, span_action and banner_action to their own parsers.
 * click_success and count_down_date are parsed as DynamicActionValue again, so a chain of actions
 * is built recursively to whatever depth the JSON holds. Width and height stay as raw JSON until a
 * Context is available; they are then resolved through DynamicHelper.getRatioSize and cached. The
 * constants at the end are plain strings, each equal to its own name in lower case.
 */
package com.dratenia.hljdynamiclibrary.models;

import android.content.Context;

import com.dratenia.hljdynamiclibrary.utils.DynamicHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicActionValue {
    //一般存储主产物的json
    private String jsonPath;
    private String routePath;
    private String type;
    private int radius;
    private String operate;
    private String operateType;
    private String js;
    private String functionName;
    private String jsJsonPath;
    private boolean isNeedLogin;
    private boolean isNeedRecommend;
    private boolean isDelete;//是否用完后删除
    private boolean isDeleteSelf;//当方法是删除时，且该属性为true时，删除最近dynamicView。
    private DynamicHttp http;
    /**
     * Transient caches for getWidth and getHeight, where 0 means not yet computed.
     */
    private transient int width;
    private transient int height;
    /**
     * Raw size descriptions, kept unresolved because DynamicHelper.getRatioSize needs a Context to
     * turn them into sizes.
     */
    private JSONObject widthObj;
    private JSONObject heightObj;
    /**
     * Not read from JSON, so it stays false until setSaveJsCache is called.
     */
    private boolean isSaveJsCache;
    private String textFont;
    //0,默认格式，没有精度0，1：*.0千；2：*.0万 3,#类型的int
    private int formatType;
    private String toastText;
    private DynamicActionValue clickSuccess;

    //设置visibility专用
    private String targetViewId;
    private String hintViewId;
    private DynamicActionVideo videoAction;
    //模糊化值
    private int blurRadius;
    //设置模糊化时，图片缩放
    private int sampling;
    private DynamicActionValue countDownDate;
    private DynamicActionSpan spanAction;
    private List<String> httpTracks;
    private String dataType;
    private String dataId;
    private DynamicRegisterNotification registerNotification;
    private DynamicActionBanner bannerAction;


    public DynamicActionValue(JSONObject jsonObj) {
        // A null object leaves every field at its Java default: strings and nested objects null,
        // ints 0 and booleans false. When an object is present, absent string keys become empty
        // strings rather than null.
        if (jsonObj != null) {
            jsonPath = jsonObj.optString("json_path");
            routePath = jsonObj.optString("route_path");
            type = jsonObj.optString("type");
            radius = jsonObj.optInt("radius", 0);
            blurRadius=jsonObj.optInt("blur_radius", 0);
            sampling=jsonObj.optInt("sampling", 0);
            operate = jsonObj.optString("operate");
            operateType = jsonObj.optString("operate_type");
            js = jsonObj.optString("js");
            functionName = jsonObj.optString("functionName");
            jsJsonPath = jsonObj.optString("js_json_path");
            // These booleans use optBoolean with a false default, so a numeric 1 is read as false
            // here. DynamicActionVideo's flags, by contrast, also accept ints.
            isNeedLogin = jsonObj.optBoolean("is_need_login", false);
            isNeedRecommend = jsonObj.optBoolean("is_need_recommend", false);
            isDelete = jsonObj.optBoolean("is_delete", false);
            isDeleteSelf = jsonObj.optBoolean("is_delete_self", false);

            // isNull is true for both a missing key and JSON null, so a nested object is created
            // only when the key holds some other value. If that value is not an object,
            // optJSONObject returns null and the nested instance is still built, with all its
            // fields at their defaults. For example, click_success: "x" yields a non-null
            // clickSuccess whose jsonPath is null.
            if (!jsonObj.isNull("click_success")) {
                // This call is recursive: the nested action may carry its own click_success, so
                // each nested level of JSON adds one link to the chain.
                clickSuccess = new DynamicActionValue(jsonObj.optJSONObject("click_success"));
            }

            if (!jsonObj.isNull("http")) {
                http = new DynamicHttp(jsonObj.optJSONObject("http"));
            }

            // optJSONObject returns null when width is not an object, so a plain number here
            // leaves widthObj null and getWidth returns 0.
            if (!jsonObj.isNull("width")) {
                widthObj = jsonObj.optJSONObject("width");
            }
            if (!jsonObj.isNull("height")) {
                heightObj = jsonObj.optJSONObject("height");
            }

            formatType = jsonObj.optInt("format_type", 0);
            toastText = jsonObj.optString("toast_text");


            targetViewId = jsonObj.optString("target_view_id");
            hintViewId = jsonObj.optString("hint_view_id");

            if (!jsonObj.isNull("video_action")) {
                videoAction = new DynamicActionVideo(jsonObj.optJSONObject("video_action"));
            }
            if (!jsonObj.isNull("register_notification")) {
                registerNotification = new DynamicRegisterNotification(jsonObj.optJSONObject("register_notification"));
            }

            if (!jsonObj.isNull("count_down_date")) {
                countDownDate = new DynamicActionValue(jsonObj.optJSONObject("count_down_date"));
            }

            if (!jsonObj.isNull("span_action")) {
                spanAction = new DynamicActionSpan(jsonObj.optJSONObject("span_action"));
            }

            // httpTracks stays null when the key is missing or null. It becomes an empty list when
            // the value is an empty array, or is not an array at all, since optJSONArray then
            // returns null.
            if (!jsonObj.isNull("http_tracks")) {
                httpTracks = new ArrayList<>();
                JSONArray jsonArray=jsonObj.optJSONArray("http_tracks");
                if(jsonArray!=null&&jsonArray.length()>0){
                    for(int i=0;i<jsonArray.length();i++){
                        // optString turns non-string entries into their string form, so 5 becomes
                        // "5".
                        httpTracks.add(jsonArray.optString(i));
                    }
                }
            }

            dataType = jsonObj.optString("data_type");
            dataId = jsonObj.optString("data_id");

            if (!jsonObj.isNull("banner_action")) {
                bannerAction = new DynamicActionBanner(jsonObj.optJSONObject("banner_action"));
            }

        }
    }

    public DynamicRegisterNotification getRegisterNotification() {
        return registerNotification;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getJsJsonPath() {
        return jsJsonPath;
    }

    public DynamicHttp getHttp() {
        return http;
    }

    public int getWidth(Context context) {
        // The size is computed on the first call and reused afterwards. If getRatioSize returns 0,
        // the check passes again and the size is recomputed on every call. The Context of the
        // first call that yields a non-zero size decides the cached value.
        if (width == 0 && widthObj != null) {
            width = DynamicHelper.getRatioSize(context, widthObj);
        }
        return width;
    }

    public int getHeight(Context context) {
        // Uses the same lazy caching as getWidth, based on height and heightObj.
        if (height == 0 && heightObj != null) {
            height = DynamicHelper.getRatioSize(context, heightObj);
        }
        return height;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public String getToastText() {
        return toastText;
    }

    public DynamicActionValue getClickSuccess() {
        return clickSuccess;
    }

    public String getTargetViewId() {
        return targetViewId;
    }

    public String getHintViewId() {
        return hintViewId;
    }

    public int getFormatType() {
        return formatType;
    }

    public DynamicActionVideo getVideoAction() {
        return videoAction;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getSampling() {
        return sampling;
    }

    public DynamicActionValue getCountDownDate() {
        return countDownDate;
    }

    public boolean isSaveJsCache() {
        return isSaveJsCache;
    }

    public void setSaveJsCache(boolean saveJsCache) {
        isSaveJsCache = saveJsCache;
    }

    public DynamicActionSpan getSpanAction() {
        return spanAction;
    }


    public boolean isNeedRecommend() {
        return isNeedRecommend;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDataId() {
        return dataId;
    }

    /**
     * Returns null when http_tracks was absent, as opposed to an empty list. Callers get the list
     * instance held here, so changes they make show up in this object.
     */
    public List<String> getHttpTracks() {
        return httpTracks;
    }

    public String getRoutePath() {
        return routePath;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isDeleteSelf() {
        return isDeleteSelf;
    }

    public DynamicActionBanner getBannerAction() {
        return bannerAction;
    }

    /**
     * Each value equals its constant name in lower case. JS_JSON_PATH matches the js_json_path key
     * that the constructor reads into jsJsonPath.
     */
    public static class Operate {
        public static final String STACK_BLUR = "stack_blur";
        public static final String VIEW_DEFAULT_VISIBILITY = "view_default_visibility";
        public static final String JSON_TO_PARSE = "json_to_parse";
        public static final String JS_JSON_PATH = "js_json_path";
        public static final String VALUE_EMPTY_GONE = "value_empty_gone";
        // 不进行图片裁剪
        public static final String NOT_CROP_PATH = "not_crop_path";

        public static final String SPACE_HEIGHT = "space_height";
        public static final String SPACE_WIDTH = "space_width";
    }

    /**
     * String constants named after background kinds, each equal to its constant name in lower
     * case.
     */
    public static class OperateType {
        public static final String BACKGROUND_MIPMAP = "background_mipmap";
        public static final String BACKGROUND_RES_COLOR = "background_res_color";
        public static final String BACKGROUND_COLOR = "background_color";
        public static final String BACKGROUND_DRAWABLE = "background_drawable";

    }

    /**
     * Action name constants, each equal to its constant name in lower case; for example,
     * ACTION_COUNT_DOWN_UPDATE is "action_count_down_update".
     */
    public static final String ACTION_DRAWABLE = "action_drawable";
    public static final String ACTION_GLIDE = "action_glide";
    public static final String ACTION_MIPMAP = "action_mipmap";
    public static final String ACTION_RATING_BAR = "action_rating_bar";
    //页面跳转
    public static final String ACTION_CLICK = "action_click";
    public static final String ACTION_TRACKER = "action_tracker";
    public static final String ACTION_BACKGROUND = "action_background";
    //page 字符串替换，json参数
    public static final String ACTION_TEXT = "action_text";
    //设置高度
    public static final String ACTION_HEIGHT = "action_height";
    //设置宽度
    public static final String ACTION_WIDTH = "action_width";
    public static final String ACTION_TEXT_PAINT = "action_text_paint";
    public static final String ACTION_DELETE = "action_delete";//删除当前数据
    public static final String ACTION_VALUE_VISIBILITY = "action_value_visibility";//设置视图的可见性
    // 视频
    public static final String ACTION_DYNAMIC_VIDEO = "action_dynamic_video";
    public static final String ACTION_DYNAMIC_BANNER = "action_dynamic_banner";

    public static final String ACTION_MERCHANT_RANK = "action_merchant_rank";

    //是否是默认图片，是则隐藏
    public static final String ACTION_CASE_HINT = "action_case_hint";
    //是否是默认图片，是则隐藏
    public static final String ACTION_SET_MEAL_HINT = "action_set_meal_hint";
    //显示动态排名值
    public static final String ACTION_SET_MEAL_RANK = "action_set_meal_rank";
    //设置控件是否可用
    public static final String ACTION_ENABLE = "action_enable";
    //设置文本颜色
    public static final String ACTION_TEXT_COLOR = "action_text_color";

    //触发父控件的点击
    public static final String ACTION_PERFORM_CLICK = "action_perform_click";

    //动态跑马灯
    public static final String ACTION_MARQUEE_IMAGE = "action_marquee_image";

    // 跑马灯 文本
    public static final String ACTION_MARQUEE_TEXT = "action_marquee_text";

    //设置倒计时的起始时间
    public static final String ACTION_COUNT_DOWN = "action_count_down";
    //更新倒计时
    public static final String ACTION_COUNT_DOWN_UPDATE = "action_count_down_update";
    //请求提交
    public static final String ACTION_CLICK_TRACKER = "action_click_tracker";

    //tab 指示器
    public static final String ACTION_TAB_INDICATOR = "action_tab_indicator";

    //子背部底部指示器
    public static final String ACTION_SUB_TAB_INDICATOR = "action_sub_tab_indicator";
    //添加空布局
    public static final String ACTION_SPACE = "action_space";
    //长按事件
    public static final String ACTION_LONG_CLICK = "action_long_click";
    //lottie 动画
    public static final String ACTION_LOTTIE_ANIMATION = "action_lottie_animation";
}
