/*
 * Reads the case id, the optional id list and the position in onCreate, hides the tools a case
 * photo cannot use, then loads. initLoad cancels any running load, shows or hides the next button
 * and fetches the case; setCasePhoto fills the views when the data arrives. onNext moves to the
 * next id and loads again, onCollect toggles the collection for the current case, and onFinish
 * cancels both requests.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.CasePhoto;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;

/**
 * One case photo set of a work, opened by route with a long "id" extra; "ids" and "position"
 * (the related case photos list) let the next button step through the list. Shows the cover, the
 * kind (works or client photo) and the shooting time; a tap on the cover hides or shows the
 * tools; the collect button collects the case.
 */
@Route(path = "/merchant_lib/case_photo_detail_activity")
public class CasePhotoDetailActivity extends HljBaseNoBarActivity {

    @BindView(R2.id.blur_bg)
    ImageView blurBg;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.cover_shadow)
    View coverShadow;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.rl_convert_view)
    RelativeLayout rlConvertView;
    @BindView(R2.id.iv_music)
    ImageView ivMusic;
    @BindView(R2.id.msg_notice)
    View msgNotice;
    @BindView(R2.id.msg_count)
    TextView msgCount;
    @BindView(R2.id.ib_collect)
    ImageButton ibCollect;
    @BindView(R2.id.rl_tools)
    RelativeLayout rlTools;
    @BindView(R2.id.action_layout)
    RelativeLayout actionLayout;
    @BindView(R2.id.action_holder_layout)
    LinearLayout actionHolderLayout;
    @BindView(R2.id.next_layout)
    LinearLayout nextLayout;
    @BindView(R2.id.chat_layout)
    LinearLayout chatLayout;
    @BindView(R2.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    /**
     * id is the case being shown; ids and position track the list that the next button walks, and
     * position is the index of id inside ids.
     */
    private long id;
    private long[] ids;
    private int position;
    /**
     * The last loaded case, or null before a load finishes or when the load returns nothing;
     * onCollect does nothing while it is null.
     */
    private CasePhoto casePhoto;

    /**
     * initSub is replaced on each load; collectSub is checked to allow only one collect request at
     * a time.
     */
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber collectSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_photo_detail___mh);
        ButterKnife.bind(this);
        setActionBarPadding(actionHolderLayout);
        // Without an "id" extra the id is 0, and that 0 is what gets requested.
        id = getIntent().getLongExtra("id", 0);
        ids = getIntent().getLongArrayExtra("ids");
        position = getIntent().getIntExtra("position", 0);
        // A case photo carries no video, music, merchant or share data: those tools stay hidden.
        ivPlay.setVisibility(View.GONE);
        ivMusic.setVisibility(View.GONE);
        chatLayout.setVisibility(View.GONE);
        findViewById(R.id.ib_share).setVisibility(View.GONE);
        // The empty view's retry reloads the same id through the same path as the first load.
        emptyView.setNetworkErrorClickListener(this::initLoad);
        initLoad();
    }

    private void initLoad() {
        CommonUtil.unSubscribeSubs(initSub);
        // The next button shows only if a later id exists: with 3 ids, position 1 shows it and
        // position 2 hides it; without ids it is always hidden.
        nextLayout.setVisibility(ids != null && position < ids.length - 1 ? View.VISIBLE :
                View.GONE);
        // The subscriber switches between the progress bar, the empty view and the content view
        // while the case loads.
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(rlConvertView)
                .setOnNextListener((SubscriberOnNextListener<CasePhoto>) this::setCasePhoto)
                .build();
        MerchantApi.getCasePhotoDetailObb(id)
                .subscribe(initSub);
    }

    private void setCasePhoto(CasePhoto casePhoto) {
        // The result is stored even when it is null, so onCollect sees that no case is loaded.
        this.casePhoto = casePhoto;
        if (casePhoto == null) {
            return;
        }
        // The collect mark starts unselected on every load, including after next, because the
        // loaded case is not asked for its collected state here.
        ibCollect.setSelected(false);
        // The cover is requested at the screen's width in pixels and drawn into both the cover and
        // the blurred background.
        int width = CommonUtil.getDeviceSize(this).x;
        String path = ImagePath.buildPath(casePhoto.getCoverPath())
                .width(width)
                .path();
        Glide.with(this)
                .load(path)
                .into(ivCover);
        Glide.with(this)
                .load(path)
                .into(blurBg);
        // Meal type 1 is the merchant's works, every other value a client photo.
        tvContent.setText(casePhoto.getMealType() == 1 ? "作品" : "客照");
        // A non-empty shooting time is shown as it is; otherwise the update time is formatted as
        // year and month; with neither, the time line is emptied.
        if (!CommonUtil.isEmpty(casePhoto.getShootingTime())) {
            tvTime.setText(casePhoto.getShootingTime());
        } else if (casePhoto.getUpdatedAt() != null) {
            tvTime.setText(casePhoto.getUpdatedAt()
                    .toString("yyyy年MM月"));
        } else {
            tvTime.setText(null);
        }
    }

    @OnClick(R2.id.blur_bg)
    void onCoverTouch() {
        // The tools, the text block and the cover shadow always switch together, taking the
        // opposite of the tools' current visibility.
        int visibility = rlTools.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        rlTools.setVisibility(visibility);
        llContent.setVisibility(visibility);
        coverShadow.setVisibility(visibility);
    }

    @OnClick(R2.id.iv_play)
    void onPlay() {
        // Hidden: a case photo has no video.
    }

    @OnClick(R2.id.iv_music)
    void onMusicClick() {
        // Hidden: a case photo has no music.
    }

    @OnClick(R2.id.ib_collect)
    void onCollect() {
        // Nothing happens before a case is loaded, or when the login and bind check fails.
        if (casePhoto == null || !AuthUtil.loginBindCheck(this)) {
            return;
        }
        // A request that is still running blocks a new one, so fast taps cannot send collect and
        // cancel out of order.
        if (collectSub != null && !collectSub.isUnsubscribed()) {
            return;
        }
        // The mark is flipped only when the server answers; until then the old state stays, and a
        // failure leaves it unchanged.
        boolean collected = ibCollect.isSelected();
        collectSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(result -> ibCollect.setSelected(!collected))
                .build();
        (collected ? CommonApi.cancelCollectWorkAndCaseObb(casePhoto.getId()) :
                CommonApi.collectWorkAndCaseObb(casePhoto.getId())).subscribe(collectSub);
    }

    @OnClick(R2.id.next_layout)
    void onNext() {
        // The same bound as the next button: the last index or a missing list does nothing.
        if (ids == null || position >= ids.length - 1) {
            return;
        }
        // Moves to the next id and loads it through initLoad, which also updates the next button
        // for the new position.
        position++;
        id = ids[position];
        initLoad();
    }

    @OnClick(R2.id.chat_layout)
    void onChat() {
        // Hidden: a case photo names no merchant to chat with.
    }

    @OnClick(R2.id.ib_message)
    void onMsgLayout() {
        // Only the customer build opens the message home; other builds ignore the tap.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (AuthUtil.loginBindCheck(this)) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(this);
        }
    }

    @OnClick(R2.id.ib_share)
    void onShare() {
        // Hidden: a case photo carries no share data.
    }

    @OnClick(R2.id.btn_back)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Both requests are cancelled when the activity finishes, so no callback reaches its views
        // after that.
        CommonUtil.unSubscribeSubs(initSub, collectSub);
    }
}
