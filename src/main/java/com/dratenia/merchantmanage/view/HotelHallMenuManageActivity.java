/*
 * Hosts two tabs of HotelHallMenuManageFragment, in a normal mode or a record mode chosen by the
 * is_record extra; type 0 gives the hall variant and any other type the menu variant. The pager
 * adapter builds each tab's fragment from type and a per-tab code. Listeners wired in both
 * directions keep the tab indicator and the pager on the same page. Through
 * OnFragmentInteractionListener, the fragments update the notice bar, refresh a tab, or put counts
 * into the tab titles.
 */
package com.dratenia.merchantmanage.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.R2;
import com.dratenia.merchantmanage.fragment.HotelHallMenuManageFragment;
import com.dratenia.merchantmanage.model.HotelHallMenuManageResult;

@Route(path = "/merchant_manage_lib/hotel_hall_manage_activity")
public class HotelHallMenuManageActivity extends HljBaseActivity implements HotelHallMenuManageFragment.OnFragmentInteractionListener {

    @BindView(R2.id.tv_notice)
    TextView tvNotice;
    @BindView(R2.id.iv_notice)
    ImageView ivNotice;
    @BindView(R2.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.tv_publish)
    TextView tvPublish;
    @Autowired(name="type")
    int type;
    @Autowired(name="position")
    int position;
    @Autowired(name="is_record")
    int isRecord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_hall_menu_manage);
        ButterKnife.bind(this);
        hideDividerView();
        // Reads the extras directly with a default of 0, so without them the screen opens with
        // type 0, on the first tab, in normal mode.
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        isRecord = getIntent().getIntExtra("is_record", 0);
        // The title and button text depend only on type and isRecord; record mode also hides the
        // publish button.
        if (type == 0) {
            tvPublish.setText("发布场地");
            if (isRecord == 1) {
                setTitle("场地审核记录");
                tvPublish.setVisibility(View.GONE);
            } else {
                setTitle("场地管理");
            }
        } else {
            tvPublish.setText("发布菜单");
            if (isRecord == 1) {
                setTitle("菜单审核记录");
                tvPublish.setVisibility(View.GONE);
            } else {
                setTitle("菜单管理");
            }
        }
        HotelHallMenuPagerAdapter adapter = new HotelHallMenuPagerAdapter(getSupportFragmentManager(),
                type,
                isRecord == 1 ? true : false);
        viewPager.setAdapter(adapter);
        indicator.setPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        indicator.setOnTabChangeListener(i->{

            viewPager.setCurrentItem(i);
        });
        // Opens on the tab given by the position extra, which must be 0 or 1 because the adapter
        // has two pages.
        viewPager.setCurrentItem(position);
    }

    /**
     * Always has two pages. isRecord picks the title set and the per-tab code passed to each
     * fragment, while type is passed through unchanged.
     */
    private static class HotelHallMenuPagerAdapter extends FragmentPagerAdapter {

        private static final String[] LIST1 = new String[]{"已上架", "已下架"};
        private static final String[] LIST2 = new String[]{"审核中", "审核未通过"};
        private boolean isRecord;
        private int type;

        HotelHallMenuPagerAdapter(
                FragmentManager fm,
                int type,
                boolean isRecord
        ) {
            super(fm);
            this.type = type;
            this.isRecord = isRecord;
        }

        @Override
        public Fragment getItem(int position) {
            int itemType = 0;
            if (isRecord) {
                // Each mode maps positions 0 and 1 to different codes; for example, tab 1 in
                // record mode gets 435, which the fragment receives as its second argument.
                itemType = position == 0 ? 434 : 435;
            } else {
                itemType = position == 0 ? 455 : 433;
            }
            return HotelHallMenuManageFragment.newInstance(type, itemType);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (isRecord) {
                // Indexes a two-entry title array, which is valid because getCount returns 2.
                return LIST2[position];
            } else {
                return LIST1[position];
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @OnClick(R2.id.ll_notice)
    public void onViewClicked() {
        // Opens a new instance of this same screen in record mode for the current type; no
        // position is passed, so it starts on the first tab.
        ARouter.getInstance().build("/merchant_manage_lib/hotel_hall_manage_activity")
                .withInt("type",type)
                .withInt("is_record",1)
                .navigation(this);
    }

    @Override
    public void onSetNotice(HotelHallMenuManageResult.StatusMapBean result) {
        // Builds the notice from the fail and pending counts. For example, fail 2 and pending 1
        // give "审核未通过：2个，审核中：1个，点击查看"; with both counts zero, or a null result, the bar is hidden.
        if (result != null) {
            StringBuilder hint = new StringBuilder();
            if (result.getFailNum() > 0) {
                hint.append("审核未通过：");
                hint.append(result.getFailNum());
                hint.append("个");
            }
            if (result.getPendingNum() > 0) {
                // The separator is only needed when a fail count comes before the pending count.
                if (result.getFailNum() > 0) {
                    hint.append("，");
                }
                hint.append("审核中：");
                hint.append(result.getPendingNum());
                hint.append("个");
            }
            if (hint.length() > 0) {
                hint.append("，点击查看");
                llNotice.setVisibility(View.VISIBLE);
                tvNotice.setText(hint);
            } else {
                llNotice.setVisibility(View.GONE);
            }
        } else {
            llNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShelve() {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>", and the
        // item id defaults to the position, so this finds the first tab's fragment. If that
        // fragment has not been created yet, the lookup returns null, the instanceof check fails
        // and nothing is refreshed.
        String tag = "android:switcher:" + viewPager.getId() + ":0";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                tag);
        if (fragment instanceof HotelHallMenuManageFragment) {
            ((HotelHallMenuManageFragment) fragment).onRefresh(null);
        }
    }

    @Override
    public void onSoldOut() {
        // The same lookup, for the second tab.
        String tag = "android:switcher:" + viewPager.getId() + ":1";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                tag);
        if (fragment instanceof HotelHallMenuManageFragment) {
            ((HotelHallMenuManageFragment) fragment).onRefresh(null);
        }
    }

    @Override
    public void onUpdateAuditTab(int total) {
        // Puts the count into the first tab's title, matching the record-mode title for that tab.
        indicator.setTabText("审核中(" + total + ")", 0);
    }

    @Override
    public void onUpdateAuditFailTab(int total) {
        indicator.setTabText("审核未通过(" + total + ")", 1);
    }

    @OnClick(R2.id.tv_publish)
    public void onPublishClicked() {
        // Type 0 opens the hall publishing route; any other type opens the menu publishing route.
        if (type == 0) {
            ARouter.getInstance().build("/merchant_manage_lib/publish_hotel_hall_activity").navigation(this);
        } else {
            ARouter.getInstance().build("/merchant_manage_lib/publish_hotel_menu_activity").navigation(this);
        }
    }
}
