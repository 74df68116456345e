/*
 * Shows the login welcome screen and sends each of its three actions elsewhere. Starting sign-in
 * goes to the host activity, previewing closes that activity, and the terms open in the routed web
 * page screen. The only state the fragment keeps is the view binding, which is made when the view
 * is inflated and released when the view is destroyed.
 */
package com.dratenia.cardmaster.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.Constants;
import com.dratenia.cardmaster.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The welcome page of the login: sign in (the phone page), look around first (back to the app
 * signed out), or read the terms.
 */
public class LoginFragment extends Fragment {

    /**
     * The host activity implements this to take over when sign-in starts; if the host does not
     * implement it, the sign-in action does nothing.
     */
    public interface OnLoginStartListener {
        void onStartLogin();
    }

    Button btnLogin;
    Button btnPreview;
    LinearLayout buttonLayout;
    TextView tvTerms;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login___app, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    void onStartLogin() {
        if (getActivity() instanceof OnLoginStartListener) {
            ((OnLoginStartListener) getActivity()).onStartLogin();
        }
    }

    /**
     * When the fragment is attached, this finishes the host activity; when it is detached, the
     * call does nothing.
     */
    void onPreview() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Constants.getAbsUrl turns the terms address into an absolute one, which is passed as the
     * "path" extra of the web page route.
     */
    void onTerms() {
        ARouter.getInstance()
                .build("/web_lib/web_activity")
                .withString("path", Constants.getAbsUrl("p/wedding/index.php/Home/APIUser/terms"))
                .navigation(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView once the view is gone, so the fragment keeps
        // no views after that.
        unbinder.unbind();
    }
}
