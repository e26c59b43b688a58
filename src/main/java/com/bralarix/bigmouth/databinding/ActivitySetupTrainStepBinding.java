/*
 * Ties the activity_setup_train_step layout to a class whose final fields hold its save button,
 * fourteen check boxes and top toolbar, so callers reach these views without doing their own id
 * lookups. Both inflate overloads turn the layout resource into a view tree and pass its root to
 * bind. bind finds the sixteen child views by id, then either builds the object through the
 * private constructor or throws when one is missing. The binding keeps no state beyond these view
 * references, which are set once and never changed.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

/**
 * The constructor is private, so an instance exists only after bind has found all sixteen views,
 * and none of the public fields can be null.
 */
public final class ActivitySetupTrainStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Check box fields take the layout id with underscores removed and camel case applied, as bind
   * shows: cb_dialogue_practice is stored in cbDialoguePractice.
   */
  @NonNull
  public final CheckBox cbComprehensiveDialogue;

  @NonNull
  public final CheckBox cbDialoguePractice;

  @NonNull
  public final CheckBox cbDictation;

  @NonNull
  public final CheckBox cbFluentSpeaking;

  @NonNull
  public final CheckBox cbListeningPass;

  @NonNull
  public final CheckBox cbListeningPassage;

  @NonNull
  public final CheckBox cbListeningReview;

  @NonNull
  public final CheckBox cbListeningSpeaking;

  @NonNull
  public final CheckBox cbRepeatPractice;

  @NonNull
  public final CheckBox cbSelfTalking;

  @NonNull
  public final CheckBox cbSpeakingReview;

  @NonNull
  public final CheckBox cbSpellSentence;

  @NonNull
  public final CheckBox cbSynonymReplacement;

  @NonNull
  public final CheckBox cbTranslation;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivitySetupTrainStepBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull CheckBox cbComprehensiveDialogue, @NonNull CheckBox cbDialoguePractice,
      @NonNull CheckBox cbDictation, @NonNull CheckBox cbFluentSpeaking,
      @NonNull CheckBox cbListeningPass, @NonNull CheckBox cbListeningPassage,
      @NonNull CheckBox cbListeningReview, @NonNull CheckBox cbListeningSpeaking,
      @NonNull CheckBox cbRepeatPractice, @NonNull CheckBox cbSelfTalking,
      @NonNull CheckBox cbSpeakingReview, @NonNull CheckBox cbSpellSentence,
      @NonNull CheckBox cbSynonymReplacement, @NonNull CheckBox cbTranslation,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbComprehensiveDialogue = cbComprehensiveDialogue;
    this.cbDialoguePractice = cbDialoguePractice;
    this.cbDictation = cbDictation;
    this.cbFluentSpeaking = cbFluentSpeaking;
    this.cbListeningPass = cbListeningPass;
    this.cbListeningPassage = cbListeningPassage;
    this.cbListeningReview = cbListeningReview;
    this.cbListeningSpeaking = cbListeningSpeaking;
    this.cbRepeatPractice = cbRepeatPractice;
    this.cbSelfTalking = cbSelfTalking;
    this.cbSpeakingReview = cbSpeakingReview;
    this.cbSpellSentence = cbSpellSentence;
    this.cbSynonymReplacement = cbSynonymReplacement;
    this.cbTranslation = cbTranslation;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot create layout params for the root, so layout_ size
   * attributes on the root element are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivitySetupTrainStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupTrainStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the parent, when present, only supplies layout
    // params; inflating with true would return the parent instead of the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.activity_setup_train_step, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws even though the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySetupTrainStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id to id before searching, so a break out of this labelled block
    // skips the return and leaves id naming the view that was not found, for the message below.
    missingId: {
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches; the order of lookups decides what is reported, so if both btn_save and
      // cb_translation are missing only btn_save appears.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_comprehensive_dialogue;
      CheckBox cbComprehensiveDialogue = ViewBindings.findChildViewById(rootView, id);
      if (cbComprehensiveDialogue == null) {
        break missingId;
      }

      id = R.id.cb_dialogue_practice;
      CheckBox cbDialoguePractice = ViewBindings.findChildViewById(rootView, id);
      if (cbDialoguePractice == null) {
        break missingId;
      }

      id = R.id.cb_dictation;
      CheckBox cbDictation = ViewBindings.findChildViewById(rootView, id);
      if (cbDictation == null) {
        break missingId;
      }

      id = R.id.cb_fluent_speaking;
      CheckBox cbFluentSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (cbFluentSpeaking == null) {
        break missingId;
      }

      id = R.id.cb_listening_pass;
      CheckBox cbListeningPass = ViewBindings.findChildViewById(rootView, id);
      if (cbListeningPass == null) {
        break missingId;
      }

      id = R.id.cb_listening_passage;
      CheckBox cbListeningPassage = ViewBindings.findChildViewById(rootView, id);
      if (cbListeningPassage == null) {
        break missingId;
      }

      id = R.id.cb_listening_review;
      CheckBox cbListeningReview = ViewBindings.findChildViewById(rootView, id);
      if (cbListeningReview == null) {
        break missingId;
      }

      id = R.id.cb_listening_speaking;
      CheckBox cbListeningSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (cbListeningSpeaking == null) {
        break missingId;
      }

      id = R.id.cb_repeat_practice;
      CheckBox cbRepeatPractice = ViewBindings.findChildViewById(rootView, id);
      if (cbRepeatPractice == null) {
        break missingId;
      }

      id = R.id.cb_self_talking;
      CheckBox cbSelfTalking = ViewBindings.findChildViewById(rootView, id);
      if (cbSelfTalking == null) {
        break missingId;
      }

      id = R.id.cb_speaking_review;
      CheckBox cbSpeakingReview = ViewBindings.findChildViewById(rootView, id);
      if (cbSpeakingReview == null) {
        break missingId;
      }

      id = R.id.cb_spell_sentence;
      CheckBox cbSpellSentence = ViewBindings.findChildViewById(rootView, id);
      if (cbSpellSentence == null) {
        break missingId;
      }

      id = R.id.cb_synonym_replacement;
      CheckBox cbSynonymReplacement = ViewBindings.findChildViewById(rootView, id);
      if (cbSynonymReplacement == null) {
        break missingId;
      }

      id = R.id.cb_translation;
      CheckBox cbTranslation = ViewBindings.findChildViewById(rootView, id);
      if (cbTranslation == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; another root type
      // fails here with ClassCastException rather than the missing-view error.
      return new ActivitySetupTrainStepBinding((ConstraintLayout) rootView, btnSave,
          cbComprehensiveDialogue, cbDialoguePractice, cbDictation, cbFluentSpeaking,
          cbListeningPass, cbListeningPassage, cbListeningReview, cbListeningSpeaking,
          cbRepeatPractice, cbSelfTalking, cbSpeakingReview, cbSpellSentence, cbSynonymReplacement,
          cbTranslation, topAppBar);
    }
    // getResourceName returns the package:type/entry form, so a missing save button gives a
    // message ending in :id/btn_save after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
