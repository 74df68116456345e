/*
 * A form row view that inflates a layout with a label, an optional label icon, an edit field, a
 * unit text and a top line, then applies XML attributes through its public setters. setText
 * reinstalls the text watcher, so onTextChanged reaches callers only after setText has run at
 * least once. Focus changes and label icon clicks are passed to the optional callbacks.
 */
package com.dratenia.hljcomponentlibrary.widgets.form

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.interfaces.SimpleOnTextChangedListener
import com.dratenia.hljcommonlibrary.utils.NumberDecimalInputFilter
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcomponentlibrary.R
import kotlinx.android.synthetic.main.widget_common_form_unit_input___component.view.*

/**
 * 表单输入View
 */
class CommonFormUnitInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Replaced on every setText call after the previous value is removed from the edit field, so
    // only the newest watcher assigned here stays attached.
    var textWatcher: TextWatcher? = null
    // Receives the edit field's Editable after each change, but only once setText has attached the
    // watcher; without input_text in XML or a setText call it never fires.
    var onTextChanged: ((Editable) -> Unit)? = null
    var onFocusChanged: ((Boolean) -> Unit)? = null
    var onLabelIconClick: ((View) -> Unit)? = null

    init {
        View.inflate(context, R.layout.widget_common_form_unit_input___component, this)
        initAttrs(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonFormInputView)
        try {
            for (i in 0 until typedArray.indexCount) {
                val index = typedArray.getIndex(i)
                // Only attributes present in the XML are applied, so absent ones leave the
                // inflated layout's defaults untouched.
                if (typedArray.hasValue(index)) {
                    when (index) {
                        R.styleable.CommonFormInputView_android_inputType ->
                            setInputType(typedArray.getInt(index, InputType.TYPE_NULL))
                        R.styleable.CommonFormInputView_input_showTopLine ->
                            setShowTopLine(typedArray.getBoolean(index, false))
                        // XML can only set a length limit here, because decimalDigits keeps its
                        // default of 0 and no decimal filter is added.
                        R.styleable.CommonFormInputView_input_fontLimit ->
                            setFontLimit(typedArray.getInt(index, 0))
                        R.styleable.CommonFormInputView_input_text ->
                            setText(typedArray.getString(index))
                        R.styleable.CommonFormInputView_input_hint ->
                            setHint(typedArray.getString(index))
                        R.styleable.CommonFormInputView_input_labelText ->
                            setLabelText(typedArray.getText(index))
                        R.styleable.CommonFormInputView_input_labelIcon ->
                            setLabelIcon(typedArray.getResourceId(index, 0))
                        R.styleable.CommonFormInputView_input_unitText ->
                            setUnitText(typedArray.getString(index))
                    }
                }
            }
        } finally {
            typedArray.recycle()
        }
        // Registered after the attribute loop, and it reads onFocusChanged at the time of each
        // focus change, so a callback assigned later is still used.
        formEtValue.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged?.invoke(hasFocus)
        }
    }

    fun setCheckError(checkError: Boolean) {
        formTvLabel.isEnabled = !checkError
    }

    fun setLabelText(text: CharSequence?) {
        formTvLabel.text = text
    }

    fun setLabelIcon(icon: Int) {
        // Resource id 0, which is getResourceId's default for a missing value, fails the icon > 0
        // test.
        visibleOrGone(icon > 0, formLabelIcon) {
            formLabelIcon.setImageResource(icon)
            formLabelIcon.setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                onLabelIconClick?.invoke(it)
            }
        }
    }

    // Replaces all existing filters: limit 8 with decimalDigits 2 gives a length filter plus a
    // decimal filter, while 0 and 0 give an empty array that clears every filter.
    fun setFontLimit(limit: Int, decimalDigits: Int = 0) {
        val inputFilters = ArrayList<InputFilter>()
        if (limit > 0) {
            inputFilters.add(InputFilter.LengthFilter(limit))
        }
        if (decimalDigits > 0) {
            inputFilters.add(NumberDecimalInputFilter(decimalDigits))
        }
        formEtValue.filters = inputFilters.toTypedArray()
    }

    fun setText(text: CharSequence?) {
        // The watcher is attached after setting the text, so this call does not fire onTextChanged
        formEtValue.removeTextChangedListener(textWatcher)
        textWatcher = object : SimpleOnTextChangedListener() {
            override fun afterTextChanged(s: Editable) {
                onTextChanged?.invoke(s)
            }
        }
        formEtValue.setText(text)
        formEtValue.addTextChangedListener(textWatcher)
        // Moves the cursor after the last character of the new text.
        formEtValue.setSelection(formEtValue.length())
    }

    fun setHint(hint: CharSequence?) {
        formEtValue.hint = hint
    }

    fun setInputType(inputType: Int) {
        // The assignment is skipped when the type already matches.
        if (formEtValue.inputType != inputType) {
            formEtValue.inputType = inputType
        }
    }

    fun setShowTopLine(showTopLine: Boolean) {
        visibleOrGone(showTopLine, fromTopLine)
    }

    fun setUnitText(text: CharSequence?) {
        // Null and empty text both make the condition false.
        visibleOrGone(!text.isNullOrEmpty(), formTvUnit) {
            formTvUnit.text = text
        }
    }
}
