/*
 * Lets a merchant create or edit a hotel menu: cover image, name, template, price, service fee,
 * extra notes and a list of menu sets. All of these are gathered into one MenuPostBody and sent
 * with HotelManageApi.postMenu. onCreate reads the menu id from the intent and wires the views;
 * when the id is nonzero it loads the saved menu and fills both the form and the body from it.
 * Publishing validates the form and uploads any cover whose path does not start with "http",
 * writing the uploaded path back into the cover view. It then copies the form into the body and
 * posts it. The service fee type lives in the body's fee option and decides which fee input is
 * shown, while menu sets arrive from other screens through onActivityResult.
 */
package com.dratenia.merchantmanage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenuServiceFee;
import com.dratenia.hljcommonlibrary.modules.services.CourseGuideServiceKt;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljRoundProgressDialog;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormInputView;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormTextAreaView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonTitleBar;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.PhotoListUploadUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.adapter.AddMenuSetAdapter;
import com.dratenia.merchantmanage.adapter.MenuSetAdapter;
import com.dratenia.merchantmanage.api.HotelManageApi;
import com.dratenia.merchantmanage.model.MenuPostBody;
import com.dratenia.merchantmanage.widget.MenuTemplateView;
import com.dratenia.utils_master.key_board.SoftKeyBoardUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.internal.util.SubscriptionList;

/**
 * Opened through the router path below; the optional long extra "menu_id" puts the screen in edit
 * mode, and a missing or zero id means a new menu.
 */
@Route(
        path = "/merchant_manage_lib/publish_hotel_menu_activity")
public class PublishHotelMenuActivity extends HljBaseNoBarActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.cover_view)
    CommonInputMediaView coverView;
    @BindView(R.id.menu_name_view)
    CommonFormInputView menuNameView;
    @BindView(R.id.menu_template_view)
    MenuTemplateView menuTemplateView;
    @BindView(R.id.menu_set_view)
    RecyclerView menuSetView;
    @BindView(R.id.other_instruction_view)
    CommonFormTextAreaView otherInstructionView;
    @BindView(R.id.price_view)
    CommonFormInputView priceView;
    @BindView(R.id.fee_view)
    CommonFormInputView feeView;
    @BindView(R.id.service_fee_view)
    CommonFormSelectView serviceFeeView;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.space)
    View space;

    private HljRoundProgressDialog progressDialog;
    private MenuSetAdapter mAdapter;
    /**
     * Holds the subscriptions of the current cover upload; it is cleared and replaced on each
     * upload and unsubscribed in onFinish.
     */
    private SubscriptionList uploadSubs;
    private HljHttpSubscriber initSub;
    /**
     * Non-null and still subscribed while a post is in flight, which postData uses to refuse a
     * second submit.
     */
    private HljHttpSubscriber postSub;
    /**
     * Zero for a new menu; a positive value makes initLoad fetch the menu, switches the title to
     * edit mode and makes postData run the meal-binding check.
     */
    private long mMenuId;
    /**
     * Set by postData from the binding check just before posting and handed to the success screen;
     * it stays false for a new menu or when the check fails.
     */
    private boolean isBindWork;
    //大图限制为10M
    private long M_10 = 10 * 1024 * 1024L;
    /**
     * One request body shared by loading, template clicks, fee selection and posting; its service
     * fee option's type is what isValid and setServiceFee read as the current fee type.
     */
    private MenuPostBody mBody = new MenuPostBody();
    /**
     * Fee label to action map for the bottom menu; LinkedHashMap keeps the order in which
     * initValue adds the labels.
     */
    private LinkedHashMap<String, View.OnClickListener> map = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_publish_hotel_menu);
        ButterKnife.bind(this);
        // initValue must run first because it sets mMenuId, which initView reads for the title and
        // initLoad reads to decide whether to fetch.
        initValue();
        initView();
        initCourseGuide();
        initLoad();
    }

    private void initLoad() {
        // A new menu has nothing to fetch, so the form starts empty.
        if (mMenuId == 0) {
            return;
        }
        // The progress bar shows while loading and setMenuInfo fills the form on success; the
        // subscriber is kept so onFinish can cancel it.
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setOnNextListener((SubscriberOnNextListener<HotelMenu>) this::setMenuInfo)
                .build();
        HotelManageApi.getMenuDetail(mMenuId)
                .subscribe(initSub);
    }

    private void initView() {
        titleBar.setCancelOnClickListener((view) -> {
            HljViewTracker.fireViewClickEvent(view);
            cancelPublish();
        });
        titleBar.setRightBtnOnClickListener((view) -> {
            HljViewTracker.fireViewClickEvent(view);
            publishMenu();
        });
        serviceFeeView.setOnClickListener((view) -> {
            HljViewTracker.fireViewClickEvent(view);
            selectServiceType();
        });
        // The chosen template id goes straight into the body; postData does not read it from the
        // view again.
        menuTemplateView.setOnItemClickListener((position, template) -> {
            mBody.setTemplateId(template.getId());
        });
        // Nested scrolling is turned off so the set list moves with its scrolling parent instead
        // of scrolling on its own.
        menuSetView.setNestedScrollingEnabled(false);
        menuSetView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MenuSetAdapter(this);
        menuSetView.setAdapter(mAdapter);
        // Covers larger than the 10 MB limit are refused by the view, and picked images are
        // cropped.
        coverView.setMaxSize(M_10);
        coverView.setNeedCrop(true);
        if(mMenuId>0) {
            titleBar.setTitle("编辑菜单");
        }
    }

    private void initCourseGuide() {
        CourseGuideServiceKt.loadCourseGuide(this, 6L, titleBar.getTitleView());
    }

    private void selectServiceType() {
        // Shows the fee labels from map; each choice calls setServiceFee with a null value, so
        // switching type clears the fee input.
        DialogUtil.createBottomMenuDialog(this, map, null)
                .show();
    }

    private void setMenuInfo(HotelMenu menu) {
        // The body takes the loaded menu first, and the price shown below is read back from the
        // body rather than from the menu.
        mBody.setMenuInfo(menu);
        // A rejection reason replaces the spacer with the reason text; menus without a reason keep
        // the default layout.
        if (!TextUtils.isEmpty(menu.getReason())) {
            space.setVisibility(View.GONE);
            tvFailReason.setVisibility(View.VISIBLE);
            tvFailReason.setText(String.format("审核未通过原因：%s", menu.getReason()));
        }
        menuNameView.setText(menu.getName());
        // A saved cover is a remote path, so it is wrapped as media sized to the cover view;
        // needUploadImage skips it later because its path starts with "http".
        if (!TextUtils.isEmpty(menu.getCoverPath())) {
            List<BaseMedia> list = new ArrayList<>();
            BaseImage baseImage = new BaseImage(menu.getCoverPath(),
                    coverView.getItemWidth(),
                    coverView.getItemHeight());
            list.add(new BaseMedia(baseImage));
            coverView.setNewData(list);
        }
        menuTemplateView.setChecked(menu.getTemplateId());
        priceView.setText(mBody.getPrice());
        HotelMenuServiceFee serviceFee = menu.getServiceFee();
        // The fee type and its stored value are applied only when the loaded menu carries a
        // service fee.
        if (serviceFee != null) {
            setServiceFee(serviceFee.getType(), serviceFee.getValue());
        }
        otherInstructionView.setText(menu.getAddition());
        // The sets go into the adapter, whose list isEdited, isValid and postData all read.
        mAdapter.addNewData(menu.getMenuSets());
    }

    private void cancelPublish() {
        // A confirmation appears only when isEdited finds some input; its leave action goes back
        // through onBackPressed, and with no input the screen closes at once.
        if (isEdited()) {
            DialogUtil.createDoubleButtonDialog(this,
                    "放弃发布菜单",
                    "你已设置了菜单信息，是否放弃？",
                    "继续编辑",
                    "放弃发布",
                    null,
                    v -> {
                        HljViewTracker.fireViewClickEvent(v);
                        onBackPressed();
                    })
                    .show();
        } else {
            onBackPressed();
        }
    }

    /**
     * Any non-empty text field, any cover image or at least one menu set counts as an edit;
     * choosing a fee type alone does not.
     */
    private boolean isEdited() {
        if (!TextUtils.isEmpty(menuNameView.getText())) {
            return true;
        }
        if (!coverView.getMediaList()
                .isEmpty()) {
            return true;
        }
        if (!TextUtils.isEmpty(priceView.getText())) {
            return true;
        }
        if (!TextUtils.isEmpty(feeView.getText())) {
            return true;
        }
        if (!TextUtils.isEmpty(otherInstructionView.getText())) {
            return true;
        }
        if (!mAdapter.getData()
                .isEmpty()) {
            return true;
        }
        if (!TextUtils.isEmpty(otherInstructionView.getText())) {
            return true;
        }
        return false;
    }

    /**
     * Validation runs first, then a local cover is uploaded before postData reads the cover path;
     * with only remote covers the post starts straight away.
     */
    private void publishMenu() {
        if (!isValid()) {
            return;
        }
        if (needUploadImage()) {
            uploadImage();
        } else {
            postData();
        }
    }

    private void uploadImage() {
        // A dialog that is still showing means an upload is running, so a repeated tap is ignored.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = DialogUtil.getRoundProgress(this);
        progressDialog.show();
        ArrayList<Photo> photos = new ArrayList<>();
        // Only covers whose path does not start with "http" are collected for upload.
        for (BaseMedia baseMedia : coverView.getMediaList()) {
            if (!baseMedia.getCoverPath()
                    .startsWith("http")) {
                photos.add(new Photo(baseMedia.getImage()));
            }
        }
        // Earlier upload subscriptions are cleared before a new list takes their place.
        if (uploadSubs != null) {
            uploadSubs.clear();
        }
        uploadSubs = new SubscriptionList();
        PhotoListUploadUtil uploadUtil = new PhotoListUploadUtil(this,
                photos,
                progressDialog,
                uploadSubs,
                results -> {
                    // results[0] holds the uploaded photos; the first one's remote path is written
                    // into the first cover item's image before postData runs.
                    ArrayList<Photo> photos1 = (ArrayList<Photo>) results[0];
                    coverView.getMediaList()
                            .get(0)
                            .getImage()
                            .setImagePath(photos1.get(0)
                                    .getImagePath());
                    postData();
                });
        uploadUtil.startUpload();
    }

    private boolean needUploadImage() {
        // True as soon as one cover item has a path not starting with "http"; a cover at a local
        // file path gives true, a cover at an "http" address gives false.
        for (BaseMedia baseMedia : coverView.getMediaList()) {
            if (!baseMedia.getCoverPath()
                    .startsWith("http")) {
                return true;
            }
        }
        return false;
    }

    private void postData() {
        // A post that is still subscribed blocks a second one.
        if (postSub != null && !postSub.isUnsubscribed()) {
            return;
        }
        // The body is refreshed from the form on every post, and only the first cover item's path
        // is sent.
        mBody.setName(menuNameView.getText()
                .toString());
        mBody.setCoverPath(coverView.getMediaList()
                .get(0)
                .getCoverPath());
        mBody.setPrice(priceView.getText()
                .toString());
        mBody.setAddition(otherInstructionView.getText()
                .toString());
        // An empty fee input leaves the option's previous value untouched, as happens for the
        // types whose fee view is hidden.
        if (!TextUtils.isEmpty(feeView.getText())) {
            mBody.getServiceFeeOption()
                    .setValue(feeView.getText()
                            .toString());
        }
        mBody.setSeries(mAdapter.getData());
        // On completion it broadcasts a HOTEL_MENU event, opens the success screen with isBindWork
        // and closes this screen.
        postSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnCompletedListener(() -> {
                    RxBus.getDefault()
                            .post(new RxEvent(RxEvent.RxEventType.HOTEL_MENU, null));
                    HotelPublishSuccessActivity.start(PublishHotelMenuActivity.this,
                            "菜单编辑成功，等待审核结果",
                            isBindWork);
                    finish();
                })
                .build();
        // For an existing menu the binding check runs first and any error in it counts as not
        // bound; a new menu skips it. The result is stored in isBindWork before postMenu is sent,
        // so id 0 gives false and then the post.
        Observable.just(mMenuId)
                .flatMap(menuId -> menuId > 0 ? HotelManageApi.isBindMeal(menuId)
                        .onErrorReturn(throwable -> false) : Observable.just(false))
                .doOnNext(isBindWork_ -> isBindWork = isBindWork_)
                .flatMap(isBindWork_ -> HotelManageApi.postMenu(mBody))
                .subscribe(postSub);
    }

    private boolean isValid() {
        // Fields are checked in order, and only the first gap gets a toast; for example an empty
        // name stops here even if the price is empty too.
        if (TextUtils.isEmpty(menuNameView.getText())) {
            ToastUtil.showToast(this, "请输入菜单名称", 0);
            return false;
        }
        if (coverView.getMediaList()
                .isEmpty()) {
            ToastUtil.showToast(this, "请添加菜单封面图", 0);
            return false;
        }
        if (TextUtils.isEmpty(priceView.getText())) {
            ToastUtil.showToast(this, "请输入价位", 0);
            return false;
        }
        // Fee types 2 and 3 need a fee input; the other types pass without one.
        if (mBody.getServiceFeeOption()
                .getType() == 2 && TextUtils.isEmpty(feeView.getText())) {
            ToastUtil.showToast(this, "请输入服务费比例", 0);
            return false;
        }
        if (mBody.getServiceFeeOption()
                .getType() == 3 && TextUtils.isEmpty(feeView.getText())) {
            ToastUtil.showToast(this, "请输入服务费金额", 0);
            return false;
        }
        if (mAdapter.getData()
                .isEmpty()) {
            ToastUtil.showToast(this, "请设置套餐", 0);
            return false;
        }
        return true;
    }

    private void initValue() {
        // A missing extra gives 0, which means a new menu.
        mMenuId = getIntent().getLongExtra("menu_id", 0);
        // The labels map to fee types 4, 1, 3 and 2 in the order they are added, each with a null
        // value.
        map.put("无", (v) -> {
            HljViewTracker.fireViewClickEvent(v);
            setServiceFee(4, null);
        });
        map.put("面议", (v) -> {
            HljViewTracker.fireViewClickEvent(v);
            setServiceFee(1, null);
        });
        map.put("固定金额", (v) -> {
            HljViewTracker.fireViewClickEvent(v);
            setServiceFee(3, null);
        });
        map.put("固定比例", (v) -> {
            HljViewTracker.fireViewClickEvent(v);
            setServiceFee(2, null);
        });
    }

    private void setServiceFee(int type, String value) {
        // Choosing the type already set does nothing, so an entered fee value survives a repeated
        // pick.
        if (mBody.getServiceFeeOption()
                .getType() == type) {
            return;
        }
        mBody.getServiceFeeOption()
                .setType(type);
        // Type 2 shows a decimal input limited to one digit after the point, type 3 a whole-number
        // input; any other type hides the fee input and only sets its text.
        if (type == 2) {
            serviceFeeView.setText("固定比例");
            feeView.setVisibility(View.VISIBLE);
            feeView.setLabelText("加收比例");
            feeView.setHint("按菜单总价");
            feeView.setText(value);
            feeView.setUnitText("%");
            feeView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            feeView.setDecimalDigits(1);
        } else if (type == 3) {
            serviceFeeView.setText("固定金额");
            feeView.setVisibility(View.VISIBLE);
            feeView.setLabelText("每桌加收");
            feeView.setText(value);
            feeView.setHint(null);
            feeView.setUnitText("元");
            feeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == 1) {
            serviceFeeView.setText("面议");
            feeView.setText(value);
            feeView.setVisibility(View.GONE);
        } else {
            serviceFeeView.setText("无");
            feeView.setText(value);
            feeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 689 appends the returned sets to the adapter. Result 690 replaces them, or
        // removes them when the result code is RESULT_DELETE.
        if (requestCode == 689) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("list");
                if (!CommonUtil.isCollectionEmpty(list)) {
                    mAdapter.addData(list);
                }
            }
        } else if (requestCode == 690) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("list");
                if (!CommonUtil.isCollectionEmpty(list)) {
                    mAdapter.setData(list);
                }
            } else if (resultCode == AddMenuSetAdapter.RESULT_DELETE) {
                mAdapter.removeData();
            }
        }
        // The base class is called after both request codes are handled, so it still receives
        // every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the load, upload and post subscriptions so none of their callbacks reach the
        // finished screen.
        CommonUtil.unSubscribeSubs(postSub, uploadSubs, initSub);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When autoClose returns true the touch stops here and the views never receive it;
        // otherwise normal dispatch continues.
        if (SoftKeyBoardUtils.autoClose(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
