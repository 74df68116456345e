/*
 * Holds the detail data for one work, filled from JSON by Gson through the SerializedName keys
 * (several accept an alternate key) and passed between Android components as a Parcelable. Many
 * getters add defaults or derive values instead of returning the raw field. Several nested objects
 * and lists are created empty on first read, the kind and property id fall back through other
 * objects, gift strings of "0" become null, and earnest and deduction amounts depend on
 * intentPrice. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, with the superclass part first.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.models.SecondCategory;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.WorkParameter;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.models.product.TryDress;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.models.trendy.TrendyPropertyActivity;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljhttplibrary.utils.AuditSwitch;
import com.dratenia.hljpaymentlibrary.models.ant_installment.AntInstallmentDetail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * The type argument makes the inherited merchant field a DetailWorkMerchant. merchant, title,
 * coverPath and commodityType are used here but not declared here, so they are inherited.
 */
public class DetailWork extends BaseWork<DetailWorkMerchant> implements Parcelable {


    /**
     * Values for saleMethod: 0 means lease and 1 means sale. Because retention is SOURCE, nothing
     * of the annotation is kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SaleMethod {
        int LEASE = 0;// 租赁
        int SELL = 1;// 出售
    }

    /**
     * Raw kind from "kind" or "property_name"; getKind returns it only after the second-category
     * title and the property name give nothing.
     */
    @SerializedName(value = "kind", alternate = "property_name")
    private String      kind;
    /**
     * A stored "0" is read back as null by getOrderGift, and the same holds for payAllGift through
     * getPayAllGift.
     */
    @SerializedName("order_gift")
    private String      orderGift;
    @SerializedName("pay_all_gift")
    private String      payAllGift;
    @SerializedName("sale_price")
    private double      salePrice;
    @SerializedName("actual_price")
    private double      actualPrice;
    /**
     * When positive, isIntentPayNow is true and getSaleEarnestMoney reports 0 whatever
     * saleEarnestMoney holds.
     */
    @SerializedName("intent_price")
    private double      intentPrice;
    @SerializedName("pay_all_percent")
    private double payAllPercent;
    @SerializedName("sale_pay_all_percent")
    private double      salePayAllPercent;
    @SerializedName("sale_earnest_money")
    private double      saleEarnestMoney;
    /**
     * isAllowEarnest is derived from this amount being positive.
     */
    @SerializedName("earnest_money")
    private double      earnestMoney;
    @SerializedName("limit_num")
    private int         limitNum;
    @SerializedName("limit_sold_out")
    private int         limitSoldOut;
    @SerializedName("hot_tag")
    private int         hotTag;
    @SerializedName("qa_question_count")
    private int         questionCount;
    @SerializedName("sale_method")
    private int         saleMethod;
    @SerializedName("is_sold_out")
    private boolean     isSoldOut;
    @SerializedName("allow_earnest")
    private boolean     allowEarnest;
    @SerializedName("free_trial_yarn")
    private boolean     isFreeTrialYarn;
    @SerializedName("property")
    private BaseProperty property;
    @SerializedName("share")
    private ShareInfo    shareInfo;
    @SerializedName("second_category")
    private SecondCategory secondCategory;
    @SerializedName("promise")
    private ServicePromise promise;
    @SerializedName("order_comment")
    private DetailWorkOrderComment orderComment;
    @SerializedName("qa_question")
    private List<Question>           question;
    @SerializedName("mealInfoValueItems")
    private List<WorkParameterItem>  parameterItems;
    @SerializedName("mealInfoValue")
    private List<WorkParameter>      parameters;
    @SerializedName("media_items")
    private List<BaseMedia>          medias;
    @SerializedName("installment_info")
    private List<AntInstallmentDetail> installmentInfo;
    @SerializedName("try_dress")
    private TryDress                 tryDress;
    @SerializedName("shop_recommends")
    private List<MerchantWork> shopRecommends;
    /**
     * Starts at -1, and that value stays when the JSON has neither key, because Gson builds the
     * object through the public no-arg constructor. A sent 0 can therefore be told apart from a
     * missing value.
     */
    @SerializedName(value = "is_subsidy_set_meal", alternate = "isSubsidySetMeal")
    private int isSubsidySetMeal = -1;
    /**
     * Has no SerializedName, so under Gson's default naming the JSON key is the field name itself;
     * the same applies to live.
     */
    private MerchantHonor honor;
    @SerializedName(value = "is_trendy", alternate = "isTrendy")
    private boolean isTrendy;// 时尚作品
    @SerializedName("not_show_buy_btn")
    private boolean notShowBuyBtn;
    @SerializedName(value = "intent_expand_money", alternate = "intentExpandMoney")
    private double intentExpandMoney;
    @SerializedName(value = "property_activity_money", alternate = "propertyActivityMoney")
    private double propertyActivityMoney;
    @SerializedName(value = "property_activity_money_txt", alternate = "propertyActivityMoneyTxt")
    private String propertyActivityMoneyTxt;
    @SerializedName(value = "property_activity", alternate = "propertyActivity")
    private TrendyPropertyActivity propertyActivity;
    @SerializedName(value = "trend_day_pre_end_time", alternate = "trendDayPreEndTime")
    private DateTime               trendDayPreEndTime;
    @SerializedName(value = "trend_day_end_time", alternate = "trendDayEndTime")
    private DateTime               trendDayEndTime;
    @SerializedName("consumer_protection")
    private MerchantConsumerProtection consumerProtection;
    @SerializedName(value = "intent_price_promise", alternate = "intentPricePromise")
    private String intentPricePromise;
    /**
     * Transient, so Gson skips it by default; writeToParcel also leaves it out. It is false after
     * parsing or unparcelling until setSnapshot is called.
     */
    private transient boolean   isSnapshot;
    private           LiveChannel live;

    public DetailWork() {
    }

    public LiveChannel getLive() {
        return live;
    }

    public MerchantHonor getHonor() {
        return honor;
    }

    public TryDress getTryDress() {
        return tryDress;
    }

    @Override
    public DetailWorkMerchant getMerchant() {
        // Never returns null. The empty merchant is stored in the inherited field, so later direct
        // reads of merchant see it as well.
        if (merchant == null) {
            merchant = new DetailWorkMerchant();
        }
        return merchant;
    }

    /**
     * Tries sources in a fixed order: the second-category title, then the property name, then the
     * merchant's property name (only while kind is empty), and finally kind. For example, with no
     * second category, a property named "A" and kind "B", the result is "A". It reads the fields
     * directly, so unlike the getters below it creates no empty defaults.
     */
    public String getKind() {
        if (secondCategory != null && !CommonUtil.isEmpty(secondCategory.getTitle())) {
            return secondCategory.getTitle();
        }
        if (property != null && !CommonUtil.isEmpty(property.getName())) {
            return property.getName();
        }
        if (CommonUtil.isEmpty(kind) && merchant != null && merchant.getProperty() != null) {
            return merchant.getProperty()
                    .getName();
        }
        return kind;
    }

    public String getOrderGift() {
        // Only the exact string "0" is mapped to null; null and any other value, including an
        // empty string, pass through unchanged.
        return "0".equals(orderGift) ? null : orderGift;
    }

    public String getPayAllGift() {
        return "0".equals(payAllGift) ? null : payAllGift;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public double getIntentPrice() {
        return intentPrice;
    }

    public boolean isIntentPayNow(){
        return intentPrice > 0;
    }

    public double getPayAllPercent() {
        return payAllPercent;
    }

    public double getSalePayAllPercent() {
        return salePayAllPercent;
    }

    /**
     * Example: intentPrice 99 and saleEarnestMoney 500 give 0; intentPrice 0 gives 500.
     */
    public double getSaleEarnestMoney() {
        return intentPrice > 0 ? 0 : saleEarnestMoney;
    }

    public double getEarnestMoney() {
        return earnestMoney;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getLimitSoldOut() {
        return limitSoldOut;
    }

    public int getHotTag() {
        return hotTag;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getSaleMethod() {
        return saleMethod;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    /**
     * Example: earnestMoney 200 gives true; 0 or a negative amount gives false.
     */
    public boolean isAllowEarnest() {
        return earnestMoney > 0;
    }

    public boolean isFreeTrialYarn() {
        return isFreeTrialYarn;
    }

    /**
     * Stores the empty BaseProperty it creates. After this call getKind and getPropertyId see a
     * non-null property, but they still test its name and id before using it.
     */
    public BaseProperty getProperty() {
        if (property == null) {
            property = new BaseProperty();
        }
        return property;
    }

    /**
     * Falls back in order: the inherited id if positive, then this property's id if positive, then
     * the merchant's id, otherwise 0. Example: an inherited 0 and a property id of 12 give 12. It
     * reads merchant directly, so no empty merchant is created here.
     */
    @Override
    public long getPropertyId() {
        if (super.getPropertyId() > 0) {
            return super.getPropertyId();
        }
        if (property != null && property.getId() > 0) {
            return property.getId();
        }
        if (merchant != null) {
            return merchant.getPropertyId();
        }
        return 0;
    }

    /**
     * Builds share text once and caches it in shareInfo. Later changes to title or the merchant
     * name are therefore not reflected. The merchant branch reads the merchant through
     * getMerchant(), so a missing merchant is replaced by an empty one.
     */
    public ShareInfo getShareInfo() {
        // A share object received from the server under "share", or restored from a Parcel, is
        // returned as it is without being rebuilt.
        if (shareInfo != null) {
            return shareInfo;
        }
        // commodityType 0 picks the template that uses only the title. Any other value picks the
        // template that also names the merchant. In both, the same formatted text is passed as
        // both the second and third arguments.
        if (commodityType == 0) {
            shareInfo = new ShareInfo("【省钱新娘的婚礼梦】",
                    String.format("%s，买得起的壕婚礼", title),
                    String.format("%s，买得起的壕婚礼", title),
                    coverPath,
                    null);
        } else {
            shareInfo = new ShareInfo("【和美好婚礼不期而遇】",
                    String.format("来自%1$s的%2$s，和你分享甜蜜时分", getMerchant().getName(), title),
                    String.format("来自%1$s的%2$s，和你分享甜蜜时分", getMerchant().getName(), title),
                    coverPath,
                    null);
        }
        return shareInfo;
    }

    public SecondCategory getSecondCategory() {
        if (secondCategory == null) {
            secondCategory = new SecondCategory();
        }
        return secondCategory;
    }

    public ServicePromise getPromise() {
        if (promise == null) {
            promise = new ServicePromise();
        }
        return promise;
    }

    public DetailWorkOrderComment getOrderComment() {
        if (orderComment == null) {
            orderComment = new DetailWorkOrderComment();
        }
        return orderComment;
    }

    /**
     * Unlike the list getters below, this one and getShopRecommends can return null, since no
     * default list is created.
     */
    public List<Question> getQuestion() {
        return question;
    }

    /**
     * Returns the stored list itself, so changes callers make to it stay in this object and are
     * written out by writeToParcel. The same holds for the other lazily created lists.
     */
    public List<WorkParameterItem> getParameterItems() {
        if (parameterItems == null) {
            parameterItems = new ArrayList<>();
        }
        return parameterItems;
    }

    public List<WorkParameter> getParameters() {
        if (parameters == null) {
            parameters = new ArrayList<>();
        }
        return parameters;
    }

    public List<BaseMedia> getMedias() {
        if (medias == null) {
            medias = new ArrayList<>();
        }
        return medias;
    }

    public List<AntInstallmentDetail> getInstallmentInfo() {
        if (installmentInfo == null) {
            installmentInfo = new ArrayList<>();
        }
        return installmentInfo;
    }

    public boolean isSnapshot() {
        return isSnapshot;
    }

    public void setSnapshot(boolean isSnapshot) {
        this.isSnapshot = isSnapshot;
    }

    public List<MerchantWork> getShopRecommends() {
        return shopRecommends;
    }

    /**
     * True only when the installment list has entries and the work is not a snapshot. It reads the
     * field directly, so no empty list is created here.
     */
    public boolean showInstallment(){
        return !CommonUtil.isCollectionEmpty(installmentInfo) && !isSnapshot;
    }

    /**
     * Ignores this work's fields entirely. It looks up the config service by its router path and
     * returns true only when that service exists, reports the financial switch as open, and the
     * audit switch for "financial" is not closed.
     */
    public boolean showLoan(Context context) {
        ApolloConfigService apolloConfigService = (ApolloConfigService) ARouter.getInstance()
                .build("/app_service/" +
                        "apollo_config")
                .navigation(context);
        boolean isFinancialOpen = apolloConfigService != null && apolloConfigService
                .isFinancialOpen(context);
        return !AuditSwitch.INSTANCE.isClosed(context, "financial") &&
                isFinancialOpen;
    }

    public boolean isTrendy() {
        return isTrendy;
    }

    public MerchantConsumerProtection getConsumerProtection() {
        return consumerProtection;
    }

    public boolean isNotShowBuyBtn() {
        return notShowBuyBtn;
    }

    public double getIntentExpandMoney() {
        return intentExpandMoney;
    }

    /**
     * Adds the intent price and its expansion amount. For example, 100 plus 50 gives 150.
     */
    public double getIntentDeductionMoney() {
        return intentPrice + intentExpandMoney;
    }

    public double getPropertyActivityMoney() {
        return propertyActivityMoney;
    }

    public String getPropertyActivityMoneyTxt() {
        return propertyActivityMoneyTxt;
    }

    @Nullable
    public TrendyPropertyActivity getPropertyActivity() {
        return propertyActivity;
    }

    public DateTime getTrendDayPreEndTime() {
        return trendDayPreEndTime;
    }

    /**
     * A missing time counts as already passed. Otherwise the result is true once the time is
     * earlier than the current system clock, for example one set an hour ago.
     */
    public boolean isTrendDayPreEnd(){
        return trendDayPreEndTime == null || trendDayPreEndTime.isBeforeNow();
    }

    public DateTime getTrendDayEndTime() {
        return trendDayEndTime;
    }

    /**
     * Uses the same rule as isTrendDayPreEnd: null or a time in the past gives true.
     */
    public boolean isTrendDayEnd(){
        return trendDayEndTime == null || trendDayEndTime.isBeforeNow();
    }

    /**
     * -1 means the value was not received; see the field.
     */
    public int getIsSubsidySetMeal() {
        return isSubsidySetMeal;
    }

    public String getIntentPricePromise() {
        return intentPricePromise;
    }

    /**
     * The write order here is the read order of the Parcel constructor. Adding, removing or
     * reordering a field on one side without the other shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.kind);
        dest.writeString(this.orderGift);
        dest.writeString(this.payAllGift);
        dest.writeDouble(this.salePrice);
        dest.writeDouble(this.actualPrice);
        dest.writeDouble(this.intentPrice);
        dest.writeDouble(this.payAllPercent);
        dest.writeDouble(this.salePayAllPercent);
        dest.writeDouble(this.saleEarnestMoney);
        dest.writeDouble(this.earnestMoney);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.limitSoldOut);
        dest.writeInt(this.hotTag);
        dest.writeInt(this.questionCount);
        dest.writeInt(this.saleMethod);
        // Booleans are written as one byte each, 1 or 0, and read back as "not 0".
        dest.writeByte(this.isSoldOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowEarnest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFreeTrialYarn ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.property, flags);
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeParcelable(this.secondCategory, flags);
        dest.writeParcelable(this.promise, flags);
        dest.writeParcelable(this.orderComment, flags);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null lists stay null and empty lists stay empty across a Parcel.
        dest.writeTypedList(this.question);
        dest.writeTypedList(this.parameterItems);
        dest.writeTypedList(this.parameters);
        dest.writeTypedList(this.medias);
        dest.writeTypedList(this.installmentInfo);
        dest.writeParcelable(this.tryDress, flags);
        dest.writeTypedList(this.shopRecommends);
        dest.writeParcelable(this.honor, flags);
        dest.writeByte(this.isTrendy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notShowBuyBtn ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.intentExpandMoney);
        dest.writeDouble(this.propertyActivityMoney);
        dest.writeString(this.propertyActivityMoneyTxt);
        dest.writeParcelable(this.propertyActivity, flags);
        // DateTime has no Parcel support of its own, so these helpers write it here and
        // HljTimeUtils.readDateTimeToParcel reads it back in the same position.
        HljTimeUtils.writeDateTimeToParcel(dest, this.trendDayPreEndTime);
        HljTimeUtils.writeDateTimeToParcel(dest, this.trendDayEndTime);
        dest.writeInt(this.isSubsidySetMeal);
        dest.writeString(this.intentPricePromise);
        // live is written last; a new field has to be appended at the matching position in both
        // methods.
        dest.writeParcelable(this.live, flags);
    }

    /**
     * Used by CREATOR and by subclasses. Each read matches a write in writeToParcel, after the
     * superclass has consumed its own part.
     */
    protected DetailWork(Parcel in) {
        super(in);
        this.kind = in.readString();
        this.orderGift = in.readString();
        this.payAllGift = in.readString();
        this.salePrice = in.readDouble();
        this.actualPrice = in.readDouble();
        this.intentPrice = in.readDouble();
        this.payAllPercent = in.readDouble();
        this.salePayAllPercent = in.readDouble();
        this.saleEarnestMoney = in.readDouble();
        this.earnestMoney = in.readDouble();
        this.limitNum = in.readInt();
        this.limitSoldOut = in.readInt();
        this.hotTag = in.readInt();
        this.questionCount = in.readInt();
        this.saleMethod = in.readInt();
        this.isSoldOut = in.readByte() != 0;
        this.allowEarnest = in.readByte() != 0;
        this.isFreeTrialYarn = in.readByte() != 0;
        this.property = in.readParcelable(BaseProperty.class.getClassLoader());
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.secondCategory = in.readParcelable(SecondCategory.class.getClassLoader());
        this.promise = in.readParcelable(ServicePromise.class.getClassLoader());
        this.orderComment = in.readParcelable(DetailWorkOrderComment.class.getClassLoader());
        // Uses each element type's CREATOR, which must match the element type written by
        // writeTypedList.
        this.question = in.createTypedArrayList(Question.CREATOR);
        this.parameterItems = in.createTypedArrayList(WorkParameterItem.CREATOR);
        this.parameters = in.createTypedArrayList(WorkParameter.CREATOR);
        this.medias = in.createTypedArrayList(BaseMedia.CREATOR);
        this.installmentInfo  = in.createTypedArrayList(AntInstallmentDetail.CREATOR);
        this.tryDress = in.readParcelable(TryDress.class.getClassLoader());
        this.shopRecommends = in.createTypedArrayList(MerchantWork.CREATOR);
        this.honor = in.readParcelable(MerchantHonor.class.getClassLoader());
        this.isTrendy = in.readByte() != 0;
        this.notShowBuyBtn = in.readByte() != 0;
        this.intentExpandMoney = in.readDouble();
        this.propertyActivityMoney = in.readDouble();
        this.propertyActivityMoneyTxt = in.readString();
        this.propertyActivity = in.readParcelable(TrendyPropertyActivity.class.getClassLoader());
        this.trendDayPreEndTime = HljTimeUtils.readDateTimeToParcel(in);
        this.trendDayEndTime = HljTimeUtils.readDateTimeToParcel(in);
        this.isSubsidySetMeal = in.readInt();
        this.intentPricePromise = in.readString();
        this.live = in.readParcelable(LiveChannel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable to rebuild DetailWork instances and arrays from a Parcel.
     */
    public static final Creator<DetailWork> CREATOR = new Creator<DetailWork>() {
        @Override
        public DetailWork createFromParcel(Parcel source) {
            return new DetailWork(source);
        }

        @Override
        public DetailWork[] newArray(int size) {
            return new DetailWork[size];
        }
    };
}
