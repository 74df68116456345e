/*
 * Lets the user pay for one MV export in one of three ways, and closes once it is paid. The list
 * shows the single export as a header row with the coupon packs (teams) below it. select records
 * the choice and clears any held coupon, while chooseCoupon opens MvCouponOrderListActivity and
 * waits for one ChooseOrderCouponEvent carrying a held coupon. price and showPrice derive the
 * amount from that state and the points checkbox. confirmClick either spends the held coupon
 * through MvApi.useCoupon or builds a pay request for PayConfig; on success both paths reach
 * onPaid, which posts RefreshMvProductionEvent so the preview screen reloads, and then dismisses.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.dratenia.hljcommonlibrary.modules.services.PayTypesService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.TrackedDialogFragment;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljpaymentlibrary.PayConfig;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;
import com.ixtefen.hljmvlibrary.HljMv;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.activities.MvCouponOrderListActivity;
import com.ixtefen.hljmvlibrary.adapters.CouponDialogListAdapter;
import com.ixtefen.hljmvlibrary.adapters.MvDescAdapter;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.event.ChooseOrderCouponEvent;
import com.ixtefen.hljmvlibrary.event.RefreshMvProductionEvent;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * Paying for an MV export: the single export at the meal's price (the header row), or a coupon pack to
 * buy, or a coupon the user holds; points can be put against the price. The export is paid through
 * PayConfig; a held coupon is spent with MvApi.useCoupon.
 */
public class PayCouponDialogFragment extends TrackedDialogFragment {

    RelativeLayout contentLayout;
    RecyclerView mCouponRv;
    ProgressBar progressBar;
    Button payBtn;
    RecyclerView mDescRv;
    TextView payPriceTv;
    TextView lstDescTv;
    LinearLayout scoreLayout;
    TextView scoreDesTv;
    CheckBox cbScore;

    /**
     * Read from the arguments in onCreate; confirmClick does nothing while it is null.
     */
    private MvPreviewBean mvPreviewBean;
    /**
     * The first meal of the preview, or null when there are none; every use checks for null.
     */
    private MvPreviewBean.MealsBean meal;
    private WeddingSiteMvParams mMvParams;
    /**
     * Never null after onCreate: absent coupon data gives an empty list, so loops and the adapter
     * need no null checks.
     */
    private List<MvPreviewBean.PreviewCouponBean.TeamsBean> teams;
    private CouponDialogListAdapter adapter;
    private HeaderViewHolder headerViewHolder;
    private Unbinder unbinder;
    /**
     * -1: the single export (header row); else the index of the chosen coupon pack.
     */
    private int selected = -1;
    /**
     * A held coupon picked in MvCouponOrderListActivity. While it is set, the price is 0 and
     * confirm spends the coupon instead of paying.
     */
    private MvPreviewBean.PreviewCouponBean.OrdersBean chosenCoupon;
    private Subscription chooseSub;
    private Subscription useSub;
    /**
     * Created on the first paid confirm and reused, so repeated confirms share one subscriber.
     */
    private RxBusSubscriber<PayRxEvent> paySubscriber;

    public static PayCouponDialogFragment newInstance(MvPreviewBean bean, WeddingSiteMvParams params) {
        PayCouponDialogFragment fragment = new PayCouponDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_preview", bean);
        args.putParcelable("arg_mv_params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mvPreviewBean = getArguments().getParcelable("arg_preview");
            mMvParams = getArguments().getParcelable("arg_mv_params");
        }
        if (mvPreviewBean != null && !CommonUtil.isCollectionEmpty(mvPreviewBean.getMeals())) {
            meal = mvPreviewBean.getMeals()
                    .get(0);
        }
        teams = meal != null && meal.getCoupon() != null && meal.getCoupon()
                .getTeams() != null ? meal.getCoupon()
                .getTeams() : new ArrayList<>();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mv_pay_coupon___mv, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        mDescRv.setLayoutManager(new LinearLayoutManager(getContext()));
        MvDescAdapter descAdapter = new MvDescAdapter(getContext());
        descAdapter.setDesList(meal == null ? null : meal.getDesc());
        mDescRv.setAdapter(descAdapter);

        // The header takes its layout params from the list, which needs its layout manager first.
        mCouponRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated with the list as parent but not attached, so the adapter can add it as its
        // header row.
        View header = inflater.inflate(R.layout.mv_pay_coupon_header___mv, mCouponRv, false);
        headerViewHolder = new HeaderViewHolder(header);
        // Tapping the header picks the single export, which is marked by index -1.
        header.setOnClickListener(v -> select(-1));
        adapter = new CouponDialogListAdapter(getContext());
        adapter.setHeaderView(header);
        // A coupon pack tap passes its position to select; a tap on a held-coupon row opens the
        // coupon chooser, whatever its position.
        adapter.setOnCouponItemClickListener(this::select);
        adapter.setOnOrderItemClickListener(position -> chooseCoupon());
        mCouponRv.setAdapter(adapter);
        adapter.setProducts(teams);

        MvPreviewBean.MealsBean.UserScoreBean score = meal == null ? null : meal.getUserScore();
        // The points row appears only when the user has a positive score; otherwise the row is
        // hidden and no listener is set.
        if (score != null && score.getScore() > 0) {
            scoreLayout.setVisibility(View.VISIBLE);
            scoreDesTv.setText(getString(R.string.wedding_mv_coupon_save_price,
                    CommonUtil.formatDouble2String(score.getMoney())));
            cbScore.setOnCheckedChangeListener((buttonView, isChecked) -> showPrice());
        } else {
            scoreLayout.setVisibility(View.GONE);
        }
        // Starts with the single export chosen, which also draws the first price.
        select(-1);
        return view;
    }

    /**
     * Marks position as chosen among the packs, or marks the header when it is -1. Any held coupon
     * is dropped, so the price returns to the pack or meal amount.
     */
    private void select(int position) {
        selected = position;
        chosenCoupon = null;
        // Every pack's flag is rewritten, so only the row at position is flagged; with -1, none
        // is.
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i)
                    .setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
        headerViewHolder.headSelectIv.setSelected(position < 0);
        showPrice();
    }

    /**
     * A held coupon makes the amount 0. Otherwise the amount is the meal price for the header or
     * the chosen pack's price, less the points money when the box is checked, and never below 0.
     * For example, a pack of 50 with 5 in points gives 45, and a meal of 3 with 5 in points gives
     * 0.
     */
    private double price() {
        if (chosenCoupon != null) {
            return 0;
        }
        double price = selected < 0 ? (meal == null ? 0 : meal.getPrice()) : teams.get(selected)
                .getPrice();
        if (cbScore.isChecked() && meal != null && meal.getUserScore() != null) {
            price -= meal.getUserScore()
                    .getMoney();
        }
        return Math.max(price, 0);
    }

    private void showPrice() {
        // The header always shows the full meal price, whatever is selected.
        headerViewHolder.priceTv.setText(getString(R.string.wedding_mv_money,
                CommonUtil.formatDouble2String(meal == null ? 0 : meal.getPrice())));
        payPriceTv.setText(getString(R.string.wedding_mv_money, CommonUtil.formatDouble2String(price())));
        // The last line names the held coupon when there is one, and the meal otherwise.
        lstDescTv.setText(chosenCoupon != null ? chosenCoupon.getTitle() : (meal == null ? null : meal.getTitle()));
    }

    /**
     * Opens the held coupons; the one chosen there is spent on confirm instead of paying.
     */
    private void chooseCoupon() {
        // Without coupon data there is nothing to choose from, so the tap is ignored.
        if (meal == null || meal.getCoupon() == null) {
            return;
        }
        // Any previous wait is dropped so that only one chooser result is handled.
        CommonUtil.unSubscribeSubs(chooseSub);
        // first() takes a single event and ends, so a later event does not change the choice.
        chooseSub = RxBus.getDefault()
                .toObservable(ChooseOrderCouponEvent.class)
                .first()
                .subscribe(event -> {
                    if (event.getOrdersBean() != null) {
                        // select clears chosenCoupon, so it must run before the coupon is stored,
                        // not after.
                        select(-1);
                        chosenCoupon = event.getOrdersBean();
                        showPrice();
                    }
                });
        Intent intent = new Intent(getContext(), MvCouponOrderListActivity.class);
        // The orders are copied into an ArrayList, the type putParcelableArrayListExtra needs;
        // null becomes an empty list.
        intent.putParcelableArrayListExtra("arg_order_list", new ArrayList<>(meal.getCoupon()
                .getOrders() == null ? new ArrayList<>() : meal.getCoupon()
                .getOrders()));
        startActivity(intent);
    }

    void confirmClick() {
        if (mvPreviewBean == null) {
            return;
        }
        int appId = mMvParams == null ? 0 : mMvParams.getAppId();
        String extra = mMvParams == null ? null : mMvParams.getExtra();
        // A held coupon needs no payment: it is spent on the server and the dialog closes on
        // success.
        if (chosenCoupon != null) {
            CommonUtil.unSubscribeSubs(useSub);
            useSub = MvApi.useCoupon(mvPreviewBean.getMovieId(), chosenCoupon.getId(), appId, extra)
                    .subscribe(HljHttpSubscriber.buildSubscriber(getContext())
                            .setProgressBar(progressBar)
                            .setDataNullable(true)
                            .setOnNextListener((SubscriberOnNextListener<HljHttpResult>) result -> onPaid())
                            .build());
            return;
        }
        // The pay request depends on the choice. The header pays for this movie with the meal's
        // pay mode and, when MV params exist, their app id and extra; a pack buys that team for
        // this movie. Both carry useScore.
        JSONObject params = new JSONObject();
        String path;
        try {
            if (selected < 0) {
                path = HljHttp.getHOST() + "mvfactory/appApi/movie/pay";
                params.put("movieId", mvPreviewBean.getMovieId());
                params.put("payMode", meal == null ? 0 : meal.getPayMode());
                if (mMvParams != null) {
                    params.put("appId", appId);
                    params.put("extra", extra);
                }
            } else {
                path = HljHttp.getHOST() + "hms/couponCenter/appApi/coupon/pay/mv";
                params.put("teamId", teams.get(selected)
                        .getId());
                params.put("movieId", mvPreviewBean.getMovieId());
            }
            params.put("useScore", cbScore.isChecked());
        } catch (JSONException e) {
            return;
        }
        // The pay-type service is looked up by route; without it, or once the fragment is
        // detached, confirm does nothing.
        PayTypesService payTypesService = (PayTypesService) ARouter.getInstance()
                .build("/app_service/pay_type_pay_agent")
                .navigation(getContext());
        if (payTypesService == null || getActivity() == null) {
            return;
        }
        if (paySubscriber == null) {
            paySubscriber = new RxBusSubscriber<PayRxEvent>() {
                @Override
                protected void onEvent(PayRxEvent payRxEvent) {
                    // Only a success event closes the dialog; other pay events are ignored here.
                    if (payRxEvent.getType() == PayRxEvent.RxEventType.PAY_SUCCESS) {
                        onPaid();
                    }
                }
            };
        }
        // The amount comes from price(), so the points box and the pack chosen at confirm time
        // decide what is charged.
        new PayConfig.Builder(getActivity()).params(params)
                .path(path)
                .price(price())
                .payAgents(payTypesService.payTypes(getContext()), HljMv.getPayAgents())
                .subscriber(paySubscriber)
                .build()
                .pay();
    }

    private void onPaid() {
        RxBus.getDefault()
                .post(new RefreshMvProductionEvent("success"));
        // dismissAllowingStateLoss does not throw if the host has already saved its state, which a
        // late payment callback may find.
        dismissAllowingStateLoss();
    }

    void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Pending chooser, coupon and payment subscriptions stop with the view, before the views
        // are unbound.
        CommonUtil.unSubscribeSubs(chooseSub, useSub, paySubscriber);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Holds the header row's price text and selection mark, bound from the inflated header view.
     */
    static class HeaderViewHolder {
        TextView priceTv;
        ImageView headSelectIv;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
