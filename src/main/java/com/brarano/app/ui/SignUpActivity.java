/*
 * Shows the user-name step in fragment_container and listens on the EventBus, which BaseActivity
 * registers it with, for the step's back and ok events. setUserName must be called before
 * SignUpOkEvent arrives, because the result intent carries whatever name is stored at that moment.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.brarano.app.R;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.SignUpBackEvent;
import com.brarano.app.ui.event.SignUpOkEvent;

import org.greenrobot.eventbus.Subscribe;

/** Hosts the sign-up steps (the user-name step is the only one) and returns the name chosen. */
public class SignUpActivity extends BaseActivity {

    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, UserNameFragment.newInstance(0)).commit();
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Subscribe
    public void onSignUpBack(SignUpBackEvent event) {
        // Back closes the screen only from the first step, position 0.
        if (event.position == 0) {
            finish();
        }
    }

    @Subscribe
    public void onSignUpOk(SignUpOkEvent event) {
        setResult(RESULT_OK, new Intent().putExtra("userName", userName));
        finish();
    }
}
