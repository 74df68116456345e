/*
 * Builds a single-case detail page as a grouped list. setCaseInfo stores the case and registers up
 * to six groups, one per section. The list then calls getItemViewType, onCreateViewHolder and
 * onBindChildViewHolder in turn for each child. Group type maps to a view type, the view type
 * picks a holder class, and the holder's class decides which part of the stored case it is bound
 * to. Group headers and footers are switched off, so every row is a child row. setCaseInfo must
 * run before the list is laid out, because the later steps read the lateinit case.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail

import android.view.ViewGroup

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder.CaseDetail2ContentMediaViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder.CaseDetail2GuestPhotoListViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder.CaseDetail2HeaderCaseInfoViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder.CaseDetail2MerchantViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder.CaseDetail2OtherCaseListViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder.CaseDetail2TopWeddingDescViewHolder
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item.WeddingDressPhotoInvalidVH

/**
 * The two callbacks are handed to the content-media and guest-photo holders when those holders are
 * created, and they receive the clicked holder's itemPosition.
 */
class CaseDetail2PageAdapter(
        private val onContentMediaClick: ((Int) -> Unit)? = null,
        private var onGuestPhotoClick: ((Int) -> Unit)? = null
) : GroupRecyclerAdapter<BaseViewHolder<*>>() {

    /**
     * These values serve both as group types and as view types; INVALID is only ever a view type
     * and is never registered as a group.
     */
    companion object {
        private const val HEADER: Int = 1
        private const val CONTENT_MEDIA: Int = 2
        private const val GUEST_PHOTO_LIST: Int = 3
        private const val MERCHANT: Int = 4
        private const val OTHER_CASE_LIST: Int = 5
        private const val TOP_WEDDING_DESC: Int = 6
        private const val INVALID = 7
    }

    private lateinit var caseInfo: CaseInfo

    fun setCaseInfo(item: CaseInfo) {
        // Header and merchant groups hold one row each and are always registered. Content media
        // gets one row per entry in contentMediasNoText, which the bind step indexes by
        // childPosition, so 4 such medias yield 4 rows and an empty list yields none.
        setGroup(1, HEADER, 1)
        setGroup(2, MERCHANT, 1)
        setGroup(3, CONTENT_MEDIA, item.contentMediasNoText.size)
        // The three optional sections are registered only when their data is non-empty, which is
        // why the bind step reads otherCase.caseList directly.
        if (!item.sampleCaseList.isNullOrEmpty()) {
            setGroup(4, GUEST_PHOTO_LIST, 1)
        }
        if (!item.otherCase?.caseList.isNullOrEmpty()) {
            setGroup(5, OTHER_CASE_LIST, 1)
        }
        if (!item.topWeddingDescPath.isNullOrEmpty()) {
            setGroup(6, TOP_WEDDING_DESC, 1)
        }
        caseInfo = item
    }

    override fun getItemViewType(groupType: Int, childPosition: Int, groupIndex: Int): Int {
        return when (groupType) {
            HEADER -> {
                // A sold-out case swaps the header for the invalid holder; no bind branch matches
                // that holder, so it is shown without case data.
                if (caseInfo.isSoldOut) {
                    INVALID
                } else {
                    HEADER
                }
            }
            CONTENT_MEDIA -> {
                CONTENT_MEDIA
            }
            GUEST_PHOTO_LIST -> {
                GUEST_PHOTO_LIST
            }
            MERCHANT -> {
                MERCHANT
            }
            OTHER_CASE_LIST -> {
                OTHER_CASE_LIST
            }
            TOP_WEDDING_DESC -> {
                TOP_WEDDING_DESC
            }
            else -> {
                // Unknown group types fall through to 0, which onCreateViewHolder turns into an
                // empty placeholder holder.
                0
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseViewHolder<*> {
        return when (viewType) {
            HEADER -> {
                CaseDetail2HeaderCaseInfoViewHolder(parent)
            }
            CONTENT_MEDIA -> {
                CaseDetail2ContentMediaViewHolder(parent, onContentMediaClick)
            }
            GUEST_PHOTO_LIST -> {
                CaseDetail2GuestPhotoListViewHolder(parent, onGuestPhotoClick)
            }
            MERCHANT -> {
                CaseDetail2MerchantViewHolder(parent)
            }
            OTHER_CASE_LIST -> {
                CaseDetail2OtherCaseListViewHolder(parent)
            }
            TOP_WEDDING_DESC -> {
                CaseDetail2TopWeddingDescViewHolder(parent)
            }
            INVALID -> {
                WeddingDressPhotoInvalidVH(parent)
            }
            else -> {
                EmptyPlaceViewHolder(parent)
            }
        }
    }

    override fun onBindChildViewHolder(
            holder: BaseViewHolder<*>,
            groupType: Int,
            childPosition: Int,
            groupIndex: Int
    ) {
        // Binding dispatches on the holder's class rather than the view type; the header and
        // top-wedding-desc holders both receive the whole case.
        when (holder) {
            is CaseDetail2HeaderCaseInfoViewHolder -> {
                holder.setView(caseInfo)
            }
            is CaseDetail2ContentMediaViewHolder -> {
                holder.setView(caseInfo.contentMediasNoText[childPosition], childPosition)
            }
            is CaseDetail2GuestPhotoListViewHolder -> {
                holder.setView(caseInfo.sampleCaseList)
            }
            is CaseDetail2MerchantViewHolder -> {
                holder.setView(caseInfo.merchant)
            }
            is CaseDetail2OtherCaseListViewHolder -> {
                // merchantId is assigned before setView, giving the holder the owning merchant
                // alongside the other-case list.
                holder.merchantId = caseInfo.merchantId
                holder.setView(caseInfo.otherCase.caseList)
            }
            is CaseDetail2TopWeddingDescViewHolder -> {
                holder.setView(caseInfo)
            }
        }
    }

    /**
     * Header and footer types are never used, since hasGroupHeader and hasGroupFooter always
     * return false and the matching bind methods are empty.
     */
    override fun getGroupFooterType(groupType: Int): Int {
        return 0
    }

    override fun getGroupHeaderType(groupType: Int): Int {
        return 0
    }

    override fun hasGroupFooter(groupType: Int, groupIndex: Int): Boolean {
        return false
    }

    override fun hasGroupHeader(groupType: Int, groupIndex: Int): Boolean {
        return false
    }

    override fun onBindGroupFooterViewHolder(
            holder: BaseViewHolder<*>,
            groupType: Int,
            groupIndex: Int
    ) {

    }

    override fun onBindGroupHeaderViewHolder(
            holder: BaseViewHolder<*>,
            groupType: Int,
            groupIndex: Int
    ) {

    }

}
