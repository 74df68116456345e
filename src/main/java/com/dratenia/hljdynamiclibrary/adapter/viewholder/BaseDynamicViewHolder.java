/*
 * Binds one feed item's JSON to a list of declarative actions, each pairing a view with a typed
 * rule that says how to derive a value and what to do with it. For every action, setViewData
 * either reads a JSON path from the item's JSON or runs a script off the main thread through
 * getJsObservable, then applies the result on the main thread to text, images, colours,
 * visibility, sizes, click handlers, timers, video, banners or marquees. Clicks can navigate
 * through ARouter and fire HTTP requests whose success actions show toasts or hints, and
 * refreshDynamicData can replace the item's JSON and ask the adapter to rebind it. JSON path reads
 * are memoised in the item's cache map, and Rx subscriptions are collected so the next bind and
 * the ON_DESTROY lifecycle event can cancel them.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.modules.services.WorkCollectCouponsDilaogService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.RecommendDataUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.widgets.MarqueeImageView;
import com.dratenia.hljcommonviewlibrary.widgets.MarqueeTextView;
import com.dratenia.hljdynamiclibrary.api.DynamicApi;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicActionBanner;
import com.dratenia.hljdynamiclibrary.models.DynamicActionSpan;
import com.dratenia.hljdynamiclibrary.models.DynamicActionValue;
import com.dratenia.hljdynamiclibrary.models.DynamicActionVideo;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.models.DynamicHttp;
import com.dratenia.hljdynamiclibrary.models.MarqueeData;
import com.dratenia.hljdynamiclibrary.utils.DynamicHelper;
import com.dratenia.hljdynamiclibrary.utils.DynamicJsUtil;
import com.dratenia.hljdynamiclibrary.utils.DynamicViewHelper;
import com.dratenia.hljdynamiclibrary.widgets.DynamicBannerView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicClickCollectView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicCollectHintView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicCountDownView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicIgnoreView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicMerchantRankView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicMerchantRatingBar;
import com.dratenia.hljdynamiclibrary.widgets.DynamicNewCountDownView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicSetMealRankView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicVideoView;
import com.dratenia.hljdynamiclibrary.yoga.data.YogaActionUtil;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.transformations.BlurTransformation;
import com.jayway.jsonpath.JsonPath;
import com.slider.library.Indicators.CirclePageExIndicator;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

/**
 * View holder whose content is described entirely by its action list. It is a LifecycleObserver so
 * that onDestroy runs when the owning lifecycle is destroyed, which only happens if the owner
 * registers this holder as an observer.
 */
public class BaseDynamicViewHolder extends BaseViewHolder<DynamicFeed> implements LifecycleObserver {
    /**
     * Supplied by the caller and walked in order on every bind, so a later action that targets the
     * same view as an earlier one overwrites what the earlier one set.
     */
    private List<DynamicAction> dynamicActions;
    /**
     * Maps the string view ids used in the action definitions to Android view ids inside itemView.
     * It is null with the two-argument constructor, and hint actions remove their entry once they
     * have attached, so the map is changed by binding.
     */
    private HashMap<String, Integer> ids;
    /**
     * Rx subscriptions for the current bind only: timers, script results and video repeat updates.
     * The set is cancelled and replaced at the start of each setViewData, and cancelled again in
     * onDestroy.
     */
    private SubscriptionList subscriptions;
    /**
     * HTTP subscribers keyed by the hashCode of their DynamicHttp config. Created lazily on the
     * first request; a live entry stops a second identical request from being sent until the first
     * completes or is unsubscribed.
     */
    private SparseArray<HljHttpSubscriber> httpSubs;
    /**
     * Passed unchanged to DynamicClickCollectView.showHint; it stays 0 until setTargetId is
     * called.
     */
    private long targetId;
    /**
     * Emoji size in pixels for text actions, computed once from 16dp; for example it is 48px on a
     * density-3 screen.
     */
    private int faceSize;
    private OnRefreshItemListener onRefreshItemListener;
    private OnRefreshOtherItemListener onRefreshOtherItemListener;
    private OnDeleteItemListener onDeleteItemListener;

    /**
     * Use this constructor when any action refers to another view by id (hints, banner indicators,
     * marquee click targets, click target views); those lookups all go through the ids map.
     */
    public BaseDynamicViewHolder(
            View view,
            List<DynamicAction> dynamicActions,
            HashMap<String, Integer> ids
    ) {
        super(view);
        this.dynamicActions = dynamicActions;
        this.ids = ids;
        faceSize = CommonUtil.dp2px(view.getContext(), 16);
    }

    /**
     * Leaves ids null, so every lookup of a target, hint or indicator view finds nothing and those
     * parts of the actions are skipped.
     */
    public BaseDynamicViewHolder(View view, List<DynamicAction> dynamicActions) {
        super(view);
        this.dynamicActions = dynamicActions;
        faceSize = CommonUtil.dp2px(view.getContext(), 16);
    }

    /**
     * Called when a countdown finishes or refreshDynamicData produces new JSON, with the adapter
     * position and the item to rebind.
     */
    public void setOnRefreshItemListener(OnRefreshItemListener onRefreshItemListener) {
        this.onRefreshItemListener = onRefreshItemListener;
    }

    /**
     * Called only when a DynamicIgnoreView is revealed by a click, so the adapter can update other
     * rows.
     */
    public void setOnRefreshOtherItemListener(OnRefreshOtherItemListener onRefreshOtherItemListener) {
        this.onRefreshOtherItemListener = onRefreshOtherItemListener;
    }

    /**
     * Called when an action with delete-self is clicked or when the ignore view reports an ignored
     * item.
     */
    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        this.onDeleteItemListener = onDeleteItemListener;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /**
     * Rebinds every action against this item. Actions that read a JSON path run synchronously
     * during the bind. Actions that use a script deliver their result later on the main thread, so
     * those views show their earlier content until the script finishes.
     */
    @Override
    protected void setViewData(
            final Context mContext,
            final DynamicFeed model,
            final int position,
            int viewType
    ) {
        // Cancels the previous bind's countdowns and script subscriptions first; without this a
        // timer started for an earlier item could keep writing into this recycled view.
        if (subscriptions != null) {
            CommonUtil.unSubscribeSubs(subscriptions);
        }
        // A new list is needed because subscriptions that were unsubscribed cannot be reused;
        // every subscription made below is added here.
        subscriptions = new SubscriptionList();
        // The item's own JSON is changed in place: the status bar height is added as safe_top so
        // that paths and scripts can read it as $.safe_top.
        final JsonElement elements = (JsonElement) model.getJsonElement();
        elements.getAsJsonObject()
                .addProperty("safe_top", CommonUtil.getStatusBarHeight(mContext));
        // Serialised once, so every action in this bind reads the same snapshot, including
        // safe_top; changes made to the JsonElement later are only seen on the next bind.
        final String jsonString = elements.toString();
        if (dynamicActions != null) {
            for (DynamicAction action : dynamicActions) {
                final DynamicActionValue value = new DynamicActionValue(action.getJsonValue());
                // Actions without a type cannot be dispatched and are ignored.
                if (TextUtils.isEmpty(value.getType())) {
                    continue;
                }
                switch (value.getType()) {
                    case "action_glide":
                        if (action.getView() instanceof ImageView) {
                            final ImageView imageView = (ImageView) action.getView();
                            // Marks the script result as cacheable, so getJsObservable returns a
                            // value already held under the script text in the item's cache map
                            // instead of running the script again.
                            value.setSaveJsCache(true);
                            doActionCallBack(
                                    value,
                                    jsonString,
                                    result -> glideAction(mContext, result, value, imageView)
                            );
                        }
                        break;
                    case "action_text":
                        value.setSaveJsCache(true);
                        // The item JSON is both the data to read and the single argument passed to
                        // a json_to_parse script.
                        textAction(action, jsonString, jsonString, value);
                        break;
                    case "action_count_down_update":
                        // The countdown date is itself an action whose result is the number of
                        // seconds left.
                        if (value.getCountDownDate() != null) {
                            doActionCallBack(
                                    value.getCountDownDate(),
                                    jsonString,
                                    result -> {
                                        long diffTime = 0;
                                        try {
                                            // The result is parsed as a double and truncated, so
                                            // "125.7" gives 125. Null or unparsable text leaves 0,
                                            // which shows the finished state straight away without
                                            // starting a timer.
                                            diffTime = Double.valueOf(result)
                                                    .longValue();
                                        } catch (Exception e) {
                                        }
                                        if (diffTime <= 0) {
                                            textAction(action, jsonString, 0, value);
                                        } else {
                                            // A new subscriber is created for each bind, and it is
                                            // added to subscriptions so that a rebind or onDestroy
                                            // stops it.
                                            Subscriber subscriber = new Subscriber<Long>() {
                                                @Override
                                                public void onCompleted() {
                                                    // When the countdown ends the item is handed back to
                                                    // the adapter for a rebind; elements already carries
                                                    // the safe_top value added above.
                                                    if (onRefreshItemListener != null) {
                                                        model.setJsonElement(elements);
                                                        onRefreshItemListener.refreshItem(
                                                                getAdapterPosition(),
                                                                model
                                                        );
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onNext(Long aLong) {
                                                    // Each tick passes the remaining seconds as the only
                                                    // script argument, so the text script formats that
                                                    // number and not the item JSON.
                                                    textAction(action, jsonString, aLong, value);
                                                }
                                            };
                                            startCountDownTimer(diffTime, subscriber);
                                            subscriptions.add(subscriber);
                                        }
                                    }
                            );
                        }
                        break;
                    // A click first fires the view tracker. It then goes on only if no login is
                    // needed or AuthUtil.loginBindCheck passes.
                    case "action_click":
                        action.getView()
                                .setOnClickListener(view -> {
                                    HljViewTracker.fireViewClickEvent(view);
                                    if (!value.isNeedLogin() || AuthUtil.loginBindCheck(
                                            mContext)) {
                                        if (!CommonUtil.isEmpty(value.getJs())) {
                                            doActionCallBack(
                                                    value,
                                                    jsonString,
                                                    new ActionResultCallBack() {
                                                        @Override
                                                        public void actionResult(String result) {
                                                            // A non-empty script result means one of two things.
                                                            // If the action also has a JSON path or route path,
                                                            // the result is shown as a toast and the click stops
                                                            // there. Otherwise the result becomes the route to
                                                            // open. An empty or failed result lets the
                                                            // configured click go ahead.
                                                            if (!CommonUtil.isEmpty(result)) {
                                                                if (!CommonUtil.isEmpty(value.getJsonPath())
                                                                        || !CommonUtil.isEmpty(
                                                                        value.getRoutePath())) {
                                                                    ToastUtil.showToast(
                                                                            getContext(),
                                                                            result,
                                                                            0
                                                                    );
                                                                    return;
                                                                }
                                                                value.setRoutePath(result);
                                                            }
                                                            // getAdapterPosition is read when the script
                                                            // finishes, not when the click happened.
                                                            clickAction(
                                                                    view,
                                                                    value,
                                                                    jsonString,
                                                                    getAdapterPosition()
                                                            );
                                                        }
                                                    }
                                            );
                                        } else {
                                            clickAction(view, value, jsonString, getAdapterPosition());
                                        }
                                    }
                                });
                        break;

                    // Unlike a normal click, any non-empty script result is shown as a toast and
                    // cancels the action. The view tracker is not fired here.
                    case "action_long_click":
                        action.getView()
                                .setOnLongClickListener(view -> {
                                    if (!value.isNeedLogin() || AuthUtil.loginBindCheck(
                                            mContext)) {
                                        if (!CommonUtil.isEmpty(value.getJs())) {
                                            doActionCallBack(
                                                    value,
                                                    jsonString,
                                                    result -> {
                                                        if (!CommonUtil.isEmpty(result)) {
                                                            ToastUtil.showToast(mContext, result, 0);
                                                            return;
                                                        }
                                                        clickAction(view, value, jsonString, getAdapterPosition());
                                                    }
                                            );
                                        } else {
                                            clickAction(view, value, jsonString, getAdapterPosition());
                                        }
                                    }
                                    // Returning true consumes the long press even when the login
                                    // check fails, so no normal click follows.
                                    return true;
                                });
                        break;
                    case "action_background":
                        value.setSaveJsCache(true);
                        doActionCallBack(
                                value,
                                jsonString,
                                result -> backgroundAction(
                                        mContext,
                                        action.getView(),
                                        value,
                                        result
                                )
                        );
                        break;
                    case "action_drawable":
                        if (action.getView() instanceof ImageView) {
                            value.setSaveJsCache(true);
                            doActionCallBack(value, jsonString, result -> {
                                // An empty result gives resource id 0, which clears the image.
                                // Otherwise the result is looked up as a drawable name.
                                int res = TextUtils.isEmpty(result) ? 0 : DynamicHelper.getDrawableId(
                                        mContext,
                                        result
                                );
                                final ImageView imageView = (ImageView) action.getView();
                                if (imageView == null) {
                                    return;
                                }
                                imageView.setImageResource(res);
                            });
                        }
                        break;
                    case "action_mipmap":
                        if (action.getView() instanceof ImageView) {
                            value.setSaveJsCache(true);
                            doActionCallBack(value, jsonString, result -> {
                                // Same as action_drawable, except the name is looked up among
                                // mipmap resources.
                                int res = TextUtils.isEmpty(result) ? 0 : DynamicHelper.getMipmapId(
                                        mContext,
                                        result
                                );
                                final ImageView imageView = (ImageView) action.getView();
                                if (imageView == null) {
                                    return;
                                }
                                imageView.setImageResource(res);
                            });
                        }
                        break;
                    case "action_text_color":
                        if (action.getView() instanceof TextView) {
                            final TextView textView = (TextView) action.getView();
                            value.setSaveJsCache(true);
                            doActionCallBack(value, jsonString, result -> {
                                if (textView == null || CommonUtil.isEmpty(result)) {
                                    return;
                                }
                                // Accepts both "#RRGGBB" and "0xRRGGBB" forms; for example
                                // "0xFF3366" becomes "#FF3366" before Color.parseColor.
                                result = result.startsWith("0x") ? result.replace("0x", "#") : result;
                                textView.setTextColor(Color.parseColor(result));
                            });
                        }
                        break;
                    case "action_value_visibility":
                        value.setSaveJsCache(true);
                        doActionCallBack(value, jsonString, result -> {
                            // Only the exact string "Visibility" shows the view. Null, an empty
                            // result or any other text hides it with GONE, so the space it took is
                            // released.
                            boolean isVisibility = TextUtils.equals(result, "Visibility");
                            if (action.getView() == null) {
                                return;
                            }
                            action.getView()
                                    .setVisibility(isVisibility ? View.VISIBLE : View.GONE);
                        });
                        break;
                    case "action_text_paint":
                        if (action.getView() instanceof TextView) {
                            final TextView textView = (TextView) action.getView();
                            doActionCallBack(value, jsonString, result -> {
                                // Only "false" removes the strike-through. Any other result,
                                // including null, replaces the paint flags with anti-alias plus
                                // strike-through, which drops any other flags the paint had.
                                if (TextUtils.equals(result, "false")) {
                                    textView.getPaint()
                                            .setFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    textView.getPaint()
                                            .setAntiAlias(true);
                                    textView.getPaint()
                                            .setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                                }
                                textView.invalidate();
                            });
                        }
                        break;
                    case "action_space":

                        // Read synchronously with no script; the value is a whole number of dp.
                        String s = readJsonPath(jsonString, value.getJsonPath());
                        try {
                            // For example "12" gives a height of 36px at density 3. A missing path
                            // or a number that cannot be parsed is swallowed and leaves the layout
                            // size as it was.
                            if (TextUtils.equals(value.getOperate(), "space_height")) {
                                action.getView()
                                        .getLayoutParams().height = CommonUtil.dp2px(
                                        mContext,
                                        Integer.valueOf(s)
                                );
                            } else if (TextUtils.equals(value.getOperate(), "space_width")) {
                                action.getView()
                                        .getLayoutParams().width = CommonUtil.dp2px(
                                        mContext,
                                        Integer.valueOf(s)
                                );
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case "action_enable":
                        value.setSaveJsCache(true);
                        doActionCallBack(value, jsonString, result -> {
                            // Only "false" disables the view; null and every other result enable
                            // it.
                            if (TextUtils.equals(result, "false")) {
                                action.getView()
                                        .setEnabled(false);
                            } else {
                                action.getView()
                                        .setEnabled(true);
                            }
                        });
                        break;
                    case "action_count_down":
                        // These views get no value from the JSON; they only start their own
                        // day-limit countdowns.
                        if (action.getView() instanceof DynamicCountDownView) {
                            DynamicCountDownView dynamicCountDownView = (DynamicCountDownView) action.getView();
                            dynamicCountDownView.startLimitDayCountDown();
                        } else if (action.getView() instanceof DynamicNewCountDownView) {
                            DynamicNewCountDownView dynamicNewCountDownView = (DynamicNewCountDownView) action.getView();
                            dynamicNewCountDownView.startLimitDayCountDown();
                        }
                        break;
                    case "action_case_hint":
                    case "action_set_meal_hint":
                        // The hint needs a target view known to the ids map. The entry is removed
                        // once the hint is attached, so later binds that share the same map do not
                        // attach it again.
                        if (ids != null && value.getTargetViewId() != null && ids.get(value.getTargetViewId()) != null) {
                            final View view = itemView.findViewById(ids.get(value.getTargetViewId()));
                            if (view != null && action.getView() instanceof DynamicCollectHintView) {
                                ids.remove(value.getTargetViewId());
                                final DynamicCollectHintView hintView = (DynamicCollectHintView) action.getView();
                                hintView.setTargetView(view);
                                getJsObservable(value, jsonString).subscribe(result -> {
                                    // The hint shows only if the script returns one of the two
                                    // type names, and its style follows this action's own type.
                                    if (TextUtils.equals(
                                            result,
                                            "action_case_hint"
                                    ) || TextUtils.equals(result, "action_set_meal_hint")) {
                                        hintView.showHint(value.getType());
                                    }
                                });
                            }
                        }
                        break;
                    case "action_set_meal_rank":
                        if (action.getView() instanceof DynamicSetMealRankView) {
                            DynamicSetMealRankView dynamicSetMealRankView = (DynamicSetMealRankView) action.getView();
                            // The JSON path yields JSON text that is parsed back into an element.
                            // A missing path or text that cannot be parsed hands null to the view.
                            String rankJson = readJsonPath(jsonString, value.getJsonPath());
                            JsonElement jsonElement = null;
                            if (rankJson != null) {
                                try {
                                    jsonElement = new JsonParser().parse(rankJson);
                                } catch (Exception e) {
                                }
                            }
                            dynamicSetMealRankView.setJsonElement(jsonElement);
                        }
                        break;
                    case "action_merchant_rank":
                        if (action.getView() instanceof DynamicMerchantRankView) {
                            DynamicMerchantRankView dynamicMerchantRankView = (DynamicMerchantRankView) action.getView();
                            String rankJson = readJsonPath(jsonString, value.getJsonPath());
                            JsonElement jsonElement = null;
                            if (rankJson != null) {
                                try {
                                    jsonElement = new JsonParser().parse(rankJson);
                                } catch (Exception e) {
                                }
                            }
                            dynamicMerchantRankView.setJsonElement(jsonElement);
                        }
                        break;
                    case "action_height":
                    case "action_width":
                        // DynamicViewHelper applies the result as a height or a width, depending
                        // on the action type passed through.
                        doActionCallBack(
                                value,
                                jsonString,
                                result -> DynamicViewHelper.setDynamicActionValue(
                                        action.getView(),
                                        value.getType(),
                                        result
                                )
                        );
                        break;
                    case "action_lottie_animation":
                        if (action.getView() instanceof LottieAnimationView) {
                            ((LottieAnimationView) action.getView()).playAnimation();
                        }
                        break;
                    case "action_dynamic_video":
                        if (action.getView() instanceof DynamicVideoView) {
                            DynamicVideoView dynamicVideoView = (DynamicVideoView) action.getView();
                            final DynamicActionVideo actionVideo = value.getVideoAction();
                            // These fields can each be a JSON path or a literal value, because
                            // readJsonPath returns anything that does not start with "$"
                            // unchanged. The router also has its query placeholders filled.
                            String routerPath = readJsonPath(jsonString, actionVideo.getRouterPath());
                            String coverPath = readJsonPath(jsonString, actionVideo.getCoverPath());
                            String videoUrl = readJsonPath(jsonString, actionVideo.getVideoPath());
                            String router = matchUriJsonPath(jsonString, routerPath);
                            dynamicVideoView.setHideSeekBar(actionVideo.isHideSeekBar());
                            dynamicVideoView.setHideWave(actionVideo.isHideWave());
                            dynamicVideoView.setRepeat(actionVideo.isRepeat());
                            dynamicVideoView.setImageHeight(actionVideo.getHeight(mContext));
                            dynamicVideoView.setImageWidth(actionVideo.getWidth(mContext));
                            dynamicVideoView.setHidePlay(actionVideo.isHidePlay());
                            dynamicVideoView.setIs4GPlay(actionVideo.isIs4GPlay());
                            dynamicVideoView.setDisableCache(actionVideo.isIs4GPlay());
                            dynamicVideoView.setViewData(coverPath, videoUrl, router);
                            // Each player state change runs the state-update action with the item
                            // JSON and the state as arguments. JSON returned by it replaces the
                            // item's data and triggers a rebind.
                            dynamicVideoView.setOnStateChangeListener(state -> {
                                refreshDynamicData(
                                        actionVideo.getStateUpdate(),
                                        jsonString,
                                        new Object[]{jsonString, state}
                                );
                            });
                            if (actionVideo.getRepeatUpdate() != null) {
                                // Decides after the bind whether the video loops. The result
                                // "true" loops and hides the play button. Any other result stops
                                // looping and shows it. An error falls back to looping with the
                                // play button visible.
                                Subscription subscription = getJsObservable(actionVideo.getRepeatUpdate(), jsonString).subscribe(
                                        new Subscriber<String>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                dynamicVideoView.setRepeat(true);
                                                dynamicVideoView.setHidePlay(false);
                                            }

                                            @Override
                                            public void onNext(String result) {
                                                boolean isRepeat = TextUtils.equals(
                                                        result,
                                                        "true"
                                                );
                                                dynamicVideoView.setRepeat(isRepeat);
                                                dynamicVideoView.setHidePlay(!isRepeat);
                                            }
                                        }
                                );
                                subscriptions.add(subscription);
                            }
                        }
                        break;
                    case "action_perform_click":
                        // Only the result "true" simulates a click, which then runs whatever click
                        // listener another action has set on the view.
                        doActionCallBack(value, jsonString, result -> {
                            if (TextUtils.equals(result, "true")) {
                                action.getView()
                                        .performClick();
                            }
                        });
                        break;
                    case "action_rating_bar":
                        if (action.getView() instanceof DynamicMerchantRatingBar) {
                            doActionCallBack(value, jsonString, result -> {
                                // A rating that cannot be parsed, including a null result, shows
                                // as 0.
                                float rating = 0;
                                try {
                                    rating = Float.valueOf(result);
                                } catch (Exception e) {
                                }
                                ((DynamicMerchantRatingBar) action.getView()).setRating(rating);
                            });
                        }
                        break;
                    case "action_dynamic_banner":
                        if (action.getView() instanceof DynamicBannerView) {
                            DynamicBannerView dynamicBannerView = (DynamicBannerView) action.getView();
                            // With no banner config the view gets no data, but an indicator can
                            // still be attached below.
                            DynamicActionBanner banner = value.getBannerAction();
                            if (banner != null) {
                                dynamicBannerView.setViewData(readJsonPath(jsonString, banner.getDataPath()));
                                dynamicBannerView.setCpmSource(banner.getCpmSource());
                                dynamicBannerView.setParentName(banner.getParentName());
                                dynamicBannerView.setTrackTagName(banner.getTrackTagName());
                                dynamicBannerView.setRadius(banner.getRadius());
                            }

                            // The page indicator is a separate view found through the ids map; it
                            // is attached only if it really is a CirclePageExIndicator.
                            if (ids != null && value.getTargetViewId() != null && ids.get(value.getTargetViewId()) != null) {
                                View indicatorView = itemView.findViewById(ids.get(value.getTargetViewId()));
                                if (indicatorView instanceof CirclePageExIndicator) {
                                    dynamicBannerView.setIndicator((CirclePageExIndicator) indicatorView);
                                }
                            }
                        }
                        break;
                    case "action_marquee_text":
                        if (action.getView() instanceof MarqueeTextView) {
                            doActionCallBack(value, jsonString, result -> {
                                // The result must be JSON for MarqueeData. Bad JSON leaves data
                                // null, so the marquee is stopped and left empty.
                                MarqueeData data = null;
                                try {
                                    data = GsonUtil.getGsonInstance()
                                            .fromJson(result, MarqueeData.class);
                                } catch (Exception e) {
                                }
                                final MarqueeTextView marqueeTextView = (MarqueeTextView) action.getView();
                                // Flipping is stopped before a new list is started so a rebind
                                // does not run the old and new lists at once.
                                marqueeTextView.stopFlipping();
                                if (data != null) {
                                    final MarqueeData finalData = data;
                                    marqueeTextView.startWithList(data.getList());
                                    View targetView = getTargetViewById(data.getTargetId());
                                    if (targetView != null) {
                                        // The separate target view opens the route for whichever
                                        // entry is showing at the moment of the click. An index
                                        // outside the routers list or a bad URI is caught and
                                        // printed.
                                        targetView.setOnClickListener(view -> {
                                            HljViewTracker.fireViewClickEvent(view);
                                            try {
                                                int index = marqueeTextView.getPosition();
                                                String path = finalData.getRouters()
                                                        .get(index);
                                                ARouter.getInstance()
                                                        .build(Uri.parse(path))
                                                        .navigation(mContext);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                    }
                                    // Tapping the marquee itself opens the route at the tapped
                                    // index, which the routers list must match.
                                    marqueeTextView.setOnItemClickListener((pos, view) -> {
                                        try {
                                            String path = finalData.getRouters()
                                                    .get(pos);
                                            ARouter.getInstance()
                                                    .build(Uri.parse(path))
                                                    .navigation(mContext);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    case "action_marquee_image":
                        if (action.getView() instanceof MarqueeImageView) {
                            doActionCallBack(value, jsonString, result -> {
                                MarqueeData data = null;
                                try {
                                    data = GsonUtil.getGsonInstance()
                                            .fromJson(result, MarqueeData.class);
                                } catch (Exception e) {
                                }
                                final MarqueeImageView marqueeImageView = (MarqueeImageView) action.getView();
                                marqueeImageView.stopFlipping();
                                if (data != null) {
                                    final MarqueeData finalData = data;
                                    // Trackers are set before the list starts, presumably so the
                                    // first shown entry can be tracked.
                                    marqueeImageView.setTrackerList(data.getTrackers());
                                    marqueeImageView.startWithList(data.getList());
                                    View targetView = getTargetViewById(data.getTargetId());
                                    if (targetView != null) {
                                        targetView.setOnClickListener(view -> {
                                            HljViewTracker.fireViewClickEvent(view);
                                            try {
                                                int index = marqueeImageView.getPosition();
                                                String path = finalData.getRouters()
                                                        .get(index);
                                                ARouter.getInstance()
                                                        .build(Uri.parse(path))
                                                        .navigation(mContext);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                    }
                                    marqueeImageView.setOnItemClickListener((pos, view) -> {
                                        try {
                                            String path = finalData.getRouters()
                                                    .get(pos);
                                            ARouter.getInstance()
                                                    .build(Uri.parse(path))
                                                    .navigation(mContext);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    case "action_click_tracker":
                        // The tracker gets the position from bind time, not getAdapterPosition, so
                        // it reflects where the item was when it was bound.
                        doActionCallBack(
                                value,
                                jsonString,
                                result -> YogaActionUtil.clickTrackerAction(
                                        result,
                                        action.getView(),
                                        position
                                )
                        );
                        break;
                    case "action_tracker":
                        doActionCallBack(
                                value,
                                jsonString,
                                result -> YogaActionUtil.trackerAction(
                                        result,
                                        action.getView(),
                                        position
                                )
                        );
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Uses the item JSON as the only script argument.
     */
    private void doActionCallBack(
            DynamicActionValue value, String jsonString, ActionResultCallBack callBack
    ) {
        doActionCallBack(value, jsonString, new Object[]{jsonString}, callBack);
    }

    /**
     * Finds the value in this order: the script if there is one, else the JSON path, else null. A
     * script result arrives later on the main thread and its subscription is tracked. A path
     * result or null is delivered at once, during the caller's own call.
     */
    private void doActionCallBack(
            final DynamicActionValue value,
            final String jsonString,
            Object[] functionParams,
            final ActionResultCallBack callBack
    ) {
        // A null callback means nothing would use the result, so no script is run.
        if (callBack == null) {
            return;
        }
        if (!CommonUtil.isEmpty(value.getJs())) {
            Subscription subscription = getJsObservable(
                    value,
                    jsonString,
                    functionParams
            ).subscribe(new Subscriber<String>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors become a null result so the callback still runs and can fall back to
                    // its default.
                    callBack.actionResult(null);
                }

                @Override
                public void onNext(String s) {
                    callBack.actionResult(s);
                }
            });
            // Tracked so a rebind or onDestroy cancels a script result still pending for this
            // view.
            subscriptions.add(subscription);

        } else if (!CommonUtil.isEmpty(value.getJsonPath())) {
            callBack.actionResult(readJsonPath(jsonString, value.getJsonPath()));
        } else {
            callBack.actionResult(null);
        }
    }


    /**
     * Uses the item JSON as the only script argument.
     */
    private Observable<String> getJsObservable(
            final DynamicActionValue value, final String jsonString
    ) {
        return getJsObservable(value, jsonString, new Object[]{jsonString});
    }

    /**
     * Builds a cold observable that emits one script result and then completes. The work runs on
     * the io scheduler and the result is delivered on the main thread. Any exception inside is
     * turned into a normal emission of whatever result held at that point, usually null.
     */
    private Observable<String> getJsObservable(
            final DynamicActionValue dynamicActionValue,
            final String jsonString,
            final Object[] functionParams
    ) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String result = null;
                try {
                    String js = dynamicActionValue.getJs();
                    Map<String, String> cacheMaps = getItem().getCacheMaps();
                    // A cached result is used only when the action asked for caching and the
                    // item's cache map already holds an entry under the exact script text.
                    if (cacheMaps.containsKey(js) && dynamicActionValue.isSaveJsCache()) {
                        result = cacheMaps.get(js);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                        return;
                    }

                    // The operate value picks the mode. js_json_path substitutes an extra path
                    // into the script. view_default_visibility sets "Visibility" in advance, which
                    // is what gets emitted if running the script throws.
                    if (TextUtils.equals(dynamicActionValue.getOperate(), "js_json_path")) {
                        String str = readJsonPath(
                                jsonString,
                                dynamicActionValue.getJsJsonPath()
                        );
                        if (str != null) {
                            // Substitution is plain text: every occurrence of the path string in
                            // the script is replaced by its value.
                            js = js.replace(dynamicActionValue.getJsJsonPath(), str);
                        }
                    } else if (TextUtils.equals(dynamicActionValue.getOperate(), "view_default_visibility")) {
                        result = "Visibility";
                    }
                    String s = readJsonPath(jsonString, dynamicActionValue.getJsonPath());
                    if (s != null) {
                        // For example, with the path "$.price" and a price of 5, the script
                        // "return $.price > 0" becomes "return 5 > 0". A path that does not start
                        // with "$" is returned unchanged by readJsonPath, so the replacement then
                        // changes nothing.
                        js = js.replace(dynamicActionValue.getJsonPath(), s);
                    }
                    String functionName = dynamicActionValue.getFunctionName();
                    // Only json_to_parse scripts receive functionParams; every other mode calls
                    // the function with no arguments.
                    if (TextUtils.equals(dynamicActionValue.getOperate(), "json_to_parse")) {
                        result = DynamicJsUtil.runScript((Activity) getContext(), js, functionName, functionParams);
                    } else {
                        result = DynamicJsUtil.runScript(
                                (Activity) getContext(),
                                js,
                                functionName,
                                new String[]{}
                        );
                    }
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Handles a click in this order: record the collect tracker, delete the item if asked,
     * navigate, run clickSuccess, send the HTTP request, then update any target and hint views.
     * The steps do not depend on each other's results, though HTTP and script steps finish later.
     */
    private void clickAction(View view, DynamicActionValue value, String jsonString, int position) {
        RecommendDataUtil.INSTANCE.startCollectTracker(
                position,
                HljViewTracker.getViewTraceData(view),
                value.isDelete()
        );
        if (value.isDeleteSelf() && onDeleteItemListener != null) {
            onDeleteItemListener.onDeleteItem(getAdapterPosition(), getItem());
        }
        // A JSON path takes precedence over a route path; both end with their query placeholders
        // filled from the item JSON.
        if (!CommonUtil.isEmpty(value.getJsonPath())) {
            routeAction(jsonString, value.getJsonPath());
        } else if (!CommonUtil.isEmpty(value.getRoutePath())) {
            routeAction(matchUriJsonPath(jsonString, value.getRoutePath()));
        }
        if (value.getClickSuccess() != null) {
            refreshDynamicData(value.getClickSuccess(), jsonString, new Object[]{jsonString});

        }
        DynamicHttp http = value.getHttp();
        if (http != null) {
            // If a root-path script gives a non-empty result, it replaces the config's root URL
            // before the request. The replacement stays in the shared config, so later clicks use
            // it as well.
            if (http.getJsRootPath() != null) {
                doActionCallBack(http.getJsRootPath(), jsonString, result -> {
                    if (!CommonUtil.isEmpty(result)) {
                        http.setHttpRootPath(result);
                    }
                    doDynamicHttpSub(view, jsonString, http);
                });
            } else if (http.getJsValue() != null) {
                // A value script builds a new DynamicHttp from its result instead of changing the
                // shared config.
                doActionCallBack(http.getJsValue(), jsonString, result -> {
                    DynamicHttp dynamicHttp = http.getHttpValue(result);
                    doDynamicHttpSub(view, jsonString, dynamicHttp);
                });
            } else {
                doDynamicHttpSub(view, jsonString, http);
            }
        }
        // No response and no script result are passed, so a DynamicClickCollectView target
        // receives success false.
        targetViewAction(view, value, null, null);
    }

    /**
     * Adapts the image URL to the view and loads it with optional blur and rounded corners. The
     * URL is sized with the measured view size first, then the configured size, else only the
     * format type is applied. It is cropped only when both width and height are known. For
     * example, a 300 by 200 measured view gets a crop path of 300 by 200. The not_crop_path
     * operate loads the result unchanged.
     */
    private void glideAction(
            Context mContext, String result, DynamicActionValue value, ImageView imageView
    ) {
        if (imageView == null) {
            return;
        }
        String path = result;
        if (!TextUtils.isEmpty(path) && !TextUtils.equals(value.getOperate(), "not_crop_path")) {
            int formatType = value.getFormatType();
            // A view that has not been laid out yet measures 0, so the configured width and height
            // are used instead.
            if (imageView.getMeasuredWidth() > 0) {
                if (imageView.getMeasuredHeight() > 0) {
                    path = ImagePath.buildPath(path)
                            .width(imageView.getMeasuredWidth())
                            .height(imageView.getMeasuredHeight())
                            .formatType(formatType)
                            .cropPath();
                } else {
                    path = ImagePath.buildPath(path)
                            .width(imageView.getMeasuredWidth())
                            .formatType(formatType)
                            .path();
                }
            } else if (value.getWidth(mContext) > 0) {
                if (value.getHeight(mContext) > 0) {
                    path = ImagePath.buildPath(path)
                            .width(value.getWidth(mContext))
                            .height(value.getHeight(mContext))
                            .formatType(formatType)
                            .cropPath();
                } else {
                    path = ImagePath.buildPath(path)
                            .width(value.getWidth(mContext))
                            .formatType(formatType)
                            .path();
                }

            } else {
                path = ImagePath.buildPath(path)
                        .formatType(formatType)
                        .path();
            }
        }
        if (!TextUtils.isEmpty(path)) {
            int radius = value.getRadius();
            Transformation transformation = null;
            RequestOptions options = new RequestOptions();
            // Blur is applied only when both the blur radius and the sampling are positive.
            if (TextUtils.equals(value.getOperate(), "stack_blur")) {  // 高斯模糊
                int blurRadius = value.getBlurRadius();
                int sampling = value.getSampling();
                if (blurRadius > 0 && sampling > 0) {
                    transformation = new BlurTransformation(blurRadius, sampling);
                }
            }
            // The radius is in dp. CenterCrop runs before the corners are rounded so they sit on
            // the filled bounds, and any blur runs before both.
            if (radius > 0) { // 圆角
                if (transformation != null) {
                    transformation = new MultiTransformation(
                            transformation,
                            new CenterCrop(),
                            new RoundedCorners(CommonUtil.dp2px(mContext, radius))
                    );
                } else {
                    transformation = new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCorners(CommonUtil.dp2px(mContext, radius))
                    );
                }
            }
            if (transformation != null) {
                options.transform(transformation);
            }
            YogaActionUtil.glideBuilder(
                    mContext,
                    path,
                    options
            ).apply(options).into(imageView);
        } else {
            // An empty path clears the previous request so a recycled view does not keep showing
            // an earlier item's image.
            Glide.with(mContext)
                    .clear(imageView);
        }
    }


    /**
     * Reads the route from the JSON at the path and fills its query placeholders before
     * navigating.
     */
    private void routeAction(String jsonString, String jsonPath) {
        routeAction(matchUriJsonPath(jsonString, readJsonPath(jsonString, jsonPath)));
    }

    /**
     * Empty routes are ignored. ARouter failures, such as a URI it cannot parse or build, are
     * caught and printed.
     */
    private void routeAction(String routerPath) {
        if (!TextUtils.isEmpty(routerPath)) {
            try {
                ARouter.getInstance()
                        .build(Uri.parse(routerPath))
                        .navigation(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * URL-decodes the text, then replaces each {path} placeholder with its JSON value. A missing
     * "$." prefix is added, so {id} and {$.id} read the same field. For example,
     * "/api/item?id={id}" with id 42 becomes "/api/item?id=42". A placeholder whose value is
     * missing or empty stays in the text. On an exception, the text is returned as far as it had
     * been changed.
     */
    private String matchJsonPath(String jsonString, String value) {
        try {
            value = URLDecoder.decode(value, "UTF-8");
            // 匹配{$.path.id$}.xxx
            String regex = "\\{[^\\{\\}]+\\}";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(value);
            // 匹配所有
            while (matcher.find()) {
                String group = matcher.group();
                String path = group.replace("{", "")
                        .replace("}", "");
                if (!path.startsWith("$.")) {
                    path = "$." + path;
                }
                String jsonPathValue = readJsonPath(jsonString, path);
                if (jsonPathValue != null) {
                    if (!CommonUtil.isEmpty(jsonPathValue)) {
                        value = value.replace(group, jsonPathValue);
                    }
                }
            }
        } catch (Exception e) {
            if (HljCommon.debug) {
                e.printStackTrace();
            }
        }
        return value;
    }

    private String matchUriJsonPath(String jsonString, String value) {
        try {
            String result = value;
            Uri uri = Uri.parse(value);
            // 匹配{$.path.id$}.xxx
            String regex = "\\{[^\\{\\}]+\\}";
            Pattern pattern = Pattern.compile(regex);
            // The query is rebuilt from a HashMap, so the order of the parameters is not kept. A
            // repeated key is reduced to its first value, because getQueryParameter returns only
            // the first.
            Map<String, String> map = new HashMap<>();
            for (String key : uri.getQueryParameterNames()) {
                String paramsJson = URLDecoder.decode(uri.getQueryParameter(key), "UTF-8");
                Matcher matcher = pattern.matcher(paramsJson);
                // 匹配所有
                boolean noFind = true;
                while (matcher.find()) {
                    String group = matcher.group();
                    String path = group.replace("{", "")
                            .replace("}", "");
                    if (!path.startsWith("$.")) {
                        path = "$." + path;
                    }
                    String jsonPathValue = readJsonPath(jsonString, path);
                    if (!CommonUtil.isEmpty(jsonPathValue)) {
                        noFind = false;
                        paramsJson = paramsJson.replace(group, jsonPathValue);
                    }
                }
                // A parameter with no placeholder filled keeps its raw value. One with at least
                // one filled placeholder takes the decoded text with its substitutions, which
                // appendQueryParameter encodes again.
                if (noFind) {
                    map.put(key, uri.getQueryParameter(key));
                } else {
                    map.put(key, paramsJson);
                }
            }
            Uri.Builder builder = uri.buildUpon();
            builder.clearQuery();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            result = builder.toString();
            return result;
        } catch (Exception e) {
            if (HljCommon.debug) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Runs an action whose result is meant to be the item's new JSON. Text that is empty or not
     * JSON is ignored. Without a refresh listener the item is left untouched even when the JSON is
     * valid.
     */
    private void refreshDynamicData(
            DynamicActionValue value, String jsonString, Object[] functionParams
    ) {
        if (value == null) {
            return;
        }
        doActionCallBack(value, jsonString, functionParams, new ActionResultCallBack() {
            @Override
            public void actionResult(String result) {
                JsonElement jsonElement = null;
                try {
                    if (!CommonUtil.isEmpty(result)) {
                        jsonElement = new JsonParser().parse(result);
                    }
                } catch (Exception e) {
                }
                if (jsonElement != null && onRefreshItemListener != null) {
                    getItem().setJsonElement(jsonElement);
                    onRefreshItemListener.refreshItem(getAdapterPosition(), getItem());
                }
            }
        });
    }

    /**
     * Fields can hold either a literal or a JSON path. Only strings that start with "$" are
     * treated as paths; anything else comes back as it is, and empty input gives null.
     */
    private String readJsonPath(String jsonString, String value) {
        if (CommonUtil.isEmpty(value)) {
            return null;
        }
        if (!value.startsWith("$")) {
            return value;
        }
        Map<String, String> cacheMaps = getItem().getCacheMaps();
        // Results are cached per item under the path string. A failed read is stored as null, and
        // the containsKey check means that cached null is returned without reading again.
        if (cacheMaps.containsKey(value)) {
            return cacheMaps.get(value);
        }
        String result = null;
        try {
            Object object = JsonPath.read(jsonString, value);
            // JsonPath returns JSON objects as LinkedHashMap, which is turned back into JSON text
            // with Gson. Other values use String.valueOf, so the number 5 gives "5" and a JSON
            // null gives "null".
            if (object instanceof LinkedHashMap) {
                result = GsonUtil.getGsonInstance()
                        .toJson(object);
            } else {
                result = String.valueOf(object);
            }
            cacheMaps.put(value, result);
        } catch (Exception e) {
            cacheMaps.put(value, null);
        }
        return result;
    }

    /**
     * Sends the request a click asked for. The URL is root plus relative URL; as a whole it may be
     * a JSON path, and it then has its {path} placeholders filled. The request is sent only when
     * both the URL and the HTTP type are non-empty.
     */
    private void doDynamicHttpSub(View view, String jsonString, DynamicHttp dynamicHttp) {
        String url = dynamicHttp.getHttpRootPath() + dynamicHttp.getHttpUrl();
        url = readJsonPath(jsonString, url);
        url = matchJsonPath(jsonString, url);
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(dynamicHttp.getHttpType())) {

            HljHttpSubscriber httpSubscriber = null;
            if (httpSubs != null) {
                httpSubscriber = httpSubs.get(dynamicHttp.hashCode());
            } else {
                httpSubs = new SparseArray<>();
            }
            // A request with the same config hashCode that is still in flight is not sent again; a
            // finished or cancelled subscriber is replaced with a new one.
            if (httpSubscriber == null || httpSubscriber.isUnsubscribed()) {
                httpSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                        .setOnNextListener((SubscriberOnNextListener<JsonElement>) result -> {
                            // On success the success action runs with the item JSON, not the
                            // response. For hint types its result and the response go to
                            // targetViewAction; for other types a non-empty result is shown as a
                            // toast.
                            if (dynamicHttp.getHttpSuccess() != null) {
                                DynamicActionValue httpSuccessValue = dynamicHttp.getHttpSuccess();
                                doActionCallBack(httpSuccessValue, jsonString, r -> {
                                    if (TextUtils.equals(
                                            httpSuccessValue.getType(),
                                            "action_case_hint"
                                    ) || TextUtils.equals(
                                            httpSuccessValue.getType(),
                                            "action_set_meal_hint"
                                    )) {
                                        targetViewAction(view, httpSuccessValue, result, r);
                                    } else if (!CommonUtil.isEmpty(r)) {
                                        ToastUtil.showToast(
                                                getContext(),
                                                r,
                                                0
                                        );
                                    }
                                });
                                // A fixed toast text and a clickSuccess refresh are independent of
                                // the success script and run straight away, before that script
                                // finishes.
                                if (!CommonUtil.isEmpty(httpSuccessValue.getToastText())) {
                                    ToastUtil.showToast(
                                            getContext(),
                                            httpSuccessValue.getToastText(),
                                            0
                                    );
                                }
                                if (httpSuccessValue.getClickSuccess() != null) {
                                    refreshDynamicData(
                                            httpSuccessValue.getClickSuccess(),
                                            jsonString,
                                            new Object[]{jsonString}
                                    );
                                }
                            }
                        })
                        .build();
                JsonElement jsonElement = null;
                String bodyJson = dynamicHttp.getBodyJson();
                // The body is resolved the same way as the URL. A null body sends no JSON element.
                bodyJson = readJsonPath(jsonString, bodyJson);
                bodyJson = matchJsonPath(jsonString, bodyJson);
                if (bodyJson != null) {
                    jsonElement = new JsonParser().parse(bodyJson);
                }
                // put and delete send no body. An HTTP type that is not listed sends nothing, yet
                // the new subscriber is still stored.
                switch (dynamicHttp.getHttpType()) {
                    case "get":
                        DynamicApi.getDynamicObb(url, jsonElement)
                                .subscribe(httpSubscriber);
                        break;
                    case "post":
                        DynamicApi.postDynamicObb(url, jsonElement)
                                .subscribe(httpSubscriber);
                        break;
                    case "post_form":
                        DynamicApi.postFormUrlDynamic(url, jsonElement)
                                .subscribe(httpSubscriber);
                        break;
                    case "put":
                        DynamicApi.putDynamicObb(url)
                                .subscribe(httpSubscriber);
                        break;
                    case "delete":
                        DynamicApi.deleteDynamicObb(url)
                                .subscribe(httpSubscriber);
                        break;
                }
            }
            httpSubs.put(dynamicHttp.hashCode(), httpSubscriber);
        }
    }

    /**
     * Returns null when ids is missing or the id is unknown, so callers skip their wiring.
     */
    private View getTargetViewById(String targetViewId) {
        if (ids != null && targetViewId != null && ids.get(targetViewId) != null) {
            return itemView.findViewById(ids.get(targetViewId));
        }
        return null;
    }

    /**
     * Updates the views linked to a clicked action. For a collect view it opens the coupon dialog
     * or shows a hint. For a video view it starts playback, and for an ignore view it reveals the
     * view. After that any hint view is hidden.
     */
    private void targetViewAction(
            View view, DynamicActionValue value, JsonElement typeJson, String s
    ) {
        if (ids == null) {
            return;
        }
        if (value.getTargetViewId() != null && ids.get(value.getTargetViewId()) != null) {
            View targetView = itemView.findViewById(ids.get(value.getTargetViewId()));
            if (targetView instanceof DynamicClickCollectView) {
                // Success means the HTTP success script returned a non-empty result; clicks with
                // no request pass null and so count as unsuccessful.
                boolean success = !TextUtils.isEmpty(s);
                DynamicClickCollectView dynamicClickCollectView = (DynamicClickCollectView) targetView;
                dynamicClickCollectView.setTargetView(view);
                JsonElement usableCoupons = CommonUtil.getAsJsonElement(
                        typeJson,
                        "usable_coupons"
                );
                long merchantId = CommonUtil.getAsLong(typeJson, "merchant_id");
                List<MerchantCoupon> list = null;
                // Coupons come from the usable_coupons array of the HTTP response. When it is
                // present and non-empty the coupon dialog service is shown in place of the hint.
                if (usableCoupons != null) {
                    list = GsonUtil.getGsonInstance()
                            .fromJson(
                                    usableCoupons.toString(),
                                    new TypeToken<List<MerchantCoupon>>() {
                                    }.getType()
                            );
                }
                if (!CommonUtil.isCollectionEmpty(list)) {
                    WorkCollectCouponsDilaogService service = (WorkCollectCouponsDilaogService) ARouter
                            .getInstance()
                            .build("/merchant_lib_service/merchant_coupons_dialog_service")
                            .navigation();
                    if (service != null) {
                        service.show(getContext(), list, merchantId);
                    }
                } else {
                    dynamicClickCollectView.showHint(value.getType(), typeJson, targetId, success);
                }
            } else if (targetView instanceof DynamicVideoView) {
                DynamicVideoView dynamicVideoView = (DynamicVideoView) targetView;
                dynamicVideoView.startPlayVideo(view);
            } else if (targetView instanceof DynamicIgnoreView) {
                DynamicIgnoreView dynamicIgnoreView = (DynamicIgnoreView) targetView;
                dynamicIgnoreView.setVisibility(View.VISIBLE);
                // The ignore view gets the current item so its own click can remove the item
                // through the delete listener.
                dynamicIgnoreView.setIgnoreInfo(getItem());
                dynamicIgnoreView.setOnIgnoreClickListener(new DynamicIgnoreView.OnIgnoreClickListener() {
                    @Override
                    public void onIgnoreItem() {
                        if (onDeleteItemListener != null) {
                            onDeleteItemListener.onDeleteItem(getAdapterPosition(), getItem());
                        }
                    }
                });
                if (onRefreshOtherItemListener != null) {
                    onRefreshOtherItemListener.refreshOtherItem(getAdapterPosition(), getItem());
                }
            }
        }
        // The hint view is hidden whatever kind of target view there was.
        if (value.getHintViewId() != null && ids.get(value.getHintViewId()) != null) {
            View hintView = itemView.findViewById(ids.get(value.getHintViewId()));
            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * s becomes the single script argument; it is the item JSON for plain text actions and the
     * remaining seconds for countdowns.
     */
    private void textAction(
            DynamicAction action, String jsonString, Object s, final DynamicActionValue value
    ) {
        if (action.getView() instanceof TextView) {
            final TextView textView = (TextView) action.getView();
            doActionCallBack(value, jsonString, new Object[]{s}, new ActionResultCallBack() {
                @Override
                public void actionResult(String result) {
                    if (textView != null) {
                        // With value_empty_gone an empty result hides the view, yet the text is
                        // still set.
                        if (TextUtils.equals(value.getOperate(), "value_empty_gone")) {
                            textView.setVisibility(CommonUtil.isEmpty(result) ? View.GONE : View.VISIBLE);
                        }
                        if (value.getSpanAction() != null) {
                            textView.setText(getSpanString(value.getSpanAction(), result));
                        } else {
                            // Without a span config the text is parsed for emoji at faceSize.
                            textView.setText(EmojiUtil.parseEmojiByText2(getContext(), result, faceSize));
                        }
                    }
                }
            });
        }
    }


    /**
     * Styles the text by span type. Type 0 shrinks everything after the dot. Types 1 and 2 put a
     * drawable or mipmap icon in front. For example, "199.50" with type 0 puts the smaller size on
     * "50", from index 4 to 6. Any error is printed and the text is returned with no styling.
     */
    private SpannableStringBuilder getSpanString(DynamicActionSpan value, String s) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        int imageSize = value.getImageSize();
        try {
            switch (value.getType()) {
                case 0:
                    // Text with no dot, or null or empty text, is left as plain text.
                    if (CommonUtil.isEmpty(s) || !s.contains(".")) {
                        break;
                    }
                    String[] ss = s.split("\\.");
                    //给后面的不重要的数据小号字体
                    spannableStringBuilder.setSpan(
                            new AbsoluteSizeSpan(CommonUtil.dp2px(getContext(), value.getSpanSize())),
                            s.length() - ss[1].length(),
                            s.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    break;
                case 2:
                    Drawable drawable = null;
                    // A resource name that cannot be found gives a null drawable, and the text is
                    // then shown without an icon.
                    int drawableId = DynamicHelper.getMipmapId(getContext(), value.getResId());

                    try {
                        drawable = ContextCompat.getDrawable(getContext(), drawableId);
                    } catch (Exception e) {

                    }

                    getImageSpanBuild(spannableStringBuilder, s, drawable, imageSize);
                    break;
                case 1:
                    drawable = null;
                    int i = DynamicHelper.getDrawableId(getContext(), value.getResId());

                    try {
                        drawable = ContextCompat.getDrawable(getContext(), i);
                    } catch (Exception e) {

                    }

                    getImageSpanBuild(spannableStringBuilder, s, drawable, imageSize);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableStringBuilder;
    }

    //设置图片
    private void getImageSpanBuild(
            SpannableStringBuilder spannableStringBuilder,
            String s,
            Drawable drawable,
            int imageSize
    ) {
        // Emoji are parsed at a fixed 14dp, not faceSize.
        SpannableStringBuilder builder;
        if (drawable == null) {
            builder = EmojiUtil.parseEmojiByText2(
                    getContext(),
                    s,
                    CommonUtil.dp2px(getContext(), 14)
            );
        } else {
            // Two spaces go in front: the first character is replaced by the image span and the
            // second keeps a gap before the text.
            builder = EmojiUtil.parseEmojiByText2(
                    getContext(),
                    "  " + s,
                    CommonUtil.dp2px(getContext(), 14)
            );
            // The icon is a square imageSize dp on each side, so a size of 0 gives an empty image.
            drawable.setBounds(
                    0,
                    0,
                    CommonUtil.dp2px(getContext(), imageSize),
                    CommonUtil.dp2px(getContext(), imageSize)
            );

            builder.setSpan(
                    new HljImageSpan(drawable),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        // the caller displays the passed-in builder, so copy the result into it
        if (builder != null) {
            spannableStringBuilder.replace(0, spannableStringBuilder.length(), builder);
        }

    }

    /**
     * How s is read depends on the operate type: a mipmap name, a colour resource name, a colour
     * literal in "#" or "0x" form, or else a drawable name. An empty result leaves the background
     * unchanged.
     */
    private void backgroundAction(Context context, View view, DynamicActionValue value, String s) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(s)) {
            switch (value.getOperateType()) {
                case "background_mipmap":
                    view.setBackgroundResource(DynamicHelper.getMipmapId(context, s));
                    break;
                case "background_res_color":
                    view.setBackgroundColor(DynamicHelper.getColorId(context, s));
                    break;
                case "background_color":
                    s = s.startsWith("0x") ? s.replace("0x", "#") : s;
                    view.setBackgroundColor(Color.parseColor(s));
                    break;
                default:
                    view.setBackgroundResource(DynamicHelper.getDrawableId(context, s));
                    break;
            }
        }
    }

    /**
     * Stops the bind's subscriptions and every stored HTTP subscriber once the observed lifecycle
     * is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(subscriptions);
        if (httpSubs != null) {
            for (int i = 0; i < httpSubs.size(); i++) {
                CommonUtil.unSubscribeSubs(httpSubs.valueAt(i));
            }
        }
    }

    /**
     * Counts down once per second, starting at once, emitting diffTime down to -1 and then
     * completing. For example, diffTime 3 emits 3, 2, 1, 0, -1, and completion then triggers the
     * item refresh. Ticks come from the interval's background scheduler and are delivered on the
     * main thread.
     */
    private void startCountDownTimer(long diffTime, Subscriber subscriber) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) (diffTime + 2))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long increaseTime) {
                        return diffTime - increaseTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Receives an action's result on the main thread. The value is null when there is no script or
     * path, or when the script fails.
     */
    interface ActionResultCallBack {
        void actionResult(String result);
    }
}
