/*
 * Binds an AppointmentPrivilegeModel to one list row, putting its title and content into two text
 * views. The ViewGroup constructor inflates the cell layout without attaching it and hands the
 * view to the View constructor.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.appointment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratenia.ext_master.inflate
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentPrivilegeModel
import com.dratenia.hljmerchanthomelibrary.R

class AppointmentPrivilegeViewHolder : BaseViewHolder<AppointmentPrivilegeModel> {
    constructor(parent: ViewGroup) : this(parent.inflate(R.layout.module_merchant_appointment_privilege_cell, false))

    constructor(itemView: View) : super(itemView)

    override fun setViewData(mContext: Context, item: AppointmentPrivilegeModel?, position: Int, viewType: Int) {
        // A null item returns before any view is touched, so a recycled row keeps whatever text it
        // showed before.
        item ?: return
        itemView.findViewById<TextView>(R.id.tvTitle)?.run {
            // visibleOrGone gets whether the title is non-null and non-empty, so it is told false
            // for both null and "".
            visibleOrGone(!item.title.isNullOrEmpty(), this)
        }
        itemView.findViewById<TextView>(R.id.tvTitle)?.text = item.title
        itemView.findViewById<TextView>(R.id.tvDescribe)?.text = item.content
    }
}
