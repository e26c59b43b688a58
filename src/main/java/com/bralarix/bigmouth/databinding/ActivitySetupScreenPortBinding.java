/*
 * Binds the activity_setup_screen_port layout: a save MaterialButton, three RadioButton fields, a
 * RadioGroup and a MaterialToolbar, next to the ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind resolves six IDs in the order btn_save, rb_landscape, rb_portrait,
 * rb_unspecified, rg_screen_port_set, topAppBar, and stops at the first that cannot be found. A
 * returned binding therefore has every field non-null, while a failed bind throws a
 * NullPointerException naming that ID.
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

/**
 * The binding records only view references; which radio button is checked is read from the views
 * themselves and not cached here.
 */
public final class ActivitySetupScreenPortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final RadioButton rbLandscape;

  @NonNull
  public final RadioButton rbPortrait;

  @NonNull
  public final RadioButton rbUnspecified;

  @NonNull
  public final RadioGroup rgScreenPortSet;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivitySetupScreenPortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull RadioButton rbLandscape,
      @NonNull RadioButton rbPortrait, @NonNull RadioButton rbUnspecified,
      @NonNull RadioGroup rgScreenPortSet, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rbLandscape = rbLandscape;
    this.rbPortrait = rbPortrait;
    this.rbUnspecified = rbUnspecified;
    this.rgScreenPortSet = rgScreenPortSet;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupScreenPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupScreenPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. The explicit addView below
    // attaches the view and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setup_screen_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupScreenPortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Each radio button is looked up individually by ID and stored as its own field, independent
      // of the RadioGroup lookup further down.
      id = R.id.rb_landscape;
      RadioButton rbLandscape = ViewBindings.findChildViewById(rootView, id);
      if (rbLandscape == null) {
        break missingId;
      }

      id = R.id.rb_portrait;
      RadioButton rbPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rbPortrait == null) {
        break missingId;
      }

      id = R.id.rb_unspecified;
      RadioButton rbUnspecified = ViewBindings.findChildViewById(rootView, id);
      if (rbUnspecified == null) {
        break missingId;
      }

      id = R.id.rg_screen_port_set;
      RadioGroup rgScreenPortSet = ViewBindings.findChildViewById(rootView, id);
      if (rgScreenPortSet == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; casting to ConstraintLayout fails with
      // ClassCastException if the root is another type.
      return new ActivitySetupScreenPortBinding((ConstraintLayout) rootView, btnSave, rbLandscape,
          rbPortrait, rbUnspecified, rgScreenPortSet, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
