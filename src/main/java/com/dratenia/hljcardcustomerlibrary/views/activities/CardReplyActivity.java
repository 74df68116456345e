/*
 * Builds a bare container in code and places the replies page in it on first creation.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.views.fragments.CardReplyFragment;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;

/**
 * The guests' replies to the couple's cards (opened from the guest entry of my cards): hosts
 * CardReplyFragment.
 */
public class CardReplyActivity extends HljBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is made in code and needs this id, so the fragment can be added to it and
        // restored into it after the activity is recreated.
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.fragment_content);
        setContentView(content);
        setTitle(R.string.title_activity_card_reply___ccl);
        // After recreation the fragment manager restores the existing page itself; adding another
        // here would stack two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, CardReplyFragment.newInstance())
                    .commit();
        }
    }
}
