/*
 * Screen where a user adds a text explanation, images and at most one video to a complaint
 * identified by the intent's entity id, then submits it. Text edits keep the shared request body's
 * content current, and the two grids fill from chooser results and shrink through the media
 * adapter callbacks. On submit the video list is merged into the media list, and any media are
 * uploaded behind a progress dialog. The complaint request is sent only when the uploader reports
 * completion, or at once when there is no media. Success broadcasts a refresh event and closes the
 * screen, and onFinish releases drag-and-drop and subscriptions.
 */
package com.dratenia.hljcommentlibrary.view.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.dratenia.hljcommentlibrary.R;
import com.dratenia.hljcommentlibrary.R2;
import com.dratenia.hljcommentlibrary.api.ComplaintApi;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.PreviewMedia;
import com.dratenia.hljcommonlibrary.models.PreviewVideo;
import com.dratenia.hljcommonlibrary.models.SubmitAppealBody;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljcommonviewlibrary.adapters.DraggableMediaAdapter;
import com.dratenia.hljcommonviewlibrary.interfaces.DraggableMediaInterface;
import com.dratenia.hljcommonviewlibrary.utils.TextFaceFixedCountWatcher;
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.HorizontalMediaListUploader;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.views.activities.ImageChooserActivity;
import com.dratenia.hljimagelibrary.views.activities.MediaChooserActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.internal.util.SubscriptionList;

/**
 * Router path under which other modules open this screen; the entity id arrives as the
 * "arg_entity_id" extra.
 */
@Route(path = "/comment_base/supplement_complaint_activity")
public class SupplementComplaintActivity extends HljBaseActivity implements DraggableMediaInterface {

    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.video_rv)
    RecyclerView videoRv;
    @BindView(R2.id.btn_submit)
    Button submitBtn;
    /**
     * Entity id the complaint belongs to; initValue reads the same extra again with a default of 0
     * and copies it into the request body.
     */
    @Autowired(name = "arg_entity_id")
    long id;

    /**
     * Side length in pixels of one grid cell, shared by the image and video adapters.
     */
    private int imageSize;
    /**
     * Subscriber of the pending submit request, cancelled before a new submit and on finish.
     */
    private HljHttpSubscriber subscriber;
    /**
     * Subscriptions of the running media upload; replaced on each submit and cancelled when the
     * upload dialog is dismissed or the screen finishes.
     */
    private SubscriptionList uploadSubs;
    private DraggableMediaAdapter adapter;
    /**
     * Images picked so far; at submit time it also receives the video entries, and it is the list
     * that gets uploaded and sent.
     */
    public List<BaseMedia> medias;
    public List<BaseMedia> videoMedias;
    /**
     * Request body built once in initValue; it carries the comment id and the trimmed text updated
     * on every edit.
     */
    private SubmitAppealBody submitAppealBody;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Counter giving each picked image a distinct id, starting at 1 and not reset while the screen
     * lives.
     */
    private long itemId;
    private DraggableMediaAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplement_complaint_activity);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // Values must exist before initView, which sizes the adapters with imageSize and hands
        // them the media list.
        initValue();
        initView();
    }

    private void initValue() {
        id = getIntent().getLongExtra("arg_entity_id", 0);
        medias = new ArrayList<>();
        submitAppealBody = new SubmitAppealBody();
        submitAppealBody.setOrderCommentId(id);
        videoMedias = new ArrayList<>();
        // Three columns share the width left after a 52 dp margin: on a 1080 px wide screen where
        // that margin is 156 px, each cell is (1080 - 156) / 3 = 308 px, with integer division
        // dropping any remainder.
        imageSize = (CommonUtil.getDeviceSize(this).x - CommonUtil.dp2px(this, 52)) / 3;
    }

    private void initView() {
        hideDividerView();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new RefactoredDefaultItemAnimator());
        recyclerView.addItemDecoration(new SpacesItemDecoration(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Images can be reordered by long press: dragging starts after 500 ms of pressing, and a
        // plain move does not start it.
        dragDropManager = new RecyclerViewDragDropManager();
        final NinePatchDrawable drawable = (NinePatchDrawable) ContextCompat.getDrawable(
                this,
                R.drawable.sp_dragged_shadow);
        dragDropManager.setDraggingItemShadowDrawable(drawable);
        dragDropManager.setLongPressTimeout(500);
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.attachRecyclerView(recyclerView);
        adapter = new DraggableMediaAdapter();
        adapter.setImageSize(imageSize);
        adapter.setImageEmptyLayoutId(R.layout.complain_reson_image_empty_layout);
        adapter.setLayoutId(R.layout.complain_image_item_layout___comment);
        adapter.setDraggableMediaInterface(this);
        // The drag manager needs the wrapped adapter on the recycler view, while the raw adapter
        // is kept for setting media and reading limits.
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
        recyclerView.setAdapter(wrappedAdapter);

        videoRv.setNestedScrollingEnabled(false);
        videoRv.setItemAnimator(new RefactoredDefaultItemAnimator());
        videoRv.addItemDecoration(new SpacesItemDecoration(this));
        videoRv.setLayoutManager(new GridLayoutManager(this, 3));
        // The video grid gets no drag manager and its adapter is configured for at most one video
        // and no images.
        videoAdapter = new DraggableMediaAdapter();
        videoAdapter.setImageSize(imageSize);
        videoAdapter.setVideoEmptyLayoutId(R.layout.complain_reson_video_empty_layout);
        videoAdapter.setLayoutId(R.layout.complain_image_item_layout___comment);
        videoAdapter.setVideoCountMax(1);
        videoAdapter.setImageCountMax(0);
        videoAdapter.setDraggableMediaInterface(this);
        videoRv.setAdapter(videoAdapter);

        // Merchant builds use the plain primary color; other builds use the gradient drawable.
        submitBtn.setBackground(CommonUtil.isMerchantApp() ? ContextCompat.getDrawable(
                this,
                R.color.colorPrimary) : ContextCompat.getDrawable(
                this,
                R.drawable.bg_gradient_ff587e_primary));

        // Built with the text box, the counter label and a limit of 200.
        TextFaceFixedCountWatcher textCountWatcher = new TextFaceFixedCountWatcher(
                this,
                etContent,
                tvTextCount,
                200,
                CommonUtil.dp2px(
                        this,
                        14));
        textCountWatcher.setAfterTextChangedListener(new TextFaceFixedCountWatcher.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String content = etContent.getText()
                            .toString()
                            .trim();
                    // The body always holds the trimmed text, so it is ready whenever submit is
                    // pressed.
                    submitAppealBody.setContent(content);
                    int total = 200;
                    // The counter shows the untrimmed length: typing "  ab" stores "ab" but
                    // displays 4/200.
                    tvTextCount.setText(String.format(
                            "%s/%s",
                            editable.length(),
                            total));
                }
            }
        });
        etContent.addTextChangedListener(textCountWatcher);
        // Hands the still empty image list to the adapter before anything is picked.
        addNewButtonAndRefresh();
    }

    @OnClick(R2.id.btn_submit)
    public void onSubmit() {

        // The check runs on trimmed text, so input of spaces alone is treated as empty.
        if (CommonUtil.isEmpty(etContent.getText()
                .toString()
                .trim())) {
            ToastUtil.showToast(this, "举证说明不能为空", 0);
            return;
        }
        // Videos join the image list for upload and submission; checking for the first video keeps
        // a repeated submit, such as one from the dialog's confirm button, from adding them twice.
        if (!CommonUtil.isCollectionEmpty(videoMedias) && !medias.contains(videoMedias.get(0))) {
            medias.addAll(videoMedias);
        }
        if (!CommonUtil.isCollectionEmpty(medias)) {
            // Clearing the old list cancels any upload still running from an earlier attempt
            // before a new one starts.
            if (uploadSubs != null) {
                uploadSubs.clear();
            }
            uploadSubs = new SubscriptionList();
            final HorizontalMediaListUploader uploader = new HorizontalMediaListUploader.Builder(
                    this).medias(medias)
                    .progressDialog(getProgressDialog(this))
                    .uploadSubscriptions(uploadSubs)
                    .onFinishedListener(new OnFinishedListener() {
                        @Override
                        public void onFinished(Object... args) {
                            // The complaint is sent only after the uploader calls back, so the
                            // request is built once the upload has finished.
                            submitComplain();
                        }
                    })
                    .build();
            uploader.startUpload();
        } else {
            // With no media at all, the text-only complaint is sent right away.
            submitComplain();
        }
    }

    private void submitComplain() {
        // Cancels a previous request still in flight so only one submit subscriber is active.
        CommonUtil.unSubscribeSubs(subscriber);
        // Sends the body with the media list, which now includes any merged video, plus a flag for
        // the merchant build.
        Observable observable = ComplaintApi.submitComplaint(
                submitAppealBody,
                medias,
                CommonUtil.isMerchantApp());
        subscriber = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object data) {
                        Toast.makeText(
                                SupplementComplaintActivity.this,
                                "提交成功",
                                Toast.LENGTH_LONG)
                                .show();
                        // Posts a refresh event for the complaint detail so listeners can update
                        // before this screen closes.
                        LiveEventBus.get(LiveBusEvent.class)
                                .post(new LiveBusEvent(
                                        LiveBusEvent.LiveBusEventType.REFRESH_COMPLAIN_DETAIL,
                                        null));
                        finish();

                    }
                })
                .setProgressBar(progressBar)
                .build();
        observable.subscribe(subscriber);
    }

    /**
     * Creates and shows the upload dialog; the context argument is used only inside the confirm
     * callback.
     */
    private HljHorizontalProgressDialog getProgressDialog(final Context context) {
        final HljHorizontalProgressDialog dialog =
                DialogUtil.createUploadDialog(SupplementComplaintActivity.this);
        dialog.show();
        dialog.setOnConfirmClickListener(new HljHorizontalProgressDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirm restarts the full submit flow, creating a new dialog and uploader, but
                // only when a network is present; otherwise it just shows a toast.
                if (CommonUtil.isNetworkConnected(context)) {
                    onSubmit();
                } else {
                    ToastUtil.showToast(
                            context,
                            "网络异常，请检查网络！",
                            0);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Closing the dialog cancels the current upload subscriptions.
                CommonUtil.unSubscribeSubs(uploadSubs);
            }
        });
        // The dialog opens in the upload view when online and in the network error view otherwise.
        if (CommonUtil.isNetworkConnected(this)) {
            dialog.showUploadView();
        } else {
            dialog.showNetworkErrorView();
        }
        dialog.setTitle("图片上传中...");
        // The total equals the list about to upload, so it includes any video merged just before.
        dialog.setTotalCount(medias.size());

        return dialog;
    }

    /**
     * Adds a 2 dp gap above every cell; the left, right and bottom offsets stay zero.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int top;

        SpacesItemDecoration(Context context) {
            top = CommonUtil.dp2px(context, 2);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = top;
        }
    }

    /**
     * Opens the media viewer on the list the tapped item belongs to: type 2 items use the video
     * list and others the image list, with the position taken as an index into that list.
     */
    @Override
    public void onMediaClick(BaseMedia media, int position) {
        ARouter.getInstance()
                .build("/video_lib/media_page_view_activity")
                .withParcelableArrayList("medias",
                        (ArrayList<? extends Parcelable>) (media.getType() == 2 ? videoMedias :
                                medias))
                .withInt("position", position)
                .navigation(this);
    }

    @Override
    public void onMediaDelete(BaseMedia media) {
        // Type 2 marks a video; it is removed from the video list and from any earlier merge.
        if (media.getType() == 2) {
            videoMedias.remove(media);
            medias.remove(media);
            videoAdapter.setMedias(videoMedias);
        } else {
            medias.remove(media);
            addNewButtonAndRefresh();
        }
    }

    /**
     * Type 1 opens the image chooser limited by the adapter's image count limit and type 2 opens
     * the video chooser; other types do nothing.
     */
    @Override
    public void onMediaAdd(int type) {
        switch (type) {
            case 1:
                Intent intent = new Intent(this, ImageChooserActivity.class);
                intent.putExtra("limit",
                        adapter.getImageCountLimit());
                startActivityForResult(intent, 10087);
                break;
            case 2:
                Intent videoIntent = new Intent(this, MediaChooserActivity.class);
                videoIntent.putExtra("limit", 1);
                videoIntent.putExtra("media_type", 1);
                // Size cap of 10 * 1024 * 1024 = 10485760 bytes.
                videoIntent.putExtra("limit_size", 10*1024*1024L);
                startActivityForResult(videoIntent, 10089);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks or missing data are ignored, but the superclass still receives every
        // result.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 10087:
                    onImageChooseCallback(data);
                    break;
                case 10089:
                    // Each returned Photo becomes a type 2 preview whose video path and cover path
                    // are both the picked file's path.
                    ArrayList<Photo> selectedVideoMedias =
                            data.getParcelableArrayListExtra("selectedMedias");
                    if (!CommonUtil.isCollectionEmpty(selectedVideoMedias)) {
                        for (Photo photo : selectedVideoMedias) {
                            PreviewMedia media = new PreviewMedia();
                            BaseVideo video = new PreviewVideo(new BaseVideo());
                            video.setVideoPath(photo.getImagePath());
                            video.setWidth(photo.getWidth());
                            video.setHeight(photo.getHeight());
                            video.setCoverPath(photo.getImagePath());
                            media.setType(2);
                            media.setVideo(video);
                            // New videos are appended rather than replacing earlier ones, and the
                            // adapter is refreshed once after the loop.
                            videoMedias.add(media);
                        }
                        videoAdapter.setMedias(videoMedias);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onImageChooseCallback(Intent data) {

        // A null intent or an empty list leaves the images unchanged.
        List<Photo> selectedPhotos = data == null ? null : data.getParcelableArrayListExtra
                ("selectedPhotos");
        if (!CommonUtil.isCollectionEmpty(selectedPhotos)) {
            BaseImage image;
            PreviewMedia media;
            for (final Photo photo : selectedPhotos) {
                // Photos without a path are skipped and do not consume an id.
                if (CommonUtil.isEmpty(photo.getImagePath())) {
                    continue;
                }
                media = new PreviewMedia();
                media.setId(++itemId);
                media.setType(1);

                image = new BaseImage(photo);
                media.setImage(image);
                medias.add(media);
                // The adapter is refreshed after each added photo rather than once at the end.
                addNewButtonAndRefresh();
            }
        }
    }

    /**
     * Replaces the image adapter's list with the current medias; every image grid refresh in this
     * screen goes through here.
     */
    private void addNewButtonAndRefresh() {
        adapter.setMedias(medias);
    }

    /**
     * Teardown order: the drag manager is released first, then the recycler view is detached, then
     * the wrapped adapter chain, and last the request and upload subscriptions.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
        // Each reference is nulled after release, so a second call skips it.
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        CommonUtil.unSubscribeSubs(subscriber, uploadSubs);
    }
}
