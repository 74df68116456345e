/*
 * Binds one row of a hotel comment list on top of BaseHotelCommentViewHolder. It adds a praise
 * toggle with count, a divider above every row after the first, and a bottom spacer the adapter
 * can hide. Media taps, row taps, avatar taps and praise taps act only when
 * CommonUtil.isCustomer() is true. Praise requests are built by MerchantTogglesUtil, which
 * receives the praise views and the previous subscriber and returns the new one. Its success
 * callback edits the comment's praised-user list, and the holder unsubscribes the pending request
 * when the hosting activity is destroyed.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.util.MerchantTogglesUtil;

import java.util.List;

public class HotelCommentViewHolder extends BaseHotelCommentViewHolder implements LifecycleObserver {
    @BindView(R2.id.iv_praised) TintColorListImageView ivPraised;
    @BindView(R2.id.tv_praised_count) TextView tvPraisedCount;
    @BindView(R2.id.layout_praised) CheckableLinearLayout layoutPraised;
    @BindView(R2.id.bottom_view) View bottomView;
    @BindView(R2.id.view_top_line) View viewTopLine;

    private OnItemClickListener onItemClickListener;
    private HljHttpSubscriber praisedSub;
    // The comment mark the list is filtered by (the merchant comment list sets it on each bind).
    public String markName;

    public HotelCommentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_comment_list_item___mh, parent, false));
    }

    public HotelCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Checkable toggling follows HljMerchantHome.isCustomer(), while the click gates below use
        // CommonUtil.isCustomer().
        layoutPraised.setToggle(HljMerchantHome.isCustomer());
        // Opens the media pager with the whole comment, the tapped position, and need_load_comment
        // set to true.
        gvMedias.setItemClickListener((v, position) -> {
            if(!CommonUtil.isCustomer()){
                return;
            }
            ServiceComment serviceComment = getItem();
            if (serviceComment != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/comment_medias_page_view_activity")
                        .withParcelable("comment", serviceComment)
                        .withBoolean("need_load_comment", true)
                        .withInt("position", position)
                        .navigation(v.getContext());
            }
        });
        itemView.setOnClickListener(v -> {
            // Tracking fires before the customer check, so row clicks are recorded in every mode.
            HljViewTracker.fireViewClickEvent(v);
            if(!CommonUtil.isCustomer()){
                return;
            }
            if (getItem() != null && onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition(),
                        getItem());
            }
        });
        // Non-customers get a disabled praise layout in addition to the check inside
        // onPraisedClick.
        layoutPraised.setEnabled(CommonUtil.isCustomer());

        if(getContext() instanceof FragmentActivity){
            ((FragmentActivity)getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context, ServiceComment serviceComment, int position, int viewType) {
        super.setViewData(context, serviceComment, position, viewType);
        // Only the first row (position 0) has no top divider.
        setShowTopLine(position > 0);
        setPraisedUsersView(serviceComment);
    }

    /**
     * Zero likes shows a label string instead of "0"; 12 likes shows "12".
     */
    private void setPraisedUsersView(ServiceComment comment) {
        layoutPraised.setChecked(comment.isLike());
        int praiseCount = comment.getLikesCount();
        if (praiseCount == 0) {
            tvPraisedCount.setText(R.string.label_be_of_use___mh);
        } else {
            tvPraisedCount.setText(String.valueOf(praiseCount));
        }
    }

    /**
     * Opens the author's home page; nothing happens for non-customers or when the comment has no
     * author.
     */
    @OnClick(R2.id.iv_avatar)
    public void onAvatarClick(View view) {
        if(!CommonUtil.isCustomer()){
            return;
        }
        if (getItem() != null) {
            Author author = getItem().getUser();
            if (author != null) {
                ARouter.getInstance()
                        .build("/app/user_home_activity")
                        .withLong("id", author.getId())
                        .navigation(view.getContext());
            }
        }
    }

    @OnClick(R2.id.layout_praised)
    void onPraisedClick() {
        if(!CommonUtil.isCustomer()){
            return;
        }
        if (getItem() == null) {
            return;
        }
        // Cancel the earlier request, then let MerchantTogglesUtil build and subscribe a new one,
        // which is stored for cancellation on destroy.
        CommonUtil.unSubscribeSubs(praisedSub);
        praisedSub = MerchantTogglesUtil.getInstance()
                .onServiceOrderCommentPraise(getContext(),
                        getItem(),
                        layoutPraised,
                        ivPraised,
                        tvPraisedCount,
                        praisedSub,
                        data -> onPraisedCallback(getContext(), getItem()));
    }

    /**
     * Same list edit as on the detail page, except a new like is appended at the end and no views
     * are redrawn here.
     */
    private void onPraisedCallback(Context context, ServiceComment serviceComment) {
        User me = UserSession.getInstance()
                .getUser(context);
        List<Author> praisedUsers = serviceComment.getPraisedUsers();
        if (!serviceComment.isLike()) {
            for (Author author : praisedUsers) {
                if (author.getId() == me.getId()) {
                    praisedUsers.remove(author);
                    break;
                }
            }
        } else {
            Author author = new Author();
            author.setId(me.getId());
            author.setName(me.getNick());
            author.setAvatar(me.getAvatar());
            praisedUsers.add(author);
        }
    }

    public void setShowTopLine(boolean showTopLine) {
        viewTopLine.setVisibility(showTopLine ? View.VISIBLE : View.GONE);
    }

    public void setHideBottomSpace(boolean hide) {
        bottomView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Called through the lifecycle registration made in the constructor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        CommonUtil.unSubscribeSubs(praisedSub);
    }
}
