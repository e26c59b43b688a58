/*
 * Binds the views of R.layout.fragment_sentence_speak_improve to typed final fields. Callers use
 * inflate to create the layout, or bind on a root they already have; both routes end in bind. bind
 * finds eleven required children under the root and passes them to the private constructor. If any
 * is absent, it throws with that view's resource name, so no binding is ever built with a missing
 * view.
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
import com.bralarix.bigmouth.utils.ui.RippleWaveView;

public final class FragmentSentenceSpeakImproveBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind's cast requires the root to be a ConstraintLayout, or
   * construction fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and filled once from views that bind confirmed are non-null; they
   * can be used without null checks for the life of the binding.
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
  public final LinearLayout layoutScene;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final RecordControl recordControl;

  @NonNull
  public final RippleWaveView rippleWave;

  @NonNull
  public final TextView textScene;

  @NonNull
  public final TextView textTip;

  /**
   * Reachable only through bind, after every argument was found. It performs no checks and keeps
   * the given references.
   */
  private FragmentSentenceSpeakImproveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonStartSpeak, @NonNull CircleProgressView circleProgressView,
      @NonNull ImageView imageInfo, @NonNull LinearLayout layoutPlayRecord,
      @NonNull LinearLayout layoutScene, @NonNull LinearLayout linearLayoutCommand,
      @NonNull ProgressBar progressBarFollowRead, @NonNull RecordControl recordControl,
      @NonNull RippleWaveView rippleWave, @NonNull TextView textScene, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.buttonStartSpeak = buttonStartSpeak;
    this.circleProgressView = circleProgressView;
    this.imageInfo = imageInfo;
    this.layoutPlayRecord = layoutPlayRecord;
    this.layoutScene = layoutScene;
    this.linearLayoutCommand = linearLayoutCommand;
    this.progressBarFollowRead = progressBarFollowRead;
    this.recordControl = recordControl;
    this.rippleWave = rippleWave;
    this.textScene = textScene;
    this.textTip = textTip;
  }

  /**
   * Gives back the ConstraintLayout supplied to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The layout's root layout_* attributes
   * therefore get no parent LayoutParams, and the caller must attach the view.
   */
  @NonNull
  public static FragmentSentenceSpeakImproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false to LayoutInflater and attaches manually, because attaching during
   * inflation would return the parent instead of the new root that bind expects. attachToParent
   * true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSentenceSpeakImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sentence_speak_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries each id in a fixed order and breaks out of the labeled block at the first miss. Only the
   * success path returns inside the block, so the statements after it run exactly when a view was
   * not found.
   */
  @NonNull
  public static FragmentSentenceSpeakImproveBinding bind(@NonNull View rootView) {
    // Lives outside the block so the failing id survives the break and can be named in the error.
    int id;
    missingId: {
      id = R.id.button_start_speak;
      // Searches rootView's descendants and yields null when nothing has the id. A view with the
      // id but of the wrong class throws ClassCastException on assignment instead.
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

      // Looked up after record_control and before text_scene; if both rippleWave and text_tip are
      // missing, only rippleWave is reported.
      id = R.id.rippleWave;
      RippleWaveView rippleWave = ViewBindings.findChildViewById(rootView, id);
      if (rippleWave == null) {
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

      // Reached only when all eleven lookups found their views.
      return new FragmentSentenceSpeakImproveBinding((ConstraintLayout) rootView, buttonStartSpeak,
          circleProgressView, imageInfo, layoutPlayRecord, layoutScene, linearLayoutCommand,
          progressBarFollowRead, recordControl, rippleWave, textScene, textTip);
    }
    // Example: if image_info is missing, id is still R.id.image_info, getResourceName gives its
    // full "package:id/image_info" style name, and the NullPointerException message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
