/*
 * Binds UserNameFragment's views by id into its fields and routes clicks on back, continue, terms
 * and privacy to the fragment's onClick. unbind clears all of it. The constructor must run after
 * the fragment's layout is inflated, and unbind may run only once.
 */
package com.brarano.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.KeyboardLayout;

public class UserNameFragment_ViewBinding implements Unbinder {
  private UserNameFragment target;

  private View viewBack;

  private View viewContinue;

  private View viewTerms;

  private View viewPrivacy;

  @UiThread
  public UserNameFragment_ViewBinding(final UserNameFragment target, View source) {
    this.target = target;

    View view;
    // One debouncing listener is shared by all four clickable views, so onClick tells them apart
    // by the View passed in. Further clicks are ignored until the main thread has run once after
    // the first.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // The view is also kept here so unbind can remove its listener after the fragment's field has
    // been cleared.
    viewBack = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    viewContinue = view;
    view.setOnClickListener(listener);
    // Views without click handling are looked up and cast in one call.
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", KeyboardLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms, "field 'terms' and method 'onClick'");
    target.terms = Utils.castView(view, R.id.terms, "field 'terms'", TextView.class);
    viewTerms = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    viewPrivacy = view;
    view.setOnClickListener(listener);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lodingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'lodingView'", RelativeLayout.class);
    target.termsView = Utils.findRequiredViewAsType(source, R.id.terms_view, "field 'termsView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNameFragment target = this.target;
    // A second unbind fails here rather than touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is gone.
    target.btnBack = null;
    target.btnContinue = null;
    target.keyboardLayout = null;
    target.tvTitleName = null;
    target.etUsername = null;
    target.tvErrorInfo = null;
    target.terms = null;
    target.privacy = null;
    target.scrollView = null;
    target.lodingView = null;
    target.termsView = null;

    // Removing the listeners stops the views from calling back into the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
