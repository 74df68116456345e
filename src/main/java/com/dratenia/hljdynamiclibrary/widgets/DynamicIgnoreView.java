/*
 * Shows a dismiss option for a feed item: a tap on the inner ignore area notifies an optional
 * listener and sends a not-interested request for the stored id, while a tap anywhere else on the
 * view only hides it. setIgnoreInfo should run before that inner tap so the request carries the
 * right feed's id; otherwise it carries whatever id was stored last, or 0. At most one request
 * runs at a time, tracked through the httpSub field.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.R2;
import com.dratenia.hljdynamiclibrary.api.DynamicApi;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

public class DynamicIgnoreView extends RelativeLayout {
    @BindView(R2.id.ignore_view)
    LinearLayout ignoreView;
    private HljHttpSubscriber httpSub;
    private OnIgnoreClickListener onIgnoreClickListener;
    /**
     * Feed id sent by the not-interested request; left unchanged when setIgnoreInfo cannot read
     * it.
     */
    private long id;

    public DynamicIgnoreView(Context context) {
        this(context, null);
    }

    public DynamicIgnoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicIgnoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setWillNotDraw(false);
        // With this view passed as root, inflate returns this view itself, so the bind call below
        // fills this class's fields.
        View view = inflate(context, R.layout.dynamic_ignore_view, this);
        ButterKnife.bind(view);
        // Taps outside the ignore area, which has its own listener, are tracked and then only hide
        // the view; no request is sent for them.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                setVisibility(GONE);
            }
        });
    }

    public void setIgnoreInfo(DynamicFeed dynamicFeed) {
        try {
            // Reads the id nested under the feed's data object; any exception, such as a null
            // feed, is printed and the previous id is kept.
            id = CommonUtil.getAsLong(CommonUtil.getAsJsonElement(dynamicFeed.getJsonElement(), "data"), "id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R2.id.ignore_view)
    public void onViewClicked() {
        // The listener is told first, whether or not a new request is started below.
        if(onIgnoreClickListener != null){
            onIgnoreClickListener.onIgnoreItem();
        }
        // A new request starts only when none has been made or the last one has finished, so taps
        // during a pending request send no duplicate; the result body is ignored and error toasts
        // are hidden.
        if(httpSub == null||httpSub.isUnsubscribed()){
            httpSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<JsonElement>(){
                        @Override
                        public void onNext(JsonElement jsonElement) {
                        }
                    })
                    .toastHidden()
                    .build();
            DynamicApi.markNotInterested(id).subscribe(httpSub);
        }
    }

    public void setOnIgnoreClickListener(OnIgnoreClickListener onIgnoreClickListener) {
        this.onIgnoreClickListener = onIgnoreClickListener;
    }

    public interface OnIgnoreClickListener {
        void onIgnoreItem();
    }
}
