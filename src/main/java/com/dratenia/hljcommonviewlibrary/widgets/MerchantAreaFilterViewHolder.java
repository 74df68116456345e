/*
 * Drives a slide-up area menu whose list shows AreaLabel items. showAreaView fills the list,
 * checks the current label, and slides the panel in. A tap on an item stores it as the current
 * label, hides the panel and reports the label through OnAreaFilterListener. The isShow flag links
 * the show and hide animations: it is set when the slide-in starts and cleared only when the
 * slide-out ends, and it lets hideMenuAnimation skip work when nothing is shown.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.FiltrateMenuAdapter;
import com.dratenia.hljcommonlibrary.models.AreaLabel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;

import java.util.List;

public class MerchantAreaFilterViewHolder implements AdapterView.OnItemClickListener {

    @BindView(R2.id.left_menu_list)
    ListView leftMenuList;
    @BindView(R2.id.menu_bg_layout)
    RelativeLayout menuBgLayout;
    @BindView(R2.id.menu_info_layout)
    FrameLayout menuInfoLayout;

    private Context mContext;
    private FiltrateMenuAdapter leftMenuAdapter;
    /**
     * True from the start of the slide-in until the slide-out animation finishes, not just while
     * the menu is fully visible.
     */
    private boolean isShow;
    private List<AreaLabel> areaLabels;
    /**
     * Current selection. It survives between showAreaView calls, so reopening the menu checks the
     * same label again.
     */
    private AreaLabel areaLabel;
    private int dividerHeight;
    private OnAreaFilterListener onAreaFilterListener;

    public void showAreaView() {
        // A null or empty list leaves the menu closed and the selection untouched.
        if (CommonUtil.isCollectionEmpty(areaLabels)) {
            return;
        }
        leftMenuList.setVisibility(View.VISIBLE);
        leftMenuAdapter.setItems(areaLabels);
        // Index to check, matched by id. For example, with ids [5, 7, 9] and a selected id of 7,
        // the loop stops at the label with id 7 and position becomes 1. If no id matches, position
        // stays 0 but areaLabel is left unchanged.
        int position = 0;
        if (areaLabel != null) {
            for (AreaLabel label : areaLabels) {
                if (label.getId() == areaLabel.getId()) {
                    position = areaLabels.indexOf(label);
                    break;
                }
            }
        } else {
            // With no prior selection, the first label becomes the selection, which matches the
            // default position 0.
            areaLabel = areaLabels.get(0);
        }
        leftMenuList.setDividerHeight(dividerHeight);
        // Checking the row only shows a highlight if the list's choice mode allows checked items.
        leftMenuList.setItemChecked(position, true);
        showMenuAnimation();
    }

    @OnClick(R2.id.menu_bg_layout)
    public void onMenuBgLayoutClicked() {
        hideMenuAnimation();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getAdapter()
                .getItem(position);
        // The adapter is assumed to hold AreaLabel items; any other item type would throw
        // ClassCastException here.
        areaLabel = (AreaLabel) o;
        leftMenuList.setItemChecked(position, true);
        // Without a listener, the row is still checked and stored, but the menu stays open and
        // nothing is reported.
        if (onAreaFilterListener != null) {
            hideMenuAnimation();
            onAreaFilterListener.onFilterRefresh(areaLabel);
        }
    }

    private void showMenuAnimation() {
        isShow = true;
        menuBgLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(menuInfoLayout.getContext(),
                R.anim.slide_in_up);
        // Overrides whatever duration the slide_in_up resource declares.
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (menuBgLayout != null) {
                    // The dim background is applied only after the panel has finished sliding in.
                    // The null check covers a view that was unbound while the animation ran.
                    menuBgLayout.setBackgroundResource(R.color.transparent_black);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuInfoLayout.startAnimation(animation);
    }

    public void hideMenuAnimation() {
        // Because isShow is cleared only in onAnimationEnd, a second call made during the
        // slide-out starts the animation again.
        if (!isShow) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(menuInfoLayout.getContext(),
                R.anim.slide_out_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShow = false;
                if (menuBgLayout != null) {
                    menuBgLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuInfoLayout.startAnimation(animation);
    }

    public void setOnAreaFilterListener(OnAreaFilterListener onAreaFilterListener) {
        this.onAreaFilterListener = onAreaFilterListener;
    }

    public interface OnAreaFilterListener {

        void onFilterRefresh(AreaLabel areaLabel);

    }
}
