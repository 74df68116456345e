/*
 * Draws the top bar of a merchant detail screen: back, share, message and follow buttons, a logo,
 * and a row of four checkable tabs whose labels and visibility callers set. The constructor
 * inflates the layout, binds the views, collects the four tab texts and buttons into two lists in
 * matching index order, and tags each button for view tracking. A tab click only reports an index
 * through OnBarTabChangeListener; label sizes change only when the host calls setCurrentItem.
 * setMerchant must run before follow and share do anything, and setFragmentManager before a follow
 * reply can open the privilege dialog. When registered with a lifecycle, it forwards resume and
 * pause to the notice helper and cancels the pending follow request on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.topwedding;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutGroup;
import com.dratenia.hljcommonviewlibrary.views.fragments.CustomInfoDialogFragment;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.MerchantFollowResponse;
import com.dratenia.hljsharelibrary.HljShare;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljtrackerlibrary.HljTracker;
import com.dratenia.hljtrackerlibrary.TrackerHelper;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TopWeddingMerchantDetailToolbar extends FrameLayout implements LifecycleObserver {

    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.ll_follow)
    CheckableLinearLayout llFollow;
    @BindView(R2.id.msg_notice_view)
    View msgNoticeView;
    @BindView(R2.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R2.id.tv_case)
    TextView tvCase;
    @BindView(R2.id.cb_case)
    CheckableLinearLayoutButton cbCase;
    @BindView(R2.id.tv_work)
    TextView tvWork;
    @BindView(R2.id.cb_work)
    CheckableLinearLayoutButton cbWork;
    @BindView(R2.id.tv_offer)
    TextView tvOffer;
    @BindView(R2.id.cb_offer)
    CheckableLinearLayoutButton cbOffer;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.cb_comment)
    CheckableLinearLayoutButton cbComment;
    @BindView(R2.id.cg_tab)
    CheckableLinearLayoutGroup cgTab;
    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.cl_action)
    ConstraintLayout clAction;

    /**
     * Null until setMerchant runs, and while null onFollow and onShare do nothing; onFollow flips
     * the follow flag on this same object in place.
     */
    private MerchantInfo merchant;
    /**
     * Kept parallel to tabBtns: index i in both lists is the same tab (0 case, 1 work, 2 offer, 3
     * comment), which setCurrentItem relies on when sizing labels.
     */
    private List<TextView> tabTexts;
    private List<CheckableLinearLayoutButton> tabBtns;
    /**
     * View alpha runs from 0 to 1, so the starting -1 makes the first setToolbarAlpha call always
     * apply.
     */
    private float lastAlpha=-1;
    /**
     * Starts at -1 so the first setCurrentItem call with any index 0 to 3 goes through.
     */
    private int lastTab=-1;
    /**
     * Stays null when the notice service lookup returns nothing; every use checks for null.
     */
    private NoticeService.BaseNoticeUtil noticeUtil;
    /**
     * Holds the single follow request that can still be pending; it is replaced on each click and
     * cancelled in onDestroy.
     */
    private HljHttpSubscriber followSub;
    /**
     * Used only to show the privilege dialog in onFollowCallback, so it must be set before a
     * follow reply asks for that popup.
     */
    private FragmentManager fragmentManager;

    private OnBarTabChangeListener onBarTabChangeListener;

    public TopWeddingMerchantDetailToolbar(@NonNull Context context) {
        this(context, null);
    }

    public TopWeddingMerchantDetailToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopWeddingMerchantDetailToolbar(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as parent returns this toolbar, so ButterKnife binds fields
        // from the inflated children; initValues must follow bind because it reads bound fields,
        // and initTracker must follow initValues because it walks tabBtns.
        View root = inflate(context, R.layout.top_wedding_merchant_detail_tool_bar___mh, this);
        ButterKnife.bind(this, root);
        initValues();
        initViews();
        initTracker();
    }

    private void initValues() {
        // The order here fixes the tab indexes used by setCurrentItem and by the tracker tags.
        tabTexts = new ArrayList<TextView>() {{
            add(tvCase);
            add(tvWork);
            add(tvOffer);
            add(tvComment);
        }};
        tabBtns = new ArrayList<CheckableLinearLayoutButton>() {{
            add(cbCase);
            add(cbWork);
            add(cbOffer);
            add(cbComment);
        }};
    }

    private void initViews() {
        HljBaseActivity.setActionBarPadding(getContext(), clAction);

        // Looks the notice service up by route path; when nothing answers, noticeUtil stays null
        // and onResume and onPause do nothing.
        NoticeService noticeService = (NoticeService) ARouter.getInstance()
                .build("/app_service/notice")
                .navigation(getContext());
        if (noticeService != null) {
            noticeUtil = noticeService.onNoticeInit(getContext(), tvMsgCount, msgNoticeView);
        }
    }

    private void initTracker() {
        int count = tabBtns.size();
        for (int i = 0; i < count; i++) {
            // Each tab button is tagged with its list index, so its clicks are reported with a
            // position from 0 to 3.
            HljVTTagger.buildTagger(tabBtns.get(i))
                    .atPosition(i)
                    .tagName("merchant_home_tab_index")
                    .hitTag();
        }
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * merchant must be non-null, since getLogoPath is called on it without a check. The logo is
     * requested cropped to 28 dp in pixels, with the empty-image icon shown while loading and on
     * error, and the follow button is then synced.
     */
    public void setMerchant(MerchantInfo merchant) {
        this.merchant = merchant;

        Glide.with(getContext())
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(CommonUtil.dp2px(getContext(), 28))
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivLogo);
        setFollowView(merchant);
    }

    /**
     * Checked state and label both come only from isCollected, so calling this right after
     * flipping the flag keeps view and data in step.
     */
    public void setFollowView(MerchantInfo merchant) {
        if (merchant.isCollected()) {
            llFollow.setChecked(true);
            tvFollow.setText("已关注");
        } else {
            llFollow.setChecked(false);
            tvFollow.setText("关注");
        }
    }

    @OnClick(R2.id.ib_back)
    public void onBackPressed() {
        // Does nothing when the view's context is not a HljBaseActivity.
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).onBackPressed();
        }
    }

    /**
     * This is an optimistic toggle. The flag and the view flip before the request is sent, and the
     * request direction is chosen from the flipped flag. If the request fails, both are flipped
     * back. Users who are not customers, a missing merchant or a failed login or bind check all
     * end the click with no change.
     */
    @OnClick(R2.id.ll_follow)
    void onFollow(View v) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }

        if (merchant == null) {
            return;
        }

        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }

        merchant.setCollected(!merchant.isCollected());
        setFollowView(merchant);
        // Each click cancels the previous follow request before replacing followSub, so onDestroy
        // only has the most recent one left to cancel.
        CommonUtil.unSubscribeSubs(followSub);
        // Built from the clicked view's context; onNext parses the raw JSON with the shared Gson
        // instance before handing the result to onFollowCallback.
        followSub = HljHttpSubscriber.buildSubscriber(v.getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        MerchantFollowResponse merchantFollows = GsonUtil.getGsonInstance()
                                .fromJson(jsonElement, MerchantFollowResponse.class);
                        onFollowCallback(merchantFollows);
                    }
                })
                .setOnErrorListener(e -> {
                    merchant.setCollected(!merchant.isCollected());
                    setFollowView(merchant);
                })
                .build();
        // Example: an unfollowed merchant was flipped to collected above, so this branch posts the
        // follow; a second click flips it back to false and sends the delete.
        if (merchant.isCollected()) {
            CommonApi.postMerchantFollowObb(merchant.getId())
                    .subscribe(followSub);
        } else {
            CommonApi.deleteMerchantFollow(merchant.getId())
                    .subscribe(followSub);
        }
    }

    /**
     * Runs only after a successful request. It first posts a REFRESH_COLLECT event to any RxBus
     * subscribers, then shows one kind of feedback: the unfollow toast when the flag is now false;
     * otherwise the privilege dialog if the reply asks for it, else the points dialog if the score
     * is above 0, else the plain success toast. A null reply falls through to the plain toast.
     */
    private void onFollowCallback(MerchantFollowResponse data) {
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.REFRESH_COLLECT, null));
        if (!merchant.isCollected()) {
            ToastUtil.showCustomToast(getContext(), "取消关注成功");
            return;
        }
        if (data != null && data.isShowPrivilegePopup()) {
            CustomInfoDialogFragment infoDialogFragment =
                    CustomInfoDialogFragment.newInstance(1,
                            data.getPrivilege(),
                            merchant.getId());
            // Uses whatever setFragmentManager stored, so the host must have set it.
            infoDialogFragment.show(getFragmentManager(),
                    CustomInfoDialogFragment.class.getSimpleName());
        } else if (data != null && data.getScore() > 0) {
            // The dialog's link button first fires a view click event for tracking, then opens the
            // user equity page.
            IntegralDialogUtil.createLocationDialog(getContext(),
                    data.getGradeLevel(),
                    data.getScore(),
                    "关注",
                    "亲将接收到本店的优惠信息哦～",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            ARouter.getInstance()
                                    .build("/app/user_equity_info_activity")
                                    .navigation(getContext());
                        }
                    });
        } else {
            ToastUtil.showCustomToast(getContext(), "关注成功");
        }
    }

    @OnClick(R2.id.ib_share)
    void onShare() {
        // Needs both a merchant and its share data; without either, the share button does nothing.
        if (merchant != null && merchant.getShare() != null) {
            // The callback returns false, so the Handler still passes each message on to its own
            // handleMessage.
            ShareDialogUtil.onCommonShare(getContext(), merchant.getShare(), new Handler(msg -> {
                switch (msg.what) {
                    // For message codes 1002, 1003, 1005 and 1006, the share is recorded twice:
                    // through TrackerHelper with the merchant id, and as an HljTracker event keyed
                    // by the merchant's user id, with the share type name for msg.what. Other
                    // codes are ignored.
                    case 1002:
                    case 1003:
                    case 1005:
                    case 1006:
                        if (merchant != null) {
                            TrackerHelper.postShareAction(getContext(),
                                    merchant.getId(),
                                    "merchant");
                            new HljTracker.Builder(getContext()).eventableId(merchant.getUserId())
                                    .eventableType("Merchant")
                                    .screen("merchant_detail")
                                    .action("share")
                                    .additional(HljShare.getShareTypeName(msg.what))
                                    .build()
                                    .add();
                        }
                        break;
                }
                return false;
            }));
        }
    }

    @OnClick(R2.id.ib_msg)
    void onMsg() {
        // Opens the message screen only after the login and bind check passes.
        if (AuthUtil.loginBindCheck(getContext())) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(getContext());
        }
    }

    @OnClick({R2.id.cb_case, R2.id.cb_work, R2.id.cb_offer, R2.id.cb_comment})
    void onTabClick(View v) {
        // Maps the clicked button to its index; any view that is not one of the first three counts
        // as the comment tab, index 3.
        int position = 0;
        if (v == cbCase) {
            position = 0;
        } else if (v == cbWork) {
            position = 1;
        } else if (v == cbOffer) {
            position = 2;
        } else {
            position = 3;
        }
        // Only reports the index; label sizes are changed in setCurrentItem, not here.
        if (onBarTabChangeListener != null) {
            onBarTabChangeListener.onBarTabChange(position);
        }
    }

    /**
     * An index equal to the last one applied returns early. A value outside 0 to 3 checks no
     * button, but still updates lastTab and resizes the labels.
     */
    public void setCurrentItem(int position) {
        if (lastTab == position) {
            return;
        }
        lastTab = position;
        switch (position) {
            case 0:
                cbCase.setChecked(true);
                break;
            case 1:
                cbWork.setChecked(true);
                break;
            case 2:
                cbOffer.setChecked(true);
                break;
            case 3:
                cbComment.setChecked(true);
                break;
        }
        int count = tabTexts.size();
        // Reads each button's checked state after the change, so sizes follow whatever the group
        // left checked: checked labels get 20, the others 16.
        for (int i = 0; i < count; i++) {
            tabTexts.get(i)
                    .setTextSize(tabBtns.get(i)
                            .isChecked() ? 20 : 16);
        }
    }

    public void setToolbarAlpha(float alpha) {
        // Exact float equality, so only a repeat of the very same value is skipped.
        if (lastAlpha == alpha) {
            return;
        }
        lastAlpha = alpha;
        ivLogo.setAlpha(alpha);
        cgTab.setAlpha(alpha);
        viewLine.setAlpha(alpha);
        // At 0 the tab group becomes INVISIBLE, so it stops taking touches while hidden; any later
        // nonzero value makes it VISIBLE again.
        if (alpha == 0) {
            cgTab.setVisibility(View.INVISIBLE);
        } else if (cgTab.getVisibility() != View.VISIBLE) {
            cgTab.setVisibility(View.VISIBLE);
        }
        // Example: at 0.5 the logo, tabs and line are half transparent, and the action row gets a
        // color computed from 0.5 and the theme's bar background color.
        clAction.setBackgroundColor(CommonUtil.getFractionColor(alpha,
                ThemeUtil.getAttrColor(getContext(), R.attr.hljColorBarBackground, 0)));
    }

    public void setShowCaseTab(boolean showCase, int casesCount) {
        if (showCase) {
            cbCase.setVisibility(View.VISIBLE);
            // A count of 0 shows the label alone with no number; 12 shows the label followed by
            // 12.
            tvCase.setText(String.format("作品%s", casesCount == 0 ? "" : casesCount));
        } else {
            cbCase.setVisibility(View.GONE);
        }
    }

    public void setShowWorkTab(boolean showWork, int plansCount) {
        if (showWork) {
            cbWork.setVisibility(View.VISIBLE);
            // Same count rule as the case tab: 0 leaves the number off.
            tvWork.setText(String.format("方案%s", plansCount == 0 ? "" : plansCount));
        } else {
            cbWork.setVisibility(View.GONE);
        }
    }

    public void setShowOfferTab(boolean showOffer) {
        // The offer tab has no count, so only its visibility changes.
        cbOffer.setVisibility(showOffer ? View.VISIBLE : View.GONE);

    }

    public void setShowCommentTab(boolean showComment, int commentCount) {
        cbComment.setVisibility(showComment ? View.VISIBLE : View.GONE);
        if (showComment) {
            cbComment.setVisibility(View.VISIBLE);
            // Same count rule as the other tabs: a count of 0 shows no number.
            tvComment.setText(String.format("评价%s", commentCount == 0 ? "" : commentCount));
        } else {
            cbComment.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only if this toolbar has been added as an observer to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (noticeUtil != null) {
            noticeUtil.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (noticeUtil != null) {
            noticeUtil.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels the last follow request so its callbacks cannot touch the views after destroy.
        CommonUtil.unSubscribeSubs(followSub);
    }

    public void setOnBarTabChangeListener(OnBarTabChangeListener onBarTabChangeListener) {
        this.onBarTabChangeListener = onBarTabChangeListener;
    }

    /**
     * Receives the index 0 to 3 of the tapped tab, in tabBtns order.
     */
    public interface OnBarTabChangeListener {
        void onBarTabChange(int position);
    }

}
