/*
 * Parses one note from JSON with the app's shared Gson and checks how its cover, inspiration media
 * and marks are read. It then sends the same note through a Parcel, as the detail screen receives
 * it. In the JSON the cover is a video, the one inspiration is a photo, and mark 1 appears both on
 * the note and on the inspiration's spot.
 */
package com.dratenia.hljcommonlibrary.models.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A note's cover, video badge and marks as the note list and detail show them.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    private static final String JSON = "{\"id\":5,\"title\":\"婚礼\",\"note_type\":5,"
            + "\"cover\":{\"type\":2,\"video\":{\"cover_path\":\"v.jpg\",\"width\":200,"
            + "\"height\":300}},\"marks\":[{\"id\":1,\"name\":\"草坪\"}],"
            + "\"inspirations\":[{\"media\":{\"type\":1,\"photo\":{\"image_path\":\"p.jpg\","
            + "\"width\":100,\"height\":50}},\"spots\":[{\"mark\":{\"id\":1,\"name\":\"草坪\"}}]}]}";

    @Test
    public void coverAndMarksComeFromTheMedia() {
        Note note = GsonUtil.getGsonInstance()
                .fromJson(JSON, Note.class);
        // Cover type 2 with a video makes the note a video note, and its cover path is the video's
        // cover_path.
        assertTrue(note.hasVideo());
        assertTrue(note.getCover().isVideo());
        assertEquals("v.jpg", note.getCoverPath());
        // The ratio is height over width: 300 / 200 = 1.5.
        assertEquals(1.5f, note.getCover().getRatio(), 0.001);

        // Media type 1 with a photo is not a video. Its cover path is the photo's image_path, and
        // getSize gives the width first (100 of 100 × 50).
        NoteMedia photo = note.getInspirations().get(0).getNoteMedia();
        assertFalse(photo.isVideo());
        assertEquals("p.jpg", photo.getCoverPath());
        assertEquals(100, photo.getSize()[0]);

        // The same mark on the note and on a spot is one mark.
        List<NoteMark> marks = new ArrayList<>(note.getNoteMarks());
        NoteMark spotMark = note.getInspirations().get(0).getNoteSpots().get(0).getNoteMark();
        // assertEquals goes through equals, so the marks parsed from the two places must compare
        // equal.
        assertEquals(marks.get(0), spotMark);
    }

    @Test
    public void noteSurvivesTheTripToItsDetailScreen() {
        Note note = GsonUtil.getGsonInstance()
                .fromJson(JSON, Note.class);
        Parcel parcel = Parcel.obtain();
        // writeParcelable records the class name, so reading needs Note's class loader. The title,
        // cover, marks and inspiration media must all come back.
        parcel.writeParcelable(note, 0);
        parcel.setDataPosition(0);
        Note copy = parcel.readParcelable(Note.class.getClassLoader());
        parcel.recycle();
        assertEquals("婚礼", copy.getTitle());
        assertEquals("v.jpg", copy.getCoverPath());
        assertEquals("草坪", copy.getNoteMarks().get(0).getName());
        assertEquals("p.jpg", copy.getInspirations().get(0).getNoteMedia().getCoverPath());
    }
}
