/*
 * Binds the fragment_main_learn_road_map layout, whose root is a LinearLayout, to a RecyclerView
 * and a TextView. inflate builds the tree and calls bind. bind finds both ids below the root, in
 * that order, and throws naming the first one absent, so a returned binding always holds both
 * views.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class FragmentMainLearnRoadMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRoadMap;

  @NonNull
  public final TextView tvGrowth;

  private FragmentMainLearnRoadMapBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewRoadMap, @NonNull TextView tvGrowth) {
    this.rootView = rootView;
    this.recyclerViewRoadMap = recyclerViewRoadMap;
    this.tvGrowth = tvGrowth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLearnRoadMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLearnRoadMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. Attaching happens
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_learn_road_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLearnRoadMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView_roadMap;
      RecyclerView recyclerViewRoadMap = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRoadMap == null) {
        break missingId;
      }

      id = R.id.tv_growth;
      TextView tvGrowth = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowth == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here, but only
      // after both child lookups succeed.
      return new FragmentMainLearnRoadMapBinding((LinearLayout) rootView, recyclerViewRoadMap,
          tvGrowth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
