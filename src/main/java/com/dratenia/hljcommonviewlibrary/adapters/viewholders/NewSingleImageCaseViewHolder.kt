/*
 * Binds a Work to a list row showing its title, a cover image and its mark names, and reports the
 * row to the view tracker. Tapping the row fires a click-tracking event and then opens the case
 * detail route with the work's id.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder
import com.dratenia.hljcommonlibrary.models.Mark
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.R
import com.dratenia.hljimagelibrary.utils.ImagePath
import kotlinx.android.synthetic.main.case_list_single_image_item___cv.view.*

class NewSingleImageCaseViewHolder constructor(parent: ViewGroup, private val cpmSource: String?) :
    BaseTrackerViewHolder<Work>(parent.inflate(R.layout.case_list_single_image_item___cv)) {
    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Before any item is bound, a tap only fires the tracking event and navigates nowhere.
            item?.let {
                ARouter.getInstance()
                    .build("/merchant_lib/case_detail_activity")
                    .withLong("id", it.id)
                    .navigation(context)
            }
        }
    }

    override fun setViewData(context: Context, item: Work, position: Int, viewType: Int) {
        with(itemView) {
            tvTitle.text = item.title
            // The image is requested at the cover view's measured size at the time of binding.
            Glide.with(ivCover)
                .load(
                    ImagePath.buildPath(item.coverPath).width(ivCover.measuredWidth)
                        .height(ivCover.measuredHeight)
                        .cropPath()
                )
                .into(ivCover)
            // Only the mark names are passed on, and they are rendered with the shared mark item
            // layout.
            CommonViewValueUtil.setStringMarksView(context,
                markLayout,
                item.marks.map(Mark::getName),
                R.layout.common_mark_item___cm)
        }
    }


    // The whole row is the view that is tracked.
    override fun trackerView(): View {
        return itemView
    }

    // This holder uses the same fixed tag name as the triple-image case holder.
    override fun tagName(): String? {
        return "example_list"
    }
}
