/*
 * Binds the tools layout, whose only required child is a GridView. bind checks for it beneath the
 * root, then wraps the root and grid or throws naming the missing id.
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

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridViewTools;

  /**
   * Private; bind passes a grid it has already null-checked.
   */
  private FragmentToolsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when grid_view_tools is absent, and ClassCastException at the cast
   * when the root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.grid_view_tools;
      GridView gridViewTools = ViewBindings.findChildViewById(rootView, id);
      if (gridViewTools == null) {
        break missingId;
      }

      return new FragmentToolsBinding((ConstraintLayout) rootView, gridViewTools);
    }
    // The resource name of the id is put into the error message in place of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
