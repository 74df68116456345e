package com.dratenia.hljcorewraplibrary.mvvm.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcorewraplibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A long screenshot as a screen takes it (HotelMerchantDetailFragment.onTakeLongScreenshot): the
 * views, spacing and footer are stitched into one picture, saved, and offered to the share
 * service's preview dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class,
        shadows = ScreenshotBuilderTest.FileImageDecoder.class)
public class ScreenshotBuilderTest {

    /**
     * Saving hands the file to the media store, which decodes it from a file descriptor; the
     * Robolectric decoder reads no descriptor in that call's SDK 35 form, so this one hands
     * it the file as a stream.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation(minSdk = 31)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length,
                boolean preferAnimation, ImageDecoder.Source src) throws IOException {
            return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
        }
    }

    /** A 1080x300 header laid out on a new screen. */
    private static TextView header() {
        HljBaseActivity activity = Robolectric.buildActivity(HljBaseActivity.class).setup().get();
        TextView header = new TextView(activity);
        header.setText("金色大厅");
        activity.setContentView(header);
        header.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, 1080, 300);
        return header;
    }

    /** Starts the builder on the header's screen and waits for the stitched picture. */
    private static Bitmap stitch(HljBaseActivity activity, ScreenshotBuilder builder) {
        AtomicReference<Bitmap> picture = new AtomicReference<>();
        builder.start(activity, bitmap -> {
            picture.set(bitmap);
            return null;
        });
        for (int i = 0; i < 10 && picture.get() == null; i++) {
            CardTests.settle();
        }
        return picture.get();
    }

    @Test
    public void stitchedPictureIsSavedAndOfferedForSharing() {
        TextView header = header();
        HljBaseActivity activity = (HljBaseActivity) header.getContext();

        Bitmap picture = stitch(activity, new ScreenshotBuilder().putViews(header)
                .putSpacing(20)
                .putFooter("酒店放心选，档期极速查"));

        assertNotNull(picture);
        // the header, the spacing, then the footer below them
        assertTrue(picture.getHeight() > 300 + 20);
        assertEquals(activity.getString(R.string.generate_screenshot_success),
                ShadowToast.getTextOfLatestToast());
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ShareWithPreviewDialog");
        assertNotNull(share);
        assertTrue(share.getDialog().isShowing());
    }

    @Test
    public void equalSpacingsAndARepeatedViewAreEachStitched() {
        TextView header = header();
        HljBaseActivity activity = (HljBaseActivity) header.getContext();

        Bitmap picture = stitch(activity, new ScreenshotBuilder().putViews(header)
                .putSpacing(20)
                .putViews(header)
                .putSpacing(20));

        assertNotNull(picture);
        // the header twice, each followed by its spacing
        assertEquals(2 * (header.getMeasuredHeight() + 20), picture.getHeight());
    }
}
