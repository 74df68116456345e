/*
 * Binds one service comment into a list row: the media grid, the avatar, whole-row and praise
 * clicks, the comment and praise counts, the names of praisers, and an optional card below the
 * text. setViewData runs the base bind and then sets the top divider, the card (setMcView, which
 * falls back to setWorkView) and the praise area. The card container layout_work holds one child,
 * and that child's tag stores its holder. A praise tap goes through MerchantTogglesUtil. Its
 * subscriber is kept in praisedSub, handed back on the next tap, and cancelled in onDestroy.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dratenia.ext_master.toGone
import com.dratenia.ext_master.toVisible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener
import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener
import com.dratenia.hljcommonlibrary.models.Author
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ServiceUserMerchantViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljhttplibrary.authorization.UserSession
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work.ServiceCommentMcViewHolder
import com.dratenia.hljmerchanthomelibrary.interfaces.OnServiceCommentClickListener
import com.dratenia.hljmerchanthomelibrary.util.MerchantTogglesUtil

/**
 * Observes a Lifecycle so onDestroy can cancel a pending praise request; that works only once the
 * owner registers this holder as an observer.
 */
class ServiceCommentViewHolder(itemView: View) : BaseServiceCommentViewHolder(itemView),
    LifecycleObserver {
    private var onItemClickListener: OnItemClickListener<ServiceComment>? = null
    /**
     * Holds the subscriber returned by the last praise toggle; the next tap passes it back to
     * MerchantTogglesUtil, and onDestroy unsubscribes it.
     */
    var praisedSub: HljHttpSubscriber<*>? = null
    // The comment mark the list is filtered by (the merchant comment list sets it on each bind).
    var markName: String? = null

    /**
     * Inflates the row with attachToRoot false, because the list adds the returned view to the
     * parent itself.
     */
    constructor(viewGroup: ViewGroup) : this(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.module_merchant_home_comment___mh, viewGroup, false)
    )

    init {
        gvMedias.setItemClickListener(object : HljGridView.GridItemClickListener {
            override fun onItemClick(
                v: View,
                position: Int
            ) {
                // Media taps are checked with HljMerchantHome.isCustomer(), while the avatar, row
                // and praise handlers use the isCustomer() extension.
                if (!HljMerchantHome.isCustomer()) {
                    return
                }

                // Does nothing until a comment is bound; otherwise it opens the media page with
                // the whole comment, the tapped media index and need_load_comment set to true.
                item?.apply {
                    context.navigationTo(
                        "/merchant_lib/comment_medias_page_view_activity"
                    ) {
                        withParcelable("comment", this@apply)
                        withBoolean("need_load_comment", true)
                        withInt("position", position)
                    }
                }
            }
        })
        ivAvatar.setOnClickListener {
            // The tracker event fires before the customer check, so taps by non-customers are
            // still recorded.
            HljViewTracker.fireViewClickEvent(it)
            if (!isCustomer()) {
                return@setOnClickListener
            }
            context.navigationTo(
                "/app/user_home_activity"
            ) {
                // A comment without a user opens the user page with id 0.
                withLong("id", item!!.user?.id ?: 0L)
            }
        }

        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (!isCustomer()) {
                return@setOnClickListener
            }
            item?.apply {
                // Forwards the bound comment and its adapter position to the listener set through
                // setOnItemClickListener; nothing happens if none is set.
                onItemClickListener?.onItemClick(adapterPosition, this)
            }
        }

        itemView.findViewById<CheckableLinearLayout>(R.id.layout_praised)
            .setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                if (!isCustomer()) {
                    return@setOnClickListener
                }
                item?.apply {
                    // The util gets the comment, the three praise views and the previous
                    // subscriber, and its return value replaces praisedSub. onFinished then
                    // updates the praiser list through onPraisedCallback.
                    praisedSub = MerchantTogglesUtil.getInstance()
                        .onServiceOrderCommentPraise(
                            it.context,
                            this, itemView.findViewById(R.id.layout_praised),
                            itemView.findViewById(R.id.iv_praised),
                            itemView.findViewById(R.id.tv_praised_count),
                            praisedSub,
                            object : OnFinishedListener {
                                override fun onFinished(vararg t: Any?) {
                                    onPraisedCallback(itemView.context, this@apply)
                                }
                            })
                }
            }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<ServiceComment>?) {
        this.onItemClickListener = onItemClickListener
    }

    private var onServiceCommentClickListener: OnServiceCommentClickListener? = null

    fun setOnServiceCommentClickListener(listener: OnServiceCommentClickListener?) {
        this.onServiceCommentClickListener = listener
    }

    /**
     * HljViewTracker tracks the whole row as this item's view.
     */
    override fun trackerView(): View {
        return itemView
    }

    /**
     * Treats comment.isLike as the state after the toggle. If it is false, the first praiser whose
     * id matches the session user is removed. If it is true, an Author built from the session
     * user's id, nick and avatar is appended. The praise area is then redrawn from the updated
     * list.
     */
    fun onPraisedCallback(
        mContext: Context?,
        comment: ServiceComment
    ) {
        val userSession = UserSession.getInstance()
        val user = userSession.getUser(mContext)
        val praisedUsers = comment.praisedUsers
        if (!comment.isLike) {
            for (praisedUser in praisedUsers) {
                if (praisedUser.id == user.id) {
                    praisedUsers.remove(praisedUser)
                    // Leaving the loop right after remove is needed, because taking another step
                    // of the for-each over the list it just changed would throw
                    // ConcurrentModificationException.
                    break
                }
            }
        } else {
            val author = Author()
            author.id = user.id
            author.name = user.nick
            author.avatar = user.avatar
            praisedUsers.add(author)
        }
        setPraisedUsersView(comment)
    }

    /**
     * Redraws the counters and the praiser names from the comment alone, so it can run both on
     * bind and after a praise toggle.
     */
    fun setPraisedUsersView(comment: ServiceComment) {
        val praisedUsers = comment.praisedUsers
        val commentCount = comment.commentCount

        // A commentCount of 150 shows "99+", 42 shows "42", and 0 shows a fixed text label instead
        // of a number.
        if (commentCount > 99) {
            itemView.findViewById<TextView>(R.id.tv_comment_count)
                .text = "99+"
        } else {
            if (commentCount == 0) {
                itemView.findViewById<TextView>(R.id.tv_comment_count)
                    .text = "评价"
            } else {
                itemView.findViewById<TextView>(R.id.tv_comment_count)
                    .text = commentCount.toString()
            }
        }

        itemView.findViewById<CheckableLinearLayout>(R.id.layout_praised)
            .isChecked = comment.isLike
        // likesCount shows as a number when it is above zero; otherwise the label shows fixed
        // text.
        itemView.findViewById<TextView>(R.id.tv_praised_count)
            .text = if (comment.likesCount > 0) comment.likesCount.toString() else "有用"
        // With no praisers the names row is hidden, and the method returns before building any
        // text.
        if (CommonUtil.isCollectionEmpty(praisedUsers)) {
            itemView.findViewById<ConstraintLayout>(R.id.layout_praised_names)
                .toGone()
            return
        }
        itemView.findViewById<ConstraintLayout>(R.id.layout_praised_names)
            .toVisible()
        val stringBuilder = StringBuffer()
        for (i in 0 until praisedUsers.size) {
            val author = praisedUsers[i]
            stringBuilder.append(author.name)

            // The separator goes only between names, so praisers A, B and C become "A、B、C" with
            // nothing after the last.
            if (i < praisedUsers.size - 1) {
                stringBuilder.append("、")
            }
        }
        itemView.findViewById<TextView>(R.id.tv_praised_names)
            .text = stringBuilder
            .toString()
    }

    override fun setViewData(
        mContext: Context?,
        item: ServiceComment?,
        position: Int,
        viewType: Int
    ) {
        // The base bind runs first. A null item stops after it, so the divider, card and praise
        // views keep whatever they last showed.
        super.setViewData(mContext, item, position, viewType)
        if (item == null) {
            return
        }
        // The divider shows only from position 1 on, so the first row has no line above it.
        setShowTopLine(position > 0)
        setMcView(context, item)
        setPraisedUsersView(item)
    }

    /**
     * Chooses one card for layout_work. Emcee info with an id above 0 wins, then comment group
     * info with an id above 0, and otherwise the attached work.
     */
    fun setMcView(
        mContext: Context?,
        comment: ServiceComment
    ) {
        val mcMerchantInfo = comment.emceeInfo
        val commentGroupInfo = comment.commentGroupInfo
        // The child view of layout_work keeps its view holder in its tag for reuse
        if (mcMerchantInfo != null && mcMerchantInfo.id > 0) {
            itemView.findViewById<RelativeLayout>(R.id.layout_work)
                .toVisible()
            // The layout is inflated when layout_work is empty or holds another kind of item;
            // later binds reuse its last child.
            val layoutWork = itemView.findViewById<RelativeLayout>(R.id.layout_work)
            if (layoutWork.childCount == 0 ||
                layoutWork.getChildAt(layoutWork.childCount - 1).tag !is ServiceCommentMcViewHolder
            ) {
                layoutWork.removeAllViews()
                View.inflate(
                    mContext,
                    R.layout.service_comment_mc_item___mh,
                    itemView.findViewById<RelativeLayout>(R.id.layout_work)
                )
            }
            val mcView = itemView.findViewById<RelativeLayout>(R.id.layout_work)
                .getChildAt(itemView.findViewById<RelativeLayout>(R.id.layout_work).childCount - 1)
            mcView.toVisible()
            var serviceCommentMcViewHolder = mcView.tag as? ServiceCommentMcViewHolder
            if (serviceCommentMcViewHolder == null) {
                serviceCommentMcViewHolder = ServiceCommentMcViewHolder(mcView)
                mcView.tag = serviceCommentMcViewHolder
            }
            serviceCommentMcViewHolder.setView(mcMerchantInfo)
        } else if (commentGroupInfo != null && commentGroupInfo.id > 0) {
            itemView.findViewById<RelativeLayout>(R.id.layout_work)
                .toVisible()
            val layoutWork = itemView.findViewById<RelativeLayout>(R.id.layout_work)
            if (layoutWork.childCount == 0 ||
                layoutWork.getChildAt(layoutWork.childCount - 1).tag !is ServiceUserMerchantViewHolder
            ) {
                layoutWork.removeAllViews()
                View.inflate(
                    mContext,
                    R.layout.service_user_merchant_item___cv,
                    itemView.findViewById<RelativeLayout>(R.id.layout_work)
                )
            }
            val commentGroupView = itemView.findViewById<RelativeLayout>(R.id.layout_work)
                .getChildAt(itemView.findViewById<RelativeLayout>(R.id.layout_work).childCount - 1)
            var serviceUserMerchantViewHolder =
                commentGroupView.tag as? ServiceUserMerchantViewHolder
            if (serviceUserMerchantViewHolder == null) {
                serviceUserMerchantViewHolder = ServiceUserMerchantViewHolder(commentGroupView)
                commentGroupView.tag = serviceUserMerchantViewHolder
            }
            // Only the comment group info is passed to the holder, so it draws that card from the
            // group data alone.
            serviceUserMerchantViewHolder.setView(commentGroupInfo)
        } else {
            setWorkView(mContext, comment)
        }
    }

    fun setWorkView(
        mContext: Context?,
        comment: ServiceComment
    ) {
        val work = comment.work
        // With no work, or a work id of 0, the container is hidden and its last child stays in
        // place; a later bind of the same kind reuses it.
        if (work == null || work.id == 0L) {
            itemView.findViewById<RelativeLayout>(R.id.layout_work)
                .toGone()
            return
        }
        itemView.findViewById<RelativeLayout>(R.id.layout_work)
            .toVisible()
        val layoutWork = itemView.findViewById<RelativeLayout>(R.id.layout_work)
        if (layoutWork.childCount == 0 ||
            layoutWork.getChildAt(layoutWork.childCount - 1).tag !is ServiceCommentWorkViewHolder
        ) {
            layoutWork.removeAllViews()
            View.inflate(
                mContext,
                R.layout.service_comment_work_item___mh,
                itemView.findViewById<RelativeLayout>(R.id.layout_work)
            )
        }
        val workView = itemView.findViewById<RelativeLayout>(R.id.layout_work)
            .getChildAt(itemView.findViewById<RelativeLayout>(R.id.layout_work).childCount - 1)
        // The cast is safe-cast, so a child without a holder in its tag gets a new
        // ServiceCommentWorkViewHolder, which is stored for later binds.
        var shopServiceCommentWorkViewHolder = workView.tag as? ServiceCommentWorkViewHolder
        if (shopServiceCommentWorkViewHolder == null) {
            shopServiceCommentWorkViewHolder = ServiceCommentWorkViewHolder(workView)
            workView.tag = shopServiceCommentWorkViewHolder
        }
        shopServiceCommentWorkViewHolder.setView(work)
    }

    fun setShowTopLine(showTopLine: Boolean) {
        // true makes the divider visible and false sets it to gone, so it takes no space.
        showTopLine.visibleOrGone(itemView.findViewById<View>(R.id.view_top_line))
    }

    /**
     * Runs on ON_DESTROY of the observed lifecycle and cancels any praise request still tied to
     * praisedSub.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        CommonUtil.unSubscribeSubs(praisedSub)
    }

}
