/*
 * Inflates the card-theme home layout, binds its views through ButterKnife, pads the action bar,
 * titles the screen and nests a CardThemeFragment in the layout's container. The back button hands
 * off to the hosting activity, and a second button opens the route
 * "/mv_lib/wedding_mv_list_video_activity" through ARouter. Bindings are made in onCreateView and
 * released in onDestroyView, so the bound view fields are usable only between those two calls.
 * refresh does nothing and getScrollableView returns null.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardlibrary.views.fragments.CardThemeFragment;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;

public class CustomerCardVipMainFragment extends ScrollAbleFragment {

    /**
     * Holds the result of ButterKnife.bind so onDestroyView can clear the bound fields and detach
     * the click listeners.
     */
    private Unbinder mUnbinder;
    @BindView(R2.id.action_layout)
    RelativeLayout mActionBarLayout;
    @BindView(R2.id.title_tv)
    TextView titleTv;

    @Override
    public void refresh(Object... params) {

    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_card_theme_home_type_main_layout, container, false);
        // Binding has to happen here, before onViewCreated, which reads mActionBarLayout and
        // titleTv.
        mUnbinder = ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws IllegalStateException in the binding class, so the unbinder is
        // nulled after use and checked before it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HljBaseActivity.setActionBarPadding(getContext(), mActionBarLayout);
        initView();
    }


    @OnClick(R2.id.iv_back)
    void onBackClick(){
        // getActivity returns null once the fragment is detached, and in that case the click does
        // nothing.
        if(getActivity() != null){
            getActivity().onBackPressed();
        }
    }

    @OnClick(R2.id.mv_tv)
    void goToMv(){
        ARouter.getInstance()
                .build("/mv_lib/wedding_mv_list_video_activity")
                .withTransition(R.anim.slide_in_right, R.anim.activity_anim_default)
                .navigation(getContext());
    }

    private void initView() {
        titleTv.setText("电子请帖");
        // The child manager ties the nested fragment to this fragment's lifecycle; an instance is
        // only added when none exists under the tag yet.
        if (getChildFragmentManager().findFragmentByTag("CardThemeFragment") != null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        CardThemeFragment fragment = CardThemeFragment.newInstance(0L,true,0,false,"会员");
        transaction.add(R.id.card_theme_home_container_layout,fragment,"CardThemeFragment");
        // commit is asynchronous, so the nested fragment is not yet attached when initView
        // returns.
        transaction.commit();
    }

    public static CustomerCardVipMainFragment newInstance() {
        // An empty Bundle is set as arguments; no code shown here reads any argument.
        Bundle args = new Bundle();
        CustomerCardVipMainFragment fragment = new CustomerCardVipMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View getScrollableView() {
        return null;
    }

}
