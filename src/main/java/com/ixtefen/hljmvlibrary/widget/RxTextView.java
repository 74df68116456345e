/*
 * Shows export progress for one production item, fed by the shared RxBus. Callers set the item and
 * call registerRxBusEvent. The subscription is dropped when the view leaves the window, so it
 * needs registering again after a reattach. On a progress event, the entry whose movie id matches
 * the item updates the item's progress. While that progress is below 1, the text shows a preview
 * or export percentage chosen by the item's status.
 */
package com.ixtefen.hljmvlibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.ixtefen.hljmvlibrary.models.MyMvProductionBean;
import com.dratenia.hljcommonlibrary.models.MvSocketBean;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@SuppressLint({"AppCompatCustomView"})
public class RxTextView extends TextView {

    public RxTextView(Context context) {
        this(context,null);
    }

    public RxTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // The item is held by reference and the event handler writes progress into it, so the caller's
    // object sees each update.
    private MyMvProductionBean item;

    public MyMvProductionBean getItem() {
        return item;
    }

    public void setItem(MyMvProductionBean item) {
        this.item = item;
    }

    private Subscription rxBusSubscription;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the subscription is released here, the isUnsubscribed check in registerRxBusEvent
        // allows subscribing again later.
        CommonUtil.unSubscribeSubs(rxBusSubscription);
    }

    public void registerRxBusEvent() {
        // This guard prevents duplicate subscriptions when the method is called repeatedly.
        if (rxBusSubscription == null || rxBusSubscription.isUnsubscribed()) {
            rxBusSubscription = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            // Only MV_EXPORT_PROGRESS events are handled; all other types are
                            // ignored.
                            switch (rxEvent.getType()) {
                                case MV_EXPORT_PROGRESS:
                                    if (rxEvent.getObject() != null) {
                                        // The payload is cast to a JsonElement and read by Gson as
                                        // a list of MvSocketBean.
                                        List<MvSocketBean> mv =
                                                GsonUtil.getGsonInstance()
                                                        .fromJson((JsonElement) rxEvent.getObject(),
                                                                new TypeToken<List<MvSocketBean>>() {
                                                                }.getType());
                                        // Without an item, or with movie id 0, nothing is updated;
                                        // parsing has already happened by this point.
                                        if (item == null) return;
                                        if (item.getMovieId() == 0) return;
                                        try {
                                            for (int i = 0; i < mv.size(); i++) {
                                                if (item.getMovieId() == mv.get(i)
                                                        .getMovieId()) {
                                                    item.setProgress(mv.get(i)
                                                            .getProgress());
                                                    // Progress 0.456 with status 1 shows "预览生成中（45%）",
                                                    // because the int cast truncates. At 1 or above,
                                                    // only the stored progress changes. Any other status
                                                    // leaves the text as it is.
                                                    if (mv.get(i)
                                                            .getProgress() < 1) {
                                                        if (item.getStatus() == 1) {
                                                            setText("预览生成中（" + (int) (mv.get(i)
                                                                    .getProgress() * 100) + "%）");
                                                        } else if (item.getStatus() == 3) {
                                                            setText("超清导出中（" + (int) (mv.get(i)
                                                                    .getProgress() * 100) + "%）");

                                                        }
                                                        // The scan stops at the first matching entry whose
                                                        // progress is below 1.
                                                        return;
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any exception during the scan is printed and
                                            // swallowed, and the text stays unchanged.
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
