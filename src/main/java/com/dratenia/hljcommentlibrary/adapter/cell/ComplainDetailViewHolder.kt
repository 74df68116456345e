/*
 * Binds one complaint comment into a list row: the author's avatar and label, the time, an image
 * strip, and text that folds when it runs past five lines. The first row also carries the sort
 * control. Callers must call setSort before the first bind. Choosing an option in the bottom sheet
 * only reports it through onSortCheck; the label changes on the next bind. The fold state lives in
 * the comment's contentStatus, so it survives recycling. setContentView fills the text and hooks
 * onLayoutChange, which measures the lines once and picks the state that setContentExpandStatus
 * applies.
 */
package com.dratenia.hljcommentlibrary.adapter.cell

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.showDialogBottom
import com.dratenia.hljcommentlibrary.R
import com.dratenia.hljcommentlibrary.models.CommentSort
import com.dratenia.hljcommonlibrary.adapters.BaseCommonRecyclerAdapter
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.component.DefaultBottomListComponent
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljemojilibrary.EmojiUtil

class ComplainDetailViewHolder(itemView: View) : BaseViewHolder<ServiceComment>(itemView),
    View.OnLayoutChangeListener {
    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the row itself. The
     * primary constructor's init runs first, so onSortCheck is set only after initView has wired
     * the listeners.
     */
    constructor(viewGroup: ViewGroup, onSortCheck: OnSortCheck?) : this(
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.complain_detail_item_layout,
            viewGroup,
            false
        )
    ) {
        this.onSortCheck = onSortCheck
    }

    var onSortCheck: OnSortCheck? = null
    /**
     * Built on first use. The lambda reads onSortCheck each time an option is picked, so a
     * callback assigned later is still the one called.
     */
    private val sortPop: DefaultBottomListComponent by lazy {
        DefaultBottomListComponent(context) { data, position ->
            onSortCheck?.invoke(data as CommentSort, position)
        }
    }
    /**
     * Feeds the horizontal image strip set up in initView, with one CommentImageV2ViewHolder for
     * each media.
     */
    private val adapter by lazy {
        object : BaseCommonRecyclerAdapter<BaseMedia>() {
            override fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<BaseMedia> {
                return CommentImageV2ViewHolder(parent)
            }

        }

    }

    init {
        initView()
    }

    /**
     * Uninitialised until setSort runs. A bind before that throws when setViewData reads it.
     */
    private lateinit var commentSorts: List<CommentSort>
    fun setSort(commentSorts: List<CommentSort>) {
        this.commentSorts = commentSorts
        sortPop.setData(commentSorts)
    }

    private fun initView() {
        itemView.findViewById<RecyclerView>(R.id.recycle_view).apply {
            this.adapter = this@ComplainDetailViewHolder.adapter
            this.layoutManager = LinearLayoutManager(
                this.context, RecyclerView.HORIZONTAL, false
            )
        }
        // A tap opens the media page at the tapped index and passes every media of the currently
        // bound comment.
        adapter.setOnItemClickListener(object :
            OnItemClickListener<BaseMedia> {
            override fun onItemClick(position: Int, data: BaseMedia?) {
                context.navigationTo("/video_lib/media_page_view_activity") {
                    withInt("position", position)
                    withParcelableArrayList(
                        "medias",
                        item.medias as ArrayList<BaseMedia>
                    )
                }
            }
        })
        // Flips between full text (1) and collapsed prefix (2) on the model. A status of 0 is left
        // as it is, so the views are only re-applied.
        itemView.findViewById<TextView>(R.id.tv_expand).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            item?.let {
                when (it.contentStatus) {
                    1 -> {
                        it.contentStatus = 2
                    }
                    2 -> {
                        it.contentStatus = 1
                    }
                    else -> {

                    }
                }
                setContentExpandStatus(it)
            }
        }
        // Opens the sort sheet, whose rows come from the last setSort call.
        itemView.findViewById<TextView>(R.id.sort_tv).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            context.showDialogBottom(sortPop)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(
        mContext: Context,
        item: ServiceComment?,
        position: Int,
        viewType: Int
    ) {
        item ?: return
        // forEach cannot break. return@forEach skips sorts that are not selected, and return@loop
        // stops at the first selected one. Example: [A unselected, B selected and default] gives
        // label B in colorBlack2 with the black arrow shown.
        run loop@{
            commentSorts.forEach {
                if (!it.isSelected) return@forEach
                itemView.findViewById<TextView>(R.id.sort_tv).text = it.value
                if (!it.isDefault) {
                    itemView.findViewById<TextView>(R.id.sort_tv)
                        .setTextColor(Color.parseColor("#448AFC"))
                    visible(itemView.findViewById<ImageView>(R.id.blue_arrow_iv))
                    gone(itemView.findViewById<ImageView>(R.id.black_arrow_iv))
                } else {
                    itemView.findViewById<TextView>(R.id.sort_tv)
                        .setTextColor(context.resources.getColor(R.color.colorBlack2))
                    visible(itemView.findViewById<ImageView>(R.id.black_arrow_iv))
                    gone(itemView.findViewById<ImageView>(R.id.blue_arrow_iv))
                }
                return@loop
            }
        }
        // Only the first row shows the history header with the sort label. Every other row shows a
        // divider line in its place.
        if (position == 0) {
            visible(itemView.findViewById<ConstraintLayout>(R.id.history_layout))
            gone(itemView.findViewById<View>(R.id.line_view))
        } else {
            visible(itemView.findViewById<View>(R.id.line_view))
            gone(itemView.findViewById<ConstraintLayout>(R.id.history_layout))
        }
        setContentView(item)
        // The image strip is shown only when the comment has at least one media.
        item.medias.apply {
            (!CommonUtil.isCollectionEmpty(this)).visibleOrGone(
                itemView.findViewById<RecyclerView>(R.id.recycle_view)
            ) {
                adapter.setData(this)
            }
        }
        item.createdAt.apply {
            // Formats to minute precision, for example 2-digit month, day, hour and minute in a
            // "yyyy-MM-dd HH:mm" pattern.
            itemView.findViewById<TextView>(R.id.time_tv).text = this.toString(
                "yyyy-MM-dd HH:mm"
            )
        }
        val avatar: String
        val name: String?
        if (item.type == 0) {
            avatar = item.user.avatar
            name = "[用户]·${item.user.name}"
            itemView.findViewById<TextView>(R.id.name_tv).setTextColor(
                Color.parseColor("#F9890F")
            )
        } else {
            avatar = item.merchant.logoPath
            name = "[商家]·${item.merchant.cityName}${item.merchant.name}"
            itemView.findViewById<TextView>(R.id.name_tv).setTextColor(
                Color.parseColor("#448AFC")
            )
        }
        // Circular avatar with a 2-pixel light-grey border.
        itemView.findViewById<ImageView>(R.id.avatar_iv).loadImage(avatar, isCircle = true, borderWidth = 2f,borderColor= Color.parseColor("#E7E7E7"))
        itemView.findViewById<TextView>(R.id.name_tv).text = name
    }


    /**
     * Applies the stored fold state first. Both text views then get the same emoji-parsed content,
     * with emoji drawn at 14dp. The listener is removed before it is added so that a recycled
     * holder never registers twice.
     */
    fun setContentView(comment: ServiceComment) {
        setContentExpandStatus(comment)
        (comment.content.isNotBlank()).visibleOrGone(
            itemView.findViewById<TextView>(R.id.tv_prefix_content)
        )
        EmojiUtil.parseEmojiByText2(context, comment.content, 14.dp).apply content@{
            itemView.findViewById<TextView>(R.id.tv_prefix_content).text = this
            itemView.findViewById<TextView>(R.id.tv_content).apply {
                removeOnLayoutChangeListener(this@ComplainDetailViewHolder)
                text = this@content
                addOnLayoutChangeListener(this@ComplainDetailViewHolder)
            }
        }

    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unhooks itself so that lines are measured once per setContentView, not on every later
        // relayout.
        itemView.findViewById<TextView>(R.id.tv_content).removeOnLayoutChangeListener(this)
        // Does nothing when the TextView has no layout yet.
        itemView.findViewById<TextView>(R.id.tv_content).layout?.apply {
            item?.let { comment ->
                itemView.findViewById<TextView>(R.id.tv_content).post {
                    // Example: 7 lines with status 0 becomes 2 (collapsed). 7 lines with status 1
                    // stays expanded. 3 lines becomes 0 (no toggle).
                    if (lineCount > 5) {
                        if (comment.contentStatus != 1) {
                            comment.contentStatus = 2
                        }
                    } else {
                        comment.contentStatus = 0
                    }
                    setContentExpandStatus(comment)
                }

            }

        }
    }

    // contentStatus: 1 shows the full text, 2 shows the collapsed prefix, anything else has no expand toggle
    private fun setContentExpandStatus(comment: ServiceComment) {
        when (comment.contentStatus) {
            1 -> {
                itemView.findViewById<TextView>(R.id.tv_expand).text = "收起"
                visible(
                    itemView.findViewById<TextView>(R.id.tv_content),
                    itemView.findViewById<TextView>(R.id.tv_expand)
                )
                gone(itemView.findViewById<TextView>(R.id.tv_prefix_content))
            }
            2 -> {
                itemView.findViewById<TextView>(R.id.tv_expand).text = "展开"
                visible(
                    itemView.findViewById<TextView>(R.id.tv_prefix_content),
                    itemView.findViewById<TextView>(R.id.tv_expand)
                )
                gone(itemView.findViewById<TextView>(R.id.tv_content))
            }
            else -> {
                gone(
                    itemView.findViewById<TextView>(R.id.tv_prefix_content),
                    itemView.findViewById<TextView>(R.id.tv_expand)
                )
                (comment.content.isNotBlank()).visibleOrGone(
                    itemView.findViewById<TextView>(R.id.tv_content)
                )
            }
        }
    }
}
/**
 * Receives the chosen sort and its index in the list given to setSort.
 */
typealias OnSortCheck = (CommentSort, Int) -> Unit
