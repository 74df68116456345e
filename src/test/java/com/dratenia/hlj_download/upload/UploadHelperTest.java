/*
 * Runs UploadHelper against LocalServer through a Retrofit built on the server's host. The success
 * test serves two replies: a token reply whose upload_url points back at the server, and an upload
 * reply with key, size and persistent id. It then uploads one temp video and checks the result,
 * the count callback and the recorded requests. The failure test serves a token reply with RetCode
 * 401 and expects the error callback's message to contain that code. Callbacks land on the main
 * looper, so waitFor idles it while polling.
 */
package com.dratenia.hlj_download.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.hlj_download.upload.model.HljUploadResult;
import com.dratenia.hlj_download.upload.model.UpLoadInterface;
import com.dratenia.hljcorewraplibrary.mvvm.upLoad.UploadModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * The uploader (MultiUploader/uploadMedias go through UploadHelper): each file gets a token from
 * its token path, is posted to the upload URL, and the results come back in order.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadHelperTest {

    /**
     * Polls every 10 ms for up to 5000 ms, idling the main looper each round so callbacks posted
     * there can run. On timeout it returns silently and leaves the caller's assertNotNull to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static Retrofit retrofit(String host) {
        // Gson parses the JSON replies. The host from LocalServer.start is used as the base URL
        // and has paths appended to it directly, as in host + "upload/file".
        return new Retrofit.Builder().baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Test
    public void uploadsEachFileWithItsTokenAndReturnsUrls() throws Exception {
        String host = LocalServer.start();
        // In the token reply, RetCode 0 marks success and uptoken is the token expected in the
        // upload body. domain is the prefix of the result URL, and upload_url is where the file is
        // posted.
        LocalServer.serve("p/wedding/home/APIUtils/video_upload_token",
                "{\"status\":{\"RetCode\":0},\"data\":{\"uptoken\":\"tok-1\",\"domain\":\"https://cdn.test/\",\"upload_url\":\""
                        + host + "upload/file\"}}");
        LocalServer.serve("upload/file", "{\"key\":\"clip.mp4\",\"w\":640,\"h\":360,\"persistentId\":\"p-9\"}");
        File video = File.createTempFile("clip", ".mp4");
        // 2048 zero bytes give the temp file some content to upload.
        Files.write(video.toPath(), new byte[2048]);

        UploadHelper.INSTANCE.setUp(retrofit(host));
        List<UpLoadInterface> list = Collections.singletonList(
                new UploadModel(video.getAbsolutePath(), "NoteMedia", "p/wedding/home/APIUtils/video_upload_token"));
        AtomicReference<List<HljUploadResult>> results = new AtomicReference<>();
        List<Integer> counts = new ArrayList<>();
        // uploadGroup takes a Kotlin builder lambda, so each Java callback has to return
        // Unit.INSTANCE.
        UploadHelper.INSTANCE.uploadGroup(list, builder -> {
            builder.count(count -> {
                counts.add(count);
                return Unit.INSTANCE;
            });
            builder.success(data -> {
                results.set(data);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        waitFor(() -> results.get() != null);

        assertNotNull(results.get());
        HljUploadResult result = results.get().get(0);
        assertEquals("https://cdn.test/clip.mp4", result.getUrl());
        assertEquals(640, result.getVideoWidth());
        assertEquals("p-9", result.getPersistentId());
        // The count callback must fire exactly once, with 1, for the single file.
        assertEquals(Collections.singletonList(1), counts);
        boolean tokenAsked = false;
        boolean tokenSent = false;
        RecordedRequest request;
        // Takes recorded requests until none remain or both flags are true. A later matching
        // request overwrites a flag, so the last token or upload request seen before both are true
        // decides its value.
        while ((request = LocalServer.takeRequest()) != null && !(tokenAsked && tokenSent)) {
            if (request.getPath().contains("video_upload_token")) {
                tokenAsked = request.getPath().contains("from=NoteMedia");
            }
            if (request.getPath().contains("upload/file")) {
                // readUtf8 consumes the body buffer, so each upload request's body is read only
                // once here.
                tokenSent = request.getBody().readUtf8().contains("tok-1");
            }
        }
        assertTrue(tokenAsked);
        assertTrue(tokenSent);
    }

    @Test
    public void refusedTokenReportsAnError() throws Exception {
        String host = LocalServer.start();
        LocalServer.serve("p/wedding/home/APIUtils/image_upload_token",
                "{\"status\":{\"RetCode\":401,\"msg\":\"login\"},\"data\":null}");
        File image = File.createTempFile("photo", ".jpg");
        Files.write(image.toPath(), new byte[16]);
        UploadHelper.INSTANCE.setUp(retrofit(host));
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The model has an empty name and a null token path. The only token path served is the
        // image one, and the test expects its 401 reply to reach the error callback.
        UploadHelper.INSTANCE.uploadGroup(Collections.singletonList(new UploadModel(image.getAbsolutePath(), "", null)),
                builder -> {
                    builder.error(e -> {
                        error.set(e);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
        waitFor(() -> error.get() != null);
        assertNotNull(error.get());
        // The RetCode from the refused token reply must appear in the error's message.
        assertTrue(error.get().getMessage().contains("401"));
    }
}
