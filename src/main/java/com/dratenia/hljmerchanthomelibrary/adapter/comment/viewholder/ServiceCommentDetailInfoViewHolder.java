/*
 * Binds one service comment into the detail header row: the reviewer's avatar and name, the date,
 * a star rating with its grade text, an optional know-type row, optional body text, tag marks and
 * a "great" badge. The ViewGroup constructor inflates the layout and passes it to the View
 * constructor, which binds the fields and then computes the avatar size. setViewData fills each
 * view from the model and hands the two optional sections to helpers that hide their view when the
 * text is empty. Tapping the avatar opens the reviewer's home page, but only when HljMerchantHome
 * reports a customer.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerServiceCommentViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentDetailInfoViewHolder extends TrackerServiceCommentViewHolder {

    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView         tvName;
    @BindView(R2.id.tv_created_at)
    TextView         tvCreatedAt;
    @BindView(R2.id.tv_rating)
    TextView         tvRating;
    @BindView(R2.id.tv_grade)
    TextView         tvGrade;
    @BindView(R2.id.tv_know_type)
    TextView         tvKnowType;
    @BindView(R2.id.layout_know_type)
    LinearLayout     layoutKnowType;
    @BindView(R2.id.tv_content)
    TextView         tvContent;
    @BindView(R2.id.tags_layout)
    FlowLayout       tagsLayout;
    @BindView(R2.id.iv_great)
    ImageView        ivGreat;

    /**
     * Avatar edge in pixels, converted from 40dp once here so every bind reuses it as the image
     * request width.
     */
    private int avatarSize; // 头像的尺寸

    public ServiceCommentDetailInfoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_comment_detail_item___mh, parent, false));
    }

    public ServiceCommentDetailInfoViewHolder(View itemView) {
        super(itemView);
        // Binding must happen before any bound field is used, and it also attaches the avatar
        // click handler.
        ButterKnife.bind(this, itemView);
        avatarSize = CommonUtil.dp2px(getContext(), 40);
    }

    @Override
    public View trackerView() {
        // The whole row is the view reported to the tracker.
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, ServiceComment model, int position, int viewType) {
        // A null comment returns early and leaves the row showing whatever it held before.
        if (model == null) {
            return;
        }
        Author user = model.getUser();
        // The request asks for a cropped image avatarSize wide, shows the primary avatar icon
        // while loading and when loading fails, and turns animation off.
        Glide.with(mContext)
                .load(ImagePath.buildPath(user.getAvatar())
                        .width(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(ivAvatar);
        tvName.setText(user.getName());
        tvCreatedAt.setText(model.getCreatedAt()
                .toString("yyyy-MM-dd"));
        // The rating is followed by the star character, so a rating of 4 reads "4星".
        tvRating.setText(String.format("%s星", model.getRating()));
        tvGrade.setText(model.getGrade(model.getRating()));
        setKnowTypeView(model);
        setContentView(model);
        CommonViewValueUtil.setMarksView(getContext(), tagsLayout, model.getTags(),
                R.layout.service_comment_detail_mark_layout);
        ivGreat.setVisibility(model.isGreat() ? View.VISIBLE : View.GONE);
    }

    private void setKnowTypeView(ServiceComment model) {
        String kownTypeStr = model.getKnowTypeStr();
        // Visibility is set in both branches, so a recycled row never keeps the previous comment's
        // state.
        if (CommonUtil.isEmpty(kownTypeStr)) {
            layoutKnowType.setVisibility(View.GONE);
        } else {
            layoutKnowType.setVisibility(View.VISIBLE);
            tvKnowType.setText(kownTypeStr);
        }
    }

    private void setContentView(ServiceComment model) {
        if (CommonUtil.isEmpty(model.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(model.getContent());
        }
    }

    @OnClick(R2.id.iv_avatar)
    void onAvatarClick(View view) {
        // When the app is not the customer side, the tap is ignored.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        // The comment is read from the holder's current item at tap time, so the handler follows
        // whatever comment was last bound.
        ServiceComment serviceComment = getItem();
        if (serviceComment == null) {
            return;
        }
        Author user = serviceComment.getUser();
        // The reviewer's id is passed as a long under "id".
        if (user != null) {
            ARouter.getInstance()
                    .build("/app/user_home_activity")
                    .withLong("id", user.getId())
                    .navigation(view.getContext());
        }
    }
}
