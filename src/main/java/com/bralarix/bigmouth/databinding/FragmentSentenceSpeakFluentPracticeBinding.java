/*
 * Binds the views of R.layout.fragment_sentence_speak_fluent_practice to typed final fields so a
 * fragment can reach them without repeated lookups. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind finds sixteen required children under the root and hands them to the private
 * constructor. If any child is absent it throws instead, so an instance exists only when every
 * field refers to a real view.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.ui.viewunit.RecordControl;
import com.bralarix.bigmouth.utils.ui.CircleProgressView;

public final class FragmentSentenceSpeakFluentPracticeBinding implements ViewBinding {
  /**
   * The layout's top-level view, private and exposed only through getRoot. bind casts whatever
   * root it receives to ConstraintLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor, from a view that bind
   * has already checked is non-null, so callers need no null checks.
   */
  @NonNull
  public final MaterialButton buttonStartSpeak;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final LinearLayout layoutPlayRecord;

  @NonNull
  public final LinearLayout layoutRelaxTime;

  @NonNull
  public final LinearLayout layoutScene;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final RecordControl recordControl;

  @NonNull
  public final TextView textScene;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textViewAddTime;

  @NonNull
  public final TextView textViewExTime;

  @NonNull
  public final TextView textViewRelaxTime;

  @NonNull
  public final TextView textViewWaitExTime;

  @NonNull
  public final TextView textViewWaitTime;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * checked every argument. The constructor only stores the references and does no validation of
   * its own.
   */
  private FragmentSentenceSpeakFluentPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonStartSpeak, @NonNull CircleProgressView circleProgressView,
      @NonNull ImageView imageInfo, @NonNull LinearLayout layoutPlayRecord,
      @NonNull LinearLayout layoutRelaxTime, @NonNull LinearLayout layoutScene,
      @NonNull LinearLayout linearLayoutCommand, @NonNull ProgressBar progressBarFollowRead,
      @NonNull RecordControl recordControl, @NonNull TextView textScene, @NonNull TextView textTip,
      @NonNull TextView textViewAddTime, @NonNull TextView textViewExTime,
      @NonNull TextView textViewRelaxTime, @NonNull TextView textViewWaitExTime,
      @NonNull TextView textViewWaitTime) {
    this.rootView = rootView;
    this.buttonStartSpeak = buttonStartSpeak;
    this.circleProgressView = circleProgressView;
    this.imageInfo = imageInfo;
    this.layoutPlayRecord = layoutPlayRecord;
    this.layoutRelaxTime = layoutRelaxTime;
    this.layoutScene = layoutScene;
    this.linearLayoutCommand = linearLayoutCommand;
    this.progressBarFollowRead = progressBarFollowRead;
    this.recordControl = recordControl;
    this.textScene = textScene;
    this.textTip = textTip;
    this.textViewAddTime = textViewAddTime;
    this.textViewExTime = textViewExTime;
    this.textViewRelaxTime = textViewRelaxTime;
    this.textViewWaitExTime = textViewWaitExTime;
    this.textViewWaitTime = textViewWaitTime;
  }

  /**
   * Returns the same ConstraintLayout that was given to bind on every call. The narrowed return
   * type spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout's root layout_* attributes have no parent to
   * produce LayoutParams from, and the returned root stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentSentenceSpeakFluentPracticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself afterwards. LayoutInflater
   * returns the parent rather than the new view when it attaches, and bind needs the layout's own
   * root. parent must be non-null when attachToParent is true, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentSentenceSpeakFluentPracticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sentence_speak_fluent_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent. Every
   * failed lookup breaks out of the labeled block to the shared error code after it. The success
   * path returns from inside the block, so reaching the code after the block always means a view
   * was missing.
   */
  @NonNull
  public static FragmentSentenceSpeakFluentPracticeBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.button_start_speak;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. A view that has the id but is of another class fails with ClassCastException at
      // the assignment rather than giving null.
      MaterialButton buttonStartSpeak = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartSpeak == null) {
        break missingId;
      }

      id = R.id.circleProgressView;
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.layout_play_record;
      LinearLayout layoutPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayRecord == null) {
        break missingId;
      }

      id = R.id.layout_relax_time;
      LinearLayout layoutRelaxTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelaxTime == null) {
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

      id = R.id.record_control;
      RecordControl recordControl = ViewBindings.findChildViewById(rootView, id);
      if (recordControl == null) {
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

      id = R.id.textView_add_time;
      TextView textViewAddTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddTime == null) {
        break missingId;
      }

      id = R.id.textView_ex_time;
      TextView textViewExTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewExTime == null) {
        break missingId;
      }

      id = R.id.textView_relax_time;
      TextView textViewRelaxTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRelaxTime == null) {
        break missingId;
      }

      id = R.id.textView_wait_ex_time;
      TextView textViewWaitExTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaitExTime == null) {
        break missingId;
      }

      id = R.id.textView_wait_time;
      TextView textViewWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaitTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new FragmentSentenceSpeakFluentPracticeBinding((ConstraintLayout) rootView,
          buttonStartSpeak, circleProgressView, imageInfo, layoutPlayRecord, layoutRelaxTime,
          layoutScene, linearLayoutCommand, progressBarFollowRead, recordControl, textScene,
          textTip, textViewAddTime, textViewExTime, textViewRelaxTime, textViewWaitExTime,
          textViewWaitTime);
    }
    // Example: if text_tip is absent, id still equals R.id.text_tip, and getResourceName turns it
    // into a "package:id/text_tip" style name for the message. When several views are missing,
    // only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
