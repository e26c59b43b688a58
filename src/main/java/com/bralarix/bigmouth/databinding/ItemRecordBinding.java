/*
 * Gives typed access to the five views of the item_record layout, whose root is a CardView: a play
 * button, a progress SeekBar and three text views. inflate creates the tree and hands it to bind.
 * bind finds each view by id and either returns a full binding or throws an exception naming the
 * first missing one. The private constructor only stores the resolved views.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class ItemRecordBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton buttonPlay;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textFileName;

  @NonNull
  public final TextView textRecordDate;

  private ItemRecordBinding(@NonNull CardView rootView, @NonNull ImageButton buttonPlay,
      @NonNull SeekBar seekBarProgress, @NonNull TextView textDuration,
      @NonNull TextView textFileName, @NonNull TextView textRecordDate) {
    this.rootView = rootView;
    this.buttonPlay = buttonPlay;
    this.seekBarProgress = seekBarProgress;
    this.textDuration = textDuration;
    this.textFileName = textFileName;
    this.textRecordDate = textRecordDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The order is buttonPlay, seekBarProgress, textDuration, textFileName, textRecordDate. With
    // seekBarProgress absent, the three text lookups are skipped and seekBarProgress is reported.
    missingId: {
      id = R.id.buttonPlay;
      ImageButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.seekBarProgress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.textFileName;
      TextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      id = R.id.textRecordDate;
      TextView textRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (textRecordDate == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException.
      return new ItemRecordBinding((CardView) rootView, buttonPlay, seekBarProgress, textDuration,
          textFileName, textRecordDate);
    }
    // Resolves the recorded id to a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
