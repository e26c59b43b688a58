/*
 * Binds R.layout.fragment_dialogue, whose twelve required views are seven MaterialButtons, a
 * ProgressBar, three TextViews and the custom WordSelectEditText. inflate creates the tree, bind
 * resolves every id in a fixed sequence, and the private constructor stores the results. A caller
 * therefore receives either a complete binding or an exception. Nothing here sets listeners, text
 * or visibility; the code that owns the binding does that through the public final fields.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEditText;

/**
 * Holds the views of R.layout.fragment_dialogue. Every field is non-null once bind returns, because
 * bind throws on the first missing ID.
 */
public final class FragmentDialogueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAgain;

  @NonNull
  public final MaterialButton buttonBegin;

  @NonNull
  public final MaterialButton buttonListenFail;

  @NonNull
  public final MaterialButton buttonListenSuccess;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonPlayAgain;

  @NonNull
  public final MaterialButton buttonShowText;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TextView textViewChinese;

  /**
   * The declared type is the custom WordSelectEditText, so the view with id textView_context must
   * be that class or a subclass even though its id names a text view.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Takes every view already resolved by bind. The argument order must match the call at the end
   * of bind, because seven of the parameters share the type MaterialButton and would not fail to
   * compile if swapped.
   */
  private FragmentDialogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAgain, @NonNull MaterialButton buttonBegin,
      @NonNull MaterialButton buttonListenFail, @NonNull MaterialButton buttonListenSuccess,
      @NonNull MaterialButton buttonNext, @NonNull MaterialButton buttonPlayAgain,
      @NonNull MaterialButton buttonShowText, @NonNull ProgressBar progressBarFollowRead,
      @NonNull TextView textViewChinese, @NonNull WordSelectEditText textViewContext,
      @NonNull TextView textViewTip, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAgain = buttonAgain;
    this.buttonBegin = buttonBegin;
    this.buttonListenFail = buttonListenFail;
    this.buttonListenSuccess = buttonListenSuccess;
    this.buttonNext = buttonNext;
    this.buttonPlayAgain = buttonPlayAgain;
    this.buttonShowText = buttonShowText;
    this.progressBarFollowRead = progressBarFollowRead;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
    this.textViewTip = textViewTip;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout params without adding the view. addView runs
    // below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogueBinding bind(@NonNull View rootView) {
    // The first missing view stops the search and its ID is named in the exception.
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this block leaves the
    // failing id in place. The searches follow the field order, so with button_next and
    // textView_tip both absent, only button_next is named.
    missingId: {
      id = R.id.button_again;
      MaterialButton buttonAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgain == null) {
        break missingId;
      }

      id = R.id.button_begin;
      MaterialButton buttonBegin = ViewBindings.findChildViewById(rootView, id);
      if (buttonBegin == null) {
        break missingId;
      }

      id = R.id.button_listen_fail;
      MaterialButton buttonListenFail = ViewBindings.findChildViewById(rootView, id);
      if (buttonListenFail == null) {
        break missingId;
      }

      id = R.id.button_listen_success;
      MaterialButton buttonListenSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonListenSuccess == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_play_again;
      MaterialButton buttonPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayAgain == null) {
        break missingId;
      }

      id = R.id.button_show_text;
      MaterialButton buttonShowText = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowText == null) {
        break missingId;
      }

      id = R.id.progressBar_followRead;
      ProgressBar progressBarFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFollowRead == null) {
        break missingId;
      }

      id = R.id.textView_chinese;
      TextView textViewChinese = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese == null) {
        break missingId;
      }

      id = R.id.textView_context;
      // findChildViewById returns its result as the assigned type. A view of another class with
      // this id throws ClassCastException here, not the missing-view exception below.
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      id = R.id.textView_tip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The twelve views are passed
      // in the same order as the constructor's parameters.
      return new FragmentDialogueBinding((ConstraintLayout) rootView, buttonAgain, buttonBegin,
          buttonListenFail, buttonListenSuccess, buttonNext, buttonPlayAgain, buttonShowText,
          progressBarFollowRead, textViewChinese, textViewContext, textViewTip, textViewTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
