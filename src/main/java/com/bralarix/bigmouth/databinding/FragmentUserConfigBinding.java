/*
 * Binds the fragment_user_config layout to typed fields: thirty child views (buttons, checkboxes,
 * radio buttons and radio groups) under a ConstraintLayout root. Both inflate overloads build the
 * view tree and pass it to bind, the only path to an instance. bind looks up each id in turn under
 * the root. It either builds the object with every reference filled or throws, naming the first id
 * it could not find. The fields are fixed at construction and point at live views, so reading them
 * later shows whatever the user has since changed.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;

/**
 * Every public view field is non-null once an instance exists, because the constructor is private
 * and bind calls it only after each lookup has succeeded.
 */
public final class FragmentUserConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSaveSettings;

  @NonNull
  public final MaterialButton btnSceneSelect;

  @NonNull
  public final MaterialButton btnStepConfig;

  /**
   * The CheckBox fields are plain references, so isChecked read from them reflects the current
   * state of the view, not a snapshot taken when bind ran.
   */
  @NonNull
  public final CheckBox cbHideStartPage;

  @NonNull
  public final CheckBox cbPrioritizeReview;

  @NonNull
  public final CheckBox cbPrioritizeScene;

  @NonNull
  public final CheckBox cbStopLearning;

  @NonNull
  public final CheckBox cbStopSpeak;

  /**
   * The RadioButton fields follow name order rather than grouping. Which RadioGroup holds each
   * button is not decided anywhere in this class.
   */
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
  public final RadioButton rbImport10;

  @NonNull
  public final RadioButton rbImport15;

  @NonNull
  public final RadioButton rbImport20;

  @NonNull
  public final RadioButton rbImport3;

  @NonNull
  public final RadioButton rbImport30;

  @NonNull
  public final RadioButton rbImport5;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbPlayNormal;

  @NonNull
  public final RadioButton rbPlayQuick12;

  @NonNull
  public final RadioButton rbPlayQuick15;

  @NonNull
  public final RadioButton rbPlayQuick20;

  @NonNull
  public final RadioButton rbQuick;

  /**
   * The RadioGroups are kept apart from their buttons, and bind requires both the groups and every
   * button to be present before it builds the binding.
   */
  @NonNull
  public final RadioGroup rgLearningRhythm;

  @NonNull
  public final RadioGroup rgLearningTarget;

  @NonNull
  public final RadioGroup rgPlay;

  @NonNull
  public final RadioGroup rgSentenceImport1;

  @NonNull
  public final RadioGroup rgSentenceImport2;

  /**
   * Stores the root and the thirty child views exactly as bind found them, with no copying or
   * checking of its own.
   */
  private FragmentUserConfigBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnSaveSettings, @NonNull final MaterialButton btnSceneSelect,
      @NonNull final MaterialButton btnStepConfig, @NonNull final CheckBox cbHideStartPage,
      @NonNull final CheckBox cbPrioritizeReview, @NonNull final CheckBox cbPrioritizeScene,
      @NonNull final CheckBox cbStopLearning, @NonNull final CheckBox cbStopSpeak,
      @NonNull final RadioButton rbCount1, @NonNull final RadioButton rbCount2,
      @NonNull final RadioButton rbCount3, @NonNull final RadioButton rbCount4,
      @NonNull final RadioButton rbEasy, @NonNull final RadioButton rbImport10,
      @NonNull final RadioButton rbImport15, @NonNull final RadioButton rbImport20,
      @NonNull final RadioButton rbImport3, @NonNull final RadioButton rbImport30,
      @NonNull final RadioButton rbImport5, @NonNull final RadioButton rbNormal,
      @NonNull final RadioButton rbPlayNormal, @NonNull final RadioButton rbPlayQuick12,
      @NonNull final RadioButton rbPlayQuick15, @NonNull final RadioButton rbPlayQuick20,
      @NonNull final RadioButton rbQuick, @NonNull final RadioGroup rgLearningRhythm,
      @NonNull final RadioGroup rgLearningTarget, @NonNull final RadioGroup rgPlay,
      @NonNull final RadioGroup rgSentenceImport1, @NonNull final RadioGroup rgSentenceImport2) {
    this.rootView = rootView;
    this.btnSaveSettings = btnSaveSettings;
    this.btnSceneSelect = btnSceneSelect;
    this.btnStepConfig = btnStepConfig;
    this.cbHideStartPage = cbHideStartPage;
    this.cbPrioritizeReview = cbPrioritizeReview;
    this.cbPrioritizeScene = cbPrioritizeScene;
    this.cbStopLearning = cbStopLearning;
    this.cbStopSpeak = cbStopSpeak;
    this.rbCount1 = rbCount1;
    this.rbCount2 = rbCount2;
    this.rbCount3 = rbCount3;
    this.rbCount4 = rbCount4;
    this.rbEasy = rbEasy;
    this.rbImport10 = rbImport10;
    this.rbImport15 = rbImport15;
    this.rbImport20 = rbImport20;
    this.rbImport3 = rbImport3;
    this.rbImport30 = rbImport30;
    this.rbImport5 = rbImport5;
    this.rbNormal = rbNormal;
    this.rbPlayNormal = rbPlayNormal;
    this.rbPlayQuick12 = rbPlayQuick12;
    this.rbPlayQuick15 = rbPlayQuick15;
    this.rbPlayQuick20 = rbPlayQuick20;
    this.rbQuick = rbQuick;
    this.rgLearningRhythm = rgLearningRhythm;
    this.rgLearningTarget = rgLearningTarget;
    this.rgPlay = rgPlay;
    this.rgSentenceImport1 = rgSentenceImport1;
    this.rgSentenceImport2 = rgSentenceImport2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed from View to ConstraintLayout, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentUserConfigBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes are not turned into
    // LayoutParams until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserConfigBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false here and attaching below keeps the returned view as the inflated root rather
    // than the parent, while a non-null parent still provides layout params.
    final View root = inflater.inflate(R.layout.fragment_user_config, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null because addView
      // is called on it.
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a layout lacking any required id fails at
    // inflation rather than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static FragmentUserConfigBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. id keeps
    // the value of the lookup that failed.
    missingId: {
      // Lookups run in the string order of the field names, so rb_import_10 is tried before
      // rb_import_3. If both were missing, only rb_import_10 would be reported, because the first
      // failure ends the search.
      id = R.id.btn_save_settings;
      // findChildViewById returns null when no view with the id lies under rootView, and every
      // check below turns that null into a break.
      MaterialButton btnSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSettings == null) {
        break missingId;
      }

      id = R.id.btn_scene_select;
      MaterialButton btnSceneSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSceneSelect == null) {
        break missingId;
      }

      id = R.id.btn_step_config;
      MaterialButton btnStepConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnStepConfig == null) {
        break missingId;
      }

      id = R.id.cb_hide_start_page;
      CheckBox cbHideStartPage = ViewBindings.findChildViewById(rootView, id);
      if (cbHideStartPage == null) {
        break missingId;
      }

      id = R.id.cb_prioritize_review;
      CheckBox cbPrioritizeReview = ViewBindings.findChildViewById(rootView, id);
      if (cbPrioritizeReview == null) {
        break missingId;
      }

      id = R.id.cb_prioritize_scene;
      CheckBox cbPrioritizeScene = ViewBindings.findChildViewById(rootView, id);
      if (cbPrioritizeScene == null) {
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

      id = R.id.rb_import_10;
      RadioButton rbImport10 = ViewBindings.findChildViewById(rootView, id);
      if (rbImport10 == null) {
        break missingId;
      }

      id = R.id.rb_import_15;
      RadioButton rbImport15 = ViewBindings.findChildViewById(rootView, id);
      if (rbImport15 == null) {
        break missingId;
      }

      id = R.id.rb_import_20;
      RadioButton rbImport20 = ViewBindings.findChildViewById(rootView, id);
      if (rbImport20 == null) {
        break missingId;
      }

      id = R.id.rb_import_3;
      RadioButton rbImport3 = ViewBindings.findChildViewById(rootView, id);
      if (rbImport3 == null) {
        break missingId;
      }

      id = R.id.rb_import_30;
      RadioButton rbImport30 = ViewBindings.findChildViewById(rootView, id);
      if (rbImport30 == null) {
        break missingId;
      }

      id = R.id.rb_import_5;
      RadioButton rbImport5 = ViewBindings.findChildViewById(rootView, id);
      if (rbImport5 == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rb_play_normal;
      RadioButton rbPlayNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayNormal == null) {
        break missingId;
      }

      id = R.id.rb_play_quick_12;
      RadioButton rbPlayQuick12 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayQuick12 == null) {
        break missingId;
      }

      id = R.id.rb_play_quick_15;
      RadioButton rbPlayQuick15 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayQuick15 == null) {
        break missingId;
      }

      id = R.id.rb_play_quick_20;
      RadioButton rbPlayQuick20 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayQuick20 == null) {
        break missingId;
      }

      id = R.id.rb_quick;
      RadioButton rbQuick = ViewBindings.findChildViewById(rootView, id);
      if (rbQuick == null) {
        break missingId;
      }

      // The RadioGroups are looked up last. If all buttons exist but a group is absent, the error
      // names that group's id.
      id = R.id.rg_learning_rhythm;
      RadioGroup rgLearningRhythm = ViewBindings.findChildViewById(rootView, id);
      if (rgLearningRhythm == null) {
        break missingId;
      }

      id = R.id.rg_learning_target;
      RadioGroup rgLearningTarget = ViewBindings.findChildViewById(rootView, id);
      if (rgLearningTarget == null) {
        break missingId;
      }

      id = R.id.rg_play;
      RadioGroup rgPlay = ViewBindings.findChildViewById(rootView, id);
      if (rgPlay == null) {
        break missingId;
      }

      id = R.id.rg_sentence_import1;
      RadioGroup rgSentenceImport1 = ViewBindings.findChildViewById(rootView, id);
      if (rgSentenceImport1 == null) {
        break missingId;
      }

      id = R.id.rg_sentence_import2;
      RadioGroup rgSentenceImport2 = ViewBindings.findChildViewById(rootView, id);
      if (rgSentenceImport2 == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. If the root itself is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-id error.
      return new FragmentUserConfigBinding((ConstraintLayout) rootView, btnSaveSettings,
          btnSceneSelect, btnStepConfig, cbHideStartPage, cbPrioritizeReview, cbPrioritizeScene,
          cbStopLearning, cbStopSpeak, rbCount1, rbCount2, rbCount3, rbCount4, rbEasy, rbImport10,
          rbImport15, rbImport20, rbImport3, rbImport30, rbImport5, rbNormal, rbPlayNormal,
          rbPlayQuick12, rbPlayQuick15, rbPlayQuick20, rbQuick, rgLearningRhythm, rgLearningTarget,
          rgPlay, rgSentenceImport1, rgSentenceImport2);
    }
    // getResourceName turns the integer id back into its full name: a missing cb_stop_speak gives
    // a name ending in id/cb_stop_speak. The call throws Resources.NotFoundException for an id
    // these resources do not know.
    final String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, which tells the caller
    // which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
