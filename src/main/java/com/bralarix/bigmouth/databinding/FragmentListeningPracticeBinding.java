/*
 * Connects the fragment_listening_practice layout to typed fields. inflate builds the view tree
 * and hands it to bind. bind looks up twenty-six required views by id under the root, and the
 * private constructor stores them with the root. Lookup order is fixed: buttons first, then the
 * feedback image, the layouts, the switch and the text views. The first view that is absent aborts
 * the whole bind with an exception naming that id, so a caller either gets a binding with every
 * field set or no binding at all. Every field is final, so an instance stays tied to the one tree
 * it was built from.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEditText;

/**
 * Holds no state beyond the root and the looked-up views, and has no behaviour except getRoot.
 */
public final class FragmentListeningPracticeBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the root to ConstraintLayout, so the layout's outermost
   * element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The plain Button fields and the two ImageButton fields are all required. Their ids follow the
   * field names with underscores, for example button_listen_again.
   */
  @NonNull
  public final Button buttonListenAgain;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonNotUnderstood;

  @NonNull
  public final Button buttonOptionA;

  @NonNull
  public final Button buttonOptionB;

  @NonNull
  public final Button buttonOptionC;

  /**
   * Declared as ImageButton rather than Button, which matches the type bind assigns from the
   * lookup. Changing the layout element type means changing this field too.
   */
  @NonNull
  public final ImageButton buttonPlay;

  @NonNull
  public final ImageButton buttonSlowPlay;

  @NonNull
  public final Button buttonUnderstood;

  /**
   * A single ImageView, bound like the rest and never null after construction.
   */
  @NonNull
  public final ImageView imageFeedback;

  /**
   * Declared as ScrollView even though its name starts with layout. bind returns whatever view has
   * the id layout_analysis, and the mismatch shows up only when that view is used.
   */
  @NonNull
  public final ScrollView layoutAnalysis;

  /**
   * The five LinearLayout fields are containers whose ids begin with layout_; bind requires each
   * of them.
   */
  @NonNull
  public final LinearLayout layoutAudioPlay;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutTranslation;

  @NonNull
  public final LinearLayout layoutTranslationHeader;

  /**
   * Uses the framework Switch type, so the layout element with id switch_translation must be that
   * class or a subclass of it.
   */
  @NonNull
  public final Switch switchTranslation;

  @NonNull
  public final TextView textExplanation;

  @NonNull
  public final TextView textFeedback;

  @NonNull
  public final TextView textPhonetic;

  @NonNull
  public final TextView textPlayCount;

  @NonNull
  public final TextView textQuestion;

  /**
   * The only field of a project class, WordSelectEditText. The layout must declare that class for
   * the id text_sentence.
   */
  @NonNull
  public final WordSelectEditText textSentence;

  @NonNull
  public final TextView textSubTip;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTranslation;

  /**
   * Called only from bind once all twenty-six views are found. The argument order must line up
   * with that call, because many arguments share the Button, LinearLayout or TextView type and a
   * swap would still compile.
   */
  private FragmentListeningPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonListenAgain, @NonNull Button buttonNext,
      @NonNull Button buttonNotUnderstood, @NonNull Button buttonOptionA,
      @NonNull Button buttonOptionB, @NonNull Button buttonOptionC, @NonNull ImageButton buttonPlay,
      @NonNull ImageButton buttonSlowPlay, @NonNull Button buttonUnderstood,
      @NonNull ImageView imageFeedback, @NonNull ScrollView layoutAnalysis,
      @NonNull LinearLayout layoutAudioPlay, @NonNull LinearLayout layoutFeedback,
      @NonNull LinearLayout layoutOptions, @NonNull LinearLayout layoutTranslation,
      @NonNull LinearLayout layoutTranslationHeader, @NonNull Switch switchTranslation,
      @NonNull TextView textExplanation, @NonNull TextView textFeedback,
      @NonNull TextView textPhonetic, @NonNull TextView textPlayCount, @NonNull TextView textQuestion,
      @NonNull WordSelectEditText textSentence, @NonNull TextView textSubTip,
      @NonNull TextView textTip, @NonNull TextView textTranslation) {
    this.rootView = rootView;
    this.buttonListenAgain = buttonListenAgain;
    this.buttonNext = buttonNext;
    this.buttonNotUnderstood = buttonNotUnderstood;
    this.buttonOptionA = buttonOptionA;
    this.buttonOptionB = buttonOptionB;
    this.buttonOptionC = buttonOptionC;
    this.buttonPlay = buttonPlay;
    this.buttonSlowPlay = buttonSlowPlay;
    this.buttonUnderstood = buttonUnderstood;
    this.imageFeedback = imageFeedback;
    this.layoutAnalysis = layoutAnalysis;
    this.layoutAudioPlay = layoutAudioPlay;
    this.layoutFeedback = layoutFeedback;
    this.layoutOptions = layoutOptions;
    this.layoutTranslation = layoutTranslation;
    this.layoutTranslationHeader = layoutTranslationHeader;
    this.switchTranslation = switchTranslation;
    this.textExplanation = textExplanation;
    this.textFeedback = textFeedback;
    this.textPhonetic = textPhonetic;
    this.textPlayCount = textPlayCount;
    this.textQuestion = textQuestion;
    this.textSentence = textSentence;
    this.textSubTip = textSubTip;
    this.textTip = textTip;
    this.textTranslation = textTranslation;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers need no cast to use
   * it as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no container. The root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static FragmentListeningPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListeningPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only lends layout params. This keeps the
    // returned view the layout root; the optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_listening_practice, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root in both cases, whether or not it was attached.
    return bind(root);
  }

  /**
   * Tries twenty-six ids in a fixed order and breaks out at the first absent one. Only after all
   * succeed is rootView cast to ConstraintLayout, which throws ClassCastException if the root has
   * another type.
   */
  @NonNull
  public static FragmentListeningPracticeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report the failing id.
      id = R.id.button_listen_again;
      Button buttonListenAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonListenAgain == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_not_understood;
      Button buttonNotUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotUnderstood == null) {
        break missingId;
      }

      id = R.id.button_option_a;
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

      // The two ImageButton lookups sit among the Button lookups, so a missing play button is
      // reported before any missing layout or text view.
      id = R.id.button_play;
      ImageButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_slow_play;
      ImageButton buttonSlowPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonSlowPlay == null) {
        break missingId;
      }

      id = R.id.button_understood;
      Button buttonUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderstood == null) {
        break missingId;
      }

      id = R.id.image_feedback;
      ImageView imageFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedback == null) {
        break missingId;
      }

      // The lookup is typed as ScrollView here. If the view with this id has another type, the
      // assignment fails with a ClassCastException rather than the missing-view error below.
      id = R.id.layout_analysis;
      ScrollView layoutAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalysis == null) {
        break missingId;
      }

      id = R.id.layout_audio_play;
      LinearLayout layoutAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPlay == null) {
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

      id = R.id.layout_translation;
      LinearLayout layoutTranslation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslation == null) {
        break missingId;
      }

      id = R.id.layout_translation_header;
      LinearLayout layoutTranslationHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslationHeader == null) {
        break missingId;
      }

      id = R.id.switch_translation;
      Switch switchTranslation = ViewBindings.findChildViewById(rootView, id);
      if (switchTranslation == null) {
        break missingId;
      }

      id = R.id.text_explanation;
      TextView textExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textExplanation == null) {
        break missingId;
      }

      id = R.id.text_feedback;
      TextView textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      id = R.id.text_phonetic;
      TextView textPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (textPhonetic == null) {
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

      // The only lookup typed as WordSelectEditText. The view with this id must be that class or a
      // subclass of it.
      id = R.id.text_sentence;
      WordSelectEditText textSentence = ViewBindings.findChildViewById(rootView, id);
      if (textSentence == null) {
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

      id = R.id.text_translation;
      TextView textTranslation = ViewBindings.findChildViewById(rootView, id);
      if (textTranslation == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentListeningPracticeBinding((ConstraintLayout) rootView, buttonListenAgain,
          buttonNext, buttonNotUnderstood, buttonOptionA, buttonOptionB, buttonOptionC, buttonPlay,
          buttonSlowPlay, buttonUnderstood, imageFeedback, layoutAnalysis, layoutAudioPlay,
          layoutFeedback, layoutOptions, layoutTranslation, layoutTranslationHeader,
          switchTranslation, textExplanation, textFeedback, textPhonetic, textPlayCount,
          textQuestion, textSentence, textSubTip, textTip, textTranslation);
    }
    // Converts the int id that caused the break into its resource name. For example, if all
    // buttons and layouts exist but text_tip is absent, id ends as R.id.text_tip and the message
    // ends with id/text_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, carrying the resource name from the line
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
