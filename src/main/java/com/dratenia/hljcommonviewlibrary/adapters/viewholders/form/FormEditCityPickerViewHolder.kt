/*
 * Form row that shows a city select field and opens a two-level province/city picker when tapped.
 * setViewData copies the label, hint and current display text from the FormNode into the select
 * view. The click listener is wired once in init and leads through onClick to onCityPicker. That
 * method reads the holder's item property, not the setViewData argument, and only builds the
 * dialog when AddressAreaUtil already holds a non-empty area list. On confirm, the callback writes
 * the city id and a "province city" text back into that FormNode, refreshes the view and notifies
 * the listener passed to the secondary constructor.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.R
import com.dratenia.hljcommonviewlibrary.dialog.SelectCityTwoLevelPickerDialog
import com.dratenia.hljcomponentlibrary.interfaces.OnFormCityPickerSetListener
import com.dratenia.hljcomponentlibrary.models.FormNode
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView
import com.dratenia.hljhttplibrary.utils.AddressAreaUtil

class FormEditCityPickerViewHolder(itemView: View) : BaseViewHolder<FormNode>(itemView),
        View.OnClickListener {

    /**
     * Stays null when the holder is built with the primary constructor; a picked city then still
     * updates the row but notifies nobody.
     */
    private var onCityPickerSet: OnFormCityPickerSetListener? = null

    init {
        itemView.findViewById<CommonFormSelectView>(R.id.selectView)
                .setOnClickListener(this)
    }

    /**
     * Secondary constructor used by adapters: it inflates the row layout and keeps the listener
     * that is called after each confirmed pick.
     */
    constructor(parent: ViewGroup, onCityPickerSet: OnFormCityPickerSetListener) : this(parent.inflate(
            R.layout.item_form_edit_city_picker___cv, false)) {
        this.onCityPickerSet = onCityPickerSet
    }

    override fun setViewData(mContext: Context, item: FormNode?, position: Int, viewType: Int) {
        item ?: return
        itemView.findViewById<CommonFormSelectView>(R.id.selectView)
                .run {
                    // The top divider is hidden only for the first row, at position 0.
                    setShowTopLine(position > 0)
                    setLabelText(item.text)
                    setHint(item.placeholder)
                    // Shows the stored display text, not the id; after a pick this is the two
                    // short names joined by a space.
                    text = item.value
                }

    }

    override fun onClick(v: View?) {
        HljViewTracker.fireViewClickEvent(v)
        // Only the select view is matched, so clicks on any other view are tracked but otherwise
        // ignored.
        when (v) {
            itemView.findViewById<CommonFormSelectView>(R.id.selectView) -> onCityPicker()
        }
    }

    private fun onCityPicker() {
        item ?: return
        val addressUtil = AddressAreaUtil.getInstance()
        // If the area data is not loaded or is empty, a tap does nothing and shows no message.
        addressUtil.addressAreas ?: return
        if (addressUtil.addressAreas.isEmpty()) {
            return
        }
        var city: ChildrenArea? = null
        // A preselection is only passed when the node already has display text, and it carries
        // nothing but the stored id.
        if (item.value?.isNotEmpty() == true) {
            city = ChildrenArea()
                    .apply { id = item.id }
        }
        SelectCityTwoLevelPickerDialog.Builder(context)
                .setAddressAreas(addressUtil.addressAreas)
                .setCityNames(addressUtil.primaryLevelNames, addressUtil.secondaryLevelNames)
                .setSelectedCity(city)
                .setOnCallbackListener(object : SelectCityTwoLevelPickerDialog.OnCallbackListener {
                    override fun onCallback(mProvince: ChildrenArea, mCity: ChildrenArea) {
                        // Stores the city id, which the next opening hands back as the
                        // preselection, and rebuilds the display text from both short names.
                        item.id = mCity.id
                        item.value = "${mProvince.shortName} ${mCity.shortName}"
                        // The view is updated directly because the node changed outside
                        // setViewData.
                        itemView.findViewById<CommonFormSelectView>(R.id.selectView)
                                .run {
                                    text = item.value
                                }
                        onCityPickerSet?.onFormCityPickerSet(item, mProvince, mCity)
                    }
                })
                .show()
    }

}
