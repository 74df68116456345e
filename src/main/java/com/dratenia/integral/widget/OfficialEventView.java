/*
 * Shows a full-width banner image that stays hidden until a server check says the event is active,
 * and opens a web page when tapped. loadData fetches the event switch. On a positive answer it
 * stores the link, makes the view visible, tells the caller's listener and loads the picture.
 * onClick later routes to that stored link. The pending request is kept in eventSub so that a new
 * load or the host activity's destruction can cancel it.
 */
package com.dratenia.integral.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.integral.api.IntegralApi;
import com.dratenia.integral.model.OfficialEventInfo;

public class OfficialEventView extends AppCompatImageView implements View.OnClickListener
        , LifecycleObserver {

    /**
     * Banner size in pixels, used both for measuring and for the image crop request.
     */
    private int width;
    private int height;
    private HljHttpSubscriber eventSub;
    private String mUrl;

    public OfficialEventView(Context context) {
        this(context, null);
    }

    public OfficialEventView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialEventView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a FragmentActivity context gets automatic cancellation on destroy; with any other
        // context the request lives until loadData runs again.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }
        initView();
    }

    private void initView() {
        this.setOnClickListener(this);
        width = CommonUtil.getDeviceSize(getContext()).x;
        // For a 1080-pixel-wide device this is round(205.2) = 205.
        height = Math.round(width * 0.19f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to the computed value while width follows the parent's spec, so the
        // banner keeps its height even before the image arrives.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void loadData(long eventId, OnVisibilityChangeListener listener) {
        // Cancels the previous request so an older response cannot overwrite this one.
        CommonUtil.unSubscribeSubs(eventSub);
        eventSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<OfficialEventInfo>() {
                    @Override
                    public void onNext(OfficialEventInfo data) {
                        // A null or non-gift response changes nothing: the view keeps its current
                        // visibility and the listener is not called.
                        if (data != null && data.isShowGift()) {
                            mUrl = data.getUrl();
                            setVisibility(View.VISIBLE);
                            if (listener != null) {
                                listener.onVisibilityChange(View.VISIBLE);
                            }
                            Glide.with(getContext())
                                    .load(ImagePath.buildPath(data.getActivityPic())
                                            .height(height)
                                            .width(width)
                                            .cropPath())
                                    .into(OfficialEventView.this);
                        }
                    }
                })
                .build();
        IntegralApi.eventSwitch(eventId)
                .onErrorReturn(throwable -> null)
                .subscribe(eventSub);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(eventSub);
    }

    @Override
    public void onClick(View v) {
        HljViewTracker.fireViewClickEvent(v);
        // mUrl is only set after a successful load, so a tap before then passes a null path.
        ARouter.getInstance()
                .build("/web_lib/web_activity")
                .withString("path", mUrl)
                .navigation(getContext());
    }


    /**
     * In this class it is only ever invoked with View.VISIBLE.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChange(int visibility);
    }
}
