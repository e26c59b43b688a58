/*
 * Gives the app-version screen typed access to its toolbar, update button and five text views.
 * inflate builds the layout and hands its root to bind. bind finds the seven views one after
 * another beneath the root and returns a holder only when all are present; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.activity_app_version. The update button, the new-version tag and the
 * up-to-date tip start hidden; the activity shows them once the version answer arrives.
 */
public final class ActivityAppVersionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every public field is a view found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckUpdate;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvCheckTip;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTag;

  private ActivityAppVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckUpdate, @NonNull MaterialToolbar topAppBar,
      @NonNull TextView tvCheckTip, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvLatestVersion, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvUpdateTag) {
    this.rootView = rootView;
    this.btnCheckUpdate = btnCheckUpdate;
    this.topAppBar = topAppBar;
    this.tvCheckTip = tvCheckTip;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvLatestVersion = tvLatestVersion;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTag = tvUpdateTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attach set to false, so the result is the
    // layout root; attaching happens afterwards.
    View root = inflater.inflate(R.layout.activity_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the error. With btnCheckUpdate and tvUpdateTag both missing, the break at
    // btnCheckUpdate fires first and only that id is reported.
    missingId: {
      id = R.id.btnCheckUpdate;
      // findChildViewById looks through the root's children and their subtrees, so a view with
      // this id on the root itself is not found.
      Button btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tvCheckTip;
      TextView tvCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvLatestVersion;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tvUpdateContent;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tvUpdateTag;
      TextView tvUpdateTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTag == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or a ClassCastException follows.
      return new ActivityAppVersionBinding((ConstraintLayout) rootView, btnCheckUpdate, topAppBar,
          tvCheckTip, tvCurrentVersion, tvLatestVersion, tvUpdateContent, tvUpdateTag);
    }
    // id still holds the id of the failed lookup, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
