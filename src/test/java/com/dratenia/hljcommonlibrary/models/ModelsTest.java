/*
 * Checks the shared models in three ways: building a BaseMedia from a picked Photo, reading a Work
 * and other server models from JSON with the app's shared Gson, and writing models to a Parcel and
 * reading them back through their CREATOR. WORK_JSON feeds both the parsing test and the parcel
 * test. roundTrip is the one helper that every parcel check in the file goes through. A
 * Notification's extra string is parsed from its current value, including a broken one.
 */
package com.dratenia.hljcommonlibrary.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryEntity;
import com.dratenia.hljcommonlibrary.models.community.gallery.BaseGallery;
import com.dratenia.hljcommonlibrary.models.realm.Notification;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The rules the shared models carry: what a media item shows, how a work sorts its pictures, and
 * that the models screens hand each other survive a parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * A Work as the server sends it. It has four media items of different shapes: a and d are
     * taller than wide, b is wider than tall, and c is of kind 2. It also has a comma-joined tag
     * string, a merchant with comment statistics, and a share block that carries a mini-program
     * part.
     */
    private static final String WORK_JSON = "{\"id\":7,\"title\":\"Spring package\",\"cover_path\":\"c.jpg\","
            + "\"show_price\":3999.5,\"new_tag\":\"hot,new\",\"is_sold_out\":true,"
            + "\"merchant\":{\"id\":3,\"name\":\"Rose studio\",\"property_id\":6,\"grade\":2,"
            + "\"merchant_comment\":{\"score\":4.5,\"good_rate\":0.98}},"
            + "\"share\":{\"title\":\"t\",\"url\":\"https://x/y\",\"min_program\":{\"userName\":\"gh_1\",\"path\":\"p\"}},"
            + "\"media_items\":[{\"kind\":1,\"path\":\"a\",\"width\":300,\"height\":600},"
            + "{\"kind\":1,\"path\":\"b\",\"width\":600,\"height\":300},"
            + "{\"kind\":2,\"path\":\"c\",\"width\":300,\"height\":500},"
            + "{\"kind\":1,\"path\":\"d\",\"width\":300,\"height\":900}]}";

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void aPickedVideoBecomesAVideoItemAndShowsItsCover() {
        // A Photo marked as video turns into a video BaseMedia that keeps its id, uses its path as
        // the video path, and keeps its size.
        Photo video = new Photo("/sdcard/v.mp4");
        video.setVideo(true);
        video.setId(5);
        video.setWidth(720);
        video.setHeight(1280);
        BaseMedia media = new BaseMedia(video);
        assertTrue(media.isVideo());
        assertEquals(5, media.getId());
        assertEquals("/sdcard/v.mp4", media.getVideoPath());
        assertEquals(1280, media.getHeight());

        // An unmarked Photo becomes an image whose path serves as the cover, with no video path.
        BaseMedia image = new BaseMedia(new Photo("/sdcard/p.jpg"));
        assertTrue(image.isImage());
        assertEquals("/sdcard/p.jpg", image.getCoverPath());
        assertNull(image.getVideoPath());
    }

    @Test
    public void aWorkFromTheServerSortsItsFirstPicturesAndReadsItsTags() {
        // new_tag "hot,new" is split at the comma into two tags. is_sold_out, the merchant's
        // comment score and the share's mini-program part are read through their getters.
        Work work = GsonUtil.getGsonInstance().fromJson(WORK_JSON, Work.class);
        assertEquals(Arrays.asList("hot", "new"), work.getNewTags());
        assertTrue(work.isSoldOut());
        assertEquals(4.5f, work.getMerchant().getCommentStatistics().getScore(), 0.001f);
        assertTrue(work.getMerchant().isUltimate());
        assertTrue(work.getShareInfo().isMinProgramShare());

        // Asked with 3, the work gives two vertical items led by "a", and horizontalMediaItems
        // holds the one wider-than-tall item, "b".
        List<WorkMediaItem> vertical = work.getVerticalMediaItems(3);
        assertEquals(2, vertical.size());
        assertEquals("a", vertical.get(0).getItemCover());
        assertEquals(1, work.horizontalMediaItems.size());
        assertEquals("b", work.horizontalMediaItems.get(0).getItemCover());
        // A local path, once set, replaces the server path as the item's cover.
        vertical.get(0).setLocalPath("a?w=300");
        assertEquals("a?w=300", vertical.get(0).getItemCover());
    }

    @Test
    public void modelsHandedBetweenScreensSurviveAParcel() {
        // The parsed work goes through a parcel. Its scalar fields, nested merchant, all four
        // media items, split tags and share info must come back.
        Work work = roundTrip(GsonUtil.getGsonInstance().fromJson(WORK_JSON, Work.class), Work.CREATOR);
        assertEquals(7, work.getId());
        assertEquals("Spring package", work.getTitle());
        assertEquals(3999.5, work.getShowPrice(), 0);
        assertEquals("Rose studio", work.getMerchant().getName());
        assertEquals(6, work.getMerchant().getPropertyId());
        assertEquals(4, work.getMediaItems().size());
        assertEquals(Arrays.asList("hot", "new"), work.getNewTags());
        assertTrue(work.getShareInfo().isMinProgramShare());

        // A Photo's picker state (bucket, index and checked flag) is part of what is parcelled,
        // and the video flag stays false when it was never set.
        Photo photo = new Photo("/sdcard/p.jpg");
        photo.setBucketId(9);
        photo.setIndex(2);
        photo.setCheck(true);
        Photo back = roundTrip(photo, Photo.CREATOR);
        assertEquals("/sdcard/p.jpg", back.getImagePath());
        assertEquals(9, back.getBucketId());
        assertEquals(2, back.getIndex());
        assertTrue(back.isCheck());
        assertFalse(back.isVideo());

        // A ShareInfo built from plain strings has no mini-program part, and it still has none
        // after the parcel.
        ShareInfo plain = roundTrip(new ShareInfo("t", "d", "d2", "i", "u"), ShareInfo.CREATOR);
        assertEquals("u", plain.getUrl());
        assertFalse(plain.isMinProgramShare());
    }

    @Test
    public void aDiaryLinkWithoutItsRawEntityAndAGalleryVideoSurviveAParcel() {
        // Only the id and dynamic_style are compared after the parcel; the entity_type is read
        // from the JSON but not checked.
        DiaryEntity entity = GsonUtil.getGsonInstance().fromJson("{\"id\":3,"
                + "\"entity_type\":\"Merchant\",\"dynamic_style\":\"rank\"}", DiaryEntity.class);
        DiaryEntity back = roundTrip(entity, DiaryEntity.CREATOR);
        assertEquals(3, back.getId());
        assertEquals("rank", back.getDynamicStyle());

        // The gallery's nested video, with its own gallery_id of 4, must come back through the
        // gallery's parcel.
        BaseGallery gallery = GsonUtil.getGsonInstance().fromJson("{\"id\":2,\"video\":{\"id\":8,"
                + "\"gallery_id\":4}}", BaseGallery.class);
        assertEquals(4, roundTrip(gallery, BaseGallery.CREATOR).getGalleryVideo().getGalleryId());
    }

    @Test
    public void aDiaryKeepsItsTopDataThroughAParcel() {
        // top_data is read into the diary dynamic, which keeps its data as a raw JSON element.
        // After the parcel, that element still parses as an object with n = 2.
        DiaryDetail diary = GsonUtil.getGsonInstance().fromJson("{\"id\":6,\"top_data\":"
                + "{\"dynamic_style\":\"banner\",\"data\":{\"n\":2}}}", DiaryDetail.class);
        DiaryDetail back = roundTrip(diary, DiaryDetail.CREATOR);
        assertEquals("banner", back.getDiaryDynamic().getDynamicStyle());
        assertEquals(2, back.getDiaryDynamic().getJsonElement().getAsJsonObject().get("n").getAsInt());
    }

    @Test
    public void aNotificationReadsItsExtraAndIgnoresBrokenOnes() {
        // getExtraObject parses the current extra string. Valid JSON yields the note with its
        // cover and video flag. Once the string is replaced with broken JSON, the result is null
        // rather than an exception.
        Notification notification = new Notification();
        notification.realmSet$extraString("{\"note\":{\"cover_path\":\"n.jpg\",\"is_video\":true}}");
        assertEquals("n.jpg", notification.getExtraObject().getNote().getCoverPath());
        assertTrue(notification.getExtraObject().getNote().isVideo());
        notification.realmSet$extraString("{not json");
        assertNull(notification.getExtraObject());
    }
}
