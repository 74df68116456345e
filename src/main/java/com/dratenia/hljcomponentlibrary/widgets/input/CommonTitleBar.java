/*
 * Builds a title bar from an inflated layout holding a left cancel text, a title, a right button
 * and a right text. XML attributes and the public setters control their text and visibility, and
 * click listeners are set on each view separately. The whole bar is padded at the top by the
 * status-bar height.
 */
package com.dratenia.hljcomponentlibrary.widgets.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcomponentlibrary.R;

public class CommonTitleBar extends FrameLayout {

    private TextView mTvTitle;
    private Button   mBtnRight;
    private TextView mTvRight;
    private TextView mTvLeft;

    public CommonTitleBar(@NonNull Context context) {
        this(context, null);
    }


    public CommonTitleBar(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.widget_common_title_bar___component, this, false);
        mTvLeft = (TextView) view.findViewById(R.id.tv_left);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mBtnRight = (Button) view.findViewById(R.id.btn_right);
        mTvRight = (TextView) view.findViewById(R.id.tv_right);
        initAttrs(attrs);
        addView(view);
        // Top padding equals the status-bar height, which shifts the inflated content down by that
        // amount.
        setPadding(0, CommonUtil.getStatusBarHeight(context), 0, 0);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        try {
            for (int i = 0, count = a.getIndexCount(); i < count; i++) {
                int attr = a.getIndex(i);
                // Only attributes present in the XML are applied; absent ones leave the layout's
                // own defaults in place.
                if (a.hasValue(attr)) {
                    if (attr == R.styleable.CommonTitleBar_ctb_title) {
                        setTitle(a.getString(attr));
                    } else if (attr == R.styleable.CommonTitleBar_ctb_show_cancel) {
                        // If the attribute is given, its value is used; the default of true is
                        // used only if the value cannot be read.
                        showCancel(a.getBoolean(attr, true));
                    } else if (attr == R.styleable.CommonTitleBar_ctb_btnText) {
                        setRightBtnText(a.getText(attr));
                    } else if (attr == R.styleable.CommonTitleBar_ctb_rightText) {
                        setRightText(a.getText(attr));
                    }

                }

            }

        } finally {
            a.recycle();
        }
    }

    public void showCancel(boolean b) {
        mTvLeft.setVisibility(b ? VISIBLE : GONE);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public void setTitle(CharSequence text) {
        mTvTitle.setText(text);
    }

    public void setTitle(@StringRes int stringRes) {
        mTvTitle.setText(stringRes);
    }

    public void setRightText(CharSequence text) {
        // Null or empty text hides the right text view; any other text shows it.
        if (TextUtils.isEmpty(text)) {
            mTvRight.setVisibility(GONE);
        } else {
            mTvRight.setVisibility(VISIBLE);
            mTvRight.setText(text);
        }
    }

    /**
     * This resource variant only sets the text and leaves visibility as it is, so a view hidden
     * earlier by empty text stays hidden.
     */
    public void setRightText(@StringRes int stringRes) {
        mTvRight.setText(stringRes);
    }

    /**
     * Passing null clears the listener.
     */
    public void setRightOnClickListener(@Nullable OnClickListener onClickListener) {
        mTvRight.setOnClickListener(onClickListener);
    }

    public void setRightBtnText(CharSequence text) {
        // Null or empty text hides the right button; any other text shows it with that label.
        if (TextUtils.isEmpty(text)) {
            mBtnRight.setVisibility(GONE);
        } else {
            mBtnRight.setVisibility(VISIBLE);
            mBtnRight.setText(text);
        }
    }

    /**
     * As with setRightText(int), visibility is left unchanged here.
     */
    public void setRightBtnText(@StringRes int stringRes) {
        mBtnRight.setText(stringRes);
    }

    public void setRightBtnOnClickListener(@Nullable OnClickListener onClickListener) {
        mBtnRight.setOnClickListener(onClickListener);
    }

    public void setCancelOnClickListener(@Nullable OnClickListener onClickListener) {
        mTvLeft.setOnClickListener(onClickListener);
    }


}
