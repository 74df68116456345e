/*
 * Loads a cancellation notice (a title and an item list) into a RecyclerView. Tapping submit shows
 * a confirmation dialog, and its confirm button posts the cancellation request. The result picks
 * the next screen: UserCancellationSuccessActivity when the account is closed, otherwise
 * UserCancellationErrorActivity with the outstanding items under the "error_reason" extra. The
 * load and submit subscribers live in fields, so each is cancelled before it is replaced and both
 * are cancelled when the activity finishes.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.adapter.UserCancellationAdapter;
import com.dratenia.hljcardcustomerlibrary.api.CustomerCardApi;
import com.dratenia.hljcardcustomerlibrary.models.CancellationNotice;
import com.dratenia.hljcardcustomerlibrary.models.CancellationResult;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.ArrayList;

/**
 * 账号注销 第一页
 */
public class UserCancellationActivity extends HljBaseActivity {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    private UserCancellationAdapter userCancellationAdapter;
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber submitSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation);
        // Must run after setContentView and before initViews and initLoad. Those methods use
        // recycleView and tvTitle, which stay null until bound.
        ButterKnife.bind(this);
        initViews();
        initLoad();
        initTracker();
    }

    private void initViews() {
        setTitle("账号注销");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter exists before initLoad starts, so the notice items have somewhere to go when
        // the response arrives.
        userCancellationAdapter = new UserCancellationAdapter(this);
        recycleView.setAdapter(userCancellationAdapter);
    }

    private void initLoad() {
        // Drops any earlier load before starting a new one, so only the latest response can set
        // the list and title.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setContentView(recycleView)
                .setOnNextListener(new SubscriberOnNextListener<CancellationNotice>() {
                    @Override
                    public void onNext(CancellationNotice cancellationNotice) {
                        if (userCancellationAdapter != null) {
                            userCancellationAdapter.setNoticeList(cancellationNotice.getItems());
                        }
                        // Set outside the adapter null check, so the title updates even when the
                        // list cannot.
                        tvTitle.setText(cancellationNotice.getTitle());
                    }
                })
                .build();
        CustomerCardApi.getCancellationNotice()
                .subscribe(loadSub);
    }

    private void submit() {
        // Dropping the previous submit subscriber means a repeat confirmation leaves only the
        // newest request able to navigate.
        CommonUtil.unSubscribeSubs(submitSubscriber);
        submitSubscriber = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<CancellationResult>() {
                    @Override
                    public void onNext(CancellationResult result) {
                        // When true, open the success screen. When false, pass getUndoItems under
                        // "error_reason", the key UserCancellationErrorActivity reads back.
                        // Neither branch finishes this activity, so it stays on the back stack.
                        if (result.isClosed()) {
                            startActivity(new Intent(UserCancellationActivity.this,
                                    UserCancellationSuccessActivity.class));
                        } else {
                            Intent intent = new Intent(UserCancellationActivity.this,
                                    UserCancellationErrorActivity.class);
                            intent.putParcelableArrayListExtra("error_reason",
                                    (ArrayList<? extends Parcelable>) result.getUndoItems());
                            startActivity(intent);
                        }
                    }
                })
                .build();

        CustomerCardApi.postCancellation()
                .subscribe(submitSubscriber);
    }

    private void initTracker() {
        HljVTTagger.buildTagger(tvSubmit)
                .tagName("confirm_account_logout_btn")
                .hitTag();
    }

    @Override
    public void onOkButtonClick() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onFinish() {
        // Both subscribers are cancelled so a late response cannot touch views or start another
        // screen after finish.
        CommonUtil.unSubscribeSubs(loadSub, submitSubscriber);
        super.onFinish();
    }

    @OnClick(R2.id.tv_submit)
    public void onViewClicked() {
        showCancellationDialog();
    }

    private void showCancellationDialog() {

        // The first button gets no listener here. submit runs only from the second button's
        // handler, after the tap is reported to the view tracker.
        DialogUtil.createDoubleButtonDialog(this, "账号注销提醒", "账号注销无法恢复，请谨慎操作", "稍后再说", "继续注销", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        submit();
                    }
                })
                .show();

    }
}
