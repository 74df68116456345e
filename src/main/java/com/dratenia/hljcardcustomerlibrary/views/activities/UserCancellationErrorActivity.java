/*
 * Reads the CancellationError list passed under "error_reason", shows it in a RecyclerView, and
 * colors the end of tvCall's text with the link color. For a text of length 18, the span runs from
 * 8 to 18. Tapping tvCall opens a dialog whose button dials a tel: URI. Any exception from dialing
 * is caught and printed, so the screen stays open.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.adapter.UserCancellationErrorAdapter;
import com.dratenia.hljcardcustomerlibrary.models.CancellationError;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;

import java.util.List;

/**
 * 账号注销失败
 */
public class UserCancellationErrorActivity extends HljBaseActivity {


    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.tv_call)
    TextView tvCall;

    private List<CancellationError> cancellationReasons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_error);
        ButterKnife.bind(this);
        // initValue has to come before initViews, which hands cancellationReasons to the adapter.
        initValue();
        initViews();
        initTracker();
    }

    private void initValue() {
        // The key matches the one UserCancellationActivity uses for the undo items. If the extra
        // is absent, this yields null and the adapter is given null.
        cancellationReasons =
                getIntent().getParcelableArrayListExtra("error_reason");
    }

    private void initViews() {
        setTitle("注销失败");
        UserCancellationErrorAdapter userCancellationErrorAdapter =
                new UserCancellationErrorAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(userCancellationErrorAdapter);
        userCancellationErrorAdapter.setCancellationError(cancellationReasons);
        // highlight the trailing 10-digit service number
        SpanUtil.setForegroundColorSpace(tvCall, tvCall.getText(), ContextCompat.getColor(this,
                R.color.colorLink), tvCall.getText().length() - 10, tvCall.getText().length());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

    @OnClick(R2.id.tv_call)
    public void onViewClicked() {
        DialogUtil.createDoubleButtonDialog(this, "4001234567", "呼叫", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is reported before dialing, so it is tracked even when callUp throws.
                HljViewTracker.fireViewClickEvent(v);
                try {
                    callUp(Uri.parse("tel:4001234567"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null)
                .show();
    }

    private void initTracker() {
        HljVTTagger.buildTagger(tvCall)
                .tagName("customer_service_number_btn")
                .hitTag();
    }
}
