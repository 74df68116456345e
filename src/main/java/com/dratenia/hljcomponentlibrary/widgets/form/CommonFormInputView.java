/*
 * Shows a labelled input row with an optional unit, which is either fixed text or a value picked
 * from a list of options in a dialog. Two fields hold the same text: etValue is shown and edited
 * while the row is enabled, and etDisableValue is shown while it is disabled. setText,
 * setInputType and the filter setters therefore write to both fields, while hints, text watchers,
 * focus listeners and getText use only etValue. Click handling is wired before the layout
 * attributes are applied through the public setters.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberDecimalInputFilter;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;
import com.dratenia.hljcomponentlibrary.models.FormOption;
import com.dratenia.hljcomponentlibrary.widgets.dialog.CommonSingleChoiceDialog;

import java.util.ArrayList;
import java.util.List;

public class CommonFormInputView extends FrameLayout{

    @BindView(R2.id.form_tv_label)
    TextView tvLabel;
    @BindView(R2.id.form_et_value)
    EditText etValue;
    @BindView(R2.id.form_et_disable_value)
    EditText etDisableValue;
    @BindView(R2.id.group_option2)
    Group groupOption2;
    @BindView(R2.id.tv_unit)
    TextView tvUnit;
    @BindView(R2.id.form_select_unit)
    TextView formSelectUnit;
    @BindView(2131427643)
    View topLine;

    /**
     * Options for the unit dialog. A null or empty list makes the unit button do nothing on click.
     */
    private List<FormOption> options;
    /**
     * The last length limit applied, kept so that setDecimalDigits can rebuild the filters without
     * losing it.
     */
    private int mFontLimit;

    public CommonFormInputView(@NonNull Context context) {
        this(context, null);
    }

    public CommonFormInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFormInputView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.widget_common_form_input___component, this);

        ButterKnife.bind(this);
        initView();
        initAttrs(attrs);
    }

    private void initView() {
        formSelectUnit.setOnClickListener(v -> {
            // The tracking event fires on every click, before the empty-options check.
            HljViewTracker.fireViewClickEvent(v);
            if (CommonUtil.isCollectionEmpty(options)) {
                return;
            }
            // The confirm listener here only shows the chosen item's name as the unit.
            new CommonSingleChoiceDialog.Builder(getContext()).setList(options)
                                                              .setOnConfirmListener(
                                                                      (position, item) -> formSelectUnit.setText(
                                                                              item.getName()))
                                                              .show();
        });
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonFormInputView);
        try {
            int count = ta.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = ta.getIndex(i);
                if(!ta.hasValue(attr)){
                    continue;
                }
                if (attr == R.styleable.CommonFormInputView_android_inputType) {
                    setInputType(ta.getInt(attr, 0));
                }else if (attr == R.styleable.CommonFormInputView_android_enabled) {
                    // Goes through the overridden setEnabled below, which swaps which field is
                    // visible.
                    setEnabled(ta.getBoolean(attr, false));
                }else if (attr == R.styleable.CommonFormInputView_input_showTopLine) {
                    setShowTopLine(ta.getBoolean(attr, false));
                }else if (attr == R.styleable.CommonFormInputView_input_fontLimit) {
                    setFontLimit(ta.getInt(attr, 0));
                }else if (attr == R.styleable.CommonFormInputView_input_text) {
                    setText(ta.getString(attr));
                }else if (attr == R.styleable.CommonFormInputView_input_hint) {
                    setHint(ta.getString(attr));
                }else if(attr == R.styleable.CommonFormInputView_input_labelText){
                    setLabelText(ta.getString(attr));
                }else if(attr == R.styleable.CommonFormInputView_input_unitText){
                    setUnitText(ta.getString(attr));
                }
            }
        } finally {
            ta.recycle();
        }
    }

    public void setCheckError(boolean isError){
        tvLabel.setEnabled(!isError);
    }

    public void setInputType(int inputType) {
        etValue.setInputType(inputType);
        etDisableValue.setInputType(inputType);
    }

    public void setShowTopLine(boolean showTopLine) {
        // Unlike the other form views, this sets the visibility on every call.
        this.topLine.setVisibility(showTopLine? View.VISIBLE : View.GONE);
    }

    public void setFontLimit(int limit) {
        // A limit of 0 or less, or an unchanged limit, is ignored. Otherwise one shared array
        // replaces every filter on both fields, which also drops any decimal filter set earlier.
        if (mFontLimit != limit && limit > 0) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(this.mFontLimit =
                                                                                           limit)};
            etValue.setFilters(filters);
            etDisableValue.setFilters(filters);
        }
    }

    public CharSequence getText() {
        return etValue.getText();
    }

    public void setText(CharSequence text) {
        // The cursor goes to the end of the editable field. The disabled field gets the same text,
        // so switching the enabled state shows the same value.
        etValue.setText(text);
        etValue.setSelection(etValue.length());
        etDisableValue.setText(text);
    }

    public void setHint(CharSequence hint) {
        etValue.setHint(hint);
    }

    public void setLabelText(CharSequence labelText) {
        this.tvLabel.setText(labelText);
    }

    public void setUnitText(CharSequence unitText) {
        // Non-empty unit text shows the fixed unit and hides the option group. Empty text hides
        // the fixed unit and leaves the option group as it was.
        if(!TextUtils.isEmpty(unitText)){
            tvUnit.setVisibility(View.VISIBLE);
            groupOption2.setVisibility(View.GONE);
            this.tvUnit.setText(unitText);
        }else{
            tvUnit.setVisibility(View.GONE);
        }
    }

    public void setUnitOptions(List<FormOption> options) {
        this.options = options;
        // A non-empty list shows the option group, hides the fixed unit, and shows the text of the
        // first checked option, or empty text when no option is checked.
        if(!CommonUtil.isCollectionEmpty(options)){
            groupOption2.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.GONE);
            FormOption formOption = null;
            for (FormOption option:options) {
                if(option.isChecked()){
                    formOption = option;
                    break;
                }
            }
            if(formOption != null){
                formSelectUnit.setText(formOption.getText());
            }else{
                formSelectUnit.setText("");
            }
        }else{
            groupOption2.setVisibility(View.GONE);
        }
    }

    public void addTextChangedListener(TextWatcher textWatcher){
        etValue.addTextChangedListener(textWatcher);
    }

    public void removeTextChangedListener(TextWatcher textWatcher){
        etValue.removeTextChangedListener(textWatcher);
    }

    public void setDecimalDigits(int decimalDigits){
        // Rebuilds both fields' filters from scratch. With a limit of 8 and 2 digits, the fields
        // get a length filter of 8 and a two-decimal filter; with 0 for both, they get no filters.
        // A later setFontLimit with a new value replaces this array.
        List<InputFilter> list = new ArrayList<>();
        if(mFontLimit > 0){
            list.add(new InputFilter.LengthFilter(mFontLimit));
        }
        if(decimalDigits > 0){
            list.add(new NumberDecimalInputFilter(decimalDigits));
        }
        InputFilter[] filters = list.toArray(new InputFilter[0]);
        etValue.setFilters(filters);
        etDisableValue.setFilters(filters);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        etValue.setOnFocusChangeListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled) {
            etValue.setVisibility(View.VISIBLE);
            etDisableValue.setVisibility(View.GONE);
        }
        else{
            // INVISIBLE keeps the editable field's space in the layout while the disabled field is
            // shown.
            etValue.setVisibility(View.INVISIBLE);
            etDisableValue.setVisibility(View.VISIBLE);
        }
    }
}
