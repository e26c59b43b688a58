/*
 * Builds a typed holder for one inflated layout by looking up 27 child views by resource ID and
 * keeping each in a final field next to the layout's root. Callers go through either inflate
 * overload, which both end in bind, or call bind directly on a view they inflated themselves. bind
 * checks the views in a fixed order and stops at the first ID it cannot find, throwing with that
 * ID's resource name. Otherwise it hands every found view, plus the root cast to ConstraintLayout,
 * to the private constructor. The holder keeps no other state and never changes after
 * construction.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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
 * Instances exist only through bind, because the constructor is private, so every field holds a
 * view that bind actually found under the same root.
 */
public final class FragmentSentenceListeningSelectMeaningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonChoose;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final Button buttonOptionA;

  @NonNull
  public final Button buttonOptionB;

  @NonNull
  public final Button buttonOptionC;

  @NonNull
  public final TextView buttonOptionCnA;

  @NonNull
  public final TextView buttonOptionCnB;

  @NonNull
  public final TextView buttonOptionCnC;

  @NonNull
  public final MaterialButton buttonRetrain;

  @NonNull
  public final MaterialButton buttonShowText;

  @NonNull
  public final ImageView imageFeedback;

  @NonNull
  public final ImageView imageViewEnglish;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final ImageView imageViewPlay2;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final LinearLayout linearLayoutText;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final ScrollView scrollOptions;

  @NonNull
  public final TextView textFeedback;

  @NonNull
  public final TextView textPlayCount;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textSubTip;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final WordSelectEditText textViewContext;

  private FragmentSentenceListeningSelectMeaningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonChoose, @NonNull MaterialButton buttonContinue,
      @NonNull Button buttonOptionA, @NonNull Button buttonOptionB, @NonNull Button buttonOptionC,
      @NonNull TextView buttonOptionCnA, @NonNull TextView buttonOptionCnB,
      @NonNull TextView buttonOptionCnC, @NonNull MaterialButton buttonRetrain,
      @NonNull MaterialButton buttonShowText, @NonNull ImageView imageFeedback,
      @NonNull ImageView imageViewEnglish, @NonNull ImageView imageViewPlay,
      @NonNull ImageView imageViewPlay2, @NonNull LinearLayout layoutFeedback,
      @NonNull LinearLayout layoutOptions, @NonNull LinearLayout layoutTip,
      @NonNull LinearLayout linearLayoutCommand, @NonNull LinearLayout linearLayoutText,
      @NonNull ProgressBar progressBarFollowRead, @NonNull ScrollView scrollOptions,
      @NonNull TextView textFeedback, @NonNull TextView textPlayCount,
      @NonNull TextView textQuestion, @NonNull TextView textSubTip, @NonNull TextView textTip,
      @NonNull WordSelectEditText textViewContext) {
    this.rootView = rootView;
    this.buttonChoose = buttonChoose;
    this.buttonContinue = buttonContinue;
    this.buttonOptionA = buttonOptionA;
    this.buttonOptionB = buttonOptionB;
    this.buttonOptionC = buttonOptionC;
    this.buttonOptionCnA = buttonOptionCnA;
    this.buttonOptionCnB = buttonOptionCnB;
    this.buttonOptionCnC = buttonOptionCnC;
    this.buttonRetrain = buttonRetrain;
    this.buttonShowText = buttonShowText;
    this.imageFeedback = imageFeedback;
    this.imageViewEnglish = imageViewEnglish;
    this.imageViewPlay = imageViewPlay;
    this.imageViewPlay2 = imageViewPlay2;
    this.layoutFeedback = layoutFeedback;
    this.layoutOptions = layoutOptions;
    this.layoutTip = layoutTip;
    this.linearLayoutCommand = linearLayoutCommand;
    this.linearLayoutText = linearLayoutText;
    this.progressBarFollowRead = progressBarFollowRead;
    this.scrollOptions = scrollOptions;
    this.textFeedback = textFeedback;
    this.textPlayCount = textPlayCount;
    this.textQuestion = textQuestion;
    this.textSubTip = textSubTip;
    this.textTip = textTip;
    this.textViewContext = textViewContext;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to ConstraintLayout by the cast made
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentenceListeningSelectMeaningBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root is inflated without a parent to create layout
    // params from, so its layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentenceListeningSelectMeaningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asked to attach. That way inflate
    // returns the layout's own root rather than the parent, and parent, when given, still supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.fragment_sentence_listening_select_meaning, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced directly.
    // Adding the view here after inflating matches the effect of attaching during inflation while
    // keeping root as the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both paths, whether or not it was added to parent.
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. rootView must be a ConstraintLayout, and it must contain
   * every one of the 27 IDs below, each with a view of the declared class or a subclass.
   */
  @NonNull
  public static FragmentSentenceListeningSelectMeaningBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the constructor call and falls through to the
    // error path after it. That path is therefore reached only when a lookup returned null, with
    // id still holding the failing ID.
    missingId: {
      id = R.id.button_choose;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this ID but an unrelated class throws ClassCastException here instead of
      // reaching the missing-view error.
      MaterialButton buttonChoose = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoose == null) {
        break missingId;
      }

      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_option_a;
      // The lookups run one after another in this order, so when several IDs are absent, only the
      // first one in this sequence is reported. For example, if both button_option_b and text_tip
      // are missing, the message names button_option_b.
      Button buttonOptionA = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionA == null) {
        break missingId;
      }

      id = R.id.button_option_b;
      Button buttonOptionB = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionB == null) {
        break missingId;
      }

      id = R.id.button_option_c;
      Button buttonOptionC = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionC == null) {
        break missingId;
      }

      id = R.id.button_option_cn_a;
      // These three IDs are bound as TextView, not Button, so the layout may use any TextView for
      // them, and callers get only TextView methods through these fields.
      TextView buttonOptionCnA = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionCnA == null) {
        break missingId;
      }

      id = R.id.button_option_cn_b;
      TextView buttonOptionCnB = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionCnB == null) {
        break missingId;
      }

      id = R.id.button_option_cn_c;
      TextView buttonOptionCnC = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionCnC == null) {
        break missingId;
      }

      id = R.id.button_retrain;
      MaterialButton buttonRetrain = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetrain == null) {
        break missingId;
      }

      id = R.id.button_show_text;
      MaterialButton buttonShowText = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowText == null) {
        break missingId;
      }

      id = R.id.image_feedback;
      ImageView imageFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedback == null) {
        break missingId;
      }

      id = R.id.imageView_english;
      ImageView imageViewEnglish = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnglish == null) {
        break missingId;
      }

      id = R.id.imageView_play;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.imageView_play2;
      ImageView imageViewPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay2 == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.linearLayout_command;
      LinearLayout linearLayoutCommand = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCommand == null) {
        break missingId;
      }

      id = R.id.linearLayout_text;
      LinearLayout linearLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutText == null) {
        break missingId;
      }

      id = R.id.progressBar_followRead;
      // ProgressBar here and ScrollView below follow the same rule as the rest: a missing view
      // breaks out, and a view of another class fails at the cast.
      ProgressBar progressBarFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFollowRead == null) {
        break missingId;
      }

      id = R.id.scroll_options;
      ScrollView scrollOptions = ViewBindings.findChildViewById(rootView, id);
      if (scrollOptions == null) {
        break missingId;
      }

      id = R.id.text_feedback;
      TextView textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.text_sub_tip;
      TextView textSubTip = ViewBindings.findChildViewById(rootView, id);
      if (textSubTip == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.textView_context;
      // This last lookup needs the layout to declare the app's own WordSelectEditText class, or a
      // subclass, for this ID. A plain EditText would fail the implicit cast.
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      // The root cast happens only after all 27 lookups succeed, so a root of the wrong class
      // surfaces as ClassCastException, not as a missing-view error.
      return new FragmentSentenceListeningSelectMeaningBinding((ConstraintLayout) rootView,
          buttonChoose, buttonContinue, buttonOptionA, buttonOptionB, buttonOptionC,
          buttonOptionCnA, buttonOptionCnB, buttonOptionCnC, buttonRetrain, buttonShowText,
          imageFeedback, imageViewEnglish, imageViewPlay, imageViewPlay2, layoutFeedback,
          layoutOptions, layoutTip, linearLayoutCommand, linearLayoutText, progressBarFollowRead,
          scrollOptions, textFeedback, textPlayCount, textQuestion, textSubTip, textTip,
          textViewContext);
    }
    // getResourceName gives the full package:type/entry form of the ID that failed. It throws
    // Resources.NotFoundException instead if that ID cannot be resolved in the root view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch a different
    // exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
