/*
 * Shows a merchant's other cases in an OverSlider list, under a header that opens the merchant's
 * sample list. init configures the slider and attaches the lazily built OtherCaseListAdapter. It
 * also makes a release past the end of the list click the header, so both paths end in onClick.
 * setViewData only hands the list to the adapter, and merchantId is set from outside and is the
 * value onClick sends.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dratenia.ext_master.color
import com.dratenia.ext_master.getDp
import com.dratenia.hlj_widget.overscroll.slider.OverScrollLayout2
import com.dratenia.hlj_widget.overscroll.slider.OverSlider
import com.dratenia.hlj_widget.recycler.slider.model.SliderBuilder
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.base_models.BaseMerchantWork
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase

class CaseDetail2OtherCaseListViewHolder(itemView: View) :
    BaseViewHolder<List<BaseMerchantCase>>(itemView),
    View.OnClickListener {

    /**
     * Sent as merchant_id on navigation. It stays 0 unless the owner assigns it before the header
     * is clicked.
     */
    var merchantId: Long = 0

    private val adapter by lazy { OtherCaseListAdapter() }

    constructor(parent: ViewGroup) : this(parent.createItemView(R.layout.module_case_detail2_other_case_list_cell))

    init {
        itemView.findViewById<OverSlider>(R.id.overSlider).apply {
            setHintStringStart("滑动查看更多")
            setHintStringEnd("释放查看更多")
            setHintTextColor(color(R.color.colorGray2))
            setImageTintColor(color(R.color.colorGray2))
            overScrollMode = 2
            // Over-scrolling and releasing performs a click on llHeaderTitle, which reuses the
            // header's navigation instead of a separate route.
            setOnLoadListener(OverScrollLayout2.OnLoadListener {
                itemView.findViewById<LinearLayout>(R.id.llHeaderTitle).performClick()
            })
            overView.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                // The qualified this is needed because, inside overView.apply, a bare adapter
                // would refer to the list view's own property.
                adapter = this@CaseDetail2OtherCaseListViewHolder.adapter
                setAttr(SliderBuilder(left = 3.getDp(), right = 3.getDp(), top = 3.getDp(), bottom = 3.getDp()))
            }
        }
        itemView.findViewById<LinearLayout>(R.id.llHeaderTitle).setOnClickListener(this)
    }

    override fun setViewData(mContext: Context, item: List<BaseMerchantCase>?, position: Int, viewType: Int) {
        // The list is passed as List<BaseMerchantWork>, the element type OtherCaseListAdapter is
        // built on. A null list is passed on as null.
        adapter.setData(item as List<BaseMerchantWork>?)
    }

    override fun onClick(v: View?) {
        HljViewTracker.fireViewClickEvent(v)
        when (v) {
            itemView.findViewById<LinearLayout>(R.id.llHeaderTitle) -> {
                if (CommonUtil.isCustomer()) {
                    context.navigationTo("/merchant_lib/sample_list_activity") {
                        extraOf("merchant_id" to merchantId)
                    }
                }
            }
        }
    }
}
