/*
 * Binds the talk-room list layout to its single GridView. It uses the same grid_view_rooms id and
 * field name as FragmentTalkRoomBinding but inflates fragment_talk_room_list. bind confirms that
 * the grid exists under the root before building the binding.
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

public final class FragmentTalkRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridViewRooms;

  /**
   * Only bind constructs this, so gridViewRooms is never null.
   */
  private FragmentTalkRoomListBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTalkRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalkRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below so that bind is always given this layout's
    // root, not the container.
    View root = inflater.inflate(R.layout.fragment_talk_room_list, parent, false);
    // A true attachToParent with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException if grid_view_rooms is absent, or with ClassCastException at
   * the cast if the root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentTalkRoomListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.grid_view_rooms;
      GridView gridViewRooms = ViewBindings.findChildViewById(rootView, id);
      if (gridViewRooms == null) {
        break missingId;
      }

      return new FragmentTalkRoomListBinding((ConstraintLayout) rootView, gridViewRooms);
    }
    // The resource name replaces the raw integer id in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
