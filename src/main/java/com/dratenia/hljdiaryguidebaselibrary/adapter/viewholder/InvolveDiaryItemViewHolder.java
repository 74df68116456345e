/*
 * Shows one related diary as a square cover image with its stage title, opens the diary detail
 * screen when tapped, and supplies tracking data. The constructor binds the views, computes a
 * 120dp square and sets the click handler. setViewData loads the diary's most-praised image with a
 * center crop and rounded corners, then sets the title text. trackerView and otherDataExtra let
 * the tracking base class report the whole item as type "user_other_diary".
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerDiaryViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.transformations.RoundedCornersTransformation;

import java.util.HashMap;
import java.util.Map;

public class InvolveDiaryItemViewHolder extends TrackerDiaryViewHolder {
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_property)
    TextView tvProperty;
    /**
     * Square edge in pixels, for example 360 px at density 3, requested for the cover image.
     */
    private int imgSize;
    private Context mContext;

    public InvolveDiaryItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imgSize = CommonUtil.dp2px(itemView.getContext(), 120);
        mContext = itemView.getContext();
        // The item is read when the click happens, not when the listener is set, so a recycled
        // holder opens the diary bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                DiaryDetail item = getItem();
                // Clicks before any item is bound, or on a null item, open nothing.
                if (item == null) {
                    return;
                }
                // Navigation goes through the router path string with the diary id as a long extra
                // named "id".
                ARouter.getInstance()
                        .build("/diary_lib/diary_detail_activity_kt")
                        .withLong("id", item.getId())
                        .navigation(mContext);
            }
        });
    }

    @Override
    public View trackerView() {
        // The whole item view is the tracked view, not just the cover.
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, DiaryDetail model, int position, int viewType) {
        // A new map is built on every call, and its only entry is the fixed "type" value.
        Map<String, Object> extra = new HashMap<>();
        extra.put("type", "user_other_diary");
        return extra;
    }

    /**
     * Inflates without attaching, so the RecyclerView adds the view itself.
     */
    public InvolveDiaryItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.involve_image_item___diary_guide, parent, false));
    }

    @Override
    protected void setViewData(Context mContext,
                               DiaryDetail item,
                               int itemPosition,
                               int itemViewType) {
        if (item == null) {
            return;
        }

        // CenterCrop runs first, then the 15dp corner rounding with 0 margin. The corners are
        // therefore cut on the final cropped square.
        MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(CommonUtil.dp2px(mContext, 15),
                        0));

        // When the diary has no most-praised image, null is passed to the path builder. Glide is
        // tied to imgCover so the request follows that view.
        Glide.with(imgCover)
                .load(ImagePath.buildPath(item.getMostPraiseImage() == null ? null : item.getMostPraiseImage()
                        .getImagePath())
                        .width(imgSize)
                        .height(imgSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .transform(multiTransformation))
                .into(imgCover);
        tvProperty.setText(item.getStageTitle());
    }
}
