/*
 * Gives typed references to the views of the fragment_recommend_sentence_order layout: three
 * buttons, two FlowLayout views, a LinearLayout, a progress bar, a text view and a
 * WordSelectEditText. inflate inflates the layout and passes its root to bind. bind looks up all
 * nine children before it builds the instance, and throws with the first missing ID. FlowLayout
 * and WordSelectEditText are the app's own view classes, bound the same way as platform views. The
 * root must be a ConstraintLayout.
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
import com.bralarix.bigmouth.utils.FlowLayout;

public final class FragmentRecommendSentenceOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDetail;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonPlay;

  /**
   * flowLayoutSentence and flowLayoutWords have the same type but different IDs, so swapping their
   * lookups would compile and silently swap the two views.
   */
  @NonNull
  public final FlowLayout flowLayoutSentence;

  @NonNull
  public final FlowLayout flowLayoutWords;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TextView textViewChinese;

  /**
   * The field is named like a text view but typed as WordSelectEditText, so the view under
   * textView_context must be that class.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  private FragmentRecommendSentenceOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDetail, @NonNull Button buttonOk, @NonNull Button buttonPlay,
      @NonNull FlowLayout flowLayoutSentence, @NonNull FlowLayout flowLayoutWords,
      @NonNull LinearLayout linearLayoutCommand, @NonNull ProgressBar progressBarFollowRead,
      @NonNull TextView textViewChinese, @NonNull WordSelectEditText textViewContext) {
    this.rootView = rootView;
    this.buttonDetail = buttonDetail;
    this.buttonOk = buttonOk;
    this.buttonPlay = buttonPlay;
    this.flowLayoutSentence = flowLayoutSentence;
    this.flowLayoutWords = flowLayoutWords;
    this.linearLayoutCommand = linearLayoutCommand;
    this.progressBarFollowRead = progressBarFollowRead;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendSentenceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendSentenceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the binding always wraps the layout root; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recommend_sentence_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendSentenceOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Nine lookups run in field order, from button_detail to textView_context, and the first
    // missing one ends the block.
    missingId: {
      id = R.id.button_detail;
      Button buttonDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetail == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_play;
      Button buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.flowLayout_sentence;
      FlowLayout flowLayoutSentence = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutSentence == null) {
        break missingId;
      }

      id = R.id.flowLayout_words;
      FlowLayout flowLayoutWords = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutWords == null) {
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
      // findChildViewById is generic, so a view of another class under textView_context throws
      // ClassCastException at this assignment, not the missing-view error.
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      // Reached only with all nine views non-null; the root cast can still throw if the layout
      // root is not a ConstraintLayout.
      return new FragmentRecommendSentenceOrderBinding((ConstraintLayout) rootView, buttonDetail,
          buttonOk, buttonPlay, flowLayoutSentence, flowLayoutWords, linearLayoutCommand,
          progressBarFollowRead, textViewChinese, textViewContext);
    }
    // id still holds the failing ID; if progressBar_followRead were absent, the message would name
    // it, and textView_chinese and textView_context would not have been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
