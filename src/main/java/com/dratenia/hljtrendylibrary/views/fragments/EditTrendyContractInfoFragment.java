/*
 * Edits the contract details carried by a TrendyContractInfo: the user name, mobile number, a
 * property category picked from two choices, and up to three contract photos. The model arrives
 * through newInstance's arguments and fills the views in onActivityCreated. It is then updated in
 * place as the text fields change and the picker is confirmed. Submitting validates the fields,
 * uploads the photos behind a progress dialog when any is a local file, stores them on the model
 * and posts it. On success the screen either goes back or switches to the order list, and
 * onDestroyView cancels uploads and the submit request.
 */
package com.dratenia.hljtrendylibrary.views.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.dialog.SinglePickerDialog;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ModelConvertUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljcommonviewlibrary.widgets.recyclerview.DraggableGridRecyclerView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.HorizontalMediaListUploader;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.hljtrendylibrary.api.TrendyApi;
import com.dratenia.hljtrendylibrary.models.TrendyContractInfo;

import java.util.List;

import rx.internal.util.SubscriptionList;

/**
 * 设置合同所需信息
 */

public class EditTrendyContractInfoFragment extends RefreshFragment {

    @BindView(R2.id.et_user_name)
    EditText etUserName;
    @BindView(R2.id.et_mobile)
    EditText etMobile;
    @BindView(R2.id.rv_photos)
    DraggableGridRecyclerView rvPhotos;
    @BindView(R2.id.tv_property)
    TextView tvProperty;

    /**
     * The single model edited by every handler; set from the arguments in onCreate and written by
     * the text handlers and the picker.
     */
    private TrendyContractInfo contractInfo;

    Unbinder unbinder;

    /**
     * Replaced on each upload attempt; the dialog's dismiss listener reads this field when it
     * fires, so it cancels the current attempt.
     */
    private SubscriptionList uploadSubs;
    private HljHttpSubscriber submitSub;

    /**
     * contractInfo must not be null, since setContractInfo dereferences it once the view is set
     * up.
     */
    public static EditTrendyContractInfoFragment newInstance(TrendyContractInfo contractInfo) {
        EditTrendyContractInfoFragment contractInfoFragment = new EditTrendyContractInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("contract_info", contractInfo);
        contractInfoFragment.setArguments(args);
        return contractInfoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contractInfo = getArguments().getParcelable("contract_info");
        }
    }


    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_contract_info___trendy, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist when initViews fills them.
        initViews();
    }

    private void initViews() {
        initPhotosView();
        setContractInfo(contractInfo);
    }

    private void initPhotosView() {
        rvPhotos.setImageCountMax(3);
        rvPhotos.setLayoutId(R.layout.draggable_media_item_v2___cv);
        rvPhotos.setImageEmptyLayoutId(R.layout.draggable_media_empty_item_v2___cv);
        rvPhotos.initViews();
    }

    private void setContractInfo(TrendyContractInfo contractInfo) {
        this.contractInfo = contractInfo;
        etUserName.setText(contractInfo.getUserName());
        etUserName.setSelection(etUserName.length());
        // The bound text-changed handlers are already active, so these setText calls write the
        // same values back into contractInfo.
        etMobile.setText(contractInfo.getMobile());
        rvPhotos.setImagePaths(contractInfo.getContractUrlArr());
        onSelectPropertyCallback(contractInfo);
    }

    @OnClick(R2.id.tv_property)
    void onSelectProperty() {
        // Preselects the second entry for jewelry and the first entry otherwise.
        int index = contractInfo.isJewelry() ? 1 : 0;
        new SinglePickerDialog.Builder(getContext()).setItems(TrendyContractInfo.PROPERTIES, index)
                .setConfirmListener(index1 -> {
                    // Picker index 0 maps to category 13 and any other index to 14; the label is
                    // then refreshed from getCategoryName on the updated model.
                    if (index1 == 0) {
                        contractInfo.setCategoryId(13L);
                    } else {
                        contractInfo.setCategoryId(14L);
                    }
                    onSelectPropertyCallback(contractInfo);
                })
                .show();
    }

    private void onSelectPropertyCallback(TrendyContractInfo contractInfo) {
        tvProperty.setText(contractInfo.getCategoryName());
    }

    @OnTextChanged(R2.id.et_user_name)
    void onNameTextChanged(Editable s) {
        // Keeps the model in step with every keystroke, so onSubmit never reads the fields back.
        contractInfo.setUserName(s.toString());
    }

    @OnTextChanged(R2.id.et_mobile)
    void onMobileTextChanged(Editable s) {
        contractInfo.setMobile(s.toString());
    }

    @OnClick(R2.id.tv_submit)
    void onSubmit() {
        // Each validation failure shows its own toast, so returning here needs no further message.
        if (!checkSubmitBody(contractInfo)) {
            return;
        }
        List<BaseMedia> medias = rvPhotos.getMedias();
        // If any photo is a local file, the whole list goes through the uploader and submission
        // waits for it to finish; otherwise the model is sent as it is.
        if (hasExistLocalImage(medias)) {
            uploadPhotos(medias);
        } else {
            submitContractInfo(contractInfo);
        }
    }

    private boolean checkSubmitBody(TrendyContractInfo contractInfo) {
        // Checks run in the order category, name, mobile, photos, and only the first failure is
        // reported; a categoryId of 0 means no category was chosen.
        if (contractInfo.getCategoryId() == 0) {
            ToastUtil.showToast(getContext(), "请选择类目", 0);
            return false;
        }
        if (TextUtils.isEmpty(contractInfo.getUserName())) {
            ToastUtil.showToast(getContext(), "请填写姓名", 0);
            return false;
        }
        if (TextUtils.isEmpty(contractInfo.getMobile())) {
            ToastUtil.showToast(getContext(), "请填写手机号", 0);
            return false;
        }
        if (CommonUtil.isCollectionEmpty(rvPhotos.getMedias())) {
            ToastUtil.showToast(getContext(), "请上传合同或收据图片", 0);
            return false;
        }
        return true;
    }

    private boolean hasExistLocalImage(List<BaseMedia> list) {
        if (!CommonUtil.isCollectionEmpty(list)) {
            for (BaseMedia media : list) {
                String coverPath = media.getCoverPath();
                // A media counts as local when its cover path is non-empty and not an HTTP URL;
                // for three photos where only the third is a file path, the loop returns true on
                // the third.
                if (!TextUtils.isEmpty(coverPath) && !CommonUtil.isHttpUrl(coverPath)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void uploadPhotos(List<BaseMedia> list) {
        // progressDialog(...) is called, and so shows the dialog, before uploadSubscriptions(...)
        // replaces uploadSubs, following the order of the chained calls.
        HorizontalMediaListUploader horizontalMediaListUpload =
                new HorizontalMediaListUploader.Builder(getContext()).medias(list)
                        .progressDialog(initUploadProgressDialog(list))
                        .uploadSubscriptions(uploadSubs = registerUploadSubs())
                        .onFinishedListener(resultMedias -> {
                            // Stores the converted media list on the model just before submitting,
                            // so the request carries the photos.
                            contractInfo.setContractUrlArr(ModelConvertUtil.convertMediasToStrList(list));
                            submitContractInfo(contractInfo);
                        })
                        .build();
        horizontalMediaListUpload.startUpload();
    }

    private HljHorizontalProgressDialog initUploadProgressDialog(List<BaseMedia> medias) {
        HljHorizontalProgressDialog progressDialog = DialogUtil.createUploadDialog(getContext());
        progressDialog.show();
        // Closing the dialog cancels whichever upload list is current at that moment.
        progressDialog.setOnDismissListener(dialog -> CommonUtil.unSubscribeSubs(uploadSubs));
        // A retry starts a fresh upload, with a new dialog and subscription list, only when the
        // network is up.
        progressDialog.setOnConfirmClickListener(() -> {
            if (CommonUtil.isNetworkConnected(getContext())) {
                uploadPhotos(medias);
            } else {
                ToastUtil.showToast(getContext(), "网络异常，请检查网络！", 0);
            }
        });
        if (CommonUtil.isNetworkConnected(getContext())) {
            progressDialog.showUploadView();
        } else {
            progressDialog.showNetworkErrorView();
        }
        progressDialog.setTotalCount(medias.size());
        progressDialog.setTitle("图片上传中...");
        return progressDialog;
    }

    private SubscriptionList registerUploadSubs() {
        if (uploadSubs != null) {
            // Cancels the previous attempt's uploads before a new list takes their place.
            uploadSubs.clear();
        }
        uploadSubs = new SubscriptionList();
        return uploadSubs;
    }

    private void submitContractInfo(TrendyContractInfo contractInfo) {
        // Cancels any earlier submit, so only the latest request's callback runs after repeated
        // taps.
        CommonUtil.unSubscribeSubs(submitSub);
        submitSub = HljHttpSubscriber.buildSubscriber(getContext()).setOnNextListener(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The response body is not read; any emitted item counts as success.
                onSubmitContractInfoCallback(contractInfo);
            }
        }).setDataNullable(true).build();
        TrendyApi.editContractInfoObb(contractInfo).subscribe(submitSub);
    }

    private void onSubmitContractInfoCallback(TrendyContractInfo contractInfo) {
        // Skips the toast and navigation if the fragment is no longer attached when the request
        // returns.
        if (getActivity() == null) {
            return;
        }
        ToastUtil.showToast(getContext(), "操作成功", 0);
        // An existing contract number sends the user back; without one the order list opens with
        // back_main set and this activity finishes.
        if (!TextUtils.isEmpty(contractInfo.getContractNo())) {
            getActivity().onBackPressed();
        } else {
            ARouter.getInstance()
                    .build("/app/my_order_list_activity")
                    .withBoolean("back_main", true)
                    .withTransition(0, R.anim.activity_anim_default)
                    .navigation(getContext());
            getActivity().finish();
        }
    }

    @Override
    public void refresh(Object... params) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rvPhotos != null) {
            rvPhotos.onDestroy();
        }
        unbinder.unbind();
        // Stops any upload or submit in flight so that their callbacks do not touch a destroyed
        // view.
        CommonUtil.unSubscribeSubs(uploadSubs, submitSub);
    }
}
