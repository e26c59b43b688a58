/*
 * Binds the activity_setup_font layout: a MaterialButton btn_save, a CheckBox
 * cb_font_follow_system and a MaterialToolbar topAppBar, held as public final fields with the
 * ConstraintLayout root. inflate feeds the new tree to bind. bind checks the three IDs in that
 * order and either constructs the binding with all of them or throws a NullPointerException naming
 * the first missing ID. The fields only reference views; this class reads no check state and sets
 * no listeners.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;

public final class ActivitySetupFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CheckBox cbFontFollowSystem;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivitySetupFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull CheckBox cbFontFollowSystem,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbFontFollowSystem = cbFontFollowSystem;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setup_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupFontBinding bind(@NonNull View rootView) {
    // Because id is updated before each lookup, breaking out of the block leaves it pointing at
    // the ID that failed. For example, a layout lacking only cb_font_follow_system yields a
    // message ending in that ID's resource name.
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_font_follow_system;
      CheckBox cbFontFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (cbFontFollowSystem == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivitySetupFontBinding((ConstraintLayout) rootView, btnSave, cbFontFollowSystem,
          topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
