/*
 * Binds one editable block of a shop-decoration list and uses the row's view type as a group code.
 * That code decides the tracking key, the review display and the screen a click opens. Each bind
 * routes both button taps into the row's own click, reports the view, then sets up the review
 * state. setReviewStatus decides whether the row is editable, and showRightButton keeps exactly
 * one button visible. The review text then goes to the button the user can see.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto.adapter.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.ext_master.toGone
import com.dratenia.ext_master.toVisible
import com.dratenia.hljcommonlibrary.modules.services.PopupRuleService
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.navigationWeb
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper
import com.dratenia.merchantmanage.util.MerchantRamPolicyUtil

class WeddingDressPhotoShopDecorationDrawVH(itemView: View) : AlphaBaseViewHolder<MerchantHomeCheckStatus>(itemView) {
    constructor(parent: ViewGroup) : this(
        itemView = parent.createItemView(R.layout.merchant_home_draw_item___mh)
    )

    override fun setViewData(context: Context, item: MerchantHomeCheckStatus?, position: Int, viewType: Int) {
        // A null item leaves the holder's previous listeners and visibility as they were, since
        // nothing below runs.
        item ?: return

        // Both buttons forward to itemView.performClick, so any tap ends in the row listener. Each
        // fires its own tracker event first, so a button tap reports twice: once for the button
        // and once for the row.
        itemView.findViewById<Button>(R.id.right_button).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            itemView.performClick()
        }

        itemView.findViewById<Button>(R.id.button).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            itemView.performClick()
        }
        // setOnClickListener replaces the old listener, so a recycled holder always navigates with
        // the item and viewType of its latest bind.
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onEditDrawListener(viewType, item)
        }
        setReviewStatus(viewType, item)
        track(viewType) //埋点
    }

    private fun track(groupType: Int) {
        // 各模块对应的埋点 key，无 key 的模块不上报
        val cpm = when (groupType) {
            5 -> "appDecorationCoupon"
            7 -> "appDecorationGiftforconsult"
            8 -> "appDecorationGiftforarrival"
            11 -> "appDecorationPackage"
            12 -> "appDecorationPackage"
            13 -> "appDecorationCase"
            14 -> "appDecorationAskall"
            15 -> "appDecorationEvaluation"
            16 -> "appDecorationDynamic"
            17 -> "appDecorationRelaxtalk"
            else -> null
        }
        if (!cpm.isNullOrEmpty()) {
            itemView.track(cpm)
        }
    }

    private fun setReviewStatus(groupType: Int, item: MerchantHomeCheckStatus) {
        // Groups 2, 5, 6, 7 and 8 keep canEdit true, while group 9 and every unlisted group turn
        // it off. For example, group 5 ends with canEdit true, reviewFlag true and status -1.
        // Group 10 ends with canEdit false, reviewFlag false and status -1.
        var canEdit = true
        var reviewFlag = false
        var reviewStatus = -1
        when (groupType) {
            2 -> {
                reviewStatus = item.reviewStatus
            }
            5 -> {
                reviewFlag = true
            }
            6 -> {
                reviewStatus = item.noticeReviewStatus
            }
            7 -> {
                // Groups 7 and 8 read the status from the privilege with the same code that
                // onEditDrawListener passes on for that group, so the shown status belongs to the
                // privilege being edited.
                reviewStatus = item.getPrivilegeReviewStatus(32)
                reviewFlag = true
            }
            8 -> {
                reviewStatus = item.getPrivilegeReviewStatus(1L)
                reviewFlag = true
            }
            9 -> {
                reviewStatus = item.merchantEventReviewStatus
                canEdit = false
                reviewFlag = true
            }
            else -> canEdit = false
        }
        // Visibility is set before the target is picked, so the review text lands on the button
        // that is shown: right_button when editable, button otherwise.
        showRightButton(canEdit)
        val textView = if (canEdit) itemView.findViewById<Button>(R.id.right_button) else itemView.findViewById<Button>(R.id.button)
        ReviewHelper.setReviewStatus(context, reviewStatus, reviewFlag, textView, itemView.findViewById<FrameLayout>(R.id.draw_background))
    }

    private fun showRightButton(show: Boolean) {
        // right_button is fetched as a TextView here and as a Button elsewhere, which works
        // because Button extends TextView.
        itemView.findViewById<TextView>(R.id.right_button).visibility = if (show) {
            itemView.findViewById<Button>(R.id.button).toGone()
            View.VISIBLE
        } else {
            itemView.findViewById<Button>(R.id.button).toVisible()
            View.GONE
        }
    }

    private fun onEditDrawListener(groupType: Int, checkStatus: MerchantHomeCheckStatus) {
        // Groups with no branch, such as 3 or 4, do nothing on click beyond the tracker event.
        when (groupType) {
            2 -> {
                context.navigationTo(
                    url = "/app/edit_shop_activity"
                )
            }
            5 -> {
                val privilege = checkStatus.getPrivilege(20)
                // A missing privilege counts as status 0 and takes the second branch. Only status
                // 1 opens the red-packet list with arg_type 1.
                if ((privilege?.status ?: 0) == 1) {
                    context.navigationTo(
                        url = "/app/my_red_packet_list_activity",
                        function = {
                            withInt("arg_type", 1)
                        }
                    )
                } else {
                    context.navigationTo(
                        url = "/app/coupon_edu_activity",
                        function = {
                            withString("path", privilege?.url ?: "")
                        }
                    )
                }
            }
            6 -> {
                context.navigationTo(
                    url = "/app/shop_notice_activity"
                )
            }
            7 -> {
                val privilege = checkStatus.getPrivilege(32)
                // Groups 7 and 8 open the same screen and differ only in which privilege they pass
                // under "privilege".
                context.navigationTo(
                    url = "/app/privilege_activity",
                    function = {
                        withParcelable("privilege", privilege)
                    }
                )
            }
            8 -> {
                val privilege = checkStatus.getPrivilege(1L)
                context.navigationTo(
                    url = "/app/privilege_activity",
                    function = {
                        withParcelable("privilege", privilege)
                    }
                )
            }
            9 -> {
                // Two policy checks give three outcomes. If both pass, the event editor opens. If
                // only the first passes, PopupRuleService shows its pro dialog, which is skipped
                // when navigation returns no service. If the first fails, an introduction page
                // opens.
                if (MerchantRamPolicyUtil.availableOf(19L)) {
                    if (MerchantRamPolicyUtil.availableOf(41L)) {
                        context.navigationTo(
                            url = "/app/edit_merchant_event_set_activity"
                        )
                    } else {
                        ARouter.getInstance().navigation(PopupRuleService::class.java)
                                ?.showProDialog(context)
                    }
                } else {
                    // getAbsUrl turns the relative path into a full address before navigationWeb
                    // opens it.
                    val url: String = HljHttp.getAbsUrl(
                        "p/wedding/Public/wap/m/introduce-weichuandan/index.html#/")
                    context.navigationWeb(url)
                }
            }
            10 -> {
                context.navigationTo(
                    url = "/app/edit_shop_recommend_work_activity"
                )
            }
            // Groups 11 and 12 open the editor with type 0, while group 13 opens the same editor
            // with type 1.
            11, 12 -> {
                context.navigationTo(
                    url = "/app/edit_shop_work_or_case_activity",
                    function = {
                        withInt("type", 0)
                    }
                )
            }
            13 -> {
                context.navigationTo(
                    url = "/app/edit_shop_work_or_case_activity",
                    function = {
                        withInt("type", 1)
                    }
                )
            }
            14 -> {
                context.navigationTo(
                    url = "/app/edit_shop_qa_activity")
            }
            15 -> {
                context.navigationTo(
                    url = "/app/edit_shop_comment_edu_activity")
            }
            16 -> {
                context.navigationTo(
                    url = "/note_lib/merchant_note_list_activity")
            }
            17 -> {
                context.navigationTo(
                    url = "/app/easy_chat_activity"
                )
            }
        }
    }
}
