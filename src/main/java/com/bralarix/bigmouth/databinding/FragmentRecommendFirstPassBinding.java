/*
 * Gives typed access to thirteen views inside the fragment_recommend_first_pass layout, whose root
 * is a ConstraintLayout. Control runs from either inflate overload, which inflates the layout
 * without attaching it during inflation, into bind. bind resolves each view by id and passes them
 * all to the private constructor. Three of the looked-up classes are project views,
 * CircleProgressView, WaveformWithProgressView and RippleWaveView, so the layout must declare
 * those types or subclasses under their ids. If any id is absent, bind throws before an instance
 * is made.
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
import com.bralarix.bigmouth.utils.player.WaveformWithProgressView;
import com.bralarix.bigmouth.utils.ui.CircleProgressView;
import com.bralarix.bigmouth.utils.ui.RippleWaveView;

/**
 * A caller that holds an instance holds all thirteen views, because construction happens only
 * after bind has checked each one.
 */
public final class FragmentRecommendFirstPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialButton buttonFalse;

  @NonNull
  public final MaterialButton buttonOutTime;

  @NonNull
  public final MaterialButton buttonTrue;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final LinearLayout linearLayoutSelect;

  @NonNull
  public final WaveformWithProgressView myWaveformView;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final RippleWaveView rippleWave;

  @NonNull
  public final TextView textViewProm;

  @NonNull
  public final TextView textViewPromZh;

  @NonNull
  public final TextView textViewTip;

  /**
   * Plain assignment. Nothing here checks for null because bind has already done so.
   */
  private FragmentRecommendFirstPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialButton buttonFalse,
      @NonNull MaterialButton buttonOutTime, @NonNull MaterialButton buttonTrue,
      @NonNull CircleProgressView circleProgressView, @NonNull LinearLayout linearLayoutCommand,
      @NonNull LinearLayout linearLayoutSelect, @NonNull WaveformWithProgressView myWaveformView,
      @NonNull ProgressBar progressBarFollowRead, @NonNull RippleWaveView rippleWave,
      @NonNull TextView textViewProm, @NonNull TextView textViewPromZh,
      @NonNull TextView textViewTip) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonFalse = buttonFalse;
    this.buttonOutTime = buttonOutTime;
    this.buttonTrue = buttonTrue;
    this.circleProgressView = circleProgressView;
    this.linearLayoutCommand = linearLayoutCommand;
    this.linearLayoutSelect = linearLayoutSelect;
    this.myWaveformView = myWaveformView;
    this.progressBarFollowRead = progressBarFollowRead;
    this.rippleWave = rippleWave;
    this.textViewProm = textViewProm;
    this.textViewPromZh = textViewPromZh;
    this.textViewTip = textViewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendFirstPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no LayoutParams derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendFirstPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent is, because attaching during inflation
    // would make inflate return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_recommend_first_pass, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendFirstPassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // id is updated before each search, so leaving the block by break carries the first missing id
    // to the error. For example, with button_out_time absent, the message names it and button_true
    // is never looked up.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_false;
      MaterialButton buttonFalse = ViewBindings.findChildViewById(rootView, id);
      if (buttonFalse == null) {
        break missingId;
      }

      id = R.id.button_out_time;
      MaterialButton buttonOutTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutTime == null) {
        break missingId;
      }

      id = R.id.button_true;
      MaterialButton buttonTrue = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrue == null) {
        break missingId;
      }

      id = R.id.circleProgressView;
      // The type comes from the local variable, so a view under this id that is not a
      // CircleProgressView throws ClassCastException rather than taking the missing-view path.
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.linearLayout_command;
      LinearLayout linearLayoutCommand = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCommand == null) {
        break missingId;
      }

      id = R.id.linearLayout_select;
      LinearLayout linearLayoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSelect == null) {
        break missingId;
      }

      id = R.id.myWaveformView;
      // The same cast rule applies to WaveformWithProgressView here and to RippleWaveView below.
      WaveformWithProgressView myWaveformView = ViewBindings.findChildViewById(rootView, id);
      if (myWaveformView == null) {
        break missingId;
      }

      id = R.id.progressBar_followRead;
      ProgressBar progressBarFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFollowRead == null) {
        break missingId;
      }

      id = R.id.rippleWave;
      RippleWaveView rippleWave = ViewBindings.findChildViewById(rootView, id);
      if (rippleWave == null) {
        break missingId;
      }

      id = R.id.textView_prom;
      TextView textViewProm = ViewBindings.findChildViewById(rootView, id);
      if (textViewProm == null) {
        break missingId;
      }

      id = R.id.textView_prom_zh;
      TextView textViewPromZh = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromZh == null) {
        break missingId;
      }

      id = R.id.textView_tip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentRecommendFirstPassBinding((ConstraintLayout) rootView, buttonContinue,
          buttonFalse, buttonOutTime, buttonTrue, circleProgressView, linearLayoutCommand,
          linearLayoutSelect, myWaveformView, progressBarFollowRead, rippleWave, textViewProm,
          textViewPromZh, textViewTip);
    }
    // The failed id is converted to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
