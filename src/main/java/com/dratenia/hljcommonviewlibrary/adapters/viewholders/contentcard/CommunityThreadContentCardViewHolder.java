/*
 * Binds a CommunityThread into a card that has two layouts, one with a cover photo and one
 * without, and opens the post detail screen on tap. The View constructor computes the emoji and
 * cover sizes, binds the views and installs the click handler once. On each bind setViewData
 * builds a title span with a tag image, then chooses a layout by whether the thread has any show
 * photos and fills only that layout's title and counters. Because a recycled holder can move
 * between the two layouts, every branch sets the visibility of both the content block and the
 * no-picture counter row.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCommunityThreadViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

public class CommunityThreadContentCardViewHolder extends TrackerCommunityThreadViewHolder {
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.tv_title_no_pic)
    TextView tvTitleNoPic;
    @BindView(R2.id.tv_watch_count_no_pic)
    TextView tvWatchCountNoPic;
    @BindView(R2.id.tv_comment_count_no_pic)
    TextView tvCommentCountNoPic;
    @BindView(R2.id.ll_go)
    RelativeLayout llGo;
    @BindView(R2.id.rl_no_pic_content)
    RelativeLayout rlNoPicContent;
    @BindView(R2.id.ll_count_no_pic)
    LinearLayout llCountNoPic;

    private Context mContext;
    /**
     * Cover edge in pixels from 100dp; the first show photo is requested at this size on both
     * axes.
     */
    private int coverSize;
    /**
     * Emoji size in pixels from 16dp used when parsing the title.
     */
    private int faceSize;

    @Override
    public View trackerView() {
        return itemView;
    }

    public CommunityThreadContentCardViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView can attach the item view itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.community_thread_content_card___cv, parent, false));
    }

    public CommunityThreadContentCardViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        faceSize = CommonUtil.dp2px(mContext, 16);
        coverSize = CommonUtil.dp2px(mContext, 100);
        // Binding runs after the sizes are set, but before setViewData can touch any bound view.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking fires on every tap; navigation happens only when an item is present.
                HljViewTracker.fireViewClickEvent(v);
                CommunityThread communityThread = getItem();
                if (communityThread != null) {
                    // The thread id goes under the key id, the only extra the post detail screen
                    // gets.
                    ARouter.getInstance()
                            .build("/community_lib/post_detail_activity")
                            .withLong("id", communityThread.getId())
                            .navigation(v.getContext());
                }
            }
        });
    }

    @Override
    protected void setViewData(
            Context context, CommunityThread communityThread, int position, int itemWidth) {
        if (communityThread == null) {
            return;
        }
        // The leading space is the slot the tag image replaces: " " + "Hi" gives " Hi" and the
        // span over 0 to 1 covers the space only.
        SpannableStringBuilder span = EmojiUtil.parseEmojiByText2(context,
                " " + communityThread.getTitle(),
                faceSize);
        // Inflated per bind without a parent and used only as the source image for the title tag.
        View v = View.inflate(context, R.layout.title_content_tag___cv, null);
        TextView tvTag = v.findViewById(R.id.tv_title);
        tvTag.setText("新娘说");
        if (span != null) {
            span.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(context,
                    v)),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        // Photo layout when getCollectionSize reports at least one photo; for example a thread
        // with three show photos takes this branch and loads only the first as the cover.
        if (CommonUtil.getCollectionSize(communityThread.getShowPhotos()) > 0) {
            rlContent.setVisibility(View.VISIBLE);
            llCountNoPic.setVisibility(View.GONE);
            tvTitle.setText(span);
            // Click count and post count are formatted into the same strings in both branches, so
            // only the target views differ.
            tvWatchCount.setText(context.getString(R.string.label_watch_count1___cv,
                    String.valueOf(communityThread.getClickCount())));
            tvCommentCount.setText(context.getString(R.string.label_comment1___cv,
                    String.valueOf(communityThread.getPostCount())));
            Glide.with(context)
                    .load(ImagePath.buildPath(communityThread.getShowPhotos()
                            .get(0)
                            .getImagePath())
                            .width(coverSize)
                            .height(coverSize)
                            .path())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                    .into(imgCover);
        } else {
            // No-photo layout: the title, watch count and comment count go into the no-pic views
            // and no image is loaded.
            llCountNoPic.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
            tvTitleNoPic.setText(span);
            tvWatchCountNoPic.setText(context.getString(R.string.label_watch_count1___cv,
                    String.valueOf(communityThread.getClickCount())));
            tvCommentCountNoPic.setText(context.getString(R.string.label_comment1___cv,
                    String.valueOf(communityThread.getPostCount())));
        }

    }

}
