/*
 * Binds the views of the fragment_sentence_speak_select_by_new_scene layout to typed fields. Both
 * inflate methods inflate the layout and hand the root to bind. bind looks up eighteen child views
 * by id in a fixed order before calling the private constructor, and a missing view stops the
 * lookups and throws a NullPointerException naming its id. Compared with the replace-word binding,
 * this layout has no choose, retry, speak or record controls and adds question, tip, info and
 * return views.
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

/**
 * Instances come only from bind, because the constructor is private, and every field is final once
 * set.
 */
public final class FragmentSentenceSpeakSelectByNewSceneBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * Buttons A, B and C pair with the TextViews of the same letter below, and bind looks up the
   * three buttons before the three TextViews.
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
  public final MaterialButton buttonStartSelect;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageView imageViewReturn;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutScene;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final ScrollView scrollOptions;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textScene;

  @NonNull
  public final TextView textTip;

  /**
   * Assigns each argument unchanged; bind calls it only after every lookup has returned a non-null
   * view, so no field is ever null.
   */
  private FragmentSentenceSpeakSelectByNewSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull Button buttonOptionA,
      @NonNull Button buttonOptionB, @NonNull Button buttonOptionC,
      @NonNull TextView buttonOptionCnA, @NonNull TextView buttonOptionCnB,
      @NonNull TextView buttonOptionCnC, @NonNull MaterialButton buttonStartSelect,
      @NonNull ImageView imageInfo, @NonNull ImageView imageViewReturn,
      @NonNull LinearLayout layoutOptions, @NonNull LinearLayout layoutScene,
      @NonNull LinearLayout linearLayoutCommand, @NonNull ProgressBar progressBarFollowRead,
      @NonNull ScrollView scrollOptions, @NonNull TextView textQuestion,
      @NonNull TextView textScene, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonOptionA = buttonOptionA;
    this.buttonOptionB = buttonOptionB;
    this.buttonOptionC = buttonOptionC;
    this.buttonOptionCnA = buttonOptionCnA;
    this.buttonOptionCnB = buttonOptionCnB;
    this.buttonOptionCnC = buttonOptionCnC;
    this.buttonStartSelect = buttonStartSelect;
    this.imageInfo = imageInfo;
    this.imageViewReturn = imageViewReturn;
    this.layoutOptions = layoutOptions;
    this.layoutScene = layoutScene;
    this.linearLayoutCommand = linearLayoutCommand;
    this.progressBarFollowRead = progressBarFollowRead;
    this.scrollOptions = scrollOptions;
    this.textQuestion = textQuestion;
    this.textScene = textScene;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no container layout params and is attached
   * nowhere until the caller adds getRoot itself.
   */
  @NonNull
  public static FragmentSentenceSpeakSelectByNewSceneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attachment always happens through addView
   * afterwards, so root stays the inflated layout rather than the parent the inflater would return
   * when attaching. attachToParent true with a null parent makes parent.addView throw a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSentenceSpeakSelectByNewSceneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sentence_speak_select_by_new_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in declaration order and reports only the first one missing: if both
   * button_continue and text_tip are absent, the message names button_continue. A view of the
   * wrong class under an id fails its typed assignment with a ClassCastException, and a root that
   * is not a ConstraintLayout fails the cast only after all eighteen lookups succeed.
   */
  @NonNull
  public static FragmentSentenceSpeakSelectByNewSceneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling out of this block is impossible except by break, since the block ends in a return,
    // so the lines after it always follow a failed lookup.
    missingId: {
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

      id = R.id.button_start_select;
      MaterialButton buttonStartSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartSelect == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.imageView_return;
      ImageView imageViewReturn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReturn == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_scene;
      LinearLayout layoutScene = ViewBindings.findChildViewById(rootView, id);
      if (layoutScene == null) {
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

      id = R.id.scroll_options;
      ScrollView scrollOptions = ViewBindings.findChildViewById(rootView, id);
      if (scrollOptions == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.text_scene;
      TextView textScene = ViewBindings.findChildViewById(rootView, id);
      if (textScene == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new FragmentSentenceSpeakSelectByNewSceneBinding((ConstraintLayout) rootView,
          buttonContinue, buttonOptionA, buttonOptionB, buttonOptionC, buttonOptionCnA,
          buttonOptionCnB, buttonOptionCnC, buttonStartSelect, imageInfo, imageViewReturn,
          layoutOptions, layoutScene, linearLayoutCommand, progressBarFollowRead, scrollOptions,
          textQuestion, textScene, textTip);
    }
    // id was last set to the view that came back null, so getResourceName yields its full name,
    // such as "com.bralarix.bigmouth:id/text_tip".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind never hand back a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
