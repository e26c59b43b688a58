/*
 * Binds the fragment_learning_web layout, whose only required child is a ListView, to a typed
 * object. inflate builds the tree and calls bind. bind looks up listView_storyTitle, throws a
 * NullPointerException naming that ID if it is absent, and otherwise wraps the root and the list.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

@SuppressWarnings("unused")
public final class FragmentLearningWebBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ListView listViewStoryTitle;

  private FragmentLearningWebBinding(ConstraintLayout rootView, ListView listViewStoryTitle) {
    this.rootView = rootView;
    this.listViewStoryTitle = listViewStoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and the root is added by hand only when requested, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_learning_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.listView_storyTitle;
      ListView listViewStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (listViewStoryTitle == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of another type throws
      // ClassCastException here.
      return new FragmentLearningWebBinding((ConstraintLayout) rootView, listViewStoryTitle);
    }
    // There is only one lookup, so id here is always R.id.listView_storyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
