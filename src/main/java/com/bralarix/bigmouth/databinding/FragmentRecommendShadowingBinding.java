/*
 * Holds typed references to every view with an id in the fragment_recommend_shadowing layout, so
 * calling code reaches them as fields instead of searching by id. Either inflate method builds the
 * view tree and passes its top view to bind, which looks up the 25 views in a fixed order and
 * hands them to the private constructor. If any lookup fails, bind throws at once and names the
 * first missing id, so the caller never gets a partly filled binding. getRoot returns the layout's
 * top view, which the caller places on screen. The 25 public fields are final and set once.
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
import com.bralarix.bigmouth.ui.viewunit.WordSelectEditText;

/**
 * The constructor is private, so instances come only from bind, after every lookup has returned a
 * view; no field of a live instance is null.
 */
public final class FragmentRecommendShadowingBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed through getRoot. bind casts it to ConstraintLayout,
   * so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRetrain;

  @NonNull
  public final MaterialButton buttonStartRecord;

  @NonNull
  public final MaterialButton buttonStopRecord;

  @NonNull
  public final MaterialButton buttonSuccess;

  @NonNull
  public final ImageView imageViewEnglish;

  @NonNull
  public final ImageView imageViewHelp;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final ImageView imageViewPlay2;

  @NonNull
  public final ImageView imageViewPlayAudio;

  @NonNull
  public final ImageView imageViewPlaySlow;

  @NonNull
  public final LinearLayout layoutWaveform;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final LinearLayout linearLayoutFollowSpeak;

  @NonNull
  public final LinearLayout linearLayoutPlayRecord;

  @NonNull
  public final LinearLayout linearLayoutPlayType;

  @NonNull
  public final LinearLayout linearLayoutText;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TextView textPlayCount;

  /**
   * Declared as WordSelectEditText, so the view with id textView_context must be that class or a
   * subclass. The lookup in bind assigns to this type, and any other class fails there with
   * ClassCastException.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewPlayType;

  @NonNull
  public final TextView textViewScore;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final TextView textViewTip2;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTimer;

  /**
   * Stores the root and the 25 views in parameter order. Several neighbouring parameters share a
   * type, such as the six ImageViews, so bind must pass its arguments in exactly this order. A
   * swap would still compile but would wire the wrong view to a field.
   */
  private FragmentRecommendShadowingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRetrain, @NonNull MaterialButton buttonStartRecord,
      @NonNull MaterialButton buttonStopRecord, @NonNull MaterialButton buttonSuccess,
      @NonNull ImageView imageViewEnglish, @NonNull ImageView imageViewHelp,
      @NonNull ImageView imageViewPlay, @NonNull ImageView imageViewPlay2,
      @NonNull ImageView imageViewPlayAudio, @NonNull ImageView imageViewPlaySlow,
      @NonNull LinearLayout layoutWaveform, @NonNull LinearLayout linearLayoutCommand,
      @NonNull LinearLayout linearLayoutFollowSpeak, @NonNull LinearLayout linearLayoutPlayRecord,
      @NonNull LinearLayout linearLayoutPlayType, @NonNull LinearLayout linearLayoutText,
      @NonNull ProgressBar progressBarFollowRead, @NonNull TextView textPlayCount,
      @NonNull WordSelectEditText textViewContext, @NonNull TextView textViewPlayType,
      @NonNull TextView textViewScore, @NonNull TextView textViewTip,
      @NonNull TextView textViewTip2, @NonNull TextView tvCountdown, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.buttonRetrain = buttonRetrain;
    this.buttonStartRecord = buttonStartRecord;
    this.buttonStopRecord = buttonStopRecord;
    this.buttonSuccess = buttonSuccess;
    this.imageViewEnglish = imageViewEnglish;
    this.imageViewHelp = imageViewHelp;
    this.imageViewPlay = imageViewPlay;
    this.imageViewPlay2 = imageViewPlay2;
    this.imageViewPlayAudio = imageViewPlayAudio;
    this.imageViewPlaySlow = imageViewPlaySlow;
    this.layoutWaveform = layoutWaveform;
    this.linearLayoutCommand = linearLayoutCommand;
    this.linearLayoutFollowSpeak = linearLayoutFollowSpeak;
    this.linearLayoutPlayRecord = linearLayoutPlayRecord;
    this.linearLayoutPlayType = linearLayoutPlayType;
    this.linearLayoutText = linearLayoutText;
    this.progressBarFollowRead = progressBarFollowRead;
    this.textPlayCount = textPlayCount;
    this.textViewContext = textViewContext;
    this.textViewPlayType = textViewPlayType;
    this.textViewScore = textViewScore;
    this.textViewTip = textViewTip;
    this.textViewTip2 = textViewTip2;
    this.tvCountdown = tvCountdown;
    this.tvTimer = tvTimer;
  }

  /**
   * Returns the same ConstraintLayout on every call. The narrower return type lets callers use it
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is not attached, and LayoutInflater has no parent
   * from which to build layout params for the root, so layout attributes on the root element are
   * not applied until a caller adds it to a container.
   */
  @NonNull
  public static FragmentRecommendShadowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
   * instead of the layout's own top view, and bind would then search and cast the wrong view. A
   * non-null parent is still used to build the root's layout params.
   */
  @NonNull
  public static FragmentRecommendShadowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend_shadowing, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, or addView throws
    // NullPointerException. The view is then added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants hold these ids, including a root inflated elsewhere.
   * Lookups run in declaration order and stop at the first failure, so the reported id depends on
   * that order. A root that is not a ConstraintLayout passes every lookup but then fails the cast
   * at the return with ClassCastException.
   */
  @NonNull
  public static FragmentRecommendShadowingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block with id still set to the id just tried, which makes the code after
    // the block report that view. Only a run in which all 25 lookups succeed reaches the return
    // inside.
    missingId: {
      id = R.id.button_retrain;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries the id. The returned view is typed by the variable it is assigned to.
      MaterialButton buttonRetrain = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetrain == null) {
        break missingId;
      }

      id = R.id.button_start_record;
      MaterialButton buttonStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartRecord == null) {
        break missingId;
      }

      id = R.id.button_stop_record;
      MaterialButton buttonStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopRecord == null) {
        break missingId;
      }

      id = R.id.button_success;
      MaterialButton buttonSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonSuccess == null) {
        break missingId;
      }

      id = R.id.imageView_english;
      ImageView imageViewEnglish = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnglish == null) {
        break missingId;
      }

      // Example: if the layout lacks imageView_help, the five lookups above succeed, id becomes
      // R.id.imageView_help, this check breaks out, and the exception names imageView_help. The 19
      // views after it are never looked up.
      id = R.id.imageView_help;
      ImageView imageViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelp == null) {
        break missingId;
      }

      id = R.id.imageView_play;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.imageView_play_2;
      ImageView imageViewPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay2 == null) {
        break missingId;
      }

      id = R.id.imageView_play_audio;
      ImageView imageViewPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayAudio == null) {
        break missingId;
      }

      id = R.id.imageView_play_slow;
      ImageView imageViewPlaySlow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaySlow == null) {
        break missingId;
      }

      id = R.id.layout_waveform;
      LinearLayout layoutWaveform = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaveform == null) {
        break missingId;
      }

      id = R.id.linearLayout_command;
      LinearLayout linearLayoutCommand = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCommand == null) {
        break missingId;
      }

      id = R.id.linearLayout_follow_speak;
      LinearLayout linearLayoutFollowSpeak = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFollowSpeak == null) {
        break missingId;
      }

      id = R.id.linearLayout_play_record;
      LinearLayout linearLayoutPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPlayRecord == null) {
        break missingId;
      }

      id = R.id.linearLayout_play_type;
      LinearLayout linearLayoutPlayType = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPlayType == null) {
        break missingId;
      }

      id = R.id.linearLayout_text;
      LinearLayout linearLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutText == null) {
        break missingId;
      }

      id = R.id.progressBar_followRead;
      ProgressBar progressBarFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFollowRead == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      id = R.id.textView_context;
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      id = R.id.textView_play_type;
      TextView textViewPlayType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayType == null) {
        break missingId;
      }

      id = R.id.textView_score;
      TextView textViewScore = ViewBindings.findChildViewById(rootView, id);
      if (textViewScore == null) {
        break missingId;
      }

      id = R.id.textView_tip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textView_tip2;
      TextView textViewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip2 == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order one for one.
      return new FragmentRecommendShadowingBinding((ConstraintLayout) rootView, buttonRetrain,
          buttonStartRecord, buttonStopRecord, buttonSuccess, imageViewEnglish, imageViewHelp,
          imageViewPlay, imageViewPlay2, imageViewPlayAudio, imageViewPlaySlow, layoutWaveform,
          linearLayoutCommand, linearLayoutFollowSpeak, linearLayoutPlayRecord, linearLayoutPlayType,
          linearLayoutText, progressBarFollowRead, textPlayCount, textViewContext, textViewPlayType,
          textViewScore, textViewTip, textViewTip2, tvCountdown, tvTimer);
    }
    // Turns the numeric id into its readable name, e.g. "com.bralarix.bigmouth:id/tv_timer", so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller holding a binding can read every field without
    // null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
