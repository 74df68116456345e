/*
 * Runs the create-or-edit form for a hotel hall listing. onCreate reads the hall and its type from
 * the arguments and reads the merchant's wedding-hotel flag from the session. onViewCreated builds
 * the option data, wires the listeners, fills the fields from an existing hall and then switches
 * the layout by type. Publishing runs isValid, then needUploadImage, then uploadImage, then
 * postData; the upload callback swaps local paths for uploaded ones in a fixed order before
 * posting. postData copies the fields into the shared request body mBody and posts it, and success
 * broadcasts an RxBus event and closes the host activity.
 */
package com.dratenia.merchantmanage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljcommonlibrary.modules.services.CourseGuideServiceKt;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljRoundProgressDialog;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormInputView;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormRadioView;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormTextAreaView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputTwoImageView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonTitleBar;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.PhotoListUploadUtil;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.R2;
import com.dratenia.merchantmanage.api.HotelManageApi;
import com.dratenia.merchantmanage.model.HallPostBody;
import com.dratenia.merchantmanage.view.HallLabelActivity;
import com.dratenia.merchantmanage.view.HotelPublishSuccessActivity;
import com.dratenia.merchantmanage.view.PublishHotelHallActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.internal.util.SubscriptionList;

public class PublishHotelHallFragment extends RefreshFragment {

    /**
     * The rejection reason replaces the spacer only when an edited hall carries a non-empty reason
     * (see setHallInfo).
     */
    @BindView(R2.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R2.id.space)
    View space;
    @BindView(R2.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R2.id.hall_type_view)
    CommonFormSelectView hallTypeView;
    @BindView(R2.id.hall_name_view)
    CommonFormInputView hallNameView;
    @BindView(R2.id.label_view)
    CommonFormSelectView labelView;
    @BindView(R2.id.cover_view)
    CommonInputTwoImageView coverView;
    @BindView(R2.id.scene_view)
    CommonInputMediaView sceneView;
    @BindView(R2.id.affect_view)
    CommonInputMediaView affectView;
    @BindView(R2.id.table_view)
    CommonFormInputView tableView;
    @BindView(R2.id.area_view)
    CommonFormInputView areaView;
    @BindView(R2.id.hall_feature_view)
    CommonFormInputView hallFeatureView;
    @BindView(R2.id.height_view)
    CommonFormInputView heightView;
    @BindView(R2.id.pillar_view)
    CommonFormInputView pillarView;
    @BindView(R2.id.shape_view)
    CommonFormSelectView shapeView;
    @BindView(R2.id.min_purchasing_view)
    CommonFormInputView minPurchasingView;
    @BindView(R2.id.welcome_view)
    CommonFormRadioView welcomeView;
    @BindView(R2.id.makeup_view)
    CommonFormRadioView makeupView;
    @BindView(R2.id.rest_view)
    CommonFormRadioView restView;
    @BindView(R2.id.entry_fee_view)
    CommonFormRadioView entryFeeView;
    @BindView(R2.id.other_instruction_view)
    CommonFormTextAreaView otherInstructionView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Shared request body: setHallInfo seeds it from the existing hall, setLTImage or
     * setFeatureView sets its hall type, and the shape menu sets its shape. postData overwrites
     * the fields it collects just before posting, so any other field that is sent comes from the
     * seeded copy. isValid and postData both branch on its hall type.
     */
    private HallPostBody mBody = new HallPostBody();
    /**
     * Label ids from the picker; postData joins them with commas, so ["3","7"] is sent as "3,7"
     * and an empty list as "".
     */
    private ArrayList<String> markIds = new ArrayList<>();
    private HotelHall hotelHall;
    /**
     * 1 selects the banquet layout and every other value selects the feature layout; when no
     * arguments exist this stays 0 and so gets the feature layout.
     */
    private int hallType;
    /**
     * Only true when the session user is a MerchantUser reporting it; in type 1 it hides the scene
     * view, skips its required check and keeps its media out of the post.
     */
    private boolean isWeddingHotel;

    /**
     * Each of the four lists holds two options. setHallInfo selects by index, and postData reads
     * only whether index 0 is checked, so index 0 is the option sent as 1 in every list.
     */
    private List<BaseMark> welcomeData = new ArrayList<>();
    private List<BaseMark> makeupData = new ArrayList<>();
    private List<BaseMark> restData = new ArrayList<>();
    private List<BaseMark> entryFeeData = new ArrayList<>();
    /**
     * Maps each shape label to its handler; a LinkedHashMap keeps the insertion order, so the
     * bottom menu lists the shapes as initValue adds them.
     */
    private LinkedHashMap<String, View.OnClickListener> map = new LinkedHashMap<>();
    private LinkedHashMap<String, View.OnClickListener> hallTypeMap = new LinkedHashMap<>();
    private OnSelectHallTypeResultListener onSelectHallTypeResultListener;

    private Unbinder unbinder;
    /**
     * Also a re-entry guard: postData returns early while this subscriber is still subscribed.
     */
    private HljHttpSubscriber postSub;
    /**
     * Also a re-entry guard: uploadImage returns early while this dialog is showing.
     */
    private HljRoundProgressDialog progressDialog;
    private SubscriptionList uploadSubs;
    /**
     * The hall may be null for a new listing, and onCreate and onViewCreated both check for that.
     */
    public static PublishHotelHallFragment newInstance(HotelHall hotelHall, int hallType) {
        Bundle args = new Bundle();
        PublishHotelHallFragment fragment = new PublishHotelHallFragment();
        args.putParcelable("ARG_HOTEL_HALL", hotelHall);
        args.putInt("ARG_HOTEL_HALL_TYPE", hallType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = UserSession.getInstance()
                .getUser(getContext());
        if(user instanceof MerchantUser){
            isWeddingHotel = ((MerchantUser) user).isWeddingHotel();
        }
        if (getArguments() != null) {
            hotelHall = getArguments().getParcelable("ARG_HOTEL_HALL");
            // Type 1 is the default when the argument is missing from a non-null bundle.
            hallType = getArguments().getInt("ARG_HOTEL_HALL_TYPE", 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_publish_hotel_hall, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initValue must run before initView, because initView hands the radio lists to the views and
     * setHallInfo indexes into them with get(0) or get(1), which would throw on empty lists. The
     * layout switch runs after setHallInfo, so the type it writes into mBody replaces the one that
     * setData copied.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initValue();
        initHallType();
        initView();
        if (hallType == 1) {
            setLTImage();
        } else {
            setFeatureView();
            // Only the feature layout shows this field, so the hall's feature text is restored
            // here and not in setHallInfo.
            if (hotelHall != null) {
                hallFeatureView.setText(hotelHall.getHallFeature());
            }
        }
        initCourseGuide();
    }

    private void initView() {
        // Every listener reports the click to the view tracker before it acts.
        titleBar.setCancelOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            cancelPublish();
        });
        titleBar.setRightBtnOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            publishHall();
        });
        shapeView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            selectShape();
        });
        labelView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            selectLabels();
        });
        hallTypeView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            selectHallType();
        });

        welcomeView.setData(welcomeData);
        makeupView.setData(makeupData);
        restView.setData(restData);
        entryFeeView.setData(entryFeeData);
        // Limits the height input to one decimal place.
        heightView.setDecimalDigits(1);

        // Only a hall with a positive id counts as an edit. It gets the edit title and prefilled
        // fields, and the type selector is disabled so the type cannot change.
        if (hotelHall != null && hotelHall.getId() > 0) {
            titleBar.setTitle("编辑场地");
            setHallInfo(hotelHall);
            hallTypeView.setEnabled(false);
        }
    }

    private void initCourseGuide() {
        // Only the banquet-hall layout loads the course guide.
        if (hallType != 1) {
            return;
        }
        CourseGuideServiceKt.loadCourseGuide(this, 5L, titleBar.getTitleView());
    }

    private void selectLabels() {
        Intent intent = new Intent(getContext(), HallLabelActivity.class);
        // A copy: the picker fills the list it is given and hands it back, and the result first
        // clears this form's own list.
        intent.putStringArrayListExtra("labels", new ArrayList<>(markIds));
        // The result comes back to onActivityResult under this same request code.
        startActivityForResult(intent, 427);
    }

    private void selectShape() {
        // Each menu entry writes its shape into both mBody and the shape field.
        DialogUtil.createBottomMenuDialog(getContext(), map, null)
                .show();
    }

    private void selectHallType() {
        // The entries only notify the listener; they do not change this form's layout themselves.
        DialogUtil.createBottomMenuDialog(getContext(), hallTypeMap, null)
                .show();
    }

    private void setHallInfo(HotelHall hallInfo) {
        // Seeds the body first, so fields that postData never sets keep the values copied here.
        mBody.setData(hallInfo);

        if (hallInfo.getMarkIds() != null) {
            // Appends to the list; initView calls this method once, on a fresh list.
            markIds.addAll(hallInfo.getMarkIds());
        }
        if (!TextUtils.isEmpty(hallInfo.getReason())) {
            space.setVisibility(View.GONE);
            tvFailReason.setVisibility(View.VISIBLE);
            tvFailReason.setText(String.format("审核未通过原因：%s", hallInfo.getReason()));
        }
        hallNameView.setText(hallInfo.getName());
        // Cover slots are filled only for non-empty URLs, so isValid's null checks on slots 0 and
        // 1 still catch a missing cover.
        if (!TextUtils.isEmpty(hallInfo.getCoverUrl())) {
            coverView.setHorizontalImage(new BaseImage(hallInfo.getCoverUrl(),
                    hallInfo.getCoverWidth(),
                    hallInfo.getCoverHeight()));
        }
        if (!TextUtils.isEmpty(hallInfo.getVerticalCoverUrl())) {
            coverView.setVerticalImage(new BaseImage(hallInfo.getVerticalCoverUrl(),
                    hallInfo.getVerticalWidth(),
                    hallInfo.getVerticalHeight()));
        }

        List<BaseMedia> mediaList = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(hallInfo.getNatureItems())) {
            for (BaseImage media : hallInfo.getNatureItems()) {
                mediaList.add(new BaseMedia(media));
            }
        }
        // An empty list still resets the view, so it shows no media.
        sceneView.setNewData(mediaList);

        List<BaseMedia> videoList = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(hallInfo.getDecorativeItems())) {
            for (BaseImage media : hallInfo.getDecorativeItems()) {
                videoList.add(new BaseMedia(media));
            }
        }
        affectView.setNewData(videoList);

        // Always written, so a count of 0 shows as "0" and counts as filled for isEdited and
        // isValid.
        tableView.setText(String.valueOf(hallInfo.getMaxTableNum()));
        areaView.setText(NumberFormatUtil.formatDouble2String(hallInfo.getArea()));
        heightView.setText(NumberFormatUtil.formatDouble2String(hallInfo.getHeight()));
        pillarView.setText(hallInfo.getPillar());
        // The minimum spend is shown only when it is positive; 0 leaves the field empty.
        if(hallInfo.getMinPurchasing() >0){
            minPurchasingView.setText(String.valueOf(hallInfo.getMinPurchasing()));
        }
        shapeView.setText(hallInfo.getShape());
        if (!CommonUtil.isCollectionEmpty(hallInfo.getMarkIds())) {
            // Shows only a marker that labels exist, not the labels themselves.
            labelView.setText("已设置");
        }
        // true maps to position 0 and false to 1, the same index convention that postData reads
        // back; for example, hasEntryFee() true selects the first entry-fee option.
        int welcomePosition = hallInfo.hasWelcomeArea() ? 0 : 1;
        welcomeView.onItemClick(welcomePosition, welcomeData.get(welcomePosition));
        int makeupPosition = hallInfo.hasDressingRoom() ? 0 : 1;
        makeupView.onItemClick(makeupPosition, makeupData.get(makeupPosition));
        int restPosition = hallInfo.hasGuestLounge() ? 0 : 1;
        restView.onItemClick(restPosition, restData.get(restPosition));
        int entryFeePosition = hallInfo.hasEntryFee() ? 0 : 1;
        entryFeeView.onItemClick(entryFeePosition, entryFeeData.get(entryFeePosition));
        otherInstructionView.setText(hallInfo.getServiceOptionDesc());
    }

    private void initHallType() {
        // Reports 1 for the banquet hall; if no listener is set, choosing an option does nothing.
        hallTypeMap.put("宴会厅", v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onSelectHallTypeResultListener != null) {
                onSelectHallTypeResultListener.onSelectResult(1);
            }
        });
        hallTypeMap.put("特色场地", v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onSelectHallTypeResultListener != null) {
                onSelectHallTypeResultListener.onSelectResult(2);
            }
        });
    }

    /**
     * Type 1 layout: shows the effect, table, height and pillar fields and hides the feature
     * field; the scene view is hidden for wedding hotels.
     */
    private void setLTImage() {
        mBody.setHallType(1);
        hallTypeView.setText("宴会厅");
        sceneView.setTipText("说明：裸厅图展示在宴会厅详情页，用来展示真实的场地情况，请不要上传效果图；至少上传1张，图片宽度最低540px，请勿添加水印、联系方式、边框、GIF");
        sceneView.setLabelText("裸厅图");
        sceneView.setErrExampleUrl("https://cdn.example/err_example.png");
        hallFeatureView.setVisibility(View.GONE);
        affectView.setVisibility(View.VISIBLE);
        tableView.setVisibility(View.VISIBLE);
        heightView.setVisibility(View.VISIBLE);
        pillarView.setVisibility(View.VISIBLE);
        sceneView.setVisibility(isWeddingHotel?View.GONE:View.VISIBLE);
    }


    /**
     * Type 2 layout: hides the effect, table, height and pillar fields and clears the scene view's
     * error example. The hidden effect view also keeps needUploadImage and uploadImage from
     * uploading its media.
     */
    private void setFeatureView() {
        mBody.setHallType(2);
        hallTypeView.setText("特色场地");
        sceneView.setTipText("说明：实景图展示在场地详情里，至少上传1张；图片宽度最低540px，请勿添加水印、联系方式、边框、GIF");
        sceneView.setLabelText("实景图");
        sceneView.setErrExampleUrl(null);
        hallFeatureView.setVisibility(View.VISIBLE);
        affectView.setVisibility(View.GONE);
        tableView.setVisibility(View.GONE);
        heightView.setVisibility(View.GONE);
        pillarView.setVisibility(View.GONE);
    }

    private void initValue() {
        // Five shape entries, each storing its own label as the shape value.
        map.put("长方形", v -> {
            HljViewTracker.fireViewClickEvent(v);
            mBody.setShape("长方形");
            shapeView.setText("长方形");
        });
        map.put("正方形", v -> {
            HljViewTracker.fireViewClickEvent(v);
            mBody.setShape("正方形");
            shapeView.setText("正方形");
        });
        map.put("圆形", v -> {
            HljViewTracker.fireViewClickEvent(v);
            mBody.setShape("圆形");
            shapeView.setText("圆形");
        });
        map.put("半圆形", v -> {
            HljViewTracker.fireViewClickEvent(v);
            mBody.setShape("半圆形");
            shapeView.setText("半圆形");
        });
        map.put("不规则", v -> {
            HljViewTracker.fireViewClickEvent(v);
            mBody.setShape("不规则");
            shapeView.setText("不规则");
        });

        welcomeData.add(new BaseMark("有", true));
        welcomeData.add(new BaseMark("无", false));
        makeupData.add(new BaseMark("有", true));
        makeupData.add(new BaseMark("无", false));
        restData.add(new BaseMark("有", true));
        restData.add(new BaseMark("无", false));
        // The entry-fee pair lists its options in a different order from the others, but postData
        // still sends 1 when index 0 is checked.
        entryFeeData.add(new BaseMark("面议", false));
        entryFeeData.add(new BaseMark("无", true));
    }

    private void cancelPublish() {
        // The fragment must be hosted by PublishHotelHallActivity, because the cast fails under
        // any other host.
        if (((PublishHotelHallActivity) getActivity()).isEdited()) {
            DialogUtil.createDoubleButtonDialog(getContext(),
                    "放弃发布场地",
                    "你已设置了场地信息，是否放弃？",
                    "继续编辑",
                    "放弃发布",
                    null,
                    v -> {
                        HljViewTracker.fireViewClickEvent(v);
                        getActivity().onBackPressed();
                    })
                    .show();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns true on the first non-empty field it checks. Shape, pillar, minimum spend and the
     * radio choices do not count. In edit mode the label text "已设置" alone makes this true when the
     * hall has labels.
     */
    public boolean isEdited() {
        //场地名称
        if (!TextUtils.isEmpty(hallNameView.getText())) {
            return true;
        }
        //横图
        if (coverView.getImageList()
                .get(0) != null) {
            return true;
        }
        //方图
        if (coverView.getImageList()
                .get(1) != null) {
            return true;
        }
        //裸厅图
        if (!sceneView.getMediaList()
                .isEmpty()) {
            return true;
        }
        //效果图
        if (!affectView.getMediaList()
                .isEmpty()) {
            return true;
        }
        //最多容纳桌数
        if (!TextUtils.isEmpty(tableView.getText())) {
            return true;
        }
        //场地面积
        if (!TextUtils.isEmpty(areaView.getText())) {
            return true;
        }
        //场地特色
        if (!TextUtils.isEmpty(hallFeatureView.getText())) {
            return true;
        }
        //层高
        if (!TextUtils.isEmpty(heightView.getText())) {
            return true;
        }
        //标签
        if (!TextUtils.isEmpty(labelView.getText())) {
            return true;
        }
        //其他说明
        if (!TextUtils.isEmpty(otherInstructionView.getText())) {
            return true;
        }
        return false;
    }

    private void publishHall() {
        // Validation must pass first: uploadImage and needUploadImage read both cover slots and
        // would fail on a null slot, and isValid rejects null slots.
        if (!isValid()) {
            return;
        }
        if (needUploadImage()) {
            // Posting then happens from the upload callback, so this call returns without posting.
            uploadImage();
            return;
        }
        postData();
    }

    private void uploadImage() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = DialogUtil.getRoundProgress(getContext());
        progressDialog.show();

        // A path not starting with "http" is treated as a local file that needs uploading. The
        // photos are collected in a fixed order: covers, scene media, and effect media only when
        // visible.
        ArrayList<Photo> photos = new ArrayList<>();

        for (BaseImage entity : coverView.getImageList()) {
            if (!entity.getImagePath()
                    .startsWith("http")) {
                photos.add(new Photo(entity));
            }
        }
        for (BaseMedia media : sceneView.getMediaList()) {
            if (!media.getCoverPath()
                    .startsWith("http")) {
                photos.add(new Photo(media.getImage()));

            }
        }
        if (affectView.getVisibility() == View.VISIBLE) {
            for (BaseMedia media : affectView.getMediaList()) {
                if (!media.getCoverPath()
                        .startsWith("http")) {
                    photos.add(new Photo(media.getImage()));
                }
            }
        }

        // Drops any earlier upload's subscriptions before a fresh list replaces them.
        if (uploadSubs != null) {
            uploadSubs.clear();
        }
        uploadSubs = new SubscriptionList();
        PhotoListUploadUtil uploadUtil = new PhotoListUploadUtil(getContext(),
                photos,
                progressDialog,
                uploadSubs,
                objects -> {
                    progressDialog.dismiss();
                    // The callback assumes the uploaded photos come back in the order they were
                    // queued. For example, with a local horizontal cover, a remote vertical cover
                    // and two local scene images, the queue is [cover, scene1, scene2], so indexes
                    // 0, 1 and 2 go to those three.
                    ArrayList<Photo> uploadPhotos = (ArrayList<Photo>) objects[0];
                    int imageIndex = 0;
                    //封面图
                    for (BaseImage entity : coverView.getImageList()) {
                        if (!entity.getImagePath()
                                .startsWith("http")) {
                            entity.setImagePath(uploadPhotos.get(imageIndex)
                                    .getImagePath());
                            imageIndex++;
                        }
                    }
                    //裸厅图
                    for (BaseMedia media : sceneView.getMediaList()) {
                        if (!media.getCoverPath()
                                .startsWith("http")) {
                            media.getImage()
                                    .setImagePath(uploadPhotos.get(imageIndex)
                                            .getImagePath());
                            imageIndex++;
                        }
                    }
                    //效果图
                    if (affectView.getVisibility() == View.VISIBLE) {
                        for (BaseMedia media : affectView.getMediaList()) {
                            if (!media.getCoverPath()
                                    .startsWith("http")) {
                                media.getImage()
                                        .setImagePath(uploadPhotos.get(imageIndex)
                                                .getImagePath());
                                imageIndex++;
                            }
                        }
                    }
                    // By now every path is remote, so postData sends only uploaded URLs.
                    postData();
                });
        uploadUtil.startUpload();
    }

    /**
     * Uses the same tests and order as uploadImage, but returns true at the first local path
     * found.
     */
    private boolean needUploadImage() {
        for (BaseImage entity : coverView.getImageList()) {
            if (!entity.getImagePath()
                    .startsWith("http")) {
                return true;
            }
        }
        for (BaseMedia media : sceneView.getMediaList()) {
            if (!media.getCoverPath()
                    .startsWith("http")) {
                return true;
            }
        }
        if (affectView.getVisibility() == View.VISIBLE) {
            for (BaseMedia media : affectView.getMediaList()) {
                if (!media.getCoverPath()
                        .startsWith("http")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void postData() {
        // Ignores a second tap while a post is in flight.
        if (postSub != null && !postSub.isUnsubscribed()) {
            return;
        }
        mBody.setName(hallNameView.getText()
                .toString());
        mBody.setHCover(coverView.getImageList()
                .get(0));
        mBody.setVCover(coverView.getImageList()
                .get(1));
        // For type 1, scene media is posted only for non-wedding hotels. The table count is parsed
        // as an integer; isValid has already rejected empty text.
        if (mBody.getHallType() == 1) {
            if(!isWeddingHotel){
                mBody.setNatureItems(sceneView.getMediaList());
            }
            mBody.setDecorativeItems(affectView.getMediaList());
            mBody.setMaxTableNum(Integer.parseInt(tableView.getText()
                    .toString()));
            mBody.setHeight(heightView.getText()
                    .toString());
            mBody.setPillar(pillarView.getText()
                    .toString());
        } else {
            mBody.setNatureItems(sceneView.getMediaList());
            mBody.setHallFeature(hallFeatureView.getText()
                    .toString());
        }
        mBody.setArea(areaView.getText()
                .toString());
        mBody.setMinPurchasing(minPurchasingView.getText().toString());
        mBody.setMarkIds(TextUtils.join(",", markIds));
        // Each of these four sends 1 when the option at index 0 is checked and 0 otherwise.
        mBody.setYingbin(welcomeData.get(0).isChecked() ? 1 : 0);
        mBody.setHuazhuang(makeupData.get(0).isChecked() ? 1 : 0);
        mBody.setXiuxi(restData.get(0).isChecked() ? 1 : 0);
        mBody.setJinchang(entryFeeData.get(0).isChecked() ? 1 : 0);
        // Empty text leaves whatever description setData seeded.
        if (!TextUtils.isEmpty(otherInstructionView.getText())) {
            mBody.setServiceOptionDesc(otherInstructionView.getText().toString());
        }
        // The progress bar shows while the request runs. On completion, other listeners get a
        // HOTEL_HALL event, the success screen opens and the host activity finishes.
        postSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setOnCompletedListener(() -> {
                    RxBus.getDefault()
                            .post(new RxEvent(RxEvent.RxEventType.HOTEL_HALL, null));
                    HotelPublishSuccessActivity.start(getContext(), "场地编辑成功，等待审核结果", false);
                    getActivity().finish();
                })
                .build();
        HotelManageApi.postHall(mBody)
                .subscribe(postSub);
    }

    /**
     * Stops at the first failing rule and shows only that message, so the order of the checks
     * decides what the user is told.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(hallNameView.getText())) {
            hallNameView.setCheckError(true);
            ToastUtil.showToast(getContext(), "请输入场地名称", 0);
            return false;
        }
        if (coverView.getImageList()
                .get(0) == null) {
            ToastUtil.showToast(getContext(), "请上传场地横图", 0);
            return false;
        }
        if (coverView.getImageList()
                .get(1) == null) {
            ToastUtil.showToast(getContext(), "请上传场地方图", 0);
            return false;
        }
        // Type 1 checks the scene (unless wedding hotel), effect, table, area and height; any
        // other type checks the scene, area and feature instead.
        if (mBody.getHallType() == 1) {
            if (sceneView.getMediaList()
                    .isEmpty() && !isWeddingHotel) {
                ToastUtil.showToast(getContext(), "请上传场地裸厅图", 0);
                return false;
            }
            if (affectView.getMediaList()
                    .isEmpty()) {
                ToastUtil.showToast(getContext(), "请上传场地效果图", 0);
                return false;
            }
            if (TextUtils.isEmpty(tableView.getText())) {
                ToastUtil.showToast(getContext(), "请输入最多容纳桌数", 0);
                return false;
            }
            if (TextUtils.isEmpty(areaView.getText())) {
                areaView.setCheckError(true);
                ToastUtil.showToast(getContext(), "请输入面积", 0);
                return false;
            }
            if (TextUtils.isEmpty(heightView.getText()) && heightView.getVisibility() == View.VISIBLE) {
                heightView.setCheckError(true);
                ToastUtil.showToast(getContext(), "请输入层高", 0);
                return false;
            }
        } else {
            if (sceneView.getMediaList()
                    .isEmpty()) {
                ToastUtil.showToast(getContext(), "请上传场地实景图", 0);
                return false;
            }
            if (TextUtils.isEmpty(areaView.getText())) {
                areaView.setCheckError(true);
                ToastUtil.showToast(getContext(), "请输入面积", 0);
                return false;
            }
            if (TextUtils.isEmpty(hallFeatureView.getText())) {
                ToastUtil.showToast(getContext(), "请输入场地特色", 0);
                return false;
            }
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 427 && resultCode == Activity.RESULT_OK &&
                data != null) {
            // The picked list replaces the current one, and an empty result clears the label text
            // so isEdited stops counting it.
            ArrayList<String> markIds = data.getStringArrayListExtra("labels");
            this.markIds.clear();
            if (!CommonUtil.isCollectionEmpty(markIds)) {
                this.markIds.addAll(markIds);
                labelView.setText("已设置");
            } else {
                labelView.setText(null);
            }
        }
    }

    public void setOnSelectHallTypeResultListener(OnSelectHallTypeResultListener onSelectHallTypeResultListener) {
        this.onSelectHallTypeResultListener = onSelectHallTypeResultListener;
    }

    /**
     * Receives 1 for the banquet hall or 2 for the feature venue.
     */
    public interface OnSelectHallTypeResultListener {
        void onSelectResult(int hallTypeValue);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels a pending post or upload together with the view, so their callbacks do not run
        // against unbound views.
        CommonUtil.unSubscribeSubs(postSub,uploadSubs);
    }

    /**
     * Left empty; the form is filled once, in onViewCreated.
     */
    @Override
    public void refresh(Object... params) {

    }
}
