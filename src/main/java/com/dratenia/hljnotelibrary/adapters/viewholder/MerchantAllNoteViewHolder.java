/*
 * Fixes each card's cover size once, in the constructor, from the screen width and the type it is
 * given. Every bind then asks for a cover cropped to exactly that size, so the image matches the
 * view. The title falls back to the content and is hidden when both are empty. The merchant row is
 * filled only when the note has a merchant, and the collect count gives way to a label when it is
 * not positive. A tap sends a tracker click event first and then passes the position and the note
 * to the listener. cpmSource and trackerView hand the card's tracking data to the
 * TrackerNoteViewHolder base.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.models.note.NoteDetailMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.adapters.viewholder.tracker.TrackerNoteViewHolder;

/**
 * A note card of a merchant's notes grid: the cover (type 0 square, 1 portrait 3:4, 2 landscape
 * 4:3, as MerchantAllNoteListAdapter picks it from the cover's ratio), the title, the merchant
 * and the collect count. A tap hands the note to the adapter's listener.
 */
public class MerchantAllNoteViewHolder extends TrackerNoteViewHolder {

    private ImageView imgCover;
    private TextView tvTitle;
    private View merchantInfoView;
    private ImageView imgMerchantLogo;
    private TextView tvMerchantName;
    private TextView tvCollectCount;
    /**
     * Width and height in pixels, computed once. They are used for both the view's layout params
     * and the image request.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * Null until setCpmSource is called; cpmSource() returns it as it stands.
     */
    private String cpmSource;
    private OnItemClickListener onItemClickListener;

    public MerchantAllNoteViewHolder(View itemView, int type) {
        super(itemView);
        imgCover = itemView.findViewById(R.id.img_cover);
        tvTitle = itemView.findViewById(R.id.tv_note_title);
        merchantInfoView = itemView.findViewById(R.id.merchant_info_layout);
        imgMerchantLogo = itemView.findViewById(R.id.img_merchant_logo);
        tvMerchantName = itemView.findViewById(R.id.tv_merchant_name);
        tvCollectCount = itemView.findViewById(R.id.tv_collect_count);
        // two columns, 10dp apart and from the sides
        coverWidth = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                30)) / 2;
        if (type == 1) {
            // coverWidth * 4 is computed in int before the float division, so a width of 495 gives
            // 1980 / 3f = 660.
            coverHeight = Math.round(coverWidth * 4 / 3f);
        } else if (type == 2) {
            // A width of 495 gives 1485 / 4f = 371.25, which rounds to 371.
            coverHeight = Math.round(coverWidth * 3 / 4f);
        } else {
            // Type 0, and any other value, gives a square cover.
            coverHeight = coverWidth;
        }
        // The view is sized here to match the crop size requested in setViewData.
        ViewGroup.LayoutParams params = imgCover.getLayoutParams();
        params.width = coverWidth;
        params.height = coverHeight;
        imgCover.setLayoutParams(params);
        itemView.setOnClickListener(v -> {
            // The tracker event is sent before the listener check, so it fires even when no
            // listener is set.
            HljViewTracker.fireViewClickEvent(v);
            if (onItemClickListener != null && getItem() != null) {
                onItemClickListener.onItemClick(getItemPosition(), getItem());
            }
        });
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * setViewData never shows this layout again, so it stays hidden for as long as this holder
     * exists.
     */
    public void hideMerchantInfoView() {
        merchantInfoView.setVisibility(View.GONE);
    }

    @Override
    public String cpmSource() {
        return cpmSource;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context, Note note, int position, int viewType) {
        // The crop size is the holder's fixed cover size, not the size of the image from the
        // server.
        Glide.with(context)
                .load(ImagePath.buildPath(note.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .into(imgCover);
        // an empty title falls back to the content
        String title = TextUtils.isEmpty(note.getTitle()) ? note.getContent() : note.getTitle();
        // The title is hidden only when both the title and the content are empty.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        NoteDetailMerchant merchant = note.getMerchant();
        if (merchant != null) {
            tvMerchantName.setText(merchant.getName());
            // Only a width of 20dp is given for the logo crop.
            Glide.with(context)
                    .load(ImagePath.buildPath(merchant.getLogoPath())
                            .width(CommonUtil.dp2px(context, 20))
                            .cropPath())
                    .into(imgMerchantLogo);
        }
        // A count of 0 or less shows the label 收藏 instead of a number.
        tvCollectCount.setText(note.getCollectCount() > 0 ? String.valueOf(note.getCollectCount()) : "收藏");
    }
}
