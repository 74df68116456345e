/*
 * Shows the text of one comment and a chat button that lets a customer message the comment's
 * merchant. The comment arrives in the arguments under the key "comment", is read in onCreate and
 * drawn in onActivityCreated, and a later refresh call can swap it for another. A tap on chat
 * passes a customer check and a login-binding check in that order. It then opens hotel messaging
 * with a prefilled message when the merchant supports it, and otherwise hands the click to a
 * listener set from outside. Page tracking reports the merchant id taken from the original
 * arguments.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.hotel.HotelEMUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class CommentMediaDescFragment extends RefreshFragment {

    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_chat)
    TextView tvChat;
    Unbinder unbinder;
    /**
     * Read from the arguments in onCreate and replaced by refresh; setDescView dereferences it, so
     * the fragment must be built through newInstance with a non-null comment before
     * onActivityCreated runs.
     */
    private Comment comment;
    /**
     * Fallback for merchants without hotel messaging support; while it is null, a chat tap on such
     * a merchant does nothing.
     */
    private View.OnClickListener onChatClickListener;

    /**
     * Stores the comment under "comment", the key that both onCreate and pageTrackData read back.
     */
    public static CommentMediaDescFragment newInstance(Comment comment) {
        CommentMediaDescFragment f = new CommentMediaDescFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("comment", comment);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            comment = getArguments().getParcelable("comment");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_comment_media_desc___mh,
                container,
                false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTracker();
        setDescView(comment);
    }

    /**
     * Registers the chat button with the view tracker under a fixed tag name, so the button's
     * clicks are reported under that name.
     */
    private void initTracker() {
        HljVTTagger.buildTagger(tvChat)
                .tagName("btn_sample_consult_detail")
        .hitTag();
    }

    private void setDescView(Comment comment) {
        tvContent.setText(comment.getContent());
    }

    @OnClick(R2.id.tv_chat)
    void onChat() {
        // The checks run in order and each one returns early: non-customer builds ignore the tap,
        // and so do users who fail the login-binding check.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (comment != null && comment.getMerchant() != null) {
            Merchant merchant = comment.getMerchant();
            // When hotel messaging is supported, the prefilled message names the merchant and its
            // id, and the listener is skipped even if one is set.
            if (HotelEMUtil.hasSupport(getContext(), merchant.getId())) {
                String message = "新人查看了" + merchant.getName() + "（酒店ID："+ merchant.getId() + "）" +
                        " 的评价并发起了私信。";
                HotelEMUtil.jump(getContext(), null, merchant.getId(), message);
            } else if (onChatClickListener != null) {
                onChatClickListener.onClick(tvChat);
            }
        }
    }

    @Override
    public void refresh(Object... param) {
        if (param != null && param.length > 0) {
            comment = (ServiceComment) param[0];
            if (comment != null) {
                setDescView(comment);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and the click handler so they are not kept after the view is
        // gone.
        unbinder.unbind();
    }

    public void setOnChatClickListener(View.OnClickListener onChatClickListener) {
        this.onChatClickListener = onChatClickListener;
    }

    @Override
    public boolean isTrackedPage() {
        return true;
    }

    @Override
    public VTMetaData pageTrackData() {
        if (getArguments() != null) {
            Comment comment = getArguments().getParcelable("comment");
            if (comment != null && comment.getMerchant() != null) {
                return new VTMetaData(comment.getMerchant().getId(), "Merchant");
            }
        }
        return super.pageTrackData();
    }
}
