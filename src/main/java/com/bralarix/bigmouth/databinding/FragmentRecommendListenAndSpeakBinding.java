/*
 * Inflates fragment_recommend_listen_and_speak and returns a holder for its ConstraintLayout root
 * and twelve views found inside it, six of them MaterialButtons. The two inflate overloads feed
 * the inflated root into bind. bind checks each id in a fixed order and exits at the first one
 * with no matching view, reporting that id by name. When every lookup succeeds, the private
 * constructor stores each result in a final field, and getRoot hands back the root.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Every instance comes from bind, so each non-null field was found under its own id in the same
 * tree as the root.
 */
public final class FragmentRecommendListenAndSpeakBinding implements ViewBinding {
  /**
   * This is the very view passed to bind, only cast to ConstraintLayout. It stays private and is
   * reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonListenFail;

  @NonNull
  public final MaterialButton buttonListenSuccess;

  @NonNull
  public final MaterialButton buttonPlay;

  @NonNull
  public final MaterialButton buttonRetellEnd;

  @NonNull
  public final MaterialButton buttonRetellFail;

  @NonNull
  public final MaterialButton buttonRetellSuccess;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final LinearLayout linearLayoutSentence;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TextView textViewChinese;

  /**
   * The declared type is WordSelectEditText, so a view with id textView_context of any other class
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewTip;

  private FragmentRecommendListenAndSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonListenFail, @NonNull MaterialButton buttonListenSuccess,
      @NonNull MaterialButton buttonPlay, @NonNull MaterialButton buttonRetellEnd,
      @NonNull MaterialButton buttonRetellFail, @NonNull MaterialButton buttonRetellSuccess,
      @NonNull LinearLayout linearLayoutCommand, @NonNull LinearLayout linearLayoutSentence,
      @NonNull ProgressBar progressBarFollowRead, @NonNull TextView textViewChinese,
      @NonNull WordSelectEditText textViewContext, @NonNull TextView textViewTip) {
    this.rootView = rootView;
    this.buttonListenFail = buttonListenFail;
    this.buttonListenSuccess = buttonListenSuccess;
    this.buttonPlay = buttonPlay;
    this.buttonRetellEnd = buttonRetellEnd;
    this.buttonRetellFail = buttonRetellFail;
    this.buttonRetellSuccess = buttonRetellSuccess;
    this.linearLayoutCommand = linearLayoutCommand;
    this.linearLayoutSentence = linearLayoutSentence;
    this.progressBarFollowRead = progressBarFollowRead;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
    this.textViewTip = textViewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendListenAndSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root is left without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendListenAndSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. With the flag true the inflater would return
    // the parent rather than this layout, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_recommend_listen_and_speak, parent, false);
    // When attachToParent is true, the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendListenAndSpeakBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the last one tried for the error message.
    int id;
    // The label shares its name with the String below. Labels and variables live in separate
    // namespaces in Java, so the two do not clash.
    missingId: {
      // If both button_listen_fail and textView_tip are absent, only button_listen_fail is
      // reported, because the break leaves before later ids are tried.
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

      id = R.id.button_play;
      MaterialButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_retell_end;
      MaterialButton buttonRetellEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetellEnd == null) {
        break missingId;
      }

      id = R.id.button_retell_fail;
      MaterialButton buttonRetellFail = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetellFail == null) {
        break missingId;
      }

      id = R.id.button_retell_success;
      MaterialButton buttonRetellSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetellSuccess == null) {
        break missingId;
      }

      id = R.id.linearLayout_command;
      LinearLayout linearLayoutCommand = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCommand == null) {
        break missingId;
      }

      id = R.id.linearLayout_sentence;
      LinearLayout linearLayoutSentence = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSentence == null) {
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

      id = R.id.textView_tip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      // The cast is reached only after all twelve lookups pass. A root that is not a
      // ConstraintLayout then throws ClassCastException instead of the missing-view error.
      return new FragmentRecommendListenAndSpeakBinding((ConstraintLayout) rootView,
          buttonListenFail, buttonListenSuccess, buttonPlay, buttonRetellEnd, buttonRetellFail,
          buttonRetellSuccess, linearLayoutCommand, linearLayoutSentence, progressBarFollowRead,
          textViewChinese, textViewContext, textViewTip);
    }
    // Gives the full resource name, for example package:id/textView_tip when only the last lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning null, in line with its @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
