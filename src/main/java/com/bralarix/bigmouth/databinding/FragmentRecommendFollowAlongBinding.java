/*
 * Inflates the fragment_recommend_follow_along layout and returns an object holding typed,
 * non-null references to its root and nine views inside it. Both inflate overloads end in bind.
 * bind resolves each view by id in a fixed order, stops at the first id it cannot find, and throws
 * with that id's resource name. Only when all nine are found does it cast the root to
 * ConstraintLayout and call the private constructor.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEditText;

/**
 * The constructor is private, so instances come only from bind, and every public field is set
 * exactly once there.
 */
public final class FragmentRecommendFollowAlongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFollowFail;

  @NonNull
  public final Button buttonFollowSuccess;

  @NonNull
  public final Button buttonPlayAgain;

  @NonNull
  public final Button buttonShowText;

  @NonNull
  public final CheckBox checkBoxFollowRead;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TextView textViewChinese;

  /**
   * Declared as WordSelectEditText, so the generic lookup in bind fails with ClassCastException if
   * the view under textView_context is of another class.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  private FragmentRecommendFollowAlongBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFollowFail, @NonNull Button buttonFollowSuccess,
      @NonNull Button buttonPlayAgain, @NonNull Button buttonShowText,
      @NonNull CheckBox checkBoxFollowRead, @NonNull LinearLayout linearLayoutCommand,
      @NonNull ProgressBar progressBarFollowRead, @NonNull TextView textViewChinese,
      @NonNull WordSelectEditText textViewContext) {
    this.rootView = rootView;
    this.buttonFollowFail = buttonFollowFail;
    this.buttonFollowSuccess = buttonFollowSuccess;
    this.buttonPlayAgain = buttonPlayAgain;
    this.buttonShowText = buttonShowText;
    this.checkBoxFollowRead = checkBoxFollowRead;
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
  public static FragmentRecommendFollowAlongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the returned
    // root carries none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendFollowAlongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the parent only supplies layout params and
    // the call returns the inflated layout itself rather than the parent. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_recommend_follow_along, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendFollowAlongBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the last one tried for the error message.
    int id;
    // A break jumps past this block to the throw. The block can only end by returning, so reaching
    // the lines after it means a lookup failed.
    missingId: {
      id = R.id.button_follow_fail;
      Button buttonFollowFail = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollowFail == null) {
        break missingId;
      }

      id = R.id.button_follow_success;
      Button buttonFollowSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollowSuccess == null) {
        break missingId;
      }

      id = R.id.button_play_again;
      Button buttonPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayAgain == null) {
        break missingId;
      }

      id = R.id.button_show_text;
      Button buttonShowText = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowText == null) {
        break missingId;
      }

      id = R.id.checkBox_followRead;
      CheckBox checkBoxFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFollowRead == null) {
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

      // The ConstraintLayout cast runs only after all nine lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new FragmentRecommendFollowAlongBinding((ConstraintLayout) rootView, buttonFollowFail,
          buttonFollowSuccess, buttonPlayAgain, buttonShowText, checkBoxFollowRead,
          linearLayoutCommand, progressBarFollowRead, textViewChinese, textViewContext);
    }
    // getResourceName turns the integer into a full name such as package:id/button_follow_fail
    // when the first lookup fails. That makes the message name the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
