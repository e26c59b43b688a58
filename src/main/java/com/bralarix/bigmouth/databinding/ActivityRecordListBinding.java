/*
 * Binds the activity_record_list layout to the typed fields recordButton, recyclerViewRecords and
 * topAppBar. inflate builds the tree from that layout and passes its root to bind. bind checks
 * each required ID in turn and either returns a fully populated binding or throws, so callers
 * never get a binding with a null field.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralarix.bigmouth.R;

public final class ActivityRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton recordButton;

  @NonNull
  public final RecyclerView recyclerViewRecords;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton recordButton, @NonNull RecyclerView recyclerViewRecords,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.recordButton = recordButton;
    this.recyclerViewRecords = recyclerViewRecords;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root element's layout_* attributes into
    // layout params, so whoever adds getRoot() to a container must supply params or accept the
    // defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id just before its lookup, so a break leaves id on the view that was
    // missing, and the exception below reports only that one. For example, if recyclerViewRecords
    // is absent, the message names recyclerViewRecords and topAppBar is never checked.
    missingId: {
      id = R.id.recordButton;
      FloatingActionButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecords;
      RecyclerView recyclerViewRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecords == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. That is a
      // separate failure from the missing-ID exception.
      return new ActivityRecordListBinding((ConstraintLayout) rootView, recordButton,
          recyclerViewRecords, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
