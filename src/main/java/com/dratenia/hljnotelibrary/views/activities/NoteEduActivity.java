package com.dratenia.hljnotelibrary.views.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.utils.NotePrefUtil;

/**
 * The guide shown before the first note is written; going on from it marks it seen and answers
 * RESULT_OK, so the caller opens the note editor.
 */
@Route(path = "/note_lib/note_edu_activity")
public class NoteEduActivity extends HljBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_edu___note);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotePrefUtil.getInstance(NoteEduActivity.this)
                        .setShowNoteEdu(false);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
