/*
 * Gives typed access to the activity_sentence_learning_recommend layout: back and collect images,
 * a next MaterialButton, seven numbered progress images, two progress LinearLayouts, title and
 * process texts, two containers and a ConstraintLayout top bar. inflate turns the layout into a
 * view tree and passes its root to bind. bind looks up all seventeen children one after another
 * and stops at the first absent id. Otherwise it casts the root and fills every final field
 * through the private constructor. Instances hold view references only and keep no other state.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;

public final class ActivitySentenceLearningRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field types follow the view classes in the layout, so this is an ImageView although its id
   * starts with button. buttonNext below is the only MaterialButton.
   */
  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonCollect;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The seven progress images are separate fields numbered 1 to 7, not an array, so code that
   * walks them must name each field or gather them into its own array.
   */
  @NonNull
  public final ImageView imageViewProgress1;

  @NonNull
  public final ImageView imageViewProgress2;

  @NonNull
  public final ImageView imageViewProgress3;

  @NonNull
  public final ImageView imageViewProgress4;

  @NonNull
  public final ImageView imageViewProgress5;

  @NonNull
  public final ImageView imageViewProgress6;

  @NonNull
  public final ImageView imageViewProgress7;

  /**
   * layoutLearningProgress and layoutReviewProgress are distinct views. bind requires both to be
   * present in the layout whatever their visibility, since lookup by id ignores visibility.
   */
  @NonNull
  public final LinearLayout layoutLearningProgress;

  @NonNull
  public final LinearLayout layoutReviewProgress;

  @NonNull
  public final TextView textViewProcess;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Unlike the toolbar in ActivitySentenceLearnListBinding, this top bar is a plain
   * ConstraintLayout, so toolbar methods such as setNavigationOnClickListener are not available on
   * it.
   */
  @NonNull
  public final ConstraintLayout topAppBar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * argument order matches the field order.
   */
  private ActivitySentenceLearningRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack, @NonNull ImageView buttonCollect,
      @NonNull MaterialButton buttonNext, @NonNull LinearLayout container,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imageViewProgress1,
      @NonNull ImageView imageViewProgress2, @NonNull ImageView imageViewProgress3,
      @NonNull ImageView imageViewProgress4, @NonNull ImageView imageViewProgress5,
      @NonNull ImageView imageViewProgress6, @NonNull ImageView imageViewProgress7,
      @NonNull LinearLayout layoutLearningProgress, @NonNull LinearLayout layoutReviewProgress,
      @NonNull TextView textViewProcess, @NonNull TextView textViewTitle,
      @NonNull ConstraintLayout topAppBar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCollect = buttonCollect;
    this.buttonNext = buttonNext;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.imageViewProgress1 = imageViewProgress1;
    this.imageViewProgress2 = imageViewProgress2;
    this.imageViewProgress3 = imageViewProgress3;
    this.imageViewProgress4 = imageViewProgress4;
    this.imageViewProgress5 = imageViewProgress5;
    this.imageViewProgress6 = imageViewProgress6;
    this.imageViewProgress7 = imageViewProgress7;
    this.layoutLearningProgress = layoutLearningProgress;
    this.layoutReviewProgress = layoutReviewProgress;
    this.textViewProcess = textViewProcess;
    this.textViewTitle = textViewTitle;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySentenceLearningRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySentenceLearningRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; passing true would
    // return parent instead. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_sentence_learning_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySentenceLearningRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the id order below. When several views are missing, the exception names the
      // earliest: with both button_collect and container absent, the message reports
      // button_collect.
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_collect;
      ImageView buttonCollect = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollect == null) {
        break missingId;
      }

      id = R.id.button_next;
      // The assignment casts the found view to MaterialButton. A view of another class under
      // button_next throws ClassCastException here instead of reaching the missing-id path.
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageView_progress_1;
      ImageView imageViewProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress1 == null) {
        break missingId;
      }

      id = R.id.imageView_progress_2;
      ImageView imageViewProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress2 == null) {
        break missingId;
      }

      id = R.id.imageView_progress_3;
      ImageView imageViewProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress3 == null) {
        break missingId;
      }

      id = R.id.imageView_progress_4;
      ImageView imageViewProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress4 == null) {
        break missingId;
      }

      id = R.id.imageView_progress_5;
      ImageView imageViewProgress5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress5 == null) {
        break missingId;
      }

      id = R.id.imageView_progress_6;
      ImageView imageViewProgress6 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress6 == null) {
        break missingId;
      }

      id = R.id.imageView_progress_7;
      ImageView imageViewProgress7 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress7 == null) {
        break missingId;
      }

      id = R.id.layout_learning_progress;
      LinearLayout layoutLearningProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutLearningProgress == null) {
        break missingId;
      }

      id = R.id.layout_review_progress;
      LinearLayout layoutReviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewProgress == null) {
        break missingId;
      }

      id = R.id.textView_process;
      TextView textViewProcess = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcess == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      ConstraintLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all seventeen lookups succeed.
      return new ActivitySentenceLearningRecommendBinding((ConstraintLayout) rootView, buttonBack,
          buttonCollect, buttonNext, container, fragmentContainer, imageViewProgress1,
          imageViewProgress2, imageViewProgress3, imageViewProgress4, imageViewProgress5,
          imageViewProgress6, imageViewProgress7, layoutLearningProgress, layoutReviewProgress,
          textViewProcess, textViewTitle, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, for example one ending in
    // id/textView_title when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
