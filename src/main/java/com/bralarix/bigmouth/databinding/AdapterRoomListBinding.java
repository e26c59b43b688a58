/*
 * Holds views of the adapter_room_list layout: a ConstraintLayout root, an ImageView with id
 * imageView2 and a TextView with id textView_toolsTxt. Callers either inflate through this class
 * or pass an existing root to bind. Both routes end in bind, which checks the two ids in order and
 * throws before any instance exists if one is missing. Every successful call builds a new holder
 * around the root it was given.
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

public final class AdapterRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textViewToolsTxt;

  private AdapterRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView textViewToolsTxt) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textViewToolsTxt = textViewToolsTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent does not reach the inflater. When it is true, the root is added to parent
    // after inflation, so parent must then be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoomListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a view is missing, bind throws NullPointerException with the resource name of the first
    // missing id, e.g. "Missing required view with ID: com.bralarix.bigmouth:id/imageView2".
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // This lookup runs only after imageView2 is found, so textView_toolsTxt appears in the
      // message only when imageView2 exists.
      id = R.id.textView_toolsTxt;
      TextView textViewToolsTxt = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolsTxt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new AdapterRoomListBinding((ConstraintLayout) rootView, imageView2, textViewToolsTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
