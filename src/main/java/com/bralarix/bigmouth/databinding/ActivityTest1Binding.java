/*
 * Wraps R.layout.activity_test1 in a binding that holds only its ConstraintLayout root; bind does
 * no lookups and just checks and casts the view it is given.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralarix.bigmouth.R;

/**
 * Holds R.layout.activity_test1, which has no child views, so only the root is held.
 */
public final class ActivityTest1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTest1Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTest1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_test1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest1Binding bind(@NonNull View rootView) {
    // Rejects null at run time, since the @NonNull annotation alone does not.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException for a root that is not a ConstraintLayout.
    return new ActivityTest1Binding((ConstraintLayout) rootView);
  }
}
