/*
 * onCreate fills in the title from the intent when one is given and wires the submit button to
 * onSubmit. onSubmit checks the title and sends the question with markId; on success it opens
 * QuestionDetailActivity for the new question's id and finishes, so back does not return to the
 * filled form.
 */
package com.dratenia.hljquestionanswer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;

/**
 * 提问: the question's title (given "title" fills it in) and its text; sending it files it under
 * the tag "markId" when given and opens the new question.
 */
@Route(path = "/question_answer_lib/create_question_title_activity")
public class CreateQuestionTitleActivity extends HljBaseActivity {

    private EditText etTitle;
    private EditText etContent;
    private long markId;
    private HljHttpSubscriber submitSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_question_title___qa);
        setTitle(R.string.title_create_question___qa);
        // Without markId, the question is sent with 0 in its place.
        markId = getIntent().getLongExtra("markId", 0);
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            etTitle.setText(title);
        }
        Button submit = findViewById(R.id.btn_submit);
        submit.setOnClickListener(v -> onSubmit());
    }

    private void onSubmit() {
        String title = etTitle.getText()
                .toString()
                .trim();
        // Only the trimmed title is required; an empty text is sent as an empty string.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.hint_question_title___qa, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // A second tap cancels the request still in flight and sends again, so only the latest
        // answer opens a detail screen.
        CommonUtil.unSubscribeSubs(submitSub);
        submitSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<Question>) question -> {
                    Intent intent = new Intent(this, QuestionDetailActivity.class);
                    intent.putExtra("questionId", question.getId());
                    startActivity(intent);
                    // Finishing removes the form from the back stack once the question exists.
                    finish();
                })
                .build();
        QuestionAnswerApi.createQuestion(title,
                etContent.getText()
                        .toString()
                        .trim(),
                0,
                markId)
                .subscribe(submitSub);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the request here keeps a late answer from starting a screen from a destroyed
        // one.
        CommonUtil.unSubscribeSubs(submitSub);
    }
}
