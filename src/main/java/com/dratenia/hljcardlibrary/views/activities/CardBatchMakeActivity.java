/*
 * Shows a card's pages in a horizontal slider and places a photo chooser fragment over it. The
 * card arrives as the "arg_card" extra, its pages are copied into a list shared by the slider
 * adapter and the chooser's arguments, and the slider is sized from the screen width. The
 * chooser's callbacks either close this screen or scroll the slider to a given page.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.adapter.CardBatchClipFlowAdapter;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.views.fragments.BaseCardImageChooseFragment;
import com.dratenia.hljcardlibrary.views.fragments.BatchCardImageChooseFragment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljimagelibrary.utils.MvDataSingleHelp;
import com.slider.library.CountClipSlerLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/card_base_lib/card_batch_make_activity", extras = 1)
public class CardBatchMakeActivity extends HljBaseNoBarActivity {
    @BindView(R2.id.rl_action)
    RelativeLayout mActionBarLayout;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.content)
    RelativeLayout contentLayout;
    @BindView(R2.id.slide_view)
    CountClipSlerLayout sliderLayout;

    /**
     * Also assigned by hand from the same extra in initValues.
     */
    @Autowired(name = "arg_card")
    Card mCard;

    private int imageWidth;//得到每一页的宽度
    private int imageHeight;//得到每一页的高度
    private CardPage frontPage;

    private List<CardPage> mCardPages;
    //滑动图片
    private CardBatchClipFlowAdapter flowAdapter;

    private BatchCardImageChooseFragment mImageChooseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_batch_make_layout);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        setActionBarPadding(mActionBarLayout);
        initValues();
    }

    private void initValues() {
        if (getIntent() == null) {
            return;
        }
        // The page list is copied into a new list, so the adapter and chooser work on this list
        // rather than the card's own one.
        mCard = getIntent().getParcelableExtra("arg_card");
        frontPage = mCard.getFrontPage();
        mCardPages = new ArrayList<>(mCard.getPages());
        setData();
    }

    private void setData() {
        if (mCard == null) {
            return;//页面不正确
        }
        // Keeps up to 30 pages alive on each side of the current one, and auto cycling is turned
        // off.
        sliderLayout.getmViewPager()
                .setOffscreenPageLimit(30);
        sliderLayout.stopAutoCycle();
        sliderLayout.setCanAutoCycle(false);
        flowAdapter = new CardBatchClipFlowAdapter(this, mCardPages, 2);
        sliderLayout.setPagerAdapter(flowAdapter);
        flowAdapter.setSliderLayout(sliderLayout);
        sliderLayout.getmViewPager()
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int
                            positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sliderLayout
                .getLayoutParams();
        // The negative top margin of 48dp pulls the slider up under the action bar area, with 12dp
        // below.
        params.setMargins(0, CommonUtil.dp2px(this, -48), 0, CommonUtil.dp2px(this, 12));
        imageWidth = CommonUtil.getDeviceSize(this).x;
        // Height is 45% of the screen width scaled by 300/169; for a 1080px screen round(486)=486,
        // and 486*300/169 gives 862 with integer division.
        imageHeight = Math.round(CommonUtil.getDeviceSize(this).x * 0.450f) * 300 / 169;

        // A negative page margin (about -410px on a 1080px screen) makes neighbouring pages
        // overlap the current one.
        sliderLayout.getmViewPager()
                .setPageMargin(-Math.round(CommonUtil.getDeviceSize(this).x * 0.38f));
        params.width = imageWidth;
        params.height = imageHeight;
        sliderLayout.setLayoutParams(params);

        getMaxSizeJump();
    }

    //获取图片最大尺寸调整界面跳转
    private void getMaxSizeJump() {
        sliderLayout.getmViewPager()
                .setIsVertical(false);
        // The chooser gets layout type 2, the size limit flag and the pages under the "elements"
        // key.
        Bundle bundle = new Bundle();
        bundle.putInt("arg_layout_type", 2);
        bundle.putBoolean("limitSize", true);
        bundle.putParcelableArrayList("elements", (ArrayList<? extends Parcelable>)
                mCardPages);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The shared index list is cleared before a new chooser is created.
        MvDataSingleHelp.getInstance()
                .getIndexList()
                .clear();
        mImageChooseFragment = ((BatchCardImageChooseFragment) fragmentManager.findFragmentByTag
                ("batch_card_image_choose_fragment"));
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Any existing chooser with this tag is removed, and a new one is added
        // with the same tag.
        if (mImageChooseFragment != null) {
            fragmentTransaction.remove(mImageChooseFragment);
        }
        mImageChooseFragment = new BatchCardImageChooseFragment();
        mImageChooseFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.container_layout, mImageChooseFragment,
                "batch_card_image_choose_fragment");
        // Dismissing the chooser closes this screen; a page-and-index callback scrolls the slider.
        mImageChooseFragment.setOnFragmentDismissListener(new BaseCardImageChooseFragment
                .OnFragmentDismissListener() {
            @Override
            public void onFragmentDismiss() {
                CardBatchMakeActivity.this.finish();
            }

            @Override
            public void onBreakUpimageIndex(int page, int index) {
                changePicPosition(page, index);
            }
        });
        // The transaction is committed even if state has already been saved; such a commit may be
        // lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        // The slider starts on the first page whenever the adapter has any.
        if (flowAdapter != null && flowAdapter.getCount() > 0) {
            sliderLayout.setCurrentItem(0);
        }
    }

    //滑动到第 page 页的图片
    private void changePicPosition(int page, int index) {
        if (flowAdapter == null) {
            return;
        } else {
            // Only the page number is used; it must be below the page count, so with five pages a
            // value of 5 is ignored.
            int userCreateCount = page;
            if (userCreateCount < flowAdapter.getCount()) {
                sliderLayout.setCurrentItem(userCreateCount);
            }
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

}
