/*
 * Binds R.layout.fragment_ai_chat. inflate creates the tree and hands its root to bind, which
 * finds three buttons, the message EditText and the chat RecyclerView by id. Only after all five
 * are found does it call the private constructor, so callers get either a full binding or an
 * exception. Lookups run in a fixed order, so a layout missing several ids reports only the first
 * one in that order.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.fragment_ai_chat. Every field is non-null once bind returns, because
 * bind throws on the first missing ID.
 */
public final class FragmentAiChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMessage;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final Button buttonSendType;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final RecyclerView recyclerViewChat;

  private FragmentAiChatBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonMessage,
      @NonNull Button buttonSend, @NonNull Button buttonSendType, @NonNull EditText editTextMessage,
      @NonNull RecyclerView recyclerViewChat) {
    this.rootView = rootView;
    this.buttonMessage = buttonMessage;
    this.buttonSend = buttonSend;
    this.buttonSendType = buttonSendType;
    this.editTextMessage = editTextMessage;
    this.recyclerViewChat = recyclerViewChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent only supplies layout params; attaching is
    // done by hand just below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChatBinding bind(@NonNull View rootView) {
    // The first missing view stops the search and its ID is named in the exception.
    int id;
    // Each step stores the id it is about to search in id before looking, so a break leaves the
    // failing id there for the message below. Example: if button_send is absent, id holds
    // R.id.button_send and the exception names that resource, even when editText_message is
    // missing too.
    missingId: {
      id = R.id.button_message;
      Button buttonMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessage == null) {
        break missingId;
      }

      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.button_send_type;
      Button buttonSendType = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendType == null) {
        break missingId;
      }

      id = R.id.editText_message;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.recyclerView_chat;
      RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout, matching the
      // type getRoot() returns.
      return new FragmentAiChatBinding((ConstraintLayout) rootView, buttonMessage, buttonSend,
          buttonSendType, editTextMessage, recyclerViewChat);
    }
    // getResourceName returns the full package:type/entry form, so the message points to the exact
    // missing entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
