/*
 * Wraps the root of the fragment_train_type_setup layout, a FrameLayout, and holds no child views
 * as fields, so getRoot is all the binding offers. Both inflate overloads end in bind, which
 * rejects null and casts the view it is given. A root that is not a FrameLayout fails that cast.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralarix.bigmouth.R;

public final class FragmentTrainTypeSetupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTrainTypeSetupBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainTypeSetupBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainTypeSetupBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. A non-null parent still supplies
    // layout params for the root, and the returned view is the inflated FrameLayout, not the
    // parent.
    final View root = inflater.inflate(R.layout.fragment_train_type_setup, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainTypeSetupBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTrainTypeSetupBinding((FrameLayout) rootView);
  }
}
