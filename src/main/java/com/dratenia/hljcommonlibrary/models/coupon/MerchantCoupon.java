/*
 * Models a merchant coupon read from JSON, where most fields accept both snake_case and camelCase
 * keys, and turns its scope data into display text. The isX helpers compare the scope, type,
 * coupon type and get-condition ints with the nested constant interfaces. Scope text comes from
 * either the set-meal list or the property-name list. A SET_MEAL scope always takes the fixed
 * set-meal label; otherwise property names are joined with the 、 separator. The object also
 * travels as a Parcelable carrying every serialized field but not the transient showMostSill.
 */
package com.dratenia.hljcommonlibrary.models.coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchantWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class MerchantCoupon implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("value")
    private double value;
    @SerializedName("scope")
    private int scope;
    /**
     * Each item is a BaseMerchantWork whose title, id and show price feed the set-meal helpers
     * below.
     */
    @SerializedName(value = "scope_set_meals", alternate = {"scopeSetMeals"})
    private List<BaseMerchantWork> scopeSetMeals;
    @SerializedName(value = "type")
    private int type;
    @SerializedName(value = "coupon_type", alternate = {"couponType"})
    private int couponType;
    @SerializedName(value = "money_sill", alternate = {"moneySill"})
    private double moneySill;
    @SerializedName(value = "property_name", alternate = {"propertyName"})
    private List<String> propertyNames;
    @SerializedName(value = "property_id", alternate = {"propertyIds"})
    private List<String> propertyIds;
    @SerializedName(value = "condition_of_get", alternate = {"conditionOfGet"})
    private int conditionOfGet;
    /**
     * Gson fills this from either the used or the isHas key, so both reply shapes land in one
     * flag.
     */
    @SerializedName(alternate = {"isHas"}, value = "used")
    private boolean used;//混合返回 isHas, used

    /**
     * Transient and left out of writeToParcel, so it is neither read from JSON nor kept across a
     * parcel round trip, where it comes back false.
     */
    private transient boolean showMostSill;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    /**
     * Every scope label method checks this first, so a SET_MEAL coupon gets the set-meal wording
     * even when property names are present.
     */
    public boolean isScopeSetMeal() {
        return scope == Scope.SET_MEAL;
    }

    /**
     * Falls back to the 全场可用 label when there are no property names, so unlike
     * getReceiveCouponScopeToast it never returns null.
     */
    public String getScopeStr() {
        if (isScopeSetMeal()) {
            return "指定套餐可用";
        }
        String propertyNames = getPropertyNamesStr();
        return TextUtils.isEmpty(propertyNames) ? "全场可用" : propertyNames;
    }
    /**
     * Same rule as getScopeStr, using the getPropertyNamesStr2 wording.
     */
    public String getScopeStr2() {
        if (isScopeSetMeal()) {
            return "指定套餐可用";
        }
        String propertyNames = getPropertyNamesStr2();
        return TextUtils.isEmpty(propertyNames) ? "全场可用" : propertyNames;
    }
    /**
     * Same rule again with getPropertyNamesStr3, which lists every name without a template.
     */
    public String getScopeStr3() {
        if (isScopeSetMeal()) {
            return "指定套餐可用";
        }
        String propertyNames = getPropertyNamesStr3();
        return TextUtils.isEmpty(propertyNames) ? "全场可用" : propertyNames;
    }

    /**
     * Returns null for a coupon that is not SET_MEAL and has no property names, since there is no
     * fallback label here.
     */
    public String getReceiveCouponScopeToast() {
        if (isScopeSetMeal()) {
            return "*指定套餐可用";
        } else {
            return getPropertyNamesStr();
        }
    }

    public List<BaseMerchantWork> getScopeSetMeals() {
        return scopeSetMeals;
    }

    public void setScopeSetMeals(List<BaseMerchantWork> scopeSetMeals) {
        this.scopeSetMeals = scopeSetMeals;
    }

    /**
     * Returns null rather than an empty list when there are no set meals; names keep the list
     * order.
     */
    public List<String> getScopeSetMealNames() {
        if (CommonUtil.isCollectionEmpty(scopeSetMeals)) {
            return null;
        }

        List<String> scopeSetMealNames = new ArrayList<>();
        for (BaseMerchantWork baseMerchantWork : scopeSetMeals) {
            scopeSetMealNames.add(baseMerchantWork.getTitle());
        }
        return scopeSetMealNames;
    }

    /**
     * Returns null rather than an empty string when there are no set meals; otherwise titles are
     * joined with 、.
     */
    public String getScopeSetMealNamesStr() {
        List<String> scopeSetMealNames = getScopeSetMealNames();
        if (CommonUtil.isCollectionEmpty(scopeSetMealNames)) {
            return null;
        }
        return TextUtils.join("、", scopeSetMealNames);
    }

    public List<String> getScopeSetMealIds() {
        if (CommonUtil.isCollectionEmpty(scopeSetMeals)) {
            return null;
        }

        List<String> scopeSetMealIds = new ArrayList<>();
        for (BaseMerchantWork baseMerchantWork : scopeSetMeals) {
            scopeSetMealIds.add(String.valueOf(baseMerchantWork.getId()));
        }
        return scopeSetMealIds;
    }

    /**
     * getScopeSetMealIds turns ids into strings and this method parses them back; only the first
     * set meal counts, and 0 means there is none.
     */
    public long getScopeSetMealId() {
        List<String> ids = getScopeSetMealIds();
        return !CommonUtil.isCollectionEmpty(ids) ? Long.parseLong(ids.get(0)) : 0;
    }

    /**
     * Price of the first set meal only, or 0 when the list is null or empty.
     */
    public double getScopeSetMealPrice() {
        return CommonUtil.isCollectionEmpty(scopeSetMeals) ? 0 : scopeSetMeals.get(0)
                .getShowPrice();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isMoneySill() {
        return type == Type.MONEY_SILL;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public boolean isSpecial() {
        return couponType == CouponType.SPECIAL;
    }

    public double getMoneySill() {
        return moneySill;
    }

    public void setMoneySill(double moneySill) {
        this.moneySill = moneySill;
    }

    @Nullable
    public List<String> getPropertyNames() {
        return propertyNames;
    }

    public void setPropertyNames(List<String> propertyNames) {
        this.propertyNames = propertyNames;
    }

    /**
     * One or two names are all shown; with more, only the first two are joined and the 等 template
     * stands for the rest, so [A, B, C] gives *A、B等部分类目可用 and [A] gives *A套餐可用. A null or empty
     * list gives null.
     */
    public String getPropertyNamesStr() {
        if (CommonUtil.isCollectionEmpty(propertyNames)) {
            return null;
        } else if (propertyNames.size() <= 2) {
            return String.format("*%s套餐可用", TextUtils.join("、", propertyNames));
        } else {
            return String.format(
                    "*%s等部分类目可用",
                    TextUtils.join("、", new ArrayList<>(propertyNames.subList(0, 2)))
            );
        }
    }
    /**
     * Same two-name cut-off as getPropertyNamesStr with other templates; [A, B, C] gives
     * 适用于店内A、B等多品类套餐.
     */
    public String getPropertyNamesStr2() {
        if (CommonUtil.isCollectionEmpty(propertyNames)) {
            return null;
        } else if (propertyNames.size() <= 2) {
            return String.format("适用于店内%s套餐", TextUtils.join("、", propertyNames));
        } else {
            return String.format(
                    "适用于店内%s等多品类套餐",
                    TextUtils.join("、", new ArrayList<>(propertyNames.subList(0, 2)))
            );
        }
    }
    public String getPropertyNamesStr3() {
        if (CommonUtil.isCollectionEmpty(propertyNames)) {
            return null;
        } else {
            return  TextUtils.join("、", propertyNames);
        }
    }

    public List<String> getPropertyIds() {
        return propertyIds;
    }

    public void setPropertyIds(List<String> propertyIds) {
        this.propertyIds = propertyIds;
    }

    public int getConditionOfGet() {
        return conditionOfGet;
    }

    public void setConditionOfGet(int conditionOfGet) {
        this.conditionOfGet = conditionOfGet;
    }

    public boolean isMember() {
        return conditionOfGet == ConditionOfGet.MEMBER;
    }

    public boolean isConditionOfGetNone() {
        return conditionOfGet == ConditionOfGet.NONE;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isShowMostSill() {
        return showMostSill;
    }

    public void setShowMostSill(boolean showMostSill) {
        this.showMostSill = showMostSill;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field; on the read side
     * scopeSetMeals is rebuilt through BaseMerchantWork's CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeDouble(this.value);
        dest.writeInt(this.scope);
        dest.writeTypedList(this.scopeSetMeals);
        dest.writeInt(this.type);
        dest.writeInt(this.couponType);
        dest.writeDouble(this.moneySill);
        dest.writeStringList(this.propertyNames);
        dest.writeStringList(this.propertyIds);
        dest.writeInt(this.conditionOfGet);
        dest.writeByte(this.used ? (byte) 1 : (byte) 0);
    }

    public MerchantCoupon() {
    }

    protected MerchantCoupon(Parcel in) {
        this.id = in.readLong();
        this.value = in.readDouble();
        this.scope = in.readInt();
        this.scopeSetMeals = in.createTypedArrayList(BaseMerchantWork.CREATOR);
        this.type = in.readInt();
        this.couponType = in.readInt();
        this.moneySill = in.readDouble();
        this.propertyNames = in.createStringArrayList();
        this.propertyIds = in.createStringArrayList();
        this.conditionOfGet = in.readInt();
        this.used = in.readByte() != 0;
    }

    public static final Creator<MerchantCoupon> CREATOR = new Creator<MerchantCoupon>() {
        @Override
        public MerchantCoupon createFromParcel(Parcel source) {
            return new MerchantCoupon(source);
        }

        @Override
        public MerchantCoupon[] newArray(int size) {
            return new MerchantCoupon[size];
        }
    };

    /**
     * Values for scope; this class tests only SET_MEAL.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scope {
        int NONE = 0;
        int ALL_AVAILABLE = 1;
        int SET_MEAL = 2;
    }

    /**
     * Values for type; only MONEY_SILL is tested here, by isMoneySill.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int MONEY_SILL = 1;
        int CASH = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CouponType {
        int COMMON = 1;//普通券
        int SPECIAL = 2;//专用券
    }

    /**
     * Values for conditionOfGet; isMember tests MEMBER and isConditionOfGetNone tests NONE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConditionOfGet {
        int NONE = 0;
        int PK = 1;
        int MEMBER = 2;
    }
}
