/*
 * Shows a contract's details without editing. The TrendyContractInfo travels through the arguments
 * bundle under "contract_info", so it is read again whenever the fragment is recreated.
 * onCreateView fills each newly inflated layout from it, so the picture row always starts empty
 * and pictures are never added twice.
 */
package com.dratenia.hljtrendylibrary.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.models.TrendyContractInfo;

/**
 * 合同信息 (read only): the contract's status, and the name, mobile, property and photos that
 * were handed in.
 */
public class TrendyContractInfoFragment extends RefreshFragment {

    private TrendyContractInfo contractInfo;

    public static TrendyContractInfoFragment newInstance(TrendyContractInfo contractInfo) {
        TrendyContractInfoFragment fragment = new TrendyContractInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("contract_info", contractInfo);
        fragment.setArguments(args);
        return fragment;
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
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contract_info___trendy, container, false);
        // With no arguments contractInfo stays null and the layout keeps its default texts.
        if (contractInfo != null) {
            setContractInfo(view, contractInfo);
        }
        return view;
    }

    private void setContractInfo(View view, TrendyContractInfo contractInfo) {
        ((TextView) view.findViewById(R.id.tv_status)).setText(contractInfo.getStatusStr());
        TextView tvReason = view.findViewById(R.id.tv_reason);
        // The reason text is set in every case but shown only when isFailure is true.
        tvReason.setVisibility(contractInfo.isFailure() ? View.VISIBLE : View.GONE);
        tvReason.setText(contractInfo.getReason());
        ((TextView) view.findViewById(R.id.tv_user_name)).setText(contractInfo.getUserName());
        ((TextView) view.findViewById(R.id.tv_mobile)).setText(contractInfo.getMobile());
        ((TextView) view.findViewById(R.id.tv_property)).setText(contractInfo.getCategoryName());
        LinearLayout photosLayout = view.findViewById(R.id.photos_layout);
        // With no picture urls the row is left empty and nothing below runs.
        if (CommonUtil.isCollectionEmpty(contractInfo.getContractUrlArr())) {
            return;
        }
        // One size serves as the view's width and height and as the width and height asked of
        // ImagePath, so each picture is cropped to fill a square of the size dp2px gives for 100.
        int size = CommonUtil.dp2px(getContext(), 100);
        for (String url : contractInfo.getContractUrlArr()) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = CommonUtil.dp2px(getContext(), 8);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photosLayout.addView(imageView, params);
            // Glide.with(this) ties each load to this fragment's lifecycle, so loads stop when the
            // fragment is destroyed.
            Glide.with(this)
                    .load(ImagePath.buildPath(url)
                            .width(size)
                            .height(size)
                            .cropPath())
                    .into(imageView);
        }
    }

    /**
     * There is nothing to reload, because the page shows only what was passed in.
     */
    @Override
    public void refresh(Object... params) {

    }
}
