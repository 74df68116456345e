/*
 * Shows a merchant's name and description in a bottom bar, and lets the user call the merchant
 * from a button. setViewData fills the two text views from the bound merchant. The click handler
 * reads the same item back through getItem and then shows a toast, places a direct call, or opens
 * a dialog that lists the phones, depending on how many phones there are. The dialog and the phone
 * list it was built from are kept in fields so that later taps can reuse it. A call is placed only
 * when the view's context is an HljBaseNoBarActivity.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ContactsAdapter;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.List;

public class MerchantPanoramaDetailBottomViewHolder extends BaseViewHolder<BaseServerMerchant> {

    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_des)
    TextView tvDes;
    @BindView(R2.id.btn_call)
    Button btnCall;

    private Dialog contactDialog;
    private List<String> dialogPhones;

    /**
     * With attachToRoot set to true, inflate adds the layout to parent and returns parent itself,
     * so the holder's itemView is the parent view.
     */
    public MerchantPanoramaDetailBottomViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_panorama_detail_bottom_item___mh,
                        parent,
                        true));
    }

    public MerchantPanoramaDetailBottomViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        initTracker();
    }

    /**
     * Tags the call button for view tracking under the name "consult_merchant_item", once per
     * holder.
     */
    private void initTracker() {
        HljVTTagger.buildTagger(btnCall)
                .tagName("consult_merchant_item")
                .hitTag();
    }

    @Override
    protected void setViewData(
            final Context mContext, final BaseServerMerchant merchant, int position, int viewType) {
        // A null merchant returns early, so a recycled holder keeps whatever name and description
        // it showed last.
        if (merchant == null) {
            return;
        }
        tvName.setText(merchant.getName());
        tvDes.setText(merchant.getDes());
    }

    @OnClick(R2.id.btn_call)
    void onCall(View view) {
        BaseServerMerchant merchant = getItem();
        if (merchant == null) {
            return;
        }
        final List<String> contactPhones = merchant.getContactPhones();
        if (CommonUtil.isCollectionEmpty(contactPhones)) {
            ToastUtil.showToast(view.getContext(), "商家没有留下联系电话", 0);
        } else if (contactPhones.size() == 1) {
            String s_phone = contactPhones.get(0);
            // A null, empty or whitespace-only single phone is skipped silently, with no toast.
            if (!CommonUtil.isEmpty(s_phone) && s_phone.trim()
                    .length() != 0) {
                try {
                    // With any other kind of context nothing happens, and any exception thrown by
                    // callUp is printed and swallowed.
                    if (view.getContext() instanceof HljBaseNoBarActivity) {
                        ((HljBaseNoBarActivity) view.getContext()).callUp(
                                Uri.parse("tel:" + s_phone.trim()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (contactDialog == null || !contactDialog.isShowing()) {
            // The dialog is reused while the phone list stays the same and rebuilt when the
            // bound merchant's phones change.
            if (contactDialog == null || !contactPhones.equals(dialogPhones)) {
                // Records the list the dialog was built from, so the equals check above can reuse
                // the dialog while the phones stay the same.
                dialogPhones = contactPhones;
                contactDialog = new Dialog(view.getContext(), R.style.BubbleDialogTheme);
                View callup_layout = View.inflate(view.getContext(),
                        R.layout.dialog_contact_phones,
                        null);
                ListView contact_list = (ListView) callup_layout.findViewById(R.id.contact_list);
                ContactsAdapter contactsAdapter = new ContactsAdapter(view.getContext(),
                        contactPhones);
                contact_list.setAdapter(contactsAdapter);
                // The listener reads the tapped phone back from the adapter and repeats the blank
                // check before placing the call.
                contact_list.setOnItemClickListener((parent, view11, position, id) -> {
                    String s_phone = (String) parent.getAdapter()
                            .getItem(position);
                    if (CommonUtil.isEmpty(s_phone) || s_phone.trim()
                            .length() == 0) {
                        return;
                    }
                    try {
                        if (view.getContext() instanceof HljBaseNoBarActivity) {
                            ((HljBaseNoBarActivity) view.getContext()).callUp(Uri.parse(
                                    "tel:" + s_phone.trim()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                contactDialog.setContentView(callup_layout);
                Window callDialogWindow = contactDialog.getWindow();
                WindowManager.LayoutParams callWl = callDialogWindow.getAttributes();
                // The dialog width is three quarters of the device width in integer arithmetic, so
                // the division truncates before Math.round. For example, a width of 1081 gives
                // 3243 / 4 = 810.
                callWl.width =
                        Math.round(CommonUtil.getDeviceSize(getContext()).x * 3 / 4);
                callDialogWindow.setGravity(Gravity.CENTER);
            }
            // This runs for both a reused and a rebuilt dialog. The outer isShowing check stops a
            // second tap from showing it again while it is open.
            contactDialog.show();
        }
    }

    public void setShowBackgroundShdow(boolean isShow) {
        // True tints the whole itemView with colorBlackAlpha30, and false makes it transparent.
        if (isShow) {
            this.itemView.setBackgroundColor(ContextCompat.getColor(getContext(),
                    R.color.colorBlackAlpha30));
        } else {
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
