/*
 * Binds a `SearchCommunity` into a row showing a 44dp icon, a corner label, a name and a count.
 * Tapping the row opens one of five ARouter destinations chosen by the item's type, passing the
 * item's id. Through `BaseTrackerViewHolder`, it supplies a tracked view, a tag name, per-item
 * data and extra data. The tag name and extra data are whatever `setTrackerData` last stored. The
 * adapter also toggles a spacer and a divider per row.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljsearchlibrary.R
import com.dratenia.hljsearchlibrary.model.SearchCommunity
import java.util.HashMap

class SearchTopicViewHolder(view: View) : BaseTrackerViewHolder<SearchCommunity>(view) {
    /**
     * Both stay null until `setTrackerData` is called; `tagName` and `childDataExtra` then fall
     * back to an empty string and an empty map.
     */
    private var extMap: Map<String, Any>? = null
    private var tabName: String? = null

    init {
        // The listener is installed once per holder and reads whichever item is bound at click
        // time.
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (item == null) return@setOnClickListener
            // Types 1, 2, 3 and 5 send the id under "id", and type 4 sends it under "mark_id". A
            // null type or any other value only records the click.
            when (item?.type) {
                1 ->
                    ARouter.getInstance()
                            .build("/app/community_mark_detail_activity")
                            .withLong(
                                    "id",
                                    item!!.id
                            )
                            .navigation(it.context)
                2 -> ARouter.getInstance()
                        .build("/question_answer_lib/qa_mark_detail_activity")
                        .withLong("id", item!!.id)
                        .navigation(it.context)
                3 -> ARouter.getInstance()
                        .build("/app/community_channel_activity")
                        .withLong(
                                "id",
                                item!!.id
                        )
                        .navigation(it.context)
                4 -> ARouter.getInstance()
                        .build("/app/video_thread_detail_activity")
                        .withLong("mark_id", item!!.id)
                        .navigation(it.context)
                5 -> ARouter.getInstance()
                        .build("/private_chat_lib/private_chat_mark_detail_activity")
                        .withLong("id", item!!.id)
                        .navigation(context)
            }
        }
    }

    constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_community_result_topic___search, parent, false)
    )

    /**
     * Call this when binding a row, so later tracking reads this row's tab name and extras rather
     * than stale values.
     */
    fun setTrackerData(extMap: Map<String, Any>?, tabName: String?) {
        this.extMap = extMap
        this.tabName = tabName
    }

    override fun trackerView(): View? {
        return itemView
    }

    override fun tagName(): String {
        return tabName ?: ""
    }

    override fun otherDataExtra(
            mContext: Context,
            item: SearchCommunity?,
            position: Int,
            viewType: Int
    ): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        // A null item is reported with `data_id` 0; `data_type` is always "Topic_Tag" for this
        // holder.
        map["data_id"] = item?.id ?: 0
        map["data_type"] = "Topic_Tag"
        return map
    }

    override fun childDataExtra(
            mContext: Context,
            item: SearchCommunity?,
            position: Int,
            viewType: Int
    ): Map<String, Any> {
        // A fresh empty map is returned each time no extras were set.
        return extMap ?: HashMap()
    }

    override fun setViewData(
            mContext: Context,
            topic: SearchCommunity?,
            position: Int,
            viewType: Int
    ) {
        // A null topic passes a null cover path; the icon is requested at a fixed 44dp by 44dp.
        itemView.findViewById<ImageView>(R.id.iv_icon)
                .loadImage(
                        topic?.coverPath,
                        null,
                        null,
                        false,
                        null,
                        false,
                        4,
                        null,
                        null,
                        getDp(44),
                        getDp(44)
                )
        // With a null topic, these three texts are set to null, clearing the recycled row's
        // previous values.
        itemView.findViewById<TextView>(R.id.tv_label)
                .text = topic?.cornerMark
        itemView.findViewById<TextView>(R.id.tv_title)
                .text = topic?.name
        itemView.findViewById<TextView>(R.id.tv_count)
                .text = topic?.number
    }


    /**
     * Switches the spacer between visible and gone.
     */
    fun setSpace(isShow: Boolean){
        if(isShow){
            itemView.findViewById<View>(R.id.space).visibility = View.VISIBLE
        }else{
            itemView.findViewById<View>(R.id.space).visibility = View.GONE
        }
    }

    fun setSpaceGone(){
        gone(itemView.findViewById<View>(R.id.space))
    }

    fun setLine(isShow : Boolean){
        visibleOrGone(isShow, itemView.findViewById<View>(R.id.line_view))
    }

    companion object
}
