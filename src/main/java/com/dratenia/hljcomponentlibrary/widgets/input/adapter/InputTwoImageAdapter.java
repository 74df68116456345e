/*
 * Drives exactly two tiles of a CommonInputTwoImageView, one per entry of a fixed two-element
 * list, slot 0 horizontal and slot 1 vertical. The setters store sizes, add texts and the size
 * limit, which are read when a slot is bound or tapped; setImage fills or clears one slot and
 * redraws just it. A bound slot shows either its add text or its image loaded by Glide, and a tap
 * goes to onAdd or onEdit depending on whether the slot has a path at tap time.
 */
package com.dratenia.hljcomponentlibrary.widgets.input.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputTwoImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The two slots of a CommonInputTwoImageView: slot 0 the horizontal image (hWidth wide), slot 1 the vertical one
 * (vWidth wide), both as tall as the list. An empty slot shows its add text and opens the image chooser (results 997
 * and 82, filtered by the slot's filter size and the size limit); a filled slot opens the image page to replace or
 * edit it (results 428 and 879). The view takes the results (it is registered as the activity-result delegate).
 */
public class InputTwoImageAdapter extends RecyclerView.Adapter<InputTwoImageAdapter.SlotViewHolder> {

    private final Context mContext;
    /**
     * Arrays.asList gives a fixed-size list: set works, add and remove throw, so there are always
     * two slots.
     */
    private final List<BaseImage> imageList = Arrays.asList(null, null);
    private CommonInputTwoImageView mParent;
    private int hWidth;
    private int vWidth;
    private int filterHWidth;
    private int filterHHeight;
    private int filterVWidth;
    private int filterVHeight;
    private int cropHWidth;
    private int cropHHeight;
    private int cropVWidth;
    private int cropVHeight;
    private CharSequence hAddText;
    private CharSequence vAddText;
    private long limitSize;

    public InputTwoImageAdapter(Context context) {
        mContext = context;
    }

    public void setParent(CommonInputTwoImageView parent) {
        mParent = parent;
    }

    public int getHWidth() {
        return hWidth;
    }

    public void setHWidth(int hWidth) {
        this.hWidth = hWidth;
    }

    public void setVWidth(int vWidth) {
        this.vWidth = vWidth;
    }

    public void setFilterHWidth(int filterHWidth) {
        this.filterHWidth = filterHWidth;
    }

    public void setFilterHHeight(int filterHHeight) {
        this.filterHHeight = filterHHeight;
    }

    public void setFilterVWidth(int filterVWidth) {
        this.filterVWidth = filterVWidth;
    }

    public void setFilterVHeight(int filterVHeight) {
        this.filterVHeight = filterVHeight;
    }

    public void setCropHWidth(int cropHWidth) {
        this.cropHWidth = cropHWidth;
    }

    public void setCropHHeight(int cropHHeight) {
        this.cropHHeight = cropHHeight;
    }

    public void setCropVWidth(int cropVWidth) {
        this.cropVWidth = cropVWidth;
    }

    public void setCropVHeight(int cropVHeight) {
        this.cropVHeight = cropVHeight;
    }

    public void setHAddText(CharSequence hAddText) {
        this.hAddText = hAddText;
    }

    public void setVAddText(CharSequence vAddText) {
        this.vAddText = vAddText;
    }

    public void setLimitSize(long limitSize) {
        this.limitSize = limitSize;
    }

    public void setImage(int index, BaseImage image) {
        // Index must be 0 or 1, otherwise set throws; a null image or one with an empty path makes
        // the slot empty again.
        imageList.set(index, image);
        notifyItemChanged(index);
    }

    /** Always two entries, null for an empty slot. */
    public List<BaseImage> getImageList() {
        return imageList;
    }

    public void registerDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    @Override
    public int getItemCount() {
        // Two slots, whatever the images hold.
        return 2;
    }

    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_input_two_image___component, parent, false);
        return new SlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Width is set on every bind from the slot, hWidth for 0 and vWidth for 1; the height is
        // not changed here.
        params.width = position == 0 ? hWidth : vWidth;
        holder.itemView.setLayoutParams(params);
        BaseImage image = imageList.get(position);
        // A slot is empty when it has no image or the image has an empty path.
        boolean empty = image == null || TextUtils.isEmpty(image.getImagePath());
        holder.addLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        holder.ivCover.setVisibility(empty ? View.GONE : View.VISIBLE);
        holder.tvAdd.setText(position == 0 ? hAddText : vAddText);
        // Glide loads only for a filled slot; an empty one keeps its cover hidden.
        if (!empty) {
            Glide.with(holder.ivCover)
                    .load(image.getImagePath())
                    .into(holder.ivCover);
        }
        holder.itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // The position is read at tap time and the slot is checked again from the list, so a
            // setImage after this bind decides between add and edit.
            int index = holder.getAdapterPosition();
            // A tap with no position or without an Activity does nothing.
            if (index < 0 || !(mContext instanceof Activity)) {
                return;
            }
            if (imageList.get(index) == null || TextUtils.isEmpty(imageList.get(index).getImagePath())) {
                onAdd((Activity) mContext, index);
            } else {
                onEdit((Activity) mContext, index);
            }
        });
    }

    private void onAdd(Activity activity, int index) {
        ActivityCompat.setPermissionCompatDelegate(mParent);
        boolean horizontal = index == 0;
        // Cropping is asked for only when both crop sizes of the slot are positive: 750 by 0 picks
        // without cropping.
        int cropWidth = horizontal ? cropHWidth : cropVWidth;
        int cropHeight = horizontal ? cropHHeight : cropVHeight;
        ARouter.getInstance()
                .build("/image_lib/media_chooser_activity")
                .withInt("limit", 1)
                .withInt("media_type", 0)
                .withBoolean("need_crop", cropWidth > 0 && cropHeight > 0)
                .withLong("limit_size", limitSize)
                .withInt("filter_width", horizontal ? filterHWidth : filterVWidth)
                .withInt("filter_height", horizontal ? filterHHeight : filterVHeight)
                .withInt("crop_width", cropWidth)
                .withInt("crop_height", cropHeight)
                .navigation(activity, horizontal ? 997 : 82);
    }

    private void onEdit(Activity activity, int index) {
        ActivityCompat.setPermissionCompatDelegate(mParent);
        // The preview gets a one-item list with the slot's image at position 0 and deleting turned
        // off, so the image can be changed there but not removed.
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new BaseMedia(imageList.get(index)));
        ARouter.getInstance()
                .build("/video_lib/common_media_page_view_activity")
                .withInt("position", 0)
                .withBoolean("can_change", true)
                .withBoolean("can_delete", false)
                .withParcelableArrayList("medias", medias)
                .navigation(activity, index == 0 ? 428 : 879);
    }

    /**
     * Holds the cover and the add layout with its text; onBindViewHolder shows one or the other.
     */
    static class SlotViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivCover;
        final View addLayout;
        final TextView tvAdd;

        SlotViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            addLayout = itemView.findViewById(R.id.add_layout);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
