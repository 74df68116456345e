/*
 * Feeds SelectAlbumVm from a Robolectric content provider registered under the media store
 * authority, filled by addMedia with real small files. The setup adds two images and one video.
 * Tests build the view model with ALL_SIZE 2 and VIDEO_SIZE 1 and wait on the main looper for it
 * to load. Clicks then show how picks are numbered and when the video is marked as over the limit.
 * AlbumPreviewTest reuses the provider and helpers, which share one static row map.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.SavedStateHandle;

import com.dratenia.hljcorewraplibrary.mvvm.album.model.LocalMediaWrap;
import com.dratenia.hljcorewraplibrary.mvvm.album.select.parent.SelectAlbumVm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The album (SelectAlbumActivity's view model): media from the device's media store are loaded into
 * all/image/video lists, and picking respects the total and video limits.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAlbumVmTest {

    /**
     * The device's media store; each row holds the columns of {@link #COLUMNS}, a query gets the
     * ones it names (the image chooser's test feeds it too).
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so rows persist across tests and test classes until emptyMediaStore clears them;
         * keyed by media id.
         */
        static final Map<Long, Object[]> rows = new HashMap<>();
        static final List<String> COLUMNS = Arrays.asList(
                "_id", "_data", "mime_type", "width", "height", "duration", "_size", "orientation");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the projected columns; selection, arguments and sort order
            // are ignored, and rows come in HashMap iteration order.
            MatrixCursor cursor = new MatrixCursor(projection);
            String last = uri.getLastPathSegment();
            for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
                // A numeric last path segment is read as a single-item URI and matches only the
                // row with that id; any other URI returns every row.
                if (!last.matches("\\d+") || last.equals(String.valueOf(row.getKey()))) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        int column = COLUMNS.indexOf(projection[i]);
                        // A projected column missing from COLUMNS is filled with null.
                        values[i] = column < 0 ? null : row.getValue()[column];
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts an empty stand-in in place of the device's media store. */
    public static void emptyMediaStore() {
        // Registers the provider under MediaStore.AUTHORITY so media store queries reach it, then
        // drops all rows left by earlier tests.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MediaStoreProvider.rows.clear();
    }

    /** Writes an 800x600 medium to disk, adds it to the media store and returns its path. */
    public static String addMedia(long id, String name, String mime, int duration) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        // Writes 64 zero bytes so the file exists on disk; the row's _size of 64 matches it.
        Files.write(file.toPath(), new byte[64]);
        // Values follow the order of COLUMNS: id, path, mime type, width, height, duration, size,
        // orientation.
        MediaStoreProvider.rows.put(id, new Object[]{id, file.getAbsolutePath(), mime, 800, 600, duration, 64L, 0});
        return file.getAbsolutePath();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        com.dratenia.hlj_photo.core.GlobalConfigurationKt.setApp(RuntimeEnvironment.getApplication());
        emptyMediaStore();
        addMedia(1, "a.jpg", "image/jpeg", 0);
        addMedia(2, "b.jpg", "image/jpeg", 0);
        // The only video, with a duration of 5000 in the duration column.
        addMedia(3, "c.mp4", "video/mp4", 5000);
    }

    private SelectAlbumVm loadedVm() throws InterruptedException {
        Map<String, Object> options = new HashMap<>();
        options.put("ALL_SIZE", 2);
        options.put("VIDEO_SIZE", 1);
        options.put("ALL_NAME", "最近项目");
        // ALL_SIZE 2 caps the total picks, VIDEO_SIZE 1 caps videos, and ALL_NAME becomes the
        // title of the first folder.
        SelectAlbumVm vm = new SelectAlbumVm(RuntimeEnvironment.getApplication(), options, new SavedStateHandle());
        vm.loadMedia();
        waitFor(() -> vm.getAllObservableList().size() == 3);
        return vm;
    }

    /** Clicks a cell and waits until the view model has told the screen (emit 0: refresh the grid). */
    private static void click(SelectAlbumVm vm, LocalMediaWrap item) throws InterruptedException {
        Object before = vm.getEmitLiveData().getValue();
        vm.onClickItem(item);
        // Compares references, so any newly posted value object ends the wait.
        waitFor(() -> vm.getEmitLiveData().getValue() != before);
    }

    @Test
    public void loadsDeviceMediaIntoAllImageAndVideoLists() throws Exception {
        SelectAlbumVm vm = loadedVm();

        assertEquals(3, vm.getAllObservableList().size());
        assertEquals(2, vm.getImageObservableList().size());
        assertEquals(1, vm.getVideoObservableList().size());
        assertEquals("最近项目", vm.getAllFolders().get(0).getSingleListTitle());
        // The first folder counts all three media: two images plus one video.
        assertEquals(3, vm.getAllFolders().get(0).getNumber());
        assertEquals(Integer.valueOf(-1), vm.getStateModel().getValue());
    }

    @Test
    public void reachingTheTotalLimitBlocksTheOtherMedia() throws Exception {
        SelectAlbumVm vm = loadedVm();
        List<Object> images = vm.getImageObservableList();
        LocalMediaWrap first = (LocalMediaWrap) images.get(0);
        LocalMediaWrap second = (LocalMediaWrap) images.get(1);
        LocalMediaWrap video = (LocalMediaWrap) vm.getVideoObservableList().get(0);

        click(vm, first);
        assertEquals(1, vm.getSelectList().size());
        // With one of two picks used, the video is not yet marked by isMax.
        assertEquals(0, video.isMax());

        click(vm, second);
        assertEquals(2, vm.getSelectList().size());
        assertEquals(1, first.getSelectNum());
        assertEquals(2, second.getSelectNum());
        // Trace: the picks are numbered 1 and 2 in click order; 2 reaches ALL_SIZE, so the
        // unpicked video now reports a nonzero isMax.
        assertNotEquals(0, video.isMax());

        // Deselecting frees the limit again.
        click(vm, first);
        assertEquals(1, vm.getSelectList().size());
        // Removing the first pick renumbers the remaining one from 2 to 1 and keeps it selected.
        assertEquals(1, second.getSelectNum());
        assertTrue(second.isSelect());
    }
}
