/*
 * Image-picker cell for a staggered grid that uses its own layout and fixed select and unselect
 * icons. Each bind recomputes the cell width, sets the image height from the photo's aspect ratio,
 * and loads a thumbnail cropped to that width. The selected index is asked of OnPhotoItemInterface
 * instead of being read from the Photo. Badge taps report selection and row taps report preview,
 * each only once an item is bound and an interface is present.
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

public class StaggerChooseImageViewHolder extends BasePhotoViewHolder {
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

    public StaggerChooseImageViewHolder(
            ViewGroup parent,
            OnPhotoItemInterface itemInterface) {
        // Stores itemInterface after the private constructor attaches the click listeners; they
        // read the field when tapped, so they still reach it. The badge's count mode is set once
        // from selectedCountEnable.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.staggered_choose_photo_item___img, parent, false));
        this.itemInterface = itemInterface;
        if (itemInterface != null) {
            selectView.setCountEnable(itemInterface.selectedCountEnable());
        }
    }

    private StaggerChooseImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        selectView = itemView.findViewById(R.id.select_view);
        // Both badge states use fixed images, whereas the Mv image cell gives the selected state a
        // drawable.
        selectView.setSelectRes(R.mipmap.select_photo___mv);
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

    }

    @Override
    protected void setViewData(Context context, Photo item, int position, int viewType) {

        String path = item.getImagePath();
        //图片的左右间距10
        size = Math.round(
                (CommonUtil.getDeviceSize(itemView.getContext()).x
                        - CommonUtil.dp2px(itemView.getContext(), 20)) / 3);
        // A photo 600 wide and 300 tall gives 0.5, so the image is half as tall as the cell is
        // wide. Anything taller than 3:1 is capped at 3.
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
        // Only web URLs are cropped to the cell width; local paths load unchanged.
        if (CommonUtil.isHttpUrl(path)) {
            url = ImagePath.buildPath(path)
                    .width(size)
                    .cropPath();
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().dontAnimate())
                .into(imageView);
        // With no interface, every cell shows as unselected (-1). Otherwise the listener's answer
        // for the bound item decides the badge, and the Photo's own check flag is not consulted.
        int index = itemInterface == null ? -1 : itemInterface.selectedIndex(getItem());
        selectView.setSelected(index);
    }
}
