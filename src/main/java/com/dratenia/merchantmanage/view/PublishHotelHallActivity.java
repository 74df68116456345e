/*
 * Hosts the form for publishing or editing a hotel hall, showing one of two instances of one
 * fragment class in a single container, chosen by hall type. On creation it reads a hall id from
 * the intent. With no id it opens the multifunctional form at once; otherwise it fetches the hall
 * detail and routes the answer by type. Every switch goes through hideFragment, which opens the
 * shared transaction that showHallFragment or showFeatureFragment then fills and commits. Forms
 * are looked up by tag, so each is created once and afterwards only shown again, keeping what was
 * typed.
 */
package com.dratenia.merchantmanage.view;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.R2;
import com.dratenia.merchantmanage.api.HotelManageApi;
import com.dratenia.merchantmanage.fragment.PublishHotelHallFragment;
import com.dratenia.utils_master.key_board.SoftKeyBoardUtils;

@Route(path = "/merchant_manage_lib/publish_hotel_hall_activity")
public class PublishHotelHallActivity extends HljBaseNoBarActivity {
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private FragmentManager fm;
    /**
     * Set by hideFragment and committed by the next show call; once committed it cannot be
     * committed again, so each switch needs a fresh hideFragment first.
     */
    private FragmentTransaction ft;

    private long mHallId;
    private HljHttpSubscriber initSub;
    /**
     * Read only when the matching fragment is first created; later changes here do not reach a
     * fragment that already exists.
     */
    private HotelHall hall;
    private HotelHall featureHall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_fragment_content);
        ButterKnife.bind(this);
        // Must be set before initLoad, because with no id setHallInfo runs at once and uses fm.
        fm = getSupportFragmentManager();
        initValue();
        initLoad();
    }

    private void initValue() {
        // A missing extra gives 0, which initLoad treats as a new hall.
        mHallId = getIntent().getLongExtra("hall_id", 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When autoClose reports true, the touch is consumed here and does not reach the views
        // below.
        if (SoftKeyBoardUtils.autoClose(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initLoad() {
        if (mHallId == 0) {
            setHallInfo(null);
            return;
        }
        // A failed request shows the error and opens no form, so an existing hall is not published
        // again as a blank one.
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setOnNextListener((SubscriberOnNextListener<HotelHall>) this::setHallInfo)
                .setDataNullable(true)
                .build();
        // For example, an id of 42 fetches that hall; an answer of type 2 is stored in featureHall
        // and opens the feature form.
        HotelManageApi.getHallDetail(mHallId)
                .subscribe(initSub);
    }

    // hall type 1: multifunctional hall, 2: feature hall
    private void setHallInfo(HotelHall info) {
        if (info != null) {
            if (info.getHallType() == 1) {
                hall = info;
            } else if (info.getHallType() == 2) {
                featureHall = info;
            }
        }
        hideFragment();
        // A null info, for a new hall or an answer without data, shows the multifunctional form;
        // any type other than 1 goes to the feature form.
        if (info == null || info.getHallType() == 1) {
            showHallFragment();
        } else {
            showFeatureFragment();
        }
    }

    // Starts a new transaction that the following show*Fragment call commits
    private void hideFragment() {
        ft = fm.beginTransaction();
        if (fm == null || ft == null) {
            return;
        }
        PublishHotelHallFragment hallFragment = ((PublishHotelHallFragment) fm.findFragmentByTag
                ("HallFragment"));
        PublishHotelHallFragment featureFragment = ((PublishHotelHallFragment) fm.findFragmentByTag
                ("FeatureFragment"));
        if (hallFragment != null && !hallFragment.isHidden()) {
            ft.hide(hallFragment);
        }
        if (featureFragment != null && !featureFragment.isHidden()) {
            ft.hide(featureFragment);
        }
    }

    /**
     * True if either form exists and reports edits; false when neither form has been created yet.
     */
    public boolean isEdited() {
        if (fm == null) {
            return false;
        }
        PublishHotelHallFragment hallFragment = ((PublishHotelHallFragment) fm.findFragmentByTag
                ("HallFragment"));
        PublishHotelHallFragment featureFragment = ((PublishHotelHallFragment) fm
                .findFragmentByTag("FeatureFragment"));
        if (hallFragment != null && hallFragment.isEdited()) {
            return true;
        }
        if (featureFragment != null && featureFragment.isEdited()) {
            return true;
        }
        return false;
    }

    private void showHallFragment() {
        if (fm == null || ft == null) {
            return;
        }
        PublishHotelHallFragment fragment = ((PublishHotelHallFragment) fm
                .findFragmentByTag("HallFragment"));
        if (fragment == null) {
            fragment = PublishHotelHallFragment.newInstance(hall, 1);
            ft.add(R.id.fragment_content, fragment, "HallFragment");
            // Lets the form ask for a switch to the other hall type, which runs the hide-then-show
            // sequence again.
            fragment.setOnSelectHallTypeResultListener(this::showSelectFragment);
        } else {
            ft.show(fragment);
        }
        // Also commits after the state has been saved, for example when the answer arrives while
        // the activity is in the background, at the cost of the change possibly not being
        // restored.
        ft.commitAllowingStateLoss();
    }

    private void showFeatureFragment() {
        if (fm == null) {
            return;
        }
        PublishHotelHallFragment fragment = ((PublishHotelHallFragment) fm
                .findFragmentByTag("FeatureFragment"));
        if (fragment == null) {
            fragment = PublishHotelHallFragment.newInstance(featureHall, 2);
            ft.add(R.id.fragment_content, fragment, "FeatureFragment");
            fragment.setOnSelectHallTypeResultListener(this::showSelectFragment);
        } else {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void showSelectFragment(int type) {
        hideFragment();
        // For any type other than 1 or 2, the transaction started above is never committed, so
        // neither form is hidden.
        if (type == 1) {
            showHallFragment();
        } else if (type == 2) {
            showFeatureFragment();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Dropping the request stops a late answer from building fragments in an activity that is
        // closing.
        CommonUtil.unSubscribeSubs(initSub);
    }
}
