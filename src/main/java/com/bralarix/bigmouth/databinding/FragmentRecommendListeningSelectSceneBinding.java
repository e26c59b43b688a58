/*
 * Inflates fragment_recommend_listening_select_scene and returns a holder with typed references to
 * its ConstraintLayout root and nineteen views inside it, including three option Buttons, three
 * option TextViews, two ImageViews and a ScrollView. inflate builds the tree without attaching
 * through the inflater, optionally adds it to a parent, then calls bind. bind looks up the
 * nineteen ids one after another and gives up at the first that has no view, throwing with that
 * id's resource name. Only a full set of nineteen views reaches the private constructor, which
 * copies each into a final public field.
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
 * Instances are made only in bind, so none of the nineteen public fields or the private root is
 * ever null on a constructed object.
 */
public final class FragmentRecommendListeningSelectSceneBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, after a cast to ConstraintLayout. It is exposed only
   * through getRoot.
   */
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

  /**
   * Despite the button prefix in its name, this field is bound as a TextView, as are the B and C
   * variants. Only TextView members are reachable through them without a further cast.
   */
  @NonNull
  public final TextView buttonOptionCnA;

  @NonNull
  public final TextView buttonOptionCnB;

  @NonNull
  public final TextView buttonOptionCnC;

  @NonNull
  public final MaterialButton buttonRetrain;

  @NonNull
  public final ImageView imageViewPlay;

  /**
   * A second ImageView resolved separately from imageViewPlay under its own id imageView_play2.
   * Both must be present for bind to succeed.
   */
  @NonNull
  public final ImageView imageViewPlay2;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  /**
   * Held as a ScrollView, so the lookup for scroll_options fails with ClassCastException if that
   * id points at a view of another class.
   */
  @NonNull
  public final ScrollView scrollOptions;

  @NonNull
  public final TextView textPlayCount;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textTip;

  private FragmentRecommendListeningSelectSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonChoose, @NonNull MaterialButton buttonContinue,
      @NonNull Button buttonOptionA, @NonNull Button buttonOptionB,
      @NonNull Button buttonOptionC, @NonNull TextView buttonOptionCnA,
      @NonNull TextView buttonOptionCnB, @NonNull TextView buttonOptionCnC,
      @NonNull MaterialButton buttonRetrain, @NonNull ImageView imageViewPlay,
      @NonNull ImageView imageViewPlay2, @NonNull LinearLayout layoutOptions,
      @NonNull LinearLayout layoutTip, @NonNull LinearLayout linearLayoutCommand,
      @NonNull ProgressBar progressBarFollowRead, @NonNull ScrollView scrollOptions,
      @NonNull TextView textPlayCount, @NonNull TextView textQuestion,
      @NonNull TextView textTip) {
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
    this.imageViewPlay = imageViewPlay;
    this.imageViewPlay2 = imageViewPlay2;
    this.layoutOptions = layoutOptions;
    this.layoutTip = layoutTip;
    this.linearLayoutCommand = linearLayoutCommand;
    this.progressBarFollowRead = progressBarFollowRead;
    this.scrollOptions = scrollOptions;
    this.textPlayCount = textPlayCount;
    this.textQuestion = textQuestion;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendListeningSelectSceneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The returned root therefore has no layout params
    // from a container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendListeningSelectSceneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so this returns the inflated layout rather than the
    // parent, and the parent is used only to build layout params.
    View root = inflater.inflate(R.layout.fragment_recommend_listening_select_scene, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent would make this addView call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendListeningSelectSceneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the last one tried for the error message.
    int id;
    // Breaking out of this labeled block skips to the throw after it. Falling off its end cannot
    // happen because the block closes with a return.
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

      // These three lookups expect TextViews, not Buttons. A Button in their place would still be
      // accepted, since Button extends TextView.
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

      id = R.id.button_retrain;
      MaterialButton buttonRetrain = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetrain == null) {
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

      // text_tip is the nineteenth and last id checked. It is reported only if all eighteen before
      // it were found.
      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a root of another type surfaces as
      // ClassCastException and not as a missing-view error.
      return new FragmentRecommendListeningSelectSceneBinding((ConstraintLayout) rootView,
          buttonChoose, buttonContinue, buttonOptionA, buttonOptionB, buttonOptionC,
          buttonOptionCnA, buttonOptionCnB, buttonOptionCnC, buttonRetrain, imageViewPlay,
          imageViewPlay2, layoutOptions, layoutTip, linearLayoutCommand, progressBarFollowRead,
          scrollOptions, textPlayCount, textQuestion, textTip);
    }
    // getResourceName converts the integer id into a full name, such as package:id/button_option_b
    // when the first four lookups succeed and the fifth fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from returning null, matching its @NonNull return. A caller catching
    // this exception gets no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
