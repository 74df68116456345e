/*
 * Shows one hotel meal's dish rows plus an optional paged menu set whose height follows the page
 * on screen. setViewData fills llMenu with one row per content and reuses rows that are already
 * attached. setMenuSetNames is called separately: calculateHeight estimates a pixel height for
 * each page and stores it in heights, and the ViewPager and its RelativeLayout parent are then
 * sized to the first page. The page listener set up in the constructor reads heights and the size
 * field. It blends between two heights while the user swipes and snaps to the selected page's
 * height once a page settles.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.WorkMenuPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelWorkMenuInfoViewHolder extends BaseViewHolder<HotelWork.ContentInfo> {
    @BindView(R2.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R2.id.tv_work_count)
    TextView tvWorkCount;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.ll_menu_set)
    LinearLayout llMenuSet;
    @BindView(R2.id.rl_page)
    RelativeLayout rlPage;
    /**
     * Number of pages in the current menu set, used as the total in the "n/size" counter.
     */
    private int size;
    /**
     * Created once per holder; setMenuSetNames hands it new page data on each call.
     */
    private WorkMenuPageAdapter pageAdapter;

    public HotelWorkMenuInfoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_work_menu_info___mh, parent, false));
    }

    private HotelWorkMenuInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        pageAdapter = new WorkMenuPageAdapter();
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {

                // The counter is one-based, so position 0 of 3 pages shows "1/3".
                tvCount.setText(position + 1 + "/" + size);

                int lHeight = heights[viewPager.getCurrentItem()];

                RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) viewPager
                        .getLayoutParams();
                pagerParams.height = lHeight;
                viewPager.setLayoutParams(pagerParams);

                // The parent rlPage is resized along with the pager so the row around it grows or
                // shrinks too. Its params are LinearLayout params because rlPage sits inside a
                // LinearLayout.
                LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) rlPage
                        .getLayoutParams();
                rlParams.height = lHeight;
                rlPage.setLayoutParams(rlParams);
            }

            @Override
            public void onPageScrolled(int position, float v, int i1) {
                // The last page has no next page to blend toward, so its height stays as
                // onPageSelected set it.
                if (position < heights.length - 1) {
                    // Linear blend by swipe offset: heights of 300 and 500 px at offset 0.25 give
                    // 300*0.75 + 500*0.25 = 350.
                    int scrollH = (int) (heights[position] * (1 - v) + heights[position + 1] * v);
                    RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams)viewPager.getLayoutParams();
                    pagerParams.height = scrollH;
                    viewPager.setLayoutParams(pagerParams);


                    LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) rlPage.getLayoutParams();
                    rlParams.height = scrollH;
                    rlPage.setLayoutParams(rlParams);
                }
            }
        });
    }


    @Override
    protected void setViewData(
            Context mContext,
            HotelWork.ContentInfo contentInfo,
            int position,
            int viewType) {
        // Only the detail contents are bound here; the menu set arrives through setMenuSetNames.
        setContentView(contentInfo.getDetails());
    }


    private void setContentView(List<HotelWork.Content> contents) {
        if (!CommonUtil.isCollectionEmpty(contents)) {
            llMenu.setVisibility(View.VISIBLE);
            int oldSize = llMenu.getChildCount();
            // Local count of contents, separate from the page-count field size.
            int size = contents.size();
            // Rows beyond the new count are removed from the end; for example, 5 old rows and 3
            // contents removes rows 3 and 4.
            if (oldSize > size) {
                llMenu.removeViews(size, oldSize - size);
            }
            for (int i = 0; i < size; i++) {
                View view = null;
                if (oldSize > i) {
                    view = llMenu.getChildAt(i);
                }
                // A row is built only where no old child exists. Its holder is stored as the
                // view's tag so later binds can reuse it.
                if (view == null) {
                    HotelWorkContentViewHolder vh = new HotelWorkContentViewHolder(llMenu);
                    view = vh.itemView;
                    llMenu.addView(view);
                    view.setTag(vh);
                }

                HotelWorkContentViewHolder holder = (HotelWorkContentViewHolder) view.getTag();
                HotelWork.Content content = contents.get(i);
                // A child with no tag yields a null holder and is left unbound.
                if (holder != null) {
                    holder.setView(content, i);
                }
            }

        } else {
            llMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Estimated pixel height per menu-set page, indexed by page. calculateHeight rebuilds it on
     * each setMenuSetNames call, and the page listener reads it.
     */
    private int[] heights;

    @SuppressLint("SetTextI18n")
    public void setMenuSetNames(HotelWork.MenuSet menuSet) {
        if (menuSet != null && !CommonUtil.isCollectionEmpty(menuSet.getDetails())) {
            tvWorkCount.setText(menuSet.getTitle());
            llMenuSet.setVisibility(View.VISIBLE);
            size = CommonUtil.getCollectionSize(menuSet.getDetails());
            // Heights must exist before the first page height is read just below.
            calculateHeight(menuSet.getDetails());

            // Resets to the first page so the height applied next matches the visible page.
            viewPager.setCurrentItem(0);

            int lHeight = heights[viewPager.getCurrentItem()];

            RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) viewPager
                    .getLayoutParams();
            pagerParams.height = lHeight;
            viewPager.setLayoutParams(pagerParams);

            LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) rlPage
                    .getLayoutParams();
            rlParams.height = lHeight;
            rlPage.setLayoutParams(rlParams);

            pageAdapter.setDatas(menuSet.getDetails());
            // The counter and title are shown only when there is more than one page.
            if (size > 1) {
                tvCount.setVisibility(View.VISIBLE);
                tvWorkCount.setVisibility(View.VISIBLE);
                tvCount.setText(viewPager.getCurrentItem() + 1 + "/" + size);
            } else {
                tvCount.setVisibility(View.GONE);
                tvWorkCount.setVisibility(View.GONE);
            }
        } else {
            // A null menu set, or one with no pages, hides the whole section.
            llMenuSet.setVisibility(View.GONE);
        }
    }

    private void calculateHeight(ArrayList<ArrayList<String>> details) {
        heights = new int[details.size()];
        Point point = CommonUtil.getDeviceSize(getContext());
        // Text width is taken as the screen width minus 64dp of horizontal space.
        int width = point.x - CommonUtil.dp2px(getContext(), 80 - 16);
        for (int k = 0; k < details.size(); k++) {
            ArrayList<String> detail = details.get(k);
            int lines = 0;
            for (String line : detail) {
                // estimate wrapped line count from the measured text width
                float measureText = tvWorkCount.getPaint()
                        .measureText(line);

                // Each entry counts as floor(measured/width)+1 lines. With a 1000px width, a
                // 1500px entry counts as 2 lines and a 400px entry as 1.
                lines += (int) (measureText / width + 1);
            }
            // Each line costs 29dp, plus 30dp for the page itself; three lines give 3*29+30 =
            // 117dp.
            heights[k] =
                    lines * CommonUtil.dp2px(getContext(), 29) + CommonUtil.dp2px(getContext(), 30);
        }
    }
}
