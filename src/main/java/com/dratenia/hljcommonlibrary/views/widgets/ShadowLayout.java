/*
 * Draws a drop shadow under the children by painting them once into an offscreen ARGB bitmap,
 * extracting their alpha, clearing the bitmap and repainting that alpha mask shifted by (shadowDx,
 * shadowDy) in the shadow color, blurred when a positive blur radius is set. The result is cached
 * in bitmap and painted in onDraw, which runs before the children draw. Each setter stores its
 * value, then resetShadow recomputes the offset and padding and calls requestLayout, which marks
 * the cache stale so the next draw rebuilds it.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dratenia.hljcommonlibrary.R;

/**
 * Layout that draws a shadow of its children beneath them.
 * <p/>
 * Attributes: shadow_blurRadius, shadow_distance, shadow_angle, shadow_color.
 */
public class ShadowLayout extends FrameLayout {
    /**
     * Used in both stages: it tints and blurs the extracted mask, then draws the cached result
     * onto the view's canvas.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /**
     * Offscreen canvas bound to bitmap while the shadow is rebuilt.
     */
    private Canvas canvas = new Canvas();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // FrameLayout skips onDraw by default; without this the shadow would never be painted.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        try {
            // Missing attributes default to 0; every setter recomputes the padding, so the final
            // padding reflects all four values.
            setShadowBlurRadius(styledAttributes.getDimensionPixelSize(R.styleable.ShadowLayout_shadow_blurRadius, 0));
            setShadowDistance(styledAttributes.getDimensionPixelSize(R.styleable.ShadowLayout_shadow_distance, 0));
            setShadowAngle(styledAttributes.getInteger(R.styleable.ShadowLayout_shadow_angle, 0));
            setShadowColor(styledAttributes.getColor(R.styleable.ShadowLayout_shadow_color, 0));
        } finally {
            styledAttributes.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setShadow(canvas);
    }

    private float shadowDx;
    private float shadowDy;
    private int shadowAlpha;
    private int shadowColor;
    private int shadowBlurRadius;
    private int shadowAngle;
    private int shadowDistance;
    /**
     * True means the cached bitmap must be rebuilt on the next draw.
     */
    private boolean invalidateShadow = true;

    private void setShadow(Canvas canvas) {
        if (invalidateShadow) {
            // With no size yet, a 1x1 placeholder is stored and the flag stays set, so the next
            // draw retries.
            if (getWidth() > 0 && getHeight() > 0) {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                this.canvas.setBitmap(bitmap);
                // Cleared before the children are drawn so that a requestLayout triggered during
                // that pass marks the cache stale again.
                invalidateShadow = false;
                // super.dispatchDraw paints only the children, not this view's onDraw, into the
                // offscreen bitmap.
                super.dispatchDraw(this.canvas);
                Bitmap bitmapShadow = bitmap.extractAlpha();
                this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                paint.setColor(adjustShadowAlpha(false));
                // Drawing the alpha-only mask with the paint fills it with shadowColor at
                // shadowAlpha.
                this.canvas.drawBitmap(bitmapShadow, shadowDx, shadowDy, paint);
                bitmapShadow.recycle();
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            }
        }
        // Full alpha here because the cache already carries shadowAlpha; a color of 0x80000000 is
        // applied at 128 once, not twice.
        paint.setColor(adjustShadowAlpha(true));
        if (this.canvas != null) {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }
    }

    private int adjustShadowAlpha(boolean fullAlpha) {
        int alpha = fullAlpha ? 255 : shadowAlpha;
        int r = Color.red(shadowColor);
        int g = Color.green(shadowColor);
        int b = Color.blue(shadowColor);
        return Color.argb(alpha, r, g, b);
    }

    @Override
    public void requestLayout() {
        invalidateShadow = true;
        super.requestLayout();
    }

    public void setShadowDistance(int shadowDistance) {
        this.shadowDistance = shadowDistance;
        resetShadow();
    }

    public void setShadowAngle(int shadowAngle) {
        // Clamps to 0..360: 450 becomes 360 and -10 becomes 0.
        this.shadowAngle = Math.max(0, Math.min(shadowAngle, 360));
        resetShadow();
    }

    public void setShadowBlurRadius(int blurRadius) {
        this.shadowBlurRadius = blurRadius;
        // Outside edit mode a positive radius installs a filter, any other radius clears it, and
        // the padding is recomputed. In edit mode the value is only stored.
        if (!isInEditMode()) {
            if (shadowBlurRadius > 0) {
                BlurMaskFilter filter = new BlurMaskFilter(shadowBlurRadius, BlurMaskFilter.Blur.NORMAL);
                paint.setMaskFilter(filter);
            } else {
                paint.setMaskFilter(null);
            }
            resetShadow();
        }
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        this.shadowAlpha = Color.alpha(shadowColor);
        resetShadow();
    }

    private void resetShadow() {
        // Converts the angle from degrees to radians, then from polar to x/y: distance 10 at 90
        // degrees gives dx≈0 and dy=10, a shadow 10px below because y grows downward.
        this.shadowDx = (float) (shadowDistance * Math.cos(shadowAngle / 180.f * Math.PI));
        this.shadowDy = (float) (shadowDistance * Math.sin(shadowAngle / 180.f * Math.PI));
        // Padding on every side leaves room for the offset and the blur: blur 8 plus distance 4
        // gives 12.
        int padding = shadowBlurRadius + shadowDistance;
        setPadding(padding, padding, padding, padding);
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Marks the cache stale so a reattached view rebuilds the bitmap that is recycled here.
        invalidateShadow = true;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
