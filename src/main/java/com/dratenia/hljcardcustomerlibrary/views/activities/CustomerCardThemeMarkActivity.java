/*
 * Shows the themes of a single theme group, opened through its router path. It takes a
 * CardThemeHome from the intent extra "arg_mark_bean", puts its name in the title, hides the mv
 * label and hosts a CardThemeFragment built from the group's id and name. onCreate binds the views
 * before initValues and initView, because both of them use the bound fields. pageTrackData reads
 * the same extra by itself and reports the group name as the tab name.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.models.CardThemeHome;
import com.dratenia.hljcardlibrary.views.fragments.CardThemeFragment;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Route(path = "/card_lib/customer_card_theme_mark_activity")
public class CustomerCardThemeMarkActivity extends HljBaseNoBarActivity {
    @BindView(R2.id.action_layout)
    RelativeLayout mActionBarLayout;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.mv_tv)
    TextView mvTv;
    private CardThemeHome mCardThemeHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_card_theme_home_type_main_layout);
        setSwipeBackEnable(false);
        // This must come before initValues and initView; without it, titleTv and mvTv would still
        // be null when those methods use them.
        ButterKnife.bind(this);
        HljBaseActivity.setActionBarPadding(this, mActionBarLayout);

        initValues();
        initView();
    }

    @Override
    public VTMetaData pageTrackData() {
        // The extra is read here directly, so this method does not depend on mCardThemeHome.
        CardThemeHome bean = getIntent().getParcelableExtra("arg_mark_bean");
        Map<String, Object> filterMap = new HashMap<>();
        try {
            filterMap = new HashMap<>();
            // With no bean, "ext" is an empty JSON object; a bean named "Gold" gives
            // {"tabName":"Gold"}, and a null name becomes "" through getName.
            JSONObject jsonObject = new JSONObject();
            if (bean != null) {
                jsonObject.put("tabName",bean.getName());
            }
            filterMap.put("ext", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new VTMetaData(null, "Card", filterMap);
    }

    private void initValues() {
        if (getIntent() != null) {
            mCardThemeHome = getIntent().getParcelableExtra("arg_mark_bean");
        }
        // With no extra, the title keeps whatever text the layout gives it.
        if (mCardThemeHome != null) {
            titleTv.setText(mCardThemeHome.getName());
        }
    }

    @OnClick(R2.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    private void initView() {
        // The label is hidden before the early return, so it also stays hidden when an existing
        // fragment is reused.
        mvTv.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("CardThemeFragment") != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Without a bean, the fragment receives id 0 and an empty name.
        long id = 0;
        if (mCardThemeHome != null) {
            id = mCardThemeHome.getId();
        }
        // The fragment goes in with tag "CardThemeFragment" unless a restored one is already
        // present.
        transaction.add(R.id.card_theme_home_container_layout,
                CardThemeFragment.newInstance(id, false, 0, false, mCardThemeHome == null ?
                        "" : mCardThemeHome.getName()),
                "CardThemeFragment");
        // commit() only schedules the transaction; the fragment is attached when the manager runs
        // its pending transactions, not during this call.
        transaction.commit();
    }

}
