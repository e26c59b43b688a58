/*
 * Holds typed references to the eight id-bearing views of the fragment_recommend_speak layout, all
 * of them required. inflate builds the view tree and passes its top view to bind, which finds each
 * view in a fixed order and builds the binding through the private constructor. If a lookup fails,
 * bind throws and names the first missing id. The ids linearLayout_command, progressBar_followRead
 * and textView_context also appear in the shadowing binding. Each binding searches only its own
 * root, so the shared names do not collide.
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
 * Instances come only from bind, after all eight lookups have succeeded, so every public field
 * refers to a real view.
 */
public final class FragmentRecommendSpeakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEndSpeak;

  @NonNull
  public final MaterialButton buttonFollowFail;

  @NonNull
  public final MaterialButton buttonFollowSuccess;

  @NonNull
  public final MaterialButton buttonPlay;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TextView textViewChinese;

  /**
   * Must be a WordSelectEditText in the layout, because the lookup result is assigned to this
   * type. A plain EditText there would throw ClassCastException inside bind.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  private FragmentRecommendSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEndSpeak, @NonNull MaterialButton buttonFollowFail,
      @NonNull MaterialButton buttonFollowSuccess, @NonNull MaterialButton buttonPlay,
      @NonNull LinearLayout linearLayoutCommand, @NonNull ProgressBar progressBarFollowRead,
      @NonNull TextView textViewChinese, @NonNull WordSelectEditText textViewContext) {
    this.rootView = rootView;
    this.buttonEndSpeak = buttonEndSpeak;
    this.buttonFollowFail = buttonFollowFail;
    this.buttonFollowSuccess = buttonFollowSuccess;
    this.buttonPlay = buttonPlay;
    this.linearLayoutCommand = linearLayoutCommand;
    this.progressBarFollowRead = progressBarFollowRead;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own ConstraintLayout and
    // not the parent. That view is then added to the parent by hand when requested.
    View root = inflater.inflate(R.layout.fragment_recommend_speak, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight views in declaration order, then casts rootView to ConstraintLayout. The
   * root itself is not searched, only the views below it.
   */
  @NonNull
  public static FragmentRecommendSpeakBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if textView_chinese is absent, the first six lookups succeed, id is left as
    // R.id.textView_chinese, and the break skips textView_context and the return.
    missingId: {
      id = R.id.button_end_speak;
      MaterialButton buttonEndSpeak = ViewBindings.findChildViewById(rootView, id);
      if (buttonEndSpeak == null) {
        break missingId;
      }

      id = R.id.button_follow_fail;
      MaterialButton buttonFollowFail = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollowFail == null) {
        break missingId;
      }

      id = R.id.button_follow_success;
      MaterialButton buttonFollowSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollowSuccess == null) {
        break missingId;
      }

      id = R.id.button_play;
      MaterialButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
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

      id = R.id.textView_context;
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      return new FragmentRecommendSpeakBinding((ConstraintLayout) rootView, buttonEndSpeak,
          buttonFollowFail, buttonFollowSuccess, buttonPlay, linearLayoutCommand,
          progressBarFollowRead, textViewChinese, textViewContext);
    }
    // Example message: "Missing required view with ID: com.bralarix.bigmouth:id/button_play".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names a view that was searched for and not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
