/*
 * Hosts a card's edit page in a com.tencent.smtt WebView and connects it to native screens.
 * initWebView turns on JavaScript and DOM storage, exposes a CardEditHandler as
 * window.messageHandlers and loads the card's edit link. The handler reports back through the
 * ICardWebListener methods, and page editors it starts return through onActivityResult. RxBus
 * events from other screens change the music, replace the card, reload the page or close the
 * editor. A SelectPhotoEvent uploads photos in order and then reloads once. The card field is
 * shared with the handler, so it must be passed to the handler again whenever it changes.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.Audio;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.SelectPhotoEvent;
import com.dratenia.hljcardlibrary.utils.CardEditHandler;
import com.dratenia.hljcardlibrary.utils.ICardWebListener;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljFileUploadBuilder;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * The card page editor: the card's edit page in a web view, whose script calls CardEditHandler
 * (window.messageHandlers) to open the page editors, and a bar to add a page, sort the pages, and
 * open the settings, the send screen, publishing and the preview.
 */
public class BaseCardWebActivity extends HljBaseNoBarActivity implements ICardWebListener {

    /**
     * The request code for screens the web page starts through webHandlerStartResult; an OK result
     * reloads the page.
     */
    public static final int REQUEST_PAGE_TEXT_EDIT = 11;

    RelativeLayout rlRoot;
    WebView webView;
    ProgressBar progress;
    LinearLayout addLayout;
    LinearLayout sortLayout;
    LinearLayout settingLayout;
    LinearLayout sendLayout;
    LinearLayout publicLayout;
    LinearLayout previewLayout;
    ImageButton btnBack;
    RelativeLayout actionLayout;
    TextView tvSend;
    ImageView sortIv;
    TextView sortTv;

    protected Card card;
    protected CardEditHandler cardEditHandler;
    /**
     * Flips on each sort tap and decides both the bar label and the flag sent to the page.
     */
    private boolean isSort;
    /**
     * Kept so onFinish can end them; otherwise RxBus would keep delivering events to a finished
     * activity.
     */
    private Subscription rxCardEventSub;
    private Subscription rxPhotoSub;
    private HljHttpSubscriber uploadSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_web___card);
        // Binds the view fields, so it must come before setActionBarPadding and initWebView, which
        // use them.
        new BaseCardWebActivity_ViewBinding(this, getWindow().getDecorView());
        setActionBarPadding(actionLayout);
        card = getIntent().getParcelableExtra("card");
        // card must be read first, because initWebView builds the handler with it and loads its
        // link.
        initWebView();
        // Registered after initWebView so cardEditHandler exists before any event uses it.
        registerRxBusEvent();
    }

    /**
     * The editor is one task-wide screen: a flow started from it (the batch photo maker) comes
     * back here with the same card.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Card newCard = intent.getParcelableExtra("card");
        // A new card replaces the old one both here and in the handler before its link is loaded.
        // Without one, the current page is simply reloaded.
        if (newCard != null) {
            card = newCard;
            cardEditHandler.setCard(card);
            loadCard();
        } else {
            webView.reload();
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // The edit page's script and the handler bridge both need JavaScript.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A default client keeps link loads inside this web view instead of passing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar follows loading progress and hides once it reaches 100.
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress < 100 ? android.view.View.VISIBLE : android
                        .view.View.GONE);
            }
        });
        cardEditHandler = new CardEditHandler(card, this, webView);
        cardEditHandler.setCardWebListener(this);
        // Exposed under the name messageHandlers, so the page script reaches it as
        // window.messageHandlers. It is added before loadCard so the first page load can already
        // call it.
        webView.addJavascriptInterface(cardEditHandler, "messageHandlers");
        loadCard();
    }

    private void loadCard() {
        // Nothing loads when there is no card or the edit link is empty.
        if (card != null && !CommonUtil.isEmpty(card.getEditLink())) {
            webView.loadUrl(card.getEditLink());
        }
    }

    private void registerRxBusEvent() {
        rxCardEventSub = RxBus.getDefault()
                .toObservable(CardRxEvent.class)
                .subscribe(new RxBusSubscriber<CardRxEvent>() {
                    @Override
                    protected void onEvent(CardRxEvent rxEvent) {
                        // Event types not listed here are ignored.
                        switch (rxEvent.getType()) {
                            case CARD_MUSIC_EDIT:
                                Audio audio = (Audio) rxEvent.getObject();
                                // A null audio or an empty path clears the music; otherwise the
                                // page gets the new path.
                                if (audio == null || CommonUtil.isEmpty(audio.getCurrentPath())) {
                                    cardEditHandler.changeMusicWithNull();
                                } else {
                                    cardEditHandler.changeMusic(audio.getCurrentPath());
                                }
                                break;
                            case CARD_INFO_EDIT:
                            case REFRESH_CARD_WEB:
                                // A Card in the event replaces both the local copy and the
                                // handler's. The page reloads either way.
                                if (rxEvent.getObject() instanceof Card) {
                                    card = (Card) rxEvent.getObject();
                                    cardEditHandler.setCard(card);
                                }
                                webView.reload();
                                break;
                            case CARD_DELETE:
                                // A deleted card closes the editor.
                                finish();
                                break;
                        }
                    }
                });
        rxPhotoSub = RxBus.getDefault()
                .toObservable(SelectPhotoEvent.class)
                .subscribe(new RxBusSubscriber<SelectPhotoEvent>() {
                    @Override
                    protected void onEvent(SelectPhotoEvent event) {
                        onPhotosSelected(event);
                    }
                });
    }

    /**
     * The batch maker's photos (an event with the card's pages): each is uploaded and put in its
     * page's hole, as PageImageChooserActivity does for one, then the edit page reloads.
     */
    private void onPhotosSelected(SelectPhotoEvent event) {
        // Returns when the event lists no pages, so no upload starts.
        if (CommonUtil.isCollectionEmpty(event.getCardPages())) {
            return;
        }
        // Cancels a batch still uploading before starting the new one.
        CommonUtil.unSubscribeSubs(uploadSub);
        uploadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<List<HljHttpResult>>() {
                    @Override
                    public void onNext(List<HljHttpResult> results) {
                        webView.reload();
                    }
                })
                .build();
        // Elements without an output path are skipped. concatMap uploads one file at a time, then
        // saves its URL into the element's page and image hole, with its video flag, before the
        // next upload starts. toList waits for every step, so onNext and the reload run once. For
        // example, three photos give three uploads and three page edits in order, then one reload.
        Observable.from(event.getElements())
                .filter(element -> !CommonUtil.isEmpty(element.getOutPath()))
                .concatMap(element -> new HljFileUploadBuilder(new File(element.getOutPath()))
                        .build()
                        .concatMap(result -> CardApi.editPageImageObb(element.getPageId(),
                                element.getImageHoleId(),
                                result.getUrl(),
                                element.isVideo())))
                .toList()
                .subscribe(uploadSub);
    }

    /**
     * Adding and sorting pages happen in the edit page itself; the bar only asks for them.
     */
    void onCreatePage() {
        // The bar sends a JSON action string to the page through the handler.
        cardEditHandler.otherAction("{\"action\":\"addPage\"}");
    }

    void onPageSort() {
        // Each tap flips sort mode, switches the label, hides or restores the edit controls, and
        // sends the flag. Entering sort mode sends {"action":"sortPage","sort":true}, and the next
        // tap sends false.
        isSort = !isSort;
        sortTv.setText(isSort ? "完成" : "排序");
        cardEditHandler.hideEditJs(isSort);
        cardEditHandler.otherAction("{\"action\":\"sortPage\",\"sort\":" + isSort + "}");
    }

    void onSetting() {
        // Requires a card because the settings screen receives it as its extra.
        if (card == null) {
            return;
        }
        ARouter.getInstance()
                .build("/card_lib/card_setting_activity")
                .withParcelable("card", card)
                .navigation(this);
    }

    /**
     * A closed card is not sent: it has to be opened again in the settings first.
     */
    void onSend() {
        if (card == null) {
            return;
        }
        // A closed card gets a single-button dialog pointing to the settings instead of the send
        // screen.
        if (card.isClosed()) {
            DialogUtil.createSingleButtonDialog(this, "请在“设置”中重新开启请帖后再发送", null, null)
                    .show();
            return;
        }
        // The send screen slides up from the bottom.
        ARouter.getInstance()
                .build("/card_lib/card_send_activity")
                .withParcelable("card", card)
                .withTransition(R.anim.slide_in_up, R.anim.activity_anim_default)
                .navigation(this);
    }

    void onPublic() {
        // Publishing follows the same flow as sending, including the closed-card check.
        onSend();
    }

    void onPreview() {
        if (card == null) {
            return;
        }
        Intent intent = new Intent(this, CardPreviewActivity.class);
        intent.putExtra("card", card);
        // The preview receives both the card and its preview link, under "path".
        intent.putExtra("path", card.getPreviewLink());
        startActivity(intent);
    }

    /**
     * The music pause state and current page reported by the handler are not used here.
     */
    @Override
    public void cardReceiveMusicPauseState(String state) {
    }

    @Override
    public void cardReceiveCurrentPage(int currentPage) {
    }

    @Override
    public void webHandlerStartResult(Intent intent) {
        // The handler starts page editors through this method, so their results arrive in
        // onActivityResult with REQUEST_PAGE_TEXT_EDIT.
        startActivityForResult(intent, REQUEST_PAGE_TEXT_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit reloads the page; a cancelled one leaves it as it is.
        if (requestCode == REQUEST_PAGE_TEXT_EDIT && resultCode == RESULT_OK) {
            webView.reload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the handler to pause the card's music whenever the editor leaves the foreground.
        cardEditHandler.musicPause(true);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Ends both RxBus subscriptions and any photo upload still running.
        CommonUtil.unSubscribeSubs(rxCardEventSub, rxPhotoSub, uploadSub);
    }
}
