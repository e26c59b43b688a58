/*
 * Wraps a view inflated from the sentence-speaking layout and exposes its eleven child views as
 * final fields, so callers reach them without repeated id lookups. Both inflate overloads lead
 * into bind, which resolves each child by id and hands them all to the private constructor.
 * Binding is all-or-nothing: if any child id cannot be found, no instance is created and bind
 * throws with the name of that id. An instance holds only these view references, fixed once it is
 * constructed.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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
 * A view binding class for the layout {@code fragment_sence_speak.xml}.
 */
public final class FragmentSenceSpeakBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonFail;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final MaterialButton buttonPlay;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final LinearLayout linearLayoutSentence;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final ScrollView scrollViewFollowRead;

  @NonNull
  public final TextView textViewChinese;

  /**
   * Unlike the other text fields this is the custom WordSelectEditText, so the view found under
   * this id must be of that type or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewSentenceKnowledge;

  /**
   * The constructor is private, so bind is the only way to create an instance, and each field has
   * already been checked for null when it is set.
   */
  private FragmentSenceSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonFail, @NonNull MaterialButton buttonNext,
      @NonNull MaterialButton buttonOk, @NonNull MaterialButton buttonPlay,
      @NonNull LinearLayout linearLayoutCommand, @NonNull LinearLayout linearLayoutSentence,
      @NonNull ProgressBar progressBarFollowRead, @NonNull ScrollView scrollViewFollowRead,
      @NonNull TextView textViewChinese, @NonNull WordSelectEditText textViewContext,
      @NonNull TextView textViewSentenceKnowledge) {
    this.rootView = rootView;
    this.buttonFail = buttonFail;
    this.buttonNext = buttonNext;
    this.buttonOk = buttonOk;
    this.buttonPlay = buttonPlay;
    this.linearLayoutCommand = linearLayoutCommand;
    this.linearLayoutSentence = linearLayoutSentence;
    this.progressBarFollowRead = progressBarFollowRead;
    this.scrollViewFollowRead = scrollViewFollowRead;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
    this.textViewSentenceKnowledge = textViewSentenceKnowledge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was given to bind.
    return rootView;
  }

  @NonNull
  public static FragmentSenceSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root element's layout_ attributes get no parent to generate
    // layout params from, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSenceSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the inflated root itself rather than
    // the parent. The parent is still used to build layout params, and any attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_sence_speak, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSenceSpeakBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break from this labeled block skips the return and goes to the error path, with id still
    // holding the id whose lookup failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found.
      id = R.id.button_fail;
      MaterialButton buttonFail = ViewBindings.findChildViewById(rootView, id);
      if (buttonFail == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_ok;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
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

      id = R.id.linearLayout_sentence;
      LinearLayout linearLayoutSentence = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSentence == null) {
        break missingId;
      }

      id = R.id.progressBar_followRead;
      ProgressBar progressBarFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFollowRead == null) {
        break missingId;
      }

      id = R.id.scrollView_followRead;
      ScrollView scrollViewFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFollowRead == null) {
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

      id = R.id.textView_sentence_knowledge;
      TextView textViewSentenceKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (textViewSentenceKnowledge == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentSenceSpeakBinding((ConstraintLayout) rootView, buttonFail, buttonNext,
          buttonOk, buttonPlay, linearLayoutCommand, linearLayoutSentence, progressBarFollowRead,
          scrollViewFollowRead, textViewChinese, textViewContext, textViewSentenceKnowledge);
    }
    // Turns the numeric id into its full resource name for the message. For example, a missing
    // button_ok gives a name ending in "id/button_ok".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never gets a binding with some
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
