/*
 * Form row that binds a FormNode to a unit-input widget. On every bind it pushes in the label, an
 * optional icon, the hint, the unit, the length and decimal limits, the input type, the warning
 * state and the current text. The icon name is turned into a resource id at bind time: drawables
 * are searched first, then mipmaps.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form

import android.content.Context
import android.view.View
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonviewlibrary.R
import com.dratenia.hljcomponentlibrary.models.FormNode
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormUnitInputView

class FormEditUnitInputViewHolder(itemView: View) : BaseViewHolder<FormNode>(itemView) {

    override fun setViewData(mContext: Context, item: FormNode?, position: Int, viewType: Int) {
        item ?: return
        itemView.findViewById<CommonFormUnitInputView>(R.id.inputView)
                .run {
                    // The top divider is hidden only for the first row.
                    setShowTopLine(position > 0)
                    setLabelText(item.text)
                    setLabelIcon(item.labelIcon.getLabelIconRes())
                    setHint(item.placeholder)
                    setUnitText(item.unit)
                    // Both limits are passed together, and the widget decides how it applies them.
                    setFontLimit(item.fontLimit, item.decimalDigits)
                    setInputType(item.inputType)
                    // Set on every bind from item.isWarn, so a recycled row shows the current
                    // node's warning state.
                    setCheckError(item.isWarn)
                    setText(item.value)
                }
    }

    /**
     * Returns 0 for a null or empty name and when neither folder has a match. For example, a name
     * that exists only as a mipmap misses the first lookup and is found by the second.
     */
    private fun String?.getLabelIconRes(): Int {
        if (this.isNullOrEmpty()) {
            return 0
        }
        //获取  name 为  getLabelIcon 的图片的id
        // 参数：图片名字，图片类型，应用包名
        var drawableId = context.resources.getIdentifier(this, "drawable", context.packageName)
        // getIdentifier returns 0 when there is no drawable of that name in this package.
        if (drawableId == 0) {
            drawableId = context.resources.getIdentifier(this, "mipmap", context.packageName)
        }
        return drawableId
    }
}
