/*
 * Shows one image or video thumbnail in a draggable media grid. An optional title, an optional
 * play icon and an optional delete button are included when the layout has them. setViewData picks
 * a thumbnail source, resizing web URLs to the cell size, and loads it with Glide. A tap on the
 * cell passes the item and its position to the DraggableMediaInterface, and the delete button
 * passes the item for removal; both do nothing when no item or no interface is set.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.interfaces.DraggableMediaInterface;
import com.dratenia.hljimagelibrary.adapters.viewholders.BaseDraggableItemViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class DraggableMediaViewHolder extends BaseDraggableItemViewHolder<BaseMedia> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @Nullable
    @BindView(R2.id.btn_delete)
    ImageButton btnDelete;

    private int imageSize;
    private DraggableMediaInterface draggableMediaInterface;
    /**
     * These two views are looked up without ButterKnife, so in layouts that lack them they stay
     * null, which is why setViewData checks for null.
     */
    private TextView tvTitle;
    private ImageView ivPlay;

    public DraggableMediaViewHolder(View itemView, int size) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageSize = size;
        ivCover.getLayoutParams().width = size;
        ivCover.getLayoutParams().height = size;
        tvTitle = itemView.findViewById(R.id.tv_title);
        ivPlay = itemView.findViewById(R.id.iv_play);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                final BaseMedia media = getItem();
                if (media == null) {
                    return;
                }
                if (draggableMediaInterface != null) {
                    draggableMediaInterface.onMediaClick(media, getItemPosition());
                }
            }
        });
    }

    @Override
    protected void setViewData(Context context, BaseMedia item, int position, int viewType) {
        if (item == null) {
            return;
        }
        if (tvTitle != null) {
            // Only the first cell shows the title. Alpha hides it on the other cells while leaving
            // its layout space in place.
            tvTitle.setAlpha(position == 0 ? 1 : 0);
            tvTitle.setText(item.isVideo() ? "修改封面" : "封面");
        }

        // Source order for a video: its cover image, then its video path, then the item's cover
        // path. For an HTTP video path the frame-grab suffix is added so that a still image is
        // fetched.
        String url = item.getCoverPath();
        if (item.isVideo()) {
            url = item.getVideo()
                    .getCoverImage();
            if (CommonUtil.isEmpty(url)) {
                url = item.getVideoPath();
                if (CommonUtil.isHttpUrl(url)) {
                    url = url + "?vframe/jpg/offset/0/rotate/auto";
                }
               if (CommonUtil.isEmpty(url)){
                   url=item.getCoverPath();
               }
            }
        }
        // Only HTTP URLs are resized to imageSize wide and cropped. Local paths are loaded
        // unchanged.
        if (CommonUtil.isHttpUrl(url)) {
            url = ImagePath.buildPath(url)
                    .width(imageSize)
                    .cropPath();
        }
        // frame(0) asks Glide for the first frame whenever the source turns out to be a local
        // video file.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().frame(0))
                .into(ivCover);
        if (ivPlay != null) {
            // type 2 is a video item
            ivPlay.setVisibility(item.getType() == 2 ? View.VISIBLE : View
                    .GONE);
        }
    }

    @OnClick(R2.id.btn_delete)
    void onDelete() {
        final BaseMedia item = getItem();
        if (item == null) {
            return;
        }
        if (draggableMediaInterface != null) {
            draggableMediaInterface.onMediaDelete(item);
        }
    }

    /**
     * Shows or hides the delete button for this cell.
     */
    public void setShowDelete(boolean show) {
        btnDelete.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setDraggableMediaInterface(DraggableMediaInterface draggableMediaInterface) {
        this.draggableMediaInterface = draggableMediaInterface;
    }
}
