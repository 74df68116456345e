package com.dratenia.cardmaster.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.R;
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;

/**
 * The support chat (extras: kind, or support with merchant_id and hints). Its messages would go
 * through the Easemob IM service, which this build has no SDK for: the screen says so, and shows
 * the support's phone when there is one.
 */
@Route(path = "/app/em_chat_activity")
public class CardMasterEMChatActivity extends HljBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em_chat___app);
        Support support = getIntent().getParcelableExtra("support");
        String hints = getIntent().getStringExtra("hints");
        TextView hintTv = findViewById(R.id.tv_chat_hint);
        hintTv.setText(TextUtils.isEmpty(hints) ? getString(R.string.label_chat_unavailable___app) :
                hints + "\n" + getString(R.string.label_chat_unavailable___app));
        TextView phoneTv = findViewById(R.id.tv_chat_phone);
        if (support != null && !TextUtils.isEmpty(support.getPhone())) {
            phoneTv.setText(support.getPhone());
        }
    }
}
