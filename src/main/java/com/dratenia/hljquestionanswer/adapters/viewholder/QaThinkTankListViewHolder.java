/*
 * Shows one think tank in a list row: its image, name, capability tags joined into one line,
 * answer and like counts, and an invitation button whose look follows the model's invite state.
 * Row taps and invitation taps both go to the OnInvitationListener set through
 * setOnInvitationListener, the first with the item and the second with the item and adapter
 * position. The invitation button is tagged for click tracking on each bind, and the whole row is
 * tracked as an expert group card.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.models.ThinkTank;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class QaThinkTankListViewHolder extends BaseTrackerViewHolder<ThinkTank> {
    @BindView(R2.id.iv_expert)
    RoundedImageView ivExpert;
    @BindView(R2.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R2.id.tv_category_des)
    TextView tvCategoryDes;
    @BindView(R2.id.tv_question)
    TextView tvQuestion;
    @BindView(R2.id.tv_invitation)
    TextView tvInvitation;
    private OnInvitationListener onInvitationListener;
    private int imageWidth;
    private int imageHeight;
    private final Context context;
    private boolean isInviteButton;

    /**
     * Inflates the row with the parent for layout params but does not attach it, leaving that to
     * the adapter.
     */
    public QaThinkTankListViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_think_tank_list___qa, viewGroup, false));
    }

    public QaThinkTankListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        // Image size is fixed at 50dp wide by 61dp tall, converted to pixels once per holder.
        imageHeight = CommonUtil.dp2px(context, 61);
        imageWidth = CommonUtil.dp2px(context, 50);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Row taps that arrive before an item is bound are ignored.
                if (getItem() == null) {
                    return;
                }
                onInvitationListener.onItemClick(getItem());
            }
        });
    }

    private void initTracker() {
        // Tagged on each bind so the position and id match the current item; with no item, the id
        // falls back to 0.
        HljVTTagger.buildTagger(tvInvitation)
                .tagName("expert_group_invitation")
                .atPosition(getItemPosition())
                .dataType("Expert_Group")
                .dataId(getItem() != null ? getItem().getId() : 0L)
                .hitTag();
    }

    @Override
    public String tagName() {
        return "expert_group_card";
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context,
            ThinkTank model,
            int position,
            int viewType) {
        initTracker();
        tvCategoryName.setText(model.getThinkTankName());
        tvCategoryDes.setText(getSlogan(model.getCapacityTagList()));
        Glide.with(context)
                .load(ImagePath.buildPath(model.getEnterPic())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().override(imageWidth, imageHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivExpert);
        tvQuestion.setText(String.format("已解决%s问题 · 获赞%s",
                CommonUtil.getCount(model.getAnswersTotal()),
                CommonUtil.getCount(model.getLikesTotal())));
        // Visibility is reset first because a recycled row may have been hidden by an earlier
        // NO_INVITATION item.
        tvInvitation.setVisibility(View.VISIBLE);
        // NO_INVITATION hides the button. INVITATION_NO_CLICK and ALREADY_INVITED show it disabled
        // in grey, the latter with the already-invited label. Any other value shows the invite
        // label, enabled with the gradient background unless isInviteButton is set.
        if (model.getInviteButton() == ThinkTank.NO_INVITATION) {
            tvInvitation.setVisibility(View.GONE);
        } else if (model.getInviteButton() == ThinkTank.INVITATION_NO_CLICK) {
            tvInvitation.setText("邀请");
            tvInvitation.setEnabled(false);
            tvInvitation.setBackgroundResource(R.drawable.sp_r14_gray2);
        } else if (model.getInviteButton() == ThinkTank.ALREADY_INVITED) {
            tvInvitation.setEnabled(false);
            tvInvitation.setBackgroundResource(R.drawable.sp_r14_gray2);
            tvInvitation.setText("已邀请");
        } else {
            tvInvitation.setText("邀请");
            if (isInviteButton) {
                tvInvitation.setEnabled(false);
                tvInvitation.setBackgroundResource(R.drawable.sp_r14_gray2);
            } else {
                tvInvitation.setEnabled(true);
                tvInvitation.setBackgroundResource(R.drawable.sp_r14_gradient_primary);
            }
        }
    }

    @OnClick(R2.id.tv_invitation)
    public void onViewClicked() {
        // Reached through the click listener bound on tvInvitation; hands the listener the current
        // item and adapter position.
        onInvitationListener.onInvitation(getItem(), getAdapterPosition());
    }

    /**
     * Joins tags with a full-width comma: ["a", "b", "c"] gives "a，b，c", a single tag gives just
     * that tag, and an empty list gives an empty string. Returns null when no item is bound, which
     * leaves the description text empty.
     */
    public String getSlogan(List<String> tags) {
        if (getItem() == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < CommonUtil.getCollectionSize(tags); i++) {
            String tag = tags.get(i);
            if (i > 0) {
                text.append("，");
            }
            text.append(tag);
        }
        return text.toString();
    }

    public void setOnInvitationListener(OnInvitationListener onInvitationListener) {
        this.onInvitationListener = onInvitationListener;
    }

    public interface OnInvitationListener {
        void onInvitation(ThinkTank tank, int position);

        void onItemClick(ThinkTank tank);
    }
}
