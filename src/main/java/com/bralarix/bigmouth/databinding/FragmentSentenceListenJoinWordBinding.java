/*
 * Binds the views of the fragment_sentence_listen_join_word layout to typed fields so callers can
 * reach them without doing their own id lookups. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up sixteen required child views by id in a
 * fixed order and hands them, with the root, to the private constructor. If any lookup fails, bind
 * throws instead of returning a half-filled object, so every public field of a returned binding
 * holds a view found in that tree.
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

public final class FragmentSentenceListenJoinWordBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a layout whose
   * root element is another class fails there with a ClassCastException.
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

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentSentenceListenJoinWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBeginJoint, @NonNull MaterialButton buttonOk,
      @NonNull MaterialButton buttonRetrain, @NonNull FlowLayout flowLayoutSentence,
      @NonNull FlowLayout flowLayoutWords, @NonNull ImageView imageViewGood,
      @NonNull ImageView imageViewPlay, @NonNull ImageView imageViewSmallPlay,
      @NonNull LinearLayout linearLayoutCommand, @NonNull LinearLayout linearLayoutSentence,
      @NonNull LinearLayout linearLayoutTip, @NonNull ProgressBar progressBarFollowRead,
      @NonNull ScrollView scrollViewFollowRead, @NonNull WordSelectEditText textViewContext,
      @NonNull TextView textViewTip, @NonNull TextView textViewTitle) {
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
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentSentenceListenJoinWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentenceListenJoinWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because LayoutInflater
    // would otherwise return the parent rather than the layout root and bind would search the
    // wrong tree. Passing parent still lets the root's layout params be generated for that
    // container.
    View root = inflater.inflate(R.layout.fragment_sentence_listen_join_word, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The root is added before bind runs, so a later failure in bind leaves
    // it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentenceListenJoinWordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Every lookup sets id before searching, so a break carries the id of the view that was
    // absent. The lookups run in this order and stop at the first failure, so if several views are
    // missing, only the first one listed is reported.
    missingId: {
      id = R.id.button_begin_joint;
      // findChildViewById returns null when no view under the root has this id. Its result is cast
      // to the variable's declared type, so a view of another class under the same id fails with a
      // ClassCastException here rather than yielding null.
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
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      id = R.id.textView_tip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The root cast to ConstraintLayout
      // happens at this point, after every child check.
      return new FragmentSentenceListenJoinWordBinding((ConstraintLayout) rootView,
          buttonBeginJoint, buttonOk, buttonRetrain, flowLayoutSentence, flowLayoutWords,
          imageViewGood, imageViewPlay, imageViewSmallPlay, linearLayoutCommand,
          linearLayoutSentence, linearLayoutTip, progressBarFollowRead, scrollViewFollowRead,
          textViewContext, textViewTip, textViewTitle);
    }
    // Converts the numeric id into its full resource name so the message says which view is
    // absent; for example, a missing button_ok gives a name ending in id/button_ok.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
