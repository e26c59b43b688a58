/*
 * Connects the views declared in the fragment_sentence_hub layout to typed final fields, so
 * callers reach each view without looking it up by id. Control runs from either inflate overload,
 * which builds the view tree and hands its root to bind. bind then looks up 52 required children
 * by id in a fixed order and passes them, with the root, to the private constructor, which only
 * stores them. A returned binding therefore has every field set, and any absent child makes bind
 * throw instead of returning a partly filled object.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEditText;
import com.bralarix.bigmouth.utils.ui.TimeChartView;

/**
 * Instances can only come from bind, because the constructor is private, so the non-null guarantee
 * on the public fields rests entirely on bind's checks.
 */
public final class FragmentSentenceHubBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its ConstraintLayout type comes from the cast in
   * bind, so a layout whose root is another view type cannot produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonConfig;

  @NonNull
  public final MaterialButton buttonDocument;

  @NonNull
  public final MaterialButton buttonSentence;

  @NonNull
  public final MaterialButton buttonShowPicture;

  @NonNull
  public final MaterialButton buttonShowText;

  /**
   * Typed as ImageView, not a button class, so only ImageView and View methods are available on it
   * without a further cast.
   */
  @NonNull
  public final ImageView buttonSlowPlay;

  @NonNull
  public final MaterialCardView cardStatusIndicator;

  @NonNull
  public final MaterialCardView cardViewChinese;

  @NonNull
  public final FloatingActionButton floatingActionButtonPlay;

  /**
   * Fields follow the sorted order of their ids, which is why image11 through image15 come before
   * image2. There are twelve image fields in all: 1 to 7 and 11 to 15.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image11;

  @NonNull
  public final ImageView image12;

  @NonNull
  public final ImageView image13;

  @NonNull
  public final ImageView image14;

  @NonNull
  public final ImageView image15;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final LinearLayout linearLayoutLevelLearnListen;

  @NonNull
  public final LinearLayout linearLayoutLevelLearnListenSimple;

  @NonNull
  public final LinearLayout linearLayoutLevelLearnSpeak;

  @NonNull
  public final LinearLayout linearLayoutLevelLearnSpeakSimple;

  @NonNull
  public final LinearLayout linearLayoutReview;

  @NonNull
  public final LinearLayout linearLayoutSentence;

  @NonNull
  public final LinearLayout linearLayoutTime;

  @NonNull
  public final LinearLayout linearLayoutTimeTitle;

  /**
   * Uses the app's own TimeChartView type, as does speakingChart, so bind only accepts the view
   * found at this id when it is that class.
   */
  @NonNull
  public final TimeChartView listeningChart;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TimeChartView speakingChart;

  @NonNull
  public final TextView textInitial;

  @NonNull
  public final TextView textListenFamiliar;

  @NonNull
  public final TextView textMastered;

  @NonNull
  public final TextView textReinforce;

  @NonNull
  public final TextView textSpeakFamiliar;

  @NonNull
  public final TextView textViewChinese;

  /**
   * Despite the textView prefix in its name, this field is a WordSelectEditText, and code using it
   * gets that class's API directly.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewListenNext;

  @NonNull
  public final TextView textViewListenNextName;

  @NonNull
  public final TextView textViewListenShowAllStep;

  @NonNull
  public final TextView textViewListenStep;

  @NonNull
  public final TextView textViewReviewImprove;

  @NonNull
  public final TextView textViewSpeakNext;

  @NonNull
  public final TextView textViewSpeakNextName;

  @NonNull
  public final TextView textViewSpeakShowAllStep;

  @NonNull
  public final TextView textViewSpeakStep;

  @NonNull
  public final TextView textViewTimeAve;

  @NonNull
  public final TextView textViewTimeImprove;

  @NonNull
  public final TextView textViewTimeLast;

  @NonNull
  public final TextView tvReTrain;

  /**
   * Parameters must stay in the same order as the arguments in bind's final call. Many neighbours
   * share a type (twelve ImageViews and many TextViews), so swapping two of them still compiles
   * but silently binds the wrong view to a field.
   */
  private FragmentSentenceHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonConfig, @NonNull MaterialButton buttonDocument,
      @NonNull MaterialButton buttonSentence, @NonNull MaterialButton buttonShowPicture,
      @NonNull MaterialButton buttonShowText, @NonNull ImageView buttonSlowPlay,
      @NonNull MaterialCardView cardStatusIndicator, @NonNull MaterialCardView cardViewChinese,
      @NonNull FloatingActionButton floatingActionButtonPlay, @NonNull ImageView image1,
      @NonNull ImageView image11, @NonNull ImageView image12, @NonNull ImageView image13,
      @NonNull ImageView image14, @NonNull ImageView image15, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5,
      @NonNull ImageView image6, @NonNull ImageView image7,
      @NonNull LinearLayout linearLayoutLevelLearnListen,
      @NonNull LinearLayout linearLayoutLevelLearnListenSimple,
      @NonNull LinearLayout linearLayoutLevelLearnSpeak,
      @NonNull LinearLayout linearLayoutLevelLearnSpeakSimple,
      @NonNull LinearLayout linearLayoutReview, @NonNull LinearLayout linearLayoutSentence,
      @NonNull LinearLayout linearLayoutTime, @NonNull LinearLayout linearLayoutTimeTitle,
      @NonNull TimeChartView listeningChart, @NonNull ProgressBar progressBarFollowRead,
      @NonNull TimeChartView speakingChart, @NonNull TextView textInitial,
      @NonNull TextView textListenFamiliar, @NonNull TextView textMastered,
      @NonNull TextView textReinforce, @NonNull TextView textSpeakFamiliar,
      @NonNull TextView textViewChinese, @NonNull WordSelectEditText textViewContext,
      @NonNull TextView textViewListenNext, @NonNull TextView textViewListenNextName,
      @NonNull TextView textViewListenShowAllStep, @NonNull TextView textViewListenStep,
      @NonNull TextView textViewReviewImprove, @NonNull TextView textViewSpeakNext,
      @NonNull TextView textViewSpeakNextName, @NonNull TextView textViewSpeakShowAllStep,
      @NonNull TextView textViewSpeakStep, @NonNull TextView textViewTimeAve,
      @NonNull TextView textViewTimeImprove, @NonNull TextView textViewTimeLast,
      @NonNull TextView tvReTrain) {
    // Stores references only, with no checks of its own; the @NonNull promises hold because bind
    // returns early with an exception before any null could reach here.
    this.rootView = rootView;
    this.buttonConfig = buttonConfig;
    this.buttonDocument = buttonDocument;
    this.buttonSentence = buttonSentence;
    this.buttonShowPicture = buttonShowPicture;
    this.buttonShowText = buttonShowText;
    this.buttonSlowPlay = buttonSlowPlay;
    this.cardStatusIndicator = cardStatusIndicator;
    this.cardViewChinese = cardViewChinese;
    this.floatingActionButtonPlay = floatingActionButtonPlay;
    this.image1 = image1;
    this.image11 = image11;
    this.image12 = image12;
    this.image13 = image13;
    this.image14 = image14;
    this.image15 = image15;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.linearLayoutLevelLearnListen = linearLayoutLevelLearnListen;
    this.linearLayoutLevelLearnListenSimple = linearLayoutLevelLearnListenSimple;
    this.linearLayoutLevelLearnSpeak = linearLayoutLevelLearnSpeak;
    this.linearLayoutLevelLearnSpeakSimple = linearLayoutLevelLearnSpeakSimple;
    this.linearLayoutReview = linearLayoutReview;
    this.linearLayoutSentence = linearLayoutSentence;
    this.linearLayoutTime = linearLayoutTime;
    this.linearLayoutTimeTitle = linearLayoutTimeTitle;
    this.listeningChart = listeningChart;
    this.progressBarFollowRead = progressBarFollowRead;
    this.speakingChart = speakingChart;
    this.textInitial = textInitial;
    this.textListenFamiliar = textListenFamiliar;
    this.textMastered = textMastered;
    this.textReinforce = textReinforce;
    this.textSpeakFamiliar = textSpeakFamiliar;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
    this.textViewListenNext = textViewListenNext;
    this.textViewListenNextName = textViewListenNextName;
    this.textViewListenShowAllStep = textViewListenShowAllStep;
    this.textViewListenStep = textViewListenStep;
    this.textViewReviewImprove = textViewReviewImprove;
    this.textViewSpeakNext = textViewSpeakNext;
    this.textViewSpeakNextName = textViewSpeakNextName;
    this.textViewSpeakShowAllStep = textViewSpeakShowAllStep;
    this.textViewSpeakStep = textViewSpeakStep;
    this.textViewTimeAve = textViewTimeAve;
    this.textViewTimeImprove = textViewTimeImprove;
    this.textViewTimeLast = textViewTimeLast;
    this.tvReTrain = tvReTrain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentenceHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentenceHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build the root's layout params for that container, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_sentence_hub, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent ends in a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    // Because the inflater did not attach, root is the layout's own top view rather than the
    // parent, so bind searches the right tree in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentSentenceHubBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still in "id" for the error message.
    int id;
    // The only way out of this block on success is the return inside it, so reaching the code
    // after the block always means a required view was not found.
    missingId: {
      // The id is stored before each lookup, not after, so that a break leaves the failing id in
      // place for the message below.
      id = R.id.button_config;
      // findChildViewById is generic, so the type of the receiving local is enforced by a cast on
      // assignment. A view present under this id but of another class fails with
      // ClassCastException here rather than with the missing-view error.
      MaterialButton buttonConfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfig == null) {
        break missingId;
      }

      id = R.id.button_document;
      MaterialButton buttonDocument = ViewBindings.findChildViewById(rootView, id);
      if (buttonDocument == null) {
        break missingId;
      }

      id = R.id.button_sentence;
      MaterialButton buttonSentence = ViewBindings.findChildViewById(rootView, id);
      if (buttonSentence == null) {
        break missingId;
      }

      id = R.id.button_show_picture;
      MaterialButton buttonShowPicture = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowPicture == null) {
        break missingId;
      }

      id = R.id.button_show_text;
      MaterialButton buttonShowText = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowText == null) {
        break missingId;
      }

      id = R.id.button_slow_play;
      ImageView buttonSlowPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonSlowPlay == null) {
        break missingId;
      }

      id = R.id.card_status_indicator;
      MaterialCardView cardStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusIndicator == null) {
        break missingId;
      }

      // Ids mixing cases and underscores map to camel-case names, as cardView_chinese becomes
      // cardViewChinese. Renaming an id in the layout means updating both the R reference and the
      // matching field.
      id = R.id.cardView_chinese;
      MaterialCardView cardViewChinese = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChinese == null) {
        break missingId;
      }

      id = R.id.floatingActionButton_play;
      // The same type rule applies to the floating action button: the view found must really be a
      // FloatingActionButton for this assignment to succeed.
      FloatingActionButton floatingActionButtonPlay = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonPlay == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_11;
      ImageView image11 = ViewBindings.findChildViewById(rootView, id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.image_12;
      ImageView image12 = ViewBindings.findChildViewById(rootView, id);
      if (image12 == null) {
        break missingId;
      }

      id = R.id.image_13;
      ImageView image13 = ViewBindings.findChildViewById(rootView, id);
      if (image13 == null) {
        break missingId;
      }

      id = R.id.image_14;
      ImageView image14 = ViewBindings.findChildViewById(rootView, id);
      if (image14 == null) {
        break missingId;
      }

      id = R.id.image_15;
      ImageView image15 = ViewBindings.findChildViewById(rootView, id);
      if (image15 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image_7;
      ImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      // All eight LinearLayout lookups accept any LinearLayout subclass, since the assignment only
      // needs the found view to be an instance of that type.
      id = R.id.linearLayout_level_learn_listen;
      LinearLayout linearLayoutLevelLearnListen = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLevelLearnListen == null) {
        break missingId;
      }

      id = R.id.linearLayout_level_learn_listen_simple;
      LinearLayout linearLayoutLevelLearnListenSimple = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLevelLearnListenSimple == null) {
        break missingId;
      }

      id = R.id.linearLayout_level_learn_speak;
      LinearLayout linearLayoutLevelLearnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLevelLearnSpeak == null) {
        break missingId;
      }

      id = R.id.linearLayout_level_learn_speak_simple;
      LinearLayout linearLayoutLevelLearnSpeakSimple = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLevelLearnSpeakSimple == null) {
        break missingId;
      }

      id = R.id.linearLayout_review;
      LinearLayout linearLayoutReview = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReview == null) {
        break missingId;
      }

      id = R.id.linearLayout_sentence;
      LinearLayout linearLayoutSentence = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSentence == null) {
        break missingId;
      }

      id = R.id.linearLayout_time;
      LinearLayout linearLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTime == null) {
        break missingId;
      }

      id = R.id.linearLayout_time_title;
      LinearLayout linearLayoutTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTimeTitle == null) {
        break missingId;
      }

      id = R.id.listening_chart;
      TimeChartView listeningChart = ViewBindings.findChildViewById(rootView, id);
      if (listeningChart == null) {
        break missingId;
      }

      // A view with this id that is not a ProgressBar fails the cast rather than being skipped,
      // just as it does for every other lookup.
      id = R.id.progressBar_followRead;
      ProgressBar progressBarFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFollowRead == null) {
        break missingId;
      }

      id = R.id.speaking_chart;
      TimeChartView speakingChart = ViewBindings.findChildViewById(rootView, id);
      if (speakingChart == null) {
        break missingId;
      }

      id = R.id.text_initial;
      TextView textInitial = ViewBindings.findChildViewById(rootView, id);
      if (textInitial == null) {
        break missingId;
      }

      id = R.id.text_listen_familiar;
      TextView textListenFamiliar = ViewBindings.findChildViewById(rootView, id);
      if (textListenFamiliar == null) {
        break missingId;
      }

      id = R.id.text_mastered;
      TextView textMastered = ViewBindings.findChildViewById(rootView, id);
      if (textMastered == null) {
        break missingId;
      }

      id = R.id.text_reinforce;
      TextView textReinforce = ViewBindings.findChildViewById(rootView, id);
      if (textReinforce == null) {
        break missingId;
      }

      id = R.id.text_speak_familiar;
      TextView textSpeakFamiliar = ViewBindings.findChildViewById(rootView, id);
      if (textSpeakFamiliar == null) {
        break missingId;
      }

      id = R.id.textView_chinese;
      TextView textViewChinese = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese == null) {
        break missingId;
      }

      id = R.id.textView_context;
      // The found view must be a WordSelectEditText; a plain EditText or TextView under
      // textView_context fails the cast at this assignment.
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      id = R.id.textView_listen_next;
      TextView textViewListenNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewListenNext == null) {
        break missingId;
      }

      id = R.id.textView_listen_next_name;
      TextView textViewListenNextName = ViewBindings.findChildViewById(rootView, id);
      if (textViewListenNextName == null) {
        break missingId;
      }

      id = R.id.textView_listen_showAllStep;
      TextView textViewListenShowAllStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewListenShowAllStep == null) {
        break missingId;
      }

      id = R.id.textView_listen_step;
      TextView textViewListenStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewListenStep == null) {
        break missingId;
      }

      id = R.id.textView_review_improve;
      TextView textViewReviewImprove = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewImprove == null) {
        break missingId;
      }

      id = R.id.textView_speak_next;
      TextView textViewSpeakNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeakNext == null) {
        break missingId;
      }

      id = R.id.textView_speak_next_name;
      TextView textViewSpeakNextName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeakNextName == null) {
        break missingId;
      }

      id = R.id.textView_speak_showAllStep;
      TextView textViewSpeakShowAllStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeakShowAllStep == null) {
        break missingId;
      }

      id = R.id.textView_speak_step;
      TextView textViewSpeakStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeakStep == null) {
        break missingId;
      }

      id = R.id.textView_time_ave;
      TextView textViewTimeAve = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeAve == null) {
        break missingId;
      }

      id = R.id.textView_time_improve;
      TextView textViewTimeImprove = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeImprove == null) {
        break missingId;
      }

      id = R.id.textView_time_last;
      TextView textViewTimeLast = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeLast == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, all 52 child views have been found and the
      // block can only finish through the return below.
      id = R.id.tv_re_train;
      TextView tvReTrain = ViewBindings.findChildViewById(rootView, id);
      if (tvReTrain == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here instead of the missing-view
      // exception.
      return new FragmentSentenceHubBinding((ConstraintLayout) rootView, buttonConfig,
          buttonDocument, buttonSentence, buttonShowPicture, buttonShowText, buttonSlowPlay,
          cardStatusIndicator, cardViewChinese, floatingActionButtonPlay, image1, image11, image12,
          image13, image14, image15, image2, image3, image4, image5, image6, image7,
          linearLayoutLevelLearnListen, linearLayoutLevelLearnListenSimple,
          linearLayoutLevelLearnSpeak, linearLayoutLevelLearnSpeakSimple, linearLayoutReview,
          linearLayoutSentence, linearLayoutTime, linearLayoutTimeTitle, listeningChart,
          progressBarFollowRead, speakingChart, textInitial, textListenFamiliar, textMastered,
          textReinforce, textSpeakFamiliar, textViewChinese, textViewContext, textViewListenNext,
          textViewListenNextName, textViewListenShowAllStep, textViewListenStep,
          textViewReviewImprove, textViewSpeakNext, textViewSpeakNextName, textViewSpeakShowAllStep,
          textViewSpeakStep, textViewTimeAve, textViewTimeImprove, textViewTimeLast, tvReTrain);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, a
    // missing button_config gives "com.bralarix.bigmouth:id/button_config", which names the view
    // directly in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException although nothing was dereferenced, so callers
    // that handle a missing view must catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
