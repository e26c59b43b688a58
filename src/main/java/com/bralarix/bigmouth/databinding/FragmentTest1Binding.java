/*
 * Binds a summary layout with fifteen view fields: a button, a card, a group of labels and count
 * or note text views, and the root again as summaryRoot. inflate builds the tree and hands it to
 * bind. bind finds each child by id in a fixed order and throws on the first one it cannot find,
 * so every field of a returned binding is non-null. summaryRoot is taken from the root without a
 * lookup, so it always refers to the same object as getRoot.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;

public final class FragmentTest1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNextGroup;

  @NonNull
  public final CardView cardStats;

  @NonNull
  public final TextView labelDoneCount;

  @NonNull
  public final TextView labelGroupCount;

  @NonNull
  public final TextView labelReinforce;

  /**
   * The layout's own root under its id, so it is not searched for among the children; it is
   * identical to rootView, and changing one changes the other.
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
  public final TextView tvNote;

  @NonNull
  public final TextView tvReinforceCount;

  @NonNull
  public final TextView tvReinforceTime;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayProgress;

  /**
   * Private; bind supplies all sixteen references, with rootView passed twice, once for the root
   * and once as summaryRoot.
   */
  private FragmentTest1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNextGroup, @NonNull CardView cardStats,
      @NonNull TextView labelDoneCount, @NonNull TextView labelGroupCount,
      @NonNull TextView labelReinforce, @NonNull ConstraintLayout summaryRoot,
      @NonNull TextView tvBackHome, @NonNull TextView tvDoneCount, @NonNull TextView tvGroupCount,
      @NonNull TextView tvNote, @NonNull TextView tvReinforceCount,
      @NonNull TextView tvReinforceTime, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTodayProgress) {
    this.rootView = rootView;
    this.btnNextGroup = btnNextGroup;
    this.cardStats = cardStats;
    this.labelDoneCount = labelDoneCount;
    this.labelGroupCount = labelGroupCount;
    this.labelReinforce = labelReinforce;
    this.summaryRoot = summaryRoot;
    this.tvBackHome = tvBackHome;
    this.tvDoneCount = tvDoneCount;
    this.tvGroupCount = tvGroupCount;
    this.tvNote = tvNote;
    this.tvReinforceCount = tvReinforceCount;
    this.tvReinforceTime = tvReinforceTime;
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
  public static FragmentTest1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTest1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so this returns the layout root that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_test1, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen children are looked up in field order and the first miss ends the search; if
   * btn_next_group and card_stats exist but label_done_count does not, id holds
   * R.id.label_done_count and no later view is checked.
   */
  @NonNull
  public static FragmentTest1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next_group;
      MaterialButton btnNextGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnNextGroup == null) {
        break missingId;
      }

      id = R.id.card_stats;
      CardView cardStats = ViewBindings.findChildViewById(rootView, id);
      if (cardStats == null) {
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

      // Not a lookup, so it can never trigger the missing-view exception; the cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any later child is
      // searched for.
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

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_reinforce_count;
      TextView tvReinforceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReinforceCount == null) {
        break missingId;
      }

      id = R.id.tv_reinforce_time;
      TextView tvReinforceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReinforceTime == null) {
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

      // Reached only after all fourteen child lookups succeed.
      return new FragmentTest1Binding((ConstraintLayout) rootView, btnNextGroup, cardStats,
          labelDoneCount, labelGroupCount, labelReinforce, summaryRoot, tvBackHome, tvDoneCount,
          tvGroupCount, tvNote, tvReinforceCount, tvReinforceTime, tvSubtitle, tvTitle,
          tvTodayProgress);
    }
    // Looks up the text name of the failing id so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
