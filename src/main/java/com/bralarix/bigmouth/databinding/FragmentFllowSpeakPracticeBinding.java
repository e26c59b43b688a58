/*
 * Binds the fragment_fllow_speak_practice layout, whose root is a LinearLayout, to twenty typed
 * references: eight buttons, three nested linear layouts and nine text views. The inflate
 * overloads build the tree and pass its root to bind. bind looks each view up by ID in a fixed
 * order and builds the binding only after all twenty are found. The first ID that comes back null
 * ends the lookups and is named in the exception.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class FragmentFllowSpeakPracticeBinding implements ViewBinding {
  /**
   * Held privately and handed out only by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null, because bind
   * throws before construction if any lookup returns null.
   */
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnPlayAudio;

  @NonNull
  public final Button btnPlayMyRecording;

  @NonNull
  public final Button btnPlayOriginal;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnShowText;

  @NonNull
  public final Button btnStartRecord;

  @NonNull
  public final Button btnStopRecord;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutTextContent;

  @NonNull
  public final LinearLayout layoutWaveform;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvEnglishSentence;

  @NonNull
  public final TextView tvKeywords;

  @NonNull
  public final TextView tvLinking;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvScenario;

  @NonNull
  public final TextView tvSpeedRatio;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvVoiceDetected;

  /**
   * Private, so bind is the only way to get an instance. Arguments follow the order of the fields,
   * so adding a view means editing the parameter list, the assignments and the call in bind
   * together.
   */
  private FragmentFllowSpeakPracticeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFinish, @NonNull Button btnPlayAudio, @NonNull Button btnPlayMyRecording,
      @NonNull Button btnPlayOriginal, @NonNull Button btnRetry, @NonNull Button btnShowText,
      @NonNull Button btnStartRecord, @NonNull Button btnStopRecord,
      @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutTextContent,
      @NonNull LinearLayout layoutWaveform, @NonNull TextView tvCountdown,
      @NonNull TextView tvEnglishSentence, @NonNull TextView tvKeywords, @NonNull TextView tvLinking,
      @NonNull TextView tvPhonetic, @NonNull TextView tvScenario, @NonNull TextView tvSpeedRatio,
      @NonNull TextView tvTimer, @NonNull TextView tvVoiceDetected) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnPlayAudio = btnPlayAudio;
    this.btnPlayMyRecording = btnPlayMyRecording;
    this.btnPlayOriginal = btnPlayOriginal;
    this.btnRetry = btnRetry;
    this.btnShowText = btnShowText;
    this.btnStartRecord = btnStartRecord;
    this.btnStopRecord = btnStopRecord;
    this.layoutFeedback = layoutFeedback;
    this.layoutTextContent = layoutTextContent;
    this.layoutWaveform = layoutWaveform;
    this.tvCountdown = tvCountdown;
    this.tvEnglishSentence = tvEnglishSentence;
    this.tvKeywords = tvKeywords;
    this.tvLinking = tvLinking;
    this.tvPhonetic = tvPhonetic;
    this.tvScenario = tvScenario;
    this.tvSpeedRatio = tvSpeedRatio;
    this.tvTimer = tvTimer;
    this.tvVoiceDetected = tvVoiceDetected;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFllowSpeakPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so whoever
    // adds the returned view has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFllowSpeakPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which is what bind
    // needs. The parent is still passed so that the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.fragment_fllow_speak_practice, parent, false);
    // Because attaching is done by hand, parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFllowSpeakPracticeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are missing, the exception names only
      // the first in this sequence, btn_finish before btn_play_audio and so on.
      id = R.id.btn_finish;
      // findChildViewById searches the views below rootView, and a null result means none of them
      // has this ID. A view of another class would instead fail the cast that the assignment
      // makes.
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_play_audio;
      Button btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btn_play_my_recording;
      Button btnPlayMyRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMyRecording == null) {
        break missingId;
      }

      id = R.id.btn_play_original;
      Button btnPlayOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayOriginal == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_show_text;
      Button btnShowText = ViewBindings.findChildViewById(rootView, id);
      if (btnShowText == null) {
        break missingId;
      }

      id = R.id.btn_start_record;
      Button btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = R.id.btn_stop_record;
      Button btnStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecord == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_text_content;
      LinearLayout layoutTextContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContent == null) {
        break missingId;
      }

      id = R.id.layout_waveform;
      LinearLayout layoutWaveform = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaveform == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_english_sentence;
      TextView tvEnglishSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishSentence == null) {
        break missingId;
      }

      id = R.id.tv_keywords;
      TextView tvKeywords = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywords == null) {
        break missingId;
      }

      id = R.id.tv_linking;
      TextView tvLinking = ViewBindings.findChildViewById(rootView, id);
      if (tvLinking == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_scenario;
      TextView tvScenario = ViewBindings.findChildViewById(rootView, id);
      if (tvScenario == null) {
        break missingId;
      }

      id = R.id.tv_speed_ratio;
      TextView tvSpeedRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedRatio == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_voice_detected;
      TextView tvVoiceDetected = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDetected == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A root of any other type throws
      // ClassCastException here, after all twenty lookups have succeeded.
      return new FragmentFllowSpeakPracticeBinding((LinearLayout) rootView, btnFinish, btnPlayAudio,
          btnPlayMyRecording, btnPlayOriginal, btnRetry, btnShowText, btnStartRecord, btnStopRecord,
          layoutFeedback, layoutTextContent, layoutWaveform, tvCountdown, tvEnglishSentence,
          tvKeywords, tvLinking, tvPhonetic, tvScenario, tvSpeedRatio, tvTimer, tvVoiceDetected);
    }
    // Example: if every view up to tv_timer is found but tv_voice_detected is not, id holds
    // R.id.tv_voice_detected, and getResourceName yields its full name in
    // package:id/tv_voice_detected form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
