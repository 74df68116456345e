/*
 * View helpers. They are kept on an object with @JvmStatic so Java can call them statically, and
 * the top-level extension functions delegate to that object. The file also covers a dp-based
 * rounded background, finding ViewPager2's current fragment by tag, and colouring @mentions inside
 * emoji-parsed text.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder
import com.dratenia.hljemojilibrary.EmojiUtil

/**
 * View 相关扩展，Java 与 Kotlin 均通过 ViewExt.xxx 调用
 */
object ViewExt {

    /**
     * 以 parent 为父布局加载列表条目（不添加到 parent）
     */
    @JvmStatic
    fun createItemView(parent: ViewGroup, @LayoutRes layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    /**
     * Wraps an item view inflated by createItemView with the parent's layout params, not attached,
     * in a holder.
     */
    @JvmStatic
    fun createExtraViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): ExtraBaseViewHolder =
        ExtraBaseViewHolder(createItemView(parent, layoutId))

    /**
     * 给图片着色，drawable 先 mutate，不影响其它使用同一资源的 View
     */
    @JvmStatic
    fun setTintCompat(imageView: ImageView?, @ColorInt color: Int) {
        // A null view or an ImageView without a drawable is a no-op.
        val drawable = imageView?.drawable ?: return
        // mutate() gives the drawable its own state, so the tint does not change other views that
        // share the resource. The wrap makes tinting work through DrawableCompat.
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        imageView.setImageDrawable(wrapped)
    }

    /**
     * StateListDrawable 各状态下的 drawable
     */
    @JvmStatic
    fun getDrawables(drawable: StateListDrawable?): List<Drawable> {
        // The children array can be longer than childCount, so only the first childCount entries
        // are kept and empty slots are removed. A drawable that is not a container gives an empty
        // list.
        val state = drawable?.constantState as? DrawableContainer.DrawableContainerState
            ?: return emptyList()
        return state.children.take(state.childCount).filterNotNull()
    }
}

fun createItemView(parent: ViewGroup, @LayoutRes layoutId: Int): View =
    ViewExt.createItemView(parent, layoutId)

/**
 * The extension and the top-level createItemView both compile to a static (ViewGroup, int) method,
 * so this one needs its own JVM name.
 */
@JvmName("inflateItemView")
fun ViewGroup.createItemView(@LayoutRes layoutId: Int): View = ViewExt.createItemView(this, layoutId)

fun ImageView.setTintCompat(@ColorInt color: Int) = ViewExt.setTintCompat(this, color)

/**
 * Returns null when the receiver is not a ViewGroup.
 */
fun View.getChildAt(index: Int): View? = (this as? ViewGroup)?.getChildAt(index)

/**
 * 纯色圆角背景，radius 单位 dp
 */
fun View.background(color: String, radius: Int = 0) {
    background = GradientDrawable().apply {
        // Color.parseColor throws on a colour string it cannot read.
        setColor(Color.parseColor(color))
        // Converts dp to pixels. For example, a radius of 8 at density 3 becomes 24px.
        cornerRadius = radius * resources.displayMetrics.density
    }
}

/**
 * ViewPager2（FragmentStateAdapter）当前页的 Fragment
 */
inline fun <reified T : Fragment> ViewPager2.findFragment(fragmentManager: FragmentManager): T? {
    // FragmentStateAdapter tags its fragments "f" plus the item id. Without an adapter the current
    // position is used as the id.
    val itemId = adapter?.getItemId(currentItem) ?: currentItem.toLong()
    return fragmentManager.findFragmentByTag("f$itemId") as? T
}

/**
 * 解析表情，并把 @用户名 标成 atColor
 */
fun TextView.parseAtAndEmojiByText2(
    context: Context,
    content: String?,
    emojiSize: Int,
    @ColorInt atColor: Int
) {
    // When parsing returns null, the text is cleared to null.
    val spannable: Spannable? = EmojiUtil.parseEmojiByText2(context, content, emojiSize)
    if (spannable != null) {
        // Matches @ followed by non-space, non-@ characters. The span end is exclusive, hence last
        // + 1. For example, "@amy" at 3..6 gets a span from 3 to 7.
        Regex("@[^\\s@]+").findAll(spannable).forEach {
            spannable.setSpan(
                ForegroundColorSpan(atColor),
                it.range.first,
                it.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    text = spannable
}
