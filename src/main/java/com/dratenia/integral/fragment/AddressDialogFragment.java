/*
 * Shows a centred dialog that confirms a shipping address supplied through newInstance, lets the
 * user pick another address, and submits the chosen address id. The address arrives as a
 * Parcelable argument, is read in onCreate and drawn in onViewCreated. While the view lives, the
 * fragment is ActivityCompat's delegate, so the address list's result reaches its
 * onActivityResult. Confirm allows one request at a time; on success the dialog is replaced by a
 * notice.
 */
package com.dratenia.integral.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.product.ShippingAddress;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.integral.R;
import com.dratenia.integral.R2;
import com.dratenia.integral.api.IntegralApi;

public class AddressDialogFragment extends DialogFragment
        implements ActivityCompat.PermissionCompatDelegate {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R2.id.tv_alert_title)
    TextView tvAlertTitle;
    @BindView(R2.id.tv_alert_msg)
    TextView tvAlertMsg;

    /**
     * Address currently shown and submitted; replaced when another one comes back from the list
     * screen.
     */
    private ShippingAddress address;
    /**
     * Pending submit request; non-null and still subscribed means a submit is in flight.
     */
    private HljHttpSubscriber addressSub;

    /**
     * Stores the address under the "address" key, the same key onCreate reads back.
     */
    public static AddressDialogFragment newInstance(ShippingAddress address){
        Bundle args = new Bundle();
        args.putParcelable("address",address);
        AddressDialogFragment fragment = new AddressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BubbleDialogFragment);
        if(getArguments() != null){
            // Without arguments, address stays null; onViewCreated dereferences it, so callers
            // must go through newInstance.
            address = getArguments().getParcelable("address");
        }

    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address, container ,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title joins buyer name and mobile with one space; the message relies on
        // ShippingAddress.toString for the address text.
        tvAlertTitle.setText(String.format("%s %s",address.getBuyerName(),address.getMobile()));
        tvAlertMsg.setText(address.toString());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            window.setGravity(Gravity.CENTER);
            getDialog().setCanceledOnTouchOutside(true);
        }
        // The delegate is a single static slot in ActivityCompat, so the activity's results now
        // come to this fragment's onActivityResult.
        ActivityCompat.setPermissionCompatDelegate(this);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered first so results stop arriving once views are going away; then any
        // in-flight submit is cancelled so onNext cannot touch the dialog.
        ActivityCompat.setPermissionCompatDelegate(null);
        if (addressSub != null && !addressSub.isUnsubscribed()) {
            addressSub.unsubscribe();
        }
        // Nulls the bound views, so it must come after everything that uses them.
        unbinder.unbind();
    }

    @OnClick(R2.id.btn_cancel)
    public void onBtnCancelClicked() {
        // This button does not close the dialog: it opens the address list in select mode and
        // expects the chosen address under "address", with request code 265.
        ARouter.getInstance()
                .build("/app/shipping_address_list_activity")
                .withBoolean("select", true)
                .navigation(getActivity(), 265);
    }

    @OnClick(R2.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // Ignores repeat taps while an earlier submit is still running.
        if (addressSub != null && !addressSub.isUnsubscribed()) {
            return;
        }
        addressSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String result) {
                        // Dismisses the underlying Dialog at once, then shows a one-button notice
                        // whose button calls dismiss() to remove this fragment.
                        getDialog().dismiss();
                        DialogUtil.createSingleButtonDialog(getContext(),
                                "提交成功",
                                "客服发货后，会发送系统消息告知你快递单号，请注意查收",
                                "我知道了",
                                view1 -> {
                                    HljViewTracker.fireViewClickEvent(view1);
                                    dismiss();
                                })
                                .show();
                    }
                })
                .build();
        // Sends only the id of the current address, including one picked on the list screen.
        IntegralApi.setAddress(address.getId())
                .subscribe(addressSub);

    }

    @Override
    public boolean onActivityResult(
            @NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent intent) {
            // All three conditions must hold; results with other request codes are ignored here.
            if(resultCode == Activity.RESULT_OK && requestCode == 265 && intent != null){
                ShippingAddress address = intent.getParcelableExtra("address");
                if(address != null){
                    this.address = address;
                    tvAlertTitle.setText(String.format("%s %s",address.getBuyerName(),address.getMobile()));
                    tvAlertMsg.setText(address.toString());
                }
        }
        // Returning false lets the activity continue its own result dispatch.
        return false;
    }

    @Override
    public boolean requestPermissions(
            @NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        // Returning false leaves permission requests to the default handling.
        return false;
    }
}
