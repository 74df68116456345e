/*
 * Shows one class name passed in the "class_name" extra and lets the tester edit a name tied to it
 * through DebugApi.universalObb. initLoad calls universalObb with a null first argument and, if
 * the reply is a non-empty JSON array, puts the first element's "name" into the edit box. The ok
 * button calls universalObb again with the typed text and reports success by toast. Both
 * subscriptions are kept in fields and cancelled in onFinish.
 */
package com.dratenia.hljdebuglibrary.views;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljdebuglibrary.R;
import com.dratenia.hljdebuglibrary.R2;
import com.dratenia.hljdebuglibrary.api.DebugApi;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

public class TestClassNameDetailActivity extends HljBaseActivity {

    @BindView(R2.id.tv_class_name)
    TextView tvClassName;
    @BindView(R2.id.et_name)
    EditText etName;

    /**
     * Null when the extra is absent; it is passed on unchanged in both calls.
     */
    private String className;

    private HljHttpSubscriber initSub;
    private HljHttpSubscriber submitSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_class_name_detail);
        ButterKnife.bind(this);
        initValues();
        initViews();
        initLoad();
    }

    private void initValues() {
        className = getIntent().getStringExtra("class_name");
    }

    private void initViews() {
        setOkText("更新");
        tvClassName.setText(className);
    }

    private void initLoad() {
        // Starts a load only if none is running, so a second call during a load does nothing.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                        @Override
                        public void onNext(JsonElement jsonElement) {
                            // Anything but a non-empty array, such as an object or an empty array,
                            // leaves the edit box as it was.
                            if (jsonElement.isJsonArray()) {
                                JsonArray values = jsonElement.getAsJsonArray();
                                if (values != null && values.size() > 0) {
                                    JsonElement value = values.get(0);
                                    etName.setText(CommonUtil.getAsString(value, "name"));
                                    // Puts the cursor after the loaded text, ready for editing.
                                    etName.setSelection(etName.length());
                                }
                            }
                        }
                    })
                    .build();
            DebugApi.universalObb(null, className)
                    .subscribe(initSub);
        }
    }

    @Override
    public void onOkButtonClick() {
        // Only a zero-length field is refused; text of spaces alone is sent.
        if (etName.length() == 0) {
            ToastUtil.showToast(this, "请填写名称", 0);
            return;
        }
        hideKeyboard(null);
        // Cancels an earlier submit still in flight, so only the latest one can show the success
        // toast.
        CommonUtil.unSubscribeSubs(submitSub);
        submitSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showCustomToast(TestClassNameDetailActivity.this, "更新成功");
                    }
                })
                .build();
        DebugApi.universalObb(etName.getText()
                        .toString(), className)
                .subscribe(submitSub);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels both requests so no reply writes to the views after the screen closes.
        CommonUtil.unSubscribeSubs(initSub, submitSub);
    }

    @Override
    public boolean isIgnore() {
        return true;
    }
}
