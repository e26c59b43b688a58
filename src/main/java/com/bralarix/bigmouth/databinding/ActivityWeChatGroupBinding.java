/*
 * Wraps the tree of R.layout.activity_we_chat_group in typed fields for a LinearLayout and the
 * toolbar; inflate hands the tree to bind, which finds both by id and builds the binding only when
 * neither is missing.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.activity_we_chat_group: the top app bar and the block with the group
 * QR image.
 */
public final class ActivityWeChatGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so it is the one reported when both views are missing.
   */
  @NonNull
  public final LinearLayout layoutWechatGroup;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityWeChatGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutWechatGroup, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.layoutWechatGroup = layoutWechatGroup;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the layout root even when the caller wants it
    // attached.
    View root = inflater.inflate(R.layout.activity_we_chat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeChatGroupBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the view being looked up, so a break out of this block carries the
    // missing id to the lines after it.
    missingId: {
      id = R.id.layout_wechat_group;
      LinearLayout layoutWechatGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechatGroup == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Cast without a check; the root must be a ConstraintLayout.
      return new ActivityWeChatGroupBinding((ConstraintLayout) rootView, layoutWechatGroup,
          topAppBar);
    }
    // The message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
