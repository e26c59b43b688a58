/*
 * Holds typed references to the views of the activity_listen_test layout, so callers reach them
 * without repeated id lookups. An instance comes either from inflate, which builds
 * R.layout.activity_listen_test and hands its root to bind, or from bind called directly on a tree
 * that is already inflated. bind resolves each id beneath that root in a fixed order. It stops at
 * the first id it cannot find and throws a NullPointerException naming it, so a constructed
 * instance never holds a null field. Every public reference is final and points into the tree
 * returned by getRoot.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.bralarix.bigmouth.R;

/**
 * Only the private constructor sets the fields, and only bind calls it, so every instance has
 * passed all of bind's lookups.
 */
public final class ActivityListenTestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed ConstraintLayout because bind casts the view
   * it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final MaterialButton buttonConfirm;

  @NonNull
  public final MaterialButton buttonFamiliar;

  @NonNull
  public final MaterialButton buttonUnfamiliar;

  @NonNull
  public final LinearLayout familiarityButtons;

  @NonNull
  public final MaterialButton imageButtonPlay;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final MaterialCardView statsCard;

  @NonNull
  public final TextView textSuccessSentencesCount;

  @NonNull
  public final TextView textSuccessSentencesLabel;

  @NonNull
  public final TextView textTotalSentencesCount;

  @NonNull
  public final TextView textTotalSentencesLabel;

  @NonNull
  public final TextView textUnfamiliarCount;

  @NonNull
  public final TextView textUnfamiliarLabel;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textWaitTime;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final MaterialCardView waitTimeCard;

  @NonNull
  public final LinearLayout waitTimeContainer;

  /**
   * Assigns each reference as given, with no checks of its own, and relies on bind to have
   * rejected nulls. A new view needs a field, a parameter here and an argument in bind's return,
   * all in matching positions.
   */
  private ActivityListenTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull MaterialButton buttonConfirm,
      @NonNull MaterialButton buttonFamiliar, @NonNull MaterialButton buttonUnfamiliar,
      @NonNull LinearLayout familiarityButtons, @NonNull MaterialButton imageButtonPlay,
      @NonNull ProgressBar progressBarFollowRead, @NonNull MaterialCardView statsCard,
      @NonNull TextView textSuccessSentencesCount, @NonNull TextView textSuccessSentencesLabel,
      @NonNull TextView textTotalSentencesCount, @NonNull TextView textTotalSentencesLabel,
      @NonNull TextView textUnfamiliarCount, @NonNull TextView textUnfamiliarLabel,
      @NonNull TextView textViewTitle, @NonNull TextView textWaitTime,
      @NonNull MaterialToolbar topAppBar, @NonNull View viewCenter,
      @NonNull MaterialCardView waitTimeCard, @NonNull LinearLayout waitTimeContainer) {
    this.rootView = rootView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.buttonConfirm = buttonConfirm;
    this.buttonFamiliar = buttonFamiliar;
    this.buttonUnfamiliar = buttonUnfamiliar;
    this.familiarityButtons = familiarityButtons;
    this.imageButtonPlay = imageButtonPlay;
    this.progressBarFollowRead = progressBarFollowRead;
    this.statsCard = statsCard;
    this.textSuccessSentencesCount = textSuccessSentencesCount;
    this.textSuccessSentencesLabel = textSuccessSentencesLabel;
    this.textTotalSentencesCount = textTotalSentencesCount;
    this.textTotalSentencesLabel = textTotalSentencesLabel;
    this.textUnfamiliarCount = textUnfamiliarCount;
    this.textUnfamiliarLabel = textUnfamiliarLabel;
    this.textViewTitle = textViewTitle;
    this.textWaitTime = textWaitTime;
    this.topAppBar = topAppBar;
    this.viewCenter = viewCenter;
    this.waitTimeCard = waitTimeCard;
    this.waitTimeContainer = waitTimeContainer;
  }

  /**
   * Satisfies ViewBinding by returning the root that every public field lies beneath.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere; the caller must add it to the screen itself.
   */
  @NonNull
  public static ActivityListenTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false lets LayoutInflater build layout params suited to
    // the parent's type, yet still return the inflated root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_listen_test, parent, false);
    // Attaching here rather than inside inflate keeps root as the value passed to bind. parent
    // must be non-null whenever attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views beneath rootView, not rootView itself. rootView must be a
   * ConstraintLayout, or the cast in the return throws ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static ActivityListenTestBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Each break leaves this block with id still naming the view that failed, so control skips the
    // return and reaches the exception; only a full pass returns.
    missingId: {
      id = R.id.bottom_buttons_container;
      // findChildViewById is generic, so a view that has this id but is not a LinearLayout throws
      // ClassCastException at this assignment instead of breaking out.
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      // Checks stop at the first gap. If both button_confirm and button_familiar were absent, only
      // button_confirm would be named in the error.
      id = R.id.button_confirm;
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_familiar;
      MaterialButton buttonFamiliar = ViewBindings.findChildViewById(rootView, id);
      if (buttonFamiliar == null) {
        break missingId;
      }

      id = R.id.button_unfamiliar;
      MaterialButton buttonUnfamiliar = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnfamiliar == null) {
        break missingId;
      }

      id = R.id.familiarity_buttons;
      LinearLayout familiarityButtons = ViewBindings.findChildViewById(rootView, id);
      if (familiarityButtons == null) {
        break missingId;
      }

      id = R.id.image_button_play;
      MaterialButton imageButtonPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPlay == null) {
        break missingId;
      }

      id = R.id.progressBar_followRead;
      ProgressBar progressBarFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFollowRead == null) {
        break missingId;
      }

      id = R.id.stats_card;
      MaterialCardView statsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsCard == null) {
        break missingId;
      }

      id = R.id.text_success_sentences_count;
      TextView textSuccessSentencesCount = ViewBindings.findChildViewById(rootView, id);
      if (textSuccessSentencesCount == null) {
        break missingId;
      }

      id = R.id.text_success_sentences_label;
      TextView textSuccessSentencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSuccessSentencesLabel == null) {
        break missingId;
      }

      id = R.id.text_total_sentences_count;
      TextView textTotalSentencesCount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSentencesCount == null) {
        break missingId;
      }

      id = R.id.text_total_sentences_label;
      TextView textTotalSentencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSentencesLabel == null) {
        break missingId;
      }

      id = R.id.text_unfamiliar_count;
      TextView textUnfamiliarCount = ViewBindings.findChildViewById(rootView, id);
      if (textUnfamiliarCount == null) {
        break missingId;
      }

      id = R.id.text_unfamiliar_label;
      TextView textUnfamiliarLabel = ViewBindings.findChildViewById(rootView, id);
      if (textUnfamiliarLabel == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_wait_time;
      TextView textWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (textWaitTime == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Typed as plain View, so any kind of view carrying this id is accepted.
      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.wait_time_card;
      MaterialCardView waitTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeCard == null) {
        break missingId;
      }

      id = R.id.wait_time_container;
      LinearLayout waitTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeContainer == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Many neighbours share a type, such as
      // the two sentence TextViews, so swapping them would still compile but bind the wrong views.
      return new ActivityListenTestBinding((ConstraintLayout) rootView, bottomButtonsContainer,
          buttonConfirm, buttonFamiliar, buttonUnfamiliar, familiarityButtons, imageButtonPlay,
          progressBarFollowRead, statsCard, textSuccessSentencesCount, textSuccessSentencesLabel,
          textTotalSentencesCount, textTotalSentencesLabel, textUnfamiliarCount,
          textUnfamiliarLabel, textViewTitle, textWaitTime, topAppBar, viewCenter, waitTimeCard,
          waitTimeContainer);
    }
    // Turns the numeric id into its full resource name so the error is readable. For example, a
    // missing confirm button gives "Missing required view with ID:
    // com.bralarix.bigmouth:id/button_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
