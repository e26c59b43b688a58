/*
 * Wraps the item_chat_message layout, whose root is itself a TextView, so bind has nothing to
 * search for beneath it. bind checks for null and casts the same view twice. As a result, getRoot
 * and messageText are two names for one object.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralarix.bigmouth.R;

public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView messageText;

  private ItemChatMessageBinding(@NonNull final TextView rootView,
      @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating unattached keeps the returned view as the TextView itself rather than the parent.
    final View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here. The root cast doubles as the message view, so a root that is not
    // a TextView throws ClassCastException.
    final TextView messageText = (TextView) rootView;

    return new ItemChatMessageBinding((TextView) rootView, messageText);
  }
}
