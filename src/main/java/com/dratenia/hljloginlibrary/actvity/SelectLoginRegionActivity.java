/*
 * Lets the user pick a login country or region from a list loaded through LoginApi, grouped by
 * each entry's first character with sticky group headers and a side index bar. onCreate binds
 * views, creates the collections and adapter, wires the list and header decoration, and then
 * starts the request. setCountryCodeList fills a sorted map, a key list and a flat wrapper list
 * that the adapter, the header decoration and the side bar all read by the same positions. Header
 * and side-bar taps scroll through smoothMoveToPosition, which may finish with a second pass from
 * the scroll listener. Tapping an entry returns it as the "select_region" extra via onBackPressed.
 */
package com.dratenia.hljloginlibrary.actvity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.NewSideBar;
import com.dratenia.hljcommonlibrary.views.widgets.itemdecoration.GroupListener;
import com.dratenia.hljcommonlibrary.views.widgets.itemdecoration.OnGroupClickListener;
import com.dratenia.hljcommonlibrary.views.widgets.itemdecoration.StickyDecoration;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljloginlibrary.R;
import com.dratenia.hljloginlibrary.R2;
import com.dratenia.hljloginlibrary.adapter.SelectLoginRegionAdapter;
import com.dratenia.hljloginlibrary.api.LoginApi;
import com.dratenia.hljloginlibrary.model.CountryCode;
import com.dratenia.hljloginlibrary.model.CountryCodeWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SelectLoginRegionActivity extends HljBaseActivity implements SectionIndexer,
        OnItemClickListener<CountryCode>, NewSideBar.OnNewSideBarListener {

    @BindView(R2.id.empty_view) HljEmptyView emptyView;
    @BindView(R2.id.recycler_view) PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar) ProgressBar progressBar;
    @BindView(R2.id.btn_scroll_top) ImageButton btnScrollTop;
    @BindView(R2.id.new_side_bar) NewSideBar newSideBar;
    @BindView(R2.id.side_layout) RelativeLayout sideLayout;

    private HljHttpSubscriber loadSub;


    /**
     * Group keys in the map's sorted order; it also serves as the section list for the side bar.
     */
    private List<String> keyList;
    /**
     * TreeMap keeps keys in ascending String order, which fixes the group order everywhere else.
     */
    private Map<String, List<CountryCode>> cityMap;
    /**
     * One wrapper per country in group order; adapter positions, header group names and section
     * positions all index into this list.
     */
    private List<CountryCodeWrapper> countryCodeWrapperList;
    private SelectLoginRegionAdapter selectLoginRegionAdapter;

    private LinearLayoutManager manager;
    /**
     * Target position kept for the second scroll pass when the first pass had to jump to a
     * position below the visible rows.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Stays null until an entry is tapped; only then does onBackPressed set a result.
     */
    private CountryCode selectCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_login_region___login);
        ButterKnife.bind(this);
        // initValues must run before initWidget, because the header decoration reads keyList and
        // countryCodeWrapperList.
        initValues();
        initWidget();
        initLoad();

    }

    private void initValues() {
        cityMap = new TreeMap<>();
        countryCodeWrapperList = new ArrayList<>();
        keyList = new ArrayList<>();
        selectLoginRegionAdapter = new SelectLoginRegionAdapter(this);
        selectLoginRegionAdapter.setOnItemClickListener(this);
    }

    private void initWidget() {
        newSideBar.setOnNewSideBarListener(this);
        newSideBar.setSectionIndexer(this);
        StickyDecoration decoration = StickyDecoration.Builder.init(new GroupListener() {
            @Override
            public String getGroupName(int i) {
                //获取组名，用于判断是否是同一组
                if (!CommonUtil.isCollectionEmpty(keyList)) {
                    return countryCodeWrapperList.get(i)
                            .getKey();
                }
                return null;
            }
        })
                //组间背景色
                .setGroupBackground(getResources().getColor(R.color.colorBackground2))
                //组高度
                .setGroupHeight(CommonUtil.dp2px(this, 28))
                //组间分割线
                .setDivideColor(getResources().getColor(R.color.colorBackground2))
                //组间分割线高度
                .setDivideHeight(CommonUtil.dp2px(this, 0))
                //组内文字颜色
                .setGroupTextColor(getResources().getColor(R.color.colorGray))
                //组内文字大小
                .setGroupTextSize(CommonUtil.dp2px(this, 13))
                //组内文字边距
                .setTextSideMargin(CommonUtil.dp2px(this, 16))
                .setOnClickListener(new OnGroupClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Tapping a sticky header scrolls so that the header's position reaches
                        // the top.
                        smoothMoveToPosition(recyclerView.getRefreshableView(), position);
                    }
                })
                .build();

        manager = new LinearLayoutManager(this);
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.getRefreshableView()
                .addItemDecoration(decoration);
        recyclerView.getRefreshableView()
                .setLayoutManager(manager);
        recyclerView.getRefreshableView()
                .setAdapter(selectLoginRegionAdapter);
        recyclerView.getRefreshableView()
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            @NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        //在这里进行第二次滚动
                        if (mShouldScroll) {
                            mShouldScroll = false;
                            smoothMoveToPosition(recyclerView, mToPosition);
                        }
                    }
                });
    }

    private void initLoad() {
        // Drops any earlier request so only one load can deliver into the lists.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setContentView(recyclerView)
                .setPullToRefreshBase(recyclerView)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<List<CountryCode>>() {
                    @Override
                    public void onNext(List<CountryCode> countryCodeList) {
                        setCountryCodeList(countryCodeList);
                    }
                })
                .build();
        LoginApi.getCountryCodeList()
                .subscribe(loadSub);
    }

    private void setCountryCodeList(List<CountryCode> countryCodeList) {

        // A null or empty result keeps whatever list is already shown.
        if (CommonUtil.isCollectionEmpty(countryCodeList)) {
            return;
        }
        // All three structures are cleared together so keys, groups and flat positions stay
        // consistent.
        cityMap.clear();
        keyList.clear();
        countryCodeWrapperList.clear();

        // Groups entries by first character, keeping input order within a group; for example,
        // inputs with keys B, A, B give A:[1 entry] and B:[2 entries in input order].
        for (CountryCode item : countryCodeList) {
            String firstLetter = item.getFirstCharacter();
            List<CountryCode> firstLetterList = cityMap.get(firstLetter);
            if (firstLetterList == null) {
                firstLetterList = new ArrayList<>();
                cityMap.put(firstLetter, firstLetterList);
            }
            firstLetterList.add(item);
        }
        for (String key : cityMap.keySet()) {
            keyList.add(key);
            List<CountryCode> countryCodes = cityMap.get(key);
            int size = countryCodes.size();
            for (int position = 0; position < size; position++) {
                // The last entry of each group gets no divider; a group of 3 gives true, true,
                // false.
                boolean showDivide = true;
                if (position == size - 1) {
                    showDivide = false;
                }
                CountryCodeWrapper countryCodeWrapper =
                        new CountryCodeWrapper(key, countryCodes.get(position), position, showDivide);
                countryCodeWrapperList.add(countryCodeWrapper);
            }
        }

        newSideBar.setKeyList(keyList);
        // The side bar and adapter are updated only after the lists are fully rebuilt.
        selectLoginRegionAdapter.setCityMap(countryCodeWrapperList);
    }

    @Override
    public void onSelection(int position) {
        smoothMoveToPosition(recyclerView.getRefreshableView(), position);
    }

    @Override
    public void onBackPressed() {
        // With no selection, back leaves without setting a result.
        if (selectCountryCode != null) {
            Intent intent = new Intent();
            intent.putExtra("select_region", selectCountryCode);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    /**
     * Takes one of three paths, based on the first and last visible layout positions. A target
     * above the screen that is more than 100 rows away jumps to target+50 and, 200 ms later, to
     * the target itself (firstItem 300, target 10: jump to 60, then 10). A visible target is
     * scrolled by its child's top offset. A target below the screen jumps to target-50 if more
     * than 100 rows away, otherwise scrolls smoothly, and in both cases arms the second pass
     * (lastItem 30, target 200: jump to 150).
     */
    private void smoothMoveToPosition(final RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));

        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            if (Math.abs(position - firstItem) > 100) {
                mRecyclerView.scrollToPosition(position + 50);
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.scrollToPosition(position);
                    }
                }, 200);
            } else {
                mRecyclerView.smoothScrollToPosition(position);
            }
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 和 lastItem 之间，显示在当前屏幕内；用smoothScrollBy来
            //滚动到指定项
            int movePosition = position - firstItem;
            // Index check keeps getChildAt within the attached children; for example, firstItem 20
            // and target 25 use child 5.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition)
                        .getTop();
                scrollTopOffset(mRecyclerView, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后（滑出屏幕的情况），先滚动到指定项附近，滚动停止后再用上面第二种情况来滚动到指定项。
            if (Math.abs(position - lastItem) > 100) {
                // The delayed step aligns the first visible child's top, giving the list time to
                // lay out after the jump.
                mRecyclerView.scrollToPosition(position - 50);
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 第一个可见项的顶部
                        int top = mRecyclerView.getChildAt(0)
                                .getTop();
                        scrollTopOffset(mRecyclerView, top);
                    }
                }, 200);
            } else {
                mRecyclerView.smoothScrollToPosition(position);
            }
            // 通过布尔值来判断是否需要再次调用 smoothMoveToPosition() 方法
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    private void scrollTopOffset(final RecyclerView mRecyclerView, final int top) {
        // Offsets larger than the screen height take two steps: scrollTo with top minus half the
        // screen height, then smoothScrollBy(top) 200 ms later. Otherwise a single smoothScrollBy
        // moves the content up by top pixels; for example, top 600 on a 1920-pixel screen scrolls
        // 600 directly.
        if (top > CommonUtil.getDeviceSize(this).y) {
            mRecyclerView.scrollTo(0, top - CommonUtil.getDeviceSize(this).y / 2);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollBy(0, top);
                }
            }, 200);
        } else {
            mRecyclerView.smoothScrollBy(0, top);
        }
    }

    @Override
    public String[] getSections() {
        return keyList.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return getPosition(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Each position is returned as its own section number.
        return position;
    }

    /**
     * Sums the sizes of the groups before the requested key; with A(3), B(2) and C(4),
     * sectionIndex 2 gives 3+2=5. An out-of-range index returns 0.
     */
    private int getPosition(int sectionIndex) {
        int count = 0;
        if (sectionIndex >= 0 && sectionIndex < keyList.size()) {
            String key = keyList.get(sectionIndex);
            for (String item : cityMap.keySet()) {
                if (key.equals(item)) {
                    return count;
                }
                count += cityMap.get(item).size();
            }
        }
        return count;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Stops any pending country-list request when the activity finishes.
        CommonUtil.unSubscribeSubs(loadSub);
    }

    @Override
    public void onItemClick(int position, CountryCode countryCode) {
        // Stores the choice before onBackPressed, which reads it to build the result intent.
        selectCountryCode = countryCode;
        onBackPressed();
    }
}
