/*
 * A full-screen hint overlay that darkens the screen, cuts an oval hole over a target view and
 * places its hint button at that target's position. setTargetView, onSizeChanged and
 * setVisibility(VISIBLE) each lead to resetLayout, which moves buttonView to the target's screen
 * coordinates and invalidates; onDraw then repaints the mask into a reused offscreen bitmap. A
 * click on the overlay hides it, and hiding it while it is visible stores the
 * "case_work_hint_clicked" flag through SPUtils.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;

public class CaseDetailWorkHintView extends FrameLayout implements View.OnClickListener {
    /**
     * Erasing paint with CLEAR mode, created lazily on the first draw and reused afterwards.
     */
    private Paint mEraser;
    /**
     * Offscreen mask bitmap and its canvas, kept across draws and rebuilt only when the measured
     * size changes.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private int mOldWidth;
    private int mOldHeight;
    private int width;
    private int height;
    /**
     * Oval padding in pixels: 8dp is the oval's left edge, 11dp is added above and below the
     * target.
     */
    private int leftRightExtra;
    private int topBottomExtra;
    private View buttonView;
    /**
     * View to highlight; while null the button is not moved and no hole is cut.
     */
    private View targetView;

    public CaseDetailWorkHintView(Context context) {
        this(context,null);
    }

    public CaseDetailWorkHintView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CaseDetailWorkHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A FrameLayout skips onDraw by default, so without this the mask would never be painted.
        setWillNotDraw(false);
        // buttonView comes from this layout; if the id is absent it stays null and resetLayout
        // only invalidates.
        inflate(context, R.layout.case_work_hint_layout, this);
        setOnClickListener(this);
        buttonView = findViewById(R.id.button_layout);
        this.width = CommonUtil.getDeviceSize(context).x;
        this.leftRightExtra = CommonUtil.dp2px(context, 8);
        this.topBottomExtra = CommonUtil.dp2px(context, 11);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        height = h;
        // Positions are recomputed only while shown; becoming visible recomputes them anyway.
        if (getVisibility() == View.VISIBLE) {
            resetLayout();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        if (getVisibility() == View.VISIBLE) {
            resetLayout();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Showing recomputes the layout first so the button is placed before the view appears.
        if (visibility == View.VISIBLE) {
            resetLayout();
        }else if(getVisibility() == View.VISIBLE){
            SPUtils.put(getContext(),"case_work_hint_clicked",true);
        }
        super.setVisibility(visibility);
    }

    private void resetLayout() {
        if (buttonView != null && targetView != null) {
            int[] position = getViewPositionOnScreen(targetView);
            int x = position[0];
            // Screen Y minus status-bar height, e.g. screen y 400 with a 60px bar gives a
            // topMargin of 340; X is used as is.
            int y = position[1] - CommonUtil.getStatusBarHeight(getContext());
            // The cast requires buttonView's params to be MarginLayoutParams, which FrameLayout
            // children have.
            MarginLayoutParams lp = ((MarginLayoutParams) buttonView.getLayoutParams());
            lp.topMargin = y;
            lp.leftMargin = x;
            buttonView.setLayoutParams(lp);
        }
        invalidate();
    }

    /**
     * Returns the view's on-screen [x, y], or null for a null view.
     */
    public static int[] getViewPositionOnScreen(View v) {
        if (v == null) {
            return null;
        }
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        return position;
    }

    //绘制半透明遮罩，并在目标控件位置挖出椭圆区域
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width<=0||height<=0 ) {
            return;
        }
        // Reallocates only when the bitmap is missing or the size changed, recycling the old one
        // to free its pixels.
        if(mBitmap==null||mCanvas==null||mOldHeight!=height||mOldWidth!=width){
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
        mOldWidth = width;
        mOldHeight = height;
        // Clears the reused bitmap first; otherwise the 80% black would be layered on last frame's
        // mask and the old hole would stay partly dark.
        mCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        mCanvas.drawColor(ContextCompat.getColor(getContext(),R.color.transparent_black80));
        if (mEraser == null) {
            mEraser = new Paint();
            mEraser.setColor(0x00000000);
            mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Anti-aliasing smooths the oval's edge.
            mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        if (targetView != null) {
            int[] ps = getViewPositionOnScreen(targetView);
            RectF rectF = new RectF();
            rectF.left = leftRightExtra;
            // The oval uses screen Y minus the status-bar height, like resetLayout. It is
            // padded by topBottomExtra above and below the target, and is a fixed 97dp wide
            // starting leftRightExtra in from the left.
            int y = ps[1] - CommonUtil.getStatusBarHeight(getContext());
            rectF.top = y-topBottomExtra;
            rectF.right = leftRightExtra + CommonUtil.dp2px(getContext(), 97);
            // Example: target at y 340 and 100px tall, with 11dp = 33px at 3x density, gives an
            // oval from 307 to 473.
            rectF.bottom = y + targetView.getHeight()+topBottomExtra;
            mCanvas.drawOval(rectF, mEraser);
        }
        // The hole was cut in the offscreen bitmap, so it stays transparent when composited
        // instead of clearing the view's own canvas.
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    public void onClick(View v) {
        HljViewTracker.fireViewClickEvent(v);
        // Going GONE from VISIBLE also records the clicked flag in setVisibility.
        setVisibility(View.GONE);
    }
}
