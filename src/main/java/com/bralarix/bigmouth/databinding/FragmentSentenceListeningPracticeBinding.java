/*
 * Binds the fourteen required child views of the fragment_sentence_listening_practice layout to
 * public fields: three Buttons, three paired TextViews suffixed A, B and C, and the containers,
 * waveform, ripple, progress and text views around them. Both inflate overloads inflate the layout
 * and pass its root to bind, which finds every view by id before calling the private constructor.
 * A single missing view makes bind throw, so a returned binding never holds a null field.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.utils.player.WaveformWithProgressView;
import com.bralarix.bigmouth.utils.ui.RippleWaveView;

public final class FragmentSentenceListeningPracticeBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It comes from the cast in bind, so the layout root must be a
   * ConstraintLayout or bind throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOptionA;

  @NonNull
  public final Button buttonOptionB;

  @NonNull
  public final Button buttonOptionC;

  /**
   * Declared as TextView despite the button prefix, so the view with id button_option_cn_a only
   * has to be a TextView or subclass (a Button qualifies), and callers get only TextView methods
   * without a cast.
   */
  @NonNull
  public final TextView buttonOptionCnA;

  @NonNull
  public final TextView buttonOptionCnB;

  @NonNull
  public final TextView buttonOptionCnC;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final WaveformWithProgressView myWaveformView;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final RippleWaveView rippleWave;

  @NonNull
  public final ScrollView scrollOptions;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textViewTip;

  /**
   * Private, so bind is the only path to an instance, and it passes only views it has checked for
   * null.
   */
  private FragmentSentenceListeningPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOptionA, @NonNull Button buttonOptionB, @NonNull Button buttonOptionC,
      @NonNull TextView buttonOptionCnA, @NonNull TextView buttonOptionCnB,
      @NonNull TextView buttonOptionCnC, @NonNull LinearLayout layoutOptions,
      @NonNull LinearLayout layoutTip, @NonNull WaveformWithProgressView myWaveformView,
      @NonNull ProgressBar progressBarFollowRead, @NonNull RippleWaveView rippleWave,
      @NonNull ScrollView scrollOptions, @NonNull TextView textQuestion,
      @NonNull TextView textViewTip) {
    this.rootView = rootView;
    this.buttonOptionA = buttonOptionA;
    this.buttonOptionB = buttonOptionB;
    this.buttonOptionC = buttonOptionC;
    this.buttonOptionCnA = buttonOptionCnA;
    this.buttonOptionCnB = buttonOptionCnB;
    this.buttonOptionCnC = buttonOptionCnC;
    this.layoutOptions = layoutOptions;
    this.layoutTip = layoutTip;
    this.myWaveformView = myWaveformView;
    this.progressBarFollowRead = progressBarFollowRead;
    this.rippleWave = rippleWave;
    this.scrollOptions = scrollOptions;
    this.textQuestion = textQuestion;
    this.textViewTip = textViewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params come from no
   * container and the caller must place the root in a hierarchy.
   */
  @NonNull
  public static FragmentSentenceListeningPracticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentenceListeningPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root that
    // bind expects, not the parent. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sentence_listening_practice, parent, false);
    // Attaching by hand needs a non-null parent, or addView throws a NullPointerException. The
    // root is attached before bind, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentenceListeningPracticeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each id is assigned before its lookup so that a break leaves it pointing at the missing
    // view. Lookups stop at the first failure in this order, so only one missing id is ever
    // reported.
    missingId: {
      id = R.id.button_option_a;
      Button buttonOptionA = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionA == null) {
        break missingId;
      }

      id = R.id.button_option_b;
      Button buttonOptionB = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionB == null) {
        break missingId;
      }

      id = R.id.button_option_c;
      Button buttonOptionC = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionC == null) {
        break missingId;
      }

      id = R.id.button_option_cn_a;
      TextView buttonOptionCnA = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionCnA == null) {
        break missingId;
      }

      id = R.id.button_option_cn_b;
      TextView buttonOptionCnB = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionCnB == null) {
        break missingId;
      }

      id = R.id.button_option_cn_c;
      TextView buttonOptionCnC = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionCnC == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      // The ids myWaveformView, rippleWave and progressBar_followRead also appear in the speed-up
      // layout, but each binding searches only under its own root, so the shared names do not
      // collide.
      id = R.id.myWaveformView;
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

      id = R.id.scroll_options;
      ScrollView scrollOptions = ViewBindings.findChildViewById(rootView, id);
      if (scrollOptions == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.textView_tip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast to ConstraintLayout
      // only here, after the child checks.
      return new FragmentSentenceListeningPracticeBinding((ConstraintLayout) rootView,
          buttonOptionA, buttonOptionB, buttonOptionC, buttonOptionCnA, buttonOptionCnB,
          buttonOptionCnC, layoutOptions, layoutTip, myWaveformView, progressBarFollowRead,
          rippleWave, scrollOptions, textQuestion, textViewTip);
    }
    // Turns the failing numeric id into its resource name so that the exception identifies which
    // required view the inflated layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
