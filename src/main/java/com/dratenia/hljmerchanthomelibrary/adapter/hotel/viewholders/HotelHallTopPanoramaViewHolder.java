/*
 * Shows a hall's panoramas in one item: a large view for the selected panorama, a horizontal
 * anchor strip to switch between them, and a tag revealed once loading ends. setViewData picks the
 * first entry only when nothing is selected yet, then tags the view for tracking, loads the
 * panorama and fills the strip. Anchor taps replace currentPanorama, pass it to the strip's
 * adapter and reload the large view. A tap on the large view opens the detail route for the
 * current selection together with merchantId.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelHallPanoramaAnchorAdapter;
import com.dratenia.hljmerchanthomelibrary.views.widget.HljPanoramaView;

import java.util.List;

public class HotelHallTopPanoramaViewHolder extends BaseViewHolder<List<BasePanorama>> {
    @BindView(R2.id.panorama_view)
    HljPanoramaView panoramaView;
    @BindView(R2.id.rv_panorama_anchors)
    RecyclerView rvPanoramaAnchors;
    @BindView(R2.id.tv_panorama_tag)
    TextView tvPanoramaTag;

    /**
     * Shared selection. It is set by the first non-empty bind or by an anchor tap, and kept across
     * later binds because setViewData fills it only when it is null.
     */
    private BasePanorama currentPanorama;

    private HotelHallPanoramaAnchorAdapter adapter;
    private int coverWidth;
    private int coverHeight;

    /**
     * Sent as merchant_id on navigation; it stays 0 unless setMerchantId runs before the tap.
     */
    private long merchantId;

    public HotelHallTopPanoramaViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_hall_top_panorama___mh, parent, false));
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public HotelHallTopPanoramaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Cover spans the screen width less 32dp, with height at a 16:10 ratio; e.g. a 1080px
        // screen at density 3 gives 1080 - 96 = 984px wide and round(984 * 10 / 16) = 615px high.
        coverWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                getContext(),
                32);
        coverHeight = Math.round(coverWidth * 10f / 16f);
        rvPanoramaAnchors.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL,
                false));
        rvPanoramaAnchors.addItemDecoration(new SpacesItemDecoration(getContext()));
        adapter = new HotelHallPanoramaAnchorAdapter();
        rvPanoramaAnchors.setAdapter(adapter);
        adapter.setOnPanoramaAnchorClickListener(panorama -> {
            currentPanorama = panorama;
            adapter.setCurrentPanorama(currentPanorama);
            // Full refresh so every anchor row rebinds against the new current panorama, not only
            // the tapped one.
            adapter.notifyDataSetChanged();
            setPanoramaView(getContext());
        });
        // setPanoramaView hides the tag and only this callback shows it again, so it never appears
        // over a panorama still loading.
        panoramaView.setOnPanoramaLoadedListener(() -> tvPanoramaTag.setVisibility(View.VISIBLE));
        panoramaView.setOnPanoramaClickListener(() -> {
            HljViewTracker.fireViewClickEvent(panoramaView);
            // Until the first non-empty bind nothing is selected, so the click is tracked but no
            // page opens.
            if (currentPanorama != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_panorama_detail_activity")
                        .withLong("id", currentPanorama.getId())
                        .withLong("merchant_id", merchantId)
                        .navigation(itemView.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext,
                               List<BasePanorama> model,
                               int position,
                               int viewType) {
        if (CommonUtil.isCollectionEmpty(model)) {
            return;
        }
        if (currentPanorama == null) {
            currentPanorama = model.get(0);
        }
        initTracker();
        setPanoramaView(mContext);
        setPanoramaAnchorsView(model);
    }

    private void initTracker() {
        try {
            if (currentPanorama != null) {
                // indexOf gives the selection's index in the bound list, or -1 if it is absent;
                // any exception while tagging is printed and the bind continues.
                HljVTTagger.buildTagger(panoramaView)
                        .tagName("merchant_photo_index")
                        .dataId(currentPanorama.getId())
                        .atPosition(getItem().indexOf(currentPanorama))
                        .dataType("Photo")
                        .tag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPanoramaView(Context mContext) {
        tvPanoramaTag.setVisibility(View.GONE);
        panoramaView.loadPanorama(mContext, currentPanorama, coverWidth, coverHeight);
    }

    private void setPanoramaAnchorsView(List<BasePanorama> model) {
        // Empty lists already returned in setViewData, so this hides the strip exactly when there
        // is a single panorama and nothing to switch to.
        if (CommonUtil.getCollectionSize(model) <= 1) {
            rvPanoramaAnchors.setVisibility(View.GONE);
        } else {
            rvPanoramaAnchors.setVisibility(View.VISIBLE);
            adapter.setCurrentPanorama(currentPanorama);
            adapter.setPanoramas(model);
        }
    }

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        SpacesItemDecoration(Context context) {
            space = CommonUtil.dp2px(context, 7);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Both sides get 7dp, so adjacent anchors sit 14dp apart and the outer ones sit 7dp
            // from the strip's edges.
            outRect.left = space;
            outRect.right = space;
        }
    }
}
