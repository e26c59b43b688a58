/*
 * Exposes the fragment container frame and top toolbar of the activity_simple_utils layout as
 * final fields. The inflate overloads build the tree from the layout resource and hand its root to
 * bind. bind finds both views by id and builds the instance through the private constructor, or
 * throws naming the id when either is absent.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

public final class ActivitySimpleUtilsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivitySimpleUtilsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleUtilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; the parent, if
    // any, only supplies layout params. Attaching happens below only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_simple_utils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleUtilsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks here with id still set to the view that was not found;
    // fragment_container is checked first, so it is the one reported when both are missing.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivitySimpleUtilsBinding((ConstraintLayout) rootView, fragmentContainer,
          topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
