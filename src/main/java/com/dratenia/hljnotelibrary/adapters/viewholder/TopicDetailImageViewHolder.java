/*
 * Binds a Note into a feed row that shows the author's avatar, name and creation time, the
 * emoji-parsed title and content, and a three-column grid of the note's inspirations. The holder
 * also acts as the grid's GridInterface. setViewData hands the inspiration list to the grid, which
 * then calls back here for each cell's view, spacing, size, column count and image loader. The
 * 40dp avatar size is computed once in the constructor and reused on every bind. A tap on the row
 * or on a grid cell opens the note detail route with the bound note's id, read through getItem()
 * when the tap happens.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.models.note.NoteInspiration;
import com.dratenia.hljcommonlibrary.models.note.NoteMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridImageView;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class TopicDetailImageViewHolder extends BaseViewHolder<Note> implements HljGridView
        .GridInterface<NoteInspiration> {


    @BindView(R2.id.line)
    public View line;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.images_layout)
    HljGridView imagesLayout;

    /**
     * Avatar edge in pixels (40dp), requested as both the width and the height of the cropped
     * avatar loaded into ivLogo.
     */
    private int size;

    public TopicDetailImageViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_detail_image, parent, false));
    }

    public TopicDetailImageViewHolder(View itemView) {
        super(itemView);
        // Binding has to come before the lines below, since they use imagesLayout and it stays
        // null until bound.
        ButterKnife.bind(this, itemView);

        size = CommonUtil.dp2px(itemView.getContext(), 40);
        // Registers this holder as the grid's callback source, so each later setDate call is laid
        // out through the methods at the end of this class.
        imagesLayout.setGridInterface(this);

        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            navigateToNoteDetail(v);
        });
        // Cell taps are handled here, and this path opens the same route as a row tap but fires no
        // HljViewTracker click event.
        imagesLayout.setItemClickListener((v, position) -> {
            ARouter.getInstance()
                    .build("/note_lib/note_detail_activity")
                    .withLong("note_id", getItem().getId())
                    .navigation(getContext());

        });
    }

    /**
     * Reads the id from the item bound at tap time, so a recycled holder opens the note it
     * currently shows.
     */
    final void navigateToNoteDetail(View view) {
        ARouter.getInstance()
                .build("/note_lib/note_detail_activity")
                .withLong("note_id", getItem().getId())
                .navigation(getContext());
    }

    /**
     * Runs on every bind and overwrites each view, so nothing from the previous note survives. It
     * expects the author and creation time to be present, because both are dereferenced directly.
     */
    @Override
    protected void setViewData(Context context, Note model, int position, int dataSize) {
        Glide.with(context)
                .load(ImagePath.buildPath(model.getAuthor()
                        .getAvatar())
                        .width(size)
                        .height(size)
                        .cropPath())
                .into(ivLogo);

        tvMerchantName.setText(model.getAuthor()
                .getName());
        tvTime.setText(model.getCreatedAt()
                .toString("yyyy-MM-dd HH:mm:ss"));
        tvTitle.setText(EmojiUtil.parseEmojiByText2(getContext(),
                model.getTitle(),
                CommonUtil.dp2px(getContext(), 16)));
        tvInfo.setText(EmojiUtil.parseEmojiByText2(getContext(),
                model.getContent(),
                CommonUtil.dp2px(getContext(), 15)));
        // Hands the inspirations to the grid, which then builds cells through getItemView,
        // getGridImageView, getItemSize and the other callbacks below.
        imagesLayout.setDate(model.getInspirations());

    }

    @Override
    public View getItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photos_item___cv, parent, false);
    }

    @Override
    public void setViewValue(Context context, View itemView, int position, List<NoteInspiration> data) {
    }

    @Override
    public int getSpacing(int position, HljGridView.MeasureType measureType) {
        return CommonUtil.dp2px(getContext(), 4);
    }

    /**
     * Removes the two gaps between three columns and splits the rest evenly. For example, a 300 px
     * layout with 12 px spacing gives (300 - 24) / 3 = 92 px per cell, and integer division drops
     * any remainder.
     */
    @Override
    public int getItemSize(int layoutWidth, int position, HljGridView.MeasureType measureType) {
        return (layoutWidth - getSpacing(position, HljGridView.MeasureType.HORIZONTAL) * 2) / 3;
    }

    /**
     * Called for each cell view. The loader installed here closes over that cell's own play icon,
     * so every later bind of the cell toggles the right icon. It then loads the cover at the
     * cell's given width and height, with center crop, 10dp rounded corners and a placeholder.
     */
    @Override
    public HljGridImageView getGridImageView(View itemView) {
        HljGridImageView imageView = itemView.findViewById(R.id.photo);
        ImageView playView = itemView.findViewById(R.id.play);
        imageView.setImageViewInterface((HljGridImageView.GridImageViewInterface<NoteInspiration>) (context, view,
                data, width, height) -> {
            MultiTransformation<Bitmap> multi = new MultiTransformation<Bitmap>(new CenterCrop(),
                    new RoundedCorners(CommonUtil.dp2px(context, 10)));
            NoteMedia media = data.getNoteMedia();
            int type = media.getType();
            // The play icon is optional, and when the cell has none only the cover is loaded.
            if (null != playView) {
                // type 2 is a video
                playView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
            }
            Glide.with(context)
                    .load(ImagePath.buildPath(media.getCoverPath())
                            .width(width)
                            .height(height)
                            .cropPath())
                    .apply(new RequestOptions().transform(multi)
                            .placeholder(R.mipmap.icon_empty_image))
                    .into(view);
        });
        return imageView;
    }

    @Override
    public int getColumnCount(int position) {
        return 3;
    }
}
