/*
 * Loads the leave reasons into the adapter and keeps the same list so the ticks can be read back.
 * Taps toggle a reason through onItemClick. onDone is reached from the submit button or from Back.
 * It gathers the ticked types, sends them if there are any, then opens login with reset and
 * finishes, without waiting for the send.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.adapter.UserCancellationSuccessAdapter;
import com.dratenia.hljcardcustomerlibrary.api.CustomerCardApi;
import com.dratenia.hljcardcustomerlibrary.models.CancellationReason;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号注销成功: the account is closed. The user may tick why they left; "done" sends the reasons
 * ticked and signs out to the login screen.
 */
public class UserCancellationSuccessActivity extends HljBaseActivity implements
        UserCancellationSuccessAdapter.OnSelectListener {

    private UserCancellationSuccessAdapter adapter;
    /**
     * Null until the reasons arrive; if onDone runs before then, it sends nothing.
     */
    private List<CancellationReason> reasons;
    private HljHttpSubscriber loadSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_success___ccl);
        setTitle("注销成功");
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCancellationSuccessAdapter(this);
        adapter.setOnSelectListener(this);
        recyclerView.setAdapter(adapter);
        TextView submit = findViewById(R.id.tv_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<List<CancellationReason>>() {
                    @Override
                    public void onNext(List<CancellationReason> list) {
                        // The same list objects go to the adapter and are kept here, so ticks set
                        // through onItemClick are seen by onDone.
                        reasons = list;
                        adapter.setCancellationReasons(list);
                    }
                })
                .build();
        CustomerCardApi.getCancellationReasons()
                .subscribe(loadSub);
    }

    @Override
    public void onItemClick(CancellationReason item) {
        // A second tap on a reason unticks it; select is transient, so it is not filled from the
        // loaded data and starts false.
        item.setSelect(!item.isSelect());
        adapter.notifyDataSetChanged();
    }

    private void onDone() {
        // Example: reasons of types 1, 3 and 5 with 1 and 5 ticked give [1, 5], in list order.
        List<Integer> types = new ArrayList<>();
        if (reasons != null) {
            for (CancellationReason reason : reasons) {
                if (reason.isSelect()) {
                    types.add(reason.getType());
                }
            }
        }
        // With nothing ticked no request is made; a request that is made is not waited for.
        if (!types.isEmpty()) {
            CustomerCardApi.postCancellationReasons(types)
                    .subscribe(HljHttpSubscriber.buildSubscriber(this)
                            .toastHidden()
                            .build());
        }
        // Login opens with reset true and this screen closes, so the user leaves the closed
        // account whatever the outcome of the send.
        ARouter.getInstance()
                .build("/app/login_activity")
                .withBoolean("reset", true)
                .navigation(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        onDone();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(loadSub);
    }
}
