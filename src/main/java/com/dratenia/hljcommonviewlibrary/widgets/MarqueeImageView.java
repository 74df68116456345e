/*
 * ViewFlipper that cycles through images loaded with Glide from a list of paths. By default it
 * flips every 3000 ms with 1000 ms bottom-in/top-out animations, which XML attributes or setters
 * can change. startWithList stores the paths and posts start, which rebuilds the children from the
 * first path and, with two or more paths, loads the animations and starts flipping. Each time an
 * in-animation ends, the next path is loaded into a recycled child, so the flipper holds at most
 * three children. An optional tracker list, read at the same index as the paths, tags each image
 * for view tracking, and clicks report the index stored in the displayed child's tag.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.sunfusheng.marqueeview.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MarqueeImageView extends ViewFlipper {

    //间隔
    private int interval;
    //是否设置了动画时长
    private boolean hasSetAnimDuration;
    //动画时长
    private int animDuration;
    //是否设置了方向
    private boolean hasSetDirection;
    //方向
    private int direction;
    //进入/退出动画
    @AnimRes
    private int inAnimResId;
    @AnimRes
    private int outAnimResId;
    //显示的数据
    private List<? extends String> imagePaths;
    /**
     * Index of the path most recently loaded into a child; it wraps to 0 after the last path.
     */
    private int position;
    /**
     * Parallel to imagePaths. If this list is shorter, get throws; the callers catch and print the
     * error, leaving that image untagged.
     */
    private List<String> trackerList;

    /**
     * Zero means MATCH_PARENT. Applied only when createImageView makes a new child, not to reused
     * ones.
     */
    private int width;
    private int height;

    public MarqueeImageView(Context context) {
        this(context, null);
    }

    public MarqueeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interval = 3000;
        // init overwrites this with whether the attribute exists. Without mvAnimDuration, the anim
        // resources' own durations apply until setAnimDuration is called.
        hasSetAnimDuration = true;
        animDuration = 1000;
        hasSetDirection = false;
        direction = 0;
        inAnimResId = R.anim.anim_bottom_in;
        outAnimResId = R.anim.anim_top_out;

        imagePaths = new ArrayList<>();

        init(context, attrs, 0);
    }

    /**
     * 从AttributeSet中获取自定义属性，并进行初始化
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.dratenia.hljcommonviewlibrary.R.styleable.MarqueeViewStyle,
                defStyleAttr,
                0);

        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);

        hasSetAnimDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration,
                animDuration);

        hasSetDirection = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvDirection);
        direction = typedArray.getInt(R.styleable.MarqueeViewStyle_mvDirection, direction);
        if (hasSetDirection) {
            setDirection(direction);
        } else {
            inAnimResId = R.anim.anim_bottom_in;
            outAnimResId = R.anim.anim_top_out;
        }

        typedArray.recycle();

        setFlipInterval(interval);
    }

    /**
     * 设置view间隔
     */
    public void setInterval(int interval) {
        this.interval = interval;
        setFlipInterval(interval);
    }

    /**
     * 设置view动画时长
     */
    public void setAnimDuration(int animDuration) {
        // Takes effect from the next start, which loads fresh animations; animations already set
        // keep their duration.
        this.animDuration = animDuration;
        hasSetAnimDuration = true;
    }

    /**
     * 设置方向
     */
    public void setDirection(int direction) {
        // Only stores resource ids. The running animations change on the next startWithList(list)
        // call, which reads these ids then.
        this.direction = direction;
        hasSetDirection = true;
        // Values 0 to 3 choose the entry side; any other value uses the case 0 pair.
        switch (direction) {
            case 0:
            default:
                inAnimResId = R.anim.anim_bottom_in;
                outAnimResId = R.anim.anim_top_out;
                break;
            case 1:
                inAnimResId = R.anim.anim_top_in;
                outAnimResId = R.anim.anim_bottom_out;
                break;
            case 2:
                inAnimResId = R.anim.anim_right_in;
                outAnimResId = R.anim.anim_left_out;
                break;
            case 3:
                inAnimResId = R.anim.anim_left_in;
                outAnimResId = R.anim.anim_right_out;
                break;
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTrackerList(List<String> trackerList) {
        this.trackerList = trackerList;
    }

    /**
     * 设置数据，并开始滚动
     */
    public void startWithList(List<? extends String> imagePaths) {
        startWithList(imagePaths, inAnimResId, outAnimResId);
    }

    /**
     * 设置数据，并开始滚动
     */
    public void startWithList(
            List<? extends String> imagePaths,
            @AnimRes int inAnim,
            @AnimRes int outAnim) {
        // Null or empty input leaves the current images and flipping unchanged.
        if (CommonUtil.isCollectionEmpty(imagePaths)) {
            return;
        }

        this.setImagePaths(imagePaths);
        postStart(inAnim, outAnim);
    }

    private void postStart(@AnimRes int inAnim, @AnimRes int outAnim) {
        // Deferred through the view's message queue. start reads the imagePaths field when it
        // runs, not the list passed here.
        this.post(() -> start(inAnim, outAnim));
    }

    /**
     * 开始滚动
     */
    private void start(@AnimRes int inAnim, @AnimRes int outAnim) {
        // A restart drops the old children and any running animation, so the new list begins at
        // index 0.
        removeAllViews();
        clearAnimation();
        position = 0;//新的数据，动画/显示的位置重开
        // With no children, createImageView finds no slot and makes a new view.
        ImageView imageView = createImageView(imagePaths.get(position));
        if (!CommonUtil.isCollectionEmpty(trackerList)) {
            try {
                trackerAction(trackerList.get(position),
                        imageView,
                        position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        addView(imageView);
        // Animations and flipping are set up only when there are two or more paths.
        if (imagePaths.size() > 1) {
            setInAndOutAnimation(inAnim, outAnim);
            // Skips startFlipping when a previous list already left it flipping.
            if (!isFlipping()) {
                startFlipping();
            }
        }

        if (getInAnimation() != null) {
            // Each finished in-animation prepares the following image, so a view is ready before
            // the next flip.
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!CommonUtil.isCollectionEmpty(imagePaths)) {
                        position++;
                        // Example with three paths: position goes 1, then 2, then wraps to 0 on
                        // the third animation end.
                        if (position >= imagePaths.size()) {
                            position = 0;
                        }
                        View view = createImageView(imagePaths.get(position));
                        if (!CommonUtil.isCollectionEmpty(trackerList)) {
                            try {
                                trackerAction(trackerList.get(position), view, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A reused child already has a parent; only a newly created view is added.
                        if (view.getParent() == null) {
                            addView(view);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 从缓存区寻找view，没有找到则新建
     */
    private ImageView createImageView(String imagePath) {
        // Takes the slot after the displayed child, modulo 3. getChildAt returns null past the
        // last child, so views are created only while fewer than three exist, and later calls
        // reuse them.
        ImageView comImpView =
                (ImageView) getChildAt((MarqueeImageView.this.getDisplayedChild() + 1) % 3);
        if (comImpView == null) {
            comImpView = new ImageView(getContext());
            comImpView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            comImpView.setLayoutParams(new ViewGroup.LayoutParams(width == 0 ? ViewGroup
                    .LayoutParams.MATCH_PARENT : width,
                    height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height));
        }

        // Set on every call, so a reused view reports through the current listener. The index
        // comes from the displayed child, not from this view's path.
        comImpView.setOnClickListener((View view) -> {
            HljViewTracker.fireViewClickEvent(view);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getPosition(), view);
            }
        });

        Glide.with(getContext())
                .load(imagePath)
                .into(comImpView);
        // The tag records which path this view shows; getPosition reads it back as an Integer.
        comImpView.setTag(position);

        return comImpView;
    }

    public int getPosition() {
        // Precondition: a child is displayed and carries the Integer tag set by createImageView.
        View view = getCurrentView();
        return (int) view.getTag();
    }

    /**
     * 设置数据
     */
    public void setImagePaths(List<? extends String> dataList) {
        // Does not restart. Later flips read from the new list, and position wraps against its
        // size.
        this.imagePaths = dataList;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 设置进入/退出动画
     */
    private void setInAndOutAnimation(@AnimRes int inAnim, @AnimRes int outAnim) {
        // Creates fresh Animation objects on each call, so start attaches its listener to the
        // newly set in-animation.
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), inAnim);
        if (hasSetAnimDuration) {
            inAnimation.setDuration(animDuration);
        }
        setInAnimation(inAnimation);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), outAnim);
        if (hasSetAnimDuration) {
            outAnimation.setDuration(animDuration);
        }
        setOutAnimation(outAnimation);
    }

    /**
     * data is a JSON string. Empty or unparsable data, or a trackData that is not a JSON object,
     * leaves the view untagged.
     */
    public static void trackerAction(String data, View view, int position) {
        if (view == null) {
            return;
        }
        JsonElement itemJson = null;
        try {
            if (!CommonUtil.isEmpty(data)) {
                itemJson = new JsonParser().parse(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (itemJson != null) {
            int trackEnableView = CommonUtil.getAsInt(itemJson, "trackEnableView"); //1：可算点击；0：只用于打标的点
            String trackTag = CommonUtil.getAsString(itemJson, "trackTag"); //打标的tag
            JSONObject extraJson = null;
            JsonElement trackData = CommonUtil.getAsJsonElement(itemJson, "trackData");  //打标的extra_data
            try {
                if (trackData != null) {
                    if (!CommonUtil.isEmpty(trackData.toString())) {
                        extraJson = new JSONObject(trackData.toString());
                    }
                }
            } catch (Exception ignored) {

            }

            if (extraJson != null) {
                // A value of 0 marks the view with hitTag and no position; any other value tags it
                // at the given position.
                if (trackEnableView == 0) {
                    HljVTTagger.buildTagger(view)
                            .tagName(trackTag)
                            .extraJson(extraJson)
                            .hitTag();
                } else {
                    HljVTTagger.buildTagger(view)
                            .tagName(trackTag)
                            .extraJson(extraJson)
                            .atPosition(position)
                            .tag();
                }

            }
        }
    }

}
