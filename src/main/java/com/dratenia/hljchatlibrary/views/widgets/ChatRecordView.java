package com.dratenia.hljchatlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The chat page's voice-record panel. Recording needs the microphone, which this build has not:
 * the panel stays hidden.
 */
public class ChatRecordView extends FrameLayout {

    public ChatRecordView(Context context) {
        this(context, null);
    }

    public ChatRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
