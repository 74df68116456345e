/*
 * A bottom bar button built as a FrameLayout that inflates its own layout into itself and binds a
 * text view and a top divider line through ButterKnife. The text and the divider's visibility are
 * set only from code through the setters; the attribute set is passed on to FrameLayout and not
 * read here.
 */
package com.dratenia.hljcomponentlibrary.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;

/**
 * 底部按钮
 */
public class CommonSingleBottomButton extends FrameLayout {

    @BindView(R2.id.button_tv_text)
    TextView tvText;
    @BindView(R2.id.button_top_line)
    View topLine;

    /**
     * Last value applied by setShowTopLine. It starts false, so a first call with false leaves the
     * divider as the layout sets it, and only a real change touches the view.
     */
    private boolean mShowTopLine;
    private CharSequence mText;

    public CommonSingleBottomButton(@NonNull Context context) {
        this(context, null);
    }

    public CommonSingleBottomButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSingleBottomButton(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout to the button itself; the binding
        // must run before the setters, which use tvText and topLine.
        View stubView = View.inflate(
                context, R.layout.widget_common_single_bottom_button___component, this);
        ButterKnife.bind(this, stubView);
    }

    public void setShowTopLine(boolean showTopLine) {
        if (mShowTopLine != showTopLine) {
            mShowTopLine = showTopLine;
            topLine.setVisibility(showTopLine ? VISIBLE : GONE);
        }
    }

    /**
     * Returns the last value passed to setText, or null before the first call, not the text view's
     * current content.
     */
    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence text) {
        mText = text;
        tvText.setText(text);
    }
}
