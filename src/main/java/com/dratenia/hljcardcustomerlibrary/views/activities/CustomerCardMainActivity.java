/*
 * Hosts a two-tab card screen: a header with template and work rows sits over one container that
 * holds at most one fragment per tab. Launch extras are read in onCreate and again on each
 * onNewIntent. selectChange then restyles the header and hides or shows the tab fragments.
 * Fragments are found by tag, so instances restored after recreation are reused rather than added
 * twice.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.views.fragments.CustomerCardMainFragment;
import com.dratenia.hljcardcustomerlibrary.views.fragments.CustomerMyCardMainFragment;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;

@Route(path = "/card_lib/customer_card_main_activity")
public class CustomerCardMainActivity extends HljBaseNoBarActivity {

    @BindView(R2.id.content)
    RelativeLayout mContent;
    @BindView(R2.id.container)
    FrameLayout containerLayout;
    @BindView(R2.id.template_tv)
    TextView mTemplateTv;
    @BindView(R2.id.template_iv)
    ImageView mTemplateIv;
    @BindView(R2.id.work_tv)
    TextView mWorkTv;
    @BindView(R2.id.iv_work)
    ImageView mWorkIv;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    /**
     * initValues and onNewIntent also read these directly from the intent, using the same keys and
     * defaulting to 0 or false.
     */
    @Autowired(name = "arg_index")
    int currentIndex;
    @Autowired(name = "arg_is_pay_export")
    boolean isPayExport;
    @Autowired(name = "select_tab_id")
    long tabId;
    @Autowired(name = "arg_is_mv")
    boolean isMv;
    private CustomerCardMainFragment cardMainFragment;
    private CustomerMyCardMainFragment myCardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_card_main);
        setSwipeBackEnable(false); // 禁用滑动关闭
        // Binding must follow setContentView and come before initViews, because selectChange
        // writes to the bound header views.
        ButterKnife.bind(this);
        // Extras are read first because selectChange passes tabId, isMv and isPayExport into any
        // fragment it creates.
        initValues();
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // An index other than 0 or 1 updates these fields but switches no tab.
        currentIndex = intent.getIntExtra("arg_index", 0);
        isPayExport = intent.getBooleanExtra("arg_is_pay_export", false);
        tabId = intent.getLongExtra("select_tab_id", 0);
        isMv = intent.getBooleanExtra("arg_is_mv", false);
        switch (currentIndex) {
            case 0: {
                selectChange(0);
                // This field comes from the lookup selectChange made before its transaction. If
                // the template fragment was only just added, the field is still null and
                // resetValue is skipped; that new fragment already got tabId and isMv from
                // newInstance.
                if (cardMainFragment != null) {
                    cardMainFragment.resetValue(tabId,isMv);
                }
                break;
            }
            case 1: {
                selectChange(1);
                // In the same way, a work fragment added just now skips this block and receives
                // isPayExport only through newInstance.
                if (myCardFragment != null) {
                    myCardFragment.onRefresh(null);
                    myCardFragment.showPosterDialog(isPayExport);
                }
                break;
            }
        }
    }

    @OnClick(R2.id.template_layout)
    void templateClick() {
        selectChange(0);
    }

    @OnClick(R2.id.work_layout)
    void workClick() {
        selectChange(1);
    }

    private void initValues() {
        if (getIntent() != null) {
            currentIndex = getIntent().getIntExtra("arg_index", 0);
            isPayExport = getIntent().getBooleanExtra("arg_is_pay_export", false);
            tabId  = getIntent().getLongExtra("select_tab_id", 0);
            isMv = getIntent().getBooleanExtra("arg_is_mv", false);
        }
    }

    private void initViews() {
        selectChange(currentIndex);

    }

    /**
     * First styles the header: 0 selects the template row and any other value selects the work
     * row. Then, in one transaction, it hides every visible tab fragment and shows the chosen one,
     * adding it on first use. For example, tapping work from tab 0 with no work fragment yet hides
     * the template fragment and adds a new work fragment in a single commit.
     */
    public void selectChange(int position) {
        if (position == 0) {
            mTemplateTv.setTextColor(getResources().getColor(R.color.colorBlack));
            mTemplateTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mWorkTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTemplateIv.setImageResource(R.mipmap.icon_old_card_main_select);
            mWorkIv.setImageResource(R.mipmap.icon_old_card_mine_un_select);
            mWorkTv.setTextColor(getResources().getColor(R.color.colorBlack3));
        } else {
            mTemplateTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mWorkTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTemplateTv.setTextColor(getResources().getColor(R.color.colorBlack3));
            mTemplateIv.setImageResource(R.mipmap.icon_old_card_main_un_select);
            mWorkIv.setImageResource(R.mipmap.icon_old_card_mine_select);
            mWorkTv.setTextColor(getResources().getColor(R.color.colorBlack));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        cardMainFragment = (CustomerCardMainFragment) fragmentManager.findFragmentByTag("first_tab_fragment");
        myCardFragment = (CustomerMyCardMainFragment) fragmentManager.findFragmentByTag("second_tab_fragment");
        FragmentTransaction faTransaction = fragmentManager.beginTransaction();

        // Hiding instead of removing keeps each tab fragment and its state alive between switches.
        if (cardMainFragment != null && !cardMainFragment.isHidden()) {
            faTransaction.hide(cardMainFragment);
        }

        if (myCardFragment != null && !myCardFragment.isHidden()) {
            faTransaction.hide(myCardFragment);
        }

        switch (position) {
            case 0: {
                if (cardMainFragment == null) {
                    faTransaction.add(R.id.container, CustomerCardMainFragment.newInstance(tabId,isMv), "first_tab_fragment");
                } else {
                    faTransaction.show(cardMainFragment);
                }
                break;
            }
            case 1: {
                if (myCardFragment == null) {
                    faTransaction.add(R.id.container, CustomerMyCardMainFragment.newInstance(isPayExport), "second_tab_fragment");
                } else {
                    faTransaction.show(myCardFragment);
                }
                break;
            }
        }

        // Commits even after the activity state was saved, so a late switch does not throw; such a
        // change may be lost when the activity is restored.
        faTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

}
