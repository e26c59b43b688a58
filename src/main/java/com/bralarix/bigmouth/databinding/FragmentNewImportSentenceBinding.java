/*
 * Holds direct references to the views of the fragment_new_import_sentence layout, whose root is a
 * ConstraintLayout. Callers use one of the inflate overloads, which build the view tree and hand
 * its root to bind, or they call bind on a tree they already have. bind resolves fifteen child
 * views by id in a fixed order. It either returns a fully populated instance or throws, naming the
 * first id it could not find. Every field is final, so an instance stays tied to the one tree it
 * was bound to.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.bralarix.bigmouth.utils.FlowLayout;

/**
 * The constructor is private, so instances exist only through bind, and every public view field is
 * non-null whenever a caller holds one.
 */
public final class FragmentNewImportSentenceBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which is how the ViewBinding contract is
   * met.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBeginJoint;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final MaterialButton buttonRetrain;

  @NonNull
  public final FlowLayout flowLayoutSentence;

  @NonNull
  public final FlowLayout flowLayoutWords;

  @NonNull
  public final ImageView imageViewGood;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final ImageView imageViewSmallPlay;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final LinearLayout linearLayoutSentence;

  @NonNull
  public final LinearLayout linearLayoutTip;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final ScrollView scrollViewFollowRead;

  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewTip;

  /**
   * Only stores references. All lookups and null checks happen in bind before this runs.
   */
  private FragmentNewImportSentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBeginJoint, @NonNull MaterialButton buttonOk,
      @NonNull MaterialButton buttonRetrain, @NonNull FlowLayout flowLayoutSentence,
      @NonNull FlowLayout flowLayoutWords, @NonNull ImageView imageViewGood,
      @NonNull ImageView imageViewPlay, @NonNull ImageView imageViewSmallPlay,
      @NonNull LinearLayout linearLayoutCommand, @NonNull LinearLayout linearLayoutSentence,
      @NonNull LinearLayout linearLayoutTip, @NonNull ProgressBar progressBarFollowRead,
      @NonNull ScrollView scrollViewFollowRead, @NonNull WordSelectEditText textViewContext,
      @NonNull TextView textViewTip) {
    this.rootView = rootView;
    this.buttonBeginJoint = buttonBeginJoint;
    this.buttonOk = buttonOk;
    this.buttonRetrain = buttonRetrain;
    this.flowLayoutSentence = flowLayoutSentence;
    this.flowLayoutWords = flowLayoutWords;
    this.imageViewGood = imageViewGood;
    this.imageViewPlay = imageViewPlay;
    this.imageViewSmallPlay = imageViewSmallPlay;
    this.linearLayoutCommand = linearLayoutCommand;
    this.linearLayoutSentence = linearLayoutSentence;
    this.linearLayoutTip = linearLayoutTip;
    this.progressBarFollowRead = progressBarFollowRead;
    this.scrollViewFollowRead = scrollViewFollowRead;
    this.textViewContext = textViewContext;
    this.textViewTip = textViewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentNewImportSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // LayoutInflater builds the root's LayoutParams only when it is given a parent, so the
    // layout_width and layout_height set on the root are not applied on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewImportSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is passed only so the
    // root's layout_* attributes become LayoutParams for that parent type. Attaching is done by
    // hand afterwards, so bind receives the layout's own root and not the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.fragment_new_import_sentence, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but a true attachToParent with a null parent throws
      // NullPointerException here, after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewImportSentenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Each lookup writes id before searching, so when a break leaves the block, id still holds the
    // one that failed. For example, if button_ok is absent, the error names button_ok and the
    // later ids are never checked.
    missingId: {
      id = R.id.button_begin_joint;
      // findChildViewById searches the root's descendants, not the root itself, and returns the
      // first match in child order. The result is cast to the local's declared type, so a view
      // with this id but a different class fails with ClassCastException instead of breaking out.
      MaterialButton buttonBeginJoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonBeginJoint == null) {
        break missingId;
      }

      id = R.id.button_ok;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_retrain;
      MaterialButton buttonRetrain = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetrain == null) {
        break missingId;
      }

      id = R.id.flowLayout_sentence;
      FlowLayout flowLayoutSentence = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutSentence == null) {
        break missingId;
      }

      id = R.id.flowLayout_words;
      FlowLayout flowLayoutWords = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutWords == null) {
        break missingId;
      }

      id = R.id.imageView_good;
      ImageView imageViewGood = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGood == null) {
        break missingId;
      }

      id = R.id.imageView_play;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.imageView_small_play;
      ImageView imageViewSmallPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSmallPlay == null) {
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

      id = R.id.linearLayout_tip;
      LinearLayout linearLayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTip == null) {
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

      id = R.id.textView_context;
      // The view under textView_context must be a WordSelectEditText or a subclass; a plain
      // TextView would fail the cast here.
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      id = R.id.textView_tip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than a missing-view error.
      return new FragmentNewImportSentenceBinding((ConstraintLayout) rootView, buttonBeginJoint,
          buttonOk, buttonRetrain, flowLayoutSentence, flowLayoutWords, imageViewGood,
          imageViewPlay, imageViewSmallPlay, linearLayoutCommand, linearLayoutSentence,
          linearLayoutTip, progressBarFollowRead, scrollViewFollowRead, textViewContext,
          textViewTip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch by type must
    // expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
