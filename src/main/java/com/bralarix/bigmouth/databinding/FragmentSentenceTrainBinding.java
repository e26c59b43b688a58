/*
 * Binds the sentence-training screen layout so callers reach its nine child views through typed
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds every required child beneath the root and only then calls the private
 * constructor, so an instance always holds nine non-null views. getRoot returns the same tree
 * those fields point into.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEditText;

public final class FragmentSentenceTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonEnd;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonPlay;

  @NonNull
  public final Button buttonPrev;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TextView textViewChinese;

  /**
   * Declared as the project's WordSelectEditText, so the generic lookup in bind returns that
   * subclass and callers need no cast.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentSentenceTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonEnd, @NonNull Button buttonNext, @NonNull Button buttonPlay,
      @NonNull Button buttonPrev, @NonNull LinearLayout linearLayoutCommand,
      @NonNull ProgressBar progressBarFollowRead, @NonNull TextView textViewChinese,
      @NonNull WordSelectEditText textViewContext, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonEnd = buttonEnd;
    this.buttonNext = buttonNext;
    this.buttonPlay = buttonPlay;
    this.buttonPrev = buttonPrev;
    this.linearLayoutCommand = linearLayoutCommand;
    this.progressBarFollowRead = progressBarFollowRead;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentenceTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentenceTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own top view rather than
    // the parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sentence_train, parent, false);
    // parent must be non-null when attachToParent is true, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order and the first miss ends the search; if button_end is found
   * but button_next is not, id holds R.id.button_next, the remaining seven lookups are skipped,
   * and that id is reported.
   */
  @NonNull
  public static FragmentSentenceTrainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_end;
      Button buttonEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnd == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_play;
      Button buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_prev;
      Button buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.linearLayout_command;
      LinearLayout linearLayoutCommand = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCommand == null) {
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
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentSentenceTrainBinding((ConstraintLayout) rootView, buttonEnd, buttonNext,
          buttonPlay, buttonPrev, linearLayoutCommand, progressBarFollowRead, textViewChinese,
          textViewContext, textViewTitle);
    }
    // Turns the int id into its package:type/entry resource name, so the exception message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
