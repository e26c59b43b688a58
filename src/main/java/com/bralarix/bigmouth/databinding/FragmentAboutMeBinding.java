/*
 * Binds R.layout.fragment_about_me to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up the one required GridView and wraps it together with the root.
 * Callers use getRoot() as the content view and reach the grid through gridViewTools. A layout
 * without that id fails inside bind, not later when the grid is used.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.fragment_about_me. Resource ids like grid_view_tools appear here as
 * camelCase fields.
 */
public final class FragmentAboutMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridViewTools;

  private FragmentAboutMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView gridViewTools) {
    this.rootView = rootView;
    this.gridViewTools = gridViewTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. The view is
    // added by hand below, which lets bind work on a root that was never attached.
    View root = inflater.inflate(R.layout.fragment_about_me, parent, false);
    if (attachToParent) {
      // Reaching this line requires a non-null parent. The one-argument inflate passes null and
      // false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutMeBinding bind(@NonNull View rootView) {
    // The first missing view stops the search and its ID is named in the exception.
    int id;
    missingId: {
      id = R.id.grid_view_tools;
      GridView gridViewTools = ViewBindings.findChildViewById(rootView, id);
      if (gridViewTools == null) {
        break missingId;
      }

      // The cast holds only when the layout's root element is a ConstraintLayout; any other root
      // class throws ClassCastException here.
      return new FragmentAboutMeBinding((ConstraintLayout) rootView, gridViewTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
