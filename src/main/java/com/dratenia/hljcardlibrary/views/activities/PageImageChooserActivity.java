/*
 * Replaces the media of one image hole on a card page. onCreate reads the card, page and hole, and
 * finishes at once if the page or hole is missing. On a fresh start it opens MediaChooserActivity
 * for one item cropped to the hole's frame. onActivityResult takes the first selected item, and
 * upload sends the file, then the page edit, posting REFRESH_CARD_WEB on success before closing.
 * getMediaType is the hook a subclass overrides to pick videos instead.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.ImageHole;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.entities.HljUploadResult;
import com.dratenia.hljhttplibrary.utils.HljFileUploadBuilder;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.views.activities.MediaChooserActivity;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

/**
 * Changes the picture of one image hole of a card page (extras "page", "imageHole", "imageInfo",
 * "card"): the media chooser picks and crops it to the hole, it is uploaded and put into the page,
 * and the card editor reloads.
 */
public class PageImageChooserActivity extends HljBaseNoBarActivity {

    /**
     * Lets onActivityResult ignore results from any other request.
     */
    private static final int REQUEST_CHOOSE_MEDIA = 21;

    private Card card;
    private CardPage page;
    private ImageHole imageHole;
    private HljHttpSubscriber uploadSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // card is not needed for the edit itself; it is only carried in the refresh event, so a
        // null card does not stop the flow.
        card = getIntent().getParcelableExtra("card");
        page = getIntent().getParcelableExtra("page");
        imageHole = getIntent().getParcelableExtra("imageHole");
        if (page == null || imageHole == null) {
            finish();
            return;
        }
        // Only on first creation: after a restore, the chooser was already opened, and launching
        // it again would stack a second one.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, MediaChooserActivity.class);
            intent.putExtra("media_type", getMediaType());
            intent.putExtra("limit", 1);
            intent.putExtra("need_crop", true);
            // The crop size equals the hole's frame width and height, so the chosen media matches
            // the hole's proportions.
            intent.putExtra("crop_width",
                    imageHole.getHoleFrame()
                            .getWidth());
            intent.putExtra("crop_height",
                    imageHole.getHoleFrame()
                            .getHeight());
            startActivityForResult(intent, REQUEST_CHOOSE_MEDIA);
        }
    }

    /**
     * The media chooser's type: 0 pictures, 1 videos.
     */
    protected int getMediaType() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE_MEDIA) {
            return;
        }
        ArrayList<Photo> medias = data == null ? null : data.<Photo>getParcelableArrayListExtra(
                "selectedMedias");
        // A cancelled chooser or an empty selection closes the screen without any request.
        if (resultCode != RESULT_OK || CommonUtil.isCollectionEmpty(medias)) {
            finish();
            return;
        }
        // The chooser was limited to one item, so only the first entry is used.
        upload(medias.get(0));
    }

    private void upload(final Photo photo) {
        uploadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult result) {
                        // A retCode of 0 counts as success and triggers the card refresh. Any
                        // other status shows its message, and a null result or status closes the
                        // screen without a message.
                        if (result != null && result.getStatus() != null && result.getStatus()
                                .getRetCode() == 0) {
                            RxBus.getDefault()
                                    .post(new CardRxEvent(CardRxEvent.RxEventType.REFRESH_CARD_WEB,
                                            card));
                        } else if (result != null && result.getStatus() != null) {
                            ToastUtil.showToast(PageImageChooserActivity.this,
                                    result.getStatus()
                                            .getMsg(),
                                    0);
                        }
                        // The screen finishes after any reply, successful or not.
                        finish();
                    }
                })
                .build();
        // concatMap starts the page edit only once the upload emits its result, passing the
        // uploaded URL, the page and hole ids and the photo's isVideo flag.
        new HljFileUploadBuilder(new File(photo.getImagePath())).build()
                .concatMap(new Func1<HljUploadResult, Observable<HljHttpResult>>() {
                    @Override
                    public Observable<HljHttpResult> call(HljUploadResult uploadResult) {
                        return CardApi.editPageImageObb(page.getId(),
                                imageHole.getId(),
                                uploadResult.getUrl(),
                                photo.isVideo());
                    }
                })
                .subscribe(uploadSub);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(uploadSub);
    }
}
