package com.dratenia.hljquestionanswer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dratenia.hljquestionanswer.R;

/**
 * The hint over an answer that more answers follow upwards; a tap hides it.
 */
public class AnswerDetailHintView extends FrameLayout {

    public AnswerDetailHintView(Context context) {
        this(context, null);
    }

    public AnswerDetailHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.answer_detail_hint_view___qa, this);
        setOnClickListener(v -> setVisibility(GONE));
    }

    /**
     * Shown only while there is a next answer to slide to.
     */
    public void setAnswerCount(int count) {
        setVisibility(count > 1 ? VISIBLE : GONE);
    }
}
