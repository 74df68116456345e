/*
 * Shows a case's media as swipeable pages, using the base media pager, with a bottom bar for
 * merchant detail and chat. initValues reads the media list, merchant, share info and case id from
 * the intent before super.onCreate, so these fields are set before any base-class setup runs. A
 * positive next_case_id lets the pager be over-scrolled past its end, which opens the case detail
 * screen for that id. Each page change updates the description line from the matching CaseMedia.
 * Sharing uses the current page's image as the icon and reports some share results to the tracker.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljtrackerlibrary.TrackerHelper;
import com.dratenia.hljvideolibrary.activities.MediaPageViewActivity;

import java.util.List;

public class VideoPreviewCaseActivity extends MediaPageViewActivity {
    /**
     * Null when the intent has no share extra; then the share menu is not shown and onShare does
     * nothing.
     */
    private ShareInfo share;
    private List<CaseMedia> caseMedias;
    private TextView tvDescribe;
    /**
     * Zero or negative means there is no next case, so over-scrolling stays off.
     */
    private long nextCaseId;
    private long caseId;
    private BaseServerMerchant merchant;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the extra directly so the tracking id does not depend on initValues having already
        // run.
        caseId = getIntent().getLongExtra("case_id", 0);
        return new VTMetaData(caseId, "Example");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so the media list and merchant are set before base-class
        // code reads them through the overrides below.
        initValues();
        super.onCreate(savedInstanceState);
        if (share != null) {
            showShareMenu(true);
        }
        nextCaseId = getIntent().getLongExtra("next_case_id", 0);
        // With next_case_id 0 the pager cannot be over-scrolled and the load listener below never
        // fires.
        overScrollViewPager.setOverable(nextCaseId > 0);
        overScrollViewPager.setHintStringStart("左滑查看下一个案例");
        overScrollViewPager.setHintStringEnd("释放查看下一个案例");
        overScrollViewPager.setHintTextColorResId(R.color.colorWhite);
        overScrollViewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        overScrollViewPager.setOnLoadListener(() -> {
            ARouter.getInstance()
                    .build("/merchant_lib/case_detail_activity")
                    .withLong("id", nextCaseId)
                    .navigation(this);
        });
    }

    private void initValues() {
        caseMedias = getIntent().getParcelableArrayListExtra("medias");
        merchant = getIntent().getParcelableExtra("merchant");
        share = getIntent().getParcelableExtra("share");
        caseId = getIntent().getLongExtra("case_id", 0);
    }

    @Override
    protected String tagName() {
        return "btn_sample_card_detail_middpic_view";
    }


    @Override
    public void initBottomView(FrameLayout bottomBarLayout) {
        // Inflates into bottomBarLayout as its parent, so the returned view is that parent and the
        // child lookups below search inside it.
        View bottomView = View.inflate(this, R.layout.work_medias_bottom_layout___mh, bottomBarLayout);
        ((Button) bottomView.findViewById(R.id.btn_chat)).setText("咨询商家");
        bottomView.findViewById(R.id.btn_merchant_detail)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    onMerchantDetail();
                });
        bottomView.findViewById(R.id.btn_chat)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    onMerchantChat();
                });
        // tvDescribe stays null until this method runs, which is why onCurrentUIChange checks for
        // null first.
        tvDescribe = (TextView) bottomView.findViewById(R.id.tv_describe);
    }

    @Override
    public void onCurrentUIChange(int currentPosition) {
        super.onCurrentUIChange(currentPosition);
        if (tvDescribe != null) {
            // currentPosition indexes caseMedias directly, so the page order must match the list
            // order.
            String s = caseMedias.get(currentPosition).getDesc();
            // An empty or null description hides the line rather than leaving a blank gap.
            if (TextUtils.isEmpty(s)) {
                tvDescribe.setVisibility(View.GONE);
            } else {
                tvDescribe.setVisibility(View.VISIBLE);
                tvDescribe.setText(s);
            }
        }

    }

    @Override
    protected void onShare() {
        if (share != null) {
            // The share icon is replaced only when the current page has an image path; otherwise
            // the icon from the intent is kept.
            if (!CommonUtil.isEmpty(getMedia(position).getImagePath())) {
                share.setIcon(getMedia(position).getImagePath());
            }
            ShareDialogUtil.onCommonShare(this,
                    share,
                    new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // Only message codes 1002 to 1007 post a share action for this case;
                            // any other code is ignored.
                            switch (msg.what) {
                                case 1002:
                                case 1003:
                                case 1004:
                                case 1005:
                                case 1006:
                                case 1007:
                                    TrackerHelper.postShareAction(VideoPreviewCaseActivity.this,
                                            caseId,
                                            "set_meal");
                                    break;
                            }
                            // Returning false reports the message as not handled by this callback.
                            return false;
                        }
                    }));
        }
    }

    void onMerchantDetail() {
        // Non-customer apps get no action from the merchant button.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        ARouter.getInstance()
                .build("/merchant_lib/merchant_detail_activity")
                .withLong("id", merchant.getId())
                .withTransition(R.anim.slide_in_right,
                        R.anim.activity_anim_default)
                .navigation(this);
    }

    private void onMerchantChat() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        // Stops here when the login or binding check fails.
        if (!AuthUtil.loginBindCheck(this)) {
            return;
        }
        // Merchants that HotelEM supports are sent through HotelEM with a preset message naming
        // the merchant and its id; the rest open the regular customer chat.
        if (HotelEM.hasSupport(this, merchant.getId())) {
            String customMessage = "新人查看了" + merchant.getName() + "（" + "酒店ID：" + merchant.getId() +
                    "）并发起了私信。";
            HotelEM.jump(this, null, merchant.getId(), customMessage);
        } else {
            // This route is given the merchant's user id, not the merchant id used by the HotelEM
            // branch.
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchant.getUserId())
                    .navigation(this);
        }
    }
}
