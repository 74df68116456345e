/*
 * Shows a floating tip after an item is collected: it reports how many similar items were found,
 * points an arrow at a target view and offers a button that opens a similar-items screen. showHint
 * stores the type, id and count, makes the view visible, fills the text, fades the root in and
 * schedules an auto-hide after five seconds. Becoming visible, resizing while visible or getting a
 * new target while visible calls resetLayout. resetLayout waits for the target's next global
 * layout, then moves the arrow and content box horizontally under the target's on-screen centre.
 * The type chosen in showHint later decides both the tracker data type and the route opened on
 * click.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdynamiclibrary.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DynamicClickCollectView extends FrameLayout implements View.OnClickListener {

    private ImageView iconArrow;
    private TextView tvGoSee;
    private TextView tvSimilarCount;
    private View targetView;
    private View contentView;
    private View rootView;
    /**
     * Last height passed to onSizeChanged; resetLayout does nothing while it is 0, so positioning
     * waits until this view has been measured.
     */
    private int height;
    /**
     * Similar-item count read from the JSON element; 0 hides the go-see button and makes
     * resetLayout centre the content box instead of using a fixed 16dp inset.
     */
    private int count;
    /**
     * Pending auto-hide timer; it is cancelled before a new one starts and when the view detaches.
     */
    private Subscription subscription;
    private Context context;
    /**
     * "action_case_hint" selects the case text, tracker type and route; any other value, including
     * null, selects the work ones.
     */
    private String type;
    /**
     * Kept across calls: a call with a null element reuses the id and count from an earlier call,
     * and showHint shows nothing while this is still 0.
     */
    private long id_2;

    public DynamicClickCollectView(Context context) {
        this(context, null);
    }

    public DynamicClickCollectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicClickCollectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setWillNotDraw(false);
        // Inflates with this view as parent, so the findViewById lookups below search this view's
        // own children.
        this.inflate(context, R.layout.dynamic_click_collect_view, this);
        contentView = findViewById(R.id.content_layout);
        iconArrow = (ImageView) findViewById(R.id.icon_arrow);
        tvGoSee = (TextView) findViewById(R.id.tv_go_see);
        tvSimilarCount = (TextView) findViewById(R.id.tv_similar_count);
        rootView = findViewById(R.id.root_view);
        tvGoSee.setOnClickListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stored before resetLayout runs, so its height > 0 check sees the new size.
        height = h;
        // A hidden tip is not repositioned here; setVisibility(VISIBLE) repositions it when it is
        // shown.
        if (getVisibility() == VISIBLE) {
            resetLayout();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        if (getVisibility() == VISIBLE) {
            resetLayout();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // resetLayout only registers a listener, so calling it before super.setVisibility is fine:
        // the margins are applied at the target's next global layout pass, after this view is
        // visible.
        if (visibility == VISIBLE) {
            resetLayout();
        }
        super.setVisibility(visibility);
    }

    /**
     * Posts the collect-refresh event and tags the tracker on every call; the tip itself is shown
     * only when isCollected is true and an id is known. Example: an element with
     * similars_recommend_number 3 and id 12 stores id 12 and count 3, shows the button and formats
     * the count text with "3". If the element is null and no earlier call stored an id, id_2 is 0
     * and the method returns before showing anything.
     */
    public void showHint(String type, JsonElement element, long id_2, boolean isCollected) {
        //刷新收藏状态
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.REFRESH_COLLECT, null));
        if (isCollected) {
            if (element != null) {
                this.id_2 = id_2;
                count = CommonUtil.getAsInt(element, "similars_recommend_number");
            }
            // This checks the field, not the argument, so a null element with an id kept from an
            // earlier call still shows the tip with the old count.
            if (this.id_2 == 0) {
                return;
            }
            this.type = type;
            // Goes through the overridden setVisibility, so the arrow and content are repositioned
            // for this showing.
            setVisibility(VISIBLE);
            tvGoSee.setVisibility(count > 0 ? VISIBLE : GONE);
            if (TextUtils.equals(type, "action_case_hint")) {
                tvSimilarCount.setText(count > 0 ? context.getString(R.string
                        .case_similar_count_tip___dm, String.valueOf(count)) : "暂未找到该作品的相似套餐。");
            } else {
                tvSimilarCount.setText(count > 0 ? context.getString(R.string
                        .work_similar_count_tip___dm, String.valueOf(count)) : "暂未找到该套餐的相似套餐。");
            }

            // Cancels an earlier auto-hide, so a repeated call gets a full five seconds instead of
            // being hidden by the previous timer.
            CommonUtil.unSubscribeSubs(subscription);
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView != null) {
                        rootView.setAlpha(1.0F);
                    }
                }
            }, 500);
            // Emits once after five seconds; observeOn moves the callback to the main thread
            // because it changes view visibility.
            subscription = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setVisibility(GONE);
                        }
                    });
        }
        // Runs even when isCollected is false, tagging with whatever type and id_2 are stored at
        // that moment.
        initTracker();
    }

    /**
     * Example: target at screen x 300 and width 100, arrow width 20 gives arrowMargin 300 + 50 -
     * 10 = 340. With count > 0 and a density of 2, contentMargin is 32px, and since 340 is not
     * below 32 the left margin is 32 and the right margin is 64 - 32 = 32. With count 0 and
     * content width 200, contentMargin is 300 + 50 - 100 = 250. If the arrow margin is smaller
     * than the content margin, the content's left margin is set to 0.
     */
    private void resetLayout() {
        if (targetView != null && height > 0) {
            targetView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first so it runs once; each resetLayout
                            // call adds a new one-shot listener.
                            targetView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            int[] targetPositions = getViewPositionOnScreen(targetView);
                            MarginLayoutParams arrowLl = (MarginLayoutParams) iconArrow
                                    .getLayoutParams();
                            int arrowMargin = targetPositions[0] + targetView.getWidth() / 2 -
                                    iconArrow.getWidth() / 2;
                            arrowLl.leftMargin = arrowMargin;
                            iconArrow.setLayoutParams(arrowLl);

                            MarginLayoutParams contentLl = (MarginLayoutParams) contentView
                                    .getLayoutParams();
                            int contentMargin = CommonUtil.dp2px(context, 16);
                            if (count == 0) {
                                contentMargin = targetPositions[0] + targetView.getWidth() / 2 -
                                        contentView.getWidth() / 2;
                            }
                            if (arrowMargin < contentMargin) {
                                contentMargin = 0;
                            }
                            contentLl.leftMargin = contentMargin;
                            if (count > 0) {
                                // The right margin is 32dp minus the left margin: a 16dp left
                                // margin gives 16dp on each side, and a left margin of 0 gives a
                                // 32dp right margin.
                                contentLl.rightMargin = CommonUtil.dp2px(context, 32) -
                                        contentMargin;
                            }
                            contentView.setLayoutParams(contentLl);

                            invalidate();
                        }
                    });
        }
    }

    /**
     * Returns the view's [x, y] screen coordinates from getLocationOnScreen, or null for a null
     * view.
     */
    public static int[] getViewPositionOnScreen(View view) {
        if (view == null) {
            return null;
        }
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        position[0] = position[0];
        position[1] = position[1];
        return position;
    }


    /**
     * Tags the go-see button with the item id and a data type of "Example" for cases or "Package"
     * otherwise, so a later click event carries that data; any exception is printed and swallowed.
     */
    private void initTracker() {
        try {
            if (TextUtils.equals(type, "action_case_hint")) {
                HljVTTagger.buildTagger(tvGoSee)
                        .tagName("look_similar_item")
                        .dataId(id_2)
                        .dataType("Example")
                        .hitTag();
            } else {
                HljVTTagger.buildTagger(tvGoSee)
                        .tagName("look_similar_item")
                        .dataId(id_2)
                        .dataType("Package")
                        .hitTag();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The tracker event fires before navigation and uses the tags set by initTracker.
        HljViewTracker.fireViewClickEvent(v);
        if (TextUtils.equals(type, "action_case_hint")) {
            // Both routes pass the stored id under the "meal_id" extra; only the path differs by
            // type.
            ARouter.getInstance()
                    .build("/collect/case_similar_activity")
                    .withLong("meal_id", id_2)
                    .navigation(v.getContext());
        } else {
            ARouter.getInstance()
                    .build("/collect/work_similar_activity")
                    .withLong("meal_id", id_2)
                    .navigation(v.getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the auto-hide so that the timer does not change the visibility of a detached
        // view.
        CommonUtil.unSubscribeSubs(subscription);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this view, so touches on the tip do not fall through
        // to views beneath it; the go-see button still gets its own clicks first.
        return true;
    }
}
