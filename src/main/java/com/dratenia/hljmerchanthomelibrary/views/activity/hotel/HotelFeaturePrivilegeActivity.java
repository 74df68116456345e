/*
 * Shows and edits the hotel's two feature texts, and shows their review status. On creation it
 * binds the views, asks for the course guide and starts one load whose result fills the status row
 * and both text fields. The empty view's retry runs the same load again. Saving sends the
 * non-blank trimmed texts and, on success, posts a bus event and closes the screen. The load and
 * save subscribers are held in fields so a new request first drops the old one and finishing drops
 * both.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.modules.services.CourseGuideServiceKt;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPrivilegeContent;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店特色やセッティング
 */
@Route(path = "/merchant_lib/hotel_feature_privilege_activity")
public class HotelFeaturePrivilegeActivity extends HljBaseActivity {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.et_text2)
    EditText etText2;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.top_space)
    View topSpace;
    @BindView(R.id.content_layout)
    ConstraintLayout contentLayout;
    @BindView(R.id.hlj_empty_view)
    HljEmptyView hljEmptyView;

    /**
     * Holds the current load request; initLoad unsubscribes it before replacing it, so retries
     * never leave two loads running.
     */
    private HljHttpSubscriber mSubscriber;
    /**
     * Holds the current save request, kept apart from the load so one never cancels the other.
     */
    private HljHttpSubscriber submitSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_feature_privilege_layout___mh);
        // Binding must come before the init calls below, since they use the bound views such as
        // the empty view and progress bar.
        ButterKnife.bind(this);
        hideDividerView();
        initCourseGuide();
        initLoad();
        initError();
    }

    private void initCourseGuide() {
        CourseGuideServiceKt.loadCourseGuide(this, 7L, getTitleView());
    }

    private void initError() {
        hljEmptyView.setNetworkErrorClickListener(() -> {
            //重试

            initLoad();
        });
    }

    /**
     * Waits for the data while the progress bar shows, then hands it to setHotelPrivilegeContent;
     * data is nullable, so a null body still reaches onNext and is ignored there.
     */
    private void initLoad() {
        CommonUtil.unSubscribeSubs(mSubscriber);
        mSubscriber = HljHttpSubscriber.buildSubscriber(this)
                .setContentView(contentLayout)
                .setProgressBar(progressBar)
                .setEmptyView(hljEmptyView)
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener<HotelPrivilegeContent>() {
                    @Override
                    public void onNext(HotelPrivilegeContent content) {
                        //获取详情

                        setHotelPrivilegeContent(content);
                    }
                })
                .build();
        HotelApi.getCurrentList()
                .subscribe(mSubscriber);
    }

    private void setHotelPrivilegeContent(HotelPrivilegeContent content) {
        if (content == null) {
            return;
        }
        int status = content.getStatus();
        String reason = content.getReason();
        // Any status other than 3 or 4 keeps mode -1 and the server's reason as it came.
        int mode = -1;
        switch (status) {
            case 3://审核中

                mode = 0;
                reason = " 审核中，审核通过你将收到通知";
                break;
            case 4://拒绝

                mode = 3;
                // Status 4 with reason "X" gives "审核未通过原因：X"; a null reason would be joined as the
                // text "null".
                reason = "审核未通过原因：" + reason;
                break;
        }
        ReviewHelper.setViewText(mode, reason, tvStatus);
        // Visibility is read after the helper call, so the top spacer shows only when the status
        // row ends up gone, and the two never both take space.
        if (tvStatus.getVisibility() == View.GONE) {
            topSpace.setVisibility(View.VISIBLE);
        } else {
            topSpace.setVisibility(View.GONE);
        }
        // The list is read by position: index 0 fills the first field and index 1 the second;
        // extra items are ignored and a shorter list leaves a field untouched.
        List<String> contentList = content.getContent();
        if (CommonUtil.getCollectionSize(contentList) > 0) {
            etText.setText(contentList.get(0));
        }
        if (CommonUtil.getCollectionSize(contentList) > 1) {
            etText2.setText(contentList.get(1));
        }
    }

    @OnClick(R.id.tv_save)
    public void onSaveClicked() {
        //保存
        int count1 = etText.length();
        int count2 = etText2.length();
        // Checks raw lengths, so text of only spaces passes here but is trimmed away below, and
        // the list sent may then be empty.
        if (count1 == 0 && count2 == 0) {

            ToastUtil.showToast(this, "请设置特色", 0);
            return;
        }

        String trim1 = etText.getText()
                .toString()
                .trim();
        String trim2 = etText2.getText()
                .toString()
                .trim();
        // Blank fields are skipped rather than sent as empty strings, so with the first field
        // blank and the second "A" the list is ["A"], and on the next load "A" fills the first
        // field.
        List<String> contentList = new ArrayList<>();
        if (!CommonUtil.isEmpty(trim1)) {
            contentList.add(trim1);
        }
        if (!CommonUtil.isEmpty(trim2)) {
            contentList.add(trim2);
        }

        hideKeyboard(null);

        CommonUtil.unSubscribeSubs(submitSub);
        submitSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    // The posted HOTEL_FEATURE_PRIVILEGE event carries no data; listeners only
                    // learn that a save succeeded.
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        finish();
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.HOTEL_FEATURE_PRIVILEGE, null));
                        finish();
                    }
                })
                .setDataNullable(true)
                .build();
        HotelApi.editHotelFeatures(contentList)
                .subscribe(submitSub);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Both requests are dropped when the screen finishes, so no late result reaches views that
        // are gone.
        CommonUtil.unSubscribeSubs(mSubscriber, submitSub);
    }
}
