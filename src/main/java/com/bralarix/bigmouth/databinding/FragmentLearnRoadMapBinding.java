/*
 * Binds the fragment_learn_road_map layout, rooted in a FrameLayout, to an image view, a
 * RecyclerView and a title text view. The inflate overloads build the tree and pass its root to
 * bind. bind finds the three views by ID in that order and returns a binding only when all are
 * present. Otherwise it throws, naming the first missing ID.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class FragmentLearnRoadMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewSetup;

  @NonNull
  public final RecyclerView recyclerViewRoadMap;

  @NonNull
  public final TextView textViewTitle;

  private FragmentLearnRoadMapBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewSetup, @NonNull RecyclerView recyclerViewRoadMap,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewSetup = imageViewSetup;
    this.recyclerViewRoadMap = recyclerViewRoadMap;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnRoadMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnRoadMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below so that the returned
    // view is the inflated root, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_learn_road_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnRoadMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Example: if imageView_setup is found but recyclerView_roadMap is not, id keeps
      // R.id.recyclerView_roadMap and textView_title is never looked up.
      id = R.id.imageView_setup;
      ImageView imageViewSetup = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSetup == null) {
        break missingId;
      }

      id = R.id.recyclerView_roadMap;
      RecyclerView recyclerViewRoadMap = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRoadMap == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new FragmentLearnRoadMapBinding((FrameLayout) rootView, imageViewSetup,
          recyclerViewRoadMap, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
