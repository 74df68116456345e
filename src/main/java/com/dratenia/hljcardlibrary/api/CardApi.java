/*
 * Wraps each card endpoint of CardService as an RxJava 1 Observable. Every method creates the
 * service from the shared HljHttp Retrofit, subscribes on the io scheduler and delivers on the
 * Android main thread, so subscribers can update views in onNext. GET calls pass plain arguments.
 * POST calls first collect their fields into a HashMap that becomes the request body, and its keys
 * must match the field names the server reads. Some methods map the HljHttpResult through
 * HljHttpResultFunc to its payload; the others return the HljHttpResult itself for the caller to
 * inspect. Nothing is sent until the Observable is subscribed.
 */
package com.dratenia.hljcardlibrary.api;

import com.dratenia.hljcardlibrary.models.Audio;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardMarkHttpData;
import com.dratenia.hljcardlibrary.models.CardSetup;
import com.dratenia.hljcardlibrary.models.CardThemeHome;
import com.dratenia.hljcardlibrary.models.OpenMemberPrice;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcardlibrary.models.wrappers.CardHttpData;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Has only static methods and keeps no state of its own.
 */
public class CardApi {

    public static Observable<CardMarkHttpData<List<CardThemeHome>>> getCardThemeHomeList() {
        // subscribeOn decides where the Retrofit request runs, and observeOn moves both results
        // and errors to the main thread; every chain in this class ends with this pair.
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getCardThemeHomeList()
                .map(new HljHttpResultFunc<CardMarkHttpData<List<CardThemeHome>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CardMarkHttpData<List<Mark>>> getCardMarks() {
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getCardMarks()
                .map(new HljHttpResultFunc<CardMarkHttpData<List<Mark>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One page of themes. A markId of 0 or less is left out of the query; the member, type and
     * collect flags are sent only when set (member themes, type 1, my collection).
     */
    public static Observable<CardMarkHttpData<List<Theme>>> getThemes(
            long markId, boolean isMember, int type, boolean isCollect, int page, int perPage) {
        // Retrofit leaves out any @Query whose value is null. For example, getThemes(0, true, 0,
        // false, 1, 20) sends only member=1, page=1 and perPage=20. page and perPage are sent
        // every time.
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getThemes(markId > 0 ? markId : null,
                        isMember ? 1 : null,
                        type > 0 ? type : null,
                        isCollect ? 1 : null,
                        page,
                        perPage)
                .map(new HljHttpResultFunc<CardMarkHttpData<List<Theme>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Theme> getTheme(long id) {
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getTheme(id)
                .map(new HljHttpResultFunc<Theme>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The raw result comes back: the caller reads its status. type 1 collects, 2 uncollects.
     */
    public static Observable<HljHttpResult> collectCard(long id, int type) {
        // type is sent exactly as given, with no check that it is 1 or 2.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .collectCard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Theme> getInvitedToHelpDetailObb(long id) {
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getInvitedToHelpDetail(id)
                .map(new HljHttpResultFunc<Theme>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * True only when the server says the user is a member; a missing flag counts as not.
     */
    public static Observable<Boolean> checkMemberPrivilegeObb() {
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .checkMemberPrivilege()
                .map(new HljHttpResultFunc<JsonObject>())
                .map(new Func1<JsonObject, Boolean>() {
                    @Override
                    public Boolean call(JsonObject jsonObject) {
                        // A null payload, a missing key and a JSON null all give false. For
                        // example, {"isMember": true} gives true and {} gives false.
                        JsonElement isMember = jsonObject == null ? null : jsonObject.get(
                                "isMember");
                        return isMember != null && !isMember.isJsonNull() && isMember
                                .getAsBoolean();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<OpenMemberPrice> getOpenMemberMoney() {
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getOpenMemberMoney()
                .map(new HljHttpResultFunc<OpenMemberPrice>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CardHttpData<List<Card>>> getCardList(int page, int perPage) {
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getCardList(page, perPage)
                .map(new HljHttpResultFunc<CardHttpData<List<Card>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The raw result comes back: the caller reads its status.
     */
    public static Observable<HljHttpResult> deleteMovieCard(long cardId) {
        // Sends only cardId to the card delete endpoint; the returned status tells whether the
        // delete went through.
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .deleteCard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpResult> hiddenCardGiftObb(long id, boolean hidden) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // hidden is sent as a Boolean: true hides the received gifts and false shows them again.
        params.put("hidden", hidden);
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .hiddenCardGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<String>> getFontsObb() {
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getFonts()
                .map(new HljHttpResultFunc<List<String>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<Audio>> getMusicsObb() {
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getMusics()
                .map(new HljHttpResultFunc<List<Audio>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The card's music as it now plays.
     */
    public static Observable<Audio> editCardMusicObb(long cardId, long musicId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("musicId", musicId);
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .editCardMusic(params)
                .map(new HljHttpResultFunc<Audio>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Puts an uploaded picture or video (path) into an image hole of a page; the raw result comes
     * back.
     */
    public static Observable<HljHttpResult> editPageImageObb(
            long pageId, long holeId, String path, boolean isVideo) {
        // Only the path string and the isVideo flag are sent, never any file data.
        Map<String, Object> params = new HashMap<>();
        params.put("pageId", pageId);
        params.put("holeId", holeId);
        params.put("path", path);
        params.put("isVideo", isVideo);
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .editPageImage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpResult> editPageTextObb(long pageId, long holeId, String content) {
        // Addresses the hole by pageId and holeId, as editPageImageObb does, with content in place
        // of path.
        Map<String, Object> params = new HashMap<>();
        params.put("pageId", pageId);
        params.put("holeId", holeId);
        params.put("content", content);
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .editPageText(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Makes a card of the theme (cardId 0) or edits the couple's information of a card; the card
     * as it now stands comes back.
     */
    public static Observable<Card> editCardInfoObb(
            long themeId, long cardId, String groomName, String brideName, String time,
            String place) {
        Map<String, Object> params = new HashMap<>();
        // Exactly one id is sent. A cardId above 0 edits that card and themeId is dropped;
        // otherwise themeId starts a new card. For example, (5, 0, ...) sends themeId=5 and (5, 9,
        // ...) sends cardId=9.
        if (cardId > 0) {
            params.put("cardId", cardId);
        } else {
            params.put("themeId", themeId);
        }
        // The four info fields go into every request, for new cards and for edited ones alike.
        params.put("groomName", groomName);
        params.put("brideName", brideName);
        params.put("time", time);
        params.put("place", place);
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .editCardInfo(params)
                .map(new HljHttpResultFunc<Card>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ShareInfo> getCardShareInfoObb(long cardId) {
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getCardShareInfo(cardId)
                .map(new HljHttpResultFunc<ShareInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CardSetup> getCardSetupObb(long cardId) {
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .getCardSetup(cardId)
                .map(new HljHttpResultFunc<CardSetup>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saves the card's switches: barrage, gift, cash gift and guest reply.
     */
    public static Observable<HljHttpResult> editCardSetupObb(
            long cardId, boolean danmu, boolean gift, boolean gold, boolean wish) {
        // All four switches are sent together every time, so the caller has to pass the current
        // value of any switch it is not changing.
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("danmu", danmu);
        params.put("gift", gift);
        params.put("gold", gold);
        params.put("wish", wish);
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .editCardSetup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The copy, a new card of the same pages.
     */
    public static Observable<Card> copyCardObb(long cardId) {
        // The request carries only the source card's id.
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        return HljHttp.getRetrofit()
                .create(CardService.class)
                .copyCard(params)
                .map(new HljHttpResultFunc<Card>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
