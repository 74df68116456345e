/*
 * Turns a dynamic style into views by walking it depth first. createView starts buildNode at the
 * root, and buildNode picks a view, a view model and an action kind from the node's type, hands
 * the model the node's layout and attr values, then recurses into the children of layout nodes.
 * One id map and one action list are shared across the whole walk, so names from any depth land in
 * the same map, and actions are appended parent first, then each child subtree in order.
 */
package com.dratenia.hljdynamiclibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratenia.hljcommonviewlibrary.widgets.MarqueeImageView;
import com.dratenia.hljcommonviewlibrary.widgets.MarqueeTextView;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicProperty;
import com.dratenia.hljdynamiclibrary.widgets.DynamicBannerView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicClickCollectView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicCollectHintView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicCountDownView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicDispatchTouchView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicFeedbackHintView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicIgnoreView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicMerchantRankView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicMerchantRatingBar;
import com.dratenia.hljdynamiclibrary.widgets.DynamicNewCountDownView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicRatingBar;
import com.dratenia.hljdynamiclibrary.widgets.DynamicSetMealRankView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicVideoView;
import com.dratenia.hljdynamiclibrary.yoga.model.BaseViewModel;
import com.dratenia.hljdynamiclibrary.yoga.model.FlexViewModel;
import com.dratenia.hljdynamiclibrary.yoga.model.ImageViewModel;
import com.dratenia.hljdynamiclibrary.yoga.model.TextViewModel;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaUtil;
import com.dratenia.hljdynamiclibrary.yoga.view.YogaCardView;
import com.dratenia.hljdynamiclibrary.yoga.view.YogaLayout;
import com.facebook.yoga.YogaNode;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.rounded.RoundedImageView;
import com.slider.library.Indicators.CirclePageExIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a view tree from a dynamic style, the JSON that the server sends for a feed's
 * "dynamic_style". Each node is an object:
 * <pre>
 * {"type": "UIView" | "UILabel" | "UIImageView" | a widget's class name (e.g. "DynamicBannerView"),
 *  "id": "name",           the name that actions and the id map use for this view
 *  "layout": {...},        flex and size values, as in the Yoga XML styles ("width", "flexDirection", ...)
 *  "attr": {...},          the view's own values ("backgroundColor", "fontSize", "color", ...)
 *  "actions": [{...}],     DynamicActionValue objects that BaseDynamicViewHolder runs on this view
 *  "children": [{...}]}    the nodes inside a "UIView"
 * </pre>
 * Every action found is added to the given list with its view; every named view gets an id,
 * kept in the id map under its name.
 */
public class DynamicView {

    /**
     * Makes one widget from a context; a constructor that takes a Context fits it, which is how
     * the table below is filled.
     */
    private interface ViewFactory {
        View create(Context context);
    }

    /**
     * Filled once when the class loads and only read afterwards; a type found neither here nor as
     * UILabel or UIImageView becomes a layout.
     */
    private static final Map<String, ViewFactory> WIDGETS = new HashMap<>();

    static {
        WIDGETS.put("DynamicBannerView", DynamicBannerView::new);
        WIDGETS.put("DynamicClickCollectView", DynamicClickCollectView::new);
        WIDGETS.put("DynamicCollectHintView", DynamicCollectHintView::new);
        WIDGETS.put("DynamicCountDownView", DynamicCountDownView::new);
        WIDGETS.put("DynamicNewCountDownView", DynamicNewCountDownView::new);
        WIDGETS.put("DynamicDispatchTouchView", DynamicDispatchTouchView::new);
        WIDGETS.put("DynamicFeedbackHintView", DynamicFeedbackHintView::new);
        WIDGETS.put("DynamicIgnoreView", DynamicIgnoreView::new);
        WIDGETS.put("DynamicMerchantRankView", DynamicMerchantRankView::new);
        WIDGETS.put("DynamicMerchantRatingBar", DynamicMerchantRatingBar::new);
        WIDGETS.put("DynamicRatingBar", DynamicRatingBar::new);
        WIDGETS.put("DynamicSetMealRankView", DynamicSetMealRankView::new);
        WIDGETS.put("DynamicVideoView", DynamicVideoView::new);
        WIDGETS.put("LottieAnimationView", LottieAnimationView::new);
        WIDGETS.put("MarqueeTextView", MarqueeTextView::new);
        WIDGETS.put("MarqueeImageView", MarqueeImageView::new);
        WIDGETS.put("CirclePageExIndicator", CirclePageExIndicator::new);
    }

    /**
     * Passes a fresh id map, so the ids given to named views are not returned to the caller.
     */
    public static View createView(
            Context context,
            JSONObject style,
            ViewGroup parent,
            List<DynamicAction> actions) {
        return createView(context, style, parent, new HashMap<>(), actions);
    }

    /**
     * @return the root view, laid out to fill the parent's width; null when there is no style
     */
    public static View createView(
            Context context,
            JSONObject style,
            ViewGroup parent,
            Map<String, Integer> idMap,
            List<DynamicAction> actions) {
        // A null style builds nothing and leaves the action list untouched.
        if (style == null) {
            return null;
        }
        // The fresh node matters only when the root is a label, image or widget; a layout root
        // swaps it for its own node.
        View root = buildNode(context, style, YogaNode.create(), idMap, actions);
        // Params are set after the whole tree is built and only when none are set yet; without a
        // parent the root is returned without any.
        if (parent != null && root.getLayoutParams() == null) {
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    /**
     * Builds one node and, for a layout, its whole subtree; yogaNode is the node the parent will
     * file this view under, used as is for labels, images and widgets.
     */
    private static View buildNode(
            Context context,
            JSONObject node,
            YogaNode yogaNode,
            Map<String, Integer> idMap,
            List<DynamicAction> actions) {
        String type = node.optString("type");
        JsonObject layout = toGson(node.optJSONObject("layout"));
        JsonObject attr = toGson(node.optJSONObject("attr"));
        View view;
        BaseViewModel model;
        DynamicProperty.TYPE kind;
        if (TextUtils.equals(type, "UILabel")) {
            view = new TextView(context);
            model = new TextViewModel();
            kind = DynamicProperty.TYPE.TEXT;
        } else if (TextUtils.equals(type, "UIImageView")) {
            view = new RoundedImageView(context);
            model = new ImageViewModel();
            kind = DynamicProperty.TYPE.IMAGE;
        } else if (WIDGETS.containsKey(type)) {
            view = WIDGETS.get(type)
                    .create(context);
            model = new FlexViewModel();
            kind = DynamicProperty.TYPE.WIDGET;
        } else {
            // A layout with a corner radius clips its children, as in the Yoga XML styles.
            YogaLayout yogaLayout = attr.has("borderRadius") ? new YogaCardView(context) :
                    new YogaLayout(context);
            if (yogaLayout instanceof YogaCardView) {
                ((YogaCardView) yogaLayout).setRadius(YogaUtil.getDimenValue(context,
                        attr.get("borderRadius")
                                .getAsString()));
            }
            // The parent adds a layout with that layout's own node, so the node passed in is
            // dropped here and the model writes to the one the layout measures by.
            yogaNode = yogaLayout.getYogaNode();
            view = yogaLayout;
            model = new FlexViewModel();
            kind = DynamicProperty.TYPE.LAYOUT;
        }
        // The model gets the same node the parent reads for this view (see the addView call
        // below), so whatever it writes there is what measuring uses.
        model.applyLayoutProperty(view, layout, yogaNode);
        model.applyAttrProperty(view, attr);

        // Each named node gets a fresh view id; two nodes with one name both get ids, but the map
        // keeps only the one met later in the walk.
        String id = node.optString("id");
        if (!TextUtils.isEmpty(id)) {
            int viewId = View.generateViewId();
            view.setId(viewId);
            idMap.put(id, viewId);
        }
        // Each object in "actions" becomes one DynamicAction tied to this view and its kind;
        // entries that are not objects are skipped.
        JSONArray actionArray = node.optJSONArray("actions");
        if (actionArray != null) {
            for (int i = 0; i < actionArray.length(); i++) {
                JSONObject value = actionArray.optJSONObject(i);
                if (value == null) {
                    continue;
                }
                DynamicAction action = new DynamicAction();
                action.setId(id);
                action.setView(view);
                action.setActionType(kind);
                action.setJsonValue(value);
                actions.add(action);
            }
        }
        JSONArray children = node.optJSONArray("children");
        // Children are read only for layouts; "children" on a label, image or widget is ignored,
        // along with any names and actions inside it.
        if (children != null && view instanceof YogaLayout) {
            for (int i = 0; i < children.length(); i++) {
                JSONObject child = children.optJSONObject(i);
                if (child == null) {
                    continue;
                }
                // A layout child replaces this node with its own, which is why the node passed to
                // addView is picked by the same instanceof test.
                YogaNode childNode = YogaNode.create();
                View childView = buildNode(context, child, childNode, idMap, actions);
                ((YogaLayout) view).addView(childView,
                        childView instanceof YogaLayout ? ((YogaLayout) childView).getYogaNode() :
                                childNode);
            }
        }
        return view;
    }

    /**
     * Converts by printing and reparsing, so attr.has and attr.get work on a Gson copy; a missing
     * section becomes an empty object, so those calls need no null check.
     */
    private static JsonObject toGson(JSONObject object) {
        if (object == null) {
            return new JsonObject();
        }
        return new JsonParser().parse(object.toString())
                .getAsJsonObject();
    }
}
