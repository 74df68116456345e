/*
 * Draws a marker dot at a point given as fractions of the view's size, or of a supplied rectangle,
 * with a horizontal line leading to each tag child placed left or right of the dot. Tags come from
 * a ProductTagAdapter: populate asks it for one item per position, and ItemInfo records that item
 * and its hit rectangle, which layout keeps up to date. Every child is cast to IProductTagView, so
 * each child must implement it. Touches reach the gesture detector only while a click listener is
 * set, and tapping a tag's rectangle reports that tag. Custom Property objects let animators drive
 * line length, tag fade and scale, and a pulsing dot radius; setTagGroupAnimation must run before
 * startShowAnimator has anything to start.
 */
package com.dratenia.hljcommonlibrary.views.widgets.product;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;

public class ProductTagViewGroup extends ViewGroup {

    /**
     * Property wrappers route animator values through the setters below, so each animation frame
     * also runs their redraw or child-update logic.
     */
    private static final Property<ProductTagViewGroup, Float> CIRCLE_RADIUS =
            new Property<ProductTagViewGroup, Float>(Float.class,
                    "circleRadius") {

                @Override
                public Float get(ProductTagViewGroup object) {
                    return object.getCircleRadius();
                }

                @Override
                public void set(ProductTagViewGroup object, Float value) {
                    object.setCircleRadius(value);
                }
            };
    private static final Property<ProductTagViewGroup, Integer> CIRCLE_INNER_RADIUS =
            new Property<ProductTagViewGroup, Integer>(Integer.class,
                    "circleInnerRadius") {

                @Override
                public Integer get(ProductTagViewGroup object) {
                    return object.getCircleInnerRadius();
                }

                @Override
                public void set(ProductTagViewGroup object, Integer value) {
                    object.setCircleInnerRadius(value);
                }
            };
    private static final Property<ProductTagViewGroup, Float> LINES_RATIO =
            new Property<ProductTagViewGroup, Float>(Float.class,
                    "linesRatio") {

                @Override
                public Float get(ProductTagViewGroup object) {
                    return object.getLinesRatio();
                }

                @Override
                public void set(ProductTagViewGroup object, Float value) {
                    object.setLinesRatio(value);
                }
            };
    private static final Property<ProductTagViewGroup, Float> TAG_ALPHA =
            new Property<ProductTagViewGroup, Float>(Float.class,
                    "tagAlpha") {

                @Override
                public Float get(ProductTagViewGroup object) {
                    return object.getTagAlpha();
                }

                @Override
                public void set(ProductTagViewGroup object, Float value) {
                    object.setTagAlpha(value);
                }
            };
    /**
     * A single observer instance is registered with the adapter, so setTagAdapter can later
     * unregister exactly the same object.
     */
    private final TagSetObserver mObserver = new TagSetObserver();
    /**
     * Holds one ItemInfo per adapter position in adapter order; it is cleared and rebuilt whenever
     * the data set changes.
     */
    private ArrayList<ItemInfo> mItems;
    private ProductTagAdapter mAdapter;

    /**
     * Fractions locating the dot; they stay 0 until setPercent is called, which puts the dot at
     * the top-left corner.
     */
    private float mPercentX;
    private float mPercentY;
    /**
     * Dot centre in pixels, recomputed in onMeasure when no rectangle is set, or in setRecF.
     */
    private int mCenterX;
    private int mCenterY;

    private float mRadius;
    private int mInnerRadius;
    private int mLinesWidth;
    /**
     * Extra margin added on every side of the dot when building mCenterRect, so touches slightly
     * off the dot still count.
     */
    private int mTouchSlop;

    private float mTagAlpha = 1f;
    private float mLinesRatio = 1f;
    /**
     * Fixed 16dp gap between the dot and each tag; it is also the full line length when
     * mLinesRatio is 1.
     */
    private int mLinesLength;

    /**
     * Hit box of the dot. For example, at density 2 the default radius is 6px and slop 14px, so a
     * centre of (100,200) gives (80,180,120,220).
     */
    private RectF mCenterRect;
    private Paint mPaint;
    private Path mPath;

    private Animator mShowAnimator;
    private Animator mHideAnimator;

    private GestureDetectorCompat mGestureDetector;
    private OnTagGroupClickListener mClickListener;
    /**
     * When non-null, the percentages are taken within this rectangle rather than the whole view,
     * and onMeasure leaves the centre alone.
     */
    private RectF rectF;
    private ObjectAnimator radiusAnim;
    /**
     * Set when detaching cancels a running pulse, so the next attach knows to restart it.
     */
    private boolean mRadiusPulsePaused;

    public ProductTagViewGroup(Context context) {
        this(context, null);
    }

    public ProductTagViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductTagViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Software rendering is needed because the line shadow uses Paint.setShadowLayer, which
        // hardware-accelerated canvases do not draw for shapes on older platform versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mItems = new ArrayList<>();
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ProductTagViewGroup, defStyleAttr, 0);

        mRadius = (float) a.getDimensionPixelSize(R.styleable.ProductTagViewGroup_product_radius,
                CommonUtil.dp2px(context, 3));
        mInnerRadius = a.getDimensionPixelSize(R.styleable.ProductTagViewGroup_product_inner_radius,
                CommonUtil.dp2px(context, 2));
        mTouchSlop = a.getDimensionPixelSize(R.styleable.ProductTagViewGroup_product_touch_slop,
                CommonUtil.dp2px(context, 7));
        mLinesWidth = a.getDimensionPixelSize(R.styleable.ProductTagViewGroup_product_line_width,
                CommonUtil.dp2px(context, 0.5f));
        // Not configurable through attributes, unlike the sizes above.
        mLinesLength = CommonUtil.dp2px(context, 16);
        a.recycle();
        mPaint = new Paint();
        mPath = new Path();
        mPaint.setAntiAlias(true);
        mGestureDetector = new GestureDetectorCompat(context, new TagOnGestureListener());
        mCenterRect = new RectF();

    }

    /**
     * Maps the percentages into the rectangle. For example, rect (10,20,210,120) with percent
     * (0.5,0.25) gives centre (110,45). Children are repositioned immediately using their current
     * measured sizes.
     */
    public void setRecF(RectF rectF) {
        this.rectF = rectF;
        if (rectF != null) {
            mCenterX = (int) ((rectF.right - rectF.left) * mPercentX + rectF.left);
            mCenterY = (int) ((rectF.bottom - rectF.top) * mPercentY + rectF.top);
        }else {
            mCenterX = (int) (getMeasuredWidth() * mPercentX);
            mCenterY = (int) (getMeasuredHeight() * mPercentY);
        }

        mCenterRect.set(mCenterX - mRadius - mTouchSlop,
                mCenterY - mRadius - mTouchSlop,
                mCenterX + mRadius + mTouchSlop,
                mCenterY + mRadius + mTouchSlop);
        int left;
        int top;
        // A tag whose direction is not 1 ends mLinesLength before the dot; direction 1 starts
        // mLinesLength after it. Both are vertically centred on the dot. For example, with centre
        // x 200, gap 32 and width 80, left-side tags span 88 to 168 and right-side tags start at
        // 232.
        for (int i = 0; i < getChildCount(); i++) {
            IProductTagView child = (IProductTagView) getChildAt(i);
            if (child.getDirection() != 1) {
                left = mCenterX - mLinesLength - child.getMeasuredWidth();
                top = mCenterY - child.getMeasuredHeight() / 2;
            } else {
                left = mCenterX + mLinesLength;
                top = mCenterY - child.getMeasuredHeight() / 2;
            }
            View view = (View) child;
            view.setTranslationX(left);
            view.setTranslationY(top);
            refreshTagsInfo(child, left, top);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // With a rectangle set, only setRecF decides the centre, so measuring must not overwrite
        // it.
        if (rectF==null) {
            mCenterX = (int) (getMeasuredWidth() * mPercentX);
            mCenterY = (int) (getMeasuredHeight() * mPercentY);
            mCenterRect.set(mCenterX - mRadius - mTouchSlop,
                    mCenterY - mRadius - mTouchSlop,
                    mCenterX + mRadius + mTouchSlop,
                    mCenterY + mRadius + mTouchSlop);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left;
        int top;
        for (int i = 0; i < getChildCount(); i++) {
            IProductTagView child = (IProductTagView) getChildAt(i);
            if (child.getDirection() != 1) {
                left = mCenterX - mLinesLength - child.getMeasuredWidth();
                top = mCenterY - child.getMeasuredHeight() / 2;
            } else {
                left = mCenterX + mLinesLength;
                top = mCenterY - child.getMeasuredHeight() / 2;
            }
            // Each child is laid out at the origin and positioned purely by translation. Its
            // getLeft and getTop therefore stay 0, and refreshTagsInfo adds the translation to get
            // the hit rectangle in group coordinates.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            View view = (View) child;
            view.setTranslationX(left);
            view.setTranslationY(top);
            refreshTagsInfo(child, left, top);
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the lines and dot appear on top of the tags.
        super.dispatchDraw(canvas);
        drawLines(canvas);

        // mPaint is shared with drawLines, so the shadow it set must be cleared before filling the
        // circles.
        mPaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
        // Translucent outer circle, then a white inner dot over it; a ring shows only while
        // mInnerRadius is smaller than mRadius.
        mPaint.setColor(Color.parseColor("#30000000"));
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mCenterX, mCenterY, mInnerRadius, mPaint);
    }

    private void drawLines(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mLinesWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setShadowLayer(6, 0, 0, Color.parseColor("#7F000000"));
        for (int i = 0; i < getChildCount(); i++) {
            IProductTagView child = (IProductTagView) getChildAt(i);
            mPath.reset();
            mPath.moveTo(mCenterX, mCenterY);
            // Direction 1 lines extend right toward the tag; any other value extends left.
            if (child.getDirection() != 1) {
                // Line length is mLinesLength scaled by the animated mLinesRatio.
                mPath.lineTo(mCenterX - mLinesLength * mLinesRatio, mCenterY);
            } else {
                mPath.lineTo(mCenterX + mLinesLength * mLinesRatio, mCenterY);
            }
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClickListener != null) {
            // onDown must return true for the detector to receive later events of the gesture;
            // with no listener, returning false lets touches fall through to views underneath.
            return mGestureDetector.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setOnTagGroupClickListener(OnTagGroupClickListener listener) {
        mClickListener = listener;
    }

    /**
     * The old adapter is unregistered and its items destroyed before the new one is attached.
     * A null adapter only clears the current tags.
     */
    public void setTagAdapter(ProductTagAdapter adapter) {
        // clearGroup calls destroyItem on mAdapter, so it has to run before the field is replaced.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            clearGroup();
        }

        mAdapter = adapter;

        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            populate();
        }
    }

    public ProductTagAdapter getTagAdapter() {
        return mAdapter;
    }

    /**
     * Asks the adapter to destroy every recorded item with its original position, then removes any
     * children still attached.
     */
    private void clearGroup() {
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo ii = mItems.get(i);
            mAdapter.destroyItem(this, ii.position, ii.item);
        }
        mItems.clear();
        removeAllViews();
    }

    /**
     * Records, for each index, the view returned by the adapter, so mItems follows adapter order.
     */
    private void populate() {
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ItemInfo ii = new ItemInfo();
            ii.position = i;
            ii.item = mAdapter.instantiateItem(this, i);
            mItems.add(ii);
        }
    }

    /**
     * Matches items by equals and keeps looping after a match, so duplicate entries all receive
     * the same rectangle.
     */
    private void refreshTagsInfo(IProductTagView child, int left, int top) {
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo ii = mItems.get(i);
            if (ii.item.equals(child)) {
                ii.rectF.set(child.getLeft() + left,
                        child.getTop() + top,
                        child.getRight() + left,
                        child.getBottom() + top);
            }
        }
    }

    private class TagSetObserver extends DataSetObserver {

        /**
         * Any data change rebuilds every tag from scratch rather than updating individual ones.
         */
        @Override
        public void onChanged() {
            clearGroup();
            populate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRadiusPulsePaused && radiusAnim != null) {
            mRadiusPulsePaused = false;
            radiusAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the infinitely repeating pulse while the view is off-window, and the
        // flag lets onAttachedToWindow restart it.
        if (radiusAnim != null && radiusAnim.isStarted()) {
            mRadiusPulsePaused = true;
            radiusAnim.cancel();
        }
    }

    private class TagOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            // Claims the gesture only when it starts on the dot or a tag; otherwise super returns
            // false and the rest of the gesture is not handled here.
            if (mCenterRect.contains(x, y)) {
                return true;
            } else if (isTouchingTags(x, y) != null) {
                return true;
            }
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            final float x = e.getX();
            final float y = e.getY();

            ItemInfo item = isTouchingTags(x, y);
            if (item != null) {
                mClickListener.onTagClick(ProductTagViewGroup.this, item.item);
            }

            return true;
        }
    }

    /**
     * Returns the first match in adapter order when tags overlap. Rectangles stay empty until the
     * first layout, and an empty RectF contains no point.
     */
    public ItemInfo isTouchingTags(float x, float y) {
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo item = mItems.get(i);
            if (item.rectF.contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    public float getCircleRadius() {
        return mRadius;
    }

    public void setCircleRadius(float level) {
        // Changes smaller than 0.2px are ignored, so tiny animation steps do not trigger a redraw.
        if (Math.abs(mRadius - level) < 0.2f) {
            return;
        }
        mRadius = level;
        invalidate();
    }

    public int getCircleInnerRadius() {
        return mInnerRadius;
    }

    public void setCircleInnerRadius(int level) {
        if (mInnerRadius == level) {
            return;
        }
        mInnerRadius = level;
        invalidate();
    }


    public float getLinesRatio() {
        return mLinesRatio;
    }

    public void setLinesRatio(float level) {
        if (mLinesRatio == level) {
            return;
        }
        mLinesRatio = level;
        invalidate();
    }

    public float getTagAlpha() {
        return mTagAlpha;
    }

    /**
     * Pivots each tag on the edge nearest the dot, so it grows outward from the line. Alpha
     * reaches 1 halfway through, and scale runs from 0.5 to 1; for example, level 0.3 gives alpha
     * 0.6 and scale 0.65. getWidth is used, so the pivot is only correct after layout.
     */
    public void setTagAlpha(float level) {
        mTagAlpha = level;
        for (int i = 0; i < getChildCount(); i++) {
            if (((IProductTagView) getChildAt(i)).getDirection() != 1) {
                getChildAt(i).setPivotX(getChildAt(i).getWidth());
            } else {
                getChildAt(i).setPivotX(0);
            }
            getChildAt(i).setAlpha(Math.min(mTagAlpha * 2, 1f));
            getChildAt(i).setScaleX(0.5f + mTagAlpha * 0.5f);
        }
    }

    public int getLineWidth() {
        return mLinesWidth;
    }

    public void setLineWidth(int width) {
        mLinesWidth = width;
        invalidate();
    }


    /**
     * Only stores the values; they take effect at the next measure or setRecF.
     */
    public void setPercent(float percentX, float percentY) {
        mPercentX = percentX;
        mPercentY = percentY;
    }

    /**
     * Links an adapter item to its position and its hit rectangle in group coordinates.
     */
    public static class ItemInfo {

        IProductTagView item;
        int position;
        RectF rectF;

        ItemInfo() {
            rectF = new RectF();
        }
    }

    public interface OnTagGroupClickListener {

        /**
         * Called from onSingleTapUp with the tag whose rectangle contains the tap.
         */
        void onTagClick(ProductTagViewGroup tagGroup, IProductTagView child);
    }

    /**
     * Does nothing until setTagGroupAnimation has created the animators. The pulse starts 400ms
     * after the show animation, and the delay is reset on every call.
     */
    public void startShowAnimator() {
        if (mShowAnimator != null && !mShowAnimator.isRunning()) {
            mShowAnimator.start();
        }
        if (radiusAnim != null && !radiusAnim.isRunning()) {
            radiusAnim.setStartDelay(400);
            radiusAnim.start();
        }
    }

    /**
     * Creates fresh animators on each call. The show animator makes the group visible when it
     * starts, and the hide animator makes it invisible once it ends.
     */
    public void setTagGroupAnimation() {

        mShowAnimator = getTagShowAnimator();
        mShowAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
            }
        });
        mHideAnimator = getTagHideAnimator();
        mHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(INVISIBLE);
            }
        });
        setCircleRadiusAnimator();
    }

    public Animator getTagShowAnimator() {
        // Lines grow from the dot while tags fade and widen in, over 200ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(LINES_RATIO, 0f, 1f),
                PropertyValuesHolder.ofFloat(TAG_ALPHA, 0f, 1f));
        animator.setDuration(200);
        return animator;
    }


    public Animator getTagHideAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(LINES_RATIO, 1f, 0f),
                PropertyValuesHolder.ofFloat(TAG_ALPHA, 1f, 0f));
        animator.setDuration(200);
        return animator;
    }

    /**
     * The base radius is captured once here, so later radius changes do not move the pulse's
     * range. For example, a 6px base at density 2 pulses 6 to 10 to 6px every 1800ms, repeating
     * forever.
     */
    private void setCircleRadiusAnimator() {
        float normal = getCircleRadius();
        int big = CommonUtil.dp2px(getContext(), 2);
        radiusAnim = ObjectAnimator.ofFloat(this,
                CIRCLE_RADIUS,
                normal,
                normal + big,
                normal);
        radiusAnim.setRepeatCount(ObjectAnimator.INFINITE);
        radiusAnim.setRepeatMode(ObjectAnimator.RESTART);
        radiusAnim.setDuration(1800);
    }
}
