/*
 * Turns touches on this layout into tap callbacks and a heart animation. When a down comes within
 * INTERVAL ms of the previous down, a heart ImageView is added above the finger, animated, and
 * removed when the animation ends. Each up increments clickCount and posts a delayed check that
 * reports oneClick for a count of 1 or doubleClick for 2 or more, then empties the handler's queue
 * and resets the count. The fields lastClickTime, clickCount and handler carry this state between
 * events.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.R;

import java.util.Random;

public class VideoLikeView extends RelativeLayout implements View.OnTouchListener {

    /**
     * Delay in ms between an up and the click check.
     */
    private static int timeout = 400;
    private Context mContext;
    private VideoClickCallBack onClickListener;
    /**
     * Candidate tilt angles in degrees; one is picked at random for each heart.
     */
    float[] num = new float[]{-30, -20, 0, 20, 30};
    private long lastClickTime = 0;
    /**
     * Largest gap in ms between two downs for a heart to appear.
     */
    private long INTERVAL = 200;
    private int clickCount = 0;

    private Handler handler;

    public VideoLikeView(Context context) {
        this(context, null);
    }

    public VideoLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Created on the constructing thread's looper, which runs the delayed click checks.
        handler = new Handler();
        setOnTouchListener(this);

    }


    private void initView(Context context) {
        this.mContext = context;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }


    public static ObjectAnimator scale(
            View target, String scale, float start, float end, long duration, long delay) {
        ObjectAnimator x = ObjectAnimator.ofFloat(target, scale, start, end);
        x.setInterpolator(new LinearInterpolator());
        x.setStartDelay(delay);
        x.setDuration(duration);
        return x;
    }

    public static ObjectAnimator translationY(
            View target, float start, float end, long duration, long delay) {
        ObjectAnimator y = ObjectAnimator.ofFloat(target, "translationY", start, end);
        y.setInterpolator(new LinearInterpolator());
        y.setStartDelay(delay);
        y.setDuration(duration);
        return y;
    }

    public static ObjectAnimator alpha(
            View target, float start, float end, long duration, long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", start, end);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delay);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * Given a single angle, the animator runs from the current rotation to that angle, and with
     * duration 0 it jumps straight there. The interpolator returns its input, so progress is
     * linear.
     */
    public static ObjectAnimator rotation(
            View target, long duration, long delay, float... angles) {
        ObjectAnimator r = ObjectAnimator.ofFloat(target, "rotation", angles);
        r.setDuration(duration);
        r.setStartDelay(delay);
        r.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });
        return r;
    }

    public interface VideoClickCallBack {
        void oneClick();

        void doubleClick();
    }

    public void setOnClickListener(VideoClickCallBack onClickListener) {
        this.onClickListener = onClickListener;
    }

    public VideoClickCallBack getOnClickListener() {
        return onClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long currentTime = System.currentTimeMillis();
                // The first down ever is compared against 0, so it never counts. Downs at 1000 and
                // 1150 ms give 150 < 200 and draw a heart; a third down at 1400 ms gives 250 and
                // does not.
                long sub = currentTime - lastClickTime;
                lastClickTime = currentTime;
                if (sub < INTERVAL) {
                    //说明是双击事件
                    //获取手指位置，将心形图片打印在当前的手指位置
                    ImageView imageView = new ImageView(mContext);
                    //大小
                    LayoutParams lp = new LayoutParams(300, 300);
                    //位置
                    lp.leftMargin = (int) event.getX() - lp.width / 2;
                    lp.topMargin = (int) event.getY() - lp.height;
                    //图片资源
                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_heart));
                    imageView.setLayoutParams(lp);

                    //在布局中添加这个图片
                    addView(imageView);

                    AnimatorSet animatorSet = new AnimatorSet();
                    // All animators start together and differ only by delay. From 0 to 100 ms the
                    // heart shrinks from 2x to 0.9x, fades in and tilts, and from 150 to 200 ms it
                    // settles to 1x. From 400 ms it rises 600px over 800 ms, fades out over 300 ms
                    // and grows to 3x over 700 ms.
                    animatorSet.play(scale(imageView, "scaleX", 2.0f, 0.9f, 100, 0))
                            .with(scale(imageView, "scaleY", 2.0f, 0.9f, 100, 0))
                            .with(rotation(imageView, 0, 0, num[new Random().nextInt(num.length)]))
                            .with(alpha(imageView, 0f, 1f, 100, 0))

                            .with(scale(imageView, "scaleX", 0.9f, 1f, 50, 150))
                            .with(scale(imageView, "scaleY", 0.9f, 1f, 50, 150))

                            .with(translationY(imageView, 0.0f, -600, 800, 400))
                            .with(alpha(imageView, 1.0f, 0.0f, 300, 400))
                            .with(scale(imageView, "scaleX", 1.0f, 3, 700, 400))
                            .with(scale(imageView, "scaleY", 1.0f, 3, 700, 400));
                    animatorSet.start();

                    // Registered after start; the set runs for about 1200 ms, so its end is still
                    // reported here.
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Removes the heart without requesting a new layout pass.
                            removeViewInLayout(imageView);
                        }
                    });

                }
                break;
            case MotionEvent.ACTION_UP:
                // With two ups within 400 ms, the first runnable fires with clickCount 2 and
                // reports doubleClick, and removeCallbacksAndMessages then drops the second
                // runnable. A lone up leaves the count at 1, which reports oneClick.
                clickCount++;
                //单击事件
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (onClickListener != null) {
                            if (clickCount == 1) {
                                onClickListener.oneClick();
                            } else if (clickCount >= 2) {
                                onClickListener.doubleClick();
                            }
                        }
                        handler.removeCallbacksAndMessages(null);
                        clickCount = 0;
                    }
                }, timeout);
                break;
        }

        // Returning true consumes every event, so this view keeps receiving the whole gesture,
        // including ACTION_UP.
        return true;
    }
}
