/*
 * Wraps the tree of R.layout.activity_learn_story_web, whose root is a FrameLayout with no bound
 * children, so bind only checks and casts the root.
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

/**
 * Holds R.layout.activity_learn_story_web, whose root FrameLayout is R.id.fragment_container.
 */
public final class ActivityLearnStoryWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLearnStoryWebBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnStoryWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnStoryWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below does the attaching, so the returned root is the
    // FrameLayout itself.
    View root = inflater.inflate(R.layout.activity_learn_story_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnStoryWebBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivityLearnStoryWebBinding((FrameLayout) rootView);
  }
}
