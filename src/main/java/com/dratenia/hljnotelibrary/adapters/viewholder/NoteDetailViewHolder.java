/*
 * Binds one note to a card in a two-column feed: a cover sized to half the screen width less 30dp,
 * with a height chosen from the cover's aspect ratio, plus author avatar and name, an emoji-parsed
 * title and a praise count. Tapping the card fires a click tracking event and routes to the note
 * detail screen with the note id. Tapping the praise area passes the bound note and adapter
 * position to an OnLikeClickListener set by the owner. The tracker overrides supply the item view,
 * tag name and extra fields for view tracking.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.models.note.NoteAuthor;
import com.dratenia.hljcommonlibrary.models.note.NoteMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class NoteDetailViewHolder extends BaseTrackerViewHolder<Note> {

    private String cpmSource;
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.iv_video)
    ImageView ivVideo;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.iv_praise)
    ImageView ivPraise;

    /**
     * Cover width in pixels, fixed at construction as (screen width - 30dp) / 2; for example a
     * 1080px screen where 30dp is 90px gives 495. Every cover height in setViewData is derived
     * from it.
     */
    protected int coverWidth;
    private int logoSize;
    private OnLikeClickListener onLikeClickListener;

    /**
     * Inflates the card without attaching it to parent, as RecyclerView expects for item views.
     */
    public NoteDetailViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_note_item_layout___note, parent, false));

    }

    /**
     * Bound to the ll_praise area. It does nothing until setOnLikeClickListener has been called,
     * and the position comes from getAdapterPosition at tap time rather than the position given at
     * bind time.
     */
    @OnClick(R2.id.ll_praise)
    public void onraisedClick(){
        if(onLikeClickListener!=null){
            onLikeClickListener.onLike(getItem(),getAdapterPosition());
        }
    }

    private NoteDetailViewHolder(View itemView) {
        super(itemView);
        // Binding must happen first, because imgCover's layout params are changed a few lines
        // below.
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        coverWidth = (CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 30)) / 2;
        logoSize = CommonUtil.dp2px(context, 18);
        imgCover.getLayoutParams().width = coverWidth;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The tracking event fires on every tap, but navigation only happens once an item
                // has been bound.
                if (getItem() != null) {
                    ARouter.getInstance().build("/note_lib/note_detail_activity")
                         .withLong("note_id",getItem().getId())
                            .navigation(v.getContext());
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return this.itemView;
    }

    @Override
    public String tagName() {
        return "note_item";
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, Note data,
            int position, int linePosition
    ) {
        // A new map per call holds cpm_source, the note id and the fixed type "Note".
        Map<String, Object> otherData = new HashMap<>();
        otherData.put("cpm_source", cpmSource);
        otherData.put("data_id", data.getId());
        otherData.put("data_type", "Note");
        return otherData;
    }

    @Override
    protected void setViewData(
            final Context context, final Note note, int position,
            int extra
    ) {
        // A null note returns early and leaves the views showing whatever was bound before.
        if (note == null) {
            return;
        }
        NoteMedia media = note.getCover();
        int[] size = media.getSize();
        int width = size[0];
        int height = size[1];
        int imgHeight;
        // Landscape covers and covers with unknown size are shown square. Tall covers are capped
        // at 4:3, and anything in between keeps its ratio. With coverWidth 495: 300x600 exceeds
        // 400, so the height is 660; 400x500 is under 533, so the height is 495*500/400 = 618 by
        // integer division.
        if (height < width || width == 0 || height == 0) {
            imgHeight = coverWidth;
        } else if (height > width * 4 / 3) {
            imgHeight = coverWidth * 4 / 3;
        } else {
            imgHeight = Math.round(coverWidth * height / width);
        }
        // Only note type 3 shows ivVideo; every other type hides it again, so a recycled holder
        // loses the overlay.
        ivVideo.setVisibility(note.getNoteType() == 3 ? View.VISIBLE : View.GONE);
        //封面gif
        String coverImgGif = note.getCoverImgGif();
        String coverPath;
        // A non-empty GIF cover wins over the media's still cover; either path goes through the
        // same sized crop request.
        if(CommonUtil.isEmpty(coverImgGif)){
            //封面照片
            coverPath=media.getCoverPath();
        }else{
            coverPath=coverImgGif;
        }
        // The height is set before loading so the placeholder already takes the final size. The
        // override makes Glide decode at exactly coverWidth x imgHeight.
        imgCover.getLayoutParams().height = imgHeight;
        Glide.with(context)
                .load(ImagePath.buildPath(coverPath)
                                    .width(coverWidth)
                                    .height(imgHeight)
                        .cropPath())
                .apply(new RequestOptions().override(coverWidth, imgHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        NoteAuthor noteAuthor = note.getAuthor();
        // Without an author the avatar shows the placeholder and the name is cleared, so a
        // recycled holder does not show the previous note's author.
        if (noteAuthor != null) {
            Glide.with(context)
                    .load(ImagePath.buildPath(noteAuthor.getAvatar())
                                    .width(logoSize)
                                    .height(logoSize)
                        .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                    .into(ivLogo);
            tvName.setText(noteAuthor.getName());
        } else {
            Glide.with(context).clear(ivLogo);
            ivLogo.setImageResource(R.mipmap.icon_avatar_primary);
            tvName.setText(null);
        }

        // Emoji in the title are rendered at 14dp to match the text.
        tvTitle.setText(EmojiUtil.parseEmojiByText(context,
                note.getTitle(), CommonUtil.dp2px(context, 14)));

        // Both branches set the icon and the count colour, so a recycled holder never keeps the
        // previous note's praise state.
        if (note.isPraised()) {
            ivPraise.setImageResource(R.mipmap.icon_praise_main_seleted_44_44);
            tvCount.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

        }  else {
            ivPraise.setImageResource(R.mipmap.icon_praise_gray_36_36);
            tvCount.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
        }
        // A count of zero or less shows the word 赞 instead of a number.
        if(note.getLikeCount()>0) {
            tvCount.setText(getCount(note.getLikeCount()));
        }else{
            tvCount.setText("赞");
        }
    }
    /**
     * Counts below 10000 are shown as plain digits. Larger counts are divided by 10000 and
     * formatted, then get the 万 suffix; for example 12345 goes to the formatter as 1.2345.
     */
    private String getCount(int count){
        if(count< 10000){
            return count+"";
        }else{

            return CommonUtil.formatDouble2StringWithOneFloat((((double)count/10000)))+"万";
        }
    }
    /**
     * Set by the owning adapter or screen; without it praise taps are ignored.
     */
    public void setOnLikeClickListener(
            OnLikeClickListener likeClickListener) {
        this.onLikeClickListener = likeClickListener;
    }


    public interface OnLikeClickListener{
        void onLike(Note note,int position);
    }

}
