/*
 * Shows one ThinkTank as a card: its name, its capacity tags joined into one line, a cropped cover
 * image, answer and like counts, and an invitation button. The button's text, enabled state and
 * background come from the model's invite value together with the holder's own isInviteButton
 * flag. The constructor binds the views and sizes the image once. On each bind, setViewData
 * re-tags the button for tracking and then fills the views. Taps on the card go to onItemClick and
 * taps on the button go to onInvitation, both through the OnInvitationListener, so
 * setOnInvitationListener must run before the first tap.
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

public class QaDetailThinkTankViewHolder extends BaseTrackerViewHolder<ThinkTank> {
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
    @BindView(R2.id.line)
    View line;
    /**
     * Pixel size of the cover image, worked out once from 50 by 61 dp; the same pair sizes the
     * crop URL and the Glide override, so the decoded bitmap matches the requested crop.
     */
    private int imageWidth;
    private int imageHeight;
    private OnInvitationListener onInvitationListener;
    /**
     * When true, an item that would otherwise get an enabled button is shown with the gray,
     * disabled one; the flag only takes effect at the next setViewData.
     */
    private boolean isInviteButton;
    private final Context context;

    public interface OnInvitationListener {
        void onInvitation(ThinkTank thinkTank, int position);

        void onItemClick(ThinkTank thinkTank);
    }

    public QaDetailThinkTankViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qa_invitation_answer___qa, parent, false));
    }

    public QaDetailThinkTankViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(QaDetailThinkTankViewHolder.this, itemView);
        context = itemView.getContext();
        imageHeight = CommonUtil.dp2px(context, 61);
        imageWidth = CommonUtil.dp2px(context, 50);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // A tap before any item is bound is dropped rather than handed to the listener.
                if (getItem() == null) {
                    return;
                }
                onInvitationListener.onItemClick(getItem());
            }
        });
    }

    /**
     * Re-tagged on every bind so the tracked position and id follow the item now shown; with no
     * bound item the id is 0.
     */
    private void initTracker() {
        HljVTTagger.buildTagger(tvInvitation)
                .tagName("expert_group_invitation")
                .atPosition(this.getItemPosition())
                .dataType("Expert_Group")
                .dataId(getItem() != null ? getItem().getId() : 0)
                .hitTag();
    }

    @Override
    public String tagName() {
        return "expert_group_card";
    }

    @Override
    public View trackerView() {
        return this.itemView;
    }

    public void setInviteButton(boolean inviteButton) {
        isInviteButton = inviteButton;

    }

    @Override
    protected void setViewData(Context mContext, ThinkTank model, int position, int viewType) {
        initTracker();
        tvCategoryName.setText(model.getThinkTankName());
        tvCategoryDes.setText(getSlogan(model.getCapacityTagList()));
        Glide.with(mContext)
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
        // NO_INVITATION hides the button; INVITATION_NO_CLICK and ALREADY_INVITED both show it
        // disabled on the gray shape and differ only in text; any other value shows the invite
        // text, enabled on the gradient unless isInviteButton is set.
        if (model.getInviteButton() == ThinkTank.NO_INVITATION) {
            tvInvitation.setVisibility(View.GONE);
        } else {
            tvInvitation.setVisibility(View.VISIBLE);
            if (model.getInviteButton() == ThinkTank.INVITATION_NO_CLICK) {
                tvInvitation.setText("邀请");
                tvInvitation.setEnabled(false);
                tvInvitation.setBackgroundResource(R.drawable.sp_r14_gray2);
            } else if (model.getInviteButton() == ThinkTank.ALREADY_INVITED) {
                tvInvitation.setEnabled(false);
                tvInvitation.setBackgroundResource(R.drawable.sp_r14_gray2);
                tvInvitation.setText("已邀请");
            } else {
                tvInvitation.setText("邀请");
                // Enabled state and background are set in every branch because a recycled holder
                // keeps whatever the previous item left on the button.
                if (isInviteButton) {
                    tvInvitation.setEnabled(false);
                    tvInvitation.setBackgroundResource(R.drawable.sp_r14_gray2);
                } else {
                    tvInvitation.setEnabled(true);
                    tvInvitation.setBackgroundResource(R.drawable.sp_r14_gradient_primary);
                }
            }
        }
    }

    @OnClick(R2.id.tv_invitation)
    public void onViewClicked() {
        // getAdapterPosition is read at tap time, so the listener gets the row's current place
        // even if items above it moved since the bind.
        onInvitationListener.onInvitation(getItem(), getAdapterPosition());
    }

    /**
     * Returns null when the holder has no bound item, otherwise the given tags joined by a
     * full-width comma, e.g. ["a", "b", "c"] gives "a，b，c"; the list passed in is what gets
     * joined, not the bound item's own tags.
     */
    public String getSlogan(List<String> slogans) {
        if (getItem() == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < CommonUtil.getCollectionSize(slogans); i++) {
            String slogan = slogans.get(i);
            if (i > 0) {
                stringBuilder.append("，");
            }
            stringBuilder.append(slogan);
        }
        return stringBuilder.toString();
    }

    public void setOnInvitationListener(OnInvitationListener onInvitationListener) {
        this.onInvitationListener = onInvitationListener;

    }

    /**
     * INVISIBLE keeps the divider's space, so the row height stays the same whether or not the
     * divider shows.
     */
    public void setLine(boolean show) {
        line.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
