/*
 * Wraps the tree of R.layout.activity_talk in typed fields for three ImageViews and a TextView.
 * inflate hands the built tree to bind, which finds the four views by id in a fixed order and
 * throws an exception naming the first one it cannot find. This binding holds no toolbar.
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

/**
 * Holds the views of R.layout.activity_talk: the peer name or call status and the call, cancel and
 * hang-up buttons.
 */
public final class ActivityTalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the underscore of their ids, so imageViewCall comes from R.id.imageView_call.
   */
  @NonNull
  public final ImageView imageViewCall;

  @NonNull
  public final ImageView imageViewHangup;

  @NonNull
  public final ImageView imageViewStop;

  @NonNull
  public final TextView textViewUser;

  /**
   * Private, and reached only from bind once every lookup has returned a view.
   */
  private ActivityTalkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewCall,
      @NonNull ImageView imageViewHangup, @NonNull ImageView imageViewStop,
      @NonNull TextView textViewUser) {
    this.rootView = rootView;
    this.imageViewCall = imageViewCall;
    this.imageViewHangup = imageViewHangup;
    this.imageViewStop = imageViewStop;
    this.textViewUser = textViewUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, not the parent; the addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalkBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is call, hangup, stop, then the user text; the first missing view ends the
    // block, and its id is kept.
    missingId: {
      id = R.id.imageView_call;
      ImageView imageViewCall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCall == null) {
        break missingId;
      }

      id = R.id.imageView_hangup;
      ImageView imageViewHangup = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHangup == null) {
        break missingId;
      }

      id = R.id.imageView_stop;
      ImageView imageViewStop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStop == null) {
        break missingId;
      }

      id = R.id.textView_user;
      TextView textViewUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ActivityTalkBinding((ConstraintLayout) rootView, imageViewCall, imageViewHangup,
          imageViewStop, textViewUser);
    }
    // getResourceName gives the full resource name for that id, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
