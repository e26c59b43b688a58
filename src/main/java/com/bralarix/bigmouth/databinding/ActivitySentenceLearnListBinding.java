/*
 * Wraps the activity_sentence_learn_list layout so callers reach its check box, fragment container
 * and toolbar through typed fields. Both inflate overloads end in bind. bind finds the three views
 * under the root, casts the root to ConstraintLayout and stores all four references in an
 * immutable instance. A missing view stops construction with an exception naming its resource id.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

public final class ActivitySentenceLearnListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivitySentenceLearnListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull FrameLayout fragmentContainer,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.fragmentContainer = fragmentContainer;
    this.topAppBar = topAppBar;
  }

  /**
   * getRoot returns the concrete ConstraintLayout type instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySentenceLearnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySentenceLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params for the root while
    // the returned view stays the layout's own root, which bind needs; passing true would return
    // parent instead. When attachToParent is true, parent must be non-null because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_sentence_learn_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySentenceLearnListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      // The generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException here instead of taking the missing-id path.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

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

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivitySentenceLearnListBinding((ConstraintLayout) rootView, checkBox,
          fragmentContainer, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
