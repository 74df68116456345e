/*
 * Checks that BannerLayout builds its pages with the BannerViewHolderCreator it is given and shows
 * the first data item on its first page. The helper sets up the banner fully before the test reads
 * the inner RecyclerView: it sets a creator, attaches the banner to an activity at a fixed size,
 * feeds three items and drains the main looper.
 */
package com.dratenia.hlj_widget.recycler.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hlj_widget.recycler.banner.interfaces.BannerViewHolderCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The looping banner: its pages are made and filled by the creator it is given, starting on the
 * first item.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerLayoutTest {

    /**
     * The creator is set before setData, and the banner is attached with a fixed 1080 by 400 size.
     * The main looper is then drained so that posted layout or binding work has run before the
     * caller inspects the children.
     */
    private static BannerLayout<String> banner(Activity activity, BannerLayout<String> banner) {
        banner.setViewHolderCreator(new BannerViewHolderCreator<String>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
                TextView page = new TextView(parent.getContext());
                // Each page fills its parent, so the pager's first laid-out child is the page for
                // the first item.
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
                // wrap the page view.
                return new RecyclerView.ViewHolder(page) {};
            }

            @Override
            public void onBindViewHolder(
                    @NonNull RecyclerView.ViewHolder holder, @NonNull String s, int position) {
                ((TextView) holder.itemView).setText(s);
            }
        });
        activity.setContentView(banner, new ViewGroup.LayoutParams(1080, 400));
        banner.setData(Arrays.asList("春", "夏", "秋"));
        // Robolectric's paused looper runs posted tasks only when asked, so this idle lets the
        // data reach the pager.
        shadowOf(Looper.getMainLooper()).idle();
        return banner;
    }

    @Test
    public void thePagesAreMadeByTheCreatorFromTheFirstItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerLayout<String> banner = banner(activity, new BannerLayout<>(activity));
        // The test expects the inner pager to be the banner's child 0, and the pager's child 0 to
        // be bound to the first item.
        RecyclerView pager = (RecyclerView) banner.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("春", ((TextView) pager.getChildAt(0)).getText()
                .toString());
    }
}
