/*
 * Gives typed references to the views of the fragment_recommend_main layout, so callers don't look
 * them up one at a time. An instance comes from inflate, which inflates the layout and hands its
 * root to bind, or from bind on a view that is already inflated. bind resolves all fourteen child
 * IDs before it calls the private constructor, so an instance exists only once every view was
 * found. The layout root must be a ConstraintLayout, because bind casts to it. All fields are
 * final and are set once.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class FragmentRecommendMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAi;

  @NonNull
  public final Button btnStart;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views, but bind still treats it
   * as required, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guidelineVerticalCenter;

  @NonNull
  public final ImageView imageViewMenu;

  /**
   * A second ConstraintLayout nested under the root; it is a different object from rootView
   * although both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView textViewBookName;

  @NonNull
  public final TextView tvSentenceCount;

  @NonNull
  public final TextView tvSentenceCountNum;

  @NonNull
  public final TextView tvSentenceLearned;

  @NonNull
  public final TextView tvSentenceLearnedNum;

  @NonNull
  public final TextView tvSentenceLearning;

  @NonNull
  public final TextView tvSentenceLearningNum;

  @NonNull
  public final TextView tvSentenceWait;

  @NonNull
  public final TextView tvSentenceWaitNum;

  /**
   * Private, so every instance goes through bind and none of its fields is null; the parameters
   * follow the same order as the lookups in bind.
   */
  private FragmentRecommendMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAi,
      @NonNull Button btnStart, @NonNull Guideline guidelineVerticalCenter,
      @NonNull ImageView imageViewMenu, @NonNull ConstraintLayout layoutTop,
      @NonNull TextView textViewBookName, @NonNull TextView tvSentenceCount,
      @NonNull TextView tvSentenceCountNum, @NonNull TextView tvSentenceLearned,
      @NonNull TextView tvSentenceLearnedNum, @NonNull TextView tvSentenceLearning,
      @NonNull TextView tvSentenceLearningNum, @NonNull TextView tvSentenceWait,
      @NonNull TextView tvSentenceWaitNum) {
    this.rootView = rootView;
    this.btnAi = btnAi;
    this.btnStart = btnStart;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.imageViewMenu = imageViewMenu;
    this.layoutTop = layoutTop;
    this.textViewBookName = textViewBookName;
    this.tvSentenceCount = tvSentenceCount;
    this.tvSentenceCountNum = tvSentenceCountNum;
    this.tvSentenceLearned = tvSentenceLearned;
    this.tvSentenceLearnedNum = tvSentenceLearnedNum;
    this.tvSentenceLearning = tvSentenceLearning;
    this.tvSentenceLearningNum = tvSentenceLearningNum;
    this.tvSentenceWait = tvSentenceWait;
    this.tvSentenceWaitNum = tvSentenceWaitNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build LayoutParams from, so the layout root's
    // own layout_* attributes are not applied; callers that have a parent use the three-argument
    // form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching stays
    // false here and is done by addView below, so the value returned is the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_recommend_main, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a view is missing the root has already been added to the
    // parent at the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup leaves this block with id still holding the ID just tried. The return at
    // the end of the block runs only when all fourteen lookups succeed.
    missingId: {
      id = R.id.btn_ai;
      // Example: if the layout has no btn_ai, bind stops here at the first step and the other
      // thirteen IDs are never searched.
      Button btnAi = ViewBindings.findChildViewById(rootView, id);
      if (btnAi == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_center;
      Guideline guidelineVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalCenter == null) {
        break missingId;
      }

      id = R.id.imageView_menu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textView_bookName;
      TextView textViewBookName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookName == null) {
        break missingId;
      }

      id = R.id.tv_sentence_count;
      TextView tvSentenceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceCount == null) {
        break missingId;
      }

      id = R.id.tv_sentence_count_num;
      TextView tvSentenceCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceCountNum == null) {
        break missingId;
      }

      id = R.id.tv_sentence_learned;
      TextView tvSentenceLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceLearned == null) {
        break missingId;
      }

      id = R.id.tv_sentence_learned_num;
      TextView tvSentenceLearnedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceLearnedNum == null) {
        break missingId;
      }

      id = R.id.tv_sentence_learning;
      TextView tvSentenceLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceLearning == null) {
        break missingId;
      }

      id = R.id.tv_sentence_learning_num;
      TextView tvSentenceLearningNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceLearningNum == null) {
        break missingId;
      }

      id = R.id.tv_sentence_wait;
      TextView tvSentenceWait = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceWait == null) {
        break missingId;
      }

      id = R.id.tv_sentence_wait_num;
      TextView tvSentenceWaitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceWaitNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new FragmentRecommendMainBinding((ConstraintLayout) rootView, btnAi, btnStart,
          guidelineVerticalCenter, imageViewMenu, layoutTop, textViewBookName, tvSentenceCount,
          tvSentenceCountNum, tvSentenceLearned, tvSentenceLearnedNum, tvSentenceLearning,
          tvSentenceLearningNum, tvSentenceWait, tvSentenceWaitNum);
    }
    // Reached only through a break. The name has the form package:id/entry, for example
    // com.bralarix.bigmouth:id/btn_ai.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and inflate therefore see a NullPointerException that carries the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
