/*
 * Wraps the adapter_storytitle layout, a ConstraintLayout root with one TextView,
 * textViewStoryTitle. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up textView_storyTitle and wraps it with the root, or throws a NullPointerException if it
 * is missing, so an instance always has both views.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class AdapterStorytitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewStoryTitle;

  private AdapterStorytitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewStoryTitle) {
    this.rootView = rootView;
    this.textViewStoryTitle = textViewStoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStorytitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStorytitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root, not parent; with
    // true, bind would be handed the parent instead.
    View root = inflater.inflate(R.layout.adapter_storytitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStorytitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failure can only name textView_storyTitle, e.g. "Missing required view with ID:
    // com.bralarix.bigmouth:id/textView_storyTitle".
    missingId: {
      id = R.id.textView_storyTitle;
      TextView textViewStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's top element to be one.
      return new AdapterStorytitleBinding((ConstraintLayout) rootView, textViewStoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
