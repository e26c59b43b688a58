/*
 * Wraps the item_chat_sent layout, which has the same shape as ItemChatReceivedBinding: a
 * LinearLayout root and a TextView looked up by the shared id text_view_message. Because both
 * layouts use that id, the textViewMessage field has the same type and meaning in either binding.
 * Both inflate overloads end in bind, which either builds the binding or throws naming the missing
 * id.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class ItemChatSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewMessage;

  private ItemChatSentBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView textViewMessage) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same tree as inflating attached. It
    // also keeps the returned view as the LinearLayout rather than the parent.
    final View root = inflater.inflate(R.layout.item_chat_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSentBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.text_view_message;
      // Returns null when no view with this id sits under rootView, which sends control to the
      // error code below.
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded, so textViewMessage is never null in a constructed
      // binding.
      return new ItemChatSentBinding((LinearLayout) rootView, textViewMessage);
    }
    // Turns the failed id into its full resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
