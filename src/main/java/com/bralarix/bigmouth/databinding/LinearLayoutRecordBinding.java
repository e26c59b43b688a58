/*
 * Holds typed references to the views of the linear_layout_record layout so callers can reach them
 * without their own id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up each of the fourteen child views by id under the root and builds an instance only when
 * every one is found; otherwise it throws, so a returned binding never holds a null field. The
 * root itself must be a LinearLayout, because bind casts it to one.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;

public final class LinearLayoutRecordBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the thirteen below are the child views found by id under the root; each is
   * final and set once in the constructor, after bind has checked it for null.
   */
  @NonNull
  public final MaterialButton buttonRetrain;

  @NonNull
  public final MaterialButton buttonStopRecord;

  @NonNull
  public final MaterialButton buttonSuccess;

  @NonNull
  public final ImageView imageViewHelp;

  @NonNull
  public final ImageView imageViewPlayAudio;

  @NonNull
  public final ImageView imageViewPlayRecode;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final LinearLayout layoutWaveform;

  @NonNull
  public final LinearLayout linearLayoutPlayType;

  @NonNull
  public final TextView textViewPlayType;

  @NonNull
  public final TextView textViewRecodeAi;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private so that instances come only from bind, which has already proved every argument
   * non-null.
   */
  private LinearLayoutRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonRetrain, @NonNull MaterialButton buttonStopRecord,
      @NonNull MaterialButton buttonSuccess, @NonNull ImageView imageViewHelp,
      @NonNull ImageView imageViewPlayAudio, @NonNull ImageView imageViewPlayRecode,
      @NonNull LinearLayout layoutPlay, @NonNull LinearLayout layoutRecord,
      @NonNull LinearLayout layoutWaveform, @NonNull LinearLayout linearLayoutPlayType,
      @NonNull TextView textViewPlayType, @NonNull TextView textViewRecodeAi,
      @NonNull TextView tvCountdown, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.buttonRetrain = buttonRetrain;
    this.buttonStopRecord = buttonStopRecord;
    this.buttonSuccess = buttonSuccess;
    this.imageViewHelp = imageViewHelp;
    this.imageViewPlayAudio = imageViewPlayAudio;
    this.imageViewPlayRecode = imageViewPlayRecode;
    this.layoutPlay = layoutPlay;
    this.layoutRecord = layoutRecord;
    this.layoutWaveform = layoutWaveform;
    this.linearLayoutPlayType = linearLayoutPlayType;
    this.textViewPlayType = textViewPlayType;
    this.textViewRecodeAi = textViewRecodeAi;
    this.tvCountdown = tvCountdown;
    this.tvTimer = tvTimer;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers get the root's real type without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller places it, for example through setContentView.
   */
  @NonNull
  public static LinearLayoutRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLayoutRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the call returns the
    // layout's own root rather than the parent, which is what bind needs. Giving the parent still
    // lets its layout params be applied to the root.
    View root = inflater.inflate(R.layout.linear_layout_record, parent, false);
    // With attachToParent true, parent must be non-null, since the root is added to it here by
    // hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and stops at the first one not found. Because id always holds
   * the id of the most recent lookup, the error names exactly the missing view. Example: if
   * button_retrain and button_stop_record exist but button_success does not, id is
   * R.id.button_success when the block breaks.
   */
  @NonNull
  public static LinearLayoutRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives every failed lookup one shared jump to the error path after it. The
    // block cannot fall through normally, because its last statement returns.
    missingId: {
      id = R.id.button_retrain;
      MaterialButton buttonRetrain = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetrain == null) {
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

      id = R.id.imageView_help;
      ImageView imageViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelp == null) {
        break missingId;
      }

      id = R.id.imageView_play_audio;
      ImageView imageViewPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayAudio == null) {
        break missingId;
      }

      id = R.id.imageView_play_recode;
      ImageView imageViewPlayRecode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayRecode == null) {
        break missingId;
      }

      id = R.id.layout_play;
      LinearLayout layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.layout_record;
      LinearLayout layoutRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = R.id.layout_waveform;
      LinearLayout layoutWaveform = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaveform == null) {
        break missingId;
      }

      id = R.id.linearLayout_play_type;
      LinearLayout linearLayoutPlayType = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPlayType == null) {
        break missingId;
      }

      id = R.id.textView_play_type;
      TextView textViewPlayType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayType == null) {
        break missingId;
      }

      id = R.id.textView_recode_ai;
      TextView textViewRecodeAi = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecodeAi == null) {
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

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is some other kind of view.
      return new LinearLayoutRecordBinding((LinearLayout) rootView, buttonRetrain,
          buttonStopRecord, buttonSuccess, imageViewHelp, imageViewPlayAudio, imageViewPlayRecode,
          layoutPlay, layoutRecord, layoutWaveform, linearLayoutPlayType, textViewPlayType,
          textViewRecodeAi, tvCountdown, tvTimer);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // which is more readable in the exception message than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
