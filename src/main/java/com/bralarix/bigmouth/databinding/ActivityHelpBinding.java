/*
 * Wraps the view tree of R.layout.activity_help in typed fields for the two navigation buttons,
 * five LinearLayout pages, the toolbar and the title. inflate builds the tree and passes it to
 * bind. bind looks up nine views by id in a fixed order and builds the binding only when all of
 * them are found. Otherwise it throws an exception that names the first one absent.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.activity_help: one page layout per guide page, of which the activity
 * shows one at a time, and the previous/next buttons.
 */
public final class ActivityHelpBinding implements ViewBinding {
  /**
   * Holds the root the layout was inflated into, as returned by getRoot; it is private, so callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final LinearLayout layoutLevelSystem;

  @NonNull
  public final LinearLayout layoutTrainingGoals;

  @NonNull
  public final LinearLayout layoutTrainingMaterials;

  @NonNull
  public final LinearLayout layoutTrainingMechanism;

  @NonNull
  public final LinearLayout layoutTrainingProcess;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind after every view has been found;
   * each field is assigned once and never changes.
   */
  private ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull LinearLayout layoutLevelSystem,
      @NonNull LinearLayout layoutTrainingGoals, @NonNull LinearLayout layoutTrainingMaterials,
      @NonNull LinearLayout layoutTrainingMechanism, @NonNull LinearLayout layoutTrainingProcess,
      @NonNull MaterialToolbar topAppBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.layoutLevelSystem = layoutLevelSystem;
    this.layoutTrainingGoals = layoutTrainingGoals;
    this.layoutTrainingMaterials = layoutTrainingMaterials;
    this.layoutTrainingMechanism = layoutTrainingMechanism;
    this.layoutTrainingProcess = layoutTrainingProcess;
    this.topAppBar = topAppBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so root layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because inflating attached
    // would return the parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is left either by the return at its end or by a break on the first lookup
    // that yields null; in the second case id still holds that view's id.
    missingId: {
      // Lookups run top to bottom, so if several views are missing only the first in this order is
      // reported, btnNext before btnPrevious and so on.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.layoutLevelSystem;
      LinearLayout layoutLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelSystem == null) {
        break missingId;
      }

      id = R.id.layoutTrainingGoals;
      LinearLayout layoutTrainingGoals = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainingGoals == null) {
        break missingId;
      }

      id = R.id.layoutTrainingMaterials;
      LinearLayout layoutTrainingMaterials = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainingMaterials == null) {
        break missingId;
      }

      id = R.id.layoutTrainingMechanism;
      LinearLayout layoutTrainingMechanism = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainingMechanism == null) {
        break missingId;
      }

      id = R.id.layoutTrainingProcess;
      LinearLayout layoutTrainingProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainingProcess == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivityHelpBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          layoutLevelSystem, layoutTrainingGoals, layoutTrainingMaterials, layoutTrainingMechanism,
          layoutTrainingProcess, topAppBar, tvTitle);
    }
    // getResourceName gives the full name of the missing id, so the message names the view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
