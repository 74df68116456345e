/*
 * Follows photos from the two card choosers through the crop editors. The batch test serves the
 * upload-token, upload and page-image endpoints, opens the card's web editor and then the batch
 * maker by its route, checks the layout and how many holes are asked for, feeds one photo to the
 * chooser, crops it, and checks that the card's editor posts the uploaded key to the right page
 * and hole. The video test starts the video card chooser with one element and follows its photo
 * into the video editor. Both tests collect posted events through crop, after setUp clears the
 * shared last-tap time.
 */
package com.dratenia.hljcardlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.SelectPhotoEvent;
import com.dratenia.hljcardlibrary.views.activities.BatchCardImageEditActivity;
import com.dratenia.hljcardlibrary.views.activities.CardWebActivity;
import com.dratenia.hljcardlibrary.views.activities.VideoCardImageEditActivity;
import com.dratenia.hljcardlibrary.views.fragments.BatchCardImageChooseFragment;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljimagelibrary.ImageChooserTest;
import com.dratenia.hljimagelibrary.views.activities.VideoCardImageChooserActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Photos for the card pages: the batch maker fills each page's empty photo hole, and the video
 * card's chooser hands the chosen photos to its editor; each photo is cropped, and the cropped
 * files go on to the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CardPhotoPickTest {

    /**
     * Filled only by crop's subscription; JUnit makes a fresh instance for each test, so each test
     * sees only its own events.
     */
    private final List<SelectPhotoEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // CommonUtil's last tap time is static and outlives earlier tests in the same JVM; zeroing
        // it keeps the first confirm from being taken as a fast repeat tap.
        CommonImageEditTest.noTapYet();
    }

    /**
     * Writes one 400x600 picture and wraps it in a list, the form the choosers take in onChooseOk;
     * width and height are set on the Photo as well as in the file.
     */
    private static ArrayList<Photo> photos(String name) throws Exception {
        Photo photo = CommonImageEditTest.photo(name, 400, 600);
        photo.setWidth(400);
        photo.setHeight(600);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        return photos;
    }

    /**
     * Matches by substring over every visible text, so the count may be part of a longer label
     * such as the next button's.
     */
    private static boolean nextShows(Activity activity, String count) {
        for (String text : CardTests.texts(activity.getWindow()
                .getDecorView())) {
            if (text.contains(count)) {
                return true;
            }
        }
        return false;
    }

    /** Crops the editor's only photo and returns what it posted. */
    private SelectPhotoEvent crop(Activity editor) {
        Subscription sub = RxBus.getDefault()
                .toObservable(SelectPhotoEvent.class)
                .subscribe(events::add);
        // confirm settles until an event has arrived or its retries run out; the size check then
        // fails if the editor posted none or more than one.
        CommonImageEditTest.confirm(editor, () -> !events.isEmpty());
        // Unsubscribing before the asserts keeps a failed assertion from leaving a listener on the
        // shared RxBus.
        sub.unsubscribe();
        assertEquals(1, events.size());
        return events.get(0);
    }

    @Test
    public void theBatchMakerFillsEachEmptyHoleAndOpensTheEditor() throws Exception {
        // This class has no teardown, so the server is reset here before its routes are served.
        LocalServer.reset();
        LocalServer.serve("p/wedding/home/APIUtils/image_upload_token",
                CardTests.ok("{\"uptoken\":\"t1\",\"domain\":\"https://img.example/\"}"));
        LocalServer.serve("p/wedding/home/APIUtils/upload", "{\"key\":\"b1.png\",\"w\":4,\"h\":4}");
        LocalServer.serve("hms/eInvitation/appApi/card/page/image", CardTests.ok("{}"));
        // start() gives the server's base URL, which becomes the card's editLink so the web editor
        // loads from the local server. Page 21's hole still holds the template's default path and
        // counts as empty, while page 22's hole holds another picture and is expected to be
        // skipped.
        Card card = new Gson().fromJson("{\"id\":7,\"editLink\":\"" + LocalServer.start()
                + "card/edit/7\",\"pages\":[{\"id\":21,\"template\":{\"id\":3,"
                + "\"width\":300,\"height\":500,\"imageHoles\":[{\"id\":31,\"num\":1,"
                + "\"holeFrame\":{\"width\":200,\"height\":100},\"defaultH5ImagePath\":\"d.png\"}]},"
                + "\"imageInfos\":[{\"holeId\":31,\"h5ImagePath\":\"d.png\"}]},"
                // A hole the couple already filled is left as it is.
                + "{\"id\":22,\"template\":{\"id\":4,\"imageHoles\":[{\"id\":32,\"num\":2,"
                + "\"holeFrame\":{\"width\":200,\"height\":100},\"defaultH5ImagePath\":\"d.png\"}]},"
                + "\"imageInfos\":[{\"holeId\":32,\"h5ImagePath\":\"ours.png\"}]}]}", Card.class);
        // A signed-in user is set before the card editor opens.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(),
                        new Gson().fromJson("{\"id\":25,\"phone\":\"13800000000\"}", User.class));
        // The card's editor, from which the couple goes on to the batch maker.
        CardTests.show(new Intent(RuntimeEnvironment.getApplication(), CardWebActivity.class)
                .putExtra("card", card));
        // Drains the requests made while the editor loaded, so the final check reads only what
        // follows the crop.
        CardTests.requests();
        // The batch maker is opened by its route with the same card, so its intent arrives through
        // ARouter.
        FragmentActivity maker = (FragmentActivity) CardTests.open(ARouter.getInstance()
                .build("/card_base_lib/card_batch_make_activity")
                .withParcelable("arg_card", card));
        // One photo hole still shows the template's picture: one photo is asked for.
        assertTrue(nextShows(maker, "0/1"));
        // The chooser fragment is found by its tag, so the lookup breaks if that tag changes.
        BatchCardImageChooseFragment chooser = (BatchCardImageChooseFragment) maker
                .getSupportFragmentManager()
                .findFragmentByTag("batch_card_image_choose_fragment");
        // the bar on top: 返回, the album and 下一步 in one row above the photos
        View bar = chooser.getView();
        // The shared check from the image library's tests takes the photo grid first, then the
        // back button, the album title and the confirm view.
        ImageChooserTest.assertBarAbove(maker, bar.findViewById(R.id.recycler_view),
                bar.findViewById(R.id.tv_back), bar.findViewById(R.id.cl_title),
                bar.findViewById(R.id.confirm_tv));
        // the card pages, pulled 48dp up over the photos, are drawn over them
        ViewGroup content = maker.findViewById(R.id.content);
        // A later child of the same parent is drawn on top, so the slide view's higher index means
        // the pages cover the photo container.
        assertTrue(content.indexOfChild(maker.findViewById(R.id.slide_view))
                > content.indexOfChild(maker.findViewById(R.id.container_layout)));

        // The chooser's "next" with one photo picked.
        chooser.onChooseOk(photos("batch.png"));
        // onChooseOk starts the editor itself; getNextStartedActivity takes that intent off the
        // shadow's queue.
        Intent edit = shadowOf(maker).getNextStartedActivity();
        assertEquals(BatchCardImageEditActivity.class.getName(), edit.getComponent()
                .getClassName());
        // Only hole 31 is passed on, since page 22's hole already holds a picture.
        ArrayList<ElementsBean> holes = edit.getParcelableArrayListExtra("elements");
        assertEquals(1, holes.size());
        assertEquals(31, holes.get(0)
                .getImageHoleId());
        // The hole's limit width is pinned at 340, not the 200 of its hole frame.
        assertEquals(340, holes.get(0)
                .getLimWidth());

        Activity editor = CardTests.show(edit);
        // The crop posts one event naming page 21 and carrying an output path for the cropped
        // file.
        SelectPhotoEvent posted = crop(editor);
        assertEquals(21, posted.getCardPages()
                .get(0)
                .getId());
        assertNotNull(posted.getElements()
                .get(0)
                .getOutPath());
        // After the crop the editor goes back to the card's web editor with the same card, id 7.
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(CardWebActivity.class.getName(), back.getComponent()
                .getClassName());
        assertEquals(7, ((Card) back.getParcelableExtra("card")).getId());
        // The card editor uploads the photo and puts it in its page's hole.
        CardTests.settle();
        // b1.png is the key the upload route answers with, so finding it proves the upload's
        // result was posted for page 21's hole 31.
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("POST /hms/eInvitation/appApi/card/page/image")
                && requests.contains("\"pageId\":21") && requests.contains("\"holeId\":31")
                && requests.contains("b1.png"));
    }

    @Test
    public void theVideoCardChooserHandsThePhotoToItsEditor() throws Exception {
        // One element with code p1 and a 300x400 limit, the same size passed as width and height
        // below.
        ArrayList<ElementsBean> elements = new ArrayList<>();
        elements.add(new Gson().fromJson("{\"code\":\"p1\",\"elementType\":1,\"limWidth\":300,"
                + "\"limHeight\":400}", ElementsBean.class));
        // As the video card maker opens it for a scene's pictures.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                VideoCardImageChooserActivity.class);
        intent.putExtra("arg_theme_id", 21L);
        intent.putExtra("width", 300);
        intent.putExtra("height", 400);
        intent.putExtra("limitSize", true);
        intent.putParcelableArrayListExtra("elements", elements);
        VideoCardImageChooserActivity chooser = (VideoCardImageChooserActivity) CardTests.show(
                intent);
        // With one element, one photo is asked for.
        assertTrue(nextShows(chooser, "0/1"));

        chooser.onChooseOk(photos("video.png"));
        // Settling lets the chooser finish and start its editor before the checks.
        CardTests.settle();
        assertTrue(chooser.isFinishing());
        Intent edit = shadowOf(chooser).getNextStartedActivity();
        assertEquals(VideoCardImageEditActivity.class.getName(), edit.getComponent()
                .getClassName());

        Activity editor = CardTests.show(edit);
        SelectPhotoEvent posted = crop(editor);
        // The element's code p1 travels from the chooser's extras through the editor into the
        // posted event.
        assertEquals("p1", posted.getElements()
                .get(0)
                .getCode());
        assertNotNull(posted.getElements()
                .get(0)
                .getOutPath());
        // The video editor closes itself once the crop is posted.
        assertTrue(editor.isFinishing());
    }
}
