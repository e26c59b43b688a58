/*
 * Wraps the tree of R.layout.activity_talk_room, a FrameLayout root with no bound children, so
 * bind checks the root for null and casts it.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralarix.bigmouth.R;

/**
 * Holds R.layout.activity_talk_room, whose root FrameLayout is R.id.fragment_container.
 */
public final class ActivityTalkRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTalkRoomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalkRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalkRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView below fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_talk_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalkRoomBinding bind(@NonNull View rootView) {
    // Checked by hand because @NonNull is only an annotation and does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityTalkRoomBinding((FrameLayout) rootView);
  }
}
