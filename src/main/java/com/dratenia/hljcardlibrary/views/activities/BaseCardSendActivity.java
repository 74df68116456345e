/*
 * A share screen for one card. onCreate takes ShareInfo from the intent or, if it is absent, loads
 * it for the card through CardApi, and setShareInfo fills the title, text and icon. Each share
 * button calls getShareUtil, which combines what the user has typed with the loaded second
 * description, icon and link for one network. The text message button builds its own intent
 * instead. shareInfo stays null until it is set, and until then every share action does nothing.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljsharelibrary.utils.ShareUtil;

import butterknife.ButterKnife;

/**
 * Sends a card (extra "card"): the share title and text can be edited, then the card goes to
 * WeChat, Moments, QQ, Qzone, Weibo or a text message. The share information comes with the
 * extra "arg_share_info" (a video card) or from the server.
 */
public class BaseCardSendActivity extends HljBaseNoBarActivity {

    EditText etTitle;
    ImageView ivShare;
    RelativeLayout rlPic;
    EditText etShareContent;
    LinearLayout llPengyou;
    LinearLayout llWx;
    LinearLayout llQq;
    LinearLayout llZone;
    LinearLayout llSina;
    LinearLayout llMessage;
    LinearLayout llView;
    HljEmptyView emptyView;
    ProgressBar progressBar;
    LinearLayout llRoot;
    TextView sinaShareTv;
    ImageView sinaShareIv;
    RelativeLayout mvContentLayout;
    RecyclerView mvRecyclerView;
    ImageButton backTopView;
    TextView qqTv;
    ImageView friendIv;
    ImageView wxIv;
    ImageView qqIv;
    ImageView zoneIv;
    ImageView msgIv;
    RelativeLayout actionbarLayout;
    TextView zoneTv;
    LinearLayout weddingSiteLayout;
    TextView createWeddingSiteTv;

    protected Card card;
    /**
     * The loaded or passed-in data, and the only source of the icon, link and second description;
     * the title and text are taken from the edit fields.
     */
    protected ShareInfo shareInfo;
    /**
     * Used only for the server fetch, and cancelled in onFinish.
     */
    private HljHttpSubscriber loadSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_send___card);
        ButterKnife.bind(this);
        setActionBarPadding(actionbarLayout);
        card = getIntent().getParcelableExtra("card");
        shareInfo = getIntent().getParcelableExtra("arg_share_info");
        // The back-to-top button and wedding site section start hidden.
        backTopView.setVisibility(View.GONE);
        weddingSiteLayout.setVisibility(View.GONE);
        // A passed-in ShareInfo wins and no request is made. With neither extra, the fields stay
        // empty and sharing stays disabled.
        if (shareInfo != null) {
            setShareInfo(shareInfo);
        } else if (card != null) {
            loadSub = HljHttpSubscriber.buildSubscriber(this)
                    .setProgressBar(progressBar)
                    .setEmptyView(emptyView)
                    .setContentView(llView)
                    .setOnNextListener(new SubscriberOnNextListener<ShareInfo>() {
                        @Override
                        public void onNext(ShareInfo info) {
                            setShareInfo(info);
                        }
                    })
                    .build();
            CardApi.getCardShareInfoObb(card.getId())
                    .subscribe(loadSub);
        }
    }

    private void setShareInfo(ShareInfo info) {
        // Stored before the fields are filled, which enables the share actions that check
        // shareInfo.
        shareInfo = info;
        etTitle.setText(info.getTitle());
        etShareContent.setText(info.getDesc());
        // With an empty icon, ivShare keeps the layout's image instead of Glide being asked to
        // load nothing.
        if (!CommonUtil.isEmpty(info.getIcon())) {
            Glide.with(this)
                    .load(info.getIcon())
                    .into(ivShare);
        }
    }

    /**
     * What is shared: the edited title and text with the card's picture and link.
     */
    private ShareUtil getShareUtil() {
        // Null until share info arrives, which makes every share button do nothing.
        if (shareInfo == null) {
            return null;
        }
        // The title and text are read at tap time, so edits made after loading are what gets
        // shared. A new ShareInfo and ShareUtil are built on every tap.
        ShareInfo info = new ShareInfo(etTitle.getText()
                .toString(),
                etShareContent.getText()
                        .toString(),
                shareInfo.getDesc2(),
                shareInfo.getIcon(),
                shareInfo.getUrl());
        return new ShareUtil(this, info, null);
    }

    /**
     * Only hides the keyboard for the tapped view.
     */
    void showPopup(View view) {
        hideKeyboard(view);
    }

    /**
     * Each network handler below follows the same pattern: build a fresh ShareUtil from the
     * current fields and call one network's method, or do nothing while shareInfo is null.
     */
    void onSharePengyou() {
        ShareUtil shareUtil = getShareUtil();
        if (shareUtil != null) {
            shareUtil.shareToPengYou();
        }
    }

    void onShareWx() {
        ShareUtil shareUtil = getShareUtil();
        if (shareUtil != null) {
            shareUtil.shareToWeiXin();
        }
    }

    void onShareQQ() {
        ShareUtil shareUtil = getShareUtil();
        if (shareUtil != null) {
            shareUtil.shareToQQ();
        }
    }

    void onShareZone() {
        ShareUtil shareUtil = getShareUtil();
        if (shareUtil != null) {
            shareUtil.shareToQQZone();
        }
    }

    void onShareSina() {
        ShareUtil shareUtil = getShareUtil();
        if (shareUtil != null) {
            shareUtil.shareToWeiBo();
        }
    }

    /**
     * A text message with the title and the card's link, written in the phone's SMS app.
     */
    void onShareMessage() {
        if (shareInfo == null) {
            return;
        }
        // ACTION_SENDTO with a bare smsto: address opens a messaging app without a recipient, so
        // the user chooses who to send to.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // The body is the typed title, one space, then the link. A title "Our wedding" with link L
        // gives "Our wedding L"; the edited share text is not included.
        intent.putExtra("sms_body",
                etTitle.getText()
                        .toString() + " " + shareInfo.getUrl());
        // Checks for a handling app first, because startActivity throws ActivityNotFoundException
        // when nothing accepts smsto.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.showToast(this, "没有可以发送短信的应用", 0);
            return;
        }
        startActivity(intent);
    }

    /**
     * Only hides the wedding site section.
     */
    void createWeddingSite() {
        weddingSiteLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the video list by its ARouter path.
     */
    void onMoreMv() {
        ARouter.getInstance()
                .build("/mv_lib/wedding_mv_list_video_activity")
                .navigation(this);
    }

    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels a share-info load still running, so its callback cannot fill fields of a
        // finished screen.
        CommonUtil.unSubscribeSubs(loadSub);
    }
}
