/*
 * Shows the tutorial as a single text view filling the screen, built in code instead of from a
 * layout.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;

/**
 * The "help" page of my cards: the steps of making, editing and sending a card.
 */
public class CardTutorialActivity extends HljBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.label_card_tutorial___ccl);
        // 16 dp is converted to pixels for the current screen density before it is used as padding
        // on all four sides.
        int padding = CommonUtil.dp2px(this, 16);
        textView.setPadding(padding, padding, padding, padding);
        setContentView(textView);
        setTitle(R.string.title_activity_card_tutorial___ccl);
    }
}
