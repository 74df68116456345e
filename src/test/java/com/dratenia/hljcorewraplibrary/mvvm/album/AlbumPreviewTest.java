package com.dratenia.hljcorewraplibrary.mvvm.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcorewraplibrary.R;
import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo;
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfo;
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImagePreviewActivity;
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImagePreviewChooseActivity;
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImagePreviewHelper;
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImagePreviewCropActivity;
import com.dratenia.hljcorewraplibrary.mvvm.album.select.parent.SelectAlbumActivity;
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The album's previews: a picture opened from the grid can be chosen only within the album's
 * limit, the chosen pictures go out through the crop preview, and the plain preview tells its
 * caller which page it was left on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class AlbumPreviewTest {

    /**
     * Filled in setUp with the file paths of the two pictures, in id order; the plain-preview test
     * opens them.
     */
    private final String[] paths = new String[2];

    @Before
    public void setUp() throws Exception {
        // The photo library needs the application set before the album loads, and the media store
        // is emptied first so only p0.jpg and p1.jpg (ids 1 and 2) are seen.
        com.dratenia.hlj_photo.core.GlobalConfigurationKt.setApp(RuntimeEnvironment.getApplication());
        SelectAlbumVmTest.emptyMediaStore();
        for (int i = 0; i < 2; i++) {
            paths[i] = SelectAlbumVmTest.addMedia(i + 1, "p" + i + ".jpg", "image/jpeg", 0);
        }
    }

    /** The album as ChooseMediaHelper opens it, with its "all" grid loaded and laid out. */
    private static RecyclerView grid(Activity album) {
        View root = album.getWindow().getDecorView();
        RecyclerView grid = null;
        // Loading is asynchronous, so each round lays out the window at 1080x1920 and settles it,
        // for up to 20 rounds, until the grid exists and holds at least two items.
        for (int i = 0; i < 20 && (grid == null || grid.getAdapter().getItemCount() < 2); i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            CardTests.settle();
            grid = album.findViewById(R.id.fragmentRecyclerView);
        }
        // One more pass lays out the cells bound by the last settle, so view holders for both
        // positions exist.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getAdapter().getItemCount());
        return grid;
    }

    /**
     * Opens the album with ALL_SIZE set to the given limit and VIDEO_SIZE 1.
     */
    private static SelectAlbumActivity album(int limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAlbumActivity.class)
                .putExtra("ALL_SIZE", limit)
                .putExtra("VIDEO_SIZE", 1)
                .putExtra("ALL_NAME", "相册");
        return Robolectric.buildActivity(SelectAlbumActivity.class, intent).setup().get();
    }

    private static void pick(RecyclerView grid, int position) {
        // Tapping the count badge picks the picture; tapping the whole cell, as the limit test
        // does, opens the preview instead.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.countWrap)
                .performClick();
        CardTests.settle();
    }

    @Test
    public void previewKeepsTheAlbumLimit() {
        SelectAlbumActivity album = album(1);
        RecyclerView grid = grid(album);
        pick(grid, 0);
        // The first picture is already picked, so the album's limit of 1 is full when the second
        // one is opened.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(ImagePreviewChooseActivity.class.getName(), preview.getComponent().getClassName());
        Activity choose = CardTests.show(preview);
        // Opened on the second cell, the preview shows page 2 of 2, and the picked count carries
        // over from the album as 1.
        assertEquals("2/2", ((TextView) choose.findViewById(R.id.number)).getText().toString());
        assertEquals("已选 1 张", ((TextView) choose.findViewById(R.id.choose_number)).getText().toString());

        // Choosing the shown picture would make 2 picks over a limit of 1, so a toast is shown and
        // the count and next-button label stay at 1.
        choose.findViewById(R.id.chooseContainer).performClick();
        CardTests.settle();
        assertEquals("最多选择 1 张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("已选 1 张", ((TextView) choose.findViewById(R.id.choose_number)).getText().toString());
        assertEquals("下一步(1)", ((TextView) choose.findViewById(R.id.next)).getText().toString());
    }

    @Test
    public void chosenPicturesGoOutThroughTheCropPreview() {
        AtomicReference<LiveBusEvent> sent = new AtomicReference<>();
        // Registered before the album opens so the event the crop preview sends is captured;
        // observeForever needs no lifecycle owner.
        LiveEventBus.get(LiveBusEvent.class).observeForever(sent::set);
        SelectAlbumActivity album = album(2);
        RecyclerView grid = grid(album);
        pick(grid, 0);
        pick(grid, 1);
        // With both pictures picked, confirm opens the crop preview rather than returning
        // directly.
        album.findViewById(R.id.tv_confirm).performClick();

        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(ImagePreviewCropActivity.class.getName(), preview.getComponent().getClassName());
        Activity crop = CardTests.show(preview);
        assertEquals("1/2", ((TextView) crop.findViewById(R.id.number)).getText().toString());
        assertEquals("裁剪尺寸", ((TextView) crop.findViewById(R.id.tvCropTitle)).getText().toString());
        // Next finishes the crop preview and the album and posts an ALBUM_MEDIA_SELECT event
        // carrying both media.
        crop.findViewById(R.id.next).performClick();
        CardTests.settle();

        assertTrue(crop.isFinishing());
        assertEquals(LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT, sent.get().getType());
        // The event's payload is untyped; the cast to a media list is unchecked.
        List<BaseMedia> medias = (List<BaseMedia>) sent.get().getAny();
        assertEquals(2, medias.size());
        assertTrue(medias.get(0).getImage().getImagePath().endsWith(".jpg"));
        assertTrue(album.isFinishing());
    }

    @Test
    public void plainPreviewReportsThePageItWasLeftOn() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ImagePreViewInfo> pictures = new ArrayList<>();
        for (String path : paths) {
            ImagePreInfo picture = new ImagePreInfo();
            picture.setImagePath(path);
            pictures.add(picture);
        }
        AtomicInteger lastIndex = new AtomicInteger(-1);
        // Opens at index 1, so the preview starts on "2/2" and, if left unchanged, reports 1 as
        // the last index.
        ImagePreviewHelper.INSTANCE.open(from, pictures, 1, builder -> {
            builder.onLastIndex(index -> {
                lastIndex.set(index);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });

        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity preview = CardTests.show(intent);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.number)).getText().toString());
        preview.findViewById(R.id.back_btn).performClick();
        CardTests.settle();

        assertTrue(preview.isFinishing());
        // Robolectric does not return the finished activity's result by itself, so its code and
        // intent are passed back to the caller, which triggers the onLastIndex callback.
        shadowOf(from).receiveResult(intent, shadowOf(preview).getResultCode(),
                shadowOf(preview).getResultIntent());
        assertEquals(1, lastIndex.get());
    }
}
