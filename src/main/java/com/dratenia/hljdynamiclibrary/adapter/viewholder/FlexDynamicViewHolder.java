/*
 * Renders one feed item by applying a list of YogaAction bindings to views already present in the
 * item. On each bind, setViewData wires the item-level click and tracking from the feed JSON, then
 * routes each action. Tracking and click groups are resolved through Rx and applied on the main
 * thread, plain actions resolve at once, and script-backed (type 2) actions run as a batch through
 * DynamicJsUtil against functionFile. Script results are looked up first in the feed's cache map,
 * which stays with the DynamicFeed across rebinds. Subscriptions from the previous bind are
 * cancelled before new ones start.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicJsUtil;
import com.dratenia.hljdynamiclibrary.yoga.data.TrackerAction;
import com.dratenia.hljdynamiclibrary.yoga.data.YogaAction;
import com.dratenia.hljdynamiclibrary.yoga.data.YogaActionUtil;
import com.dratenia.hljdynamiclibrary.yoga.data.YogaFunction;
import com.dratenia.hljdynamiclibrary.yoga.model.YogaModelHelper;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaUtil;
import com.dratenia.hljdynamiclibrary.yoga.view.YogaVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

public class FlexDynamicViewHolder extends BaseViewHolder<DynamicFeed> {
    /**
     * The same action list, with its fixed target views, is evaluated again for every item this
     * holder binds.
     */
    private List<YogaAction> flexViewActions;
    private OnRefreshItemListener      onRefreshItemListener;
    private OnDeleteItemListener       onDeleteItemListener;
    private OnRefreshOtherItemListener onRefreshOtherItemListener;
    /**
     * Subscription for the batched script run, cancelled at the start of each doFunctionAction.
     */
    private Subscription subscription;
    /**
     * Script arguments, rebuilt before each script run as a one-element array holding the current
     * item's JSON text.
     */
    private Object[] functionParams;
    private String functionFile;
    private long nowTime;
    /**
     * Holds the track and action group subscriptions of the current bind and is replaced on every
     * setViewData.
     */
    private SubscriptionList subscriptionList;
    /**
     * JSON text of the bound item, or null when the feed has no element. It is the source for
     * JSON-path reads and script parameters.
     */
    private String jsonString;

    public FlexDynamicViewHolder(View itemView, List<YogaAction> flexViewActions,
            String functionFile) {
        super(itemView);
        this.flexViewActions = flexViewActions;
        this.functionFile = functionFile;
    }

    @Override
    protected void setViewData(Context mContext, DynamicFeed model, int position, int viewType) {
        nowTime = System.currentTimeMillis();
        JsonElement jsonElement  = (JsonElement) model.getJsonElement();
        jsonString = jsonElement == null ? null : jsonElement.toString();
        initViewData(jsonElement);
        // Cancelling the previous bind's group subscriptions keeps late results from landing on
        // views that now show a different item.
        if (subscriptionList != null) {
            CommonUtil.unSubscribeSubs(subscriptionList);
        }
        subscriptionList = new SubscriptionList();

        // With no actions, only the item-level click and tracking set up by initViewData apply.
        if (CommonUtil.isCollectionEmpty(flexViewActions)) {
            return;
        }

        List<YogaAction> functionActions = new ArrayList<>();

        for (YogaAction action : flexViewActions) {
            if (CommonUtil.isEmpty(action.getActionKey())) {
                continue;
            }
            // Type 2 (script) actions are held back and run as one batch after all other actions
            // have been applied.
            if (action.getActionType() == 2) {
                functionActions.add(action);
                continue;
            }

            doViewAction(action);
        }

        doFunctionAction(functionActions);

    }

    /**
     * Cached script results are applied at once, and the rest go to a single batched run. For
     * example, with actions for functions "a" and "b" where only "a" is cached, "a" is applied
     * synchronously and only "b" is sent to getFunctionsResult.
     */
    private void doFunctionAction(List<YogaAction> functionActions) {

        nowTime = System.currentTimeMillis();

        // Cancelling an earlier batch keeps its results from overwriting this bind.
        CommonUtil.unSubscribeSubs(subscription);

        Map<String, String> cacheMaps = getItem().getCacheMaps();
        List<YogaFunction> requestFunctions = new ArrayList<>();

        for (YogaAction action : functionActions) {
            if (cacheMaps.containsKey(action.getFunctionName())) {
                setActionViewValue(action.getView(),
                        action.getActionKey(),
                        cacheMaps.get(action.getFunctionName()));
            } else {
                YogaFunction function = new YogaFunction();
                function.setActionKey(action.getActionKey());
                function.setFunction(action.getFunctionName());
                function.setView(action.getView());
                requestFunctions.add(function);
            }
        }

        // Every function was cached, or the list was empty, so no script run is needed.
        if (CommonUtil.isCollectionEmpty(requestFunctions)) {
            return;
        }

        // Results arrive on the main thread, and each is routed through setActionViewValue under
        // its own action key.
        subscription = getFunctionsResult(requestFunctions, cacheMaps).subscribe(new Subscriber<List<YogaFunction>>
                () {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<YogaFunction> yogaFunctions) {
                for (YogaFunction yogaFunction : yogaFunctions) {
                    setActionViewValue(yogaFunction.getView(),
                            yogaFunction.getActionKey(),
                            yogaFunction.getActionResult());

                }
                // 强制界面更新
                itemView.post(itemView::invalidate);
            }
        });

    }

    private void doViewAction(YogaAction action) {
        switch (action.getActionKey()) {
            case "unHidden":
                unHiddenAction(action);
                break;
            case "track":
                doTrackerActions(action.getGroupActions());
                break;
            case "action":
                doYogaActions(action.getGroupActions());
                break;
            default:
                // Any other key resolves its value synchronously by action type and applies it to
                // the action's view.
                doActionCallBack(action, result -> setActionViewValue(action.getView(),
                        action.getActionKey(),
                        result));
                break;
        }
    }

    /**
     * The four special keys attach behaviour (a delete click, exposure or click tracking, a sync
     * request). Every other key is treated as a view property and applied by YogaModelHelper.
     */
    private void setActionViewValue(View view, String actionKey, String value) {
        switch (actionKey) {
            case "deleteSelf":
                deleteAction(view, value);
                break;
            case "mainTrackVerifyTemplate":
                trackerAction(view, value);
                break;
            case "clickTrackVerifyTemplate":
                clickTrackerAction(view, value);
                break;
            case "synRequest":
                syncRequestAction(view, value);
                break;
            default:
                YogaModelHelper.applyViewModel(view, actionKey, value, true);
                break;
        }

    }

    private void syncRequestAction(View view, String value) {
    }

    private void initViewData(JsonElement element) {
        if (element == null) {
            return;
        }
        // A click on the item fires the tracker event first, then runs the action read from
        // "dynamic_action" or "dynamicAction" with deleteSelf set to false.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            YogaModelHelper.clickAction(v,
                    YogaUtil.getAsString(element, "dynamic_action", "dynamicAction"),
                    getAdapterPosition(),
                    false);
        });
        // Exposure tracking for the whole item comes from "dynamic_track" or "dynamicTrack", when
        // present.
        JsonElement trackElement = YogaUtil.getAsJsonElement(element,
                "dynamic_track",
                "dynamicTrack");
        if (trackElement != null) {
            YogaActionUtil.trackerAction(trackElement.toString(), itemView, getAdapterPosition());

        }
    }

    /**
     * The view is hidden on every bind. Only when the value is "hlj_longPressed" does a long press
     * on the item show it again; returning true consumes that long press. Once shown, the view
     * stays visible until the next bind hides it.
     */
    private void unHiddenAction(YogaAction action) {
        if (action.getView() == null) {
            return;
        }


        action.getView().setVisibility(View.GONE);
        if (TextUtils.equals(action.getActionValue(), "hlj_longPressed")) {
            itemView.setOnLongClickListener(v -> {
                action.getView().setVisibility(View.VISIBLE);
                return true;
            });
        }
    }

    private void deleteAction(View view, String value) {
        if (view == null) {
            return;
        }
        // The delete click is attached only when the value is exactly "true".
        if (!TextUtils.equals(value, "true")) {
            return;
        }

        // The click reports the holder's current adapter position and the bound feed to the delete
        // listener, if one is set.
        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onDeleteItemListener != null) {
                onDeleteItemListener.onDeleteItem(getAdapterPosition(), getItem());
            }
        });

    }


    private void trackerAction(View view, String trackerData) {
        YogaActionUtil.trackerAction(trackerData, view, getAdapterPosition());
    }

    private void clickTrackerAction(View view, String trackerData) {
        YogaActionUtil.clickTrackerAction(trackerData, view, getAdapterPosition());
    }

    private void doActionCallBack(YogaAction action, ActionResultCallBack actionResultCallBack) {
        if (actionResultCallBack == null) {
            return;
        }
        actionResultCallBack.actionResult(getActionResult(action));
    }

    /**
     * Type 0 returns the action value literally. Type 1 reads that value as a JSON path into
     * jsonString with the item's cache map. Type 2 runs a script. Any other type yields null.
     */
    private String getActionResult(YogaAction action) {
        switch (action.getActionType()) {
            case 0:
                return action.getActionValue();
            case 1:
                return YogaActionUtil.readJsonPath(jsonString,
                        action.getActionValue(),
                        getItem().getCacheMaps());
            case 2:
                return getFunctionResult(action);
        }
        return null;
    }

    /**
     * Each action is resolved on an io thread into a YogaFunction carrying its view, key and
     * result, and delivered on the main thread. A type 2 action here runs its script synchronously
     * on that io thread through getFunctionResult.
     */
    private Observable<YogaFunction> doGroupActions(List<YogaAction> groupActions) {
        if (CommonUtil.isCollectionEmpty(groupActions)) {
            return Observable.empty();
        }

        return Observable.from(groupActions)
                .map(action -> {
                    YogaFunction yogaFunction = new YogaFunction();
                    yogaFunction.setView(action.getView());
                    yogaFunction.setActionKey(action.getActionKey());
                    yogaFunction.setActionResult(getActionResult(action));
                    return yogaFunction;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    private void doYogaActions(List<YogaAction> groupActions) {
        if (CommonUtil.isCollectionEmpty(groupActions)) {
            return;
        }
        // The group is collected into one list, so the view is configured only after every entry
        // has resolved.
        Subscription subs = doGroupActions(groupActions).toList()
                .subscribe(new Subscriber<List<YogaFunction>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<YogaFunction> groupActions) {
                        if (CommonUtil.isCollectionEmpty(groupActions)) {
                            return;
                        }
                        // The first entry's view is the target for the whole group.
                        View view = groupActions.get(0)
                                .getView();

                        // For a video view, every key in the group is applied as a video property
                        // and no click is attached.
                        if (view instanceof YogaVideoView) {
                            for (YogaFunction function : groupActions) {
                                YogaModelHelper.applyVideoView(view,
                                        function.getActionKey(),
                                        function.getActionResult());
                            }
                            return;
                        }

                        String clickFunction = null;
                        boolean clickDeleteSelf = false;
                        // If the group holds several "func" or "deleteSelf" entries, the last one
                        // of each wins.
                        for (YogaFunction function : groupActions) {
                            switch (function.getActionKey()) {
                                case "func":
                                    clickFunction = function.getActionResult();
                                    break;
                                case "deleteSelf":
                                    clickDeleteSelf = TextUtils.equals(function.getActionResult(),
                                            "true");
                                    break;
                            }
                        }
                        final String cFunction = clickFunction;
                        final boolean cDeleteSelf = clickDeleteSelf;
                        view.setOnClickListener(v -> {
                            HljViewTracker.fireViewClickEvent(v);
                            YogaModelHelper.clickAction(v,
                                    cFunction,
                                    getAdapterPosition(),
                                    cDeleteSelf);
                        });
                    }
                });
        subscriptionList.add(subs);
    }

    private void doTrackerActions(List<YogaAction> groupActions) {
        if (CommonUtil.isCollectionEmpty(groupActions)) {
            return;
        }

        // The first entry's view receives the tracking for the whole group.
        View view = groupActions.get(0)
                .getView();

        TrackerAction trackerAction = new TrackerAction();
        // Entries are folded one by one into a single TrackerAction, and keys other than the three
        // listed are ignored.
        Subscription subs = doGroupActions(groupActions).subscribe(new Subscriber<YogaFunction>() {
            @Override
            public void onCompleted() {
                // The tracker is applied once, only after every entry has been delivered.
                YogaActionUtil.trackerValueAction(view, getAdapterPosition(), trackerAction);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(YogaFunction yogaFunction) {
                switch (yogaFunction.getActionKey()) {
                    case "trackEnable":
                        trackerAction.setTagEnableValue(yogaFunction.getActionResult());
                        break;
                    case "trackData":
                        trackerAction.setTrackerDataValue(yogaFunction.getActionResult());
                        break;
                    case "trackTag":
                        trackerAction.setTrackerTag(yogaFunction.getActionResult());
                        break;
                }
            }
        });
        subscriptionList.add(subs);
    }

    private Observable<List<YogaFunction>> getFunctionsResult(List<YogaFunction> yogaFunctions,
            Map<String, String> cacheMap) {
        // Without a script file, the observable completes without emitting, so the caller's onNext
        // never runs.
        if (CommonUtil.isEmpty(functionFile)) {
            return Observable.empty();
        }
        functionParams = new Object[]{jsonString};
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<YogaFunction>>() {
            @Override
            public void call(Subscriber<? super List<YogaFunction>> subscriber) {
                try {
                    // The script batch runs on a computation thread. Any exception it throws,
                    // including a failed cast of the context to Activity, is passed to onError.
                    List<YogaFunction> results = DynamicJsUtil.runScripts((Activity) getContext(),
                            functionFile,
                            yogaFunctions,
                            functionParams,
                            cacheMap);
                    subscriber.onNext(results);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * A cached result for the function name is returned directly. Otherwise the script runs
     * synchronously and its result is stored under that name, so later binds of the same feed
     * reuse it.
     */
    private String getFunctionResult(YogaAction action) {
        if (CommonUtil.isEmpty(functionFile)) {
            return null;
        }
        Map<String, String> maps = getItem().getCacheMaps();
        String functionName = action.getFunctionName();
        if (maps.containsKey(functionName)) {
            return maps.get(functionName);
        }
        functionParams = new Object[]{jsonString};
        String result = DynamicJsUtil.runScript((Activity) getContext(),
                functionFile,
                functionName,
                functionParams,
                jsonString);
        maps.put(functionName, result);
        return result;

    }

    public void setOnRefreshItemListener(OnRefreshItemListener onRefreshItemListener) {
        this.onRefreshItemListener = onRefreshItemListener;
    }

    public void setOnRefreshOtherItemListener(OnRefreshOtherItemListener onRefreshOtherItemListener) {
        this.onRefreshOtherItemListener = onRefreshOtherItemListener;
    }

    /**
     * The listener is read only when the delete click fires, so it may be set after binding.
     */
    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        this.onDeleteItemListener = onDeleteItemListener;
    }


    /**
     * Receives the resolved string for an action with a default key.
     */
    private interface ActionResultCallBack {
        void actionResult(String s);
    }
}
