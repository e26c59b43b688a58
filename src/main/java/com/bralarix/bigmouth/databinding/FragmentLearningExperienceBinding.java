/*
 * Binds the fragment_learning_experience layout, rooted in a ConstraintLayout, to twenty-three
 * typed references: two Material buttons, three buttons, ten text views, a Material card, two
 * image views, four linear layouts and a scroll view. The inflate overloads build the tree and
 * pass its root to bind. bind looks every view up by ID in a fixed order and builds the binding
 * only once all are found. The first missing ID stops the lookups and is named in the thrown
 * exception.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.bralarix.bigmouth.R;

public final class FragmentLearningExperienceBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnNextGroup and btnNextGroup1 are typed as MaterialButton, so their lookups in bind cast to
   * that class, and a plain Button under either ID throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnNextGroup;

  @NonNull
  public final MaterialButton btnNextGroup1;

  @NonNull
  public final Button buttonOptionA;

  @NonNull
  public final Button buttonOptionB;

  @NonNull
  public final Button buttonOptionC;

  /**
   * Typed as TextView, as are buttonOptionCnB and buttonOptionCnC, so the layout may use any
   * TextView subclass under these IDs, Button included.
   */
  @NonNull
  public final TextView buttonOptionCnA;

  @NonNull
  public final TextView buttonOptionCnB;

  @NonNull
  public final TextView buttonOptionCnC;

  /**
   * The layout must declare this ID on a MaterialCardView or a subclass of it for bind's cast to
   * succeed.
   */
  @NonNull
  public final MaterialCardView cardTrainingInfo;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final ImageView imageViewPlay2;

  /**
   * layoutEnd, layoutOptions, layoutSummary and layoutTip are all LinearLayout, so changing any of
   * them to another container in the layout means changing its field, parameter and local type
   * here as well.
   */
  @NonNull
  public final LinearLayout layoutEnd;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final ScrollView scrollOptions;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textSubTip;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvTrainingTarget;

  @NonNull
  public final TextView tvTrainingType;

  /**
   * Private: bind calls it only after all twenty-three lookups return non-null, which keeps each
   * public field non-null as annotated. Parameter order mirrors the field order and the call in
   * bind, so adding a view means editing all three in step.
   */
  private FragmentLearningExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNextGroup, @NonNull MaterialButton btnNextGroup1,
      @NonNull Button buttonOptionA, @NonNull Button buttonOptionB, @NonNull Button buttonOptionC,
      @NonNull TextView buttonOptionCnA, @NonNull TextView buttonOptionCnB,
      @NonNull TextView buttonOptionCnC, @NonNull MaterialCardView cardTrainingInfo,
      @NonNull ImageView imageViewPlay, @NonNull ImageView imageViewPlay2,
      @NonNull LinearLayout layoutEnd, @NonNull LinearLayout layoutOptions,
      @NonNull LinearLayout layoutSummary, @NonNull LinearLayout layoutTip,
      @NonNull ScrollView scrollOptions, @NonNull TextView textQuestion,
      @NonNull TextView textSubTip, @NonNull TextView textSummary, @NonNull TextView textTip,
      @NonNull TextView tvBackHome, @NonNull TextView tvTrainingTarget,
      @NonNull TextView tvTrainingType) {
    this.rootView = rootView;
    this.btnNextGroup = btnNextGroup;
    this.btnNextGroup1 = btnNextGroup1;
    this.buttonOptionA = buttonOptionA;
    this.buttonOptionB = buttonOptionB;
    this.buttonOptionC = buttonOptionC;
    this.buttonOptionCnA = buttonOptionCnA;
    this.buttonOptionCnB = buttonOptionCnB;
    this.buttonOptionCnC = buttonOptionCnC;
    this.cardTrainingInfo = cardTrainingInfo;
    this.imageViewPlay = imageViewPlay;
    this.imageViewPlay2 = imageViewPlay2;
    this.layoutEnd = layoutEnd;
    this.layoutOptions = layoutOptions;
    this.layoutSummary = layoutSummary;
    this.layoutTip = layoutTip;
    this.scrollOptions = scrollOptions;
    this.textQuestion = textQuestion;
    this.textSubTip = textSubTip;
    this.textSummary = textSummary;
    this.textTip = textTip;
    this.tvBackHome = tvBackHome;
    this.tvTrainingTarget = tvTrainingTarget;
    this.tvTrainingType = tvTrainingType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params, so whoever adds
    // the returned root has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root rather than parent,
    // which is what bind must receive. The parent is still passed so that the root's layout params
    // come from it.
    View root = inflater.inflate(R.layout.fragment_learning_experience, parent, false);
    // Because attaching is done here, parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningExperienceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups follow the field order, so when several IDs are missing, the exception names the
      // earliest one in this sequence, starting with btn_next_group.
      id = R.id.btn_next_group;
      // findChildViewById searches below rootView. Its generic result is cast to the variable's
      // type on assignment, so a view of the wrong class throws ClassCastException rather than
      // returning null.
      MaterialButton btnNextGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnNextGroup == null) {
        break missingId;
      }

      id = R.id.btn_next_group1;
      MaterialButton btnNextGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextGroup1 == null) {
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

      id = R.id.card_training_info;
      MaterialCardView cardTrainingInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardTrainingInfo == null) {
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

      id = R.id.layout_end;
      LinearLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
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

      id = R.id.text_sub_tip;
      TextView textSubTip = ViewBindings.findChildViewById(rootView, id);
      if (textSubTip == null) {
        break missingId;
      }

      id = R.id.text_summary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_training_target;
      TextView tvTrainingTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingTarget == null) {
        break missingId;
      }

      id = R.id.tv_training_type;
      TextView tvTrainingType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingType == null) {
        break missingId;
      }

      // Reached only after all twenty-three views were found. Casting the root requires the layout
      // to be rooted in a ConstraintLayout.
      return new FragmentLearningExperienceBinding((ConstraintLayout) rootView, btnNextGroup,
          btnNextGroup1, buttonOptionA, buttonOptionB, buttonOptionC, buttonOptionCnA,
          buttonOptionCnB, buttonOptionCnC, cardTrainingInfo, imageViewPlay, imageViewPlay2,
          layoutEnd, layoutOptions, layoutSummary, layoutTip, scrollOptions, textQuestion,
          textSubTip, textSummary, textTip, tvBackHome, tvTrainingTarget, tvTrainingType);
    }
    // Example: if every lookup through text_tip succeeds but tv_back_home fails, id holds
    // R.id.tv_back_home and the message ends with its name in package:id/tv_back_home form.
    // tv_training_target and tv_training_type are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
