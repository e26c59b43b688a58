/*
 * Binds the activity_setup_show layout: a save MaterialButton, four RadioButton fields with IDs
 * rb_dark, rb_light, rb_paper and rb_pink, the RadioGroup rg_color_set and a MaterialToolbar, kept
 * with the ConstraintLayout root. inflate builds the view tree and hands it to bind. bind looks up
 * seven IDs in field order and either returns a binding with every field set or throws a
 * NullPointerException naming the first absent ID. getRoot returns the same root that was passed
 * to bind.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;

public final class ActivitySetupShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final RadioButton rbDark;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioButton rbPaper;

  @NonNull
  public final RadioButton rbPink;

  @NonNull
  public final RadioGroup rgColorSet;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private so every instance passes through bind's null checks before any field is assigned.
   */
  private ActivitySetupShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull RadioButton rbDark, @NonNull RadioButton rbLight,
      @NonNull RadioButton rbPaper, @NonNull RadioButton rbPink, @NonNull RadioGroup rgColorSet,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.rbPaper = rbPaper;
    this.rbPink = rbPink;
    this.rgColorSet = rgColorSet;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the layout params match parent without
    // adding the view. The addView below performs the attach and requires parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_setup_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupShowBinding bind(@NonNull View rootView) {
    // Example: if rb_paper is absent, the lookups for btn_save, rb_dark and rb_light succeed, id
    // is left at R.id.rb_paper, and the message ends with that ID's full resource name.
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rb_dark;
      RadioButton rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rb_light;
      RadioButton rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.rb_paper;
      RadioButton rbPaper = ViewBindings.findChildViewById(rootView, id);
      if (rbPaper == null) {
        break missingId;
      }

      id = R.id.rb_pink;
      RadioButton rbPink = ViewBindings.findChildViewById(rootView, id);
      if (rbPink == null) {
        break missingId;
      }

      id = R.id.rg_color_set;
      RadioGroup rgColorSet = ViewBindings.findChildViewById(rootView, id);
      if (rgColorSet == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivitySetupShowBinding((ConstraintLayout) rootView, btnSave, rbDark, rbLight,
          rbPaper, rbPink, rgColorSet, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
