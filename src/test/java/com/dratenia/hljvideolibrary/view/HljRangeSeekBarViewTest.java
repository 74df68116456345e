package com.dratenia.hljvideolibrary.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The trim handles keep the chosen part between the shortest and the longest length allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class HljRangeSeekBarViewTest {

    @Test
    public void handlesKeepTheMinimumAndMaximumGap() {
        HljRangeSeekBarView bar = new HljRangeSeekBarView(RuntimeEnvironment.getApplication());
        bar.setGaps(30, 50);
        assertEquals(50, bar.getThumbValue(HljRangeSeekBarView.THUMB_RIGHT), 0);

        bar.setThumbValue(HljRangeSeekBarView.THUMB_RIGHT, 100);
        assertEquals(50, bar.getThumbValue(HljRangeSeekBarView.THUMB_RIGHT), 0);
        bar.setThumbValue(HljRangeSeekBarView.THUMB_LEFT, 40);
        assertEquals(20, bar.getThumbValue(HljRangeSeekBarView.THUMB_LEFT), 0);

        // one handle (picking a cover frame): both ends move together
        bar.setSingleThumb(true);
        bar.setThumbValue(HljRangeSeekBarView.THUMB_LEFT, 70);
        assertEquals(70, bar.getThumbValue(HljRangeSeekBarView.THUMB_RIGHT), 0);
    }
}
