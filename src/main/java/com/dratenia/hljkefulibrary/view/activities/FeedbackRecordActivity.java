/*
 * Routed screen that shows the feedback record list by placing a FeedbackRecordFragment into the
 * shared fragment_content container, with the divider hidden and a light status bar.
 */
package com.dratenia.hljkefulibrary.view.activities;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljkefulibrary.R;
import com.dratenia.hljkefulibrary.view.fragments.FeedbackRecordFragment;

@Route(path = "/kefu_lib/feedback_record_activity")
public class FeedbackRecordActivity extends HljBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_fragment_content);
        hideDividerView();
        SystemUiCompat.setLightStatusBar(this,true);
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FeedbackRecordFragment fragment = new FeedbackRecordFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_content, fragment)
                    .commit();
        }
    }
}
