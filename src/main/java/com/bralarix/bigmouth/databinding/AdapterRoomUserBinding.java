/*
 * Wraps the adapter_room_user layout, exposing its ConstraintLayout root, an ImageView field
 * imageView2 and a TextView field textViewUser. Inflating through either overload and binding an
 * existing root both go through bind, which looks up imageView2 and then textView_user. It returns
 * a holder only when both are present; a missing one ends in a NullPointerException carrying that
 * id's resource name.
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

import com.bralarix.bigmouth.R;

public final class AdapterRoomUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textViewUser;

  private AdapterRoomUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView textViewUser) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textViewUser = textViewUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoomUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives a root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_room_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoomUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is overwritten before each lookup, a root lacking both children reports
    // imageView2, as in "Missing required view with ID: com.bralarix.bigmouth:id/imageView2".
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView_user;
      TextView textViewUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a ConstraintLayout.
      return new AdapterRoomUserBinding((ConstraintLayout) rootView, imageView2, textViewUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
