/*
 * Holds one message for a user, filled from JSON by Gson through the snake-case keys and stored as
 * a Realm object, and reports itself for statistics through statisticData. onRealmChange ties the
 * message to a user: it stamps the owning user, builds the string primaryId from user and message
 * id, and copies the raw extra JSON into extraString. getExtraList later parses extraString into
 * child entries and caches them in a plain field. Field accessors go through realmGet$/realmSet$
 * so a managed proxy reaches the database, but extraJson and extraChildrenList are read directly.
 */
package com.dratenia.hljcommonlibrary.models.realm;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.XiaoxiExtra;
import com.dratenia.hljcommonlibrary.models.XiaoxiExtraChildren;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import io.realm.RealmObject;
import io.realm.XiaoxiInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoxiInfo extends RealmObject implements StatisticModelInterface, XiaoxiInfoRealmProxyInterface {
    /**
     * Built as "<userId>_<id>" by onRealmChange, so the same message id under two users gives two
     * distinct keys.
     */
    private String primaryId;
    @SerializedName("user_id")
    private long userId;
    private long id;
    private int status;
    private String title;
    private String msg;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("time_bomb")
    private Date timeBomb;
    @SerializedName("android_route")
    private String route;
    /**
     * Raw extra payload from JSON; getExtraList parses only its text copy in extraString.
     */
    @SerializedName("extra_objects")
    private JsonElement extraJson;
    private String extraString;
    /**
     * Cache filled by getExtraList; it is never read through a Realm accessor.
     */
    private List<XiaoxiExtraChildren> extraChildrenList;

    public XiaoxiInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPrimaryId() {
        return realmGet$primaryId();
    }

    public void setPrimaryId(String primaryId) {
        realmSet$primaryId(primaryId);
    }

    /**
     * The user id read from JSON is overwritten here, and id is read before the key is composed,
     * so it must already be set; for uid 12 and id 345 the key is "12_345". A null extraJson
     * leaves extraString as it was.
     */
    public void onRealmChange(long uid){
        realmSet$userId(uid);
        realmSet$primaryId(uid+"_"+realmGet$id());
        if(extraJson!=null){
            realmSet$extraString(extraJson.toString());
        }
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getMsg() {
        return realmGet$msg();
    }

    public String getImagePath() {
        return realmGet$imagePath();
    }

    public Date getTimeBomb() {
        return realmGet$timeBomb();
    }

    public String getRoute() {
        return realmGet$route();
    }

    public void setRoute(String route) {
        realmSet$route(route);
    }

    public List<XiaoxiExtraChildren> getExtraList() {
        // A cached list is returned only when it is non-empty, so a null or empty cache makes
        // every call parse extraString again with a new Gson.
        if (CommonUtil.getCollectionSize(extraChildrenList) > 0) {
            return extraChildrenList;
        }
        if (!TextUtils.isEmpty(realmGet$extraString())) {
            try {
                XiaoxiExtra extra = new Gson().fromJson(realmGet$extraString(), XiaoxiExtra.class);
                if (extra != null) {
                    extraChildrenList = extra.getChildren();
                }
            } catch (Exception e) {
                // Any parse failure caches an empty list; a null parse result or an empty
                // extraString leaves the cache unchanged, possibly null.
                extraChildrenList = new ArrayList<>();
            }
        }
        return extraChildrenList;
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> data = null;
        try {
            // The map is created before anything that throws JSONException, so the result is never
            // null; after an exception it keeps data_id and data_type but lacks ext.
            data = new HashMap<>();
            data.put("data_id", getId());
            data.put("data_type", "Message");
            // Only messages with a positive id carry an ext object, and its message_position is
            // always 0.
            if(realmGet$id()>0) {
                JSONObject ext = new JSONObject();
                ext.put("message_position", 0);
                data.put("ext", ext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public String realmGet$extraString() {
        return extraString;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imagePath() {
        return imagePath;
    }

    @Override
    public String realmGet$msg() {
        return msg;
    }

    @Override
    public String realmGet$primaryId() {
        return primaryId;
    }

    @Override
    public String realmGet$route() {
        return route;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public Date realmGet$timeBomb() {
        return timeBomb;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$extraString(String extraString) {
        this.extraString = extraString;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$imagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public void realmSet$msg(String msg) {
        this.msg = msg;
    }

    @Override
    public void realmSet$primaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    @Override
    public void realmSet$route(String route) {
        this.route = route;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$timeBomb(Date timeBomb) {
        this.timeBomb = timeBomb;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
