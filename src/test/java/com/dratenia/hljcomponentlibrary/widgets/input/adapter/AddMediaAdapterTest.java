package com.dratenia.hljcomponentlibrary.widgets.input.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The media grid of the add-media dialog tells its list where the media that the chooser returns
 * appear: before the add tile, and in the add tile's place once the limit is reached; a medium
 * deleted at the limit gives the add tile back.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMediaAdapterTest {

    private static BaseMedia photo(String name) {
        return new BaseMedia(new Photo("/sdcard/" + name + ".jpg"));
    }

    /** The changes the adapter announces from now on, as "kind start+count". */
    private static List<String> changesOf(AddMediaAdapter adapter) {
        List<String> changes = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changes.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                changes.add("removed " + positionStart + "+" + itemCount);
            }
        });
        return changes;
    }

    @Test
    public void severalChosenMediaAreAnnouncedWhereTheyAppear() {
        AddMediaAdapter adapter = new AddMediaAdapter(4, new ArrayList<>(),
                RuntimeEnvironment.getApplication());
        List<String> changes = changesOf(adapter);
        // the empty grid is the add tile alone; two photos go before it
        adapter.addMedia(Arrays.asList(photo("a"), photo("b")));
        // two more reach the limit of 4: the first takes the add tile's place
        adapter.addMedia(Arrays.asList(photo("c"), photo("d")));
        assertEquals(Arrays.asList("inserted 0+2", "changed 2+1", "inserted 3+1"), changes);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void deletingAMediumAtTheLimitBringsTheAddTileBack() {
        Activity activity = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        AddMediaAdapter adapter = new AddMediaAdapter(2,
                new ArrayList<>(Arrays.asList(photo("a"), photo("b"))), activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> changes = changesOf(adapter);
        // the grid is full, so it has no add tile; the first photo's delete mark is tapped
        ((InputMediaAdapter.MediaViewHolder) list.findViewHolderForAdapterPosition(0)).ivDelete
                .performClick();
        assertEquals(Arrays.asList("removed 0+1", "inserted 1+1"), changes);
        assertEquals(2, adapter.getItemCount());
    }
}
