/*
 * Holds one menu record that Gson fills from JSON and that travels between Android components as a
 * Parcelable. Gson sets the private fields directly from each snake_case key, and also accepts the
 * camelCase alternate when reading. The class declares only getters, so a menu keeps its parsed
 * values. writeToParcel and the Parcel constructor form a pair: a Parcel carries no field names,
 * so both must list the same fields in the same order with matching types.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelMenu implements Parcelable {
    private long id;
    /**
     * Gson writes merchant_id and reads either merchant_id or merchantId; every annotated field
     * below follows the same two-name pattern.
     */
    @SerializedName(value = "merchant_id", alternate = "merchantId")
    private long merchantId;
    private String name;
    private double price;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    @SerializedName(value = "menu_count", alternate = "menuCount")
    private int menuCount;
    @SerializedName(value = "menu_interval", alternate = "menuInterval")
    private List<String> menuInterval;
    @SerializedName(value = "menu_sets", alternate = "menuSets")
    private List<HotelMenuSet> menuSets;
    private String addition;
    private String reason;
    @SerializedName(value = "service_fee", alternate = "serviceFee")
    private HotelMenuServiceFee serviceFee;
    @SerializedName(value = "service_fee_str", alternate = "serviceFeeStr")
    private String serviceFeeStr;
    @SerializedName(value = "template_id", alternate = "templateId")
    private long templateId;
    @SerializedName(value = "template_url", alternate = "templateUrl")
    private String templateUrl;

    public long getId() {
        return id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public List<String> getMenuInterval() {
        return menuInterval;
    }

    public List<HotelMenuSet> getMenuSets() {
        return menuSets;
    }

    public String getAddition() {
        return addition;
    }

    public String getReason() {
        return reason;
    }

    public HotelMenuServiceFee getServiceFee() {
        return serviceFee;
    }

    public String getServiceFeeStr() {
        return serviceFeeStr;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    /**
     * Gson uses this no-argument constructor before it sets the fields reflectively.
     */
    public HotelMenu() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout. The constructor reads id, merchantId, name and
        // the rest in exactly this sequence, so a new field must go at the same position in both
        // methods, or every later read shifts.
        dest.writeLong(this.id);
        dest.writeLong(this.merchantId);
        dest.writeString(this.name);
        dest.writeDouble(this.price);
        dest.writeString(this.coverPath);
        dest.writeInt(this.menuCount);
        dest.writeStringList(this.menuInterval);
        dest.writeTypedList(this.menuSets);
        dest.writeString(this.addition);
        dest.writeString(this.reason);
        // writeParcelable stores the class name ahead of the data, so the reader passes a class
        // loader that can find HotelMenuServiceFee; a null fee reads back as null.
        dest.writeParcelable(this.serviceFee, flags);
        dest.writeString(this.serviceFeeStr);
        dest.writeLong(this.templateId);
        dest.writeString(this.templateUrl);
    }

    protected HotelMenu(Parcel in) {
        this.id = in.readLong();
        this.merchantId = in.readLong();
        this.name = in.readString();
        this.price = in.readDouble();
        this.coverPath = in.readString();
        this.menuCount = in.readInt();
        this.menuInterval = in.createStringArrayList();
        this.menuSets = in.createTypedArrayList(HotelMenuSet.CREATOR);
        this.addition = in.readString();
        this.reason = in.readString();
        this.serviceFee = in.readParcelable(HotelMenuServiceFee.class.getClassLoader());
        this.serviceFeeStr = in.readString();
        this.templateId = in.readLong();
        this.templateUrl = in.readString();
    }

    /**
     * Parcel looks up this static CREATOR to rebuild single menus, and also menus nested in
     * another object's typed list.
     */
    public static final Creator<HotelMenu> CREATOR = new Creator<HotelMenu>() {
        @Override
        public HotelMenu createFromParcel(Parcel source) {
            return new HotelMenu(source);
        }

        @Override
        public HotelMenu[] newArray(int size) {
            return new HotelMenu[size];
        }
    };
}
