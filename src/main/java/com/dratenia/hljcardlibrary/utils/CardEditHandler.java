/*
 * Bridges the card web page and the native editing screens in both directions. The page calls the
 * @JavascriptInterface methods, and these open native editors for card info, music and page holes,
 * run banner jumps, or pass page state to an optional ICardWebListener. The other public methods
 * send commands back to the page by loading javascript: URLs that call functions on
 * INVITATION_CARD. receiveCurrentPageJs and receiveMusicPauseStateJs ask the page to report state
 * through window.messageHandlers, using the same names as the receive methods here. The card can
 * be swapped with setCard, and the edit callbacks do nothing while it is null.
 */
package com.dratenia.hljcardlibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.models.ImageHole;
import com.dratenia.hljcardlibrary.models.ImageInfo;
import com.dratenia.hljcardlibrary.models.TextHole;
import com.dratenia.hljcardlibrary.models.TextInfo;
import com.dratenia.hljcardlibrary.views.activities.CardMusicListActivity;
import com.dratenia.hljcardlibrary.views.activities.PageImageChooserActivity;
import com.dratenia.hljcardlibrary.views.activities.PageTextEditActivity;
import com.dratenia.hljcardlibrary.views.activities.PageVideoChooserActivity;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.tencent.smtt.sdk.WebView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CardEditHandler {

    private Context         mContext;
    private WebView         webView;
    /**
     * Read by the edit callbacks. If it is null, onEditBasicInfo, onEditMusic and onEditPageHole
     * return without opening anything.
     */
    private Card            card;
    /**
     * Optional. Every use checks for null, so page-state reports and text-edit requests are
     * dropped until a listener is set.
     */
    private ICardWebListener mCardWebListener;

    public void setCardWebListener(ICardWebListener mCardWebListener) {
        this.mCardWebListener = mCardWebListener;
    }

    public CardEditHandler(Card card, Context context, WebView webView) {
        this.card = card;
        this.mContext = context;
        this.webView = webView;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * The params string is ignored. The routed info editor gets the whole card as a Parcelable.
     */
    @JavascriptInterface
    public void onEditBasicInfo(String params) {
        // 编辑信息页面
        if (card == null) {
            return;
        }
        ARouter.getInstance()
                .build("/card_lib/card_info_edit_activity")
                .withParcelable("card", card)
                .navigation(mContext);
    }

    /**
     * The id argument is ignored. The music list is keyed by the held card's own id.
     */
    @JavascriptInterface
    public void onEditMusic(String id) {
        // 音乐列表页面
        if (card == null) {
            return;
        }
        Intent intent = new Intent(mContext, CardMusicListActivity.class);
        intent.putExtra("cardId",card.getId());
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void receiveMusicPauseState(String state) {
        if (mCardWebListener != null) {
            mCardWebListener.cardReceiveMusicPauseState(state);
        }
    }

    /**
     * Bridge calls can arrive off the main thread, so the index is re-emitted on the main thread
     * before the listener sees it, which lets the listener update views.
     */
    @JavascriptInterface
    public void receiveCurrentPage(int index) {
        Observable.just(index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {

                    @Override
                    public void call(Integer index) {
                        if (mCardWebListener != null) {
                            mCardWebListener.cardReceiveCurrentPage(index);
                        }
                    }
                });
    }

    /**
     * Expects JSON such as {"pageId":12,"id":3,"type":"image"}. The code finds page 12 in the
     * card, then the image info and template hole whose id is 3, and opens the matching chooser.
     */
    @JavascriptInterface
    public void onEditPageHole(String params) {
        //跳转编辑蒙版
        if (card == null) {
            return;
        }
        try {

            // Malformed JSON, or a missing pageId, id or type key, throws here or below. The catch
            // at the end swallows the error, so nothing opens.
            JsonObject param = new JsonParser().parse(params)
                    .getAsJsonObject();
            long pageId = param.get("pageId")
                    .getAsLong();
            long holeId = param.get("id")
                    .getAsLong();
            CardPage selectPage = null;
            for (CardPage page : card.getAllPages()) {
                if (page.getId() == pageId) {
                    // Stamps the card id onto the matched page before it is put into the intent as
                    // an extra.
                    page.setCardId(card.getId());
                    selectPage = page;
                    break;
                }
            }
            if (selectPage == null) {
                return;
            }
            String type = param.get("type")
                    .getAsString();
            switch (type) {
                case "text":
                    // This can stay null when no saved text matches the hole. Only the template
                    // hole is required, so a null textInfo extra is still sent.
                    TextInfo selectTextInfo = null;
                    for (TextInfo info : selectPage.getTextInfos()) {
                        if (info.getHoleId() == holeId) {
                            selectTextInfo = info;
                            break;
                        }
                    }
                    TextHole selectTextHole = null;
                    for (TextHole hole : selectPage.getTemplate()
                            .getTextHoles()) {
                        if (hole.getId() == holeId) {
                            selectTextHole = hole;
                            break;
                        }
                    }
                    if (selectTextHole != null) {
                        // The text editor is not started here. It is handed to the listener, so
                        // without a listener nothing opens.
                        Intent intent = new Intent(mContext, PageTextEditActivity.class);
                        intent.putExtra("page", selectPage);
                        intent.putExtra("textInfo", selectTextInfo);
                        intent.putExtra("textHole", selectTextHole);
                        if (mCardWebListener != null) {
                            mCardWebListener.webHandlerStartResult(intent);
                        }

                    }
                    break;
                case "image":
                    ImageInfo selectImageInfo = null;
                    for (ImageInfo info : selectPage.getImageInfos()) {
                        if (info.getHoleId() == holeId) {
                            selectImageInfo = info;
                            break;
                        }
                    }
                    ImageHole selectImageHole = null;
                    for (ImageHole hole : selectPage.getTemplate()
                            .getImageHoles()) {
                        if (hole.getId() == holeId) {
                            selectImageHole = hole;
                            break;
                        }
                    }
                    if (selectImageHole != null) {
                        Intent intent;
                        // A hole that supports video gets the video chooser; any other image hole
                        // gets the image chooser.
                        if (selectImageHole.isSupportVideo()) {
                            intent = new Intent(mContext, PageVideoChooserActivity.class);
                        } else {
                            intent = new Intent(mContext, PageImageChooserActivity.class);
                        }
                        intent.putExtra("page", selectPage);
                        intent.putExtra("imageInfo", selectImageInfo);
                        intent.putExtra("imageHole", selectImageHole);
                        // Unlike the text route, image choosers also receive the whole card and
                        // are started directly from mContext.
                        intent.putExtra("card", card);
                        mContext.startActivity(intent);
                    }
                    break;
                // Any type other than "text" or "image" is ignored.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onBannerJump(String params) {
        try {
            // Parses the params into a Poster and looks up the banner-jump service by route. If
            // the lookup gives null, the jump is skipped.
            Poster poster = GsonUtil.getGsonInstance()
                    .fromJson(params, Poster.class);
            BannerJumpService service = (BannerJumpService) ARouter.getInstance()
                    .build("/app_service/banner_jump")
                    .navigation(mContext);
            if (service != null) {
                service.bannerJump(mContext, poster, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * %s formats the boolean as the JavaScript literal true or false.
     */
    public void musicPause(boolean pause) {
        //音乐暂停
        webView.loadUrl(String.format("javascript:INVITATION_CARD.musicPause(%s)", pause));
    }

    /**
     * Both indexes are inserted as bare numbers, for example exchangePage(2,5).
     */
    public void exchangePage(int actionIndex, int targetIndex) {
        webView.loadUrl(
                String.format(
                        "javascript:INVITATION_CARD.exchangePage(%s,%s)",
                        actionIndex,
                        targetIndex));

    }

    /**
     * src is wrapped in single quotes to make a JavaScript string literal. changeVideo,
     * editPageHoles, addPageJs and otherAction insert their text as-is, so callers pass text that
     * is already a valid JavaScript expression, such as JSON.
     */
    public void changeMusic(String src) {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.changeMusic('%s');", src));
    }

    public void changeMusicWithNull() {
        // Passes JavaScript null instead of a quoted string.
        webView.loadUrl("javascript:INVITATION_CARD.changeMusic(null);");
    }

    public void changeVideo(String src) {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.changeVideo(%s)", src));
    }

    public void editPageHoles(String page) {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.editPageHoles(%s)", page));
    }

    /**
     * The page evaluates getCurrentPage() and passes the result to receiveCurrentPage, which comes
     * back through the bridge above.
     */
    public void receiveCurrentPageJs() {
        webView.loadUrl("javascript:window.messageHandlers.receiveCurrentPage(INVITATION_CARD" +
                ".getCurrentPage())");
    }

    public void hideEditJs(boolean hide) {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.hideEdit(%s)", hide));
    }

    /**
     * Runs the same script as receiveMusicPauseStateJs: the page passes musicStatePause to
     * receiveMusicPauseState.
     */
    public void messageHandlers() {
        webView.loadUrl(
                "javascript:window.messageHandlers.receiveMusicPauseState(INVITATION_CARD" +
                        ".musicStatePause);");
    }

    public void addPageJs(String page) {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.addPage(%s)", page));
    }

    public void otherAction(String json) {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.otherAction(%s)", json));
    }

    public void receiveMusicPauseStateJs() {
        webView.loadUrl(
                "javascript:window.messageHandlers.receiveMusicPauseState(INVITATION_CARD" +
                        ".musicStatePause);");
    }

    /**
     * The index is inserted as a number, for example delPage(3).
     */
    public void delPage(int index) {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.delPage(%s)", index));
    }

    public void guestPageHide(boolean hide) {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.guestPageHide(%s)", hide));
    }

    public void weddingWallHide(boolean hide) {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.weddingWallHide(%s)", hide));
    }

    public void gotoWeddingWall() {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.gotoWeddingWall()"));
    }

    public void gotoPage(int index) {
        webView.loadUrl(String.format("javascript:INVITATION_CARD.gotoPage(%s)", index));
    }
}
