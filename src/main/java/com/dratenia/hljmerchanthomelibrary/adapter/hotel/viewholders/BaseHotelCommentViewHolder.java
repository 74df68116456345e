/*
 * Binds one hotel service comment into a list row: the author's avatar and name, the date, the
 * rating and grade, an optional know-type label, the text, a media grid, a great badge and tags.
 * Long text gets a fold toggle that is driven by a content status stored on the comment itself: 0
 * shows no toggle, 1 means expanded and 2 means folded. setContentView registers this holder as a
 * layout listener on tvContent. Once the text is laid out, onLayoutChange counts its lines and
 * picks the status, and the toggle click then flips it between 1 and 2. Because the status lives
 * on the model, a rebound row keeps the state the user chose.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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

import java.util.List;

/**
 * Subclasses supply the layout. The holder is its own OnLayoutChangeListener so that it can
 * measure tvContent after each bind.
 */
public abstract class BaseHotelCommentViewHolder extends TrackerServiceCommentViewHolder implements
        View.OnLayoutChangeListener {

    /**
     * 40dp converted to pixels once in the constructor and used as the width of the avatar image
     * request.
     */
    private int avatarSize;

    public RoundedImageView ivAvatar;
    public TextView tvName;
    public TextView tvCreatedAt;
    public RatingBar rating;
    public TextView tvGrade;
    public TextView tvKnowType;
    public LinearLayout layoutKnowType;
    public TextView tvPrefixContent;
    public TextView tvContent;
    public TextView tvExpand;
    public HljGridView gvMedias;
    public ConstraintLayout layoutCommentContent;
    public ImageView ivGreat;
    public FlowLayout tagsLayout;


    public BaseHotelCommentViewHolder(View itemView) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        tvCreatedAt = itemView.findViewById(R.id.tv_created_at);
        rating = itemView.findViewById(R.id.rating);
        tvGrade = itemView.findViewById(R.id.tv_grade);
        tvKnowType = itemView.findViewById(R.id.tv_know_type);
        layoutKnowType = itemView.findViewById(R.id.layout_know_type);
        tvPrefixContent = itemView.findViewById(R.id.tv_prefix_content);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvExpand = itemView.findViewById(R.id.tv_expand);
        gvMedias = itemView.findViewById(R.id.gv_medias);
        layoutCommentContent = itemView.findViewById(R.id.layout_comment_content);
        ivGreat = itemView.findViewById(R.id.iv_great);
        tagsLayout = itemView.findViewById(R.id.tags_layout);
        avatarSize = CommonUtil.dp2px(getContext(), 40);

        // getGridInterface is an overridable hook called from the constructor, so an override runs
        // before any subclass field initializers and must not rely on them.
        gvMedias.setGridInterface(getGridInterface(getContext()));
        // Fires the tracking click first, then flips an expanded comment (1) to folded (2) and
        // back. Status 0 has no case, so a short comment is left as it is before the views are
        // redrawn from the status.
        tvExpand.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ServiceComment serviceComment = getItem();
            if (serviceComment == null) {
                return;
            }
            switch (serviceComment.getContentStatus()) {
                case 1:
                    serviceComment.setContentStatus(2);
                    break;
                case 2:
                    serviceComment.setContentStatus(1);
                    break;
            }
            setContentExpandStatus(serviceComment);
        });
    }

    protected HljGridView.GridInterface getGridInterface(Context context) {
        return new CommentMediaGridInterface.Builder(context).build();
    }

    @Override
    protected void setViewData(Context context, ServiceComment item, int position, int type) {
        if (item == null) {
            return;
        }
        // Tags the toggle with this comment's id so that the click event fired on it carries the
        // comment it belongs to.
        HljVTTagger.buildTagger(tvExpand)
                .tagName("merchant_comment_see_full")
                .dataType("MerchantComment")
                .dataId(item.getId())
                .hitTag();

        Author user = item.getUser();
        Glide.with(context)
                .load(ImagePath.buildPath(user.getAvatar())
                        .width(avatarSize)
                        .cropPath())
                .apply(new RequestOptions()
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(ivAvatar);
        tvName.setText(user.getName());
        tvCreatedAt.setText(item.getCreatedAt()
                .toString("yyyy-MM-dd"));
        rating.setRating(item.getRating());
        // The grade text is derived from the same rating shown on the bar, so the two agree.
        tvGrade.setText(item.getGrade(item.getRating()));

        // setContentView must run on every bind, because it re-arms the layout listener that
        // settles the fold state for the new text.
        setKnowTypeView(item);
        setContentView(item);
        setMediasView(item);

        ivGreat.setVisibility(item.isGreat() ? View.VISIBLE : View.GONE);
        CommonViewValueUtil.setMarksView(getContext(),
                tagsLayout,
                item.getTags(),
                R.layout.service_comment_detail_mark_layout);
    }

    private void setKnowTypeView(ServiceComment item) {
        String knowType = item.getKnowTypeStr();
        // Hides the whole know-type row when the string is empty, so a recycled row does not keep
        // an earlier label.
        if (CommonUtil.isEmpty(knowType)) {
            layoutKnowType.setVisibility(View.GONE);
        } else {
            layoutKnowType.setVisibility(View.VISIBLE);
            tvKnowType.setText(knowType);
        }
    }

    /**
     * Applies the stored status, then shows the prefix copy and sets both text views to the full
     * content. The final status is settled afterwards by onLayoutChange.
     */
    protected void setContentView(ServiceComment item) {
        setContentExpandStatus(item);
        tvPrefixContent.setVisibility(View.VISIBLE);
        tvPrefixContent.setText(item.getContent());
        // Removing before adding keeps at most one registration of this holder on tvContent, since
        // rows are rebound repeatedly and the listener list accepts duplicates.
        tvContent.removeOnLayoutChangeListener(this);
        tvContent.setText(item.getContent());
        tvContent.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View view,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {
        // Unregisters at once so that the measurement runs a single time per setContentView call
        // and not on every later relayout.
        tvContent.removeOnLayoutChangeListener(this);
        final Layout layout = tvContent.getLayout();
        // With no layout the text has not been measured, so the status stays as stored until the
        // next bind.
        if (layout == null) {
            return;
        }
        final ServiceComment serviceComment = getItem();
        if (serviceComment == null) {
            return;
        }
        // Posting defers the visibility changes until after the current layout pass. More than
        // five lines folds the comment unless the user already expanded it: a 7-line comment with
        // status 0 becomes 2 and shows the toggle, while one with status 1 stays expanded. Five
        // lines or fewer resets the status to 0 and hides the toggle.
        tvContent.post(() -> {
            if (layout.getLineCount() <= 5) {
                serviceComment.setContentStatus(0);
            } else if (serviceComment.getContentStatus() != 1) {
                serviceComment.setContentStatus(2);
            }
            setContentExpandStatus(serviceComment);
        });
    }

    /**
     * Maps the status onto three views. 1 shows the full text with the toggle, 2 shows the prefix
     * copy in its place with the toggle, and any other value, including 0, shows the full text
     * without the toggle. Each toggle branch sets its own label.
     */
    private void setContentExpandStatus(ServiceComment item) {
        switch (item.getContentStatus()) {
            default:
                tvPrefixContent.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvExpand.setVisibility(View.GONE);
                break;
            case 1:
                tvPrefixContent.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("收起");
                break;
            case 2:
                tvPrefixContent.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("全文");
                break;
        }
    }

    protected void setMediasView(ServiceComment item) {
        List<BaseMedia> medias = item.getMedias();
        // With no media the grid is hidden, so it does not keep showing items from the comment
        // previously bound to this row.
        if (CommonUtil.isCollectionEmpty(medias)) {
            gvMedias.setVisibility(View.GONE);
        } else {
            gvMedias.setVisibility(View.VISIBLE);
            gvMedias.setDate(medias);
        }
    }

    /**
     * Replaces only the top padding of the content area with p pixels and keeps the other three
     * sides.
     */
    public void setTop(int p) {
        layoutCommentContent.setPadding(layoutCommentContent.getPaddingLeft(),
                p,
                layoutCommentContent.getPaddingRight(),
                layoutCommentContent.getPaddingBottom());
    }
}
