/*
 * Holds typed references to the activity_sentence_list layout: one CardView, fourteen
 * LinearLayouts and a MaterialToolbar under a ConstraintLayout root. Both inflate overloads
 * inflate the layout and pass its root to bind. bind checks the sixteen ids in a fixed order and
 * breaks out at the first absent one to throw with its resource name. Otherwise it casts the root
 * and builds the instance through the private constructor. Fields are final and public, so callers
 * read views directly and nothing is looked up again after bind.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

public final class ActivitySentenceListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed CardView, so card setters such as corner radius and elevation are available without a
   * cast.
   */
  @NonNull
  public final CardView cardViewNewCode;

  /**
   * The fourteen layout fields from here down are all LinearLayouts reached only by name. bind
   * requires every one, so removing any of them from the layout makes binding of the whole screen
   * fail.
   */
  @NonNull
  public final LinearLayout layoutBackListen;

  @NonNull
  public final LinearLayout layoutBackSpeak;

  @NonNull
  public final LinearLayout layoutListenTrainEx;

  @NonNull
  public final LinearLayout layoutMasterPush;

  @NonNull
  public final LinearLayout layoutSentenceAll;

  @NonNull
  public final LinearLayout layoutSentenceCollect;

  @NonNull
  public final LinearLayout layoutSentenceLearned;

  @NonNull
  public final LinearLayout layoutSentenceMaster;

  @NonNull
  public final LinearLayout layoutSentenceTodayImprove;

  @NonNull
  public final LinearLayout layoutSlowListen;

  @NonNull
  public final LinearLayout layoutSlowSpeak;

  @NonNull
  public final LinearLayout layoutSpeakTrainEx;

  @NonNull
  public final LinearLayout layoutWindmillListen;

  @NonNull
  public final LinearLayout layoutWindmillSpeak;

  /**
   * A MaterialToolbar, so toolbar methods such as setNavigationOnClickListener are available
   * directly.
   */
  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private, so instances come only from bind after each of the sixteen children has passed its
   * null check.
   */
  private ActivitySentenceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewNewCode, @NonNull LinearLayout layoutBackListen,
      @NonNull LinearLayout layoutBackSpeak, @NonNull LinearLayout layoutListenTrainEx,
      @NonNull LinearLayout layoutMasterPush, @NonNull LinearLayout layoutSentenceAll,
      @NonNull LinearLayout layoutSentenceCollect, @NonNull LinearLayout layoutSentenceLearned,
      @NonNull LinearLayout layoutSentenceMaster, @NonNull LinearLayout layoutSentenceTodayImprove,
      @NonNull LinearLayout layoutSlowListen, @NonNull LinearLayout layoutSlowSpeak,
      @NonNull LinearLayout layoutSpeakTrainEx, @NonNull LinearLayout layoutWindmillListen,
      @NonNull LinearLayout layoutWindmillSpeak, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.cardViewNewCode = cardViewNewCode;
    this.layoutBackListen = layoutBackListen;
    this.layoutBackSpeak = layoutBackSpeak;
    this.layoutListenTrainEx = layoutListenTrainEx;
    this.layoutMasterPush = layoutMasterPush;
    this.layoutSentenceAll = layoutSentenceAll;
    this.layoutSentenceCollect = layoutSentenceCollect;
    this.layoutSentenceLearned = layoutSentenceLearned;
    this.layoutSentenceMaster = layoutSentenceMaster;
    this.layoutSentenceTodayImprove = layoutSentenceTodayImprove;
    this.layoutSlowListen = layoutSlowListen;
    this.layoutSlowSpeak = layoutSlowSpeak;
    this.layoutSpeakTrainEx = layoutSpeakTrainEx;
    this.layoutWindmillListen = layoutWindmillListen;
    this.layoutWindmillSpeak = layoutWindmillSpeak;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySentenceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySentenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects rather than
    // parent. Attaching is done separately with addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sentence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySentenceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // card_view_new_code is checked first and topAppBar last. If both layout_slow_listen and
      // topAppBar are missing, id still holds layout_slow_listen when the block is left, so that
      // is the name reported.
      id = R.id.card_view_new_code;
      CardView cardViewNewCode = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNewCode == null) {
        break missingId;
      }

      id = R.id.layout_back_listen;
      LinearLayout layoutBackListen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackListen == null) {
        break missingId;
      }

      id = R.id.layout_back_speak;
      LinearLayout layoutBackSpeak = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackSpeak == null) {
        break missingId;
      }

      id = R.id.layout_listen_train_ex;
      LinearLayout layoutListenTrainEx = ViewBindings.findChildViewById(rootView, id);
      if (layoutListenTrainEx == null) {
        break missingId;
      }

      id = R.id.layout_master_push;
      LinearLayout layoutMasterPush = ViewBindings.findChildViewById(rootView, id);
      if (layoutMasterPush == null) {
        break missingId;
      }

      id = R.id.layout_sentence_all;
      LinearLayout layoutSentenceAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSentenceAll == null) {
        break missingId;
      }

      id = R.id.layout_sentence_collect;
      LinearLayout layoutSentenceCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSentenceCollect == null) {
        break missingId;
      }

      id = R.id.layout_sentence_learned;
      LinearLayout layoutSentenceLearned = ViewBindings.findChildViewById(rootView, id);
      if (layoutSentenceLearned == null) {
        break missingId;
      }

      id = R.id.layout_sentence_master;
      LinearLayout layoutSentenceMaster = ViewBindings.findChildViewById(rootView, id);
      if (layoutSentenceMaster == null) {
        break missingId;
      }

      id = R.id.layout_sentence_today_improve;
      // Each lookup's generic result is cast at its assignment. A view under this id that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout layoutSentenceTodayImprove = ViewBindings.findChildViewById(rootView, id);
      if (layoutSentenceTodayImprove == null) {
        break missingId;
      }

      id = R.id.layout_slow_listen;
      LinearLayout layoutSlowListen = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlowListen == null) {
        break missingId;
      }

      id = R.id.layout_slow_speak;
      LinearLayout layoutSlowSpeak = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlowSpeak == null) {
        break missingId;
      }

      id = R.id.layout_speak_train_ex;
      LinearLayout layoutSpeakTrainEx = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeakTrainEx == null) {
        break missingId;
      }

      id = R.id.layout_windmill_listen;
      LinearLayout layoutWindmillListen = ViewBindings.findChildViewById(rootView, id);
      if (layoutWindmillListen == null) {
        break missingId;
      }

      id = R.id.layout_windmill_speak;
      LinearLayout layoutWindmillSpeak = ViewBindings.findChildViewById(rootView, id);
      if (layoutWindmillSpeak == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check. A root of another class throws
      // ClassCastException even after all lookups have passed.
      return new ActivitySentenceListBinding((ConstraintLayout) rootView, cardViewNewCode,
          layoutBackListen, layoutBackSpeak, layoutListenTrainEx, layoutMasterPush,
          layoutSentenceAll, layoutSentenceCollect, layoutSentenceLearned, layoutSentenceMaster,
          layoutSentenceTodayImprove, layoutSlowListen, layoutSlowSpeak, layoutSpeakTrainEx,
          layoutWindmillListen, layoutWindmillSpeak, topAppBar);
    }
    // getResourceName expands the numeric id to its package:type/entry name, so a missing
    // topAppBar yields a message ending in id/topAppBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
