/*
 * Category group mark that Gson fills from JSON and that can be passed between Android components
 * as a Parcelable. It adds a required flag, an is_lv_pai flag, a quantity range and a local
 * checked state. The parcel constructor and writeToParcel must keep the same order: superclass
 * data first, then required, then isLvPai, then the range list. getRangeMin and getRangeMax read
 * the range's first two entries and fall back to 0 and Integer.MAX_VALUE.
 */
package com.dratenia.hljcommonlibrary.models.work;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseCategoryGroupMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkGroupMark extends BaseCategoryGroupMark {

    /**
     * Read as [min, max]. A single-entry list gives a minimum with no upper bound.
     */
    @SerializedName("quantity_range")
    private List<Integer> quantityRange;
    @SerializedName("is_lv_pai")
    private boolean isLvPai;
    /**
     * It has no serialized name, so Gson maps it by the field name.
     */
    private boolean required;

    protected WorkGroupMark(Parcel in) {
        super(in);
        required = in.readByte() != 0;
        isLvPai = in.readByte() != 0;
        // After unparceling this is a new ArrayList, not the list instance that was written.
        quantityRange = new ArrayList<>();
        in.readList(quantityRange, Integer.class.getClassLoader());

    }

    public static final Parcelable.Creator<WorkGroupMark> CREATOR = new Parcelable.Creator<WorkGroupMark>() {
        @Override
        public WorkGroupMark createFromParcel(Parcel in) {
            return new WorkGroupMark(in);
        }

        @Override
        public WorkGroupMark[] newArray(int size) {
            return new WorkGroupMark[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {
        super.writeToParcel(dest, i);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeByte((byte) (isLvPai ? 1 : 0));
        dest.writeList(quantityRange);
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isLvPai() {
        return isLvPai;
    }

    public List<Integer> getQuantityRange() {
        return quantityRange;
    }

    public int getRangeMin() {
        // For example, [2, 5] gives 2, while a null or empty list gives 0.
        return CommonUtil.getCollectionSize(quantityRange) > 0 ? quantityRange.get(0) : 0;
    }

    /**
     * For example, [2, 5] gives 5, while [2] or an empty list gives Integer.MAX_VALUE, meaning no
     * cap.
     */
    public int getRangeMax() {
        return CommonUtil.getCollectionSize(quantityRange) > 1 ? quantityRange.get(1) : Integer
                .MAX_VALUE;
    }

    /**
     * Because it is transient, Gson skips it, and writeToParcel does not write it, so it starts as
     * false after parsing or unparceling.
     */
    private transient boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
