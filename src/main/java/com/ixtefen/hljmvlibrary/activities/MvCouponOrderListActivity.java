/*
 * Hosts MvOrderCouponListFragment in the container view and passes it the order coupon list and
 * type taken from the launch intent. The back button behaves like the system back press.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.fragments.MvOrderCouponListFragment;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;

import java.util.List;

public class MvCouponOrderListActivity extends HljBaseNoBarActivity {

    @BindView(2131428627)
    RelativeLayout actionLayout;
    private List<MvPreviewBean.PreviewCouponBean.OrdersBean> ordersBeanList;
    private int type;
    private MvOrderCouponListFragment mvOrderCouponListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_coupon_order_list_layout);
        ButterKnife.bind(this);
        setActionBarPadding(actionLayout);
        initValues();
        setContentFragment();

    }

    private void initValues() {
        // The list is null when the "arg_order_list" extra is missing, and type defaults to 0;
        // both are handed unchanged to the fragment.
        ordersBeanList = getIntent().getParcelableArrayListExtra("arg_order_list");
        type = getIntent().getIntExtra("arg_type", 0);
    }

    private void setContentFragment() {
        // Adds the fragment under the tag "MvOrderCouponListFragment" and commits; this runs on
        // each onCreate.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mvOrderCouponListFragment = MvOrderCouponListFragment.newInstance(ordersBeanList, type);
        transaction.add(R.id.container, mvOrderCouponListFragment, "MvOrderCouponListFragment");
        transaction.commit();

    }

    @OnClick(2131428129)
    void backClick() {
        onBackPressed();
    }
}
