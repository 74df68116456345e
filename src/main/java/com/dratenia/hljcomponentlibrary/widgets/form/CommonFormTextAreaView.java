/*
 * Wraps a multi-line text field in a form row with a label, an optional top divider and a
 * character counter. The constructor inflates the row layout into this frame, binds the child
 * views, then sends each XML attribute through the same public setters that callers use. Cached
 * fields hold the last value each setter applied, and the input type, top line and limit setters
 * do nothing when the value is unchanged. Text, hint, listeners and focus calls go straight to the
 * inner edit text.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.utils.TextCountLengthWatcher;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;

public class CommonFormTextAreaView extends FrameLayout{
    @BindView(R2.id.form_tv_label)
    TextView tvLabel;
    @BindView(R2.id.form_et_value)
    DisInterceptEditText etValue;
    @BindView(R2.id.form_top_line)
    View topLine;
    @BindView(R2.id.form_tv_indicator)
    TextView tvIndicator;
    @BindView(R2.id.form_tv_limit)
    TextView tvLimit;

    /**
     * Each cached field starts at its Java default (0, null or false), so the guarded setters
     * ignore an equal value and the child view keeps what the layout gave it.
     */
    private int mInputType;
    private CharSequence mLabelText;
    private CharSequence mHint;
    private boolean mShowTopLine;
    private int mFontLimit;
    private TextWatcher mTextWatcher;

    public CommonFormTextAreaView(@NonNull Context context) {
        this(context, null);
    }

    public CommonFormTextAreaView(@NonNull Context context, @Nullable AttributeSet attrs){
        this(context, attrs,0);
    }

    public CommonFormTextAreaView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr){
        super(context, attrs, defStyleAttr);

        View view = View.inflate(context, R.layout.widget_common_form_text_area___component, this);
        // Binding has to happen before initAttrs, because every setter it calls writes to the
        // bound child views.
        ButterKnife.bind(this, view);

        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.CommonFormTextAreaView);
        try {
            // 获取自定义属性和默认值
            int count = typedArray.getIndexCount();
            // getIndexCount covers only attributes set in XML or a style, so an absent attribute
            // calls no setter and its child keeps the layout default.
            for (int i = 0; i < count; i++) {
                int attr = typedArray.getIndex(i);
                if (!typedArray.hasValue(attr)) {
                    continue;
                }
                if(attr == R.styleable.CommonFormTextAreaView_android_inputType){
                    setInputType(typedArray.getInt(attr, 0));
                }else if(attr == R.styleable.CommonFormTextAreaView_textArea_showTopLine){
                    setShowTopLine(typedArray.getBoolean(attr, false));
                }else if(attr == R.styleable.CommonFormTextAreaView_textArea_fontLimit){
                    setFontLimit(typedArray.getInt(attr, 0));
                }else if(attr == R.styleable.CommonFormTextAreaView_textArea_text){
                    setText(typedArray.getString(attr));
                }else if(attr == R.styleable.CommonFormTextAreaView_textArea_hint){
                    setHint(typedArray.getString(attr));
                }else if(attr == R.styleable.CommonFormTextAreaView_textArea_labelText){
                    setLabelText(typedArray.getString(attr));
                }
            }
        } finally {
            // Recycling in finally returns the typed array even if a setter throws.
            typedArray.recycle();
        }
    }

    /**
     * 是否异常
     */
    public void setCheckError(boolean isError){
        // Turns off the label's enabled state on error; how that looks depends on the label's
        // state-based colors.
        tvLabel.setEnabled(!isError);
    }

    public int getInputType(){
        return mInputType;
    }

    public void setInputType(int inputType){
        if(mInputType != inputType){
            mInputType = inputType;
            etValue.setInputType(inputType);
        }
    }

    public void setShowTopLine(boolean showTopLine){
       if(mShowTopLine != showTopLine){
           mShowTopLine = showTopLine;
           topLine.setVisibility(showTopLine? VISIBLE: GONE);
       }
    }

    public int getFontLimit(){
        return mFontLimit;
    }

    public void setFontLimit(int fontLimit){
        // A limit of zero or below changes nothing, so any earlier limit, counter and filter stay
        // in place; with a limit of 200 the suffix reads "/200" and input stops at 200 characters.
        if(mFontLimit != fontLimit){
            if(fontLimit>0) {
                mFontLimit = fontLimit;
                tvLimit.setText(String.format("/%s",
                        String.valueOf(mFontLimit)));
                // Removing the old counter watcher first keeps only one counter attached when the
                // limit changes; watchers added through addTextChangedListener stay.
                etValue.removeTextChangedListener(mTextWatcher);
                mTextWatcher = new TextCountLengthWatcher(etValue, tvIndicator, mFontLimit, true);
                etValue.addTextChangedListener(mTextWatcher);
                // setFilters replaces any filters already on the field with this single length
                // filter.
                etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fontLimit)});
            }
        }
    }

    public CharSequence getText(){
        return etValue.getText();
    }

    public void setText(CharSequence text){
        etValue.setText(text);
        // Puts the cursor at the end of the new text.
        etValue.setSelection(etValue.length());
    }

    public CharSequence getHint(){
        return mHint;
    }

    public void setHint(CharSequence hint){
        mHint = hint;
        etValue.setHint(mHint);
    }

    public CharSequence getLabelText(){
        return mLabelText;
    }

    public void setLabelText(CharSequence labelText){
        mLabelText = labelText;
        tvLabel.setText(mLabelText);
    }

    public void setTextAreaHeight(int height){
        // Mutates the layout params and requests a layout so the new height is applied.
        etValue.getLayoutParams().height = height;
        etValue.requestLayout();
    }

    public void addTextChangedListener(TextWatcher textWatcher){
        // This listener runs alongside the counter watcher that setFontLimit installs.
        etValue.addTextChangedListener(textWatcher);
    }

    /**
     * Reports focus changes of the inner edit text, not of this frame.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener){
        etValue.setOnFocusChangeListener(listener);
    }

}
