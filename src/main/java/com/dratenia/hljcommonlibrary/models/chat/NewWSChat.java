/*
 * Models one chat message whose body is kept as a raw JsonElement and turned into a typed object
 * only when a getter asks for it. Each typed getter funnels through getContent, which parses the
 * body again on every call with the given or shared Gson and returns null when there is no body.
 * The card, track and tips getters go one step further through the body's ext object, while
 * getControl first returns a control set on the message. The sending, error and control fields are
 * transient, so they hold local state only and never appear in toJson output or come from JSON.
 */
package com.dratenia.hljcommonlibrary.models.chat;

import com.dratenia.hljcommonlibrary.base_models.BaseMerchantEventModel;
import com.dratenia.hljcommonlibrary.base_models.BaseNote;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.PresetQA;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.PresetQADetail;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSControl;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSDressStyle;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSExtObject;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSMedia;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSNumber;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTips;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.coupon.CouponGroup;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.joda.time.DateTime;

public class NewWSChat {
    private long id;
    private String kind;
    private int source;
    /**
     * Kept unparsed because its shape depends on the message; a getter that reads it as the wrong
     * type gets whatever Gson makes of it, or an exception.
     */
    private JsonElement content;
    @SerializedName(value = "created_at", alternate = "createdAt")
    private DateTime createdAt;
    @SerializedName(value = "author_obj", alternate = {"authorObj", "author"})
    private Author authorObj;
    @SerializedName(value = "channel_limit_count", alternate = "channelLimitCount")
    private int channelLimitCount;
    @SerializedName(value = "auto_msg", alternate = "autoMsg")
    private boolean autoMsg;
    @SerializedName(value = "preset_q_a_detail", alternate = "presetQADetail")
    private PresetQADetail presetQADetail;
    /**
     * Gson skips transient fields by default, so this and the next two are neither written by
     * toJson nor set from server JSON.
     */
    private transient boolean sending;
    private transient boolean error;
    private transient WSControl control;

    /**
     * The message body as the shared Gson writes it, for the socket payload.
     */
    public JsonElement toJson() {
        // toJsonTree writes every non-transient field, the raw body included, with the shared Gson
        // instance's settings.
        return GsonUtil.getGsonInstance()
                .toJsonTree(this);
    }

    /**
     * Reads the body as the given type; null when there is no body.
     */
    private <T> T getContent(Gson gson, Class<T> cls) {
        // Both a missing body and a JSON null give null; fromJson errors are not caught, so a body
        // that does not fit cls lets its exception reach the caller.
        return content == null || content.isJsonNull() ? null : gson.fromJson(content, cls);
    }

    private WSExtObject getExtObject(Gson gson) {
        return getContent(gson, WSExtObject.class);
    }

    public MsgCard getCard(Gson gson) {
        // Each ext-object getter parses the whole body again, so reading card, track and tips of
        // one message parses it three times.
        WSExtObject extObject = getExtObject(gson);
        return extObject == null ? null : extObject.getCard();
    }

    public WSTrack getTrack(Gson gson) {
        WSExtObject extObject = getExtObject(gson);
        return extObject == null ? null : extObject.getTrack();
    }

    /**
     * Same as the Gson overload but with the shared instance.
     */
    public WSTrack getTrack() {
        return getTrack(GsonUtil.getGsonInstance());
    }

    public WSTips getTips(Gson gson) {
        WSExtObject extObject = getExtObject(gson);
        return extObject == null ? null : extObject.getTips();
    }

    public WSMedia getMedia(Gson gson) {
        // Media and number are parsed straight from the body, not from an ext object.
        return getContent(gson, WSMedia.class);
    }

    public WSNumber getNumber(Gson gson) {
        return getContent(gson, WSNumber.class);
    }

    /**
     * A control set on this chat (a send refused by the server) wins over the body.
     */
    public WSControl getControl(Gson gson) {
        return control != null ? control : getContent(gson, WSControl.class);
    }

    public CouponInfo getCouponInfo() {
        // Getters without a Gson parameter always use the shared GsonUtil instance.
        return getContent(GsonUtil.getGsonInstance(), CouponInfo.class);
    }

    public List<CouponInfo> getCouponInfos() {
        // A List of CouponInfo cannot be named by a Class, so the anonymous TypeToken subclass
        // captures the generic type; the null check is repeated here because getContent only takes
        // a Class.
        return content == null || content.isJsonNull() ? null : GsonUtil.getGsonInstance()
                .fromJson(content, new TypeToken<List<CouponInfo>>() {}.getType());
    }

    public CouponGroup getCouponGroup() {
        return getContent(GsonUtil.getGsonInstance(), CouponGroup.class);
    }

    public ExchangeRequest getExchangeRequest() {
        return getContent(GsonUtil.getGsonInstance(), ExchangeRequest.class);
    }

    public ExchangeResult getExchangeResult() {
        return getContent(GsonUtil.getGsonInstance(), ExchangeResult.class);
    }

    public ChatPrivilege getPrivilege() {
        return getContent(GsonUtil.getGsonInstance(), ChatPrivilege.class);
    }

    public HotelHall getHotelHall() {
        return getContent(GsonUtil.getGsonInstance(), HotelHall.class);
    }

    public HotelMenu getHotelMenu() {
        return getContent(GsonUtil.getGsonInstance(), HotelMenu.class);
    }

    public HotelWork getHotelWork() {
        return getContent(GsonUtil.getGsonInstance(), HotelWork.class);
    }

    public BaseMerchantEventModel getMerchantEvent() {
        return getContent(GsonUtil.getGsonInstance(), BaseMerchantEventModel.class);
    }

    public BaseNote getMerchantNote() {
        return getContent(GsonUtil.getGsonInstance(), BaseNote.class);
    }

    public PresetQA getPresetQA() {
        return getContent(GsonUtil.getGsonInstance(), PresetQA.class);
    }

    public WSDressStyle getDressStyle() {
        return getContent(GsonUtil.getGsonInstance(), WSDressStyle.class);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Returns the raw body as stored, without the null handling the typed getters apply.
     */
    public JsonElement getContent() {
        return content;
    }

    /**
     * Replacing the body changes what every typed getter returns on its next call, since nothing
     * parsed is cached.
     */
    public void setContent(JsonElement content) {
        this.content = content;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public Author getAuthorObj() {
        return authorObj;
    }

    public int getChannelLimitCount() {
        return channelLimitCount;
    }

    public void setChannelLimitCount(int channelLimitCount) {
        this.channelLimitCount = channelLimitCount;
    }

    public boolean isAutoMsg() {
        return autoMsg;
    }

    public void setAutoMsg(boolean autoMsg) {
        this.autoMsg = autoMsg;
    }

    public PresetQADetail getPresetQADetail() {
        return presetQADetail;
    }

    public void setPresetQADetail(PresetQADetail presetQADetail) {
        this.presetQADetail = presetQADetail;
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * Passing null makes getControl read the body again.
     */
    public void setControl(WSControl control) {
        this.control = control;
    }
}
