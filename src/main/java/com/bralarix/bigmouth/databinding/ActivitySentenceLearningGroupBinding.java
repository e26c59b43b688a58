/*
 * Binds activity_sentence_learning_group, a layout with a ConstraintLayout root and one required
 * fragment_container child. The inflate overloads produce the root view and delegate to bind. bind
 * verifies that child, casts the root and returns a holder whose two references never change.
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

public final class ActivitySentenceLearningGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null is guaranteed by bind, which throws before construction if the lookup returns null.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySentenceLearningGroupBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySentenceLearningGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySentenceLearningGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself. Attaching,
    // when asked, happens afterwards through addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_sentence_learning_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySentenceLearningGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the NullPointerException below, when the root is not a
      // ConstraintLayout.
      return new ActivitySentenceLearningGroupBinding((ConstraintLayout) rootView,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
