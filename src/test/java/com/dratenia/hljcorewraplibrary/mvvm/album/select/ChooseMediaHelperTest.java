/*
 * Checks that ChooseMediaHelper.open starts SelectAlbumActivity with the caller's limits as
 * extras. It also checks that the started screen builds three pager pages, shows the passed title
 * and lays out a grid cell. The media store is emptied and seeded with one JPEG first, so the grid
 * has one known item. The intent captured from the launching activity is fed back to Robolectric
 * to build the album screen, so the extras the helper writes are the ones the screen reads.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcorewraplibrary.R;
import com.dratenia.hljcorewraplibrary.mvvm.album.SelectAlbumVmTest;
import com.dratenia.hljcorewraplibrary.mvvm.album.select.parent.SelectAlbumActivity;
import com.dratenia.hljimagelibrary.ImageChooserTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Picking media: ChooseMediaHelper opens the album screen with the caller's limits, and the screen shows its
 * all / video / image pages under the album's name, ready to pick.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ChooseMediaHelperTest {

    @Test
    public void openShowsTheAlbumWithItsLimits() throws Exception {
        SelectAlbumVmTest.emptyMediaStore();
        SelectAlbumVmTest.addMedia(1, "a.jpg", "image/jpeg", 0);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Of these arguments, 3 arrives as ALL_SIZE and 1 as VIDEO_SIZE, as the assertions below
        // check; the other values are passed but not asserted here.
        ChooseMediaHelper.INSTANCE.open(from, true, 1, 3, 4, "相册", -1, -1, false);

        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SelectAlbumActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("ALL_SIZE", 0));
        assertEquals(1, intent.getIntExtra("VIDEO_SIZE", 0));

        SelectAlbumActivity album = Robolectric.buildActivity(SelectAlbumActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager2 pager = album.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("相册", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());

        // each photo fills the square cell the grid gives it
        RecyclerView grid = album.findViewById(R.id.fragmentRecyclerView);
        // Up to 50 rounds of settling and layout are tried until the grid has attached a child;
        // getChildAt(0) below would return null if none appeared.
        for (int i = 0; i < 50 && grid.getChildCount() == 0; i++) {
            CardTests.settle();
            ImageChooserTest.layOut(album);
        }
        View cell = grid.getChildAt(0);
        View image = cell.findViewById(R.id.image);
        // An integer form of a 90% check: image.getWidth() * 10 >= cell.getWidth() * 9, so with a
        // 270px cell the image must be at least 243px wide, and likewise for height; the cell
        // height must also be positive, so an empty cell cannot pass.
        assertTrue(cell.getHeight() > 0 && image.getWidth() * 10 >= cell.getWidth() * 9
                && image.getHeight() * 10 >= cell.getHeight() * 9);
    }
}
