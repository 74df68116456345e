/*
 * Renders one diary content piece as a collapsed preview row. Type 3 shows a photo strip, type 2
 * shows marked-up text, type 1 shows a title line, and any other type leaves the views as they
 * were. Pixel sizes are worked out once in the constructor from the screen width and reused on
 * every bind. A caller sets the mark list before binding so text marks resolve, and sets a
 * listener that gets OnPackUp(false) when the expand bar is tapped.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiaryguidebaselibrary.util.ContentItemOriginalImageScaleListener;
import com.dratenia.hljdiaryguidebaselibrary.util.DiaryMarkUtil;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class DiaryPackUpViewHolder extends BaseViewHolder<ContentItem> {


    @BindView(R2.id.tv_content_pre)
    TextView tvContentPre;
    @BindView(R2.id.img_content)
    RoundedImageView imgContent;
    @BindView(R2.id.tv_title_pre)
    TextView tvTitlePre;
    @BindView(R2.id.ll_pack_up)
    LinearLayout llExpandContent;
    @BindView(R2.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R2.id.pack_up_layout)
    ConstraintLayout packUpLayout;
    @BindView(R2.id.bg_view)
    View bgView;
    @BindView(R2.id.all_layout)
    LinearLayout allLayout;

    /**
     * Content width is the screen width less 16 dp on each side, and imgHeight is its 16:9 height.
     * For example, 1080 px at density 3 gives 984 px and 553 px.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * Pixel sizes for inline text and mark link icons, passed to mark parsing on each type 2 bind.
     */
    private int textHeight;
    private int markLinkWidth;
    private int markLinkHeight;
    /**
     * Passed as is to DiaryMarkUtil when type 2 text is parsed, so it must be set before binding.
     */
    private List<Mark> markList;
    private OnPackUpListener onPackUpListener;


    public void setMarkList(List<Mark> markList) {
        this.markList = markList;
    }

    public void setOnPackUpListener(OnPackUpListener onPackUpListener) {
        this.onPackUpListener = onPackUpListener;
    }

    public DiaryPackUpViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_pack_up_list_item, parent, false));
    }

    public DiaryPackUpViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        Context mContext = view.getContext();
        imgWidth = CommonUtil.getDeviceSize(mContext).x;
        imgWidth = imgWidth - CommonUtil.dp2px(mContext, 16 * 2);
        imgHeight = imgWidth * 9 / 16;


        // A tap reports false to the listener; with no listener set, only the click is tracked.
        llExpandContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onPackUpListener != null) {
                    onPackUpListener.OnPackUp(false);
                }

            }
        });

        textHeight = CommonUtil.dp2px(mContext, 14);
        markLinkWidth = CommonUtil.dp2px(mContext, 25);
        markLinkHeight = CommonUtil.dp2px(mContext, 15);
        // The transparent highlight hides the press tint on links, and LinkMovementMethod lets
        // clickable spans in the text respond to taps.
        tvContentPre.setHighlightColor(view.getResources()
                .getColor(com.dratenia.hljdiaryguidebaselibrary.R.color.transparent));
        tvContentPre.setMovementMethod(LinkMovementMethod.getInstance());
        // The image starts at full content width and 40 dp high; type 3 rows also fix the whole
        // row at 40 dp.
        imgContent.getLayoutParams().width = imgWidth;

        imgContent.getLayoutParams().height = CommonUtil.dp2px(mContext, 40);

        // Tags the expand bar so its tracked clicks carry this name.
        HljVTTagger.buildTagger(llExpandContent)
                .tagName("expand_content_btn")
                .hitTag();
    }

    @Override
    protected void setViewData(Context mContext, ContentItem data, int position, int viewType) {

        // Each branch sets every visibility and row height it relies on, because holders are
        // reused across types.
        if (data.getType() == 3) {
            allLayout.getLayoutParams().height = CommonUtil.dp2px(mContext, 40);
            bgView.setVisibility(View.GONE);
            tvContentPre.setVisibility(View.GONE);
            imgContent.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);

            final Photo photo = data.getPhoto();
            // Loads the photo at content width, with height capped at the maximum texture size and
            // scaled inside. The listener is given imgContent and that width.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(photo.getImagePath())
                            .width((imgWidth))
                            .path())
                    .apply(new RequestOptions().override(imgWidth,
                            ImageUtil.getMaximumTextureSize())
                            .centerInside())
                    .listener(new ContentItemOriginalImageScaleListener(imgContent,
                            imgWidth,
                            0,
                            null))
                    .into(imgContent);
        } else  if (data.getType() == 2) {
            allLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bgView.setVisibility(View.VISIBLE);
            imgContent.setVisibility(View.GONE);
            tvContentPre.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            // A one-shot pre-draw hook sets the line limit: the first item shows up to 6 lines and
            // others 1, ending in an ellipsis. The hook removes itself and returns false to cancel
            // the current frame, so the next draw uses the new limit.
            tvContentPre.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            tvContentPre.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            if (position == 0) {
                                tvContentPre.setMaxLines(6);
                            } else {
                                tvContentPre.setMaxLines(1);
                            }
                            tvContentPre.setEllipsize(TextUtils.TruncateAt.END);
                            tvContentPre.invalidate();
                            return false;
                        }
                    });
            // Content is trimmed before parsing. Null or empty content clears the text so a reused
            // row shows nothing stale.
            String content = data.getContentStr();
            if (!TextUtils.isEmpty(content)) {
                SpannableStringBuilder builder = DiaryMarkUtil.parseDiaryMarkByText(mContext,
                        content.trim(),
                        EmojiUtil.getEmojiSize(mContext),
                        textHeight,
                        markLinkWidth,
                        markLinkHeight,
                        this.markList);
                tvContentPre.setText(builder);
            } else {
                tvContentPre.setText(null);
            }
        } else if (data.getType() == 1) {
            allLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bgView.setVisibility(View.VISIBLE);
            imgContent.setVisibility(View.GONE);
            tvContentPre.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);

            // Title text gets emoji parsing only, with no mark parsing.
            SpannableStringBuilder builder = EmojiUtil.parseEmojiByText2(mContext,
                    data.getContentStr(),
                    EmojiUtil.getEmojiSize(mContext));
            tvTitlePre.setText(builder);
        }
    }

    /**
     * Callback for the expand bar; this holder only ever passes false.
     */
    public interface OnPackUpListener {
        void OnPackUp(boolean isPack);
    }
}
