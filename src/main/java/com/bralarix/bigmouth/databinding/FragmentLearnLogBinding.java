/*
 * Binds the fragment_learn_log layout, rooted in a FrameLayout, to its two list views. inflate
 * builds the tree and passes the root to bind. bind looks up listView_log and then listView_log_co
 * by ID and returns a binding holding both, or throws naming the first one that is missing.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class FragmentLearnLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listViewLog;

  @NonNull
  public final ListView listViewLogCo;

  private FragmentLearnLogBinding(@NonNull FrameLayout rootView, @NonNull ListView listViewLog,
      @NonNull ListView listViewLogCo) {
    this.rootView = rootView;
    this.listViewLog = listViewLog;
    this.listViewLogCo = listViewLogCo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not the parent, comes back for bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_learn_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnLogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.listView_log;
      ListView listViewLog = ViewBindings.findChildViewById(rootView, id);
      if (listViewLog == null) {
        break missingId;
      }

      id = R.id.listView_log_co;
      ListView listViewLogCo = ViewBindings.findChildViewById(rootView, id);
      if (listViewLogCo == null) {
        break missingId;
      }

      // Reached only when both lists were found. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentLearnLogBinding((FrameLayout) rootView, listViewLog, listViewLogCo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
