package com.dratenia.hljcommonviewlibrary.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import com.dratenia.hljcommonviewlibrary.R

/**
 * 可改方向偏移量的AppCompatTextView
 *
 */

class DrawableOffsetTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Pixel insets read from the horizontal_offset and vertical_offset attributes, defaulting to
     * 0.
     */
    private val horizontalOffset: Int
    private val verticalOffset: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DrawableOffsetTextView)
        horizontalOffset =
            array.getDimensionPixelSize(R.styleable.DrawableOffsetTextView_horizontal_offset, 0)
        verticalOffset =
            array.getDimensionPixelSize(R.styleable.DrawableOffsetTextView_vertical_offset, 0)
        array.recycle()
        // Passes the drawables set during inflation back through the override, so they get the
        // offsets. The offset fields must already be assigned, which is why this comes after
        // reading the attributes. Start and end drawables sit only in the relative slots until the
        // layout direction is resolved, so they go back through the relative setter.
        val relative = this.compoundDrawablesRelative
        if (relative[0] != null || relative[2] != null) {
            this.setCompoundDrawablesRelativeWithIntrinsicBounds(
                relative[0],
                relative[1],
                relative[2],
                relative[3]
            )
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(
                this.compoundDrawables[0],
                this.compoundDrawables[1],
                this.compoundDrawables[2],
                this.compoundDrawables[3]
            )
        }
    }

    /**
     * Wraps a drawable in an InsetDrawable with a top inset. An InsetDrawable is returned
     * unchanged, so drawables reapplied through the setters are not inset again. For example, an
     * offset of 4px on a 20px-high icon gives a 24px-high drawable drawn 4px lower. Wrapping clears
     * the drawable's bounds, so the wrapper takes them, grown by the inset. With no offset (as
     * while the super constructor applies the XML drawables) the drawable is left unwrapped.
     */
    private fun verticalOffsetDrawable(d: Drawable?) = when (d) {
        null -> null
        !is InsetDrawable -> {
            if (verticalOffset == 0) d else d.copyBounds().let { b ->
                InsetDrawable(d, 0, verticalOffset, 0, 0).apply {
                    setBounds(b.left, b.top, b.right, b.bottom + verticalOffset)
                }
            }
        }
        else -> {
            d
        }
    }

    /**
     * Same as the vertical case, but with a left inset, used for top and bottom drawables.
     */
    private fun horizontalOffsetDrawable(d: Drawable?) = when (d) {
        null -> null
        !is InsetDrawable -> {
            if (horizontalOffset == 0) d else d.copyBounds().let { b ->
                InsetDrawable(d, horizontalOffset, 0, 0, 0).apply {
                    setBounds(b.left, b.top, b.right + horizontalOffset, b.bottom)
                }
            }
        }
        else -> {
            d
        }
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // Left and right (or start and end) drawables take the vertical offset; top and bottom
        // take the horizontal one.
        super.setCompoundDrawables(
            verticalOffsetDrawable(left),
            horizontalOffsetDrawable(top), verticalOffsetDrawable(right),
            horizontalOffsetDrawable(bottom)
        )
    }


    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(
            verticalOffsetDrawable(left),
            horizontalOffsetDrawable(top), verticalOffsetDrawable(right),
            horizontalOffsetDrawable(bottom)
        )
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(
            verticalOffsetDrawable(start),
            horizontalOffsetDrawable(top), verticalOffsetDrawable(end),
            horizontalOffsetDrawable(bottom)
        )
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun setCompoundDrawablesRelative(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesRelative(
            verticalOffsetDrawable(start),
            horizontalOffsetDrawable(top), verticalOffsetDrawable(end),
            horizontalOffsetDrawable(bottom)
        )
    }
}
