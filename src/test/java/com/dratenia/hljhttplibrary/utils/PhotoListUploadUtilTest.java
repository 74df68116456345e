/*
 * Drives PublishHotelMenuActivity against LocalServer to follow the upload path for a local cover.
 * The test serves the template, upload token, upload and menu endpoints, and writes a small JPEG
 * to the cache dir. It then fills the form and one menu set and presses the right button. Finally
 * it reads the recorded upload and menu requests through the Screens request helper. It checks
 * that the token went into the upload and the uploaded URL into the menu.
 */
package com.dratenia.hljhttplibrary.utils;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormInputView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.view.PublishHotelMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A caller of the photo-list uploader: a menu whose cover is a local picture uploads it first
 * (token, then the file), and the menu goes out with the uploaded URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class PhotoListUploadUtilTest {

    @Test
    public void localCoverIsUploadedAndItsUrlPosted() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/menuTemplate", String.format(OK, "[]"));
        LocalServer.serve("p/wedding/home/APIUtils/image_upload_token",
                String.format(OK, "{\"uptoken\":\"t-1\",\"domain\":\"http://cdn.local/\"}"));
        LocalServer.serve("p/wedding/home/APIUtils/upload", "{\"key\":\"cover.jpg\",\"w\":64,\"h\":48}");
        LocalServer.serve("p/wedding/index.php/admin/APIHotelMerchant/menu", String.format(OK, "\"ok\""));
        // A real 64x48 JPEG at quality 90 is written, so the cover is a file on disk with the same
        // size that the BaseImage declares.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PublishHotelMenuActivity activity = Robolectric.buildActivity(PublishHotelMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishHotelMenuActivity.class))
                .setup()
                .get();
        ((CommonFormInputView) activity.findViewById(R.id.menu_name_view)).setText("龙凤宴");
        ((CommonFormInputView) activity.findViewById(R.id.price_view)).setText("3888");
        ((CommonInputMediaView) activity.findViewById(R.id.cover_view)).setNewData(new ArrayList<>(
                Collections.singletonList(new BaseMedia(new BaseImage(cover.getAbsolutePath(), 64, 48)))));
        RecyclerView sets = activity.findViewById(R.id.menu_set_view);
        RecyclerView.Adapter adapter = sets.getAdapter();
        // The first menu-set row is created and bound by hand instead of being laid out, and
        // clicking it starts an activity for a result.
        RecyclerView.ViewHolder row = adapter.createViewHolder(sets, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        // That started activity is answered with RESULT_OK and a "list" extra holding one dish,
        // which fills the set before submitting.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("list",
                        new ArrayList<>(Collections.singletonList("清蒸鲈鱼"))));

        activity.findViewById(com.dratenia.hljcomponentlibrary.R.id.btn_right).performClick();
        // The test settles twice, because the menu post goes out only after the token request and
        // the file upload have come back.
        CardTests.settle();
        CardTests.settle();

        RecordedRequest upload = request("APIUtils/upload");
        assertNotNull(upload);
        String form = upload.getBody().readUtf8();
        // The upload body must carry both the token t-1 and the file name cover.jpg.
        assertTrue(form.contains("t-1") && form.contains("cover.jpg"));
        RecordedRequest post = request("APIHotelMerchant/menu");
        assertNotNull(post);
        String body = post.getBody().readUtf8();
        assertTrue(body, body.contains("\"cover_path\":\"http://cdn.local/cover.jpg\""));
    }
}
