/*
 * Binds a DetailWork into the top of a work detail page: a title with tag and city image spans, a
 * property-activity strip, a horizontal parameter list, the price and sale area with a live
 * countdown, the buy buttons and a tappable row of payment tips. setViewData runs its steps in a
 * fixed order. initStartTime fills the start-time strings that setSaleView reads, and
 * adjustLayoutParams reads visibilities that the other steps set. setSaleView picks one of three
 * sale states from the rule and server time. In the timed states a Handler reposts timeDownRun
 * every second, and it calls setSaleView again once the remaining time turns negative.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.ext_master.DeviceExtKt;
import com.dratenia.ext_master.ResourceExtKt;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.MerchantPrivilege;
import com.dratenia.hljcommonlibrary.models.WorkRule;
import com.dratenia.hljcommonlibrary.models.trendy.TrendyPropertyActivity;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonlibrary.views.widgets.SpaceSpan;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.WorkDetailHeaderTopParameterItemsAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailHeaderTopParameterItemViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;
import com.dratenia.hljpaymentlibrary.models.ant_installment.AntInstallmentDetail;
import com.dratenia.hljtrendylibrary.utils.TrendyUtilsKt;

import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * 案例详情上半部分(标题 属性活动 属性参数 支付信息 底部按钮)
 * <p>
 * 定制化的部分由子类实现
 */
public abstract class BaseWorkDetailHeaderTopViewHolder extends BaseViewHolder<DetailWork> implements LifecycleObserver {

    /**
     * Its bottom padding is chosen by adjustLayoutParams from what is visible below it.
     */
    @BindView(R.id.cl_info)
    ConstraintLayout clInfo;

    @BindView(R.id.rv_parameter_items)
    protected RecyclerView rvParameterItems;

    @BindView(R.id.cl_property_activity)
    ConstraintLayout clPropertyActivity;

    @BindView(R.id.tv_promise_tips)
    TextView tvPromiseTips;//支付方式等提示
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_sale_buy)
    Button btnSaleBuy;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The countdown block, visible in the warm-up state and in the ongoing state of a timed rule
     * with an end time.
     */
    @BindView(R.id.sale_layout)
    ConstraintLayout saleLayout;
    /**
     * Hidden by setSalePosterView on every bind and shown again only in the ongoing timed sale
     * state.
     */
    @BindView(R.id.iv_sale_poster)
    ImageView ivSalePoster;
    @BindView(R.id.tv_marketPrice)
    TextView tvMarketPrice;
    @BindView(R.id.tv_showPrice)
    TextView tvShowPrice;
    @BindView(R.id.iv_sale_price_tag)
    ImageView ivSalePriceTag;
    @BindView(R.id.limit_count_layout)
    LinearLayout limitCountLayout;
    @BindView(R.id.tv_limit_count)
    TextView tvLimitCount;
    @BindView(R.id.tv_sale_show_text)
    TextView tvSaleShowText;
    @BindView(R.id.tv_sale_time_hint)
    TextView tvSaleTimeHint;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    @BindView(R.id.tv_property_activity)
    TextView tvPropertyActivity;

    /**
     * Reads the bound item on each tick. While the time left is zero or more, it redraws the
     * digits and reposts itself one second later. Otherwise it reruns setSaleView so the view
     * moves to the next state, for example from warm-up to ongoing.
     */
    private Runnable timeDownRun = new Runnable() {
        @Override
        public void run() {
            DetailWork work = getItem();
            if (work == null) {
                return;
            }
            long time = getCountdownMillis(work, isWarmUp);
            if (time >= 0) {
                startCountdown(time);
                handler.postDelayed(timeDownRun, 1000);
            } else {
                setSaleView(itemView.getContext(), work);
            }
        }
    };

    /**
     * Receives taps on the payment tip row: the flag is true for intent-price products, and the
     * amount is the deposit that setSaleView chose to show.
     */
    public interface OnBottomClickListener {
        void onClick(boolean isIntentRule, double earnestMoney);
    }

    /**
     * True only while setSaleView is in the not-yet-started state. It decides whether
     * getCountdownMillis measures to the start or the end time, and whether startCountdown
     * rewrites the hint with a today or tomorrow start.
     */
    private boolean isWarmUp;
    private OnBottomClickListener mOnBottomClickListener;
    private String startHour; // 活动开始时间(点)
    private String startMin; //活动开始时间(分钟)
    private int startDay; // 活动开始时间(天)
    private String startShowDay; // 活动开始时间(天)用于显示时间相关的
    private String startMonth; // 活动开始月份
    /**
     * Read only when the parameter adapter is first created, so later changes do not reach an
     * existing adapter.
     */
    private WorkDetailHeaderTopParameterItemViewHolder.OnParameterItemClickListener onParameterItemClickListener;
    /**
     * Created with the no-argument Handler constructor on the thread that builds this holder; it
     * drives the one-second countdown and is set to null in onDestroy.
     */
    private Handler handler;
    /**
     * Resolved through ARouter by path; it can be null, which onSalePosterClick checks.
     */
    private BannerJumpService bannerJumpService;

    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener) {
        this.mOnBottomClickListener = onBottomClickListener;
    }

    /**
     * ButterKnife.bind must run first because the following lines use bound views. setFlags
     * replaces all paint flags, so anti-alias is passed again along with strike-through, and the
     * market price always draws struck through.
     */
    public BaseWorkDetailHeaderTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        handler = new Handler();
        bannerJumpService = (BannerJumpService) ARouter.getInstance()
                .build("/app_service/banner_jump")
                .navigation();
        tvMarketPrice.getPaint()
                .setAntiAlias(true);//抗锯齿
        tvMarketPrice.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
    }


    @Override
    protected void setViewData(Context context, DetailWork data, int position, int viewType) {
        // A null item leaves every view as the previous bind left it.
        if (data == null) {
            return;
        }

        setPropertyActivityView(data);

        setParameterItemsView(context, data);

        setTitleView(context, data);

        // Hides the poster and starts its image load; setSaleView may make it visible again
        // afterwards.
        setSalePosterView(context, data);

        // Must run before setSaleView, which puts startMonth and startShowDay into the warm-up
        // text; startCountdown also uses startHour, startMin and startDay.
        initStartTime(data);

        setSaleView(context, data);

        // Runs last because it reads the visibilities set by the steps above.
        adjustLayoutParams();
    }

    /**
     * Bottom padding is 0 when the property-activity strip is visible, 4dp when only the tips row
     * is visible, and 20dp when neither is.
     */
    private void adjustLayoutParams() {
        //设置底部内边距
        int bottomPadding = 0;
        if (clPropertyActivity.getVisibility() == View.VISIBLE) {
            bottomPadding = 0;
        } else {
            if (tvPromiseTips.getVisibility() == View.VISIBLE) {
                bottomPadding = DeviceExtKt.getDp(4);
            } else {
                bottomPadding = DeviceExtKt.getDp(20);
            }
        }
        clInfo.setPadding(clInfo.getPaddingLeft(),
                clInfo.getPaddingTop(),
                clInfo.getPaddingRight(),
                bottomPadding);
    }

    /**
     * 属性活动
     */
    private void setPropertyActivityView(DetailWork data) {
        // The text is coloured with the red primary colour through SpanUtil.replaceSearchRegex; an
        // empty or null text hides the whole strip.
        if (!TextUtils.isEmpty(data.getPropertyActivityMoneyTxt())) {
            clPropertyActivity.setVisibility(View.VISIBLE);
            tvPropertyActivity.setText(SpanUtil.replaceSearchRegex(data.getPropertyActivityMoneyTxt(),
                    ResourceExtKt.color(R.color.redPrimary)));
        } else {
            clPropertyActivity.setVisibility(View.GONE);
        }
    }

    /**
     * 案例参数信息区域
     */
    protected void setParameterItemsView(Context context, DetailWork data) {
        if (CommonUtil.isCollectionEmpty(data.getParameterItems())) {
            rvParameterItems.setVisibility(View.GONE);
        } else {
            rvParameterItems.setVisibility(View.VISIBLE);
            // The adapter is created once per RecyclerView and later binds only swap its items.
            // The layout from getItemLayoutRes for the first bound work's property id, and the
            // click listener present at that moment, stay in use.
            WorkDetailHeaderTopParameterItemsAdapter adapter = (WorkDetailHeaderTopParameterItemsAdapter) rvParameterItems.getAdapter();
            if (adapter == null) {
                rvParameterItems.setLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false));
                adapter = new WorkDetailHeaderTopParameterItemsAdapter(getItemLayoutRes(data.getPropertyId()));
                adapter.setOnParameterItemsClickListener(onParameterItemClickListener);
                rvParameterItems.setAdapter(adapter);
            }
            adapter.setParameterItems(data.getParameterItems());
        }
    }

    /**
     * 标题 套系名称 城市·分类名
     */
    private void setTitleView(Context context, DetailWork work) {
        DetailWorkMerchant merchant = work.getMerchant();
        // cityCat is built only when a kind exists, as kind·city. The work's lvPai city is
        // preferred over the merchant city, so kind A with lvPai city B gives A·B.
        String cityCat = null;
        if (!CommonUtil.isEmpty(work.getKind())) {
            String city = !CommonUtil.isEmpty(work.getLvPaiCity()) ? work.getLvPaiCity() : merchant.getCity();
            cityCat = String.format("%s·%s", work.getKind(), city);
        }

        // hotTag 1, 2 or 3 picks one of three tag images; any other value gives no tag.
        Drawable drawableTag = null;
        if (work.getHotTag() == 1) {
            drawableTag = ContextCompat.getDrawable(context, R.mipmap.icon_recommend_tag_118_36___mh);
        } else if (work.getHotTag() == 2) {
            drawableTag = ContextCompat.getDrawable(context, R.mipmap.icon_hot_sale_tag_118_36___mh);
        } else if (work.getHotTag() == 3) {
            drawableTag = ContextCompat.getDrawable(context, R.mipmap.icon_discount_tag_118_36___mh);
        }

        // The leading space is a one-character slot for the tag image. Its bounds are set to the
        // intrinsic size so the span can measure it. With no tag the slot is deleted, so the title
        // starts at index 0.
        SpannableStringBuilder builder = new SpannableStringBuilder(" " + work.getTitle());
        if (drawableTag != null) {
            drawableTag.setBounds(0, 0, drawableTag.getIntrinsicWidth(), drawableTag.getIntrinsicHeight());
            builder.setSpan(new HljImageSpan(drawableTag), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // span占位
            builder.replace(0, 1, "");
        }
        if (!CommonUtil.isEmpty(cityCat)) {
            // 城市 分类
            builder.append(" ");
            // The city and category label is a TextView inflated from a layout, rendered to a
            // drawable and placed as an image span over the appended trailing space, so it flows
            // inline after the title.
            TextView cityCategory = (TextView) View.inflate(context, R.layout.work_detail_title_property___mh, null);
            cityCategory.setText(cityCat);
            Drawable drawable = ImageUtil.getDrawingCache(context, cityCategory);
            builder.setSpan(new HljImageSpan(drawable),
                    builder.length() - 1,
                    builder.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(builder);
    }

    /**
     * 活动底部横幅图片
     */
    private void setSalePosterView(Context context, DetailWork work) {
        // Starts hidden. The path, even when null, is passed to ImagePath and Glide with a
        // 255x49dp crop, and the empty-image drawable serves as placeholder and error image.
        ivSalePoster.setVisibility(View.GONE);
        String bottomImg = null;
        WorkRule rule = work.getRule();
        if (rule != null && rule.getBottomBanner() != null) {
            bottomImg = rule.getBottomBanner()
                    .getPath();
        }
        Glide.with(context)
                .load(ImagePath.buildPath(bottomImg)
                        .width(CommonUtil.dp2px(context, 255))
                        .height(CommonUtil.dp2px(context, 49))
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivSalePoster);
    }

    /**
     * 活动开始时间相关
     */
    private void initStartTime(DetailWork work) {
        WorkRule rule = work.getRule();
        // Without a rule, or with a zero start time, the start-time fields keep the values from
        // the previous bind.
        if (rule == null || rule.getStartTimeInMillis() == 0) {
            return;
        }
        long startTimeMillis = rule.getStartTimeInMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTimeMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        startDay = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH) + 1;
        int min = calendar.get(Calendar.MINUTE);
        // Each part is zero-padded to two digits in the device's default time zone. A start at
        // 9:05 on March 7 gives 03月, 07日, 09 and 05.
        if (month < 10) {
            startMonth = "0" + month + "月";
        } else {
            startMonth = month + "月";
        }
        if (startDay < 10) {
            startShowDay = "0" + startDay + "日";
        } else {
            startShowDay = startDay + "日";
        }
        if (hour < 10) {
            startHour = "0" + hour;
        } else {
            startHour = hour + "";
        }
        if (min < 10) {
            startMin = "0" + min;
        } else {
            startMin = min + "";
        }
    }

    /**
     * 价格 提示标语 立即购买 参与活动
     */
    private void setSaleView(Context context, DetailWork work) {
        // The tip row's deposit defaults to the ordinary earnest money; only the ongoing-sale
        // branch replaces it with the sale earnest money.
        double earnestMoneyToShow = work.getEarnestMoney();

        if (work.getMarketPrice() > 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(String.format("¥%s", NumberFormatUtil.formatDouble2String(work.getMarketPrice())));
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }

        //活动相关
        long nowMillis = HljTimeUtils.getServerCurrentTimeMillis();
        // States are judged against server time from HljTimeUtils, not the device clock.
        DateTime now = new DateTime(nowMillis);
        WorkRule rule = work.getRule();
        // Plain-price state covers a snapshot, no rule, a rule id of zero or less, or a timed rule
        // whose end time is not after now. It shows the actual price with no sale block and no
        // limit.
        if (work.isSnapshot() || rule == null || rule.getId() <= 0 || (rule.isTimeViewable() && rule.getEndTime() != null && !rule.getEndTime()
                .isAfter(now))) {
            isWarmUp = false;
            saleLayout.setVisibility(View.GONE);
            ivSalePriceTag.setVisibility(View.GONE);
            tvShowPrice.setText(NumberFormatUtil.formatDouble2String(work.getActualPrice()));
            limitCountLayout.setVisibility(View.GONE);

        } else if (rule.isTimeViewable() && rule.getStartTime() != null && !rule.getStartTime()
                .isBefore(now)) {
            // Warm-up state is a timed rule whose start is now or later. The sale price appears
            // only in the text, and only when it is positive and below the actual price; otherwise
            // the text names the start month and day. The main price stays the actual price.
            isWarmUp = true;
            saleLayout.setVisibility(View.VISIBLE);
            ivSalePoster.setVisibility(View.GONE);
            // 尚未开始
            if (work.getSalePrice() > 0 && work.getSalePrice() < work.getActualPrice()) {
                tvSaleShowText.setText(context.getString(R.string.fmt_sale_prepare_price___mh,
                        rule.getShowText(),
                        NumberFormatUtil.unknownPrice(work.getSalePrice())));
            } else {
                tvSaleShowText.setText(String.format("%s %s%s开始", rule.getShowText(), startMonth, startShowDay));
            }

            tvSaleTimeHint.setText("距活动开始还有");
            // A negative value means the start has already passed, so no tick is posted.
            long time = getCountdownMillis(work, isWarmUp);
            if (time >= 0) {
                startCountdown(time);
                handler.postDelayed(timeDownRun, 1000);
            }
            ivSalePriceTag.setVisibility(View.GONE);
            tvShowPrice.setText(NumberFormatUtil.formatDouble2String(work.getActualPrice()));
            limitCountLayout.setVisibility(View.GONE);

        } else {
            // Ongoing sale makes the sale price the main price. The countdown and poster appear
            // only for a timed rule with an end time, and the price tag appears when the rule has
            // show text.
            isWarmUp = false;
            earnestMoneyToShow = work.getSaleEarnestMoney();
            if (rule.isTimeViewable() && rule.getEndTime() != null) {
                saleLayout.setVisibility(View.VISIBLE);
                ivSalePoster.setVisibility(View.VISIBLE);
                tvSaleShowText.setText(String.format("%s 抢购中", rule.getShowText()));
                tvSaleTimeHint.setText("距活动结束还有");
                long time = getCountdownMillis(work, isWarmUp);
                if (time >= 0) {
                    startCountdown(time);
                    handler.postDelayed(timeDownRun, 1000);
                }
            } else {
                saleLayout.setVisibility(View.GONE);
            }
            String label = rule.getShowText();
            ivSalePriceTag.setVisibility(!CommonUtil.isEmpty(label) ? View.VISIBLE : View.GONE);
            tvShowPrice.setText(NumberFormatUtil.formatDouble2String(work.getSalePrice()));

            // The shown remainder is limitNum minus limitSoldOut; a limit of 10 with 3 sold shows
            // 7.
            if (work.getLimitNum() > 0) {
                limitCountLayout.setVisibility(View.VISIBLE);
                tvLimitCount.setText(Html.fromHtml(context.getString(R.string.html_fmt_limit_count___mh,
                        work.getLimitNum() - work.getLimitSoldOut())));
            } else {
                limitCountLayout.setVisibility(View.GONE);
            }
        }

        // A positive resource id from getSubsidySetMealTagRes is used; otherwise the default sale
        // tag is shown.
        if (ivSalePriceTag.getVisibility() == View.VISIBLE) {
            int tagRes = TrendyUtilsKt.getSubsidySetMealTagRes(work.getIsSubsidySetMeal());
            ivSalePriceTag.setImageResource(tagRes > 0 ? tagRes : R.mipmap.icon_sale_price_tag_76_36___mh);
        }

        //意向金
        boolean isIntentProduct = work.getIntentPrice() > 0;
        // Sold out when a limit exists and nothing remains; a limit of 10 with 10 sold leaves 0.
        // With no limit (0), a button is never disabled for this reason.
        boolean isLimitSoldOut = work.getLimitNum() > 0 && work.getLimitNum() - work.getLimitSoldOut() <= 0;

        //按钮
        if (work.isSnapshot() || work.isNotShowBuyBtn()) {
            // Snapshots and works flagged to hide buying show neither button.
            btnBuy.setVisibility(View.GONE);
            btnSaleBuy.setVisibility(View.GONE);
        } else {
            // Intent-price products use btnSaleBuy, tagged for view tracking. When the intent
            // expand money is positive, the text states the intent price and the deduction;
            // otherwise it is an HTML string with the intent price.
            if (isIntentProduct) {
                HljVTTagger.buildTagger(btnSaleBuy)
                        .tagName("intention_to_gold")
                        .hitTag();
                btnBuy.setVisibility(View.GONE);
                btnSaleBuy.setVisibility(View.VISIBLE);
                if (isLimitSoldOut) {
                    btnSaleBuy.setEnabled(false);
                    btnSaleBuy.setText("已抢光");
                } else {
                    if (work.getIntentExpandMoney() > 0) {//大促期间
                        btnSaleBuy.setEnabled(true);
                        btnSaleBuy.setText(String.format("支付￥%s意向金，大促期间抵扣￥%s",
                                NumberFormatUtil.formatDouble2String(work.getIntentPrice()),
                                NumberFormatUtil.formatDouble2String(work.getIntentDeductionMoney())));
                    } else {
                        btnSaleBuy.setEnabled(true);
                        String text = context.getString(R.string.html_fmt_intent_price_buy___mh,
                                NumberFormatUtil.formatDouble2String(work.getIntentPrice()));
                        btnSaleBuy.setText(CommonUtil.fromHtml(context, text));
                    }
                }
            } else {
                // All other products use btnBuy with a fixed label, or the sold-out label
                // disabled.
                btnSaleBuy.setVisibility(View.GONE);
                btnBuy.setVisibility(View.VISIBLE);
                if (isLimitSoldOut) {
                    btnBuy.setEnabled(false);
                    btnBuy.setText("已抢光");
                } else {
                    btnBuy.setEnabled(true);
                    btnBuy.setText("立即购买");
                }
            }
        }
        // The same deposit and intent flag are captured by the tip row's click listener.
        setPromiseTipsView(work, earnestMoneyToShow, isIntentProduct);
    }

    /**
     * 支付方式等提示
     */
    private void setPromiseTipsView(DetailWork detailWork, double earnestMoneyToShow, boolean isIntentProduct) {
        // A null or empty result hides the row; snapshots get no right arrow.
        SpannableStringBuilder promiseTipsStr = getPromiseTipsStr(detailWork, earnestMoneyToShow, isIntentProduct);
        if (TextUtils.isEmpty(promiseTipsStr)) {
            tvPromiseTips.setVisibility(View.GONE);
        } else {
            tvPromiseTips.setText(promiseTipsStr);
            tvPromiseTips.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    detailWork.isSnapshot() ? 0 : R.mipmap.icon_arrow_right_gray_12_22,
                    0);
            tvPromiseTips.setVisibility(View.VISIBLE);
            tvPromiseTips.setOnClickListener(view -> {
                HljViewTracker.fireViewClickEvent(view);
                // The click is reported to HljViewTracker first. After that nothing happens for
                // snapshots or when HljMerchantHome.isCustomer() is false.
                if (detailWork.isSnapshot() || !HljMerchantHome.isCustomer()) {
                    return;
                }
                if (mOnBottomClickListener != null) {
                    mOnBottomClickListener.onClick(isIntentProduct, earnestMoneyToShow);
                }
            });
        }
    }

    /**
     * Builds the tip line from segments that each start with ·. Every segment except the
     * charge-back one ends in a space covered by a 12dp SpaceSpan, which forms the gap. Returns
     * null when buying is hidden, and an empty builder when no segment applies.
     */
    private SpannableStringBuilder getPromiseTipsStr(DetailWork detailWork,
                                                     double earnestMoneyToShow,
                                                     boolean isIntentProduct) {
        if (detailWork.isNotShowBuyBtn()) {
            return null;
        }
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        int spacePx = CommonUtil.dp2px(getContext(), 12);
        // Intent products show only their promise text here, without the price-type label or the
        // deposit.
        if (isIntentProduct) {
            if (!TextUtils.isEmpty(detailWork.getIntentPricePromise())) {
                builder.append("·")
                        .append(detailWork.getIntentPricePromise())
                        .append(" ");
                builder.setSpan(new SpaceSpan(spacePx),
                        builder.length() - 1,
                        builder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            // 租赁价/购买价
            if (detailWork.getPropertyId() == 12L) {
                // For property id 12, sale method 0 or 1 adds one of two price-type labels; any
                // other method adds none.
                if (detailWork.getSaleMethod() == 0) {
                    builder.append("·租赁价 ");
                    builder.setSpan(new SpaceSpan(spacePx),
                            builder.length() - 1,
                            builder.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (detailWork.getSaleMethod() == 1) {
                    builder.append("·购买价 ");
                    builder.setSpan(new SpaceSpan(spacePx),
                            builder.length() - 1,
                            builder.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            //订金
            if (earnestMoneyToShow > 0) {
                String amount = NumberFormatUtil.formatDouble2String(earnestMoneyToShow);
                SpannableStringBuilder sb = new SpannableStringBuilder(String.format("·可支付%s元订金 ", amount));
                // Index 4 is the first character of the amount after ·可支付, and the span covers the
                // amount plus the following 元. For amount 500 it covers indices 4 to 8.
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.redPrimary)),
                        4,
                        4 + 1 + amount.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(sb);
                builder.setSpan(new SpaceSpan(spacePx),
                        builder.length() - 1,
                        builder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        //花呗分期
        if (detailWork.showInstallment()) {
            // The from-price is the smallest monthly payment among all installment entries.
            double eachPay = Double.MAX_VALUE;
            for (AntInstallmentDetail antInstallmentDetail : detailWork.getInstallmentInfo()) {
                if (antInstallmentDetail.getEachPay() < eachPay) {
                    eachPay = antInstallmentDetail.getEachPay();
                }
            }
            String amount = NumberFormatUtil.formatDouble2String(eachPay);
            SpannableStringBuilder sb;
            if (isIntentProduct) {
                sb = new SpannableStringBuilder(String.format("·尾款可花呗分期月供¥%s起 ", amount));
            } else {
                sb = new SpannableStringBuilder(String.format("·全款可花呗分期月供¥%s起 ", amount));
            }
            // Both formats put ¥ at index 10, so the span covers ¥ and the amount; for 300 it
            // covers indices 10 to 14.
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.redPrimary)),
                    10,
                    10 + 1 + amount.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//显示金额
            builder.append(sb);
            builder.setSpan(new SpaceSpan(spacePx), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        //新婚贷
        if (detailWork.showLoan(getContext())) {
            builder.append("·新婚贷 ");
            builder.setSpan(new SpaceSpan(spacePx),
                    builder.length() - 1,
                    builder.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Only the first charge-back entry of the merchant privilege is shown, and it gets no
        // trailing gap.
        if (detailWork.getMerchant() != null) {
            MerchantPrivilege privilege = detailWork.getMerchant()
                    .getPrivilege();
            if (privilege != null && !CommonUtil.isCollectionEmpty(privilege.getChargeBack())) {
                builder.append("·")
                        .append(privilege.getChargeBack()
                                .get(0));
            }
        }

        return builder;
    }

    /**
     * Splits milliseconds into whole days, then splits the rest into zero-padded hour, minute and
     * second. For 90,061,000 ms, tvDay shows 1天 and the remaining 3,661,000 ms show 01:01:01. At
     * 24 hours or less the day view is hidden, and in warm-up the hint names a today or tomorrow
     * start.
     */
    private void startCountdown(long time) {
        int totalDay = (int) (time / (1000 * 3600 * 24));
        int totalSeconds = (int) (time / 1000);
        if (totalSeconds <= 24 * 3600) {
            if (isWarmUp && !CommonUtil.isEmpty(startHour) && !CommonUtil.isEmpty(startMin)) {
                // Today's day of month comes from the device clock, while the time left passed in
                // comes from server time.
                int day = Calendar.getInstance()
                        .get(Calendar.DATE);
                // 开始时间在24小时内，日期不同即为明天
                if (startDay != day) {
                    tvSaleTimeHint.setText(String.format("明天%s:%s开抢", startHour, startMin));
                } else {
                    tvSaleTimeHint.setText(String.format("今天%s:%s开抢", startHour, startMin));
                }
            }
            tvDay.setVisibility(View.GONE);
        } else {
            tvDay.setVisibility(View.VISIBLE);
            tvDay.setText(String.format("%s天", totalDay));

        }
        // The modulo drops whole days, so the hour stays below 24.
        time %= (1000 * 3600 * 24);
        int hour = (int) (time / (1000 * 3600));
        int minute = (int) ((time % (1000 * 3600)) / (1000 * 60));
        int second = (int) (((time % (1000 * 3600)) % (1000 * 60)) / 1000);
        String hourText = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minuteText = minute < 10 ? "0" + minute : String.valueOf(minute);
        String secondText = second < 10 ? "0" + second : String.valueOf(second);
        tvHour.setText(hourText);
        tvMinute.setText(minuteText);
        tvSecond.setText(secondText);
    }

    /**
     * Opens the rule's bottom banner through the jump service, only for customers and only when
     * the rule has a banner and the service resolved.
     */
    @OnClick(R.id.iv_sale_poster)
    void onSalePosterClick(View view) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        DetailWork work = getItem();
        if (work == null) {
            return;
        }
        WorkRule rule = work.getRule();
        if (rule != null && rule.getBottomBanner() != null && bannerJumpService != null) {
            bannerJumpService.bannerJump(view.getContext(), rule.getBottomBanner(), null);
        }
    }

    /**
     * 下单
     */
    @OnClick({R.id.btn_buy, R.id.btn_sale_buy})
    void onBuy(View view) {
        // Both buy buttons open the order confirm screen with the work as a Parcelable once
        // AuthUtil.loginBindCheck returns true. Non-customers and snapshots are ignored.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        DetailWork work = getItem();
        if (work == null || work.isSnapshot()) {
            return;
        }
        if (AuthUtil.loginBindCheck(view.getContext())) {
            ARouter.getInstance()
                    .build("/app/service_order_confirm_activity")
                    .withParcelable("work", work)
                    .navigation(view.getContext());
        }
    }

    /**
     * Opens the property activity dialog when the bound work has one; non-customers are ignored.
     */
    @OnClick(R.id.cl_property_activity)
    void onClickPropertyActivity() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        DetailWork work = getItem();
        TrendyPropertyActivity propertyActivity = work.getPropertyActivity();
        if (propertyActivity != null) {
            TrendyUtilsKt.showPropertyActivityDialog(getContext(), propertyActivity);
        }
    }

    /**
     * 获取 getCountdownMillis
     *
     * @param work
     * @param isWarmUp
     * @return if >=0  ：可用    else  ：不可用
     */
    private long getCountdownMillis(DetailWork work, boolean isWarmUp) {
        // With no rule it returns 0, which callers treat as time left. Otherwise it returns the
        // start or end time minus server now, which turns negative once that moment has passed.
        WorkRule rule = work.getRule();
        if (rule == null) {
            return 0;
        }
        long nowMillis = HljTimeUtils.getServerCurrentTimeMillis();
        DateTime now = new DateTime(nowMillis);
        return isWarmUp ? rule.getStartTimeInMillis() - now.getMillis() : rule.getEndTimeInMillis() - now.getMillis();
    }

    /**
     * Runs when a lifecycle this observer is registered with reaches ON_DESTROY. It removes any
     * pending tick first, then drops the handler and the runnable.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        handler.removeCallbacks(timeDownRun);
        handler = null;
        timeDownRun = null;
    }

    /**
     * Has effect only when called before the bind that first creates the parameter adapter.
     */
    public void setOnParameterItemClickListener(WorkDetailHeaderTopParameterItemViewHolder.OnParameterItemClickListener listener) {
        this.onParameterItemClickListener = listener;
    }

    /**
     * Subclasses return the parameter item layout for a property id; it is requested once, when
     * the adapter is created.
     */
    @LayoutRes
    protected abstract int getItemLayoutRes(long propertyId);
}
