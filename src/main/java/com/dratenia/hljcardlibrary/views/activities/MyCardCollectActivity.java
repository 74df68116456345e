/*
 * Shows the user's collected card themes by adding one CardThemeFragment, built from a locally
 * made Mark, into the layout once the views are bound. onCreate picks the merchant theme, binds
 * the views with ButterKnife, then adds the fragment. The activity listens for the fragment's
 * collect button and opens a different card screen depending on whether the user is a customer, a
 * merchant or neither.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.HljCard;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.views.fragments.CardThemeFragment;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;

public class MyCardCollectActivity extends HljBaseActivity implements CardThemeFragment
        .OnCollectBtnClickListener {

    @BindView(R2.id.container_layout)
    FrameLayout mContainerLayout;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    private CardThemeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView, or the merchant style
        // would not reach the window and inflated views.
        if (HljCard.isMerchant()) {
            setTheme(R.style.CustomTitleNoDividerTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_collect_layout);
        ButterKnife.bind(this);
        initLoad();
    }

    private void initLoad() {
        setContentFragment();
    }

    private void setContentFragment() {
        // The Mark is built here rather than loaded, so only its name and local type -6 are set
        // before its id and name are passed to the fragment.
        Mark mark = new Mark();
        mark.setName("我的收藏");
        mark.setLocalType(-6);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragment = CardThemeFragment.newInstance(mark.getId(), false, 0, true, mark.getName());
        fragment.setOnCollectBtnClickListener(this);
        // The fragment goes into R.id.fl_container under the tag "CardThemeFragment", and the
        // listener is set before commit so the first button press already reaches this activity.
        fragmentTransaction.add(R.id.fl_container, fragment, "CardThemeFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onCollectBtnClick() {
        // Customer is checked first, then merchant; a user matching neither falls back to opening
        // CardThemeActivity directly.
        if (HljCard.isCustomer(this)) {
            // The customer card main screen is opened through ARouter at tab index 0.
            ARouter.getInstance()
                    .build("/card_lib/customer_card_main_activity")
                    .withInt("arg_index", 0)
                    .navigation(this);
        } else if (HljCard.isMerchant()) {
            ARouter.getInstance()
                    .build("/card_lib/merchant_card_template_activity")
                    .navigation(this);
        } else {
            startActivity(new Intent(this, CardThemeActivity.class));
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }
}
