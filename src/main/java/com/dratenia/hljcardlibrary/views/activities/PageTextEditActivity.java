/*
 * Edits the text of one text hole on a card page. onCreate fills the field with any existing
 * content and puts the cursor at its end, and the save button calls onSave. onSave sends the page
 * id, hole id and field text. A retCode of 0 sets RESULT_OK and closes; any other status shows its
 * message and keeps the editor open for another try.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.models.TextHole;
import com.dratenia.hljcardlibrary.models.TextInfo;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

/**
 * Edits the text of one text hole of a card page (extras "page", "textHole" and "textInfo", the
 * last null while the hole is empty). Saving sends it and returns RESULT_OK to the card editor.
 */
public class PageTextEditActivity extends HljBaseActivity {

    private CardPage page;
    private TextHole textHole;
    private EditText etContent;
    private HljHttpSubscriber saveSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_text_edit___card);
        page = getIntent().getParcelableExtra("page");
        textHole = getIntent().getParcelableExtra("textHole");
        TextInfo textInfo = getIntent().getParcelableExtra("textInfo");
        etContent = findViewById(R.id.et_content);
        // With no textInfo, or no content in it, the field starts empty.
        if (textInfo != null && textInfo.getContent() != null) {
            etContent.setText(textInfo.getContent());
            // Places the cursor after the last character, so typing continues the existing text.
            etContent.setSelection(etContent.length());
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
    }

    void onSave() {
        // Nothing is sent without a page or hole, or while an earlier save is still live; a double
        // tap therefore sends once.
        if (page == null || textHole == null || !CommonUtil.isUnsubscribed(saveSub)) {
            return;
        }
        saveSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult result) {
                        // Unlike the image chooser, a failed save does not close the screen; a
                        // null result or status leaves it open silently.
                        if (result != null && result.getStatus() != null && result.getStatus()
                                .getRetCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (result != null && result.getStatus() != null) {
                            ToastUtil.showToast(PageTextEditActivity.this,
                                    result.getStatus()
                                            .getMsg(),
                                    0);
                        }
                    }
                })
                .build();
        // The field text is sent as typed, so an empty field sends an empty string.
        CardApi.editPageTextObb(page.getId(),
                textHole.getId(),
                etContent.getText()
                        .toString())
                .subscribe(saveSub);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(saveSub);
    }
}
