/*
 * Shows a drop-down popup of merchant filter options laid out in a three-column grid, where each
 * option keeps a committed isSelect flag and a pending isTempSelect flag. Cells are drawn from the
 * pending flag. The confirm button copies pending into committed and reports three 0/1 flags
 * through onConfirm, but only when some option differs; otherwise it just closes. onDismiss then
 * copies committed back into pending and redraws. When hasHigherEnd is true, the first item fills
 * a whole row and supplies the first flag.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.color
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hlj_widget.recycler.frame.Frame
import com.dratenia.hlj_widget.recycler.frame.model.DefaultZeroFrameBuilder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.PopMerchantFilterModel
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder

@SuppressLint("ViewConstructor")
class DefaultTopMerchantFilterComponent(context: Context) : PartShadowPopupView(context) {

    /**
     * Confirm reads items by position, so it needs at least two items, or three when hasHigherEnd
     * is true. An empty list never reaches those reads because hasChange is then false.
     */
    private val observableList = ObservableAdapterList<PopMerchantFilterModel>()
    /**
     * Created on first use without synchronization; every cell uses MerchantFilterVH and the same
     * item layout.
     */
    private val adapter: BaseSingleAdapter<PopMerchantFilterModel> by lazy(LazyThreadSafetyMode.NONE) {
        object : BaseSingleAdapter<PopMerchantFilterModel>(observableList) {
            override fun createVH(itemView: View, viewType: Int): AlphaBaseViewHolder<PopMerchantFilterModel> {
                return MerchantFilterVH(itemView)
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.pop_item_merchant_filter_layout
            }
        }
    }
    /**
     * When true, position 0 takes all three spans and feeds the first confirm flag. When false,
     * that flag is always 0.
     */
    private var hasHigherEnd: Boolean = false
    private val frameBuilder: DefaultZeroFrameBuilder by lazy(LazyThreadSafetyMode.NONE) {
        object : DefaultZeroFrameBuilder() {
            /**
             * Only a RecyclerView content view gets the grid; any other view yields a new
             * RecyclerView that has no layout manager.
             */
            override fun getRecyclerView(contentView: View?): RecyclerView {
                return (contentView as? RecyclerView)?.apply {
                    layoutManager = GridLayoutManager(context, 3).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            // With hasHigherEnd true, position 0 returns 3 and fills row one,
                            // while positions 1 and 2 take one span each on row two.
                            override fun getSpanSize(position: Int): Int {
                                return if (hasHigherEnd && position == 0) {
                                    spanCount
                                } else {
                                    1
                                }
                            }
                        }
                    }
                } ?: RecyclerView(context)
            }
        }
    }
    /**
     * Cell width comes from frameBuilder.calcWidth over the device width. It is computed once, so
     * each cell keeps this width beside its fixed 60dp height.
     */
    private val length: Int by lazy(LazyThreadSafetyMode.NONE) { frameBuilder.calcWidth(getDeviceWidth()) }

    override fun getImplLayoutId(): Int {
        return R.layout.module_core_wrap_default_top_merchant_filter_component
    }

    override fun onCreate() {
        findViewById<Frame>(R.id.frame).bind(adapter, frameBuilder)
        findViewById<TextView>(R.id.action_confirm).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Pending flags must be committed before dismiss, because onDismiss overwrites
            // isTempSelect with isSelect and would drop the new choices.
            if (hasChange()) {
                observableList.forEach {
                    it.isSelect = it.isTempSelect
                }
                // with a higher-end option it sits at index 0 and the other two follow it
                val higherindex = if (hasHigherEnd) 0 else 1
                val allTalents = if (hasHigherEnd) {
                    observableList[0].isSelect
                } else {
                    false
                }
                val mcShouxi = observableList[1 - higherindex].isSelect
                val hljti = observableList[2 - higherindex].isSelect
                // Each flag is 1 when its option is committed as selected. For example, only the
                // second option selected without hasHigherEnd gives (0, 0, 1).
                onConfirm?.invoke(
                    if (allTalents) {
                        1
                    } else {
                        0
                    }, if (mcShouxi) {
                        1
                    } else {
                        0
                    }, if (hljti) {
                        1
                    } else {
                        0
                    }
                )
                dismiss()
            } else {
                dismiss()
            }
        }
    }

    /**
     * Runs on every close, so unconfirmed taps are discarded and the whole grid is redrawn to show
     * the committed state next time.
     */
    override fun onDismiss() {
        observableList.forEach {
            it.isTempSelect = it.isSelect
        }
        adapter.notifyDataSetChanged()
        super.onDismiss()
    }

    /**
     * True as soon as any item's committed and pending flags differ; an empty list gives false.
     */
    fun hasChange(): Boolean {
        return observableList.any {
            it.isSelect != it.isTempSelect
        }
    }

    /**
     * Receives the three 0/1 flags in the order first, second, third. While it is null, confirm
     * still commits and closes.
     */
    var onConfirm: Function3<Int, Int, Int, Unit>? = null

    inner class MerchantFilterVH(itemView: View) :
        AlphaBaseViewHolder<PopMerchantFilterModel>(itemView) {
        override fun setViewData(context: Context, item: PopMerchantFilterModel?, position: Int, viewType: Int) {
            item?.let { data ->
                val tempSelect = data.isTempSelect
                itemView.apply {
                    widthAndHeight(length, getDp(60))
                    findViewById<RelativeLayout>(R.id.merchant_filter_main).apply {
                        // The selected background and the primary text colours below all follow
                        // the pending flag, not the committed one.
                        setBackgroundResource(if (tempSelect) R.drawable.sp_r4_stroke1_primary_solid_white else R.drawable.sp_r4_background2)
                    }
                    // The cancel mark is shown only on pending-selected cells.
                    visibleOrGone(tempSelect, findViewById(R.id.merchant_filter_cancel))
                    findViewById<TextView>(R.id.merchant_filter_sign).apply {
                        text = data.title
                    }
                    findViewById<TextView>(R.id.merchant_filter_hint).apply {
                        text = data.hint
                    }
                    findViewById<TextView>(R.id.merchant_filter_sign).setTextColor(
                            color(
                                if (tempSelect) {
                                    R.color.colorPrimary
                                } else {
                                    R.color.colorBlack2
                                }
                            )
                    )
                    findViewById<TextView>(R.id.merchant_filter_hint).setTextColor(
                            color(
                                if (tempSelect) {
                                    R.color.colorPrimary
                                } else {
                                    R.color.colorGray
                                }
                            )
                    )
                }
            }
        }
    }
}
