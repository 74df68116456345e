/*
 * Shows the images of a work's introduction in the paging viewer inherited from
 * PicsPageViewActivity. It adds a bottom bar for opening the merchant and starting a chat, a share
 * menu, and an optional try-on button. onCreate reads the work and its intro items from the
 * intent, turns each item into a PageMediaModel that getMedia serves by position, and sets the
 * media count. The share, merchant and chat actions proceed only when HljMerchantHome.isCustomer
 * is true, and they navigate through ARouter paths. Share results reach shareHandler, which posts
 * a tracking event.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.models.PageMediaModel;
import com.dratenia.hljimagelibrary.views.activities.PicsPageViewActivity;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;
import com.dratenia.hljmerchanthomelibrary.model.WorkIntroItem;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljtrackerlibrary.TrackerHelper;

import java.util.ArrayList;
import java.util.List;

public class WorkIntroPicsPageViewActivity extends PicsPageViewActivity {

    /**
     * Null when the intent has no items; otherwise it holds one entry per WorkIntroItem, in the
     * same order.
     */
    private List<PageMediaModel> pageMedias;
    private DetailWork work;
    /**
     * Passed to ShareDialogUtil.onCommonShare. Each code from 1002 to 1007 posts a share action
     * for the work id with the type "set_meal"; any other code is ignored. Returning false leaves
     * the message unconsumed by the callback.
     */
    private Handler shareHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // share result codes from the share dialog
            switch (msg.what) {
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                case 1007:
                    TrackerHelper.postShareAction(
                            WorkIntroPicsPageViewActivity.this,
                            work.getId(),
                            "set_meal");
                    break;
            }
            return false;
        }
    });

    @Override
    public VTMetaData pageTrackData() {
        // Reads the "work" extra itself rather than the field, so the result does not depend on
        // whether initValues has run. Without a work it falls back to the superclass data.
        DetailWork work = getIntent().getParcelableExtra("work");
        if (work != null) {
            return new VTMetaData(work.getId(), "Package");
        }
        return super.pageTrackData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initValues comes after super.onCreate, and it uses the superclass members imgTakePhoto
        // and setMediaCount. The share menu is then enabled.
        super.onCreate(savedInstanceState);

        initValues();
        showShareMenu(true);
    }

    private void initValues() {
        work = getIntent().getParcelableExtra("work");
        ArrayList<WorkIntroItem> items = getIntent().getParcelableArrayListExtra("items");
        // Each item becomes a PageMediaModel built from its image path. For example, three items
        // give three models and a media count of 3.
        if (!CommonUtil.isCollectionEmpty(items)) {
            pageMedias = new ArrayList<>();
            int count = items.size();
            for (int i = 0; i < count; i++) {
                WorkIntroItem item = items.get(i);
                pageMedias.add(new PageMediaModel(item.getImagePath()));
            }
        }
        setMediaCount(CommonUtil.getCollectionSize(pageMedias));
        //是否能试穿
        if (work != null && work.getTryDress() != null && work.getTryDress()
                .getIsShowTry() == 1 && HljMerchantHome.isCustomer()) {
            // The try-on button is shown only when the work's try-dress data has isShowTry equal
            // to 1 and the user is a customer. Otherwise its visibility is left unchanged and no
            // listener is set.
            imgTakePhoto.setVisibility(View.VISIBLE);
            imgTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    launchVarietyBrideActivity();
                }
            });
        }
    }

    private void launchVarietyBrideActivity() {
        // Stays 0 when the work or its try-dress data is absent, and that 0 is still sent as
        // arg_template_id.
        long templateId = 0;
        if (work != null && work.getTryDress() != null) {
            templateId = work.getTryDress()
                    .getTemplateId();
        }
        ARouter.getInstance()
                .build("/variety_bride_lib/variety_bride_main_activity")
                .withLong("arg_template_id", templateId)
                .navigation(this);
    }

    @Override
    public PageMediaModel getMedia(int position) {
        // The position is expected to be below the count given to setMediaCount.
        return pageMedias.get(position);
    }

    @Override
    public void initBottomView(FrameLayout bottomLayout) {
        // View.inflate with a non-null root attaches the layout to bottomLayout and returns
        // bottomLayout, so the two lookups below search inside it.
        View v = View.inflate(this, R.layout.work_medias_bottom_layout___mh, bottomLayout);
        v.findViewById(R.id.btn_merchant_detail)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        onMerchantDetail();
                    }
                });
        v.findViewById(R.id.btn_chat)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        onChat();
                    }
                });
    }

    @Override
    protected void onShare() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (work != null && work.getShareInfo() != null) {
            ShareInfo shareInfo = work.getShareInfo();
            // position is the superclass's current page. That page's image replaces the share icon
            // when its path is non-empty; otherwise the work's own icon is kept.
            PageMediaModel pageMedia = pageMedias == null ? null : pageMedias.get(position);
            if (pageMedia != null && !CommonUtil.isEmpty(pageMedia.getImagePath())) {
                shareInfo.setIcon(pageMedia.getImagePath());
            }
            ShareDialogUtil.onCommonShare(this, shareInfo, shareHandler);
        }
    }

    void onMerchantDetail() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (work != null && work.getMerchant() != null) {
            DetailWorkMerchant merchant = work.getMerchant();
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", merchant.getId())
                    .navigation(this);
        }
    }

    void onChat() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (work != null && work.getMerchant() != null) {
            DetailWorkMerchant merchant = work.getMerchant();
            // The chat opens only if loginBindCheck passes. It is keyed by the merchant's user id,
            // not the merchant id that onMerchantDetail uses, and carries tracking data built from
            // the work.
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

    @Override
    protected String tagName() {
        return "middle_picture";
    }
}
