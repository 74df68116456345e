/*
 * Shows the payment options as a RecyclerView list, with an optional header view at adapter
 * position 0 and one row layout chosen by the concrete Payment subclass. Selection is
 * single-choice and lives in the payments' own selected flags: a row's check listener calls
 * paymentCheckedChange, which walks the shared payments list, selects the tapped payment, clears
 * the others and refreshes each changed row through onPaymentSelectedChange. Ant installment rows
 * also hold a sub-list of installment details with one checked at a time, cached in
 * antSelectDetail. Callers read the result through getSelectPayment and getAntSelectDetail.
 */
package com.dratenia.hljpaymentlibrary.adapters;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutGroup;
import com.dratenia.hljpaymentlibrary.R;
import com.dratenia.hljpaymentlibrary.models.AntPayment;
import com.dratenia.hljpaymentlibrary.models.Payment;
import com.dratenia.hljpaymentlibrary.models.UnionEvent;
import com.dratenia.hljpaymentlibrary.models.UnionPayment;
import com.dratenia.hljpaymentlibrary.models.WalletPayment;
import com.dratenia.hljpaymentlibrary.models.ant_installment.AntInstallmentDetail;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class PaymentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference and shared with every holder; setPayments does not call any notify method,
     * so the caller must refresh the list after replacing it.
     */
    private List<Payment> payments;
    /**
     * When non-null it takes adapter position 0, so every payment sits one adapter position after
     * its list index.
     */
    private View headerView;
    /**
     * Must equal the literal -1 that getItemViewType returns for the header.
     */
    private final int HEADER_TYPE=-1;
    private final int COMMON_TYPE=1;
    private final int WALLET_TYPE=2;
    private final int ANT_INSTALLMENT_TYPE=3;
    private final int UNION_YUN_TYPE=4;
    /**
     * Set to the first detail when a selected ant payment is bound with nothing cached, or to the
     * tapped stage; cleared to null when the ant payment loses selection.
     */
    private AntInstallmentDetail antSelectDetail; //当前蚂蚁分期账单

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder is an anonymous subclass because RecyclerView.ViewHolder is abstract;
        // it wraps the single headerView instance. An unknown view type returns null.
        switch (viewType){
            case HEADER_TYPE:
                return new RecyclerView.ViewHolder(headerView){};
            case COMMON_TYPE:
                return new CommonPaymentViewHolder(getView(parent,viewType));
            case WALLET_TYPE:
                return new WalletPaymentViewHolder(getView(parent,viewType));
            case ANT_INSTALLMENT_TYPE:
                return new AntInstallmentPaymentViewHolder(getView(parent,viewType));
            case UNION_YUN_TYPE:
                return new UnionPaymentViewHolder(getView(parent,viewType));
        }

        return null;
    }

    /**
     * Inflates without attaching (attachToRoot false) because RecyclerView adds the item view
     * itself.
     */
    private View getView(@NonNull ViewGroup parent, int viewType){
        switch (viewType){
            case COMMON_TYPE:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_agent_comment___pay,parent,false);
            case WALLET_TYPE:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_agent_wallet___pay,parent,false);
            case ANT_INSTALLMENT_TYPE:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_agent_ant_installment___pay,parent,false);
            case UNION_YUN_TYPE:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_agent_union___pay,parent,false);
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header holder matches none of these branches, so it is never bound.
        if(holder instanceof CommonPaymentViewHolder){
            ((CommonPaymentViewHolder)holder).setViewValue(getItem(position),position);
        }else if(holder instanceof WalletPaymentViewHolder){
            ((WalletPaymentViewHolder)holder).setViewValue(getItem(position),position);
        }else if(holder instanceof AntInstallmentPaymentViewHolder){
            ((AntInstallmentPaymentViewHolder)holder).setViewValue(getItem(position),position);
        }else if(holder instanceof UnionPaymentViewHolder){
            ((UnionPaymentViewHolder)holder).setViewValue(getItem(position),position);
        }
    }

    /**
     * Turns an adapter position into a list index, e.g. with a header, position 3 gives index 2
     * and position 0 gives -1; any index outside the list returns null.
     */
    public Payment getItem(int position){
        if(headerView != null){
            position--;
        }
        if(position>=0&&position<payments.size()){
            return payments.get(position);
        }else {
            return null;
        }
    }

    /**
     * Returns the first payment whose flag is set, or null when none is selected.
     */
    public Payment getSelectPayment() {
        for (Payment payment : payments) {
            if (payment.isSelected()) {
                return payment;
            }
        }
        return null;
    }

    public AntInstallmentDetail getAntSelectDetail() {
        return antSelectDetail;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, not even the header; otherwise, e.g. 3 payments plus
        // a header gives 4 items.
        if (payments == null || payments.isEmpty()) {
            return 0;
        } else {
            return headerView != null ? payments.size() + 1 : payments.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Same one-position shift as getItem, after reserving position 0 for the header.
        if (headerView != null) {// header
            if (position == 0) {
                return -1;
            }
            position--;
        }
        Payment payment = payments.get(position);
        // Any payment that is not a wallet, ant or union payment falls back to the common row.
        if (payment instanceof WalletPayment) {
            return WALLET_TYPE;
        } else if (payment instanceof AntPayment) {
            return ANT_INSTALLMENT_TYPE;
        }else if(payment instanceof UnionPayment){
            return UNION_YUN_TYPE;
        } else {
            return COMMON_TYPE;
        }
    }

    /**
     * Base for all payment rows; the item view's root must be a CheckableLinearButton that
     * contains a view with id line.
     */
    private class PaymentViewHolder extends RecyclerView.ViewHolder {
        CheckableLinearButton checkableView;
        private View line;
        private Payment payment;

        private PaymentViewHolder(View itemView) {
            super(itemView);
            checkableView = (CheckableLinearButton) itemView;
            line = itemView.findViewById(R.id.line);
            // Only a check reacts; an uncheck is ignored, and so is a check before the holder has
            // been bound to a payment.
            checkableView.setOnCheckedChangeListener(new CheckableLinearLayout.OnCheckedChangeListener() {
                @Override
                public void onCheckedChange(View v, boolean isChecked) {
                    if (isChecked && getPayment() != null) {
                        paymentCheckedChange();
                    }
                }
            });
        }

        /**
         * Compares by reference against this holder's payment: selects it if it was not already
         * selected and clears every other selected payment, refreshing each row whose flag
         * changed. Clearing an ant payment also clears its details' flags and the cached detail,
         * so the next bind of that row defaults to the first detail again.
         */
        public void paymentCheckedChange() {
            for (Payment payment : payments) {
                if (payment == getPayment()) {
                    if (!payment.isSelected()) {
                        payment.setSelected(true);
                        onPaymentSelectedChange(payment);
                    }
                } else if (payment.isSelected()) {
                    payment.setSelected(false);
                    if(payment instanceof AntPayment){
                        for (AntInstallmentDetail detail : ((AntPayment) payment).getDetails()) {
                            detail.setSelected(false); //更新缓存
                        }
                        antSelectDetail = null;
                    }
                    onPaymentSelectedChange(payment);
                }
            }
        }


        public void setViewValue(Payment payment, int position) {
            this.payment=payment;
            // Hides the divider on the last adapter position, e.g. a header plus 3 payments gives
            // 4 items, so position 3 has no line.
            line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            // The check state comes from the model flag on every bind, so a recycled view shows
            // this payment's state and not the previous one's.
            checkableView.setChecked(payment.isSelected());
        }

        Payment getPayment() {
            return payment;
        }
    }

    private class UnionPaymentViewHolder extends PaymentViewHolder{
        private TextView tvReduce;
        private TextView tvDescribe;

        private UnionPaymentViewHolder(View itemView) {
            super(itemView);
            tvReduce = itemView.findViewById(R.id.tv_reduce);
            tvDescribe = itemView.findViewById(R.id.tv_describe);
        }

        @Override
        public void setViewValue(Payment payment, int position) {
            super.setViewValue(payment, position);
            // Rows bound to a non-union payment keep only the base binding.
            if(payment instanceof UnionPayment){
                final UnionEvent unionEvent=((UnionPayment)payment).getUnionEvent();
                // The reduce text and the describe link are shown only when the event has
                // non-empty money sill text.
                if(unionEvent==null||TextUtils.isEmpty(unionEvent.getMoneySill())){
                    tvReduce.setVisibility(View.GONE);
                    tvDescribe.setVisibility(View.GONE);
                }else{
                    tvReduce.setVisibility(View.VISIBLE);
                    tvDescribe.setVisibility(View.VISIBLE);
                    tvReduce.setText(unionEvent.getMoneySill());
                }
                // The listener is replaced on each bind, so it captures this bind's event; the
                // dialog opens only when that event has a non-empty rule.
                tvDescribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HljViewTracker.fireViewClickEvent(view);
                        if(unionEvent!=null&&!TextUtils.isEmpty(unionEvent.getRule())){
                            Context context=itemView.getContext();
                            final Dialog dialog = new Dialog(context, R.style.BubbleDialogTheme);
                            dialog.setContentView(R.layout.dialog_union_pay_layout___pay);
                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            // Dialog width is 27/32 of the device width, e.g. about 911 px on a
                            // 1080 px wide screen.
                            layoutParams.width = Math.round(
                                    CommonUtil.getDeviceSize(context).x * 27 / 32);
                            window.setAttributes(layoutParams);
                            TextView tvRule=dialog.findViewById(R.id.tv_rule);
                            tvRule.setText(unionEvent.getRule());
                            dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    HljViewTracker.fireViewClickEvent(view);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
            }
        }
    }

    private class CommonPaymentViewHolder extends PaymentViewHolder {
        private ImageView ivIcon;
        private TextView tvName;

        private CommonPaymentViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void setViewValue(Payment payment, int position) {
            super.setViewValue(payment, position);
            // Maps the agent string to an index; an agent not listed leaves payType at -1, so
            // neither switch case runs and the icon and name keep whatever the recycled view
            // showed.
            String type=payment.getPayAgent();
            int payType=-1;
            switch (type) {
                case "alipay":
                    payType = 0;
                    break;
                case "huawei_pay":
                    payType = 1;
                    break;
                case "cmbpay":
                    payType = 2;
                    break;
                case "weixin":
                    payType = 3;
                    break;
                case "credit_alipay":
                    payType = 4;
                    break;
            }

            // The credit_alipay agent uses the installment icon and the ant installment label.
            switch (payType) {
                case 0: {
                    ivIcon.setImageResource(R.mipmap.ic_alipay___pay);
                    tvName.setText(R.string.label_alipay_pay___pay);
                    break;
                }
                case 1: {
                    ivIcon.setImageResource(R.mipmap.icon_hua_wei_pay___pay);
                    tvName.setText(R.string.label_hua_wei_pay___pay);
                    break;
                }
                case 2: {
                    ivIcon.setImageResource(R.mipmap.ic_cmb_pay___pay);
                    tvName.setText(R.string.label_cmb_pay___pay);
                    break;
                }
                case 3: {
                    ivIcon.setImageResource(R.mipmap.ic_weixin_pay___pay);
                    tvName.setText(R.string.label_weixin_pay___pay);
                    break;
                }
                case 4: {
                    ivIcon.setImageResource(R.mipmap.icon_xiaoxi_installment_68_68___pay);
                    tvName.setText(R.string.label_ant_installment);
                    break;
                }
            }
        }
    }

    private class WalletPaymentViewHolder extends PaymentViewHolder {
        private TextView tvWalletHint;
        private TextView tvWalletMoney;

        private WalletPaymentViewHolder(View itemView) {
            super(itemView);
            tvWalletHint = (TextView) itemView.findViewById(R.id.tv_wallet_hint);
            tvWalletMoney = (TextView) itemView.findViewById(R.id.tv_wallet_money);
        }

        @Override
        public void setViewValue(Payment payment, int position) {
            super.setViewValue(payment, position);
            // A non-wallet payment keeps only the base binding.
            if (!(payment instanceof WalletPayment)) {
                return;
            }
            WalletPayment walletPayment = (WalletPayment) payment;
            double walletPrice = walletPayment.getWalletPrice();
            // A disabled wallet makes the row uncheckable, shows the insufficient hint and hides
            // the amount; an enabled one shows the formatted balance.
            if (walletPayment.isEnable()) {
                checkableView.setEnabled(true);
                tvWalletHint.setText(R.string.label_wallet_price___pay);
                tvWalletMoney.setVisibility(View.VISIBLE);
                tvWalletMoney.setText(NumberFormatUtil.formatDouble2String(walletPrice));
            } else {
                checkableView.setEnabled(false);
                tvWalletHint.setText(R.string.label_wallet_not_sufficient___pay);
                tvWalletMoney.setVisibility(View.GONE);
            }
        }
    }

    private class AntInstallmentPaymentViewHolder extends PaymentViewHolder {
        private CheckableLinearLayoutGroup llAntStageContainer;
        /**
         * References the bound payment's detail list; notifyAntDetailSelect indexes it by child
         * position, so the children must be added in list order.
         */
        private List<AntInstallmentDetail> details;

        private AntInstallmentPaymentViewHolder(View itemView) {
            super(itemView);
            llAntStageContainer = (CheckableLinearLayoutGroup) itemView.findViewById(R.id.ll_ant_stage_container);
        }

        @Override
        public void setViewValue(Payment pay, int position) {
            super.setViewValue(pay, position);
            if (pay instanceof AntPayment) {
                details = ((AntPayment) pay).getDetails();
                if (CommonUtil.getCollectionSize(details) > 0) {
                    // Picks the first detail by default when the ant payment is selected but no
                    // detail is cached, e.g. right after a deselection cleared the cache.
                    if (pay.isSelected() && antSelectDetail == null) {
                        details.get(0).setSelected(true);
                        antSelectDetail = details.get(0);
                    }
                    // Children are rebuilt on every bind, one per detail, in list order, so each
                    // child index matches its detail index.
                    llAntStageContainer.removeAllViews();
                    for (AntInstallmentDetail detail : details) {
                        setAntStageValue(detail);
                    }

                }
                llAntStageContainer.requestLayout();


            }
            
        }

        private void setAntStageValue(AntInstallmentDetail detail){
            // Inflated with no parent; the view is then added to the container.
            View view= LayoutInflater.from(llAntStageContainer.getContext()).inflate(R.layout.item_pay_ant_installment_stage,null);
            CheckableLinearButton containerView= (CheckableLinearButton) view;
            TextView tvPayAntInstallmentStage= containerView.findViewById(R.id.tv_pay_ant_installment_stage);
            tvPayAntInstallmentStage.setText(detail.getShowText2());
            // The stage's check state is restored from the detail's own flag.
            containerView.setChecked(detail.isSelected());
            llAntStageContainer.addView(view);
            containerView.setOnCheckedChangeListener(new CheckableLinearLayout.OnCheckedChangeListener() {
                @Override
                public void onCheckedChange(View v, boolean isChecked) {
                    if(v instanceof CheckableLinearButton){
                        // Unchecks are ignored; only a newly checked stage changes the selection.
                        if(!isChecked){
                            return;
                        }
                        if (!getPayment().isSelected()) { //当前被选中的是蚂蚁分期时，点击分期内部 不用递归更新ui
                            paymentCheckedChange();
                        }
                        // Runs after the payment is selected, so the stage chosen here is the one
                        // that stays cached and checked.
                        notifyAntDetailSelect(v);
                        llAntStageContainer.requestLayout();
                    }
                }
            });
        }

        private void notifyAntDetailSelect(View selectView) {
            // Uses the view's child position; getOrNull gives null for -1 or an out-of-range
            // index, and then the loop below checks no stage.
            int index = llAntStageContainer.indexOfChild(selectView);
            antSelectDetail = CollectionsKt.getOrNull(details, index);   //当前被选中的账单缓存
            //更新UI
            for (int i = 0; i < details.size(); i++) {
                View v = llAntStageContainer.getChildAt(i);
                if (v instanceof CheckableLinearButton) {
                    CheckableLinearButton button = (CheckableLinearButton) v;
                    button.setChecked(i == index);
                    details.get(i).setSelected(i == index);   //更新缓存
                }
            }
        }
        
    }


    /**
     * Converts the list index to an adapter position (+1 when a header exists); a payment not
     * found in the list triggers a full refresh instead.
     */
    private void onPaymentSelectedChange(Payment payment) {
        int index = payments.indexOf(payment);
        if (index >= 0) {
            notifyItemChanged(headerView != null ? index + 1 : index);
        } else {
            notifyDataSetChanged();
        }
    }
}
