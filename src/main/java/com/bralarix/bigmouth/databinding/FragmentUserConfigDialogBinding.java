/*
 * Binds the fragment_user_config_dialog layout, whose root is a LinearLayout, to twelve typed
 * child views: three checkboxes, seven radio buttons and two radio groups. Their ids are a subset
 * of those in FragmentUserConfigBinding, and the lookup follows the same pattern. Both inflate
 * overloads end in bind. bind either returns an instance with every field set or throws a
 * NullPointerException naming the first id it did not find.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

/**
 * No field can be null in a constructed instance, since the private constructor is reached only
 * from bind after every lookup succeeds.
 */
public final class FragmentUserConfigDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrioritizeReview;

  @NonNull
  public final CheckBox cbStopLearning;

  @NonNull
  public final CheckBox cbStopSpeak;

  @NonNull
  public final RadioButton rbCount1;

  @NonNull
  public final RadioButton rbCount2;

  @NonNull
  public final RadioButton rbCount3;

  @NonNull
  public final RadioButton rbCount4;

  @NonNull
  public final RadioButton rbEasy;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbQuick;

  /**
   * Only the rhythm and target groups are bound here; the play and sentence-import groups of the
   * full settings layout have no fields in this class.
   */
  @NonNull
  public final RadioGroup rgLearningRhythm;

  @NonNull
  public final RadioGroup rgLearningTarget;

  /**
   * Copies the thirteen references into final fields as given; validation has already happened in
   * bind.
   */
  private FragmentUserConfigDialogBinding(@NonNull final LinearLayout rootView,
      @NonNull final CheckBox cbPrioritizeReview, @NonNull final CheckBox cbStopLearning,
      @NonNull final CheckBox cbStopSpeak, @NonNull final RadioButton rbCount1,
      @NonNull final RadioButton rbCount2, @NonNull final RadioButton rbCount3,
      @NonNull final RadioButton rbCount4, @NonNull final RadioButton rbEasy,
      @NonNull final RadioButton rbNormal, @NonNull final RadioButton rbQuick,
      @NonNull final RadioGroup rgLearningRhythm, @NonNull final RadioGroup rgLearningTarget) {
    this.rootView = rootView;
    this.cbPrioritizeReview = cbPrioritizeReview;
    this.cbStopLearning = cbStopLearning;
    this.cbStopSpeak = cbStopSpeak;
    this.rbCount1 = rbCount1;
    this.rbCount2 = rbCount2;
    this.rbCount3 = rbCount3;
    this.rbCount4 = rbCount4;
    this.rbEasy = rbEasy;
    this.rbNormal = rbNormal;
    this.rbQuick = rbQuick;
    this.rgLearningRhythm = rgLearningRhythm;
    this.rgLearningTarget = rgLearningTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserConfigDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserConfigDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated LinearLayout; a non-null parent
    // still lends it layout params.
    final View root = inflater.inflate(R.layout.fragment_user_config_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserConfigDialogBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check jumps past the return to the error code, with id still holding the id
    // that was not found.
    missingId: {
      // Checks run in field-name order, starting with the checkboxes. If cb_stop_learning and
      // rb_easy were both missing, the error would name cb_stop_learning.
      id = R.id.cb_prioritize_review;
      // A null result means no view with this id exists under rootView.
      CheckBox cbPrioritizeReview = ViewBindings.findChildViewById(rootView, id);
      if (cbPrioritizeReview == null) {
        break missingId;
      }

      id = R.id.cb_stop_learning;
      CheckBox cbStopLearning = ViewBindings.findChildViewById(rootView, id);
      if (cbStopLearning == null) {
        break missingId;
      }

      id = R.id.cb_stop_speak;
      CheckBox cbStopSpeak = ViewBindings.findChildViewById(rootView, id);
      if (cbStopSpeak == null) {
        break missingId;
      }

      id = R.id.rb_count1;
      RadioButton rbCount1 = ViewBindings.findChildViewById(rootView, id);
      if (rbCount1 == null) {
        break missingId;
      }

      id = R.id.rb_count2;
      RadioButton rbCount2 = ViewBindings.findChildViewById(rootView, id);
      if (rbCount2 == null) {
        break missingId;
      }

      id = R.id.rb_count3;
      RadioButton rbCount3 = ViewBindings.findChildViewById(rootView, id);
      if (rbCount3 == null) {
        break missingId;
      }

      id = R.id.rb_count4;
      RadioButton rbCount4 = ViewBindings.findChildViewById(rootView, id);
      if (rbCount4 == null) {
        break missingId;
      }

      id = R.id.rb_easy;
      RadioButton rbEasy = ViewBindings.findChildViewById(rootView, id);
      if (rbEasy == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rb_quick;
      RadioButton rbQuick = ViewBindings.findChildViewById(rootView, id);
      if (rbQuick == null) {
        break missingId;
      }

      id = R.id.rg_learning_rhythm;
      RadioGroup rgLearningRhythm = ViewBindings.findChildViewById(rootView, id);
      if (rgLearningRhythm == null) {
        break missingId;
      }

      // The last lookup; passing it means all twelve views were found.
      id = R.id.rg_learning_target;
      RadioGroup rgLearningTarget = ViewBindings.findChildViewById(rootView, id);
      if (rgLearningTarget == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException even though every
      // id was found.
      return new FragmentUserConfigDialogBinding((LinearLayout) rootView, cbPrioritizeReview,
          cbStopLearning, cbStopSpeak, rbCount1, rbCount2, rbCount3, rbCount4, rbEasy, rbNormal,
          rbQuick, rgLearningRhythm, rgLearningTarget);
    }
    // Maps the failed id back to its resource name, for example one ending in id/rb_count3, for
    // the exception message below.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
