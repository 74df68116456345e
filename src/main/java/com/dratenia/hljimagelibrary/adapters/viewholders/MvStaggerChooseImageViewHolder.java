/*
 * Photo-picker cell for a staggered grid whose width is fixed once, at construction, as a third of
 * the screen width less 20 dp. Each bind sizes the image height from the photo's aspect ratio,
 * loads a thumbnail cropped to that width, and sets the selection badge from the Photo's own check
 * flag and index. Taps on the badge are sent to OnPhotoItemInterface as select requests, and taps
 * on the whole cell as preview requests. setSinglePick must be called before binding, because
 * badge visibility is only applied in setViewData.
 */
package com.dratenia.hljimagelibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.views.widgets.CountSelectView;

public class MvStaggerChooseImageViewHolder extends BasePhotoViewHolder {
    private ImageView imageView;
    private CountSelectView selectView;
    private OnPhotoItemInterface itemInterface;
    private int size;

    private boolean isSinglePick;

    public boolean isSinglePick() {
        return isSinglePick;
    }

    public void setSinglePick(boolean singlePick) {
        isSinglePick = singlePick;
    }

    /**
     * Inflates the row layout, then stores itemInterface after the private constructor has
     * attached the listeners. The listeners read the field at tap time, so they still reach it.
     * Whether the badge shows a count is asked of the interface once, here.
     */
    public MvStaggerChooseImageViewHolder(
            ViewGroup parent,
            OnPhotoItemInterface itemInterface) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mv_staggered_choose_photo_item___mv, parent, false));
        this.itemInterface = itemInterface;
        if (itemInterface != null) {
            selectView.setCountEnable(itemInterface.selectedCountEnable());
        }
    }

    private MvStaggerChooseImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        selectView = itemView.findViewById(R.id.select_view);
        selectView.setTvSelectRes(R.drawable.sp_oval_primary_size_20);
        selectView.setUnSelectRes(R.mipmap.unselect_photo___mv);

        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (itemInterface != null && getItem() != null) {
                    itemInterface.onItemSelectClick(getItem());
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
        // Cell width shared by every later bind: screen width minus 20 dp, split into three
        // columns. For a 1080 px screen where 20 dp is 60 px, size is (1080 - 60) / 3 = 340.
        size = Math.round(
                (CommonUtil.getDeviceSize(itemView.getContext()).x
                        - CommonUtil.dp2px(itemView.getContext(), 20)) / 3);

    }


    @Override
    protected void setViewData(Context context, Photo item, int position, int viewType) {
        String path = item.getImagePath();
        // Height-to-width ratio clamped to 0..3. A photo 1000 wide and 4000 tall gives 4, stored
        // as 3, so its image is drawn 3 × size tall.
        float ratio = item.getHeight() * 1.0f / item.getWidth();
        if (ratio > 3) {
            ratio = 3.0f;
        } else if (ratio < 0) {
            ratio = 0.0f;
        }
        imageView.getLayoutParams().height = Math.round(size * ratio);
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

        // Passing -1 shows the badge as unselected; a checked photo shows its stored pick index.
        if (item.isCheck()) {
            selectView.setSelected(item.getIndex());
        } else {
            selectView.setSelected(-1);
        }
    }
}
