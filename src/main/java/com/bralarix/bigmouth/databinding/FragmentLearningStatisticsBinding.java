/*
 * Wraps the fragment_learning_statistics layout in an object with one typed, final field per
 * required view: cards, linear layouts, a progress indicator, a HeartbeatView and many text views.
 * Either inflate overload inflates the layout and calls bind. bind looks up each child by resource
 * ID in a fixed order and leaves the labeled block at the first one that is missing. If every
 * lookup succeeds, it casts the root to ConstraintLayout and passes all views to the private
 * constructor. A missing view ends in a NullPointerException whose message holds that view's
 * resource name.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.ui.viewunit.HeartbeatView;

@SuppressWarnings("unused")
public final class FragmentLearningStatisticsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a ConstraintLayout, so the layout's root element
   * must be a ConstraintLayout for bind's final cast to succeed.
   */
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, the card fields are final and set once by the constructor, so
   * they refer to the same views for the whole life of the binding.
   */
  public final MaterialCardView cardChallenge;

  public final MaterialCardView cardNewSentenceInfo;

  public final MaterialCardView cardStablePool;

  /**
   * The three LinearLayout fields are found by ID among the root's descendants, unlike a
   * root-based field; none of them can be the root itself.
   */
  public final LinearLayout llDetail;

  public final LinearLayout llListenAndSpeakProficiency;

  public final LinearLayout llProgressFeedback;

  /**
   * Typed as the Material LinearProgressIndicator, so the view at progress_stable must be that
   * type or a subclass.
   */
  public final LinearProgressIndicator progressStable;

  /**
   * Uses the app's HeartbeatView type, so the layout must declare that custom view at
   * stableHeartbeat for the assignment in bind to succeed.
   */
  public final HeartbeatView stableHeartbeat;

  public final TextView tvImportNewNum;

  public final TextView tvImprove;

  public final TextView tvLearned;

  public final TextView tvLearnedImprove;

  public final TextView tvLearningCount;

  public final TextView tvLearningRate;

  public final TextView tvLearningTimes;

  public final TextView tvLearningValidateCount;

  public final TextView tvListenProficiency;

  public final TextView tvListenSlow;

  public final TextView tvListenTask;

  public final TextView tvListenTasking;

  public final TextView tvMasterFirmly;

  public final TextView tvMasterFirmlyImprove;

  /**
   * The field is camel case while the ID it comes from, tv_open_new_sentence_import_config, is
   * snake case; lookups use the R.id constant, so the two names can differ.
   */
  public final TextView tvOpenNewSentenceImportConfig;

  public final TextView tvReview;

  public final TextView tvSpeakProficiency;

  public final TextView tvSpeakSlow;

  public final TextView tvSpeakTask;

  public final TextView tvSpeakTasking;

  public final TextView tvThroughUpgrade;

  public final TextView tvTotal;

  public final TextView tvUpgradeSentence;

  /**
   * Private, and bind is its only caller. bind calls it only after every looked-up view is
   * non-null, so no view field in a returned binding is null.
   */
  private FragmentLearningStatisticsBinding(ConstraintLayout rootView,
      MaterialCardView cardChallenge, MaterialCardView cardNewSentenceInfo,
      MaterialCardView cardStablePool, LinearLayout llDetail,
      LinearLayout llListenAndSpeakProficiency, LinearLayout llProgressFeedback,
      LinearProgressIndicator progressStable, HeartbeatView stableHeartbeat, TextView tvImportNewNum,
      TextView tvImprove, TextView tvLearned, TextView tvLearnedImprove, TextView tvLearningCount,
      TextView tvLearningRate, TextView tvLearningTimes, TextView tvLearningValidateCount,
      TextView tvListenProficiency, TextView tvListenSlow, TextView tvListenTask,
      TextView tvListenTasking, TextView tvMasterFirmly, TextView tvMasterFirmlyImprove,
      TextView tvOpenNewSentenceImportConfig, TextView tvReview, TextView tvSpeakProficiency,
      TextView tvSpeakSlow, TextView tvSpeakTask, TextView tvSpeakTasking,
      TextView tvThroughUpgrade, TextView tvTotal, TextView tvUpgradeSentence) {
    this.rootView = rootView;
    this.cardChallenge = cardChallenge;
    this.cardNewSentenceInfo = cardNewSentenceInfo;
    this.cardStablePool = cardStablePool;
    this.llDetail = llDetail;
    this.llListenAndSpeakProficiency = llListenAndSpeakProficiency;
    this.llProgressFeedback = llProgressFeedback;
    this.progressStable = progressStable;
    this.stableHeartbeat = stableHeartbeat;
    this.tvImportNewNum = tvImportNewNum;
    this.tvImprove = tvImprove;
    this.tvLearned = tvLearned;
    this.tvLearnedImprove = tvLearnedImprove;
    this.tvLearningCount = tvLearningCount;
    this.tvLearningRate = tvLearningRate;
    this.tvLearningTimes = tvLearningTimes;
    this.tvLearningValidateCount = tvLearningValidateCount;
    this.tvListenProficiency = tvListenProficiency;
    this.tvListenSlow = tvListenSlow;
    this.tvListenTask = tvListenTask;
    this.tvListenTasking = tvListenTasking;
    this.tvMasterFirmly = tvMasterFirmly;
    this.tvMasterFirmlyImprove = tvMasterFirmlyImprove;
    this.tvOpenNewSentenceImportConfig = tvOpenNewSentenceImportConfig;
    this.tvReview = tvReview;
    this.tvSpeakProficiency = tvSpeakProficiency;
    this.tvSpeakSlow = tvSpeakSlow;
    this.tvSpeakTask = tvSpeakTask;
    this.tvSpeakTasking = tvSpeakTasking;
    this.tvThroughUpgrade = tvThroughUpgrade;
    this.tvTotal = tvTotal;
    this.tvUpgradeSentence = tvUpgradeSentence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true, the root is added
    // explicitly afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_learning_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so when a check breaks out of this block, id still
    // names the missing view. Only the first missing view in this order is ever reported.
    missingId: {
      id = R.id.card_challenge;
      // findChildViewById is generic, so the cast to MaterialCardView happens at this assignment.
      // A view of the wrong type fails with ClassCastException, not with the missing-view message.
      MaterialCardView cardChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cardChallenge == null) {
        break missingId;
      }

      id = R.id.card_new_sentence_info;
      MaterialCardView cardNewSentenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardNewSentenceInfo == null) {
        break missingId;
      }

      id = R.id.card_stable_pool;
      MaterialCardView cardStablePool = ViewBindings.findChildViewById(rootView, id);
      if (cardStablePool == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_listen_and_speak_proficiency;
      LinearLayout llListenAndSpeakProficiency = ViewBindings.findChildViewById(rootView, id);
      if (llListenAndSpeakProficiency == null) {
        break missingId;
      }

      id = R.id.ll_progress_feedback;
      LinearLayout llProgressFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llProgressFeedback == null) {
        break missingId;
      }

      id = R.id.progress_stable;
      LinearProgressIndicator progressStable = ViewBindings.findChildViewById(rootView, id);
      if (progressStable == null) {
        break missingId;
      }

      // This resource ID is camel case while most IDs here are snake case. Renaming it in the
      // layout means changing this R.id reference too.
      id = R.id.stableHeartbeat;
      HeartbeatView stableHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (stableHeartbeat == null) {
        break missingId;
      }

      id = R.id.tv_import_new_num;
      TextView tvImportNewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImportNewNum == null) {
        break missingId;
      }

      id = R.id.tv_improve;
      TextView tvImprove = ViewBindings.findChildViewById(rootView, id);
      if (tvImprove == null) {
        break missingId;
      }

      id = R.id.tv_learned;
      TextView tvLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvLearned == null) {
        break missingId;
      }

      id = R.id.tv_learned_improve;
      TextView tvLearnedImprove = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnedImprove == null) {
        break missingId;
      }

      id = R.id.tv_learning_count;
      TextView tvLearningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningCount == null) {
        break missingId;
      }

      id = R.id.tv_learning_rate;
      TextView tvLearningRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningRate == null) {
        break missingId;
      }

      id = R.id.tv_learning_times;
      TextView tvLearningTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningTimes == null) {
        break missingId;
      }

      id = R.id.tv_learning_validate_count;
      TextView tvLearningValidateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningValidateCount == null) {
        break missingId;
      }

      id = R.id.tv_listen_proficiency;
      TextView tvListenProficiency = ViewBindings.findChildViewById(rootView, id);
      if (tvListenProficiency == null) {
        break missingId;
      }

      id = R.id.tv_listen_slow;
      TextView tvListenSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvListenSlow == null) {
        break missingId;
      }

      id = R.id.tv_listen_task;
      TextView tvListenTask = ViewBindings.findChildViewById(rootView, id);
      if (tvListenTask == null) {
        break missingId;
      }

      id = R.id.tv_listen_tasking;
      TextView tvListenTasking = ViewBindings.findChildViewById(rootView, id);
      if (tvListenTasking == null) {
        break missingId;
      }

      // The ID mixes styles (tv_masterFirmly), and its companion below adds _improve. Both are
      // needed; a layout carrying only one still fails the other check.
      id = R.id.tv_masterFirmly;
      TextView tvMasterFirmly = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterFirmly == null) {
        break missingId;
      }

      id = R.id.tv_masterFirmly_improve;
      TextView tvMasterFirmlyImprove = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterFirmlyImprove == null) {
        break missingId;
      }

      id = R.id.tv_open_new_sentence_import_config;
      TextView tvOpenNewSentenceImportConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNewSentenceImportConfig == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_speak_proficiency;
      TextView tvSpeakProficiency = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakProficiency == null) {
        break missingId;
      }

      id = R.id.tv_speak_slow;
      TextView tvSpeakSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakSlow == null) {
        break missingId;
      }

      id = R.id.tv_speak_task;
      TextView tvSpeakTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakTask == null) {
        break missingId;
      }

      id = R.id.tv_speak_tasking;
      TextView tvSpeakTasking = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakTasking == null) {
        break missingId;
      }

      id = R.id.tv_through_upgrade;
      TextView tvThroughUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvThroughUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means every required child exists.
      id = R.id.tv_upgrade_sentence;
      TextView tvUpgradeSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeSentence == null) {
        break missingId;
      }

      // Many parameters share the type TextView, so the argument order must match the
      // constructor's parameter order exactly. Swapping two would still compile but bind the wrong
      // views. A root that is not a ConstraintLayout passes all lookups and then throws
      // ClassCastException here.
      return new FragmentLearningStatisticsBinding((ConstraintLayout) rootView, cardChallenge,
          cardNewSentenceInfo, cardStablePool, llDetail, llListenAndSpeakProficiency,
          llProgressFeedback, progressStable, stableHeartbeat, tvImportNewNum, tvImprove, tvLearned,
          tvLearnedImprove, tvLearningCount, tvLearningRate, tvLearningTimes,
          tvLearningValidateCount, tvListenProficiency, tvListenSlow, tvListenTask, tvListenTasking,
          tvMasterFirmly, tvMasterFirmlyImprove, tvOpenNewSentenceImportConfig, tvReview,
          tvSpeakProficiency, tvSpeakSlow, tvSpeakTask, tvSpeakTasking, tvThroughUpgrade, tvTotal,
          tvUpgradeSentence);
    }
    // For example, a layout without tv_review produces the message "Missing required view with ID:
    // com.bralarix.bigmouth:id/tv_review".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
