/*
 * Shows a sliding top banner with a consult prompt loaded for the user's current city. The
 * constructor hides the view and builds a per-user preference key. It loads only when
 * HljTimeUtils.isMoreThanOneDays accepts the timestamp stored under that key. A non-null response
 * fills the three texts, slides the banner in, starts a five-second auto-hide timer, sets the
 * click route and stores the server time under the key. isShow lets hideAnimation run only while
 * the banner is shown. Both subscriptions are released on the host activity's ON_DESTROY, which is
 * reached only when the context is a FragmentActivity.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelConsultCheck;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HotelConsultCheckView extends FrameLayout implements LifecycleObserver {
    @BindView(R2.id.tv_title)
    TextView            tvTitle;
    @BindView(R2.id.tv_lead)
    TextView            tvLead;
    @BindView(R2.id.tv_icon_text)
    TextView            tvIconText;
    @BindView(R2.id.top_view)
    ConstraintLayout    topView;
    /**
     * Auto-hide timer; it is replaced on each successful load.
     */
    private Subscription timerSub;
    /**
     * True from showAnimation until a slide-out animation ends; hideAnimation returns at once when
     * it is false.
     */
    private boolean      isShow;
    /**
     * Preference key made of a fixed prefix and the user id, so each user on the device has a
     * separate last-shown time.
     */
    private String       key;
    /**
     * Request for the banner content; cancelled before a new load and on destroy.
     */
    private Subscription consultSub;

    public HotelConsultCheckView(@NonNull Context context) {
        this(context, null);
    }

    public HotelConsultCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelConsultCheckView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.hotel_consult_check_view___mh, this);
        ButterKnife.bind(this);

        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }

        // Stays hidden until a non-null response arrives, so a failed or empty load never shows
        // anything.
        setVisibility(GONE);

        key = "hotel_consult_top" + UserSession.getInstance()
                .getUserId(context);
        // Defaults to 0 when this user has never been shown the banner.
        long mills = SPUtils.getLong(context, key, 0);
        //刘海屏适配
        if (SystemUiCompat.hasNotchP(context)) {
            // The cast requires topView's parent in the layout to be a FrameLayout. It pushes
            // topView below the status bar on notched screens.
            FrameLayout.LayoutParams params = (LayoutParams) topView.getLayoutParams();
            params.topMargin = CommonUtil.getStatusBarHeight(context);
            topView.setLayoutParams(params);
        }

        if (HljTimeUtils.isMoreThanOneDays(mills)) {
            initLoad();
        }
    }

    private void initLoad() {
        long cityId = LocationSession.getInstance()
                .getCid(getContext());
        // Cancels any earlier request so that only one response can fill the views.
        CommonUtil.unSubscribeSubs(consultSub);
        consultSub = HotelApi.getConsultCheck(cityId)
                .subscribe(new EmptySubscriber<HotelConsultCheck>() {
                    @Override
                    public void onNext(HotelConsultCheck consultCheck) {
                        // On a null response the timestamp is not written, so the next
                        // construction of the view tries to load again.
                        if (consultCheck != null) {
                            tvTitle.setText(consultCheck.getTitle());
                            tvLead.setText(consultCheck.getLead());
                            tvIconText.setText(consultCheck.getIconText());
                            showAnim(true);
                            // Started after showAnim, so the banner hides five seconds after it
                            // appears unless a click hides it sooner.
                            initTimer();
                            onItemClick(consultCheck);
                            // The server time is recorded only after the banner was actually
                            // shown; this is what limits how often it loads.
                            SPUtils.put(getContext(), key, HljTimeUtils.getServerCurrentTimeMillis());
                        }
                    }
                });
    }

    /**
     * The listener captures this response; an empty route makes clicks do nothing except record
     * the tracking event.
     */
    private void onItemClick(HotelConsultCheck consultCheck) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                String route = consultCheck.getRoute();
                if (!CommonUtil.isEmpty(route)) {
                    // Any exception from parsing or navigating is swallowed before showAnim(false)
                    // runs, so the banner stays visible in that case.
                    try {
                        //跳转
                        ARouter.getInstance()
                                .build(Uri.parse(route))
                                .navigation(getContext());

                        //收起顶部提示
                        showAnim(false);
                    } catch (Exception e) {
                        //忽略无效路由
                    }
                }
            }
        });
    }

    private void showAnim(boolean isShow) {
        if (isShow) {
            showAnimation();
        } else {
            hideAnimation();
        }
    }

    private void initTimer() {
        CommonUtil.unSubscribeSubs(timerSub);
        // Moved to the main thread because the hide animation changes the view's visibility.
        timerSub = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        showAnim(false);
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(consultSub, timerSub);
    }

    /**
     * Sets isShow before starting the 250 ms slide-in, so a hide requested during the slide-in
     * still runs.
     */
    public void showAnimation() {
        isShow = true;
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_in);
        animation.setDuration(250);
        startAnimation(animation);
    }

    /**
     * isShow is cleared only when the slide-out ends. A second call during the slide-out starts
     * the animation again, and the view then becomes GONE when an animation ends.
     */
    public void hideAnimation() {
        if (!isShow) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                isShow = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }
}
