/*
 * Binds a Work to a list row with one full-width cover, a title, a verify badge and an optional
 * reference price, and opens the case detail screen on tap. The click listener is set once in init
 * and reads the holder's current item. After setViewData rebinds a recycled row, a tap therefore
 * routes to the id of the Work bound most recently. Each bind also reports the row and its
 * position to the view tracker under the "example_list" tag.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casegallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.BaseMutableViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NumberFormatExt
import com.dratenia.hljimagelibrary.utils.ImagePath
import com.dratenia.hljmerchanthomelibrary.R

class SinglePlanCaseVH(parent: ViewGroup) :
    BaseMutableViewHolder<Work>(
        parent.inflate(R.layout.wedding_plan_case_list_single_image_item___cv)
    ) {

    /**
     * Computed once per holder as the device width minus 32dp. It is passed to ImagePath so the
     * requested cover is sized to the row rather than to the source image.
     */
    private val imageWidth = deviceWidth - 32.dp

    init {
        // The click event is fired even when item is null, but navigation happens only for a bound
        // item.
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            item?.let {
                ARouter.getInstance()
                    .build("/merchant_lib/case_detail_activity")
                    .withLong("id", it.id)
                    .navigation(context)
            }
        }
    }

    override fun setViewData(
        context: Context,
        item: Work?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        item?.let {
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
            val coverPath = item.coverPath
            Glide.with(itemView.findViewById<ImageView>(R.id.ivCover))
                .load(
                    ImagePath.buildPath(coverPath)
                        .width(imageWidth)
                        .cropPath()
                )
                .into(itemView.findViewById<ImageView>(R.id.ivCover))
            // The badge is made visible on every bind here, whereas the triple-image row checks
            // certified.
            itemView.findViewById<ImageView>(R.id.ivVerify).visibility =
                View.VISIBLE
            val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
            // Text is rewritten only for a positive price. For zero or negative prices the view is
            // hidden below, so stale text left over from a recycled row is not displayed.
            if (item.referencePrice > 0) {
                tvPrice.text =
                    String.format(
                        "参考价: %s",
                        NumberFormatExt.formatReferencePrice(item.referencePrice)
                    )
            }
            tvPrice.visibility = if (item.referencePrice > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            itemView.track(
                "example_list",
                position = position,
                data = item
            )
        }
    }

}
