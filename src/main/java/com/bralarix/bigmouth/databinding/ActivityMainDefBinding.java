/*
 * Binds the activity_main_def layout, taking the same shape as ActivityMainBinding: one
 * FrameLayout with id fragment_container under a ConstraintLayout root. inflate builds that layout
 * and hands its root to bind. bind either wraps the root and container in a new instance, or
 * throws a NullPointerException whose message gives the container's full resource name.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class ActivityMainDefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityMainDefBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_def, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDefBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Breaking out skips the return and keeps id for the error.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Casting only after the lookup means a root of the wrong type fails here with
      // ClassCastException.
      return new ActivityMainDefBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
