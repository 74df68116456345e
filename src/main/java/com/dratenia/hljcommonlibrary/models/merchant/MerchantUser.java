/*
 * Extends User with merchant account details read from JSON by Gson. The boolean flags accept
 * three spellings when reading: the is_ key, its camelCase form and the bare field name. Writing
 * always uses the is_ key. isPro is kept as an int level that isUltimate compares with 4, and
 * setPro is the only setter this class declares.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import com.dratenia.hljcommonlibrary.models.User;
import com.google.gson.annotations.SerializedName;

public class MerchantUser extends User {
    @SerializedName(value = "merchant_id", alternate = "merchantId")
    private long merchantId;
    @SerializedName(value = "property_id", alternate = "propertyId")
    private long propertyId;
    /**
     * This is an int level, not a boolean, and getIsPro returns the raw number. For example, a
     * level of 3 reads as 3 here while isUltimate reports false.
     */
    @SerializedName(value = "is_pro", alternate = "isPro")
    private int isPro;
    @SerializedName(value = "is_sale_city", alternate = {"isSaleCity", "saleCity"})
    private boolean saleCity;
    @SerializedName(value = "is_sub_account", alternate = {"isSubAccount", "subAccount"})
    private boolean subAccount;
    @SerializedName(value = "is_four_role_group", alternate = {"isFourRoleGroup", "fourRoleGroup"})
    private boolean fourRoleGroup;
    @SerializedName(value = "is_top_wedding", alternate = {"isTopWedding", "topWedding"})
    private boolean topWedding;
    @SerializedName(value = "is_wedding_hotel", alternate = {"isWeddingHotel", "weddingHotel"})
    private boolean weddingHotel;

    /**
     * Level 4 is the ultimate edition (尊享版).
     */
    public boolean isUltimate() {
        return isPro == 4;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public int getIsPro() {
        return isPro;
    }

    /**
     * Changing the level here also changes isUltimate, which becomes true exactly when 4 is
     * passed.
     */
    public void setPro(int isPro) {
        this.isPro = isPro;
    }

    public boolean isSaleCity() {
        return saleCity;
    }

    public boolean isSubAccount() {
        return subAccount;
    }

    /**
     * The merchant's own account, as against a sub-account.
     */
    public boolean isMainAccount() {
        // A missing is_sub_account key leaves subAccount false, so such a user reads as a main
        // account.
        return !subAccount;
    }

    public boolean isFourRoleGroup() {
        return fourRoleGroup;
    }

    public boolean isTopWedding() {
        return topWedding;
    }

    public boolean isWeddingHotel() {
        return weddingHotel;
    }
}
