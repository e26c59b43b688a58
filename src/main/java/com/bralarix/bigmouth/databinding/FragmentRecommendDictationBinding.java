/*
 * Keeps references to the eight child views of the fragment_recommend_dictation layout, alongside
 * its ConstraintLayout root. The inflate overloads build the tree from that layout and pass its
 * root to bind. bind looks up each child by id, in the order the fields are declared, and
 * constructs the binding only if all of them are present. A missing id ends the lookup at once and
 * surfaces as a NullPointerException carrying the resource name, so a returned binding never holds
 * a null view.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Created only inside bind, through the private constructor, after every lookup has succeeded.
 */
public final class FragmentRecommendDictationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFollowFail;

  @NonNull
  public final Button buttonFollowSuccess;

  @NonNull
  public final Button buttonShowEnglish;

  @NonNull
  public final EditText editTextAnswer;

  @NonNull
  public final LinearLayout linearLayoutCommand;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final TextView textViewChinese;

  @NonNull
  public final WordSelectEditText textViewContext;

  /**
   * Assigns the already-checked references and performs no validation of its own.
   */
  private FragmentRecommendDictationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFollowFail, @NonNull Button buttonFollowSuccess,
      @NonNull Button buttonShowEnglish, @NonNull EditText editTextAnswer,
      @NonNull LinearLayout linearLayoutCommand, @NonNull ProgressBar progressBarFollowRead,
      @NonNull TextView textViewChinese, @NonNull WordSelectEditText textViewContext) {
    this.rootView = rootView;
    this.buttonFollowFail = buttonFollowFail;
    this.buttonFollowSuccess = buttonFollowSuccess;
    this.buttonShowEnglish = buttonShowEnglish;
    this.editTextAnswer = editTextAnswer;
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
  public static FragmentRecommendDictationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given LayoutParams from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root and not the parent. When
    // attachment is requested, it happens through the addView below.
    View root = inflater.inflate(R.layout.fragment_recommend_dictation, parent, false);
    if (attachToParent) {
      // A null parent combined with a true attachToParent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendDictationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The label gives one exit for every failed lookup. Because id is reassigned just before each
    // search, the exit sees the first absent view; for example, it reports button_show_english
    // when the first two buttons exist but that one does not.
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

      id = R.id.button_show_english;
      Button buttonShowEnglish = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowEnglish == null) {
        break missingId;
      }

      id = R.id.editText_answer;
      // The lookup is typed by the local variable, so the view under editText_answer must be an
      // EditText or a subclass, or the assignment throws ClassCastException.
      EditText editTextAnswer = ViewBindings.findChildViewById(rootView, id);
      if (editTextAnswer == null) {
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

      // Reached only when all eight lookups returned non-null. The root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentRecommendDictationBinding((ConstraintLayout) rootView, buttonFollowFail,
          buttonFollowSuccess, buttonShowEnglish, editTextAnswer, linearLayoutCommand,
          progressBarFollowRead, textViewChinese, textViewContext);
    }
    // getResourceName converts the failed id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
