/*
 * A checkable text view that draws up to four drawables itself, packed tightly around the text
 * rather than at the view edges. Slots 0 to 3 are left, top, right and bottom; each setter stores
 * the drawable together with its intrinsic size in the parallel widths and heights arrays. onDraw
 * first shifts the canvas so text and drawables are centred as a group, then draws each drawable
 * beside the measured text, separated by the compound drawable padding. Checked changes refresh
 * drawable state, which pushes the view's states into each stateful drawable.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import com.dratenia.hljcommonviewlibrary.R;

public class DrawableTextView extends AppCompatCheckedTextView {
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    /**
     * Indexed 0 left, 1 top, 2 right, 3 bottom; widths and heights hold the matching intrinsic
     * sizes, 0 for an empty slot.
     */
    private Drawable[] drawables;
    private int[] widths;
    private int[] heights;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStype) {
        super(context, attrs, defStype);
        drawables = new Drawable[4];
        widths = new int[4];
        heights = new int[4];
        // Read without a default style, so defStype affects only the superclass.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .DrawableTextView);
        drawables[0] = typedArray.getDrawable(R.styleable.DrawableTextView_leftDrawable);
        widths[0] = drawables[0] == null ? 0 : drawables[0].getIntrinsicWidth();
        heights[0] = drawables[0] == null ? 0 : drawables[0].getIntrinsicHeight();
        drawables[1] = typedArray.getDrawable(R.styleable.DrawableTextView_topDrawable);
        widths[1] = drawables[1] == null ? 0 : drawables[1].getIntrinsicWidth();
        heights[1] = drawables[1] == null ? 0 : drawables[1].getIntrinsicHeight();
        drawables[2] = typedArray.getDrawable(R.styleable.DrawableTextView_rightDrawable);
        widths[2] = drawables[2] == null ? 0 : drawables[2].getIntrinsicWidth();
        heights[2] = drawables[2] == null ? 0 : drawables[2].getIntrinsicHeight();
        drawables[3] = typedArray.getDrawable(R.styleable.DrawableTextView_bottomDrawable);
        widths[3] = drawables[3] == null ? 0 : drawables[3].getIntrinsicWidth();
        heights[3] = drawables[3] == null ? 0 : drawables[3].getIntrinsicHeight();
        typedArray.recycle();
    }

    public void setDrawableLeft(@DrawableRes int drawableLeft) {
        this.setDrawable(0, ContextCompat.getDrawable(getContext(), drawableLeft));
    }
    public void setDrawableRight(@DrawableRes int drawableRight) {
        this.setDrawable(2, ContextCompat.getDrawable(getContext(), drawableRight));
    }

    /**
     * drawableIndex must be 0 to 3, or the array store throws ArrayIndexOutOfBoundsException;
     * postInvalidate allows this to be called off the UI thread.
     */
    public void setDrawable(int drawableIndex, Drawable drawable) {
        drawables[drawableIndex] = drawable;
        widths[drawableIndex] = drawable == null ? 0 : drawable.getIntrinsicWidth();
        heights[drawableIndex] = drawable == null ? 0 : drawable.getIntrinsicHeight();
        this.postInvalidate();
    }

    public void setDrawables(Drawable[] drawables) {
        // Only the first four entries are copied, and slots beyond a shorter array keep their old
        // drawables.
        for (int i = 0, size = Math.min(4, drawables.length); i < size; i++) {
            this.drawables[i] = drawables[i];
            widths[i] = drawables[i] == null ? 0 : drawables[i].getIntrinsicWidth();
            heights[i] = drawables[i] == null ? 0 : drawables[i].getIntrinsicHeight();
        }
        this.postInvalidate();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Refreshing drawable state makes drawableStateChanged push the new checked state into the
        // custom drawables.
        refreshDrawableState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int padding = this.getCompoundDrawablePadding();
        this.translateText(canvas, padding);
        super.onDraw(canvas);

        // Centre of the content area: width 200 with paddings 10 and 30 gives x = (200+10-30)/2 =
        // 90, the midpoint between 10 and 170.
        float x = (this.getWidth() + this.getPaddingLeft() - this.getPaddingRight()) * 1f / 2;
        float y = (this.getHeight() + this.getPaddingTop() - this.getPaddingBottom()) * 1f / 2;

        CharSequence hint = getHint();
        // With empty text the hint is measured instead, so drawables hug whatever text is shown.
        String text = getText().toString()
                .isEmpty() ? (hint == null ? "" : hint
                .toString()) : getText()
                .toString();
        // Half the text width and half the line height, used to place drawables just beyond the
        // text's edges.
        float textWidth = getPaint().measureText(text) * 1f / 2;
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float textHeight = (fontMetrics.descent - fontMetrics.ascent) * 1f / 2;

        if (this.drawables[0] != null) {
            // Example: x 90, half text width 40, padding 8 and a 24-wide drawable give a left edge
            // of 90-8-40-24 = 18, ending 8 pixels before the text.
            int drawableLeft = (int) (x - padding - textWidth - widths[0]);
            int drawableTop = (int) (y - drawables[0].getIntrinsicHeight() / 2);
            drawables[0].setBounds(drawableLeft,
                    drawableTop,
                    drawableLeft + widths[0],
                    drawableTop + heights[0]);
            canvas.save();
            drawables[0].draw(canvas);
            canvas.restore();
        }

        if (this.drawables[2] != null) {
            int drawableLeft = (int) (x + textWidth + padding);
            int drawableTop = (int) (y - heights[2] / 2);
            drawables[2].setBounds(drawableLeft,
                    drawableTop,
                    drawableLeft + widths[2],
                    drawableTop + heights[2]);
            canvas.save();
            drawables[2].draw(canvas);
            canvas.restore();
        }

        if (this.drawables[1] != null) {
            int drawableLeft = (int) (x - widths[1] / 2);
            // Here drawableTop is the bottom edge of the top drawable; its bounds extend
            // heights[1] above it.
            int drawableTop = (int) (y - textHeight - padding);
            drawables[1].setBounds(drawableLeft,
                    drawableTop - heights[1],
                    drawableLeft + widths[1],
                    drawableTop);
            canvas.save();
            drawables[1].draw(canvas);
            canvas.restore();
        }

        if (this.drawables[3] != null) {
            int drawableLeft = (int) (x - widths[3] / 2);
            int drawableTop = (int) (y + textHeight + padding);
            drawables[3].setBounds(drawableLeft,
                    drawableTop,
                    drawableLeft + widths[3],
                    drawableTop + heights[3]);
            canvas.save();
            drawables[3].draw(canvas);
            canvas.restore();
        }

    }

    /**
     * Shifts by half the extra space the drawables take so text and drawables are centred
     * together. Example: a 24-wide left drawable, padding 8 and no right one give centerX = 16,
     * moving the text 16 right; with both sides set, padding cancels and only the width difference
     * counts.
     */
    private void translateText(Canvas canvas, int padding) {
        int centerX = 0;
        int centerY = 0;
        if (this.drawables[0] != null && this.drawables[2] != null) {
            centerX = (widths[0] - widths[2]) / 2;
        } else if (this.drawables[0] != null) {
            centerX = (widths[0] + padding) / 2;
        } else if (this.drawables[2] != null) {
            centerX = -(widths[2] + padding) / 2;
        }

        if (this.drawables[1] != null && this.drawables[3] != null) {
            centerY = (heights[1] - heights[3]) / 2;
        } else if (this.drawables[1] != null) {
            centerY = (heights[1] + padding) / 2;
        } else if (this.drawables[3] != null) {
            centerY = -(heights[3] + padding) / 2;
        }
        // The translation is not undone, so the drawables drawn after super.onDraw are shifted by
        // the same amount.
        canvas.translate(centerX, centerY);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // drawableStateChanged can run from the superclass constructor before the arrays are
        // assigned, hence the null check.
        if (drawables == null) {
            return;
        }
        for (Drawable compoundDrawable : drawables) {
            // setState returns true only when the drawable's appearance changed, so only those
            // drawables are invalidated.
            if (compoundDrawable != null && compoundDrawable.isStateful() && compoundDrawable.setState(
                    getDrawableState())) {
                invalidateDrawable(compoundDrawable);
            }
        }
    }
}
