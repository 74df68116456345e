/*
 * Shows one Note as a list row with its creation time, emoji-rendered title and content, an
 * optional hotel hall label, praise and collect counts, and a three-column grid of the note's
 * inspiration images. The holder is its own grid interface and grid click listener, so the grid
 * asks it for cell views, sizes, spacing and image loading. Tapping the row or any image opens the
 * note detail screen. Tapping the hall opens the hall detail screen, and praise or collect taps go
 * to the adapter's listener with the row position.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.models.note.NoteInspiration;
import com.dratenia.hljcommonlibrary.models.note.NoteMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridImageView;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.dratenia.hljnotelibrary.adapters.HotelNoteAdapter;

import java.util.List;

public class ImageNoteViewHolder extends BaseViewHolder<Note> implements HljGridView
        .GridInterface, HljGridView.GridItemClickListener {

    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.hlj_grid_view)
    HljGridView hljGridView;
    @BindView(R2.id.tv_hall)
    TextView tvHall;
    @BindView(R2.id.tv_praise)
    TextView tvPraise;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.fl_praise)
    FrameLayout flPraise;
    @BindView(R2.id.fl_collect)
    FrameLayout flCollect;

    /**
     * May be null. The praise and collect handlers check it on each tap and do nothing without it.
     */
    private HotelNoteAdapter.OnChildClickListener mOnChildClickListener;

    public ImageNoteViewHolder(
            ViewGroup parent, final HotelNoteAdapter.OnChildClickListener onChildClickListener) {
        // Inflates the row without attaching it to the parent, then stores the listener. Storing
        // it after the view setup still works because the click handlers read the field only when
        // tapped.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_image_note, parent, false));
        mOnChildClickListener = onChildClickListener;
    }

    private ImageNoteViewHolder(View view) {
        super(view);
        // Binding must come first, because the grid and click targets used below are bound fields
        // that would be null without it.
        ButterKnife.bind(this, view);
        hljGridView.setGridInterface(this);
        // getItem() is read at tap time, so after rebinding the row opens the note it currently
        // shows.
        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ARouter.getInstance()
                    .build("/note_lib/note_detail_activity")
                    .withLong("note_id", getItem().getId())
                    .navigation(getContext());
        });
        hljGridView.setItemClickListener(this);
        flPraise.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (mOnChildClickListener != null) {
                mOnChildClickListener.onPraiseClick(tvPraise, getItemPosition());
            }
        });
        flCollect.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (mOnChildClickListener != null) {
                mOnChildClickListener.onCollectClick(tvCollect, getItemPosition());
            }
        });
        tvHall.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // For a note without a hall this tap does nothing; setViewData also hides the label
            // for such notes.
            HotelHall hotelHall = getItem().getHotelHall();
            if (hotelHall != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_hall_detail_activity")
                        .withLong("id", hotelHall.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context context, Note note, int position, int subPosition) {

        // The top divider is hidden only for the first row, so no line sits above the list's first
        // note.
        line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        tvTime.setText(HljTimeUtils.getNoteShowTime(note.getCreatedAt()));
        tvTitle.setText(EmojiUtil.parseEmojiByText2(getContext(),
                note.getTitle(),
                CommonUtil.dp2px(getContext(), 16)));
        tvContent.setText(EmojiUtil.parseEmojiByText2(getContext(),
                note.getContent(),
                CommonUtil.dp2px(getContext(), 16)));

        HotelHall hotelHall = note.getHotelHall();
        if (hotelHall != null) {
            tvHall.setVisibility(View.VISIBLE);
            tvHall.setText(hotelHall.getName());
        } else {
            tvHall.setVisibility(View.GONE);
        }
        tvPraise.setSelected(note.isPraised());
        // A zero count shows a fixed word instead of "0", and any other count shows the number.
        // The selected state follows isPraised, and the collect label below works the same way
        // with isFollowed.
        if (note.getLikeCount() == 0) {
            tvPraise.setText("赞");
        } else {
            tvPraise.setText(String.valueOf(note.getLikeCount()));
        }

        tvCollect.setSelected(note.isFollowed());
        if (note.getCollectCount() == 0) {
            tvCollect.setText("收藏");
        } else {
            tvCollect.setText(String.valueOf(note.getCollectCount()));
        }
        // Hands the inspirations to the grid, which lays them out with the views and sizes this
        // holder supplies below.
        hljGridView.setDate(note.getInspirations());
    }

    @Override
    public View getItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photos_item___cv, parent, false);
    }

    @Override
    public int getSpacing(int position, HljGridView.MeasureType measureType) {
        return CommonUtil.dp2px(getContext(), 4);
    }

    @Override
    public int getItemSize(int span, int position, HljGridView.MeasureType measureType) {
        // Three cells share the span with two gaps between them. With a span of 300px and 4dp
        // equal to 8px, (300 - 2*8) / 3 = 94px, and integer division drops the remainder.
        return (span - getSpacing(position, HljGridView.MeasureType.HORIZONTAL) * 2) / 3;
    }

    @Override
    public void setViewValue(
            Context context, View itemViews, final int position, List data) {

    }

    @Override
    public HljGridImageView getGridImageView(View itemView) {
        // The play icon is found in the same cell view and captured by the loader, so each cell
        // toggles its own icon when its image loads.
        HljGridImageView photoView = itemView.findViewById(R.id.photo);
        ImageView playView = itemView.findViewById(R.id.play);
        photoView.setImageViewInterface(
                (HljGridImageView.GridImageViewInterface<NoteInspiration>) (context, imageView, model, measureWidth, measureHeight) -> {
                    // Crops to fill the cell first, then rounds the corners by 10dp, so the
                    // rounding applies to the cropped bitmap.
                    MultiTransformation<Bitmap> trans = new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners(CommonUtil.dp2px(context, 10)));
                    NoteMedia media = model.getNoteMedia();
                    if (playView != null) {
                        // The icon shows only when the media type equals 2. Otherwise it is
                        // hidden, which resets any state left from a previous model.
                        playView.setVisibility(media.getType() == 2 ? View.VISIBLE : View.GONE);
                    }
                    // The cover URL is built for the measured cell size, so an image cropped to
                    // that size is requested. The placeholder shows until it loads.
                    Glide.with(context)
                            .load(ImagePath.buildPath(media.getCoverPath())
                                    .width(measureWidth)
                                    .height(measureHeight)
                                    .cropPath())
                            .apply(new RequestOptions().transform(trans)
                                    .placeholder(R.mipmap.icon_empty_image))
                            .into(imageView);
                });

        return photoView;
    }

    @Override
    public int getColumnCount(int position) {
        // Fixed at three, matching the divide-by-three in getItemSize.
        return 3;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every image opens the same note detail as the row itself, and the tapped position is not
        // used.
        ARouter.getInstance()
                .build("/note_lib/note_detail_activity")
                .withLong("note_id", getItem().getId())
                .navigation(getContext());
    }
}
