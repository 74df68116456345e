/*
 * Describes what a chat was started from, so that it can travel with the conversation: a detail
 * text plus the source items a factory call fills in, such as a merchant, a work, a hotel work, a
 * menu, a comment or a note. Each getWSTrack overload sets detail to the consult-page text and
 * copies only the fields it needs from the source model into small track types. Gson can also fill
 * the object from JSON, and it passes between components as a Parcelable made of nine nullable
 * fields.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.google.gson.annotations.SerializedName;

public class WSTrack implements Parcelable {
    private String detail;
    private TrackMerchant merchant;
    private SourceWork work;
    @SerializedName(value = "hotel_work", alternate = "hotelWork")
    private TrackHotelWork hotelWork;
    private TrackHotelMenu menu;
    private TrackComment comment;
    private SourceNote note;
    @SerializedName(value = "comment_media", alternate = "commentMedia")
    private TrackCommentMedia commentMedia;
    @SerializedName(value = "dress_style", alternate = "dressStyle")
    private WSDressStyle dressStyle;

    /**
     * The chat page shows where the conversation was started from.
     */
    private static final String FROM_CONSULT = "发起咨询页";

    public WSTrack(String detail) {
        this.detail = detail;
    }

    /**
     * Copies the id, user id, name and logo path from a server merchant and sets kind to 0. A null
     * merchant gives null, which lets the work-based factories pass a merchant that may be
     * missing.
     */
    private static TrackMerchant trackMerchant(BaseServerMerchant merchant) {
        return merchant == null ? null : new TrackMerchant(merchant.getId(),
                merchant.getUserId(),
                merchant.getName(),
                merchant.getLogoPath(),
                0);
    }

    public static WSTrack getWSTrack(BaseServerMerchant merchant) {
        WSTrack track = new WSTrack(FROM_CONSULT);
        track.merchant = trackMerchant(merchant);
        return track;
    }

    /**
     * The work itself must not be null, because its getters are called directly; only its merchant
     * may be null.
     */
    public static WSTrack getWSTrack(BaseWork<? extends BaseServerMerchant> work) {
        WSTrack track = new WSTrack(FROM_CONSULT);
        // Takes the price from getShowPrice.
        track.work = new SourceWork(work.getId(), work.getTitle(), work.getCoverPath(), work.getShowPrice());
        track.merchant = trackMerchant(work.getMerchant());
        return track;
    }

    public static WSTrack getWSTrack(HotelWork work) {
        WSTrack track = new WSTrack(FROM_CONSULT);
        // The hotel work's cover path is wrapped in a BaseImage, whereas the other track types
        // keep a plain path string.
        track.hotelWork = new TrackHotelWork(work.getId(),
                work.getTitle(),
                work.getCommonItems(),
                work.getPrice(),
                work.getTableNum(),
                new BaseImage(work.getCoverPath()));
        track.merchant = trackMerchant(work.getMerchant());
        return track;
    }

    /**
     * No merchant is set here, so getMerchant returns null for a menu track until setMerchant is
     * called.
     */
    public static WSTrack getWSTrack(HotelMenu menu) {
        WSTrack track = new WSTrack(FROM_CONSULT);
        track.menu = new TrackHotelMenu(menu.getId(), menu.getName(), menu.getPrice(), menu.getCoverPath());
        return track;
    }

    public static WSTrack getWSTrack(HotelHall hall) {
        return new WSTrack(FROM_CONSULT);
    }

    public static WSTrack getWSTrack(ServiceComment comment) {
        WSTrack track = new WSTrack(FROM_CONSULT);
        // Uses the first photo's image path as the cover. When photos is null or an empty list the
        // cover is null, so a comment without pictures still builds a track.
        String coverPath = comment.getPhotos() == null || comment.getPhotos()
                .isEmpty() ? null : comment.getPhotos()
                .get(0)
                .getImagePath();
        track.comment = new TrackComment(comment.getId(), comment.getContent(), coverPath);
        return track;
    }

    public static WSTrack getWSTrack(Note note) {
        WSTrack track = new WSTrack(FROM_CONSULT);
        // A note without a cover gets a null cover path, and hasVideo records whether the note has
        // a video.
        track.note = new SourceNote(note.getId(),
                note.getTitle(),
                note.getCover() == null ? null : note.getCover()
                        .getCoverPath(),
                note.hasVideo());
        return track;
    }

    public String getDetail() {
        return detail;
    }

    public TrackMerchant getMerchant() {
        return merchant;
    }

    /**
     * Lets a caller attach a merchant after building, for example to a menu track, which leaves
     * merchant unset.
     */
    public void setMerchant(TrackMerchant merchant) {
        this.merchant = merchant;
    }

    public SourceWork getWork() {
        return work;
    }

    public TrackHotelWork getHotelWork() {
        return hotelWork;
    }

    public TrackHotelMenu getMenu() {
        return menu;
    }

    public TrackComment getComment() {
        return comment;
    }

    public SourceNote getNote() {
        return note;
    }

    public TrackCommentMedia getCommentMedia() {
        return commentMedia;
    }

    public void setCommentMedia(TrackCommentMedia commentMedia) {
        this.commentMedia = commentMedia;
    }

    public WSDressStyle getDressStyle() {
        return dressStyle;
    }

    /**
     * Gives Gson a no-argument constructor to build from; any field missing from the JSON stays
     * null, including detail.
     */
    public WSTrack() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object goes through writeParcelable, which stores its class name and accepts
        // null. The Parcel constructor must read the same nine fields in this order.
        dest.writeString(this.detail);
        dest.writeParcelable(this.merchant, flags);
        dest.writeParcelable(this.work, flags);
        dest.writeParcelable(this.hotelWork, flags);
        dest.writeParcelable(this.menu, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.note, flags);
        dest.writeParcelable(this.commentMedia, flags);
        dest.writeParcelable(this.dressStyle, flags);
    }

    protected WSTrack(Parcel in) {
        this.detail = in.readString();
        // Each read passes the class loader of the expected type so the stored class name can be
        // resolved, and a null written earlier comes back as null.
        this.merchant = in.readParcelable(TrackMerchant.class.getClassLoader());
        this.work = in.readParcelable(SourceWork.class.getClassLoader());
        this.hotelWork = in.readParcelable(TrackHotelWork.class.getClassLoader());
        this.menu = in.readParcelable(TrackHotelMenu.class.getClassLoader());
        this.comment = in.readParcelable(TrackComment.class.getClassLoader());
        this.note = in.readParcelable(SourceNote.class.getClassLoader());
        this.commentMedia = in.readParcelable(TrackCommentMedia.class.getClassLoader());
        this.dressStyle = in.readParcelable(WSDressStyle.class.getClassLoader());
    }

    public static final Creator<WSTrack> CREATOR = new Creator<WSTrack>() {
        @Override
        public WSTrack createFromParcel(Parcel source) {
            return new WSTrack(source);
        }

        @Override
        public WSTrack[] newArray(int size) {
            return new WSTrack[size];
        }
    };
}
