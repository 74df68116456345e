/*
 * Shows an example image, loaded by Glide from a URL, in a dialog with an optional title, and
 * dismisses it when the close view is tapped. newInstance puts the URL into the argument bundle,
 * and setTitleStr keeps the title both in a field and in the arguments. onCreateView binds the
 * views with ButterKnife, falls back to the arguments for the title when the field is empty, and
 * starts the image load. onDestroyView releases that binding.
 */
package com.dratenia.hljcomponentlibrary.widgets.input.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;

/**
 * Dialog showing the example image of a wrong upload, with a title, closed by its close button.
 */
public class ErrExampleDialogFragment extends DialogFragment {

    /**
     * Bundle keys shared by newInstance, setTitleStr and onCreateView. A value written under one
     * key must be read back under the same key.
     */
    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";

    @BindView(R2.id.iv_img)
    ImageView ivImg;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    private CharSequence titleStr;

    public static ErrExampleDialogFragment newInstance(String url) {
        ErrExampleDialogFragment fragment = new ErrExampleDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writing the title into the arguments as well as the field lets a fragment re-created by the
     * framework get it back, because the new instance starts with a null field.
     */
    public void setTitleStr(CharSequence titleStr) {
        this.titleStr = titleStr;
        Bundle args = getArguments();
        // Creates the bundle when there is none, so this also works on an instance built without
        // newInstance.
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putCharSequence(ARG_TITLE, titleStr);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_err_example___component, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The field wins when it is set. Otherwise the title comes from the arguments, for example
        // after re-creation.
        if (titleStr == null && getArguments() != null) {
            titleStr = getArguments().getCharSequence(ARG_TITLE);
        }
        if (titleStr != null) {
            tvTitle.setText(titleStr);
        }
        // With no arguments the URL is null and Glide is handed a null model.
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        Glide.with(this)
                .load(url)
                .into(ivImg);
        return view;
    }

    @OnClick(R2.id.iv_close)
    void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this relies on the view having been created
        // first.
        unbinder.unbind();
    }
}
