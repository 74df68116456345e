/*
 * Shows the per-key comparison details of one track check result, which arrives as a parcelable
 * intent extra under "result". The details are shown as a vertical list, or as an empty hint when
 * there are none. onCreate binds the views first. initValues then reads the extra and builds the
 * adapter over that list. Finally initViews attaches the adapter and chooses whether the list or
 * the empty view is visible.
 */
package com.dratenia.hljdebuglibrary.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdebuglibrary.R;
import com.dratenia.hljdebuglibrary.R2;
import com.dratenia.hljdebuglibrary.adapters.CheckTrackDetailAdapter;
import com.dratenia.hljdebuglibrary.models.CheckTrackDetail;
import com.dratenia.hljdebuglibrary.models.CheckTrackResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点检测详情页面
 */

public class CheckTrackDetailActivity extends HljBaseActivity {
    /**
     * Created in initValues over the same list object as trackerDetails, and must exist before
     * initViews attaches it.
     */
    private CheckTrackDetailAdapter adapter;

    @BindView(R2.id.tv_tab_1)
    TextView tvTab1;
    @BindView(R2.id.tv_tab_2)
    TextView tvTab2;
    @BindView(R2.id.tv_tab_3)
    TextView tvTab3;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;

    private List<CheckTrackDetail> trackerDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_track_detail);
        ButterKnife.bind(this);
        initValues();
        initViews();
    }

    private void initValues() {
        CheckTrackResult resultDetail = getIntent().getParcelableExtra("result");
        if (resultDetail != null) {
            trackerDetails = resultDetail.getCheckTrackDetails();
        } else {
            trackerDetails = new ArrayList<>();
        }
        adapter = new CheckTrackDetailAdapter(trackerDetails);
        emptyView.setHintText("没有检测到相关统计数据");
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Visibility is decided once at creation; nothing later refreshes it.
        if (!CommonUtil.isCollectionEmpty(trackerDetails)) {
            emptyView.setVisibility(View.GONE);
            // Both the view's visibility and its own show/hide state are set, so the two stay in
            // agreement.
            emptyView.hideEmptyView();
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showEmptyView();
            recyclerView.setVisibility(View.GONE);
        }
    }
}
