/*
 * Inflates fragment_recommend_listen and wraps its ConstraintLayout root plus nine views in one
 * object with public final fields. inflate only builds the view tree and, if asked, adds it to a
 * parent. bind then finds each view by id in a fixed order. The first id with no view stops the
 * search and becomes part of a NullPointerException message. Otherwise the private constructor
 * receives all nine views and the cast root.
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

/**
 * Only bind constructs instances, so holding one means all nine lookups succeeded against the same
 * root.
 */
public final class FragmentRecommendListenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonListenFail;

  @NonNull
  public final Button buttonListenSuccess;

  @NonNull
  public final Button buttonPlay;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final LinearLayout linearLayoutSentence;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TextView textViewChinese;

  /**
   * Typed as WordSelectEditText. If the view under textView_context has another class, bind fails
   * at this lookup with ClassCastException instead of continuing.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewTip;

  private FragmentRecommendListenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonListenFail, @NonNull Button buttonListenSuccess,
      @NonNull Button buttonPlay, @NonNull LinearLayout linearLayoutCommand,
      @NonNull LinearLayout linearLayoutSentence, @NonNull ProgressBar progressBarFollowRead,
      @NonNull TextView textViewChinese, @NonNull WordSelectEditText textViewContext,
      @NonNull TextView textViewTip) {
    this.rootView = rootView;
    this.buttonListenFail = buttonListenFail;
    this.buttonListenSuccess = buttonListenSuccess;
    this.buttonPlay = buttonPlay;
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
  public static FragmentRecommendListenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated layout and not the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_recommend_listen, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, and then parent must not be null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendListenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the last one tried for the error message.
    int id;
    // Any break goes straight to the lines after this block. The return at its end is the only
    // other exit.
    missingId: {
      id = R.id.button_listen_fail;
      Button buttonListenFail = ViewBindings.findChildViewById(rootView, id);
      if (buttonListenFail == null) {
        break missingId;
      }

      id = R.id.button_listen_success;
      Button buttonListenSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonListenSuccess == null) {
        break missingId;
      }

      id = R.id.button_play;
      Button buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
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

      // Casting the root happens last, so a root that is not a ConstraintLayout is reported as
      // ClassCastException only once every child lookup has passed.
      return new FragmentRecommendListenBinding((ConstraintLayout) rootView, buttonListenFail,
          buttonListenSuccess, buttonPlay, linearLayoutCommand, linearLayoutSentence,
          progressBarFollowRead, textViewChinese, textViewContext, textViewTip);
    }
    // The integer id becomes a readable name, for example package:id/button_play if the first two
    // views were found but the third was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
