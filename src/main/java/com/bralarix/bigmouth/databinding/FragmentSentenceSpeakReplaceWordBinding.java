/*
 * Binds the views of the fragment_sentence_speak_replace_word layout to typed fields, so callers
 * reach each widget without their own id lookups. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated view to bind. Both inflate paths end in
 * bind, which looks up twenty-four child views by id in a fixed order and only then calls the
 * private constructor. If any lookup returns null, bind throws a NullPointerException naming the
 * first failed id, so a returned binding has every field set.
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
import com.bralarix.bigmouth.ui.viewunit.RecordControl;

/**
 * Instances come only from bind, because the constructor is private; every field is final, so a
 * binding keeps pointing at the same views for its whole life.
 */
public final class FragmentSentenceSpeakReplaceWordBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private so callers reach it through getRoot, which returns it
   * already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonChoose;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * Option buttons A, B and C each pair with the TextView of the same letter declared below; bind
   * looks up all three buttons before the three TextViews.
   */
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
  public final MaterialButton buttonRetry;

  @NonNull
  public final MaterialButton buttonStartSpeak;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutPlayRecord;

  @NonNull
  public final LinearLayout layoutScene;

  @NonNull
  public final LinearLayout layoutSceneTip;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  /**
   * Typed as RecordControl, so the view under record_control must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final RecordControl recordControl;

  @NonNull
  public final ScrollView scrollOptions;

  @NonNull
  public final TextView textScene;

  @NonNull
  public final TextView textSentence;

  @NonNull
  public final TextView textSentenceTemplate;

  private FragmentSentenceSpeakReplaceWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonChoose, @NonNull MaterialButton buttonContinue,
      @NonNull Button buttonOptionA, @NonNull Button buttonOptionB, @NonNull Button buttonOptionC,
      @NonNull TextView buttonOptionCnA, @NonNull TextView buttonOptionCnB,
      @NonNull TextView buttonOptionCnC, @NonNull MaterialButton buttonRetry,
      @NonNull MaterialButton buttonStartSpeak, @NonNull ImageView imageViewPlay,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutOptions,
      @NonNull LinearLayout layoutPlayRecord, @NonNull LinearLayout layoutScene,
      @NonNull LinearLayout layoutSceneTip, @NonNull LinearLayout layoutTip,
      @NonNull LinearLayout linearLayoutCommand, @NonNull ProgressBar progressBarFollowRead,
      @NonNull RecordControl recordControl, @NonNull ScrollView scrollOptions,
      @NonNull TextView textScene, @NonNull TextView textSentence,
      @NonNull TextView textSentenceTemplate) {
    this.rootView = rootView;
    this.buttonChoose = buttonChoose;
    this.buttonContinue = buttonContinue;
    this.buttonOptionA = buttonOptionA;
    this.buttonOptionB = buttonOptionB;
    this.buttonOptionC = buttonOptionC;
    this.buttonOptionCnA = buttonOptionCnA;
    this.buttonOptionCnB = buttonOptionCnB;
    this.buttonOptionCnC = buttonOptionCnC;
    this.buttonRetry = buttonRetry;
    this.buttonStartSpeak = buttonStartSpeak;
    this.imageViewPlay = imageViewPlay;
    this.layoutButtons = layoutButtons;
    this.layoutOptions = layoutOptions;
    this.layoutPlayRecord = layoutPlayRecord;
    this.layoutScene = layoutScene;
    this.layoutSceneTip = layoutSceneTip;
    this.layoutTip = layoutTip;
    this.linearLayoutCommand = linearLayoutCommand;
    this.progressBarFollowRead = progressBarFollowRead;
    this.recordControl = recordControl;
    this.scrollOptions = scrollOptions;
    this.textScene = textScene;
    this.textSentence = textSentence;
    this.textSentenceTemplate = textSentenceTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentSentenceSpeakReplaceWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are generated for that
   * container, and always inflates with attachToRoot false. Adding the view by hand afterwards
   * keeps root pointing at the inflated layout rather than at parent, which the inflater returns
   * when it attaches. parent may be null only when attachToParent is false; otherwise
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentSentenceSpeakReplaceWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sentence_speak_replace_word, parent, false);
    if (attachToParent) {
      // addView with a single argument appends the view as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first null, so when several are missing
   * only the earliest is reported: with both button_choose and text_sentence absent, the message
   * names button_choose. A view found under an id but of a different class fails its typed
   * assignment with a ClassCastException instead. A root that is not a ConstraintLayout fails the
   * cast in the constructor call only after all twenty-four lookups have succeeded.
   */
  @NonNull
  public static FragmentSentenceSpeakReplaceWordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block's only normal exit is the return at its end, so the code after the block runs only
    // through a break, that is, only after a failed lookup.
    missingId: {
      id = R.id.button_choose;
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

      id = R.id.button_retry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.button_start_speak;
      MaterialButton buttonStartSpeak = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartSpeak == null) {
        break missingId;
      }

      id = R.id.imageView_play;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_play_record;
      LinearLayout layoutPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayRecord == null) {
        break missingId;
      }

      id = R.id.layout_scene;
      LinearLayout layoutScene = ViewBindings.findChildViewById(rootView, id);
      if (layoutScene == null) {
        break missingId;
      }

      id = R.id.layout_scene_tip;
      LinearLayout layoutSceneTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSceneTip == null) {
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

      id = R.id.progressBar_followRead;
      ProgressBar progressBarFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFollowRead == null) {
        break missingId;
      }

      id = R.id.record_control;
      RecordControl recordControl = ViewBindings.findChildViewById(rootView, id);
      if (recordControl == null) {
        break missingId;
      }

      id = R.id.scroll_options;
      ScrollView scrollOptions = ViewBindings.findChildViewById(rootView, id);
      if (scrollOptions == null) {
        break missingId;
      }

      id = R.id.text_scene;
      TextView textScene = ViewBindings.findChildViewById(rootView, id);
      if (textScene == null) {
        break missingId;
      }

      id = R.id.text_sentence;
      TextView textSentence = ViewBindings.findChildViewById(rootView, id);
      if (textSentence == null) {
        break missingId;
      }

      id = R.id.text_sentence_template;
      TextView textSentenceTemplate = ViewBindings.findChildViewById(rootView, id);
      if (textSentenceTemplate == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views.
      return new FragmentSentenceSpeakReplaceWordBinding((ConstraintLayout) rootView, buttonChoose,
          buttonContinue, buttonOptionA, buttonOptionB, buttonOptionC, buttonOptionCnA,
          buttonOptionCnB, buttonOptionCnC, buttonRetry, buttonStartSpeak, imageViewPlay,
          layoutButtons, layoutOptions, layoutPlayRecord, layoutScene, layoutSceneTip, layoutTip,
          linearLayoutCommand, progressBarFollowRead, recordControl, scrollOptions, textScene,
          textSentence, textSentenceTemplate);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    // For example, it gives "com.bralarix.bigmouth:id/button_retry" when only the retry button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate and bind never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
