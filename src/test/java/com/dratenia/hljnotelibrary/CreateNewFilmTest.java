/*
 * Stores a film draft, opens the create screen and publishes against a local server, then inspects
 * the recorded requests. Three static helpers are shared with the trailer test. One serves the
 * upload token, the upload and the create call; one builds a one-photo media list; one taps
 * publish and returns the last create request. The first test checks that the case row opens the
 * case picker and that the case ids, kind 1 and title are posted. The second test reorders two
 * photos in the grid and checks that the upload order follows.
 */
package com.dratenia.hljnotelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.DraggableMediaAdapter;
import com.dratenia.hljdiarylibrary.DiaryTests;
import com.dratenia.hljnotelibrary.models.NewFilm;
import com.dratenia.hljnotelibrary.models.RelateCase;
import com.dratenia.hljnotelibrary.views.activities.film.CreateNewFilmActivity;
import com.dratenia.hljnotelibrary.views.activities.film.NewFilmPreUtil;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A merchant's film from its saved draft (photo, title, text and a linked case): publishing
 * uploads the photo and posts the film with its case ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CreateNewFilmTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /** Serves the photo upload (the file's key) and the note's create call. */
    static void serveUploadAndCreate(String key) throws Exception {
        // Starting the server first gives its address, so the token's upload_url sends the photo
        // upload back to this server.
        String host = LocalServer.start();
        // The uploaded photo's posted address is this domain joined with the key served below.
        LocalServer.serve("p/wedding/home/APIUtils/image_upload_token", ok("{\"uptoken\":\"t\","
                + "\"domain\":\"https://cdn.test/\",\"upload_url\":\"" + host + "upload/file\"}"));
        // The upload's answer is raw JSON, not wrapped by ok(), carrying the key and a 600×800
        // size.
        LocalServer.serve("upload/file", "{\"key\":\"" + key + "\",\"w\":600,\"h\":800}");
        LocalServer.serve("p/wedding/index.php/Home/APINote/create", ok("{}"));
    }

    /** A draft's media: one photo written to disk. */
    static ArrayList<BaseMedia> onePhoto(String name) throws Exception {
        // Writes 512 zero bytes to disk so the upload has a real file to send.
        File shot = File.createTempFile(name, ".jpg");
        Files.write(shot.toPath(), new byte[512]);
        Photo photo = new Photo();
        photo.setImagePath(shot.getAbsolutePath());
        // Returns a mutable list so a caller can add more photos to it, as the reorder test does.
        return new ArrayList<>(Collections.singletonList(new BaseMedia(photo)));
    }

    /** Taps publish and returns the create request that went out, or null. */
    static String publish(Activity activity) throws Exception {
        // Reads off the earlier requests so the list read below holds only what the tap sent.
        CardTests.requests();
        CardTests.click(activity.findViewById(R.id.btn_create));
        // Settles at most 20 times, stopping early once the screen is finishing after the post.
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            CardTests.settle();
        }
        String create = null;
        for (String request : CardTests.requests()) {
            // There is no break, so a later create request replaces an earlier one; the last one
            // is returned, or null if none went out.
            if (request.startsWith("POST /p/wedding/index.php/Home/APINote/create")) {
                create = request;
            }
        }
        return create;
    }

    @Test
    public void aFilmIsPostedWithItsLinkedCases() throws Exception {
        serveUploadAndCreate("film.jpg");
        ArrayList<RelateCase> cases = new ArrayList<>();
        cases.add(GsonUtil.getGsonInstance()
                .fromJson("{\"id\":5,\"title\":\"海景婚纱照\"}", RelateCase.class));
        NewFilmPreUtil.Companion.setFilmDraft(RuntimeEnvironment.getApplication(), new NewFilm(
                onePhoto("film"),
                "海边的一天",
                "海景",
                cases));
        Activity activity = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                CreateNewFilmActivity.class));
        // the link-a-case row and 创建 are on screen
        assertTrue(DiaryTests.onScreen(activity, activity.findViewById(R.id.cl_case)));
        assertTrue(DiaryTests.onScreen(activity, activity.findViewById(R.id.btn_create)));
        // a finger's tap on the row reaches it (no hidden state page over the screen takes it)
        CardTests.tap(activity.findViewById(R.id.cl_case));
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivity();
        // Uses the picker intent itself as the failure message, so a missing picker fails the
        // assertion rather than throwing.
        assertTrue(String.valueOf(picker), picker != null && picker.getComponent().getClassName()
                .endsWith("FilmRelateCaseActivity"));
        String create = publish(activity);
        // Case id 5 from the draft goes out in set_meal_ids; kind is 1 here, where the trailer
        // test expects 2.
        assertTrue(String.valueOf(create), create != null && create.contains("\"set_meal_ids\":[5]"));
        assertTrue(create, create.contains("\"kind\":1"));
        // The draft's third argument, 海景, is the posted title.
        assertTrue(create, create.contains("\"title\":\"海景\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoMovedInTheGridMovesInThePostedFilm() throws Exception {
        serveUploadAndCreate("film.jpg");
        ArrayList<BaseMedia> medias = onePhoto("first");
        medias.addAll(onePhoto("second"));
        // Gives the second photo distinct bytes so its upload body can be told apart from the
        // first photo's zero bytes.
        Files.write(new File(medias.get(1).getImage().getImagePath()).toPath(), "SECOND".getBytes());
        ArrayList<RelateCase> cases = new ArrayList<>();
        cases.add(GsonUtil.getGsonInstance()
                .fromJson("{\"id\":5}", RelateCase.class));
        NewFilmPreUtil.Companion.setFilmDraft(RuntimeEnvironment.getApplication(),
                new NewFilm(medias, "海边", "海景", cases));
        Activity activity = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                CreateNewFilmActivity.class));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        DraggableMediaAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(grid.getAdapter(),
                DraggableMediaAdapter.class);
        // the drag manager's drop of the second photo onto the first: the film uploads and
        // posts it first
        adapter.onMoveItem(1, 0);
        adapter.onItemDragFinished(1, 0, true);
        CardTests.requests();
        CardTests.click(activity.findViewById(R.id.btn_create));
        CardTests.settle();
        String firstUpload = null;
        for (String request : CardTests.requests()) {
            // Keeps only the first upload request, which must carry the moved photo's bytes.
            if (request.startsWith("POST /upload/file") && firstUpload == null) {
                firstUpload = request;
            }
        }
        assertTrue(String.valueOf(firstUpload), firstUpload != null && firstUpload.contains("SECOND"));
    }
}
