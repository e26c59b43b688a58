/*
 * Gathers the root and twelve child views of the fragment_narrative layout into one object: seven
 * MaterialButtons, a LinearLayout, a ProgressBar, two TextViews and a WordSelectEditText. inflate
 * builds the layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each ID in order and either builds the object or throws, naming the first missing ID. The root
 * must be a ConstraintLayout.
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
import com.bralarix.bigmouth.ui.viewunit.WordSelectEditText;

/**
 * All twelve child fields are non-null, because the private constructor is reached only after bind
 * has found each view.
 */
public final class FragmentNarrativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAgain;

  @NonNull
  public final MaterialButton buttonFinish;

  @NonNull
  public final MaterialButton buttonListenFail;

  @NonNull
  public final MaterialButton buttonListenSuccess;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonPlay;

  @NonNull
  public final MaterialButton buttonShowText;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TextView textViewChinese;

  /**
   * Typed as the app's WordSelectEditText. If the view with this ID is of another type, the typed
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewTip;

  /**
   * Seven parameters share the type MaterialButton, so a swapped pair in the call from bind
   * compiles but binds the wrong buttons. Keep the order in step with the fields.
   */
  private FragmentNarrativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAgain, @NonNull MaterialButton buttonFinish,
      @NonNull MaterialButton buttonListenFail, @NonNull MaterialButton buttonListenSuccess,
      @NonNull MaterialButton buttonNext, @NonNull MaterialButton buttonPlay,
      @NonNull MaterialButton buttonShowText, @NonNull LinearLayout linearLayoutCommand,
      @NonNull ProgressBar progressBarFollowRead, @NonNull TextView textViewChinese,
      @NonNull WordSelectEditText textViewContext, @NonNull TextView textViewTip) {
    this.rootView = rootView;
    this.buttonAgain = buttonAgain;
    this.buttonFinish = buttonFinish;
    this.buttonListenFail = buttonListenFail;
    this.buttonListenSuccess = buttonListenSuccess;
    this.buttonNext = buttonNext;
    this.buttonPlay = buttonPlay;
    this.buttonShowText = buttonShowText;
    this.linearLayoutCommand = linearLayoutCommand;
    this.progressBarFollowRead = progressBarFollowRead;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
    this.textViewTip = textViewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNarrativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNarrativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root, not the parent, while the parent
    // still supplies layout parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_narrative, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException. The view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ConstraintLayout cast happens only after all twelve lookups succeed, so a root of another
   * type throws ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public static FragmentNarrativeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // When several IDs are missing, the lookup order decides which one is reported: button_again
      // is checked first and textView_tip last.
      id = R.id.button_again;
      MaterialButton buttonAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgain == null) {
        break missingId;
      }

      id = R.id.button_finish;
      MaterialButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.button_listen_fail;
      MaterialButton buttonListenFail = ViewBindings.findChildViewById(rootView, id);
      if (buttonListenFail == null) {
        break missingId;
      }

      id = R.id.button_listen_success;
      MaterialButton buttonListenSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonListenSuccess == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_play;
      MaterialButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_show_text;
      MaterialButton buttonShowText = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowText == null) {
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

      id = R.id.textView_chinese;
      TextView textViewChinese = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese == null) {
        break missingId;
      }

      // The typed assignment to WordSelectEditText is where a view of another type fails.
      id = R.id.textView_context;
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      id = R.id.textView_tip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      // Reached only if no break happened, so every argument is non-null. The argument order must
      // match the constructor's.
      return new FragmentNarrativeBinding((ConstraintLayout) rootView, buttonAgain, buttonFinish,
          buttonListenFail, buttonListenSuccess, buttonNext, buttonPlay, buttonShowText,
          linearLayoutCommand, progressBarFollowRead, textViewChinese, textViewContext, textViewTip);
    }
    // Resolves the failing ID to its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
