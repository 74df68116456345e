/*
 * Manages one hotel media gallery, chosen by the scene argument. It loads the gallery into a
 * two-column grid and lets the merchant add images or videos, or delete items by selecting them in
 * edit mode or by removing them in a full-screen viewer. Picked files go from MediaChooserActivity
 * into uploadMedias, through HorizontalMediaListUploader, and then to postHotelPhotoInfoApp.
 * Deletions collect in selectMedias and go straight to postHotelPhotoInfoApp, which sends new
 * media and a comma-joined id list in one request. Each successful post clears both lists and
 * calls initLoad, whose result handler leaves edit mode and recomputes currentCount, the count
 * that caps further additions.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.PreviewVideo;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.HorizontalMediaListUploader;
import com.dratenia.hljimagelibrary.views.activities.MediaChooserActivity;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelPhotoManagerAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.OnHotelItemInterface;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPhotoInfo;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelCoverManagerActivity;
import com.dratenia.hljvideolibrary.activities.CommonMediaPageViewActivity;
import com.dratenia.utils_master.activity.ActivityResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.SubscriptionList;

/**
 * Implements OnHotelItemInterface so the adapter can report item taps back and ask which items are
 * selected and whether edit mode is on.
 */
public class HotelCoverMangerFragment extends RefreshFragment implements OnHotelItemInterface {

    /**
     * Request codes for the media chooser (video and image) and the full-screen viewer; each is
     * passed to ActivityResult together with its own callback.
     */
    private final static int REQ_VIDEO = 309;
    private final static int REQ_IMAGE = 317;
    private final static int REQ_PREVIEW = 318;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.cl_edit)
    ConstraintLayout clEdit;
    @BindView(R2.id.cl_delete)
    ConstraintLayout clDelete;
    @BindView(R2.id.emptyView)
    HljEmptyView emptyView;
    @BindView(R2.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.tv_add)
    TextView tvAdd;

    private HotelPhotoManagerAdapter managerAdapter;
    /**
     * The gallery this instance edits, read from the "scene" argument and sent with every load and
     * post; scenes 4, 5 and 6 hold images and scene 10 holds videos.
     */
    private int scene;
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber submitSub;
    private SubscriptionList uploadSubs;
    private List<BaseMedia> listMedias;//服务器数据保存图片
    private List<BaseMedia> selectMedias;//选择要删除的
    private boolean isEdit;//是编辑还是取消状态
    Unbinder unbinder;
    /**
     * Rejection reason from the last load; a non-empty value makes setStatus show it in the host
     * activity.
     */
    private String reason;
    private int currentCount; // 初始化数据,添加数据/删除数据都可更改
    private long merchantId;
    /**
     * New media picked in the chooser and waiting to be uploaded and posted; it is cleared before
     * each pick and before any delete-only post, so deletions never resend old picks.
     */
    private List<BaseMedia> uploadMedias;

    /**
     * Stores the scene in the arguments so it survives fragment re-creation; onCreate reads it
     * back, and a missing bundle leaves scene at 0, which matches no case below.
     */
    public static HotelCoverMangerFragment newInstance(int scene) {
        Bundle args = new Bundle();
        args.putInt("scene", scene);
        HotelCoverMangerFragment fragment = new HotelCoverMangerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scene = getArguments().getInt("scene");
        }
        uploadMedias = new ArrayList<>();
        selectMedias = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cover_manager_layout___mh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        User user = UserSession.getInstance()
                .getUser(getContext());
        // Only merchant accounts carry an id; for any other user merchantId stays 0 and is still
        // sent on post.
        if (user instanceof MerchantUser) {
            merchantId = ((MerchantUser) user).getMerchantId();
        }
        uploadMedias = new ArrayList<>();
        initView();
        initLoad();
    }

    //初始化控件
    @SuppressLint("SetTextI18n")
    private void initView() {
        emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackground));
        String hintText = "";
        // Sets the add-button caption and the empty hint per scene; for an unknown scene the
        // layout's caption stays, and the empty hintText is skipped below.
        switch (scene) {
            case 4: // 外观环境
                tvAdd.setText("添加图片(建议宽高比4:3)");
                hintText = "外观环境暂无图片";
                break;
            case 5: // 大厅
                tvAdd.setText("添加图片(建议宽高比4:3)");
                hintText = "大堂暂无图片";
                break;
            case 6: // 效果
                tvAdd.setText("添加图片(建议宽高比4:3)");
                hintText = "效果暂无图片";
                break;
            case 10: // 视频
                tvAdd.setText("添加视频(建议宽高比16:9)");
                hintText = "暂无视频";
                break;
        }
        if (!CommonUtil.isEmpty(hintText)) {
            emptyView.setHintText(hintText);
        }
        // Tapping the network-error state simply reruns the load.
        emptyView.setNetworkErrorClickListener(() -> {
            initLoad();
        });
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Spacing for the two-column grid: the left column (span index 0) gets 12dp outside and
        // 2dp toward the middle, and the right column mirrors it. The gap between columns is
        // therefore 4dp, and every item has 2dp above and below.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view
                        .getLayoutParams();
                int bg = CommonUtil.dp2px(getContext(), 12);
                int sm = CommonUtil.dp2px(getContext(), 2);
                outRect.left = layoutParams.getSpanIndex() == 0 ? bg : sm;
                outRect.right = layoutParams.getSpanIndex() == 0 ? sm : bg;
                outRect.top = sm;
                outRect.bottom = sm;

            }
        });
        managerAdapter = new HotelPhotoManagerAdapter();
        managerAdapter.setOnHotelPhotoItemInterface(this);
        recyclerView.setAdapter(managerAdapter);
    }

    //加载数据
    private void initLoad() {
        // Cancels any load still running, so a retry or a reload after a post cannot deliver an
        // older result after a newer one.
        CommonUtil.unSubscribeSubs(initSub);
        initSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setContentView(recyclerView)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setDataNullable(true)
                .setOnNextListener((SubscriberOnNextListener<HotelPhotoInfo>) this::setHotelPhotoInfo)
                .build();
        HotelApi.getHotelPhotoInfo(scene)
                .subscribe(initSub);
    }

    //基础数据
    private void setHotelPhotoInfo(HotelPhotoInfo hotelPhotoInfo) {
        // The previous list is emptied before it is replaced; if the response is null, this same
        // emptied list is what the adapter receives and currentCount becomes 0.
        if (listMedias != null) {
            listMedias.clear();
        }
        if (hotelPhotoInfo != null) {
            listMedias = hotelPhotoInfo.getMedias();
            reason = hotelPhotoInfo.getReason();
            if (CommonUtil.isCollectionEmpty(listMedias)) {
                emptyView.showEmptyView();
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.hideEmptyView();
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        managerAdapter.setMedias(listMedias);
        // currentCount drives the add limits and the edit guard; for example, 37 images leave 63
        // for the chooser.
        currentCount = CommonUtil.getCollectionSize(listMedias);
        onCancelClick(); // 默认点击一次取消
        setStatus();
    }

    /**
     * 顶部审核状态
     */
    public void setStatus() {
        // Acts only when hosted by HotelCoverManagerActivity; in any other host the status bar is
        // untouched.
        if (getActivity() instanceof HotelCoverManagerActivity) {
            HotelCoverManagerActivity hotelCoverManagerActivity = (HotelCoverManagerActivity) getActivity();
            if (!CommonUtil.isEmpty(reason)) {
                hotelCoverManagerActivity.setTopStatus(3, "审核未通过原因：" + reason);
            } else {
                hotelCoverManagerActivity.hideStatus();
            }
        }
    }

    /**
     * Leaves edit mode by showing the edit bar, hiding the delete bar and dropping the selection.
     * It also runs after each load, so a reload always starts outside edit mode.
     */
    @OnClick(R2.id.tv_cancel)
    public void onCancelClick() {
        clEdit.setVisibility(View.VISIBLE);
        clDelete.setVisibility(View.GONE);
        isEdit = false;
        selectMedias.clear();// 清空上一次选择的img
        managerAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.tv_edit)
    public void onEditClick() {
        // With nothing loaded there is nothing to select, so edit mode is refused with a
        // scene-specific toast.
        if (currentCount == 0) {
            if (scene == 10) {
                ToastUtil.showToast(getContext(), "添加视频后才能编辑", 0);
            } else {
                ToastUtil.showToast(getContext(), "添加图片后才能编辑", 0);
            }
            return;
        }
        clEdit.setVisibility(View.GONE);
        clDelete.setVisibility(View.VISIBLE);
        // The selection is normally empty here because cancel clears it, so the delete button
        // usually starts disabled until an item is picked.
        tvDelete.setEnabled(!CommonUtil.isCollectionEmpty(selectMedias));
        isEdit = true;
        managerAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.tv_delete)
    public void onDeleteClick() {
        // Confirming posts with no new media, so the request carries only the selected ids as
        // deletions; cancelling does nothing.
        DialogUtil.createDoubleButtonDialog(getContext(),
                "确定删除？",
                "确定",
                "取消",
                v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    uploadMedias.clear();
                    postHotelPhotoInfoApp();
                },
                null)
                .show();
    }

    @OnClick(R2.id.tv_add)
    public void onAddClick() {
        // These caps match the selection caps in onItemSelectClick: 100 images for each image
        // scene and 10 videos for scene 10. Any other scene ignores the tap.
        switch (scene) {
            case 4: // 外观环境
            case 5: // 大堂
            case 6: // 效果
                if (currentCount >= 100) {
                    ToastUtil.showToast(getContext(), "最多能添加100张图片", 0);
                    return;
                }
                addImageView();
                break;
            case 10: // 视频
                if (currentCount >= 10) {
                    ToastUtil.showToast(getContext(), "最多能添加10个视频", 0);
                    return;
                }
                addVideoView();
                break;
        }
    }

    //添加图片
    private void addImageView() {
        Intent intent = new Intent(getContext(), MediaChooserActivity.class);
        // The chooser limit is what remains under the 100 cap; the size limit is 15 * 1024 * 1024
        // = 15,728,640 bytes per file.
        intent.putExtra("limit", 100 - currentCount);
        ActivityResult activityResult = new ActivityResult(this);
        intent.putExtra("media_type", 0);
        intent.putExtra("limit_size", 15 * 1024 * 1024);
        activityResult.startForResult(intent, REQ_IMAGE, (req, resp, data) -> {
            // The callback rebuilds uploadMedias from scratch; a cancelled or empty pick leaves it
            // empty and starts no upload.
            uploadMedias.clear();
            if (resp == Activity.RESULT_OK && data != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("selectedMedias");
                if (!CommonUtil.isCollectionEmpty(photos)) {
                    for (Photo photo : photos) {
                        BaseMedia baseMedia = new BaseMedia();
                        BaseImage image = new BaseImage();
                        image.setImagePath(photo.getImagePath());
                        image.setWidth(photo.getWidth());
                        image.setHeight(photo.getHeight());
                        baseMedia.setImage(image);
                        // Type 1 marks an image entry and matches the image check in
                        // onItemSelectClick.
                        baseMedia.setType(1);
                        uploadMedias.add(baseMedia);
                    }
                    onSubmit();
                }
            }
        });
    }

    //添加视频
    private void addVideoView() {
        Intent intent = new Intent(getContext(), MediaChooserActivity.class);
        // Same pattern for video: at most 10 minus currentCount, a minimum-duration value of 5000
        // and a size limit of 104,857,600 bytes, both passed as long.
        intent.putExtra("limit", 10 - currentCount);
        intent.putExtra("media_type", 1);
        intent.putExtra("min_limit_during", (long) 5 * 1000);
        intent.putExtra("limit_size", (long) 100 * 1024 * 1024);
        ActivityResult activityResult = new ActivityResult(this);
        activityResult.startForResult(intent, REQ_VIDEO, (req, resp, data) -> {
            uploadMedias.clear();
            if (resp == Activity.RESULT_OK && data != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("selectedMedias");
                if (!CommonUtil.isCollectionEmpty(photos)) {
                    for (Photo photo : photos) {
                        BaseMedia baseMedia = new BaseMedia();
                        // Chooser results arrive as Photo objects even for video; each photo's
                        // image path becomes the video path, and the entry is typed 2.
                        BaseVideo baseVideo = new PreviewVideo(new BaseVideo());
                        baseVideo.setVideoPath(photo.getImagePath());
                        baseVideo.setWidth(photo.getWidth());
                        baseVideo.setHeight(photo.getHeight());
                        baseMedia.setType(2);
                        baseMedia.setVideo(baseVideo);
                        uploadMedias.add(baseMedia);
                    }
                    onSubmit();
                }
            }
        });
    }

    /**
     * 上传媒体后提交
     */
    public void onSubmit() {
        // Drops subscriptions left from a previous attempt before starting; the new list goes to
        // the uploader and is what the dialog's dismiss listener cancels.
        if (uploadSubs != null) {
            uploadSubs.clear();
        }
        uploadSubs = new SubscriptionList();
        new HorizontalMediaListUploader.Builder(getContext()).medias(uploadMedias)
                .videoFrom("MerchantNormalMaterial")
                .progressDialog(getProgressDialog(getContext()))
                .uploadSubscriptions(uploadSubs)
                .onFinishedListener(objects -> {
                    postHotelPhotoInfoApp();
                })
                .build()
                .startUpload();
    }

    //提交
    private void postHotelPhotoInfoApp() {
        // Joins the selected ids with commas and no trailing comma, so ids 11, 12 and 13 give
        // "11,12,13"; an empty selection sends an empty string.
        StringBuilder des = new StringBuilder();
        if (!CommonUtil.isCollectionEmpty(selectMedias)) {
            for (int i = 0; i < selectMedias.size(); i++) {
                des.append(selectMedias.get(i)
                        .getId());
                if (i != selectMedias.size() - 1) {
                    des.append(",");
                }
            }
        }
        // Replaces any earlier post subscription. On success both work lists are cleared and
        // initLoad reloads the gallery, which also leaves edit mode.
        CommonUtil.unSubscribeSubs(submitSub);
        submitSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setDataNullable(true)
                .setProgressBar(progressBar)
                .setOnNextListener(jsonElement -> {
                    if (uploadMedias != null) {
                        uploadMedias.clear();
                    }
                    if (selectMedias != null) {
                        selectMedias.clear();
                    }
                    initLoad();
                })
                .build();
        HotelApi.postHotelPhotoInfoApp(scene, merchantId, uploadMedias, des.toString())
                .subscribe(submitSub);
    }

    //图片和视频上传进度 dialog
    private HljHorizontalProgressDialog getProgressDialog(final Context context) {
        // A new dialog is built for each onSubmit call; its confirm button restarts the whole
        // upload when online, and dismissing it cancels the current uploads.
        HljHorizontalProgressDialog uploadDialog = DialogUtil.createUploadDialog(getContext());
        uploadDialog.show();
        uploadDialog.setOnConfirmClickListener(() -> {
            if (CommonUtil.isNetworkConnected(context)) {
                onSubmit();
            } else {
                ToastUtil.showToast(context, "网络异常，请检查网络！", 0);
            }
        });
        uploadDialog.setOnDismissListener(dialog -> {
            CommonUtil.unSubscribeSubs(uploadSubs);
        });
        // The dialog opens in its error view when offline, so the user can retry through confirm.
        if (CommonUtil.isNetworkConnected(getContext())) {
            uploadDialog.showUploadView();
        } else {
            uploadDialog.showNetworkErrorView();
        }
        uploadDialog.setTitle("资源上传中...");
        // The progress total is the number of picked files, so uploadMedias must be filled before
        // onSubmit.
        uploadDialog.setTotalCount(uploadMedias.size());
        return uploadDialog;
    }

    /**
     * Toggles an item in the delete selection. Removing an item shifts the order of later picks,
     * so their items are redrawn as well. Adding is capped at 100 images or 10 videos, and past
     * the cap a limit toast is shown instead.
     */
    @Override
    public void onItemSelectClick(BaseMedia baseMedia) {
        // 需要删除的图片
        final List<BaseMedia> medias = managerAdapter.getMedias();
        if (selectMedias.contains(baseMedia)) {
            int pos = selectMedias.indexOf(baseMedia);
            selectMedias.remove(pos);
            // 刷新删除的item
            managerAdapter.notifyItemChanged(medias.indexOf(baseMedia));
            // 刷新后续的选择的item
            Observable.range(pos, selectMedias.size())
                    .filter(new Func1<Integer, Boolean>() {
                        @Override
                        public Boolean call(Integer integer) {
                            return selectMedias != null && selectMedias.size() > integer;
                        }
                    })
                    .map(integer -> selectMedias.get(integer))
                    .filter(new Func1<BaseMedia, Boolean>() {
                        @Override
                        public Boolean call(BaseMedia baseDecisionMedia) {
                            return medias.indexOf(baseDecisionMedia) >= 0;
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseMedia>() {
                        @Override
                        public void call(BaseMedia baseDecisionMedia) {
                            managerAdapter.notifyItemChanged(medias.indexOf(baseDecisionMedia));
                        }
                    });
        } else if (baseMedia.getType() == 1 && selectMedias.size() < 100) {
            selectMedias.add(baseMedia);
            managerAdapter.notifyItemChanged(medias.indexOf(baseMedia));
        } else if (baseMedia.getType() == 2 && selectMedias.size() < 10) {
            selectMedias.add(baseMedia);
            managerAdapter.notifyItemChanged(medias.indexOf(baseMedia));
        } else {
            ToastUtil.showToast(getContext(), null, R.string.msg_choose_photo_limit_out___img);
        }
        // The delete button is enabled only while the delete bar is visible and at least one item
        // is picked.
        if (clDelete.getVisibility() == View.VISIBLE && !CommonUtil.isCollectionEmpty(selectMedias)) {
            tvDelete.setEnabled(true);
        } else {
            tvDelete.setEnabled(false);
        }
    }

    /**
     * In edit mode a tap selects the item instead of opening the viewer. The viewer gets a copy of
     * the full list and allows deletions, and its result lists what is left.
     */
    @Override
    public void onItemPreviewClick(BaseMedia baseMedia) {
        if (isEdit) {
            return; // 如果是编辑状态就不跳转了
        }
        Intent intent = new Intent(getContext(), CommonMediaPageViewActivity.class);
        intent.putParcelableArrayListExtra("medias", new ArrayList<>(listMedias));
        intent.putExtra("can_delete", true);
        if (!CommonUtil.isCollectionEmpty(listMedias)) {
            intent.putExtra("position", listMedias.indexOf(baseMedia));
        }
        intent.putExtra("can_change", false);
        new ActivityResult(this).startForResult(intent, REQ_PREVIEW, (req, resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Whatever the viewer dropped becomes the selection and is posted as a delete; if
                // nothing was dropped, the method returns without a request.
                selectMedias = getDeleteMedias(data.getParcelableArrayListExtra("medias"));
                uploadMedias.clear();
                if (CommonUtil.isCollectionEmpty(selectMedias)) {
                    return;
                }
                postHotelPhotoInfoApp();
            }
        });
    }

    /**
     * Returns the items of listMedias that are absent from the returned list, matched by contains.
     * Loaded A, B, C with A and C returned gives B. An empty or null return gives all three, and
     * an empty listMedias gives an empty list.
     */
    private List<BaseMedia> getDeleteMedias(ArrayList<BaseMedia> baseMedias) {
        List<BaseMedia> medias = new ArrayList<>();
        if (CommonUtil.isCollectionEmpty(listMedias)) {
            return medias;
        }
        if (CommonUtil.isCollectionEmpty(baseMedias)) {
            medias.addAll(listMedias);
        } else {
            for (BaseMedia m : listMedias) {
                if (!baseMedias.contains(m)) {
                    medias.add(m);
                }
            }
        }
        return medias;
    }

    /**
     * Position of the item in the selection, or -1 when it is not selected or the list is absent.
     */
    @Override
    public int selectedIndex(BaseMedia baseMedia) {
        if (selectMedias == null) {
            return -1;
        }
        return selectMedias.indexOf(baseMedia);
    }

    /**
     * Tells the adapter whether edit mode is on.
     */
    @Override
    public boolean selectedCountEnable() {
        return isEdit;
    }

    /**
     * Unbinds the views and cancels the load, post and upload subscriptions, so pending callbacks
     * stop once the views are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        CommonUtil.unSubscribeSubs(initSub, submitSub, uploadSubs);
    }

    /**
     * Required by RefreshFragment and left empty; this fragment reloads only through initLoad.
     */
    @Override
    public void refresh(Object... os) {}
}
