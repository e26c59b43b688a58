/*
 * Binds the views of R.layout.fragment_sentence_speak_free to typed final fields. The two inflate
 * methods create the layout and pass its root to bind; callers holding an existing root call bind
 * directly. bind checks nine required children, in declaration order, before building the object.
 * A missing one ends in an exception that names its id, so a constructed binding never holds a
 * null view.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentSentenceSpeakFreeBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it. bind's cast means a root that is not a ConstraintLayout
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once from a lookup that bind has checked is non-null.
   */
  @NonNull
  public final MaterialButton buttonStartSpeak;

  @NonNull
  public final LinearLayout layoutPlayRecord;

  @NonNull
  public final LinearLayout layoutScene;

  @NonNull
  public final LinearLayout layoutTip;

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

  /**
   * Only bind calls this, after every lookup has succeeded; it stores references without checks.
   */
  private FragmentSentenceSpeakFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonStartSpeak, @NonNull LinearLayout layoutPlayRecord,
      @NonNull LinearLayout layoutScene, @NonNull LinearLayout layoutTip,
      @NonNull LinearLayout linearLayoutCommand, @NonNull ProgressBar progressBarFollowRead,
      @NonNull RecordControl recordControl, @NonNull TextView textScene, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.buttonStartSpeak = buttonStartSpeak;
    this.layoutPlayRecord = layoutPlayRecord;
    this.layoutScene = layoutScene;
    this.layoutTip = layoutTip;
    this.linearLayoutCommand = linearLayoutCommand;
    this.progressBarFollowRead = progressBarFollowRead;
    this.recordControl = recordControl;
    this.textScene = textScene;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the full overload with no parent and attachToParent false, so the root comes
   * back detached.
   */
  @NonNull
  public static FragmentSentenceSpeakFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root by hand, so the value passed to bind is the layout's root
   * and not the parent. attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentSentenceSpeakFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sentence_speak_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block missingId collects every failed lookup at the code after it, while success
   * returns from inside. The order of the lookups decides which id is reported when more than one
   * view is missing.
   */
  @NonNull
  public static FragmentSentenceSpeakFreeBinding bind(@NonNull View rootView) {
    // Holds the most recently tried id, which after a break is the one that was not found.
    int id;
    missingId: {
      id = R.id.button_start_speak;
      // Returns null when no descendant carries the id. A view of a different class throws
      // ClassCastException here instead.
      MaterialButton buttonStartSpeak = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartSpeak == null) {
        break missingId;
      }

      id = R.id.layout_play_record;
      LinearLayout layoutPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayRecord == null) {
        break missingId;
      }

      id = R.id.layout_scene;
      LinearLayout layoutScene = ViewBindings.findChildViewById(rootView, id);
      if (layoutScene == null) {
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

      // Runs only when all nine lookups returned views.
      return new FragmentSentenceSpeakFreeBinding((ConstraintLayout) rootView, buttonStartSpeak,
          layoutPlayRecord, layoutScene, layoutTip, linearLayoutCommand, progressBarFollowRead,
          recordControl, textScene, textTip);
    }
    // For example, a missing layout_tip leaves id at R.id.layout_tip, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
