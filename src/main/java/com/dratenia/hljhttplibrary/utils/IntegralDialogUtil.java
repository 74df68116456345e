/*
 * Shows a points-upgrade dialog on whichever activity is current about half a second after the
 * request, or a toast when there is no grade level. createLocationDialog first checks that
 * integral is supported. It then schedules the dialog with an Rx timer held in one static
 * Subscription, so a new request cancels one still waiting. createQueueDialog builds the dialog
 * with a width tied to the screen, and it is filled with the level's benefits from getIntegralMsg
 * and a title that highlights the level code. The class is also a lifecycle observer with an
 * onDestroy hook.
 */
package com.dratenia.hljhttplibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.modules.services.ActivityLifeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.QueueDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class IntegralDialogUtil implements LifecycleObserver {
    /**
     * Shared by all calls. Each request unsubscribes the previous timer and replaces it, so only
     * the latest pending dialog appears.
     */
    private static Subscription showDialogSubscription;
    private static final int DEFAULT_DIALOG_STYLE = R.style.BubbleDialogTheme;

    /**
     * Same as the six-argument form, with no source title.
     */
    public static void createLocationDialog(
            @NonNull Context context,
            GradeLevel level,
            @NonNull final int integral,
            @NonNull final String title,
            @NonNull final View.OnClickListener listener) {
        createLocationDialog(context, level, integral, title, null, listener);
    }

    public static void createLocationDialog(
            final Context context,
            final GradeLevel level,
            final int integral,
            final String title,
            final String sourceTitle,
            final View.OnClickListener listener) {
        if (!CommonUtil.isIntegralSupport()) {
            return;
        }
        // With no level, a toast with the title, sourceTitle and points amount is shown instead of
        // a dialog.
        if (level == null) {
            ToastUtil.showIntegralAddToast(context, title, sourceTitle, integral);
            return;
        }
        CommonUtil.unSubscribeSubs(showDialogSubscription);
        // The dialog is built on the main thread 500 ms later, against the activity that is
        // current at that moment rather than at the time of the call.
        showDialogSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        // The current activity comes from a service looked up through ARouter by
                        // path; a missing or finishing activity means no dialog is shown.
                        ActivityLifeService activityLifeService = (ActivityLifeService) ARouter.getInstance()
                                .build("/app_service/get_activity_histories")
                                .navigation();
                        Activity activity = activityLifeService.getCurrentActivity();
                        if (activity != null && !activity.isFinishing()) {
                            final QueueDialog dialog = IntegralDialogUtil.createQueueDialog(activity, R.layout.dialog_integral);
                            TextView tvDescribe = (TextView) dialog.findViewById(R.id.tv_describe);
                            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
                            ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
                            TextView tvBtn = (TextView) dialog.findViewById(R.id.btn);
                            tvDescribe.setText(getIntegralMsg(level));
                            String text = activity.getString(R.string.user_integral_upgrade, level.getCode());
                            // The bold, primary-colored 24sp span covers the last
                            // level.getCode().length() characters of the formatted title. For
                            // example, a 10-character title with a 2-character code is styled from
                            // 8 to 10.
                            SpanUtil.setStyleSpan(tvTitle, text, text.length() - level.getCode()
                                    .length(), text.length(), new StyleSpan(Typeface.BOLD), new ForegroundColorSpan(activity.getResources()
                                    .getColor(R.color.colorPrimary)), new AbsoluteSizeSpan(CommonUtil.sp2px(activity, 24f)));
                            ivClose.setOnClickListener(v -> {
                                HljViewTracker.fireViewClickEvent(v);
                                dialog.dismiss();
                            });
                            // Tracking fires first, then the caller's listener runs if set, and
                            // then the dialog closes.
                            tvBtn.setOnClickListener(v -> {
                                HljViewTracker.fireViewClickEvent(v);
                                if (listener != null) {
                                    listener.onClick(v);
                                }
                                dialog.dismiss();
                            });
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Builds a QueueDialog in the bubble theme with the given layout, then sets its window width
     * from the device width.
     */
    public static QueueDialog createQueueDialog(final Context context, final int layoutId) {
        final QueueDialog dialog = new QueueDialog(context, DEFAULT_DIALOG_STYLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // 27 * x / 32 is integer division, so the fraction is dropped before Math.round: a 1080 px
        // wide screen gives 29160 / 32 = 911.
        p.width = Math.round(27 * CommonUtil.getDeviceSize(context).x / 32);
        window.setAttributes(p);
        return dialog;
    }

    /**
     * Joins the benefit titles with '、' between a fixed lead-in and a closing phrase; for example,
     * titles A and B give 新获得A、B快快点击查看吧. A null level or an empty benefit list returns null.
     */
    static String getIntegralMsg(GradeLevel level) {
        if (level == null || CommonUtil.isCollectionEmpty(level.getBenefits())) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CommonUtil.getCollectionSize(level.getBenefits()); i++) {
            if (i > 0) {
                builder.append("、");
            }
            builder.append(level.getBenefits()
                    .get(i)
                    .getTitle());
        }
        return "新获得" + builder.toString() + "快快点击查看吧";
    }

    private HljHttpSubscriber collectSubscriber;

    /**
     * Runs when the observed lifecycle owner is destroyed, and unsubscribes collectSubscriber.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(collectSubscriber);
    }
}
