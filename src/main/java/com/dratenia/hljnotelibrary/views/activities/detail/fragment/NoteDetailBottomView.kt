/*
 * Bottom action bar for a note detail screen. It inflates its layout, attaches click tracking to
 * the comment, praise, collect and chat controls, and forwards taps to callbacks that the host
 * supplies. initView runs during construction. Its listeners read the callback fields only when a
 * tap happens, so the setters can be called at any time afterwards. setBottomView then fills the
 * counts, the praise and collect state, the chat target and the related-case entry from a Note. A
 * null note leaves the view unchanged.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dratenia.ext_master.color
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.showDialogBottom
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.utils.hotel.HotelEMUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.activities.detail.film.RelateCaseDialog

class NoteDetailBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Host callbacks stored by the setters. While one is null, its tap only fires the click
     * tracker.
     */
    private var onCommentClick: (() -> Unit)? = null
    /**
     * Receives the praise count text and the praise button so the host can update both after
     * toggling.
     */
    private var onPraiseClick: ((TextView, CheckableLinearButton) -> Unit)? = null
    private var onCollectClick: (() -> Unit)? = null

    /**
     * The layout must be inflated first. initView and the track calls below look up children that
     * exist only after inflation.
     */
    init {
        View.inflate(context, R.layout.note_detail_bottom_view___note, this)
        initView()
        // The text box and the comment button share one tag name. The kind extra tells the two
        // apart.
        findViewById<TextView>(R.id.tv_comment).track(
            tagName = "btn_note_detail_comment",
            dataExtra = mutableMapOf("kind" to "输入框"),
            isClick = true
        )
        findViewById<LinearLayout>(R.id.ll_comment).track(
            tagName = "btn_note_detail_comment",
            dataExtra = mutableMapOf("kind" to "按钮"),
            isClick = true
        )
        findViewById<CheckableLinearButton>(R.id.cb_praised).track(
            tagName = "btn_note_detail_praise",
            isClick = true
        )
        findViewById<LinearLayout>(R.id.cb_collect).track(
            tagName = "btn_note_detail_collect",
            isClick = true
        )
        findViewById<LinearLayout>(R.id.cb_chat).track(
            tagName = "btn_note_detail_chat",
            isClick = true
        )
    }

    fun setCollectClick(onCollectClick: (() -> Unit)?) {
        this.onCollectClick = onCollectClick
    }

    fun setCommentClick(onCommentClick: (() -> Unit)?) {
        this.onCommentClick = onCommentClick
    }

    fun setPraiseClick(onPraiseClick: ((TextView, CheckableLinearButton) -> Unit)?) {
        this.onPraiseClick = onPraiseClick
    }

    /**
     * Exposes the collect label and icon so the host can restyle them after a collect toggle.
     */
    fun getCollectText() = findViewById<TextView>(R.id.tv_collect)
    fun getCollectImageView() = findViewById<ImageView>(R.id.iv_collect)

    @SuppressLint("SetTextI18n")
    fun setBottomView(note: Note?) {
        note?.let {
            // Tracking label for the related-case entry. Kind 1 with a non-empty monthTag gives
            // "首发", and kind 2 gives "预告". Any other case passes null as the extra's value.
            val kind = when {
                it.kind == 1 && it.monthTag.isNullOrEmpty().not() -> "首发"
                it.kind == 2 -> "预告"
                else -> null
            }
            // Tracking is attached again on each setBottomView call, with this note's kind.
            findViewById<LinearLayout>(R.id.relate_case_layout)
                .track(tagName = "btn_note_detail_example", dataExtra = mutableMapOf("kind" to kind), isClick = true)
            val notCustomer = !isCustomer()
            findViewById<CheckableLinearButton>(R.id.cb_praised).isChecked = it.isPraised
            // Non-customers always get the grey collect icon, whatever isFollowed says. A customer
            // whose note is not followed keeps the layout's default icon and text.
            if (notCustomer) {
                findViewById<ImageView>(R.id.iv_collect)
                    .setImageResource(R.mipmap.icon_collect_v2___cm)
                ViewExt.setTintCompat(findViewById<ImageView>(R.id.iv_collect), color(R.color.colorGray2))
                findViewById<TextView>(R.id.tv_collect)
                    .setTextColor(color(R.color.colorGray2))
            } else if (it.isFollowed) {
                findViewById<ImageView>(R.id.iv_collect)
                    .setImageResource(R.mipmap.icon_collect_priamry_28_28)
                findViewById<TextView>(R.id.tv_collect)
                    .setTextColor(color(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_collect).text = "已收藏"
            }
            // A positive count shows the number and anything else shows a label. For example,
            // commentCount 12 shows "12", and 0 shows "评论".
            findViewById<TextView>(R.id.tv_comment_count).text =
                (if (it.commentCount > 0) it.commentCount else "评论").toString()

            findViewById<TextView>(R.id.tv_praise_count).text =
                (if (it.likeCount > 0) it.likeCount else "点赞").toString()

            // Replaces any earlier chat listener and captures this note. A tap does nothing when
            // the user is not logged in or the note has no merchant.
            findViewById<LinearLayout>(R.id.cb_chat).setOnClickListener { view ->
                HljViewTracker.fireViewClickEvent(view)
                if (isAuthLogin()) {
                    // Inside apply, id, name and userId belong to the merchant, while it is still
                    // the note.
                    it.merchant?.apply {
                        // Merchants supported by HotelEMUtil open that chat with a prefilled
                        // message naming the merchant. Otherwise the customer chat route opens
                        // with the merchant's userId.
                        if (HotelEMUtil.hasSupport(context, id)) {
                            val msg = "新人查看了${name}（酒店ID：$id）并发起了私信。"
                            HotelEMUtil.jump(context, null, id, msg)
                        } else {
                            context.navigationTo("/app/ws_customer_chat_activity") {
                                withLong("id", userId)
                                withParcelable("ws_track", WSTrack.getWSTrack(it))
                            }
                        }
                    }
                }
            }
            // setMeals chooses between the comment text box (list null or empty) and the
            // related-case entry (list non-empty).
            val list = it.setMeals
            visibleOrGone(list.isNullOrEmpty(), findViewById<TextView>(R.id.tv_comment))
            visibleOrGone(list.isNullOrEmpty().not(), findViewById<LinearLayout>(R.id.relate_case_layout)) {
                // Shows the case count. For example, three items give "作品（3）".
                findViewById<TextView>(R.id.tv_case_count).text =
                    StringBuilder().append("作品（").append(list?.size).append('）')
                        .toString()
                findViewById<LinearLayout>(R.id.relate_case_layout).setOnClickListener { view ->
                    HljViewTracker.fireViewClickEvent(view)
                    // The dialog receives both the note and its setMeals list.
                    context.showDialogBottom(RelateCaseDialog(context, it, list))
                }
            }
        }
    }


    fun initView() {
        // Customers see the chat entry and can collect; others get a greyed-out collect button
        visibleOrGone(isCustomer(), findViewById<LinearLayout>(R.id.cb_chat), goneBlock = {
            findViewById<TextView>(R.id.tv_collect)
                .setTextColor(color(R.color.colorGray2))
            ViewExt.setTintCompat(findViewById<ImageView>(R.id.iv_collect), color(R.color.colorGray2))
        }) {
            // Collect taps reach the host only when isAuthLogin passes.
            findViewById<LinearLayout>(R.id.cb_collect).setOnClickListener { view ->
                HljViewTracker.fireViewClickEvent(view)
                if (isAuthLogin()) {
                    onCollectClick?.invoke()
                }
            }
        }

        findViewById<LinearLayout>(R.id.ll_comment).setOnClickListener { view ->
            HljViewTracker.fireViewClickEvent(view)
            onCommentClick?.invoke()
        }
        findViewById<TextView>(R.id.tv_comment).setOnClickListener { view ->
            HljViewTracker.fireViewClickEvent(view)
            onCommentClick?.invoke()
        }
        // Unlike collect and chat, the praise tap forwards to the host without checking login
        // here.
        findViewById<CheckableLinearButton>(R.id.cb_praised).setOnClickListener { view ->
            HljViewTracker.fireViewClickEvent(view)
            onPraiseClick?.invoke(
                findViewById(R.id.tv_praise_count),
                findViewById(R.id.cb_praised)
            )
        }

    }

}
