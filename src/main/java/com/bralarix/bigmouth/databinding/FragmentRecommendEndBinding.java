/*
 * Binds the fragment_recommend_end layout: a ConstraintLayout root, fourteen views found beneath
 * it, and one field, summaryRoot, that is the root itself. inflate builds the tree from the layout
 * and delegates to bind, and bind can also be called directly on an existing tree. bind checks
 * each id in turn and stops at the first missing one, throwing an exception that names it.
 * Otherwise it returns an instance whose fields are all set and never change.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.bralarix.bigmouth.R;

/**
 * The constructor is private, so callers obtain instances only from bind or inflate.
 */
public final class FragmentRecommendEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNextGroup;

  @NonNull
  public final MaterialCardView cardStats;

  @NonNull
  public final ImageView imageViewHelp;

  @NonNull
  public final TextView labelDoneCount;

  @NonNull
  public final TextView labelGroupCount;

  @NonNull
  public final TextView labelReinforce;

  /**
   * Refers to the same object as rootView; both come from the single view handed to bind.
   */
  @NonNull
  public final ConstraintLayout summaryRoot;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvDoneCount;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final TextView tvReinforceCount;

  @NonNull
  public final TextView tvSentenceLearn;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayProgress;

  /**
   * Stores references only. rootView and summaryRoot arrive here as the same object.
   */
  private FragmentRecommendEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNextGroup, @NonNull MaterialCardView cardStats,
      @NonNull ImageView imageViewHelp, @NonNull TextView labelDoneCount,
      @NonNull TextView labelGroupCount, @NonNull TextView labelReinforce,
      @NonNull ConstraintLayout summaryRoot, @NonNull TextView tvBackHome,
      @NonNull TextView tvDoneCount, @NonNull TextView tvGroupCount,
      @NonNull TextView tvReinforceCount, @NonNull TextView tvSentenceLearn,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTodayProgress) {
    this.rootView = rootView;
    this.btnNextGroup = btnNextGroup;
    this.cardStats = cardStats;
    this.imageViewHelp = imageViewHelp;
    this.labelDoneCount = labelDoneCount;
    this.labelGroupCount = labelGroupCount;
    this.labelReinforce = labelReinforce;
    this.summaryRoot = summaryRoot;
    this.tvBackHome = tvBackHome;
    this.tvDoneCount = tvDoneCount;
    this.tvGroupCount = tvGroupCount;
    this.tvReinforceCount = tvReinforceCount;
    this.tvSentenceLearn = tvSentenceLearn;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTodayProgress = tvTodayProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendEndBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no LayoutParams from its layout_width and
    // layout_height until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams for that
    // parent type while still returning the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_recommend_end, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendEndBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Every lookup sets id first, so a break leaves the failing id for the message. If card_stats
    // were absent, btn_next_group would pass and the error would name card_stats.
    missingId: {
      id = R.id.btn_next_group;
      // findChildViewById searches only below rootView and yields the first match in child order.
      // A view with this id but a different class throws ClassCastException at this assignment.
      MaterialButton btnNextGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnNextGroup == null) {
        break missingId;
      }

      id = R.id.card_stats;
      MaterialCardView cardStats = ViewBindings.findChildViewById(rootView, id);
      if (cardStats == null) {
        break missingId;
      }

      id = R.id.imageView_help;
      ImageView imageViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelp == null) {
        break missingId;
      }

      id = R.id.label_done_count;
      TextView labelDoneCount = ViewBindings.findChildViewById(rootView, id);
      if (labelDoneCount == null) {
        break missingId;
      }

      id = R.id.label_group_count;
      TextView labelGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (labelGroupCount == null) {
        break missingId;
      }

      id = R.id.label_reinforce;
      TextView labelReinforce = ViewBindings.findChildViewById(rootView, id);
      if (labelReinforce == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup because findChildViewById searches only
      // the root's children and would not return the root. No missing-id check is needed here, but
      // a root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout summaryRoot = (ConstraintLayout) rootView;

      id = R.id.tv_back_home;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_done_count;
      TextView tvDoneCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneCount == null) {
        break missingId;
      }

      id = R.id.tv_group_count;
      TextView tvGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCount == null) {
        break missingId;
      }

      id = R.id.tv_reinforce_count;
      TextView tvReinforceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReinforceCount == null) {
        break missingId;
      }

      id = R.id.tv_sentence_learn;
      TextView tvSentenceLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceLearn == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_progress;
      TextView tvTodayProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayProgress == null) {
        break missingId;
      }

      // At this point all fourteen lookups have succeeded. rootView is cast a second time to fill
      // the private root field.
      return new FragmentRecommendEndBinding((ConstraintLayout) rootView, btnNextGroup, cardStats,
          imageViewHelp, labelDoneCount, labelGroupCount, labelReinforce, summaryRoot, tvBackHome,
          tvDoneCount, tvGroupCount, tvReinforceCount, tvSentenceLearn, tvSubtitle, tvTitle,
          tvTodayProgress);
    }
    // Runs only after a break; the numeric id is turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
