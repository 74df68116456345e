/*
 * A form row that shows a label, a value text with a hint and an optional trailing arrow icon, a
 * top line, and an optional tag badge. The constructor inflates the layout, binds the fields, then
 * applies XML attributes through the public setters, so XML and code take the same path. The
 * getters return the last value passed to a setter, not what the TextView currently shows.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;

public class CommonFormSelectView extends FrameLayout {

    @BindView(R2.id.form_tv_label) TextView tvLabel;
    @BindView(R2.id.form_tv_value) TextView tvValue;
    @BindView(R2.id.form_top_line) View topLine;
    @BindView(R2.id.form_tv_ext_label) TextView tvExtLabel;

    /**
     * These cached values start as false, null and 0. The setters compare against them, so the
     * first call with a default value can be skipped.
     */
    private boolean mShowTopLine;
    private CharSequence mText;
    private CharSequence mHint;
    private CharSequence mLabelText;
    /**
     * 0 means no arrow icon has been applied.
     */
    private int mArrowIconRes;

    public CommonFormSelectView(@NonNull Context context) {
        this(context, null);
    }

    public CommonFormSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFormSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.widget_common_form_select___component, this);
        ButterKnife.bind(this);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonFormSelectView);
        try {
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = typedArray.getIndex(i);
                // Attributes missing from the XML are skipped, leaving the layout's own text, hint
                // and icon untouched.
                if (typedArray.hasValue(index)) {
                    if (index == R.styleable.CommonFormSelectView_select_showTopLine) {
                        setShowTopLine(typedArray.getBoolean(index, false));
                    } else if (index == R.styleable.CommonFormSelectView_select_text) {
                        setText(typedArray.getString(index));
                    } else if (index == R.styleable.CommonFormSelectView_select_hint) {
                        setHint(typedArray.getString(index));
                    } else if (index == R.styleable.CommonFormSelectView_select_labelText) {
                        setLabelText(typedArray.getString(index));
                    } else if (index == R.styleable.CommonFormSelectView_select_arrowIconRes) {
                        // An arrow attribute that does not resolve gives 0, which setArrowIconRes
                        // ignores.
                        setArrowIconRes(typedArray.getResourceId(index, 0));
                    }
                }
            }
        } finally {
            typedArray.recycle();
        }
    }

    public void setCheckError(boolean isCheckError) {
        // An error disables the label only; how it looks when disabled depends on the layout's
        // resources.
        tvLabel.setEnabled(!isCheckError);
    }

    public void setShowTopLine(boolean showTopLine) {
        // Because mShowTopLine starts false, setShowTopLine(false) on a new view leaves the
        // layout's visibility as it is.
        if (mShowTopLine != showTopLine) {
            this.topLine.setVisibility((this.mShowTopLine = showTopLine) ?
                    VISIBLE : GONE);
        }
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence text) {
        this.tvValue.setText(this.mText = text);
    }

    public CharSequence getHint() {
        return mHint;
    }

    public void setHint(CharSequence hint) {
        this.tvValue.setHint(this.mHint = hint);
    }

    public CharSequence getLabelText() {
        return mLabelText;
    }

    public void setLabelText(CharSequence labelText) {
        this.tvLabel.setText(this.mLabelText = labelText);
    }

    public void setArrowIconRes(int arrowIconRes) {
        if (mArrowIconRes != arrowIconRes && arrowIconRes > 0) {
            // The icon goes in the right-hand compound slot at its intrinsic size, and left, top
            // and bottom are cleared. Because 0 and a repeated id are rejected above, this method
            // cannot remove an icon once one is set.
            tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, mArrowIconRes = arrowIconRes, 0);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling the FrameLayout does not change its children, so the value text is updated here
        // as well so its enabled or disabled look follows the row.
        tvValue.setEnabled(enabled);
    }

    /**
     * This shows the tag view and sets its text, text color and a fresh rounded background with
     * 2dp corners in the given color. Nothing here hides the tag again.
     */
    public void setTagImageRes(String text, int textColor, int backgroundColor){
        tvExtLabel.setVisibility(View.VISIBLE);
        tvExtLabel.setText(text);
        tvExtLabel.setTextColor(textColor);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(CommonUtil.dp2px(getContext(), 2));
        drawable.setColor(backgroundColor);
        tvExtLabel.setBackground(drawable);
    }

}
