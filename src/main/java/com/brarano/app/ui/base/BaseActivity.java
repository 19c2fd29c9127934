/*
 * Fixes the order of setup in onCreate: layout, extras, view binding, then EventBus registration.
 * onDestroy undoes the last two in reverse.
 */
package com.brarano.app.ui.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the layout, reads the intent's extras, binds the views and receives events while created.
 */
public abstract class BaseActivity extends Activity {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void getExtra() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs before binding, so overrides must not touch bound view fields.
        getExtra();
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so that no event reaches views that are already unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
