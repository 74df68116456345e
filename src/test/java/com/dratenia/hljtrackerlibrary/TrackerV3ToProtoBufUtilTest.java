/*
 * Encodes two TrackerV3Model events with TrackerV3ToProtoBufUtil and checks that the hex string
 * decodes back into one TrackV3 protobuf message that holds both events in order. The first event
 * sets the tag, user id and timestamp, and the second sets only the duration. Its tag is therefore
 * never set and must read back as protobuf's default empty string.
 */
package com.dratenia.hljtrackerlibrary;

import static org.junit.Assert.assertEquals;

import com.dratenia.hljcommonlibrary.models.Tracker.TrackerV3Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TrackerV3ToProtoBufUtilTest {

    @Test
    public void eventsAreEncodedAsTheHexOfOneTrackV3Message() throws Exception {
        TrackerV3Model share = new TrackerV3Model();
        share.setTag("btn_share");
        share.setUserId("25");
        share.setTimeStamp("1700000000");
        TrackerV3Model view = new TrackerV3Model();
        view.setDuration("3000");

        String hex = TrackerV3ToProtoBufUtil.getTrackerV3ProtoBuf(Arrays.asList(share, view));

        // Two hex digits make one byte, so the array is half the string's length; for example "0a"
        // becomes 10.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // The generated parser throws on bytes that do not form a valid TrackV3 message, which
        // fails the test.
        TrackV3OuterClass.TrackV3 message = TrackV3OuterClass.TrackV3.getDefaultInstance()
                .getParserForType()
                .parseFrom(bytes);
        assertEquals(2, message.getEventsCount());
        assertEquals("btn_share", message.getEventsList().get(0).getTag());
        assertEquals("25", message.getEventsList().get(0).getUserId());
        assertEquals("1700000000", message.getEventsList().get(0).getTimeStamp());
        assertEquals("3000", message.getEventsList().get(1).getDuration());
        // A string field that was never set reads back as empty, not null.
        assertEquals("", message.getEventsList().get(1).getTag());
    }
}
