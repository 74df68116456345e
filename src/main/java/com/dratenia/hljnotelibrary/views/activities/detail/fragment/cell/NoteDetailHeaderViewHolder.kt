/*
 * Binds a Note to the header cell of a note detail list: the title with an optional tag image, a
 * horizontal slider of case images, content, topic, address, time, a flow of deduplicated marks
 * and at most one merchant card. The constructor sets up the click listeners and the slider once.
 * setViewData runs on every bind and fills the views. It calls setMerchantView before sizing the
 * bottom spacer, because the spacer height depends on whether the merchant frame ended up visible.
 * Click handlers and the case adapter read the holder's current item when they run, and the
 * merchant frame and its child keep a layout id and a sub-holder in view tags so that a rebind can
 * reuse them.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.isVisible
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_widget.recycler.slider.Slider
import com.dratenia.hlj_widget.recycler.slider.model.SliderBuilder
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.models.note.NoteCase
import com.dratenia.hljcommonlibrary.models.note.NoteMark
import com.dratenia.hljcommonlibrary.models.note.NoteSpot
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ServiceCommentTeamMerchantViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ServiceCommentUserTeamMerchantViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ServiceUserMerchantViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljemojilibrary.EmojiUtil
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.adapters.viewholder.NoteDetailMerchantViewHolder
import com.dratenia.image_master.ImageUtil

@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class NoteDetailHeaderViewHolder : BaseViewHolder<Note> {

    constructor(view: View) : super(view) {
        itemView.apply {

            // Tapping the address row opens the hotel hall detail screen only when the current
            // item has a hotel hall and isCustomer() is true; otherwise the click is only reported
            // to the view tracker.
            findViewById<LinearLayout>(R.id.ll_address).setOnClickListener { v: View? ->
                HljViewTracker.fireViewClickEvent(v)
                if (item?.hotelHall != null && isCustomer()) {
                    context.navigationTo(
                        "/merchant_lib/hotel_hall_detail_activity",
                        function = {
                            withLong("id", item!!.hotelHall!!.id)
                        }
                    )
                }
            }

            // For customers, the topic row opens the topic detail screen with the topic id; when
            // noteTopic is null nothing opens.
            findViewById<LinearLayout>(R.id.ll_mark_click).setOnClickListener { v ->
                HljViewTracker.fireViewClickEvent(v)
                if (isCustomer()) {
                    item?.noteTopic?.let {
                        context.navigationTo(
                            "/app/hot_topic_detail_activity",
                            function = {
                                withLong("id", it.id)
                            }
                        )
                    }
                }
            }
            // This is the first access to the lazy caseAdapter, so one adapter instance is created
            // here and reused for every note this holder shows; setViewData only hands it new
            // data.
            findViewById<Slider>(R.id.slider).bind(
                caseAdapter,
                SliderBuilder(first = getDp(12), last = getDp(12), left = getDp(2), right = getDp(2))
            )
            findViewById<Slider>(R.id.slider).isNestedScrollingEnabled = false
        }

    }

    /**
     * Inflates the header layout into the given parent and delegates to the View constructor, so
     * all listener setup lives in one place.
     */
    constructor(viewGroup: ViewGroup) : this(ViewExt.createItemView(viewGroup, R.layout.note_detail_header_view___note))

    /**
     * Created on first access, which is the slider binding in the constructor.
     */
    private val caseAdapter by threadUnsafeLazy {
        object : BaseSimpleRecyclerAdapter<NoteCase>() {
            override fun getItemViewHolder(v: ViewGroup): CaseImageViewHolder {
                return CaseImageViewHolder(ImageView(context).apply {
                    // Each case image is a square whose side is a quarter of the device width
                    // minus 56dp; for example, a 1080px screen where getDp(56) gives 168 yields
                    // (1080 - 168) / 4 = 228px.
                    val p = (getDeviceWidth() - getDp(56)) / 4
                    this.layoutParams = ViewGroup.LayoutParams(p, p)
                })
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The label comes from the holder's item, not from the NoteCase at this position,
                // so every cell in one bind gets the same value: the first label when kind is 1
                // and monthTag is non-empty, the second when kind is 2, and null otherwise,
                // including kind 1 with an empty monthTag.
                val kind: String? = when {
                    item?.kind == 1 && !item!!.monthTag.isNullOrEmpty() -> {
                        "首发"
                    }
                    item?.kind == 2 -> {
                        "预告"
                    }
                    else -> {
                        null
                    }
                }
                (holder as? CaseImageViewHolder)?.map = mutableMapOf("kind" to kind)
                // The map is assigned before the base bind runs, so it is already on the holder
                // when the base adapter binds the cell.
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun setViewData(context: Context, data: Note?, position: Int, viewType: Int) {
        // A null note returns at once and leaves every view as the previous bind left it.
        data ?: return
        itemView.apply {
            // Runs first because the bottom spacer height set at the end reads the visibility of
            // fl_merchant, which this call decides.
            setMerchantView(data)
            findViewById<LinearLayout>(R.id.ll_mark_click).track(
                "topic_tag",
                dataExtra = mutableMapOf(
                    "tapic_tag" to data.noteTopic?.title
                )
            )
            val monthTag = data.monthTag
            val setMeals = data.setMeals
            // Without a month tag the title is plain emoji-parsed text; with one, an image of a
            // small inflated tag view is placed in front of the title. In both branches the title
            // view's visibility depends on whether data.title is empty.
            if (monthTag.orEmpty().isEmpty()) {
                visibleOrGone(data.title.orEmpty().isNotEmpty(), findViewById<TextView>(R.id.tv_note_title)) {
                    findViewById<TextView>(R.id.tv_note_title).text =
                        EmojiUtil.parseEmojiByText2(itemView.context, data.title, getDp(16))
                }
            } else {
                visibleOrGone(data.title.orEmpty().isNotEmpty(), findViewById<TextView>(R.id.tv_note_title)) {
                    // Customers get a fixed tag layout; other users get a layout whose tv_tag
                    // shows the monthTag text.
                    val view = if (isCustomer()) {
                        View.inflate(context, R.layout.module_note_month_tag_customer, null)
                    } else {
                        View.inflate(context, R.layout.module_note_month_tag, null).apply {
                            (findViewById<TextView>(R.id.tv_tag))?.text = monthTag
                        }
                    }
                    // Two spaces are put in front of the title so that index 0 exists as a
                    // placeholder; the span over 0..1 draws the tag image in place of the first
                    // space, and the second space stays as a gap before the title.
                    val spannable =
                        EmojiUtil.parseEmojiByText2(context, "  " + data.title, getDp(16))
                    // ImageUtil.getDrawingCache renders the detached tag view for HljImageSpan;
                    // the ?. skips the span when parsing returned null.
                    spannable?.setSpan(
                        HljImageSpan(ImageUtil.getDrawingCache(context, view)), 0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    findViewById<TextView>(R.id.tv_note_title).text = spannable
                }
            }
            // The case section's visibility depends on whether setMeals has at least one entry,
            // and the shared caseAdapter gets that list through setData.
            visibleOrGone(
                !setMeals.isNullOrEmpty(),
                findViewById<LinearLayout>(R.id.note_case_layout)
            ) {
                caseAdapter.setData(setMeals)
            }
            visibleOrGone(data.content.orEmpty().isNotEmpty(), findViewById<TextView>(R.id.tv_note_content)) {
                findViewById<TextView>(R.id.tv_note_content).text =
                    EmojiUtil.parseEmojiByText2(itemView.context, data.content, getDp(16))
            }
            // The topic row's visibility depends only on the topic title being non-empty, not on
            // the customer check that its click uses.
            visibleOrGone(data.noteTopic?.title.orEmpty().isNotEmpty(), findViewById<LinearLayout>(R.id.ll_mark_click)) {
                findViewById<TextView>(R.id.tv_mark_title).text = data.noteTopic?.title
            }
            // The elvis operator falls back to the hotel hall name only when address is null; an
            // empty address string stays empty and hides the row even when a hall name exists.
            val address = data.address ?: data.hotelHall?.name
            visibleOrGone(!address.isNullOrEmpty(),
                findViewById<LinearLayout>(R.id.ll_address)) {
                findViewById<TextView>(R.id.tv_note_address).text = address
            }
            // When createdAt is null, tv_note_time is not written in this bind.
            data.createdAt?.let {
                findViewById<TextView>(R.id.tv_note_time).text = HljTimeUtils.getShowTime(context, it.toDate())
            }
            setFlowLayout(data)
            // The bottom spacer is 12dp below a visible merchant card and 16dp otherwise.
            if (findViewById<FrameLayout>(R.id.fl_merchant).isVisible()) {
                findViewById<View>(R.id.bottom_space).layoutParams.height = getDp(12)
            } else {
                findViewById<View>(R.id.bottom_space).layoutParams.height = getDp(16)
            }
        }
    }

    /**
     * Gathers marks from the note and from every inspiration's spots, drops duplicates, then
     * matches the children of fl_note_marks to the list, reusing existing tag views instead of
     * rebuilding them.
     */
    private fun setFlowLayout(note: Note) {
        val rankList = mutableListOf<NoteMark>()
        // The note's own marks come first, then spot marks in inspiration and spot order; the tags
        // are shown in this order.
        note.noteMarks?.let {
            rankList.addAll(it)
        }
        note.inspirations?.let {
            for (inspiration in it) {
                inspiration.noteSpots?.let {
                    for (noteSpot: NoteSpot in it) {
                        noteSpot.noteMark?.let {
                            rankList.add(it)
                        }
                    }
                }
            }
        }
        // distinct keeps the first occurrence of each mark by NoteMark equality, so the collected
        // order is kept.
        val uniqueList = rankList.distinct()
        itemView.apply {
            visibleOrGone(uniqueList.isNotEmpty(), findViewById<FlowLayout>(R.id.fl_note_marks)) {
                val childC = findViewById<FlowLayout>(R.id.fl_note_marks).childCount
                val dataC = uniqueList.size
                // Extra children left from a longer earlier list are cut from the tail; for
                // example, 5 children and 3 marks removes 2 views starting at index 3.
                if (childC > dataC) {
                    findViewById<FlowLayout>(R.id.fl_note_marks).removeViews(dataC, childC - dataC)
                }
                for (i in 0 until dataC) {
                    var child: View? = null
                    // Index i reuses a child only when i is below the child count measured before
                    // the loop; for example, 2 children and 4 marks reuse indices 0 and 1 and
                    // inflate new tags for 2 and 3.
                    if (childC > i) {
                        child = findViewById<FlowLayout>(R.id.fl_note_marks).getChildAt(i)
                    }
                    if (child == null) {
                        // View.inflate with a parent attaches the new view to that parent and
                        // returns the parent, so the new tag is read back as the last child.
                        View.inflate(
                            context,
                            R.layout.note_detail_header_tag___note,
                            findViewById<FlowLayout>(R.id.fl_note_marks)
                        )
                        child = findViewById<FlowLayout>(R.id.fl_note_marks)
                            .getChildAt(findViewById<FlowLayout>(R.id.fl_note_marks).childCount - 1)
                    }
                    (child as? TextView)?.text = uniqueList[i].name
                }
            }
        }
    }

    /**
     * Picks at most one merchant card for fl_merchant, in this order: a card merchant whose id
     * differs from merchant's id (shown as recommended), then personal and group merchants that
     * both have positive ids, then the group merchant alone, then the personal merchant alone,
     * then a card merchant with the same id (not recommended).
     */
    private fun setMerchantView(note: Note) {
        itemView.apply {
            val merchant = note.merchant
            val cardMerchant = note.cardMerchant
            val personalMerchant = note.personalMerchant
            val groupMerchant = note.groupMerchant
            // Because the frame is hidden first, it stays gone whenever no branch below matches.
            gone(findViewById<FrameLayout>(R.id.fl_merchant))
            // Example: when cardMerchant and merchant both have id 7, this branch is skipped; if
            // neither personal nor group qualifies, the last branch shows the same card with
            // setRecommend(false).
            if (cardMerchant != null && cardMerchant.id != merchant.id) {
                visible(findViewById<FrameLayout>(R.id.fl_merchant))
                // The layout is inflated only when the frame does not already hold it, so rebinding
                // reuses the existing child.
                if (findViewById<FrameLayout>(R.id.fl_merchant).tag != R.layout.item_note_detail_merchant___note) {
                    findViewById<FrameLayout>(R.id.fl_merchant).removeAllViews()
                    findViewById<FrameLayout>(R.id.fl_merchant).tag = R.layout.item_note_detail_merchant___note
                    View.inflate(
                        context,
                        R.layout.item_note_detail_merchant___note,
                        findViewById<FrameLayout>(R.id.fl_merchant)
                    )
                }
                // After the tag check, the root of the inflated layout is the frame's last child.
                val view = findViewById<FrameLayout>(R.id.fl_merchant)
                    .getChildAt(findViewById<FrameLayout>(R.id.fl_merchant).childCount - 1)
                // The child's own tag stores its sub-holder, so a holder is built once per
                // inflated view and is replaced only when a different layout forces a new
                // inflation.
                var holder: NoteDetailMerchantViewHolder? = view.tag as? NoteDetailMerchantViewHolder
                if (holder == null) {
                    holder = NoteDetailMerchantViewHolder(view)
                    view.tag = holder
                }
                holder.setRecommend(true)
                holder.setView(cardMerchant)
                // For kind 1 the card gets a flat rounded background with no stroke line and no
                // shadow.
                if (note.kind == 1) {
                    holder.setCardBg(R.drawable.sp_r8_f5f5f5)
                    holder.hideStrokeLine()
                    holder.hideShadow()
                }
            } else if (personalMerchant != null && personalMerchant.id > 0 &&
                groupMerchant != null && groupMerchant.id > 0
            ) {
                visible(findViewById<FrameLayout>(R.id.fl_merchant))
                // Same check as in the card branch, using the combined user and team layout id;
                // coming from any other layout clears the frame and inflates again.
                if (findViewById<FrameLayout>(R.id.fl_merchant).tag != R.layout.service_comment_user_team_merchant_item___cv) {
                    findViewById<FrameLayout>(R.id.fl_merchant).removeAllViews()
                    findViewById<FrameLayout>(R.id.fl_merchant).tag = R.layout.service_comment_user_team_merchant_item___cv
                    View.inflate(
                        context,
                        R.layout.service_comment_user_team_merchant_item___cv,
                        findViewById<FrameLayout>(R.id.fl_merchant)
                    )
                }
                val view = findViewById<FrameLayout>(R.id.fl_merchant)
                    .getChildAt(findViewById<FrameLayout>(R.id.fl_merchant).childCount - 1)
                var holder: ServiceCommentUserTeamMerchantViewHolder? =
                    view.tag as? ServiceCommentUserTeamMerchantViewHolder
                if (holder == null) {
                    holder = ServiceCommentUserTeamMerchantViewHolder(view)
                    view.tag = holder
                }
                // Both merchants go to one holder: the group merchant first, then setView with the
                // personal merchant.
                holder.setGroupMerchant(groupMerchant)
                holder.setView(personalMerchant)
            } else if (groupMerchant != null && groupMerchant.id > 0) {
                visible(findViewById<FrameLayout>(R.id.fl_merchant))
                // Group-only layout, used when the personal merchant is missing or has an id of
                // zero or less.
                if (findViewById<FrameLayout>(R.id.fl_merchant).tag != R.layout.service_comment_team_merchant_item___cv) {
                    findViewById<FrameLayout>(R.id.fl_merchant).removeAllViews()
                    findViewById<FrameLayout>(R.id.fl_merchant).tag = R.layout.service_comment_team_merchant_item___cv
                    View.inflate(
                        context,
                        R.layout.service_comment_team_merchant_item___cv,
                        findViewById<FrameLayout>(R.id.fl_merchant)
                    )
                }
                val view = findViewById<FrameLayout>(R.id.fl_merchant)
                    .getChildAt(findViewById<FrameLayout>(R.id.fl_merchant).childCount - 1)
                var holder: ServiceCommentTeamMerchantViewHolder? =
                    view.tag as? ServiceCommentTeamMerchantViewHolder
                if (holder == null) {
                    holder = ServiceCommentTeamMerchantViewHolder(view)
                    view.tag = holder
                }
                holder.setView(groupMerchant)
            } else if (personalMerchant != null && personalMerchant.id > 0) {
                visible(findViewById<FrameLayout>(R.id.fl_merchant))
                // Personal-only layout, used when the group merchant is missing or has an id of
                // zero or less.
                if (findViewById<FrameLayout>(R.id.fl_merchant).tag != R.layout.service_user_merchant_item___cv) {
                    findViewById<FrameLayout>(R.id.fl_merchant).removeAllViews()
                    findViewById<FrameLayout>(R.id.fl_merchant).tag = R.layout.service_user_merchant_item___cv
                    View.inflate(
                        context,
                        R.layout.service_user_merchant_item___cv,
                        findViewById<FrameLayout>(R.id.fl_merchant)
                    )
                }
                val view = findViewById<FrameLayout>(R.id.fl_merchant)
                    .getChildAt(findViewById<FrameLayout>(R.id.fl_merchant).childCount - 1)
                var holder: ServiceUserMerchantViewHolder? = view.tag as? ServiceUserMerchantViewHolder
                if (holder == null) {
                    holder = ServiceUserMerchantViewHolder(view)
                    view.tag = holder
                }
                holder.setView(personalMerchant)
            } else if (cardMerchant != null) {
                // Reached only when cardMerchant has the same id as merchant and neither personal
                // nor group merchant qualifies.
                visible(findViewById<FrameLayout>(R.id.fl_merchant))
                if (findViewById<FrameLayout>(R.id.fl_merchant).tag != R.layout.item_note_detail_merchant___note) {
                    findViewById<FrameLayout>(R.id.fl_merchant).removeAllViews()
                    findViewById<FrameLayout>(R.id.fl_merchant).tag = R.layout.item_note_detail_merchant___note
                    View.inflate(
                        context,
                        R.layout.item_note_detail_merchant___note,
                        findViewById<FrameLayout>(R.id.fl_merchant)
                    )
                }
                val view = findViewById<FrameLayout>(R.id.fl_merchant)
                    .getChildAt(findViewById<FrameLayout>(R.id.fl_merchant).childCount - 1)
                var holder: NoteDetailMerchantViewHolder? = view.tag as? NoteDetailMerchantViewHolder
                if (holder == null) {
                    holder = NoteDetailMerchantViewHolder(view)
                    view.tag = holder
                }
                // Passing false here, against true in the first branch, is the only difference
                // between the two card-merchant branches.
                holder.setRecommend(false)
                holder.setView(cardMerchant)
                if (note.kind == 1) {
                    holder.setCardBg(R.drawable.sp_r8_f5f5f5)
                    holder.hideStrokeLine()
                    holder.hideShadow()
                }
            }
        }
    }
}
