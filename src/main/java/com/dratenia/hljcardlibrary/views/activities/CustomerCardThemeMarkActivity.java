/*
 * Shows the card themes of one category, passed in the "arg_mark_bean" intent extra, inside a
 * CardThemeFragment. onCreate first sets the layout and binds views, then runs initValues before
 * initView, because initView reads the category loaded by initValues. In the merchant app the
 * header uses a light style. pageTrackData reads the same extra on its own and reports the
 * category name as the tab name.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.models.CardThemeHome;
import com.dratenia.hljcardlibrary.views.fragments.CardThemeFragment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Route(path = "/card_base_lib/customer_card_theme_mark_activity")
public class CustomerCardThemeMarkActivity extends HljBaseNoBarActivity {
    @BindView(R2.id.action_layout)
    RelativeLayout mActionBarLayout;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.iv_merchant_back)
    ImageView backMerchantIv;
    @BindView(R2.id.iv_back)
    ImageView backIv;
    @BindView(R2.id.mv_tv)
    TextView mvTv;


    /**
     * May stay null when the extra is absent. initView then falls back to id 0 and an empty title.
     */
    private CardThemeHome mCardThemeHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_card_theme_home_type_main_layout);
        setSwipeBackEnable(false);
        // Must run before initValues and initView, which both use the bound views.
        ButterKnife.bind(this);
        HljBaseActivity.setActionBarPadding(this, mActionBarLayout);
        initValues();
        initView();
    }

    /**
     * Function: 追踪数据的具体实现
     *
     * @return 追踪数据
     */
    @Override
    public VTMetaData pageTrackData() {
        // Reads the extra directly rather than using mCardThemeHome.
        CardThemeHome mCardThemeHomeChild = getIntent().getParcelableExtra("arg_mark_bean");
        Map<String, Object> properties = new HashMap<>();
        try {
            properties = new HashMap<>();
            JSONObject ext = new JSONObject();
            if (mCardThemeHomeChild != null) {
                // Without a category, "ext" is still sent as an empty object.
                ext.put("tabName", mCardThemeHomeChild.getName());
            }
            properties.put("ext", ext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new VTMetaData(null, "Card", properties);
    }

    private void initValues() {
        if (getIntent() != null) {
            mCardThemeHome = getIntent().getParcelableExtra("arg_mark_bean");
        }
        if (mCardThemeHome != null) {
            titleTv.setText(mCardThemeHome.getName());
        }
    }

    /**
     * Both back icons share this handler; which one is visible depends on initView.
     */
    @OnClick({R2.id.iv_back, R2.id.iv_merchant_back})
    void onBackClick() {
        onBackPressed();
    }

    private void initView() {
        mvTv.setVisibility(View.GONE);
        // The merchant app gets a white bar, a dark title, its own back icon and dark status-bar
        // icons.
        if (CommonUtil.isMerchantApp()) {
            mActionBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            backIv.setVisibility(View.GONE);
            backMerchantIv.setVisibility(View.VISIBLE);
            titleTv.setTextColor(ContextCompat.getColor(this, R.color.colorBlack2));
            SystemUiCompat.setLightStatusBar(this, true);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        long id = mCardThemeHome == null ? 0 : mCardThemeHome.getId();
        String title = mCardThemeHome == null ? "" : mCardThemeHome.getName();
        // A new fragment is built on every call but only used when none is found by tag.
        CardThemeFragment fragment = CardThemeFragment.newInstance(id,
                false,
                0,
                false,
                title);
        // The fragment is added only when none was restored with a recreated activity, so there
        // is never more than one.
        if (getSupportFragmentManager().findFragmentByTag("CardThemeFragment") == null) {
            transaction.add(R.id.card_theme_home_container_layout, fragment, "CardThemeFragment");
        }
        // Committed even when nothing was added.
        transaction.commit();
    }

}
