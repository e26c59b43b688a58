/*
 * Wraps the adapter_tools layout with the same shape as AdapterRoomListBinding: a ConstraintLayout
 * root, an ImageView field imageView2 and a TextView field textViewToolsTxt, found by ids
 * imageView2 and textView_toolsTxt. Both inflate overloads inflate adapter_tools and call bind.
 * bind builds the holder only if both children are found, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class AdapterToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textViewToolsTxt;

  private AdapterToolsBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the room list binding; inflating unattached keeps the
    // returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.adapter_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imageView2 is checked first, so a root missing both children reports "Missing required view
    // with ID: com.bralarix.bigmouth:id/imageView2".
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView_toolsTxt;
      TextView textViewToolsTxt = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolsTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AdapterToolsBinding((ConstraintLayout) rootView, imageView2, textViewToolsTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
