/*
 * Binds activity_sentence_pro_web, a ConstraintLayout root with a single required
 * fragment_container FrameLayout. inflate produces the root, and bind checks that child, casts the
 * root and returns an immutable holder, or throws naming the missing id.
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

public final class ActivitySentenceProWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the private constructor. It is non-null because bind throws before construction
   * when the lookup fails.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySentenceProWebBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySentenceProWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySentenceProWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind needs. When
    // attachToParent is true, parent must be non-null since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_sentence_pro_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySentenceProWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySentenceProWebBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
