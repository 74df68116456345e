/*
 * Builds a text tab strip and line indicator from the settings gathered in Builder. The adapter
 * keeps the Builder itself and reads its fields each time a tab is styled or the indicator is
 * made, so a Builder change after build() still reaches tabs and indicators made later. Titles
 * come from data, which starts as the Builder's list and can be replaced later. A tap passes
 * through the optional FragmentContainerHelper before the listeners, so set the helper before taps
 * should switch the container.
 */
package com.dratenia.hlj_widget.tab.adapter.normal

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dratenia.hlj_widget.tab.listener.OnBoldListener
import com.dratenia.hlj_widget.tab.listener.OnTabSelectListener
import com.dratenia.hlj_widget.tab.listener.OnTrackTabListener
import com.dratenia.hlj_widget.utils.Utils
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Text tabs of a CommonNavigator: the selected tab takes the select colour and size (and is bold when bold is set),
 * the others the normal ones (bold when boldNormal is set), with a line under the selected tab, of
 * indicatorWidth dp when exactly is set, else as wide as the text. A tap selects the tab through the container
 * helper, then tells the select and track listeners.
 */
class TabNormalNavigatorAdapter private constructor(private val builder: Builder) : CommonNavigatorAdapter() {

    /**
     * Stays null until setContainerHelper is called; until then a tap only tells the listeners and
     * switches nothing.
     */
    private var containerHelper: FragmentContainerHelper? = null

    /**
     * Assigning a new list calls notifyDataSetChanged so the navigator rebuilds its titles and
     * count from it.
     */
    var data: List<String> = builder.list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setContainerHelper(helper: FragmentContainerHelper) {
        containerHelper = helper
    }

    override fun getCount(): Int = data.size

    /**
     * Each title captures its own index in the click lambda, so a tap always reports the position
     * it was built for.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = TitleView(context)
        titleView.text = data[index]
        titleView.setOnClickListener { v ->
            containerHelper?.handlePageSelected(index)
            builder.tabSelectListener?.onSelect(index)
            builder.trackTabListener?.onTrack(v, index)
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            setMode(if (builder.exactly) LinePagerIndicator.MODE_EXACTLY else LinePagerIndicator.MODE_WRAP_CONTENT)
            // Width and height are given in dp and turned into pixels with the view's density,
            // e.g. 18 dp at density 3.0 gives 54 px.
            setLineWidth(Utils.dp2px(context, builder.indicatorWidth).toFloat())
            setLineHeight(Utils.dp2px(context, builder.indicatorHeight).toFloat())
            setColor(builder.indicatorColor)
        }
    }

    /**
     * An inner class, so every style call reads the live Builder settings.
     */
    private inner class TitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
        init {
            gravity = Gravity.CENTER
            val padding = Utils.dp2px(context, builder.marginLeftAndRight)
            setPadding(padding, 0, padding, 0)
            // Starts in the unselected look so a tab is styled before the navigator first calls
            // onSelected or onDeselected.
            onDeselected(0, 0)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            setTextColor(builder.selectColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.selectTextSize.toFloat())
            showBold(builder.bold)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            setTextColor(builder.normalColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize.toFloat())
            showBold(builder.boldNormal)
        }

        private fun showBold(isBold: Boolean) {
            // When a BoldListener is set it alone decides the weight: onBold returns Unit, which
            // is not null, so the run block with fake-bold paint only runs when no listener is
            // set.
            builder.boldListener?.onBold(this, isBold) ?: run { paint.isFakeBoldText = isBold }
            // Changing the paint's fake-bold flag does not redraw the view by itself, so the
            // redraw is requested here.
            invalidate()
        }
    }

    /**
     * Holds every setting with its default; the fields are internal so the adapter can read them,
     * and the list defaults to a new empty list.
     */
    class Builder(internal val list: List<String> = arrayListOf()) {
        internal var exactly = true
        internal var bold = true
        internal var boldNormal = false
        /**
         * Colours are ARGB ints; the 0xFF.. literals are Long in Kotlin and need toInt, with 0xFF
         * meaning fully opaque.
         */
        internal var selectColor = 0xFF000000.toInt()
        internal var normalColor = 0xFF666666.toInt()
        internal var indicatorColor = 0xFF000000.toInt()
        /**
         * Padding on each side of a title, in dp.
         */
        internal var marginLeftAndRight = 12
        internal var textSize = 16
        internal var selectTextSize = 16
        internal var indicatorWidth = 18
        internal var indicatorHeight = 3
        internal var tabSelectListener: OnTabSelectListener? = null
        internal var boldListener: OnBoldListener? = null
        internal var trackTabListener: OnTrackTabListener? = null

        fun isExactly(exactly: Boolean) = apply { this.exactly = exactly }
        fun bold(bold: Boolean) = apply { this.bold = bold }
        fun boldNormal(boldNormal: Boolean) = apply { this.boldNormal = boldNormal }
        fun selectColor(color: Int) = apply { selectColor = color }
        fun normalColor(color: Int) = apply { normalColor = color }
        fun indicatorColor(color: Int) = apply { indicatorColor = color }
        fun marginLeftAndRight(dp: Int) = apply { marginLeftAndRight = dp }
        fun textSize(sp: Int) = apply { textSize = sp }
        fun selectTextSize(sp: Int) = apply { selectTextSize = sp }
        fun indicatorWidth(dp: Int) = apply { indicatorWidth = dp }
        fun indicatorHeight(dp: Int) = apply { indicatorHeight = dp }
        /**
         * These three setters start with a capital letter, so callers must use these exact names.
         */
        fun TabSelectListener(listener: OnTabSelectListener) = apply { tabSelectListener = listener }
        fun BoldListener(listener: OnBoldListener) = apply { boldListener = listener }
        fun TrackTabListener(listener: OnTrackTabListener) = apply { trackTabListener = listener }
        /**
         * The new adapter keeps this Builder object rather than a snapshot of its values.
         */
        fun build() = TabNormalNavigatorAdapter(this)
    }
}
