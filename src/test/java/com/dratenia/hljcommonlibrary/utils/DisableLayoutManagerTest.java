/*
 * Puts a RecyclerView with DisableLayoutManager and fifty 100-pixel rows into a 500-pixel-tall
 * activity and lets it lay out. It then turns scrolling off and tries to scroll, and the first
 * visible row must still be row 0.
 */
package com.dratenia.hljcommonlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A list whose scrolling is turned off stays where it is.
 */
@RunWith(RobolectricTestRunner.class)
public class DisableLayoutManagerTest {

    @Test
    public void aListWithScrollingDisabledDoesNotScroll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        DisableLayoutManager manager = new DisableLayoutManager();
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(position));
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        // 500 pixels of height with 100-pixel rows shows five rows, which leaves 45 rows to scroll
        // to.
        activity.setContentView(list, new ViewGroup.LayoutParams(1080, 500));
        // Idling the main looper runs the first layout, so rows exist before scrolling is turned
        // off.
        shadowOf(Looper.getMainLooper()).idle();
        manager.setScrollDisable(true);
        // Without the switch, this 300-pixel scroll would move three rows (300 / 100) and make row
        // 3 the first visible. With it, the first visible row stays 0.
        list.scrollBy(0, 300);
        assertEquals(0, manager.findFirstVisibleItemPosition());
    }
}
