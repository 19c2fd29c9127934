/*
 * Registers with the EventBus from onCreate to onDestroy. Once the view exists, it hides btn_back
 * unless a subclass overrides shouldShowBackButton to return true.
 */
package com.brarano.app.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.brarano.app.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives events while created and shows its layout's btn_back when asked to.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass layout needs a view with the id btn_back, or this line throws.
        view.findViewById(R.id.btn_back).setVisibility(shouldShowBackButton() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected boolean shouldShowBackButton() {
        return false;
    }
}
