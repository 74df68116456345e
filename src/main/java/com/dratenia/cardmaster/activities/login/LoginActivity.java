package com.dratenia.cardmaster.activities.login;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.R;
import com.dratenia.cardmaster.fragments.login.LoginFragment;
import com.dratenia.cardmaster.fragments.login.PhoneLoginFragment;
import com.dratenia.cardmaster.models.login.LoginResult;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljhttplibrary.authorization.UserSession;

/**
 * Sign in: the welcome page (LoginFragment), then the phone and its code (PhoneLoginFragment).
 * A signed-in user is kept in UserSession and announced with RxEvent LOGIN_SUCCESS, which lets
 * the screen that asked for the login go on. The extra "reset" signs the old user out first.
 */
@Route(path = "/app/login_activity")
public class LoginActivity extends HljBaseNoBarActivity implements LoginFragment.OnLoginStartListener,
        PhoneLoginFragment.OnLoginListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login___app);
        if (getIntent().getBooleanExtra("reset", false)) {
            UserSession.getInstance()
                    .setUser(this, null);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_container, new LoginFragment(), "login")
                    .commit();
        }
    }

    @Override
    public void onStartLogin() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, new PhoneLoginFragment(), "phone_login")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onLogin(LoginResult result) {
        UserSession.getInstance()
                .setUser(this, result.getUser());
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.LOGIN_SUCCESS, result.getUser()));
        finish();
    }
}
