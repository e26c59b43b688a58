/*
 * Binds the talk-room layout, whose only required child is a GridView. bind checks for that grid
 * beneath the root and either wraps both views or throws naming the missing id.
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

public final class FragmentTalkRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridViewRooms;

  /**
   * Private; bind is the only caller and passes a grid it has already null-checked.
   */
  private FragmentTalkRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView gridViewRooms) {
    this.rootView = rootView;
    this.gridViewRooms = gridViewRooms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalkRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalkRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_talk_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, a missing grid_view_rooms is the only way this throws; a root that is not a
   * ConstraintLayout fails at the cast instead.
   */
  @NonNull
  public static FragmentTalkRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.grid_view_rooms;
      GridView gridViewRooms = ViewBindings.findChildViewById(rootView, id);
      if (gridViewRooms == null) {
        break missingId;
      }

      return new FragmentTalkRoomBinding((ConstraintLayout) rootView, gridViewRooms);
    }
    // Converts the numeric id to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
