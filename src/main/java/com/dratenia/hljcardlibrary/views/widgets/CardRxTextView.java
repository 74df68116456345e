/*
 * Keeps a TextView in step with export progress broadcast on the app-wide RxBus for the Card it
 * holds. A caller sets the card with setItem, calls registerRxBusEvent to subscribe, and calls
 * onDetached to drop the subscription. Events are observed on the Android main thread, so the
 * handler can call setText directly. Each MV_CARD_EXPORT_PROGRESS event carries a JSON list of
 * per-card progress entries. The entry whose card id matches the held card updates that card's
 * movie progress and, while progress is below 1, the percentage shown.
 */
package com.dratenia.hljcardlibrary.views.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.customer.CardSocketBean;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@SuppressLint("AppCompatCustomView")
public class CardRxTextView extends TextView {

    /**
     * Null until registerRxBusEvent first runs; kept so repeated registration can be detected and
     * onDetached can end it.
     */
    private Subscription rxBusSubscription;
    /**
     * Read inside the subscriber each time an event arrives, so calling setItem after registering
     * changes which card's progress is shown.
     */
    private Card item;

    public CardRxTextView(Context context) {
        this(context, null);
    }

    public CardRxTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Card getItem() {
        return item;
    }

    public void setItem(Card item) {
        this.item = item;
    }

    /**
     * Ends the bus subscription; the subscriber is an anonymous inner class and so holds a
     * reference to this view until then.
     */
    public void onDetached() {
        CommonUtil.unSubscribeSubs(rxBusSubscription);
    }

    public void registerRxBusEvent() {
        // Makes repeated calls harmless: a new subscription is created only when none exists yet
        // or the previous one was unsubscribed, for example by onDetached.
        if (rxBusSubscription == null || rxBusSubscription.isUnsubscribed()) {
            rxBusSubscription = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            // Only one event type is handled; any other type passes through the
                            // switch with no effect.
                            switch (rxEvent.getType()) {
                                case MV_CARD_EXPORT_PROGRESS:
                                    if (rxEvent.getObject() != null) {
                                        JsonElement jsonElement =
                                                (JsonElement) rxEvent.getObject();
                                        // The payload is parsed before the card checks below, so
                                        // the parse cost is paid even when the event is then
                                        // ignored.
                                        List<CardSocketBean> cardSocketBeen = GsonUtil
                                                .getGsonInstance()
                                                .fromJson(jsonElement,
                                                        new TypeToken<List<CardSocketBean>>() {
                                                        }.getType());
                                        // With no card, or a card whose id is 0, there is nothing
                                        // to match and the event is dropped.
                                        if (item == null) {
                                            return;
                                        }
                                        if (item.getId() == 0) {
                                            return;
                                        }
                                        try {
                                            // Linear scan over the entries. The first matching
                                            // entry with progress below 1 ends the handler. A
                                            // match at 1 or above still writes the progress into
                                            // the card's movie but leaves the text as it was.
                                            for (int i = 0; i < cardSocketBeen.size(); i++) {
                                                if (item.getId() == cardSocketBeen.get(i)
                                                        .getCardId()) {
                                                    item.getMovie()
                                                            .setProgress(cardSocketBeen.get(i)
                                                                    .getProgress());
                                                    if (cardSocketBeen.get(i)
                                                            .getProgress() < 1) {
                                                        if (item.getMovie()
                                                                .getStatus() == 1) {
                                                            // Progress is a fraction truncated to a whole
                                                            // percent, e.g. 0.456 * 100 = 45.6, shown as 45. Any
                                                            // movie status other than 1 or 3 leaves the text
                                                            // unchanged, although the model progress was already
                                                            // updated above.
                                                            setText("生成中（" + (int) (cardSocketBeen
                                                                    .get(i)
                                                                    .getProgress() * 100)
                                                                    + "%）");
                                                        }
                                                        else if (item.getMovie()
                                                                .getStatus() == 3) {
                                                            setText("生成中（" + (int) (cardSocketBeen
                                                                    .get(i)
                                                                    .getProgress() * 100)
                                                                    + "%）");
                                                        }
                                                        return;
                                                    }
                                                }
                                            }

                                        }
                                        catch (Exception e) {
                                            // Any exception in the scan, such as a null list or a
                                            // null movie, is printed and kept from propagating out
                                            // of onEvent.
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                            }
                        }
                    });
        }
    }
}
