/*
 * Describes one service offered with a hotel by a type code and a name, and resolves the icon for
 * that service from the current theme. The type code is matched against the int constants in the
 * nested Type annotation. Resolving the icon needs a Context so the themed attribute can be looked
 * up. The type and name are parcelled in a fixed order.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljmerchanthomelibrary.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OneStopService implements Parcelable {

    int type;
    String name;

    /**
     * Each known type passes its own theme attribute plus a default mipmap to
     * ThemeUtil.getAttrResourceId. For example, type 5 uses hljHotelHallServiceCar with the car
     * icon as the fallback. A type outside 1 to 6 matches no case and returns 0, which is not a
     * valid resource id.
     */
    public int getResourceId(Context context) {
        int drawableId = 0;
        switch (type) {
            case Type.HALL:
                drawableId = ThemeUtil.getAttrResourceId(
                        context,
                        R.attr.hljHotelHallServiceHall,
                        R.mipmap.icon_one_step_hall_default___mh);
                break;
            case Type.PLAN:
                drawableId = ThemeUtil.getAttrResourceId(
                        context,
                        R.attr.hljHotelHallServicePlan,
                        R.mipmap.icon_one_step_plan_default___mh);
                break;
            case Type.HOTEL:
                drawableId = ThemeUtil.getAttrResourceId(
                        context,
                        R.attr.hljHotelHallServiceHotel,
                        R.mipmap.icon_one_step_hotel_default___mh);
                break;
            case Type.FOUR_KING:
                drawableId = ThemeUtil.getAttrResourceId(
                        context,
                        R.attr.hljHotelHallServiceFourKing,
                        R.mipmap.icon_one_step_four_king_default___mh);
                break;
            case Type.CAR:
                drawableId = ThemeUtil.getAttrResourceId(
                        context,
                        R.attr.hljHotelHallServiceCar,
                        R.mipmap.icon_one_step_car_default___mh);
                break;
            case Type.WEDDING_DRESS:
                drawableId = ThemeUtil.getAttrResourceId(
                        context,
                        R.attr.hljHotelHallServiceWeddingDress,
                        R.mipmap.icon_one_step_wedding_dress_default___mh);
                break;
        }
        return drawableId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written before the name, and the constructor reads them in this same order.
        dest.writeInt(this.type);
        dest.writeString(this.name);
    }

    public OneStopService() {
    }

    protected OneStopService(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<OneStopService> CREATOR = new Creator<OneStopService>() {
        @Override
        public OneStopService createFromParcel(Parcel source) {
            return new OneStopService(source);
        }

        @Override
        public OneStopService[] newArray(int size) {
            return new OneStopService[size];
        }
    };

    /**
     * Has source retention, so the annotation is discarded after compilation; only its int
     * constants remain in use. A new service type needs a constant here and a matching case in
     * getResourceId.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int HALL = 1;
        int PLAN = 2;
        int HOTEL = 3;
        int FOUR_KING = 4;
        int CAR = 5;
        int WEDDING_DRESS = 6;
    }
}
