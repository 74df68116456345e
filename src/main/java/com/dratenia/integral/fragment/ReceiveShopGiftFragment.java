/*
 * Shows a centred dialog with a gift description and lets the user either close it or pick a
 * shipping address to receive the gift. The gift text goes through the fragment arguments into
 * onCreate and is shown in onCreateView. While its view exists, the fragment registers itself as
 * the app-wide ActivityCompat delegate. The address picker's result with request code 265 then
 * reaches onActivityResult, which closes this dialog and opens an address dialog with the chosen
 * address.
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
import com.dratenia.integral.R;
import com.dratenia.integral.R2;

/**
 * Uses the permission delegate only to receive activity results; permission requests pass through
 * untouched.
 */
public class ReceiveShopGiftFragment extends DialogFragment implements ActivityCompat.PermissionCompatDelegate {

    Unbinder unbinder;
    @BindView(R2.id.tv_shop_gift)
    TextView tvShopGift;

    private String gift;

    /**
     * The gift text goes into arguments rather than a field, so it survives the fragment being
     * recreated.
     */
    public static ReceiveShopGiftFragment newInstance(String gift) {

        Bundle args = new Bundle();
        args.putString("gift", gift);
        ReceiveShopGiftFragment fragment = new ReceiveShopGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BubbleDialogFragment);
        // gift stays null when the fragment is created without arguments.
        if (getArguments() != null) {
            gift = getArguments().getString("gift");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_shop_gift, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvShopGift.setText(gift);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Removes the window background so only the layout is drawn, centred on screen, and
            // lets a tap outside cancel it.
            window.setBackgroundDrawable(null);
            window.setGravity(Gravity.CENTER);
            getDialog().setCanceledOnTouchOutside(true);
        }
        // The delegate is global to ActivityCompat, which is why it is cleared again in
        // onDestroyView; while set, activity results are offered here.
        ActivityCompat.setPermissionCompatDelegate(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the delegate before unbinding stops a late result from reaching a fragment
        // without views.
        ActivityCompat.setPermissionCompatDelegate(null);
        unbinder.unbind();
    }

    @OnClick(R2.id.tv_later_to_receive)
    public void onTvLaterToReceiveClicked() {
        dismiss();
    }

    @OnClick(R2.id.tv_input_address)
    public void onTvInputAddressClicked() {
        // Request code 265 links the returned result to the check in onActivityResult.
        ARouter.getInstance()
                .build("/app/shipping_address_list_activity")
                .withBoolean("select", true)
                .navigation(getActivity(), 265);
    }

    @Override
    public boolean onActivityResult(
            @NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent intent) {
        // Only a successful result from the address request is handled; any other result is
        // ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 265) {
            if (intent != null) {
                ShippingAddress address = intent.getParcelableExtra("address");
                if (address != null) {
                    // This dialog closes only when an address actually came back; otherwise it
                    // stays open for another try.
                    dismiss();
                    if (getActivity() != null) {
                        AddressDialogFragment.newInstance(address)
                                .show(getActivity()
                                        .getSupportFragmentManager(), "AddressDialogFragment");
                    }
                }
            }
        }
        // Returning false leaves the result to the activity's normal handling as well.
        return false;
    }

    @Override
    public boolean requestPermissions(
            @NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        // Returning false lets every permission request follow its normal path.
        return false;
    }
}
