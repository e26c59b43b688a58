/*
 * Binds the five required views of the fragment_sentence_listen_speed_up layout (two
 * MaterialButtons, a WaveformWithProgressView, a ProgressBar and a RippleWaveView) to public
 * fields. inflate builds the tree from the layout and passes its root to bind, which finds each
 * view by id. bind either returns a complete binding or throws, naming the first id it could not
 * find.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.utils.player.WaveformWithProgressView;
import com.bralarix.bigmouth.utils.ui.RippleWaveView;

public final class FragmentSentenceListenSpeedUpBinding implements ViewBinding {
  /**
   * The root that bind received, returned by getRoot. bind casts it to ConstraintLayout, so the
   * layout's root element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonListenFail;

  @NonNull
  public final MaterialButton buttonListenSuccess;

  @NonNull
  public final WaveformWithProgressView myWaveformView;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final RippleWaveView rippleWave;

  private FragmentSentenceListenSpeedUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonListenFail, @NonNull MaterialButton buttonListenSuccess,
      @NonNull WaveformWithProgressView myWaveformView, @NonNull ProgressBar progressBarFollowRead,
      @NonNull RippleWaveView rippleWave) {
    this.rootView = rootView;
    this.buttonListenFail = buttonListenFail;
    this.buttonListenSuccess = buttonListenSuccess;
    this.myWaveformView = myWaveformView;
    this.progressBarFollowRead = progressBarFollowRead;
    this.rippleWave = rippleWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentenceListenSpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentenceListenSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root itself, which is what
    // bind needs. Attaching, when requested, is done by hand on the next lines and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sentence_listen_speed_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentenceListenSpeedUpBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run in the order button_listen_fail, button_listen_success, myWaveformView,
    // progressBar_followRead, rippleWave. Only the first absent one ends up in the exception
    // message.
    missingId: {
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

      // Reached only when all five views were found, so no field of the result is null.
      return new FragmentSentenceListenSpeedUpBinding((ConstraintLayout) rootView, buttonListenFail,
          buttonListenSuccess, myWaveformView, progressBarFollowRead, rippleWave);
    }
    // Reached only through a break, with id still holding the failed lookup's id, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
