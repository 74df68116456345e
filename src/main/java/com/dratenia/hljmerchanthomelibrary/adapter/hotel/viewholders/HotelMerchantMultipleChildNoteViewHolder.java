/*
 * Draws one note card: a cover sized from the screen width, a play badge for video notes, a title
 * with emoji parsed and the creation time. A null model shows an empty placeholder layout in place
 * of the card. As a tracker holder, it reports the whole item view to tracking with the note id
 * and type, under the tag "note_item". Tapping a card records a click and, for customers, opens
 * the note detail screen, passing the note's id and a merchant-index flag of 1.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.models.note.NoteMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class HotelMerchantMultipleChildNoteViewHolder
        extends BaseTrackerViewHolder<Note> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.note_item_view)
    ConstraintLayout noteItemView;
    @BindView(R2.id.empty_view)
    ConstraintLayout emptyView;

    /**
     * Cover size in pixels, used by both the layout params and the image request.
     */
    private int imageWidth;
    private int imageHeight;

    public HotelMerchantMultipleChildNoteViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_merchant_multiple_child_note___mh, parent, false));
    }

    public HotelMerchantMultipleChildNoteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The cover is 170/375 of the screen width, truncated; for example, a 1080px screen gives
        // 1080 * 170 / 375 = 489px wide and 489 * 106 / 170 = 304px tall.
        imageWidth = CommonUtil.getDeviceSize(itemView.getContext()).x * 170 / 375;
        imageHeight = imageWidth * 106 / 170;
        ivCover.getLayoutParams().width = imageWidth;
        ivCover.getLayoutParams().height = imageHeight;
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!CommonUtil.isCustomer()) {
                return;
            }
            // getItem() is null before a bind, and also after a null model is bound, so tapping an
            // empty card does nothing.
            if (getItem() != null) {
                ARouter.getInstance()
                        .build("/note_lib/note_detail_activity")
                        .withLong("note_id", getItem().getId())
                        .withInt("is_merchant_index", 1)
                        .navigation(getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, Note model, int position, int viewType) {
        // A null model yields an empty map, so an empty slot is tracked with no data id.
        Map<String, Object> map = new HashMap<>();
        if (model != null) {
            map.put("data_id", model.getId());
            map.put("data_type", "Note");
        }
        return map;
    }

    @Override
    protected void setViewData(Context mContext, Note model, int position, int viewType) {
        if (model == null) {
            // INVISIBLE, unlike GONE, keeps the card's space in the layout while the empty view is
            // shown.
            noteItemView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Both visibilities are reset on every bind, because a recycled holder may have last shown
        // the empty state.
        noteItemView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        NoteMedia media = model.getCover();
        ivPlay.setVisibility(model.hasVideo() ? View.VISIBLE : View.GONE);
        // The request is overridden to the view's pixel size; the same empty-image icon serves as
        // placeholder and as error image.
        Glide.with(mContext)
                .load(ImagePath.buildPath(media.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().override(imageWidth, imageHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        String title = model.getTitle();
        if (!CommonUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            // Emoji in the title are drawn at 14dp.
            tvTitle.setText(EmojiUtil.parseEmojiByText(mContext,
                    title,
                    CommonUtil.dp2px(mContext, 14)));
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // When there is no creation time, the label is cleared, so a recycled holder does not
        // show the previous note's time.
        if (model.getCreatedAt() != null) {
            tvTime.setText(HljTimeUtils.getNoteShowTime(model.getCreatedAt()));
        } else {
            tvTime.setText(null);
        }

    }

    /**
     * Tag name this holder reports to the tracker.
     */
    @Override
    public String tagName() {
        return "note_item";
    }
}
