/*
 * Shows a labelled pair of text fields for the low and high ends of a range. Both fields share one
 * input type, but each has its own length limit, hint and text; setFontLimit applies one value to
 * both limits. Layout attributes are applied through the same public setters once the views are
 * bound. Text is read straight from the fields, and callers can watch each end with its own
 * TextWatcher.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;

public class CommonFormInputIntervalView extends FrameLayout {

    @BindView(R2.id.form_tv_label)
    TextView tvLabel;
    @BindView(R2.id.form_et_value_min)
    EditText etValueMin;
    @BindView(R2.id.form_et_value_max)
    EditText etValueMax;
    @BindView(R2.id.form_top_line)
    View topLine;

    /**
     * The cached settings start at 0 or false, and the setters skip values equal to the cache. For
     * example, input type 0, or hiding the top line on a fresh view, does nothing.
     */
    private int mInputType;
    private boolean mShowTopLine;
    private int mFontLimitMin;
    private int mFontLimitMax;

    private CharSequence mLabelText;
    private CharSequence mHintMin;
    private CharSequence mHintMax;

    public CommonFormInputIntervalView(@NonNull Context context) {
        this(context, null);
    }

    public CommonFormInputIntervalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFormInputIntervalView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.widget_common_form_input_interval___component, this);

        ButterKnife.bind(this);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonFormInputIntervalView);
        try {
            int count = ta.getIndexCount();
            // Attributes are applied in the order the array reports them. When both
            // interval_fontLimit and a per-field limit are given, whichever is applied later wins
            // for that field.
            for (int i = 0; i < count; i++) {
                int attr = ta.getIndex(i);
                if(!ta.hasValue(attr)){
                    continue;
                }
                if (attr == R.styleable.CommonFormInputIntervalView_android_inputType) {
                    setInputType(ta.getInt(attr, 0));
                }else if (attr == R.styleable.CommonFormInputIntervalView_interval_showTopLine) {
                    setShowTopLine(ta.getBoolean(attr, false));
                }else if (attr == R.styleable.CommonFormInputIntervalView_interval_fontLimit) {
                    setFontLimit(ta.getInt(attr, 0));
                }else if (attr == R.styleable.CommonFormInputIntervalView_interval_fontLimitMin) {
                    setFontLimitMin(ta.getInt(attr, 0));
                }else if (attr == R.styleable.CommonFormInputIntervalView_interval_fontLimitMax) {
                    setFontLimitMax(ta.getInt(attr, 0));
                }else if (attr == R.styleable.CommonFormInputIntervalView_interval_textMin) {
                    setTextMin(ta.getString(attr));
                }else if (attr == R.styleable.CommonFormInputIntervalView_interval_textMax) {
                    setTextMax(ta.getString(attr));
                }else if (attr == R.styleable.CommonFormInputIntervalView_interval_hintMin) {
                    setHintMin(ta.getString(attr));
                }else if (attr == R.styleable.CommonFormInputIntervalView_interval_hintMax) {
                    setHintMax(ta.getString(attr));
                }else if(attr == R.styleable.CommonFormInputIntervalView_interval_labelText){
                    setLabelText(ta.getString(attr));
                }
            }
        } finally {
            ta.recycle();
        }
    }

    /**
     * Marks an error by disabling the label only; both fields stay editable.
     */
    public void setCheckError(boolean isError){
        tvLabel.setEnabled(!isError);
    }

    public void setShowTopLine(boolean showTopLine) {
        if (mShowTopLine != showTopLine) {
            this.topLine.setVisibility((this.mShowTopLine = showTopLine)
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    public int getInputType() {
        return mInputType;
    }

    public void setInputType(int mInputType) {
        if (this.mInputType != mInputType) {
            // Both fields always get the same type. The cache is updated inside the first call's
            // argument.
            this.etValueMin.setInputType((this.mInputType = mInputType));
            etValueMax.setInputType(mInputType);
        }
    }

    public int getFontLimitMin() {
        return mFontLimitMin;
    }

    public void setFontLimitMin(int mFontLimitMin) {
        // Limits of 0 or less are ignored and never clear an existing limit. Otherwise setFilters
        // replaces every filter on the field with a single length filter, e.g. 6 caps the minimum
        // at 6 characters.
        if (this.mFontLimitMin != mFontLimitMin && mFontLimitMin > 0) {
            etValueMin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.mFontLimitMin =
                                                                                         mFontLimitMin)});
        }
    }

    public int getFontLimitMax() {
        return mFontLimitMax;
    }

    public void setFontLimitMax(int mFontLimitMax) {
        if (this.mFontLimitMax != mFontLimitMax && mFontLimitMax > 0) {
            etValueMax.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.mFontLimitMax =
                                                                                         mFontLimitMax)});
        }
    }

    /**
     * Each end is still skipped if its limit already equals this value or the value is not above
     * 0.
     */
    public void setFontLimit(int fontLimit){
        setFontLimitMin(fontLimit);
        setFontLimitMax(fontLimit);
    }

    public CharSequence getTextMin() {
        // Returns the field's live Editable rather than a snapshot, so later edits show through
        // it.
        return etValueMin.getText();
    }

    public void setTextMin(CharSequence textMin) {
        // Moves the cursor to the end of the new text so typing continues after it.
        etValueMin.setText(textMin);
        etValueMin.setSelection(etValueMin.length());
    }

    public CharSequence getTextMax() {
        return etValueMax.getText();
    }

    public void setTextMax(CharSequence textMax) {
        etValueMax.setText(textMax);
        etValueMax.setSelection(etValueMax.length());
    }

    public CharSequence getHintMin() {
        return mHintMin;
    }

    public void setHintMin(CharSequence hintMin) {
        // Keeps the hint in the cache so getHintMin can return it, and shows it in the field.
        this.etValueMin.setHint(this.mHintMin = hintMin);
    }

    public CharSequence getHintMax() {
        return mHintMax;
    }

    public void setHintMax(CharSequence hintMax) {
        this.etValueMax.setHint(this.mHintMax = hintMax);
    }

    public CharSequence getLabelText() {
        return mLabelText;
    }

    public void setLabelText(CharSequence mLabelText) {
        this.tvLabel.setText(this.mLabelText = mLabelText);
    }

    /**
     * The watcher sees every change to the minimum field, including changes made by setTextMin.
     */
    public void addMinTextChangedListener(TextWatcher textWatcher){
        etValueMin.addTextChangedListener(textWatcher);
    }

    public void addMaxTextChangedListener(TextWatcher textWatcher){
        etValueMax.addTextChangedListener(textWatcher);
    }
}
