/*
 * Parses the video settings of an action from JSON: paths, display flags, size descriptions and
 * two nested DynamicActionValue updates. The display flags and is4GPlay accept either a JSON
 * boolean or a number. Each is read first with optBoolean and then, where that leaves the default,
 * with optInt, which treats any value above 0 as true. Width and height are resolved lazily from a
 * Context and cached, as in DynamicActionValue.
 */
package com.dratenia.hljdynamiclibrary.models;

import android.content.Context;

import com.dratenia.hljdynamiclibrary.utils.DynamicHelper;

import org.json.JSONObject;

public class DynamicActionVideo {


    private String routerPath;
    private boolean isHideWave;
    private boolean isHideSeekBar;
    private boolean isHidePlay;
    private boolean isRepeat;
    private String coverPath;
    private String videoPath;
    private JSONObject widthObj;
    private JSONObject heightObj;
    private DynamicActionValue stateUpdate;
    private DynamicActionValue repeatUpdate;
    //私有
    private transient int imageWidth;
    private transient int imageHeight;
    private boolean is4GPlay;
    private boolean isDisableCache;


    public DynamicActionVideo(JSONObject jsonObj) {
        if (jsonObj != null) {
            routerPath = jsonObj.optString("router_path");
            coverPath = jsonObj.optString("cover_path");
            videoPath = jsonObj.optString("video_path");
            isHideWave = jsonObj.optBoolean("is_hide_wave", false);
            // optBoolean does not read numbers, so is_hide_wave: 1 first gives false and the int
            // read then gives true. A missing key stays false.
            if(!isHideWave){
                isHideWave=jsonObj.optInt("is_hide_wave",0)>0;
            }
            isHideSeekBar = jsonObj.optBoolean("is_hide_seek_bar", false);
            if(!isHideSeekBar){
                isHideSeekBar=jsonObj.optInt("is_hide_seek_bar",0)>0;
            }
            isHidePlay = jsonObj.optBoolean("is_hide_play", false);
            if(!isHidePlay){
                isHidePlay=jsonObj.optInt("is_hide_play",0)>0;
            }
            // is_repeat defaults to true. A missing key gives optBoolean true and optInt 1, so the
            // result is true. is_repeat: 0 first gets optBoolean's default true, then optInt 0
            // turns it false. is_repeat: false ends at false because the int read is skipped.
            isRepeat = jsonObj.optBoolean("is_repeat", true);
            if(isRepeat){
                isRepeat=jsonObj.optInt("is_repeat",1)>0;
            }
            if (!jsonObj.isNull("width")) {
                widthObj = jsonObj.optJSONObject("width");
            }
            if (!jsonObj.isNull("height")) {
                heightObj = jsonObj.optJSONObject("height");
            }
            if (!jsonObj.isNull("state_update")) {
                stateUpdate = new DynamicActionValue(jsonObj.optJSONObject("state_update"));
            }
            if (!jsonObj.isNull("repeat_update")) {
                repeatUpdate = new DynamicActionValue(jsonObj.optJSONObject("repeat_update"));
            }
            // is4GPlay falls back to an int default of 1, so an absent key ends up true. An
            // explicit JSON boolean keeps its value: the int read is skipped, since optInt cannot
            // read a boolean and would give the default 1.
            is4GPlay=jsonObj.optBoolean("is4GPlay",false);
            if(!is4GPlay && !(jsonObj.opt("is4GPlay") instanceof Boolean)){
                // For example, is4GPlay: 0 gives false from optBoolean and is not a Boolean, so
                // optInt reads 0 and the flag stays false.
                is4GPlay=jsonObj.optInt("is4GPlay",1)>0;
            }
            isDisableCache=jsonObj.optBoolean("is_disable_cache",false);
            // When is_disable_cache is present and is not a JSON boolean, the int read replaces
            // the boolean. A JSON boolean keeps its value, because optInt cannot read a boolean
            // and would use its default of 1 instead.
            if (!jsonObj.isNull("is_disable_cache") && !(jsonObj.opt("is_disable_cache") instanceof Boolean)) {
                // For example, is_disable_cache: "1" gives false from optBoolean, then optInt
                // parses the string to 1, so the flag becomes true.
                isDisableCache=jsonObj.optInt("is_disable_cache",1)>0;
            }
        }
    }

    public String getRouterPath() {
        return routerPath;
    }

    public boolean isHideWave() {
        return isHideWave;
    }

    public boolean isHideSeekBar() {
        return isHideSeekBar;
    }

    public boolean isHidePlay() {
        return isHidePlay;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public int getWidth(Context context) {
        // The size is computed on the first call with a non-null widthObj and reused afterwards,
        // so the first caller's Context decides the value.
        if (imageWidth == 0 && widthObj != null) {
            imageWidth = DynamicHelper.getRatioSize(context, widthObj);
        }
        return imageWidth;
    }

    public int getHeight(Context context) {
        if (imageHeight == 0 && heightObj != null) {
            imageHeight = DynamicHelper.getRatioSize(context, heightObj);
        }
        return imageHeight;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public DynamicActionValue getStateUpdate() {
        return stateUpdate;
    }

    public DynamicActionValue getRepeatUpdate() {
        return repeatUpdate;
    }

    public boolean isIs4GPlay() {
        return is4GPlay;
    }

    public boolean isDisableCache() {
        return isDisableCache;
    }
}
