package com.dratenia.hljcardlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.CardThumbPathEvent;
import com.dratenia.hljcardlibrary.models.Template;
import com.dratenia.hljcardlibrary.models.TextHole;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The card editor's background jobs: fetching a theme's files before a card is made from it, and
 * drawing a page's thumbnail.
 */
public class CardEditObbUtil {

    /**
     * Cards whose thumbnail is being drawn; a second request for one of them waits for the bus
     * event instead.
     */
    public static final List<Long> cardIdList = Collections.synchronizedList(new ArrayList<Long>());

    /**
     * Downloads the fonts of the theme's text holes (front, content and speech pages) that are not
     * here yet, and completes once all are.
     */
    public static Observable<File> downloadThemeFilesObb(Context context, Theme theme) {
        List<Template> templates = new ArrayList<>();
        if (theme != null) {
            if (theme.getFrontPage() != null) {
                templates.add(theme.getFrontPage());
            }
            if (theme.getContentPage() != null) {
                templates.addAll(theme.getContentPage());
            }
            if (theme.getSpeechPage() != null) {
                templates.add(theme.getSpeechPage());
            }
        }
        List<String> fontPaths = new ArrayList<>();
        for (Template template : templates) {
            for (TextHole textHole : template.getTextHoles()) {
                fontPaths.add(textHole.getFontPath());
            }
        }
        return FontUtil.getInstance()
                .downloadFontsObb(context, fontPaths)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Draws the page and, for the front page (isFrontPage), keeps it as the card's thumbnail,
     * then tells the bus: CARD_THUMB_ADD_SUCCESS with the file's path, or CARD_THUMB_ADD_FAILE.
     * isUpload and isRefresh are left to the callers that set them.
     */
    public static Subscription createPageThumbObb(
            final Context context,
            final CardPage page,
            final boolean isFrontPage,
            boolean isUpload,
            boolean isRefresh) {
        final long cardId = page == null ? 0 : page.getCardId();
        if (!cardIdList.contains(cardId)) {
            cardIdList.add(cardId);
        }
        return Observable.just(page)
                .map(new Func1<CardPage, String>() {
                    @Override
                    public String call(CardPage cardPage) {
                        Bitmap bitmap = cardPage == null ? null : CardBatchBitmapUtils
                                .getBatchBitmap(context, cardPage);
                        if (bitmap == null) {
                            throw new IllegalStateException("page not drawn");
                        }
                        File file = isFrontPage ? PageImageUtil.getCardThumbFile(context,
                                cardId) : new File(context.getCacheDir(),
                                "page_" + cardPage.getId() + ".png");
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                        return file.getAbsolutePath();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        cardIdList.remove(cardId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cardIdList.remove(cardId);
                        RxBus.getDefault()
                                .post(new CardRxEvent(CardRxEvent.RxEventType.CARD_THUMB_ADD_FAILE,
                                        thumbPathEvent(cardId, null)));
                    }

                    @Override
                    public void onNext(String path) {
                        RxBus.getDefault()
                                .post(new CardRxEvent(CardRxEvent.RxEventType.CARD_THUMB_ADD_SUCCESS,
                                        thumbPathEvent(cardId, path)));
                    }
                });
    }

    private static CardThumbPathEvent thumbPathEvent(long cardId, String path) {
        CardThumbPathEvent event = new CardThumbPathEvent();
        event.setCardId(cardId);
        event.setPath(path);
        return event;
    }
}
