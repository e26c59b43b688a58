/*
 * Holds typed references to the views of the activity_record layout: buttonStop, textRecordTime
 * and topAppBar, plus its ConstraintLayout root. Either inflate overload builds the view tree and
 * hands its root to bind, and bind can also wrap a tree inflated elsewhere. In both paths bind
 * looks up the three IDs beneath the root and creates an instance only when all three exist. The
 * constructor is private, so every instance comes out of bind with all four references set, and
 * they are final so they never change afterwards.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonStop;

  @NonNull
  public final TextView textRecordTime;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonStop,
      @NonNull TextView textRecordTime, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.buttonStop = buttonStop;
    this.textRecordTime = textRecordTime;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because an attaching inflate returns
    // parent instead of the new root, and bind needs the layout's own root; a non-null parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called here with no
      // null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found. For
    // example, if textRecordTime is absent, control leaves the block with id equal to
    // R.id.textRecordTime.
    missingId: {
      id = R.id.buttonStop;
      ImageView buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.textRecordTime;
      TextView textRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (textRecordTime == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityRecordBinding((ConstraintLayout) rootView, buttonStop, textRecordTime,
          topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
