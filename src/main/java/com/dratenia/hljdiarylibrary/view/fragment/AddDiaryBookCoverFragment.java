/*
 * Lets the user pick, crop and save a cover image for one diary book inside a full-screen dialog.
 * The book id and current cover path arrive as arguments. Picking a picture starts the image
 * chooser under request code 1, its result goes to the crop screen under request code 4, and the
 * crop output becomes cropPhoto and is shown. Saving either sends a remote URL directly or uploads
 * the local file first, then posts the id and cover path through DiaryApi. On success it dismisses
 * the dialog and reports the path to OnEditCoverListener; subscriptions and the progress dialog
 * are released in onDestroyView.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljRoundProgressDialog;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.api.DiaryApi;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.PhotoListUploadUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.views.activities.ImageChooserActivity;
import com.dratenia.hljimagelibrary.views.activities.ImageCropEditActivity;

import java.util.ArrayList;
import java.util.List;

import rx.internal.util.SubscriptionList;

public class AddDiaryBookCoverFragment extends DialogFragment {
    @BindView(R2.id.img_diary_cover)
    ImageView imgDiaryCover;
    @BindView(R2.id.tv_add_diary_cover)
    TextView tvAddDiaryCover;
    @BindView(R2.id.btn_cancel)
    Button btnCancel;
    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.btn_save)
    Button btnSave;
    @BindView(R2.id.modify_diary_cover)
    LinearLayout modifyDiaryCover;
    @BindView(R2.id.root_view)
    View rootView;
    Unbinder unbinder;

    /**
     * Current cover candidate. It starts as the argument path, is replaced by the crop output and,
     * after an upload, by the uploaded photo. Null means there is no cover yet.
     */
    private Photo cropPhoto;
    /**
     * Holds the upload's subscriptions so they can be cleared on the next save or released with
     * the view.
     */
    private SubscriptionList uploadSubscriptions;
    /**
     * The pending edit request; while it is non-null and still subscribed, editDiaryBook ignores
     * further calls.
     */
    private HljHttpSubscriber editSub;
    private HljRoundProgressDialog progressDialog;
    private long id;
    /**
     * The cover path the dialog opened with, compared on save so that an unchanged cover is not
     * sent again.
     */
    private String coverPath;
    private OnEditCoverListener onEditCoverListener;


    /**
     * Both values travel in the arguments so onCreate can read them back. A null or empty path
     * means the book had no cover.
     */
    public static AddDiaryBookCoverFragment newInstance(long id, String coverPath) {

        Bundle args = new Bundle();
        args.putString("cover_path",coverPath);
        args.putLong("diary_book_id", id);

        AddDiaryBookCoverFragment fragment = new AddDiaryBookCoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragment);
        if(getArguments() != null){
            // A missing id reads as 0, which editDiaryBook treats as no id and leaves out of the
            // request.
            id = getArguments().getLong("diary_book_id",0);
            coverPath = getArguments().getString("cover_path");
            // A non-empty starting path is wrapped in a Photo so the dialog shows the current
            // cover and save can recognise it as unchanged.
            if(!CommonUtil.isEmpty(coverPath)){
                cropPhoto = new Photo();
                cropPhoto.setImagePath(coverPath);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_diary_book_cover, container, false);
        unbinder = ButterKnife.bind(AddDiaryBookCoverFragment.this, v);
        refreshDiaryBookCover();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the dialog window fill the screen, anchored at the top with dialog_anim_top_style,
        // the keyboard hidden and the layout resizing for it. The root view then fades in over 400
        // ms and stays fully opaque.
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.dialog_anim_top_style);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            SystemUiCompat.setLightStatusBar(getContext(), window, true);
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        rootView.startAnimation(alphaAnimation);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled chooser or crop leaves the cover as it was.
        // Codes 1 and 4 must match those passed to startActivityForResult. Super is called for
        // every result.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // Only the first selected photo is cropped; an empty or missing selection
                        // does nothing.
                        List<Photo> photos = data.getParcelableArrayListExtra("selectedPhotos");
                        if (!CommonUtil.isCollectionEmpty(photos)) {
                            startCropImage(photos.get(0));
                        }
                        break;
                    case 4:
                        String path = data.getStringExtra("output_path");
                        // The crop output overwrites the path on the existing Photo, or on a new
                        // one when the book had no cover, and the preview is then refreshed.
                        if (cropPhoto == null) {
                            cropPhoto = new Photo();
                        }
                        cropPhoto.setImagePath(path);
                        refreshDiaryBookCover();
                        break;
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startCropImage(Photo photo) {
        // A missing photo or one without a path is dropped silently.
        if (photo == null || TextUtils.isEmpty(photo.getImagePath())) {
            return;
        }
        // Example: a 1080-pixel-wide device gives a 1080 × 607 output, because 1080 * 9 / 16 is
        // 607.5 and integer division drops the half.
        Point point = CommonUtil.getDeviceSize(getContext());
        int deviceWidth = point.x;
        // crop to a 16:9 cover across the device width
        int outHeight = deviceWidth * 9 / 16;

        Intent intent = new Intent(getContext(), ImageCropEditActivity.class);
        intent.putExtra("source_path", photo.getImagePath());
        intent.putExtra("output_width", deviceWidth);
        intent.putExtra("output_height", outHeight);
        startActivityForResult(intent, 4);
    }

    private void refreshDiaryBookCover() {
        // Shows either the placeholder text alone, or the image together with the modify control,
        // never a mix. It touches bound views, so it runs from onCreateView after binding and
        // again after each crop.
        if (cropPhoto == null || CommonUtil.isEmpty(cropPhoto.getImagePath())) {
            modifyDiaryCover.setVisibility(View.GONE);
            imgDiaryCover.setVisibility(View.GONE);
            tvAddDiaryCover.setVisibility(View.VISIBLE);
            return;
        } else {
            tvAddDiaryCover.setVisibility(View.GONE);
            modifyDiaryCover.setVisibility(View.VISIBLE);
            imgDiaryCover.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(cropPhoto.getImagePath())
                    .into(imgDiaryCover);
        }
    }

    /**
     * The image, the add layout and the modify control all open the same single-photo chooser,
     * whose result returns under request code 1.
     */
    @OnClick(R2.id.img_diary_cover)
    public void onImgDiaryCoverClicked() {
        Intent intent = new Intent(getContext(),
                ImageChooserActivity.class);
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 1);
    }

    @OnClick(R2.id.add_diary_cover_layout)
    public void onTvAddDiaryCoverClicked(){
        Intent intent = new Intent(getContext(),
                ImageChooserActivity.class);
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 1);
    }


    @OnClick(R2.id.modify_diary_cover)
    public void onModifyDiaryCoverClicked() {
        Intent intent = new Intent(getContext(),
                ImageChooserActivity.class);
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 1);
    }

    /**
     * Tapping the background root view dismisses the dialog just as cancel does.
     */
    @OnClick({R2.id.root_view, R2.id.btn_cancel})
    public void onBtnCancelClicked() {
        dismiss();
    }

    @OnClick(R2.id.btn_save)
    public void onBtnSaveClicked() {
        // With no cover candidate, save does nothing.
        if(cropPhoto == null){
            return;
        }
        // An unchanged cover closes the dialog without sending any request.
        if(!CommonUtil.isEmpty(coverPath) && coverPath.equals(cropPhoto.getImagePath())){
            dismiss();
            return;
        }
        // A remote URL, such as an earlier upload, needs no upload and goes straight to the edit
        // request.
        if (CommonUtil.isHttpUrl(cropPhoto.getImagePath())) {
            editDiaryBook(cropPhoto.getImagePath());
            return;
        }
        // A visible progress dialog means an upload is already running, so a repeated tap is
        // ignored.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = DialogUtil.getRoundProgress(getContext());
        progressDialog.show();
        // Subscriptions from any earlier upload are cleared before a fresh list is created for
        // this one.
        if (uploadSubscriptions != null) {
            uploadSubscriptions.clear();
        }
        uploadSubscriptions = new SubscriptionList();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(cropPhoto);
        PhotoListUploadUtil uploadUtil = new PhotoListUploadUtil(getContext(),
                photos,
                progressDialog,
                uploadSubscriptions, new OnFinishedListener() {

            @Override
            public void onFinished(Object... obs) {
                // The upload reports its photos in the first argument. The first uploaded photo
                // replaces cropPhoto, so its path is the one saved. A null or empty list sends no
                // edit.
                ArrayList<Photo> morePhotos = (ArrayList<Photo>) obs[0];
                if (morePhotos != null && !morePhotos.isEmpty()) {
                    cropPhoto = morePhotos.get(0);
                    editDiaryBook(cropPhoto.getImagePath());
                }
            }
        });
        uploadUtil.startUpload();
    }

    /**
     * The parameter hides the coverPath field, so the success callback reports the newly saved
     * path, not the original one.
     */
    private void editDiaryBook(final String coverPath) {
        // Only one edit request runs at a time; calls made while one is pending are ignored.
        if (editSub == null || editSub.isUnsubscribed()) {
            editSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object data) {
                            dismiss();
                            // progressDialog is only created on the upload path, so it is null
                            // when a URL was saved directly.
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }
                            if(onEditCoverListener != null){
                                onEditCoverListener.onEditCover(coverPath);
                            }
                        }
                    })
                    .setOnErrorListener(new SubscriberOnErrorListener() {
                        @Override
                        public void onError(Object o) {
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }
                        }
                    })
                    .build();
            JsonObject object = new JsonObject();
            // The id is sent only when positive, while cover_path is always included.
            if(id > 0){
                object.addProperty("id", id);
            }
            object.addProperty("cover_path", coverPath);
            DiaryApi.editDiaryBookObb(object)
                    .subscribe(editSub);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        CommonUtil.unSubscribeSubs(uploadSubscriptions, editSub);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Set by the caller after creation rather than passed in the arguments. With no listener, a
     * successful save just dismisses the dialog.
     */
    public void setOnEditCoverListener(OnEditCoverListener onEditCoverListener) {
        this.onEditCoverListener = onEditCoverListener;
    }

    public interface OnEditCoverListener{
        void onEditCover(String coverPath);
    }
}
