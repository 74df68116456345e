/*
 * Shows a work's media pages (videos and images) on top of MediaPageViewActivity, and adds a page
 * counter, a video/image tab switch, a try-on button, sharing, merchant detail and chat. onCreate
 * first lets the parent set up. Then initValues reads the "work" extra and counts videos (type 2)
 * against everything else, and initViews uses those counts to decide which controls show. The tab
 * widgets come from initBottomView, so they must exist before initViews runs. onCurrentUIChange
 * keeps the counter and tab checks in step with the current page; the code assumes all videos come
 * before the images in medias.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.product.TryDress;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljtrackerlibrary.TrackerHelper;
import com.dratenia.hljvideolibrary.activities.MediaPageViewActivity;

public class WorkMediasActivity extends MediaPageViewActivity {
    private CheckableLinearButton cbImage;
    private CheckableLinearButton cbVideo;
    private LinearLayout tabLayout;
    private DetailWork work;
    /**
     * Number of medias of type 2. Since videos are treated as the leading entries, this is also
     * the index of the first image.
     */
    private int videoCount;
    /**
     * Every media not of type 2 is counted here, so the counter's total equals medias.size() minus
     * videoCount.
     */
    private int imageCount;

    /**
     * Stays null when the work or its try-dress data is absent. That hides the try-on button, and
     * launchVarietyBrideActivity then sends template id 0.
     */
    private TryDress tryDress;


    @Override
    public VTMetaData pageTrackData() {
        // Reads the extra itself rather than the work field, so it does not depend on initValues
        // having run. Without a work it falls back to the parent's tracking data.
        DetailWork work = getIntent().getParcelableExtra("work");
        if (work != null) {
            return new VTMetaData(work.getId(), "Package");
        }
        return super.pageTrackData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValues();
        initViews();
    }

    private void initValues() {
        work = getIntent().getParcelableExtra("work");
        if (work != null && work.getTryDress() != null) {
            this.tryDress = work.getTryDress();
        }
        // With no medias both counts stay 0, so the tab row is hidden later.
        if (!CommonUtil.isCollectionEmpty(medias)) {
            for (BaseMedia media : medias) {
                if (media.getType() == 2) {
                    videoCount++;
                } else {
                    imageCount++;
                }
            }
        }
    }

    private void initViews() {

        // The try-on button shows only for a customer, and only when the try-dress flag is exactly
        // 1.
        if (tryDress != null && tryDress.getIsShowTry() == 1 && HljMerchantHome.isCustomer()) {
            imgTakePhoto.setVisibility(View.VISIBLE);
        } else{
            imgTakePhoto.setVisibility(View.GONE);
        }

        imgTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                launchVarietyBrideActivity();
            }
        });

        showShareMenu(true);
        overScrollViewPager.setOverable(true);
        overScrollViewPager.setHintStringStart("滑动查看图文详情");
        overScrollViewPager.setHintStringEnd("释放查看图文详情");
        overScrollViewPager.setArrowImageResId(R.mipmap.icon_arrow_left_round_white);
        overScrollViewPager.setHintTextColorResId(R.color.colorWhite);
        overScrollViewPager.setBackgroundColor(Color.TRANSPARENT);
        // Overscrolling past the edge sets RESULT_OK for the caller and then leaves the page the
        // same way a back press does.
        overScrollViewPager.setOnLoadListener(new OverscrollContainer.OnLoadListener() {
            @Override
            public void onLoad() {
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
        // The tab row appears only when both kinds exist. The video tab jumps to page 0 and the
        // image tab to index videoCount, the first image; with 3 videos and 5 images, tapping the
        // image tab shows page 3.
        if (videoCount != 0 && imageCount != 0) {
            tabLayout.setVisibility(View.VISIBLE);
            cbVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    mViewPager.setCurrentItem(0);
                    onCurrentUIChange(0);
                }
            });
            cbImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    mViewPager.setCurrentItem(videoCount);
                    onCurrentUIChange(videoCount);
                }
            });
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // Applies counter and tab state for the page the parent opened on.
        onCurrentUIChange(position);
    }

    private void launchVarietyBrideActivity() {
        long templateId = tryDress != null ? tryDress.getTemplateId() : 0L;
        ARouter.getInstance()
                .build("/variety_bride_lib/variety_bride_main_activity")
                .withLong("arg_template_id", templateId)
                .navigation(this);
    }

    @Override
    public void initBottomView(FrameLayout frameLayout) {
        // Inflating with frameLayout as root returns the frame itself, so the lookups below search
        // the whole frame.
        View bottomView = View.inflate(this, R.layout.work_medias_bottom_layout___mh, frameLayout);
        bottomView.findViewById(R.id.btn_merchant_detail)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HljViewTracker.fireViewClickEvent(view);
                        onMerchantDetail();
                    }
                });
        bottomView.findViewById(R.id.btn_chat)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HljViewTracker.fireViewClickEvent(view);
                        onChat();
                    }
                });
        // These tab views are found here and used later by initViews and onCurrentUIChange; if
        // initViews ran first they would be null.
        tabLayout = (LinearLayout) bottomView.findViewById(R.id.tab_layout);
        cbVideo = (CheckableLinearButton) bottomView.findViewById(R.id.cb_video);
        cbImage = (CheckableLinearButton) bottomView.findViewById(R.id.cb_image);
    }

    @Override
    public void onCurrentUIChange(int position) {
        if (CommonUtil.isCollectionEmpty(medias)) {
            return;
        }
        // A video page hides the counter. Other pages show their place among the images only: with
        // 3 videos in 8 medias, position 4 shows 2/5 (4 - 3 + 1 over 8 - 3), and with no videos
        // position 0 shows 1/8.
        if (medias.get(position)
                .getType() == 2) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.format("%s/%s",
                    videoCount == 0 ? position + 1 : position - videoCount + 1,
                    medias.size() - videoCount));
        }
        // A position below videoCount checks the video tab. Every other page checks the image tab,
        // including every page when there are no videos.
        if (videoCount > 0 && position < videoCount) {
            cbVideo.setChecked(true);
            cbImage.setChecked(false);
        } else {
            cbVideo.setChecked(false);
            cbImage.setChecked(true);
        }
    }

    @Override
    protected void onShare() {
        // Only customers can share; for anyone else the share menu does nothing.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (work != null && work.getShareInfo() != null) {
            ShareInfo shareInfo = work.getShareInfo();
            // The share icon follows the current page: the image path for type 1, or the video
            // cover for type 2. If neither gives a path, the ShareInfo keeps its own icon.
            BaseMedia media = medias.get(mViewPager.getCurrentItem());
            String path = null;
            if (media.getType() == 1 && media.getImage() != null) {
                path = media.getImage()
                        .getImagePath();
            } else if (media.getType() == 2 && media.getVideo() != null) {
                path = media.getVideo()
                        .getCoverPath();
            }
            if (!CommonUtil.isEmpty(path)) {
                shareInfo.setIcon(path);
            }
            ShareDialogUtil.onCommonShare(this, shareInfo, shareHandler);
        }
    }

    @Override
    protected String tagName() {
        return "top_picture";
    }

    /**
     * The callback returns false, so after the tracker call the message still goes on to the
     * Handler's own handleMessage.
     */
    private Handler shareHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // share result codes reported by the share dialog
            switch (msg.what) {
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                case 1007:
                    // onShare passes this handler only after checking that work is non-null.
                    TrackerHelper.postShareAction(WorkMediasActivity.this,
                            work.getId(),
                            "set_meal");
                    break;
            }
            return false;
        }
    });

    /**
     * Opens the merchant page by merchant id. It does nothing for non-customers, or when the work
     * or its merchant is missing.
     */
    void onMerchantDetail() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (work == null) {
            return;
        }
        DetailWorkMerchant merchant = work.getMerchant();
        if (merchant != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", merchant.getId())
                    .navigation(this);
        }
    }


    /**
     * Chats using the merchant's user id, not the merchant id, and attaches a track built from the
     * work. Navigation happens only when loginBindCheck returns true.
     */
    void onChat() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (work == null) {
            return;
        }
        DetailWorkMerchant merchant = work.getMerchant();
        if (merchant == null) {
            return;
        }
        if (AuthUtil.loginBindCheck(this)) {
            WSTrack wsTrack = WSTrack.getWSTrack(work);
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchant.getUserId())
                    .withParcelable("ws_track", wsTrack)
                    .navigation(this);
        }
    }
}
