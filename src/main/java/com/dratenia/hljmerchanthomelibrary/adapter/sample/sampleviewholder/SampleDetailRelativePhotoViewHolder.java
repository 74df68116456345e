/*
 * Shows a row holding a horizontal RecyclerView of CaseMedia items, backed by
 * SampleDetailRelativePhotoAdapter, plus a look-more link. The child adapter is built once per
 * holder. Each bind hands it the current listener and the new list, then refreshes it. Tapping
 * look-more reports position 0 through the same listener that the child adapter receives.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.SampleDetailRelativePhotoAdapter;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;

import java.util.List;

public class SampleDetailRelativePhotoViewHolder extends BaseViewHolder<List<CaseMedia>> {


    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_look_more)
    TextView tvLookMore;


    private SampleDetailRelativePhotoAdapter adapter;
    private SampleDetailRelativePhotoDetailViewHolder.onRelativePhotoDetailListener onRelativePhotoDetailListener;

    public void setOnRelativePhotoDetailListener(SampleDetailRelativePhotoDetailViewHolder.onRelativePhotoDetailListener onRelativePhotoDetailListener) {
        this.onRelativePhotoDetailListener = onRelativePhotoDetailListener;
    }

    public SampleDetailRelativePhotoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sample_detail_relative_photo_item___mh, parent, false));
    }

    public SampleDetailRelativePhotoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        adapter = new SampleDetailRelativePhotoAdapter(view.getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The inner list does not take focus and does not dispatch nested-scroll events to its
        // parents.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtil.dp2px(
                view.getContext(),
                6)));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R2.id.tv_look_more)
    void onLookMore() {
        List<CaseMedia> list = getItem();
        // Nothing happens for an empty list or when no listener is set. Otherwise the first item's
        // position, 0, is reported.
        if (onRelativePhotoDetailListener != null && !CommonUtil.isCollectionEmpty(list)) {
            onRelativePhotoDetailListener.onRelativePhotoClick(0);
        }
    }


    @Override
    protected void setViewData(Context context, List<CaseMedia> item, int position, int currentIndex) {
        // This is set on every bind rather than in the constructor, because the holder's own
        // listener can only arrive through its setter after construction.
        adapter.setOnRelativePhotoDetailListener(onRelativePhotoDetailListener);
        // The link appears only when there are more than three items: four items show it, and
        // three hide it.
        tvLookMore.setVisibility(CommonUtil.getCollectionSize(item) > 3 ? View.VISIBLE : View.GONE);
        adapter.setWorkList(item);
        adapter.notifyDataSetChanged();
    }


    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int padding;

        public SpaceItemDecoration(int padding) {
            this.padding = padding;
        }

        @Override
        public void getItemOffsets(
                Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {
            // Every item except the first gets a left gap, and at density 3 the 6dp gap is 18px. A
            // view whose adapter position is NO_POSITION (-1) also gets the gap.
            outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : padding;
        }
    }


}
