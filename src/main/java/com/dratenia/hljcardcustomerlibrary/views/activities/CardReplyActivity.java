package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;

/**
 * The guests' replies to the couple's cards (opened from the guest entry of my cards).
 */
public class CardReplyActivity extends HljBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.label_card_reply_empty___ccl);
        setContentView(textView);
        setTitle(R.string.title_activity_card_reply___ccl);
    }
}
