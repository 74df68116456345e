/*
 * Shows either a fixed local bottom bar or a server-described dynamic one in the same frame.
 * addBottomDynamicView builds a view from a feed JSON element and a style JSON string through
 * DynamicView. It wraps that view in a BaseDynamicViewHolder, puts it into rlBottomDynamic and
 * hides clBottomLocal. Any exception during the build reverses that swap, so the local bar is the
 * fallback. A Lifecycle must be set before addBottomDynamicView for the new holder to be
 * registered as an observer; each rebuild first unregisters the previous holder.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.BaseDynamicViewHolder;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicView;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.ArrayList;

import org.json.JSONObject;

public class MerchantHomeNavigationBar extends FrameLayout{
    @BindView(R2.id.cl_bottom_local)
    ConstraintLayout clBottomLocal;
    @BindView(R2.id.rl_bottom_dynamic)
    RelativeLayout rlBottomDynamic;
    /**
     * Current dynamic holder, kept so the next rebuild can detach it from the lifecycle before
     * replacing it.
     */
    private BaseDynamicViewHolder dynamicViewHolder;
    /**
     * Last feed shown; a null jsonElement argument keeps the previous one, and the refresh
     * listener overwrites it.
     */
    private DynamicFeed dynamicFeed;
    private Lifecycle lifecycle;


    public MerchantHomeNavigationBar(@NonNull Context context) {
        this(context, null);
    }

    public MerchantHomeNavigationBar(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantHomeNavigationBar(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this as root so the layout's views become children, then binds the two
        // fields from them.
        View view = inflate(context, R.layout.layout_merchant_home_navigation_bar___mh, this);
        ButterKnife.bind(this, view);
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void addBottomDynamicView(JsonElement jsonElement,String style) {
        try {
            // A null element reuses the feed from an earlier call; on a first call with null,
            // dynamicFeed stays null, the getJsonElement call below throws, and the catch shows
            // the local bar.
            if (jsonElement !=null) {
                dynamicFeed = new DynamicFeed(jsonElement);
            }
            JSONObject styleJObject = null;
            if (!CommonUtil.isEmpty(style)) {
                styleJObject = new JSONObject(style);
            }
            // In debug builds with style debugging on, a bundled file replaces whatever style was
            // passed in.
            if (HljCommon.debug && HljCommon.styleDebug) {
                styleJObject = new JSONObject(CommonUtil.readFile(
                        "merchant_bottom_style_java.json",
                        getContext()));
            }
            ArrayList<DynamicAction> actions = new ArrayList<>();
            // The feed's style name, read under either key, selects which entry of the style
            // object describes the view; a feed naming style "a" uses the "a" object.
            String styleName = YogaUtil.getAsString(dynamicFeed.getJsonElement(),
                    "dynamic_style",
                    "dynamicStyle");
            // The same actions list object is passed to createView and then to the holder.
            View v = DynamicView.createView(getContext(),
                    styleJObject.optJSONObject(styleName),
                    rlBottomDynamic,
                    actions);
            // Detach the old holder first so a replaced view stops getting lifecycle callbacks.
            if (dynamicViewHolder != null && getLifecycle() != null) {
                getLifecycle().removeObserver(dynamicViewHolder);
            }
            dynamicViewHolder = new BaseDynamicViewHolder(v,
                    actions);
            dynamicViewHolder.setView(dynamicFeed);
            // Refresh callbacks replace the stored feed and redraw the same holder; the position
            // argument is ignored.
            dynamicViewHolder.setOnRefreshItemListener((position, dynamicFeed) -> {
                this.dynamicFeed = dynamicFeed;
                dynamicViewHolder.setView(this.dynamicFeed);
            });
            if (getLifecycle() != null) {
                getLifecycle().addObserver(dynamicViewHolder);
            }
            // Only one dynamic view is kept; earlier ones are cleared before the new one is added.
            rlBottomDynamic.removeAllViews();
            rlBottomDynamic.addView(v);
            rlBottomDynamic.setVisibility(View.VISIBLE);
            clBottomLocal.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            clBottomLocal.setVisibility(View.VISIBLE);
            rlBottomDynamic.setVisibility(View.GONE);
        }
    }

}
