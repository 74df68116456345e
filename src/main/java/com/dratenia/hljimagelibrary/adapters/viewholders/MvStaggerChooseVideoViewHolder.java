/*
 * Video-picker cell for a staggered grid. It reuses the image cell's row layout but makes the
 * duration label and second background visible. Each bind recomputes the cell width, sets the
 * whole row's height from the video's aspect ratio, loads a thumbnail cropped to that width, and
 * writes the formatted duration. The selection badge is set from the Photo's check flag and index.
 * Badge taps go to OnPhotoItemInterface as select requests and row taps as preview requests, and
 * setSinglePick decides on the next bind whether the badge shows.
 */
package com.dratenia.hljimagelibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.views.widgets.CountSelectView;

public class MvStaggerChooseVideoViewHolder extends BasePhotoViewHolder {
    private ImageView imageView;
    private TextView tvDuration;
    private View bgSelected;
    private CountSelectView selectView;
    private OnPhotoItemInterface itemInterface;
    private View secondBgView;
    private int size;

    private boolean isSinglePick;

    public boolean isSinglePick() {
        return isSinglePick;
    }

    public void setSinglePick(boolean singlePick) {
        isSinglePick = singlePick;
    }

    public MvStaggerChooseVideoViewHolder(
            ViewGroup parent,
            OnPhotoItemInterface itemInterface) {
        // Stores itemInterface after the private constructor attaches the listeners; they read it
        // when tapped. The count mode of the badge is fixed here from selectedCountEnable.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mv_staggered_choose_photo_item___mv, parent, false));
        this.itemInterface = itemInterface;
        if (itemInterface != null) {
            selectView.setCountEnable(itemInterface.selectedCountEnable());
        }
    }

    private MvStaggerChooseVideoViewHolder(View itemView) {
        super(itemView);
        secondBgView = itemView.findViewById(R.id.second_bg_view);
        tvDuration = itemView.findViewById(R.id.tv_duration);
        // These two views are made visible once per holder, and no bind hides them again.
        tvDuration.setVisibility(View.VISIBLE);
        secondBgView.setVisibility(View.VISIBLE);
        imageView = itemView.findViewById(R.id.image);
        bgSelected = itemView.findViewById(R.id.bg_selected);
        selectView = itemView.findViewById(R.id.select_view);
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Photo photo = getItem();
                // Returns early when nothing has been bound yet, so the interface never receives a
                // null photo.
                if (photo == null) {
                    return;
                }
                if (itemInterface != null) {
                    itemInterface.onItemSelectClick(photo);
                }

            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (itemInterface != null && getItem() != null) {
                    itemInterface.onItemPreviewClick(getItem());
                }
            }
        });

    }

    @Override
    protected void setViewData(Context context, Photo item, int position, int viewType) {
        String path = item.getImagePath();
        //图片的左右间距10
        size = Math.round(
                (CommonUtil.getDeviceSize(itemView.getContext()).x
                        - CommonUtil.dp2px(itemView.getContext(), 20)) / 3);
        // Clamped to 0..3. A video 1080 wide and 1920 tall gives about 1.778, so with size 340 the
        // row becomes round(604.4) = 604 px tall.
        float ratio = item.getHeight() * 1.0f / item.getWidth();
        if (ratio > 3) {
            ratio = 3.0f;
        } else if (ratio < 0) {
            ratio = 0.0f;
        }
        // Sizes the whole row here, while the image cells size only their image view.
        itemView.getLayoutParams().height = Math.round(size * ratio);

        if (isSinglePick()) {
            selectView.setVisibility(View.GONE);
        } else {
            selectView.setVisibility(View.VISIBLE);
        }

        String url = path;
        if (CommonUtil.isHttpUrl(path)) {
            url = ImagePath.buildPath(path)
                    .width(size)
                    .cropPath();
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().dontAnimate())
                .into(imageView);
        // Duration is formatted for display by HljTimeUtils, which decides the text format.
        tvDuration.setText(HljTimeUtils.formatForDurationTime(item.getDuration()));
        // Passing -1 clears the badge; a checked video shows its stored index.
        if (item.isCheck()) {
            selectView.setSelected(item.getIndex());
        } else {
            selectView.setSelected(-1);
        }
    }
}
