/*
 * Hosts a bottom bar for a case detail page that is drawn from server-supplied dynamic data and
 * style. initLoad fetches the case's bottom data and the "case_bottom_style" style together, then
 * passes both to addBottomDynamicView on the main thread. That method builds a view and a
 * BaseDynamicViewHolder for it, swaps them into rlBottomDynamic, and moves the Lifecycle observer
 * from the old holder to the new one. The Lifecycle comes from setLifecycle and must be set before
 * the data arrives, or the holder is never registered as an observer. Outside customer mode the
 * bar ignores every touch.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.BaseDynamicViewHolder;
import com.dratenia.hljdynamiclibrary.api.DynamicApi;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CaseDetailNavigationBar extends FrameLayout implements LifecycleObserver {
    @BindView(R2.id.rl_bottom_dynamic)
    RelativeLayout rlBottomDynamic;
    private Lifecycle lifecycle;
    private DynamicFeed dynamicFeed;
    private BaseDynamicViewHolder dynamicViewHolder;

    public CaseDetailNavigationBar(
            @NonNull Context context) {
        this(context, null);
    }

    public CaseDetailNavigationBar(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseDetailNavigationBar(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context,
                R.layout.layout_case_detail_navigation_bar___mh,
                this);
        ButterKnife.bind(this, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false outside customer mode means none of the bar's children ever see a touch,
        // and the event is not consumed here.
        if (!HljMerchantHome.isCustomer()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Subscriber of the latest initLoad request; it is kept so that a newer load can cancel it
     * first.
     */
    private HljHttpSubscriber initSub;

    public void initLoad(long caseId) {
        // Cancels any earlier load, so a slow response for a previous caseId cannot overwrite the
        // bar after a newer load has started.
        CommonUtil.unSubscribeSubs(initSub);
        initSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                    @Override
                    public void onNext(ResultZip resultZip) {
                        addBottomDynamicView(resultZip.getDataJson(),
                                resultZip.getStyleJson()
                                        .toString());
                    }
                })
                .build();
        // zip emits once, when both the case data and the style have arrived. If either request
        // fails, onNext is never called and the bar keeps its current content. The network work
        // runs on the io scheduler, while the result is delivered on the main thread because it
        // changes views.
        Observable.zip(DynamicApi.getCaseBottom(caseId),
                DynamicApi.getCompressStyleV2("case_bottom_style"),
                (response, style) -> new ResultZip(response, style))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(initSub);
        // When the host is an HljBaseActivity, the subscriber is also handed to that activity.
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).insertSubFromOutSide(initSub);
        }
    }

    /**
     * Pairs the two zipped responses, so that one onNext call receives both the data and the
     * style.
     */
    private class ResultZip {
        private JsonElement dataJson;
        private JsonElement styleJson;

        ResultZip(
                JsonElement resultDataJson,
                JsonElement styleJson) {
            this.dataJson = resultDataJson;
            this.styleJson = styleJson;
        }

        private JsonElement getDataJson() {
            return dataJson;
        }

        private JsonElement getStyleJson() {
            return styleJson;
        }
    }


    private void addBottomDynamicView(
            JsonElement jsonElement,
            final String jsonString) {
        // A null data element keeps the feed from the previous load rather than clearing it.
        if (jsonElement != null) {
            dynamicFeed = new DynamicFeed(jsonElement);
        }
        try {
            JSONObject dynamicStyleJson =
                    !TextUtils.isEmpty(jsonString) ? new JSONObject(jsonString) : null;
            // In debug builds with style debugging on, a local case_bottom_style.json file
            // replaces the server style.
            if (HljCommon.debug && HljCommon.styleDebug) {
                dynamicStyleJson = new JSONObject(CommonUtil.readFile("case_bottom_style.json",
                        getContext()));
            }
            ArrayList<DynamicAction> actions = new ArrayList<>();
            // The feed's "dynamic_style" value selects which sub-object of the style JSON is used.
            // createView fills the empty actions list, which the holder then receives.
            View secondDynamicView = DynamicView.createView(
                    getContext(),
                    dynamicStyleJson.optJSONObject(CommonUtil.getAsString(dynamicFeed.getJsonElement(),
                            "dynamic_style")),
                    rlBottomDynamic,
                    actions);

            BaseDynamicViewHolder viewHolder =
                    new BaseDynamicViewHolder(secondDynamicView, actions);
            viewHolder.setView(dynamicFeed);
            // On a refresh, the holder's updated item becomes the current feed and is rebound to
            // the same view.
            viewHolder.setOnRefreshItemListener(
                    (position, item) -> {
                        dynamicFeed = item;
                        viewHolder.setView(dynamicFeed);
                    });
            // The old holder is removed before the new one is added, so only the holder on screen
            // gets lifecycle events. With no Lifecycle set, the holder is still stored but never
            // observes.
            if (getLifecycle() != null) {
                if (dynamicViewHolder != null) {
                    getLifecycle().removeObserver(dynamicViewHolder);
                }
                getLifecycle().addObserver(viewHolder);
            }
            dynamicViewHolder = viewHolder;

            // Clearing first keeps exactly one dynamic child in the container. An exception thrown
            // before this point leaves the previous content in place.
            rlBottomDynamic.removeAllViews();
            rlBottomDynamic.addView(secondDynamicView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
