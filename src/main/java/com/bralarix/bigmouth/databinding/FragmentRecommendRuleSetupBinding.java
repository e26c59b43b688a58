/*
 * Gives typed references to the save and test buttons and the level spinner of the
 * fragment_recommend_rule_setup layout. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or call bind on a view they inflated themselves. bind
 * requires all three children and a ConstraintLayout root.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;

public final class FragmentRecommendRuleSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so the view under button_save must be that class; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonTest;

  @NonNull
  public final Spinner spinnerLevel;

  private FragmentRecommendRuleSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull MaterialButton buttonTest,
      @NonNull Spinner spinnerLevel) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.buttonTest = buttonTest;
    this.spinnerLevel = spinnerLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendRuleSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendRuleSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the view is attached by addView, so the layout root
    // is what bind receives.
    View root = inflater.inflate(R.layout.fragment_recommend_rule_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendRuleSetupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order button_save, button_test, spinner_level, and stop at the first one
    // that is missing.
    missingId: {
      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_test;
      MaterialButton buttonTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonTest == null) {
        break missingId;
      }

      id = R.id.spinner_level;
      Spinner spinnerLevel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLevel == null) {
        break missingId;
      }

      // All three views were found here; the ConstraintLayout cast is the last thing that can
      // still fail.
      return new FragmentRecommendRuleSetupBinding((ConstraintLayout) rootView, buttonSave,
          buttonTest, spinnerLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view, for example button_test when only the save button is
    // present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
