/*
 * Parses banquet halls with the app's shared Gson and checks the card facts their getters derive.
 * These are the 0/1 service flags turned into booleans, hasVR from the panorama list, the pillar
 * text and the statistic data map.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a banquet hall card shows is worked out from the hall's 0/1 flags, pillar text and
 * panoramas.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelHallTest {

    @Test
    public void hallCardFactsFollowTheServerFlags() {
        HotelHall hall = GsonUtil.getGsonInstance()
                .fromJson("{\"id\":3,\"yingbin\":1,\"huazhuang\":0,\"xiuxi\":1,\"jinchang\":0,"
                        + "\"pillar\":\"4根\",\"panoramas\":[{\"id\":1}]}", HotelHall.class);
        // Each flag maps 1 to true and 0 to false.
        assertTrue(hall.hasWelcomeArea());
        assertFalse(hall.hasDressingRoom());
        assertTrue(hall.hasGuestLounge());
        assertFalse(hall.hasEntryFee());
        // A single panorama is enough for hasVR.
        assertTrue(hall.hasVR());
        // The pillar suffix is appended to the server's pillar count.
        assertEquals("4根立柱", hall.getPillarStr());
        // data_id is the hall id as a long, so comparing it with an int 3 would fail.
        assertEquals(3L, hall.statisticData().get("data_id"));
        assertEquals("Banquet", hall.statisticData().get("data_type"));

        HotelHall bare = GsonUtil.getGsonInstance()
                .fromJson("{\"id\":4}", HotelHall.class);
        // With no panoramas and no pillar text, hasVR is false and the text falls back to the
        // no-pillar label.
        assertFalse(bare.hasVR());
        assertEquals("无立柱", bare.getPillarStr());
    }
}
