package com.dratenia.hljcorewraplibrary.mvvm.dsl

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.dratenia.ext_master.color
import com.dratenia.hlj_widget.tab.adapter.ViewPagerHelper2
import com.dratenia.hlj_widget.tab.adapter.normal.TabNormalNavigatorAdapter
import com.dratenia.hlj_widget.tab.listener.OnBoldListener
import com.dratenia.hlj_widget.tab.listener.OnTabSelectListener
import com.dratenia.hlj_widget.tab.listener.OnTrackTabListener
import com.dratenia.hljcoredsllibrary.R

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * magicIndicator通用属性扩展
 *
 *
 * @receiver MagicIndicator
 * @param context Context 字体资源获取
 * @param scrollable Boolean 可滑动/等分
 * @param list List<String>? Tab数据列表
 * @param exactly Boolean 等间距
 * @param bold Boolean 中间控制加粗
 * @param boldNormal Boolean 加粗
 * @param leftPadding Int 左间距
 * @param rightPadding Int 右间距
 * @param selectColor Int 选中颜色
 * @param normalColor Int 正常颜色
 * @param indicatorColor Int 底部指示器颜色
 * @param marginLeftAndRight Int 左右边距
 * @param textSize Int 正常尺寸
 * @param selectTextSize Int 选中尺寸
 * @param indicatorWidth Int 底部指示器尺寸
 * @param indicatorHeight Int 底部指示器高度
 * @param onTabSelect Function1<Int, Unit>? 选中回调回调
 * @param onTabSelectWithHelper Function2<Int, FragmentContainerHelper, Unit>?
 * @param onTabTrack Function2<View, Int, Unit>?
 * @return TabNormalNavigatorAdapter
 */
fun MagicIndicator.propertyNormal(
    context: Context,
    scrollable: Boolean = true,
    list: List<String>? = null,
    exactly: Boolean = true,
    bold: Boolean = true,
    boldNormal: Boolean = false,
    leftPadding: Int = 0,
    rightPadding: Int = 0,
    selectColor: Int = color(R.color.colorPrimary),
    normalColor: Int = color(R.color.colorBlack),
    indicatorColor: Int = color(R.color.colorPrimary),
    marginLeftAndRight: Int = 12,
    textSize: Int = 16,
    selectTextSize: Int = 16,
    indicatorWidth: Int = 18,
    indicatorHeight: Int = 3,
    onTabSelect: ((Int) -> Unit)? = null,
    onTabSelectWithHelper: ((Int, FragmentContainerHelper) -> Unit)? = null,
    onTabTrack: ((View, Int) -> Unit)? = null,
    pager: ViewPager? = null,
    pager1: ViewPager2? = null
): TabNormalNavigatorAdapter {
    // Adjust mode is the inverse of scrollable: a fixed bar splits the width evenly among tabs, a
    // scrollable one lets tabs keep their own width.
    val commonNavigator = CommonNavigator(this.context).apply {
        setAdjustMode(!scrollable)
        setLeftPadding(leftPadding)
        setRightPadding(rightPadding)
    }
    val containerHelper = FragmentContainerHelper(this)
    // A null list and an empty list both fall back to the no-argument builder, so the list-taking
    // builder only ever sees a non-empty list.
    val builder = list?.let {
        if (it.isEmpty()) {
            TabNormalNavigatorAdapter.Builder()
        } else TabNormalNavigatorAdapter.Builder(it)
    } ?: TabNormalNavigatorAdapter.Builder()
    // The font is loaded once here and shared by every tab; if it cannot be resolved it is null
    // and tabs keep their current typeface.
    val typeface = ResourcesCompat.getFont(context, R.font.alibaba_puhuiti_regular)
    val adapter = builder.isExactly(exactly)
        .bold(bold)
        .boldNormal(boldNormal)
        .selectColor(selectColor)
        .normalColor(normalColor)
        .indicatorColor(indicatorColor)
        .marginLeftAndRight(marginLeftAndRight)
        .textSize(textSize)
        .selectTextSize(selectTextSize)
        .indicatorWidth(indicatorWidth)
        .indicatorHeight(indicatorHeight)
        .TabSelectListener(object : OnTabSelectListener {
            // Both callbacks fire on every selection, plain first, then the one that also receives
            // the shared container helper.
            override fun onSelect(index: Int) {
                onTabSelect?.invoke(index)
                onTabSelectWithHelper?.invoke(index, containerHelper)
            }
        })
        .BoldListener(object : OnBoldListener {
            override fun onBold(textView: TextView, isBold: Boolean) {
                typeface?.let {
                    textView.typeface = it
                }
                // Bold is faked by the paint rather than a bold typeface, so it works on top of
                // the regular font set just above.
                textView.paint.isFakeBoldText = isBold
            }
        })
        .TrackTabListener { v, index -> onTabTrack?.invoke(v, index) }
        .build().apply {
            // The adapter is attached to the navigator before the navigator is given to the
            // indicator.
            commonNavigator.setAdapter(this)
        }
    navigator = commonNavigator
    // The same helper instance passed to onTabSelectWithHelper is handed to the adapter, so both
    // act on one helper.
    adapter.setContainerHelper(containerHelper)
    // Either pager, both or neither may be bound; with neither, selection is driven only through
    // the tab callbacks and helper.
    pager?.let {
        ViewPagerHelper.bind(this, it)
    }
    pager1?.let {
        ViewPagerHelper2.bind(this, it)
    }
    return adapter
}
