/*
 * Shows a centred dialog that collects a contact phone and passes it to whichever parent fragment
 * or activity implements OnSubmitListener. The listener is found in onAttach, and the phone box is
 * prefilled from the logged-in user in onActivityCreated. The confirm button hands the text on
 * after a login check and an empty check. Submitting does not dismiss the dialog; the cancel
 * button does.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;

public class WeddingDressOfferSuccessFragment extends DialogFragment {

    @BindView(R2.id.et_phone)
    ClearableEditText etPhone;
    private Unbinder unbinder;
    /**
     * Taken on attach from the parent fragment or the activity when it implements
     * OnSubmitListener; while it stays null a valid submit does nothing.
     */
    private OnSubmitListener onSubmitListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment takes precedence over the activity when both implement the
        // interface.
        if (getParentFragment() instanceof OnSubmitListener) {
            onSubmitListener = (OnSubmitListener) getParentFragment();
        } else if (context instanceof OnSubmitListener) {
            onSubmitListener = (OnSubmitListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is built so the style applies.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BubbleDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wedding_dress_success_offer, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Centred, 300dp wide and closable by a tap outside; the keyboard starts hidden and
            // the window resizes when the keyboard opens.
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
            getDialog().setCanceledOnTouchOutside(true);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_RESIZE);
            int colorHeight = CommonUtil.dp2px(getContext(),300);
            window.setLayout(colorHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        User user = UserSession.getInstance().getUser(getContext());
        // Prefills the user's phone with the cursor at the end; a null or empty phone puts the
        // cursor at 0.
        if(user != null){
            etPhone.setText(user.getPhone());
            etPhone.setSelection(CommonUtil.isEmpty(user.getPhone())?0:user.getPhone().length());
        }
    }

    @OnClick(R2.id.btn_confirm)
    public void onSubmit() {
        // A false result from loginBindCheck stops the submit before any validation.
        if(AuthUtil.loginBindCheck(getContext()) == false){
            return;
        }
        // Rejects an empty box with a toast; any non-empty text is passed on without further
        // checks.
        if(etPhone.length() == 0){
            ToastUtil.showToast(getContext(),"请填写联系电话", Toast.LENGTH_SHORT);
            return;
        }
        String phone = etPhone.getText().toString();
        // The dialog stays open after handing the phone on.
        if(onSubmitListener != null){
            onSubmitListener.onSubmitInfo(phone);
        }
    }

    @OnClick(R2.id.btn_cancel)
    public void onCancel() {
        this.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view field and click listeners bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Implemented by the host fragment or activity to receive the submitted phone text.
     */
    public interface OnSubmitListener{

        void onSubmitInfo(String phone);

    }
}
