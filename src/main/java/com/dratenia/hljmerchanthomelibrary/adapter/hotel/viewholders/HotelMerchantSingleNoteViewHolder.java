/*
 * Shows one note as a list row: a cropped cover image with an optional play icon, an
 * emoji-rendered title and content, and a formatted creation time. The constructor binds the
 * views, fixes the image size and installs a single click listener. That listener reads whichever
 * note is bound at click time. setViewData refills every view on each bind, resetting visibility
 * and text so recycled rows do not keep old values. trackerView, otherDataExtra and tagName supply
 * the row view, a data map and a tag name to BaseTrackerViewHolder.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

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

public class HotelMerchantSingleNoteViewHolder extends BaseTrackerViewHolder<Note> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.iv_play)
    ImageView        ivPlay;
    @BindView(R2.id.tv_title)
    TextView         tvTitle;
    @BindView(R2.id.tv_content)
    TextView         tvContent;
    @BindView(R2.id.tv_time)
    TextView         tvTime;

    /**
     * Pixel size of the cover, computed once from 138×86 dp; the same pair sizes the cropped image
     * URL and the Glide override so the decoded bitmap matches the request.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the item view itself.
     */
    public HotelMerchantSingleNoteViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_merchant_single_note___mh, parent, false));
    }

    public HotelMerchantSingleNoteViewHolder(View itemView) {
        super(itemView);
        // Must run before any bound field is used; ButterKnife.bind resolves
        // HotelMerchantSingleNoteViewHolder_ViewBinding to fill the fields.
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        imageWidth = CommonUtil.dp2px(context, 138);
        imageHeight = CommonUtil.dp2px(context, 86);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The click is reported before the isCustomer check, so it is tracked even when no
                // navigation follows.
                HljViewTracker.fireViewClickEvent(v);
                if (!CommonUtil.isCustomer()) {
                    return;
                }
                // getItem returns the note bound at the moment of the click, or null if nothing
                // has been bound yet.
                final Note note = getItem();
                if (note != null) {
                    // Opens the note detail route with the note id and an is_merchant_index flag
                    // of 1.
                    ARouter.getInstance()
                            .build("/note_lib/note_detail_activity")
                            .withLong("note_id", note.getId())
                            .withInt("is_merchant_index", 1)
                            .navigation(getContext());
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(Context context, Note model, int position, int type) {
        Map<String, Object> map = new HashMap<>();
        // model is dereferenced without a check, so this must only be called with a non-null note.
        map.put("data_id", model.getId());
        map.put("data_type", "Note");
        return map;
    }

    @Override
    protected void setViewData(Context mContext, Note note, int position, int viewType) {
        // A null note leaves every view showing whatever it held before.
        if (note == null) {
            return;
        }
        // getCover() is used without a null check, so every bound note must carry a cover.
        NoteMedia cover = note.getCover();
        // Visibility is set on both branches on every bind, so a recycled row never keeps the play
        // icon from a video note.
        ivPlay.setVisibility(note.hasVideo() ? View.VISIBLE : View.GONE);
        Glide.with(mContext)
                .load(ImagePath.buildPath(cover.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().override(imageWidth, imageHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        // An empty title hides the view instead of leaving a blank line; emoji are drawn at 15 dp
        // here and 14 dp for the content.
        String title = note.getTitle();
        if (!CommonUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(EmojiUtil.parseEmojiByText(mContext,
                    title,
                    CommonUtil.dp2px(mContext, 15)));
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        String content = note.getContent();
        if (!CommonUtil.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(EmojiUtil.parseEmojiByText(mContext,
                    content,
                    CommonUtil.dp2px(mContext, 14)));
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // With no creation time, tvTime is cleared so it does not show the previous note's time
        // after recycling.
        if (note.getCreatedAt() != null) {
            tvTime.setText(HljTimeUtils.getNoteShowTime(note.getCreatedAt()));
        } else {
            tvTime.setText(null);
        }
    }

    @Override
    public String tagName() {
        return "note_item";
    }
}
