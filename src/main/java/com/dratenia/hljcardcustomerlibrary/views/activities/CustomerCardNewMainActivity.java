/*
 * Hosts a three-tab card screen with template, vip and work tabs at positions 0, 1 and 2, all
 * sharing one container. Launch extras are read in onCreate, where two special tab ids can
 * override them, and read again unchanged in onNewIntent. selectChange then restyles the header
 * and hides or shows the tab fragments by tag. The template fragment is created with this activity
 * as its listener, so it can switch tabs through the same path. Tag names do not follow position
 * order: position 1 uses third_tab_fragment and position 2 uses second_tab_fragment.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dratenia.hljcardcustomerlibrary.views.fragments.CustomerCardVipMainFragment;
import com.dratenia.hljcardcustomerlibrary.views.fragments.CustomerMyCardMainFragment;
import com.dratenia.hljcardlibrary.views.fragments.CustomerCardNewVersionMainFragment;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;

@Route(path = "/card_lib/customer_card_new_main_activity")
public class CustomerCardNewMainActivity extends HljBaseNoBarActivity implements
        CustomerCardNewVersionMainFragment.OnFragmentSelectChangeListener {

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
    @BindView(R2.id.vip_iv)
    ImageView vipIv;
    @BindView(R2.id.vip_tv)
    TextView vipTv;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.vip_layout)
    LinearLayout vipLayout;

    /**
     * initValues and onNewIntent read these directly from the intent, using the same keys and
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
    /**
     * Refreshed by tag lookup on every selectChange; the template fragment field is also set when
     * selectChange creates that fragment.
     */
    private CustomerCardVipMainFragment vipFragment;
    private CustomerCardNewVersionMainFragment mCardNewVersionMainFragment;
    private CustomerMyCardMainFragment myCardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_card_new_main);
        setSwipeBackEnable(false); // 禁用滑动关闭
        // Binding follows setContentView and comes before initViews, whose selectChange writes to
        // the bound header views.
        ButterKnife.bind(this);
        initValues();
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Extras are used as given here. Unlike in initValues, a tab id of -9 or -10 does not
        // change the index or isMv, and an index outside 0 to 2 switches no tab.
        currentIndex = intent.getIntExtra("arg_index", 0);
        isPayExport = intent.getBooleanExtra("arg_is_pay_export", false);
        tabId = intent.getLongExtra("select_tab_id", 0);
        isMv = intent.getBooleanExtra("arg_is_mv", false);
        switch (currentIndex) {
            case 0: {
                selectChange(0);
                // selectChange stores a newly created template fragment in this field, so
                // resetValue runs even on a fragment just built with the same tabId and isMv.
                if (mCardNewVersionMainFragment != null) {
                    mCardNewVersionMainFragment.resetValue(tabId, isMv);
                }
                break;
            }
            case 1: {
                selectChange(1);
                break;
            }
            case 2: {
                selectChange(2);
                // This field comes only from the lookup made before the transaction. A work
                // fragment added just now therefore skips the refresh and receives isPayExport
                // only through newInstance.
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

    /**
     * The work row maps to position 2 and the vip row to position 1, matching the branches in
     * selectChange.
     */
    @OnClick(R2.id.work_layout)
    void workClick() {
        selectChange(2);
    }

    @OnClick(R2.id.vip_layout)
    void vipClick() {
        selectChange(1);
    }

    private void initValues() {
        if (getIntent() != null) {
            currentIndex = getIntent().getIntExtra("arg_index", 0);
            isPayExport = getIntent().getBooleanExtra("arg_is_pay_export", false);
            tabId = getIntent().getLongExtra("select_tab_id", 0);
            isMv = getIntent().getBooleanExtra("arg_is_mv", false);
            // special tab ids: -10 forces the mv list, -9 opens the vip tab
            if (tabId == -10L) {
                isMv = true;
            }
            // For example, a launch with select_tab_id -9 and arg_index 0 ends with currentIndex
            // 1, so initViews opens the vip tab.
            if (tabId == -9L) {
                currentIndex = 1;
            }
        }
    }

    private void initViews() {
        // The vip row is made visible before the first selection.
        vipLayout.setVisibility(View.VISIBLE);
        selectChange(currentIndex);

    }

    /**
     * First styles the header: 0 selects template, 1 selects vip, and any other value selects
     * work. Then one transaction hides every visible tab fragment and shows the chosen one, adding
     * it on first use. For example, position 1 with no vip fragment yet hides the other fragments
     * and adds a new one under third_tab_fragment.
     */
    public void selectChange(int position) {
        if (position == 0) {
            mTemplateTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTemplateIv.setImageResource(R.mipmap.icon_card_main_select);
            mWorkIv.setImageResource(R.mipmap.icon_card_mine_un_select);
            mWorkTv.setTextColor(getResources().getColor(R.color.colorGray));
            vipIv.setImageResource(R.mipmap.icon_card_vip_un_select);
            vipTv.setTextColor(getResources().getColor(R.color.colorGray));
        } else if (position == 1) {
            vipIv.setImageResource(R.mipmap.icon_card_vip_select);
            vipTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTemplateTv.setTextColor(getResources().getColor(R.color.colorGray));
            mTemplateIv.setImageResource(R.mipmap.icon_card_main_un_select);
            mWorkIv.setImageResource(R.mipmap.icon_card_mine_un_select);
            mWorkTv.setTextColor(getResources().getColor(R.color.colorGray));
        } else {
            mTemplateTv.setTextColor(getResources().getColor(R.color.colorGray));
            mTemplateIv.setImageResource(R.mipmap.icon_card_main_un_select);
            mWorkIv.setImageResource(R.mipmap.icon_card_mine_select);
            mWorkTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            vipIv.setImageResource(R.mipmap.icon_card_vip_un_select);
            vipTv.setTextColor(getResources().getColor(R.color.colorGray));
        }

        // Lookups by tag reuse fragments restored after recreation instead of adding duplicates.
        FragmentManager fragmentManager = getSupportFragmentManager();
        mCardNewVersionMainFragment = (CustomerCardNewVersionMainFragment) fragmentManager
                .findFragmentByTag("first_tab_fragment");
        myCardFragment = (CustomerMyCardMainFragment) fragmentManager.findFragmentByTag(
                "second_tab_fragment");
        vipFragment = (CustomerCardVipMainFragment) fragmentManager.findFragmentByTag("third_tab_fragment");
        FragmentTransaction faTransaction = fragmentManager.beginTransaction();

        if (vipFragment != null && !vipFragment.isHidden()) {
            faTransaction.hide(vipFragment);
        }

        if (mCardNewVersionMainFragment != null && !mCardNewVersionMainFragment.isHidden()) {
            faTransaction.hide(mCardNewVersionMainFragment);
        }

        if (myCardFragment != null && !myCardFragment.isHidden()) {
            faTransaction.hide(myCardFragment);
        }

        switch (position) {
            case 0: {
                if (mCardNewVersionMainFragment == null) {
                    mCardNewVersionMainFragment = CustomerCardNewVersionMainFragment.newInstance(tabId, isMv);
                    // Only a newly created instance gets the listener set here, which lets it call
                    // onFragmentSelectChange.
                    mCardNewVersionMainFragment.setOnFragmentSelectChangeListener(this);
                    faTransaction.add(R.id.container, mCardNewVersionMainFragment, "first_tab_fragment");
                } else {
                    faTransaction.show(mCardNewVersionMainFragment);
                }
                break;
            }
            case 1: {
                if (vipFragment == null) {
                    faTransaction.add(R.id.container, CustomerCardVipMainFragment.newInstance(), "third_tab_fragment");
                } else {
                    faTransaction.show(vipFragment);
                }

                break;
            }
            case 2: {
                if (myCardFragment == null) {
                    faTransaction.add(R.id.container, CustomerMyCardMainFragment.newInstance(isPayExport),
                            "second_tab_fragment");
                } else {
                    faTransaction.show(myCardFragment);
                }
                break;
            }
        }

        // Commits even after state was saved, so a late switch does not throw; such a change may
        // be lost on restore.
        faTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFragmentSelectChange(int position) {
        selectChange(position);
    }
}
