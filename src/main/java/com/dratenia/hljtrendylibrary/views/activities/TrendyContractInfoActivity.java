/*
 * Shows a contract for a trendy id, either read-only or as an editable form. initLoad fetches the
 * contract by number when one was passed. Without a number, it emits a blank TrendyContractInfo
 * that carries only the trendy id through the same subscriber, so both cases reach setContractInfo
 * the same way with the same loading and empty-view handling. setContractInfo picks the editing
 * fragment or the read-only one and places it in fragment_content. The page also offers back and a
 * support shortcut, and it cancels the request when finishing.
 */
package com.dratenia.hljtrendylibrary.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.modules.services.SupportJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.hljtrendylibrary.api.TrendyApi;
import com.dratenia.hljtrendylibrary.models.TrendyContractInfo;
import com.dratenia.hljtrendylibrary.views.fragments.EditTrendyContractInfoFragment;
import com.dratenia.hljtrendylibrary.views.fragments.TrendyContractInfoFragment;

import rx.Observable;

@Route(path = "/trendy_lib/trendy_contract_info_activity")
public class TrendyContractInfoActivity extends HljBaseNoBarActivity {

    @BindView(R2.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R2.id.fragment_content)
    FrameLayout fragmentContent;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    @Autowired(name = "trendy_id")
    long trendyId;
    @Autowired(name = "contract_no")
    String contractNo;

    @Autowired(name = "is_edit")
    boolean isEdit;

    private TrendyContractInfo contractInfo;
    private HljHttpSubscriber initSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendy_contract_info___trendy);
        ButterKnife.bind(this);
        initValues();
        initViews();
        initLoad();
    }

    private void initValues() {
        contractNo = getIntent().getStringExtra("contract_no");
        trendyId = getIntent().getLongExtra("trendy_id", 0);
        isEdit = getIntent().getBooleanExtra("is_edit", false);

        // The blank contract is built here so initLoad can emit it when there is no contract
        // number; trendyId falls back to 0 if the extra is missing.
        contractInfo = new TrendyContractInfo();
        contractInfo.setTrendyId(trendyId);
    }


    private void initViews() {
        setActionBarPadding(clToolbar);
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // A retry reruns initLoad; with no contract number, it emits the same contractInfo object
        // again.
        emptyView.setNetworkErrorClickListener(this::initLoad);
    }

    private void initLoad() {
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<TrendyContractInfo>() {
                        @Override
                        public void onNext(TrendyContractInfo data) {
                            setContractInfo(data);
                        }
                    })
                    .setEmptyView(emptyView)
                    .setProgressBar(progressBar)
                    .setContentView(fragmentContent)
                    .build();
            // Both a null and an empty contractNo take the local branch, so no request is sent.
            if (!TextUtils.isEmpty(contractNo)) {
                TrendyApi.getContractInfoObb(contractNo)
                        .subscribe(initSub);
            } else {
                // No contract yet: start from an empty one bound to the trendy id
                Observable.just(contractInfo)
                        .subscribe(initSub);
            }
        }
    }

    private void setContractInfo(TrendyContractInfo data) {
        RefreshFragment fragment;
        // For example, is_edit false with contract number "C1" shows the read-only fragment.
        // is_edit true, or a missing contract number whatever is_edit is, shows the editing
        // fragment.
        if (isEdit || TextUtils.isEmpty(contractNo)) {
            fragment = EditTrendyContractInfoFragment.newInstance(data);
        } else {
            fragment = TrendyContractInfoFragment.newInstance(data);
        }
        // replace swaps out any fragment already in the container, so a second delivery leaves
        // only one fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(fragmentContent.getId(), fragment)
                .commit();
    }


    /**
     * The iv_back view is bound to this method, so tapping it behaves like the system back key.
     */
    @Override
    @OnClick(R2.id.iv_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(2131428045)
    void onContactSupport() {
        // The route lookup can return null; the support jump then does nothing and the click is
        // silently ignored.
        Object object = ARouter.getInstance()
                .build("/app_service/go_to_support")
                .navigation();
        if (object != null) {
            SupportJumpService supportJumpService = (SupportJumpService) object;
            supportJumpService.gotoSupport(this, 8);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels a pending contract request so it cannot add a fragment after the page finishes.
        CommonUtil.unSubscribeSubs(initSub);
    }
}
