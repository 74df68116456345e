/*
 * Builds the adapter for the case detail list over the view model's detailItems, picking a view
 * holder by each item's class. The fragment supplies the view model, the text spacing rule and the
 * photo click handler. Its viewModel must therefore be ready before invoke is called.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import android.view.ViewGroup
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia
import com.dratenia.hljmerchanthomelibrary.model.CaseMerchant
import com.dratenia.hljmerchanthomelibrary.model.PlanCaseInfo
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item.PlanOtherCaseItem
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item.WeddingPlanCaseVH
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item.WeddingPlanInfoVH
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item.WeddingPlanInvalidVH
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item.WeddingPlanImageVH
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item.WeddingPlanShopVH
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item.WeddingPlanTextVH

internal class DetailAdapterProvider(private val fragment: WeddingPlanCaseDetailFragment) :
    () -> MutableAdapter {
    override fun invoke(): MutableAdapter {
        val viewModel = fragment.viewModel
        return MutableAdapter(viewModel.detailItems).apply {
            addVhDelegate(PlanCaseInfo::class.java, ::WeddingPlanInfoVH)
            // A Unit entry in detailItems is drawn as an invalid-case row by WeddingPlanInvalidVH.
            addVhDelegate(Unit::class.java, ::WeddingPlanInvalidVH)
            addVhDelegate(CaseMerchant::class.java, ::WeddingPlanShopVH)
            // Text holders take fragment.textItemSpacing to set their top gap. Image holders pass
            // each click on to fragment.onClickPhoto, so tapping a photo is handled by the
            // fragment and not by the holder.
            addVhDelegates(
                CaseMedia::class.java,
                // text medias use the first delegate, all other medias the second
                { media, _ -> if (media.isText) 0 else 1 },
                { parent: ViewGroup ->
                    WeddingPlanTextVH(parent, fragment.textItemSpacing)
                },
                { parent: ViewGroup ->
                    WeddingPlanImageVH(parent) { fragment.onClickPhoto(it) }
                })
            // Each PlanOtherCaseItem gets a WeddingPlanCaseVH row.
            addVhDelegate(PlanOtherCaseItem::class.java, ::WeddingPlanCaseVH)
        }
    }
}
