/*
 * Wires UserProfileActivity's view fields and its click handler to a given view tree, and undoes
 * that wiring on unbind. The constructor looks up each id in source, casts the view to the field's
 * type, and keeps every clickable view in its own field so unbind can detach its listener later.
 * All five clickable views route through a DebouncingOnClickListener to the single onViewClicked
 * method, which switches on the view id. unbind works only once: it clears the target, nulls every
 * field the constructor set, and removes the click listeners.
 */
package com.brarano.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  private View viewFollow;

  private View viewBack;

  private View viewGiftNum;

  private View viewChat;

  private View viewRight;

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    // The target reference also serves as the bound flag: unbind sets it to null and throws on a
    // second call.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails here rather than later through a null field.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    // The error description names both the field and the method, because this one view feeds both
    // of them.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    viewFollow = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a quick double tap cannot follow or open a chat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.gridPrivateVideo = Utils.findRequiredViewAsType(source, R.id.grid_private_video, "field 'gridPrivateVideo'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gift_num, "field 'tvGiftNum' and method 'onViewClicked'");
    target.tvGiftNum = Utils.castView(view, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    viewGiftNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", TextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // emptyView needs no cast because its field is a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets refreshGiftNum's null check detect that the views are
    // gone.
    target.userHead = null;
    target.btnFollow = null;
    target.tvAge = null;
    target.tvDesc = null;
    target.gridPrivateVideo = null;
    target.btnBack = null;
    target.btnRight = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvGiftNum = null;
    target.btnChat = null;
    target.emptyView = null;

    // Listeners are removed through the saved view fields, because the target's own fields were
    // set to null just above.
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewGiftNum.setOnClickListener(null);
    viewGiftNum = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
  }
}
