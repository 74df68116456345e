/*
 * Carries a user's points and check-in counts, the next grade level, a sign-in task, activity text
 * and a list of received gifts, and moves them between Android components as a Parcelable. Most
 * fields have only getters; task alone also has a setter. writeToParcel and the Parcel constructor
 * exchange twelve values in one fixed order. Nested GradeLevel and SignTask objects go through
 * writeParcelable, and the gifts go through writeTypedList. GiftBean and SignTask are small nested
 * Parcelables that follow the same write-then-read-in-order pattern.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.base_models.BaseUser;

import java.util.List;

public class EquityInfo implements Parcelable{
    private int score;            //用户分拥有的分数
    private int availableScore;     //可用积分，消耗积分
    private int levelScore;   //升级差值
    private int checkInDays;    //签到天数
    private GradeLevel upgradeLevel;   //升级的等级
    private int checkInTomorrowScore; //明天签到可获得积分
    private SignTask task;
    private String url;
    private List<GiftBean> userGiftList;

    public boolean isShowGift() {
        return isShowGift;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    private boolean isShowGift;//是否显示礼物图标
    private String activityTitle;//活动主题
    public String getActivityPic() {
        return activityPic;
    }

    private String activityPic;//活动图片

    public String getUrl() {
        return url;
    }

    /**
     * May return null: no default is supplied, and a null list written to a parcel also reads back
     * as null.
     */
    public List<GiftBean> getUserGiftList() {
        return userGiftList;
    }

    public SignTask getTask() {
        return task;
    }

    public void setTask(SignTask task) {
        this.task = task;
    }

    public int getScore() {
        return score;
    }

    public int getLevelScore() {
        return levelScore;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public int getCheckInDays() {
        return checkInDays;
    }

    public int getCheckInTomorrowScore() {
        return checkInTomorrowScore;
    }

    public GradeLevel getUpgradeLevel() {
        return upgradeLevel;
    }

    public EquityInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order, with checkInDays before
        // levelScore and activityPic before activityTitle. Only agreement with the Parcel
        // constructor matters, so both sides must change together.
        dest.writeInt(this.score);
        dest.writeInt(this.availableScore);
        dest.writeInt(this.checkInDays);
        dest.writeInt(this.levelScore);
        dest.writeInt(this.checkInTomorrowScore);
        // writeParcelable records the object's class name before its contents and accepts null,
        // which reads back as null.
        dest.writeParcelable(this.upgradeLevel, flags);
        dest.writeParcelable(this.task, flags);
        dest.writeByte(this.isShowGift ? (byte) 1 : (byte) 0);
        dest.writeString(this.activityPic);
        dest.writeString(this.activityTitle);
        dest.writeString(this.url);
        // A null list is written as length -1, which createTypedArrayList turns back into null
        // rather than an empty list.
        dest.writeTypedList(this.userGiftList);
    }

    protected EquityInfo(Parcel in) {
        this.score = in.readInt();
        this.availableScore = in.readInt();
        this.checkInDays = in.readInt();
        this.levelScore = in.readInt();
        this.checkInTomorrowScore = in.readInt();
        // The class loader lets readParcelable find the GradeLevel class named in the parcel.
        this.upgradeLevel = in.readParcelable(GradeLevel.class.getClassLoader());
        this.task = in.readParcelable(SignTask.class.getClassLoader());
        this.isShowGift = in.readByte() != 0;
        this.activityPic = in.readString();
        this.activityTitle = in.readString();
        this.url = in.readString();
        this.userGiftList = in.createTypedArrayList(GiftBean.CREATOR);
    }

    public static final Creator<EquityInfo> CREATOR = new Creator<EquityInfo>() {
        @Override
        public EquityInfo createFromParcel(Parcel source) {
            return new EquityInfo(source);
        }

        @Override
        public EquityInfo[] newArray(int size) {
            return new EquityInfo[size];
        }
    };

    /**
     * Pairs a gift string with a BaseUser; both are written and read in the same two-step order.
     */
    public static class GiftBean implements Parcelable {
        private String gift;
        private BaseUser user;

        public String getGift() {
            return gift;
        }

        public BaseUser getUser() {
            return user;
        }

        public GiftBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gift);
            dest.writeParcelable(this.user, flags);
        }

        protected GiftBean(Parcel in) {
            this.gift = in.readString();
            this.user = in.readParcelable(BaseUser.class.getClassLoader());
        }

        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel source) {
                return new GiftBean(source);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };
    }

    /**
     * The title and route getters return empty strings when the fields are null, so callers never
     * see null from them.
     */
    public static class SignTask implements Parcelable{
        private String title;
        private String route;

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRoute() {
            return route==null?"":route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.route);
        }

        public SignTask() {
        }

        protected SignTask(Parcel in) {
            this.title = in.readString();
            this.route = in.readString();
        }

        public static final Creator<SignTask> CREATOR = new Creator<SignTask>() {
            @Override
            public SignTask createFromParcel(Parcel source) {
                return new SignTask(source);
            }

            @Override
            public SignTask[] newArray(int size) {
                return new SignTask[size];
            }
        };
    }
}
