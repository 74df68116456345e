/*
 * Shows a case's media as a horizontal strip inside a vertical list, with a header that opens the
 * photo detail. The constructor creates one SampleDetailRelativePhotoAdapter per holder, lays it
 * out horizontally with 5dp spacing on each side of every item, and turns off nested scrolling.
 * setViewData returns on a null or empty list; otherwise it scrolls back to the first item, passes
 * the current listener to the adapter, and replaces the adapter's list. The header click and the
 * adapter share one listener field, so the listener should be set before binding for the adapter
 * to receive it.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.SampleDetailRelativePhotoAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder.SampleDetailRelativePhotoDetailViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;

import java.util.List;

public class CasePhotoViewHolder extends BaseTrackerViewHolder<List<CaseMedia>> {


    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created once in the constructor and reused on every bind; only its list and listener change.
     */
    private SampleDetailRelativePhotoAdapter                        casePhotoAdapter;
    /**
     * Shared by the header click, which reads it at click time, and the adapter, which gets a copy
     * of the reference in setViewData.
     */
    private SampleDetailRelativePhotoDetailViewHolder.onRelativePhotoDetailListener onRelativePhotoDetailListener;


    public CasePhotoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_photo___mh, parent, false));
    }

    /**
     * A listener set after binding reaches the header at once, but the adapter only on the next
     * setViewData.
     */
    public void setOnRelativePhotoDetailListener(SampleDetailRelativePhotoDetailViewHolder
                                                         .onRelativePhotoDetailListener onRelativePhotoDetailListener) {
        this.onRelativePhotoDetailListener = onRelativePhotoDetailListener;
    }

    public CasePhotoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        casePhotoAdapter = new SampleDetailRelativePhotoAdapter(itemView.getContext());
        LinearLayoutManager mWorkLayoutManager = new LinearLayoutManager(itemView.getContext());
        mWorkLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mWorkLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(itemView.getContext()));
        recyclerView.setAdapter(casePhotoAdapter);
        // Lets the outer list handle vertical flings instead of this horizontal strip consuming
        // them.
        recyclerView.setNestedScrollingEnabled(false);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);//view点击事件监测
                if (onRelativePhotoDetailListener != null) {
                    // A header tap is reported as a tap on the first photo, index 0.
                    onRelativePhotoDetailListener.onRelativePhotoClick(0);
                }
            }
        });
    }

    @Override
    public String tagName() {
        // Returns null as its tracker tag name.
        return null;
    }

    @Override
    public View trackerView() {
        return itemView;
    }


    @Override
    protected void setViewData(
            Context mContext, final List<CaseMedia> data, int position, int viewType) {
        // CommonUtil.getCollectionSize covers both null and empty; either returns and leaves the
        // previous media in place.
        if (CommonUtil.getCollectionSize(data) == 0) {
            return;
        }
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof SampleDetailRelativePhotoAdapter) {
            // A recycled holder would otherwise keep the horizontal offset of the case it showed
            // before.
            recyclerView.scrollToPosition(0);
            casePhotoAdapter.setOnRelativePhotoDetailListener(onRelativePhotoDetailListener);
            ((SampleDetailRelativePhotoAdapter) recyclerView.getAdapter()).setWorkList(data);
        }

    }

    /**
     * Adds 5dp to the left and right of every item, so neighbours sit 10dp apart and each end item
     * sits 5dp from the strip edge.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(Context context) {
            this.space = CommonUtil.dp2px(context, 5);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
        }

    }


}
