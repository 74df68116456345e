/*
 * Binds a GuideDetail into a card that shows a tagged title, a square cover, a watch count and a
 * comment count, and opens the guide detail screen on tap. The View constructor binds the views,
 * converts the emoji and cover sizes to pixels and installs the click handler once per holder.
 * setViewData runs on each bind, building the title span from the guide title and a rendered tag
 * view, loading the cover at the fixed size and formatting both counts into string resources.
 * Unlike the diary and thread cards, there is one layout only, with no branch on whether images
 * exist.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.community.guide.GuideDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerGuideViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

public class GuideContentCardViewHolder extends TrackerGuideViewHolder {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.ll_go)
    RelativeLayout llGo;

    private Context mContext;
    /**
     * Cover edge in pixels from 100dp; the cover is requested as a coverSize by coverSize square.
     */
    private int coverSize;
    /**
     * Emoji size in pixels from 16dp passed to the emoji parser.
     */
    private int faceSize;

    @Override
    public View trackerView() {
        return itemView;
    }

    public GuideContentCardViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView can attach the item view itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.guide_content_card___cv, parent, false));
    }

    public GuideContentCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        faceSize = CommonUtil.dp2px(mContext, 16);
        coverSize = CommonUtil.dp2px(mContext, 100);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking fires before the null check, so a tap is counted even if no guide is
                // bound.
                HljViewTracker.fireViewClickEvent(v);
                GuideDetail guideDetail = getItem();
                if (guideDetail == null) {
                    return;
                }
                // The guide id is the only extra, under the key id, and navigation uses the
                // holder's stored context.
                ARouter.getInstance()
                        .build("/guide_lib/guide_detail_activity")
                        .withLong("id", guideDetail.getId())
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected void setViewData(
            Context context, GuideDetail guideDetail, int position, int itemWidth) {
        if (guideDetail == null) {
            return;
        }
        // the first character is replaced by the tag image span
        SpannableStringBuilder span = EmojiUtil.parseEmojiByText2(context,
                " " + guideDetail.getTitle(),
                faceSize);
        // The tag layout is inflated on each bind, with no parent, and only serves as the source
        // image for the span.
        View v = View.inflate(context, R.layout.title_content_tag___cv, null);
        TextView tvTag = v.findViewById(R.id.tv_title);
        tvTag.setText("攻略");
        // For a title "Tips" the text is " Tips" and the span over 0 to 1 covers the leading
        // space; if parsing gives null, the title is set to null.
        if (span != null) {
            span.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(context,
                    v)),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(span);

        // The cover loads through ImagePath at the fixed square size, with the empty-image
        // placeholder shown until it arrives.
        Glide.with(context)
                .load(ImagePath.buildPath(guideDetail.getCoverPath())
                        .width(coverSize)
                        .height(coverSize)
                        .path())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
        // Watch count and post count go in as strings through format resources.
        tvWatchCount.setText(context.getString(R.string.label_watch_count1___cv,
                String.valueOf(guideDetail.getWatchCount())));
        tvCommentCount.setText(context.getString(R.string.label_comment1___cv,
                String.valueOf(guideDetail.getPostCount())));
    }

}
