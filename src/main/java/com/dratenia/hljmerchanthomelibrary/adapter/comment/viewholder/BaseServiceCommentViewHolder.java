/*
 * Binds one service comment into a card: avatar, name, date, star rating, grade, know-type label,
 * text, media grid, badge and tags. The text uses a three-state flag stored on the comment: 0 when
 * it fits in three lines, 2 when collapsed and 1 when expanded. setContentView shows the text, a
 * one-shot layout listener counts the lines of the full text and picks the state, and the expand
 * button switches between 1 and 2. Because the flag lives on the comment, a rebound or recycled
 * holder shows the same state again. Subclasses can cap the grid through getMediaLimitCount.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.comment.CommentMediaGridInterface;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerServiceCommentViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to tvContent's layout changes so the line count can be read once the text is laid out.
 */
public abstract class BaseServiceCommentViewHolder extends TrackerServiceCommentViewHolder
        implements View.OnLayoutChangeListener {

    public RoundedImageView ivAvatar;
    public TextView         tvName;
    public TextView         tvCreatedAt;
    public TextView         tvRating;
    public TextView         tvGrade;
    public TextView         tvKnowType;
    public LinearLayout layoutKnowType;
    public TextView         tvPrefixContent;
    public TextView         tvContent;
    public TextView         tvExpand;
    public HljGridView      gvMedias;
    public TextView         tvMediaCount;
    /**
     * Avatar width in pixels (40dp), used to request a cropped image of that width.
     */
    private   int              avatarSize;
    public ConstraintLayout layoutCommentContent;
    public ImageView ivGreat;
    public FlowLayout tagsLayout;

    public BaseServiceCommentViewHolder(View itemView) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        tvCreatedAt = itemView.findViewById(R.id.tv_created_at);
        tvRating = itemView.findViewById(R.id.tv_rating);
        tvGrade = itemView.findViewById(R.id.tv_grade);
        tvKnowType = itemView.findViewById(R.id.tv_know_type);
        layoutKnowType = itemView.findViewById(R.id.layout_know_type);
        tvPrefixContent = itemView.findViewById(R.id.tv_prefix_content);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvExpand = itemView.findViewById(R.id.tv_expand);
        gvMedias = itemView.findViewById(R.id.gv_medias);
        tvMediaCount = itemView.findViewById(R.id.tv_media_count);
        layoutCommentContent = itemView.findViewById(R.id.layout_comment_content);
        ivGreat = itemView.findViewById(R.id.iv_great);
        tagsLayout = itemView.findViewById(R.id.tags_layout);

        avatarSize = CommonUtil.dp2px(getContext(), 40);
        gvMedias.setGridInterface(getGridInterface(getContext()));
        // Switches only between expanded (1) and collapsed (2); state 0 hides the button and is
        // left unchanged here.
        tvExpand.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ServiceComment item = getItem();
            if (item == null) {
                return;
            }
            // 1: expanded, 2: collapsed
            switch (item.getContentStatus()) {
                case 1:
                    item.setContentStatus(2);
                    break;
                case 2:
                    item.setContentStatus(1);
                    break;
            }
            setContentExpandStatus(item);
        });
    }

    /**
     * Subclasses may override this to give the media grid a different interface; the default
     * builds the common comment media grid.
     */
    protected HljGridView.GridInterface getGridInterface(Context context) {
        return new CommentMediaGridInterface.Builder(context).build();
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * A null comment is ignored, leaving the previous content on screen; getUser and getCreatedAt
     * must return non-null values here.
     */
    @Override
    protected void setViewData(
            Context context, ServiceComment serviceComment, int position, int subPosition) {
        if (serviceComment == null) {
            return;
        }
        // Tags the expand button with this comment's id, so the click event fired in its listener
        // is tied to this comment.
        HljVTTagger.buildTagger(tvExpand)
                .tagName("merchant_comment_see_full")
                .dataType("MerchantComment")
                .dataId(serviceComment.getId())
                .hitTag();
        Author user = serviceComment.getUser();
        Glide.with(context)
                .load(ImagePath.buildPath(user.getAvatar())
                        .width(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(ivAvatar);
        tvName.setText(user.getName());
        tvCreatedAt.setText(serviceComment.getCreatedAt()
                .toString("yyyy-MM-dd"));
        // A rating of 4 shows as "4星", and the grade text comes from the same rating.
        tvRating.setText(String.format("%s星", serviceComment.getRating()));
        tvGrade.setText(serviceComment.getGrade(serviceComment.getRating()));

        setKnowTypeView(serviceComment); //认知方式

        setContentView(serviceComment);
        setMediasView(serviceComment);
        ivGreat.setVisibility(serviceComment.isGreat() ? View.VISIBLE : View.GONE);
        //评论标签
        CommonViewValueUtil.setMarksView(getContext(),
                tagsLayout,
                serviceComment.getTags(),
                R.layout.service_comment_detail_mark_layout);
    }

    //设置认知方式
    private void setKnowTypeView(ServiceComment serviceComment) {
        // Hides the whole know-type row when the label is empty, instead of showing an empty row.
        String knowTypeStr = serviceComment.getKnowTypeStr();
        if (CommonUtil.isEmpty(knowTypeStr)) {
            layoutKnowType.setVisibility(View.GONE);
        } else {
            layoutKnowType.setVisibility(View.VISIBLE);
            tvKnowType.setText(knowTypeStr);
        }
    }

    /**
     * Applies the stored state first, then puts the same text into the collapsed view
     * (tvPrefixContent) and the full view (tvContent).
     */
    protected void setContentView(ServiceComment serviceComment) {
        setContentExpandStatus(serviceComment);
        tvPrefixContent.setVisibility(View.VISIBLE);
        tvPrefixContent.setText(serviceComment.getContent());
        // Removing before adding keeps at most one registration when a holder is bound again
        // before its earlier layout ran; the listener then fires on the layout that follows the
        // new text.
        tvContent.removeOnLayoutChangeListener(this);
        tvContent.setText(serviceComment.getContent());
        tvContent.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(
            View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        // One-shot: the listener unregisters at once, so later layouts, including those caused by
        // the visibility changes below, do not measure again. If there is no layout yet or no
        // item, nothing is decided until the next bind.
        tvContent.removeOnLayoutChangeListener(this);
        final Layout layout = tvContent.getLayout();
        if (layout == null) {
            return;
        }
        final ServiceComment comment = getItem();
        if (comment == null) {
            return;
        }
        // Posted so the visibility changes happen after the current layout pass. Example: 5 lines
        // in state 0 becomes collapsed (2), 5 lines already expanded stays 1, and 2 lines becomes
        // 0 whatever the earlier state.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (layout.getLineCount() <= 3) {
                    comment.setContentStatus(0);
                } else {
                    switch (comment.getContentStatus()) {
                        case 1:
                        case 2:
                            break;
                        default:
                            comment.setContentStatus(2);
                    }
                }
                setContentExpandStatus(comment);
            }
        });
    }

    /**
     * State 2 shows the collapsed text with "展开" (expand), state 1 shows the full text with "收起"
     * (collapse), and 0 or any other value shows the full text without a button.
     */
    private void setContentExpandStatus(ServiceComment comment) {
        switch (comment.getContentStatus()) {
            case 2:
                tvPrefixContent.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("展开");
                break;
            case 1:
                tvPrefixContent.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("收起");
                break;
            default:
                tvPrefixContent.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvExpand.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * With a limit of -1 (the default) every media is shown. Example: a limit of 3 with 5 medias
     * puts 3 in the grid and shows "+2图"; with 2 medias the grid shows 2 and the counter is
     * hidden. The grid always gets a new list rather than a subList view of the comment's medias.
     */
    private void setMediasView(ServiceComment comment) {
        int limitCount = getMediaLimitCount();
        List<BaseMedia> medias = comment.getMedias();
        ArrayList<BaseMedia> mediaList;
        if (limitCount > -1) {
            mediaList = new ArrayList<>(medias.subList(0, Math.min(limitCount, medias.size())));
        } else {
            mediaList = new ArrayList<>(medias);
        }
        if (CommonUtil.isCollectionEmpty(mediaList)) {
            gvMedias.setVisibility(View.GONE);
        } else {
            gvMedias.setVisibility(View.VISIBLE);
            gvMedias.setDate(mediaList);
        }
        if (medias.size() > limitCount && limitCount > -1) {
            tvMediaCount.setVisibility(View.VISIBLE);
            tvMediaCount.setText(String.format("+%s图", medias.size() - limitCount));
        } else {
            tvMediaCount.setVisibility(View.GONE);
        }
    }

    /**
     * Override with a non-negative number to cap the grid; -1 means no cap.
     */
    protected int getMediaLimitCount() {
        return -1;
    }

    //设置顶部的距离
    public void setTop(int top) {
        // Changes only the top padding of the content layout and keeps the other three sides.
        layoutCommentContent.setPadding(layoutCommentContent.getPaddingLeft(),
                top,
                layoutCommentContent.getPaddingRight(),
                layoutCommentContent.getPaddingBottom());
    }

    //设置底部的距离
    public void setBottom(int bottom) {
        // Changes only the bottom padding of the content layout and keeps the other three sides.
        layoutCommentContent.setPadding(layoutCommentContent.getPaddingLeft(),
                layoutCommentContent.getPaddingTop(),
                layoutCommentContent.getPaddingRight(),
                bottom);
    }
}
