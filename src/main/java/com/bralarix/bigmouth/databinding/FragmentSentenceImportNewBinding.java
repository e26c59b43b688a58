/*
 * Binds the views of the fragment_sentence_import_new layout to typed, non-null fields so callers
 * can reach them without repeated lookups. Callers either inflate the layout through one of the
 * inflate methods, which hand the new view to bind, or pass an already inflated view straight to
 * bind. bind looks up each required ID beneath the root in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names it. Only when every lookup
 * succeeds does it call the private constructor, and the resulting object keeps nothing but final
 * view references.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.bralarix.bigmouth.ui.viewunit.RecordControl;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEditText;

/**
 * An instance exists only after bind has found every required view, so each public field can be
 * read without a null check.
 */
public final class FragmentSentenceImportNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its exact
   * ConstraintLayout type instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinueSpeak;

  @NonNull
  public final Button buttonOptionA;

  @NonNull
  public final Button buttonOptionB;

  @NonNull
  public final Button buttonOptionC;

  @NonNull
  public final TextView buttonOptionCnA;

  @NonNull
  public final TextView buttonOptionCnB;

  @NonNull
  public final TextView buttonOptionCnC;

  @NonNull
  public final MaterialButton buttonQuick;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final MaterialButton buttonSlow;

  @NonNull
  public final MaterialButton buttonStartSpeak;

  @NonNull
  public final ImageView imageViewHelp;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final ImageView imageViewPlay2;

  @NonNull
  public final ImageView imageViewPlayFirst;

  @NonNull
  public final ImageView imageViewPlaySlow;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutPlayRecord;

  @NonNull
  public final LinearLayout layoutScene;

  @NonNull
  public final LinearLayout layoutSceneShowScene;

  @NonNull
  public final LinearLayout layoutSceneShowSentence;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final LinearLayout linearLayoutSentence;

  @NonNull
  public final LinearLayout linearLayoutTest;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  /**
   * Typed as the app's own RecordControl view, so the layout must declare that class at
   * record_control or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RecordControl recordControl;

  @NonNull
  public final ScrollView scrollOptions;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textScene;

  @NonNull
  public final TextView textViewChinese;

  /**
   * Both this field and textViewSceneSentenceContext require WordSelectEditText instances in the
   * layout, although the neighbouring text fields accept any TextView.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewQuickPass;

  @NonNull
  public final TextView textViewSceneSentenceChinese;

  @NonNull
  public final WordSelectEditText textViewSceneSentenceContext;

  @NonNull
  public final TextView textViewShowTip;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final TextView textViewTip2;

  @NonNull
  public final TextView tvJumpSpeak;

  /**
   * Private, so bind is the only caller. Many parameters share the same few types, so swapping two
   * arguments of one type would still compile but would wire the wrong view to a field; the
   * argument order in bind must match this list exactly.
   */
  private FragmentSentenceImportNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinueSpeak, @NonNull Button buttonOptionA,
      @NonNull Button buttonOptionB, @NonNull Button buttonOptionC,
      @NonNull TextView buttonOptionCnA, @NonNull TextView buttonOptionCnB,
      @NonNull TextView buttonOptionCnC, @NonNull MaterialButton buttonQuick,
      @NonNull MaterialButton buttonRetry, @NonNull MaterialButton buttonSlow,
      @NonNull MaterialButton buttonStartSpeak, @NonNull ImageView imageViewHelp,
      @NonNull ImageView imageViewPlay, @NonNull ImageView imageViewPlay2,
      @NonNull ImageView imageViewPlayFirst, @NonNull ImageView imageViewPlaySlow,
      @NonNull LinearLayout layoutOptions, @NonNull LinearLayout layoutPlayRecord,
      @NonNull LinearLayout layoutScene, @NonNull LinearLayout layoutSceneShowScene,
      @NonNull LinearLayout layoutSceneShowSentence, @NonNull LinearLayout layoutTip,
      @NonNull LinearLayout linearLayoutButton, @NonNull LinearLayout linearLayoutSentence,
      @NonNull LinearLayout linearLayoutTest, @NonNull ProgressBar progressBarFollowRead,
      @NonNull RecordControl recordControl, @NonNull ScrollView scrollOptions,
      @NonNull TextView textQuestion, @NonNull TextView textScene,
      @NonNull TextView textViewChinese, @NonNull WordSelectEditText textViewContext,
      @NonNull TextView textViewQuickPass, @NonNull TextView textViewSceneSentenceChinese,
      @NonNull WordSelectEditText textViewSceneSentenceContext, @NonNull TextView textViewShowTip,
      @NonNull TextView textViewTip, @NonNull TextView textViewTip2,
      @NonNull TextView tvJumpSpeak) {
    // Plain assignments with no checks; the non-null guarantee comes from bind refusing to
    // construct when any lookup returns null.
    this.rootView = rootView;
    this.buttonContinueSpeak = buttonContinueSpeak;
    this.buttonOptionA = buttonOptionA;
    this.buttonOptionB = buttonOptionB;
    this.buttonOptionC = buttonOptionC;
    this.buttonOptionCnA = buttonOptionCnA;
    this.buttonOptionCnB = buttonOptionCnB;
    this.buttonOptionCnC = buttonOptionCnC;
    this.buttonQuick = buttonQuick;
    this.buttonRetry = buttonRetry;
    this.buttonSlow = buttonSlow;
    this.buttonStartSpeak = buttonStartSpeak;
    this.imageViewHelp = imageViewHelp;
    this.imageViewPlay = imageViewPlay;
    this.imageViewPlay2 = imageViewPlay2;
    this.imageViewPlayFirst = imageViewPlayFirst;
    this.imageViewPlaySlow = imageViewPlaySlow;
    this.layoutOptions = layoutOptions;
    this.layoutPlayRecord = layoutPlayRecord;
    this.layoutScene = layoutScene;
    this.layoutSceneShowScene = layoutSceneShowScene;
    this.layoutSceneShowSentence = layoutSceneShowSentence;
    this.layoutTip = layoutTip;
    this.linearLayoutButton = linearLayoutButton;
    this.linearLayoutSentence = linearLayoutSentence;
    this.linearLayoutTest = linearLayoutTest;
    this.progressBarFollowRead = progressBarFollowRead;
    this.recordControl = recordControl;
    this.scrollOptions = scrollOptions;
    this.textQuestion = textQuestion;
    this.textScene = textScene;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
    this.textViewQuickPass = textViewQuickPass;
    this.textViewSceneSentenceChinese = textViewSceneSentenceChinese;
    this.textViewSceneSentenceContext = textViewSceneSentenceContext;
    this.textViewShowTip = textViewShowTip;
    this.textViewTip = textViewTip;
    this.textViewTip2 = textViewTip2;
    this.tvJumpSpeak = tvJumpSpeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, so this is either the view an inflate method created
    // or the one a caller passed to bind directly.
    return rootView;
  }

  @NonNull
  public static FragmentSentenceImportNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to generate LayoutParams from,
    // so they are ignored and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentenceImportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated view itself rather than
    // parent; a non-null parent still supplies LayoutParams for the root's layout_* attributes.
    View root = inflater.inflate(R.layout.fragment_sentence_import_new, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException here, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after addView, so if bind throws, the inflated view has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSentenceImportNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The labeled block has one normal exit, the return at its end; every break jumps past it with
    // id still holding the ID of the lookup that failed.
    missingId: {
      id = R.id.button_continue_speak;
      // findChildViewById is generic in its return type, so this assignment casts to
      // MaterialButton; a view with this ID but another class throws ClassCastException here
      // instead of yielding null.
      MaterialButton buttonContinueSpeak = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueSpeak == null) {
        break missingId;
      }

      // Lookups search beneath rootView rather than matching rootView itself, so an ID placed on
      // the root element would count as missing.
      id = R.id.button_option_a;
      Button buttonOptionA = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionA == null) {
        break missingId;
      }

      id = R.id.button_option_b;
      Button buttonOptionB = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionB == null) {
        break missingId;
      }

      id = R.id.button_option_c;
      Button buttonOptionC = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionC == null) {
        break missingId;
      }

      // Declared as TextView, so any TextView subclass found under this ID passes the cast, Button
      // included, since Button extends TextView.
      id = R.id.button_option_cn_a;
      TextView buttonOptionCnA = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionCnA == null) {
        break missingId;
      }

      id = R.id.button_option_cn_b;
      TextView buttonOptionCnB = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionCnB == null) {
        break missingId;
      }

      id = R.id.button_option_cn_c;
      TextView buttonOptionCnC = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionCnC == null) {
        break missingId;
      }

      id = R.id.button_quick;
      MaterialButton buttonQuick = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuick == null) {
        break missingId;
      }

      id = R.id.button_retry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.button_slow;
      MaterialButton buttonSlow = ViewBindings.findChildViewById(rootView, id);
      if (buttonSlow == null) {
        break missingId;
      }

      id = R.id.button_start_speak;
      MaterialButton buttonStartSpeak = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartSpeak == null) {
        break missingId;
      }

      id = R.id.imageView_help;
      ImageView imageViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelp == null) {
        break missingId;
      }

      id = R.id.imageView_play;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.imageView_play2;
      ImageView imageViewPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay2 == null) {
        break missingId;
      }

      id = R.id.imageView_play_first;
      ImageView imageViewPlayFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayFirst == null) {
        break missingId;
      }

      id = R.id.imageView_play_slow;
      ImageView imageViewPlaySlow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaySlow == null) {
        break missingId;
      }

      // Container views are bound just like leaf views; bind does not check that any other
      // looked-up view actually sits inside this one.
      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_play_record;
      LinearLayout layoutPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayRecord == null) {
        break missingId;
      }

      id = R.id.layout_scene;
      LinearLayout layoutScene = ViewBindings.findChildViewById(rootView, id);
      if (layoutScene == null) {
        break missingId;
      }

      id = R.id.layout_scene_show_scene;
      LinearLayout layoutSceneShowScene = ViewBindings.findChildViewById(rootView, id);
      if (layoutSceneShowScene == null) {
        break missingId;
      }

      id = R.id.layout_scene_show_sentence;
      LinearLayout layoutSceneShowSentence = ViewBindings.findChildViewById(rootView, id);
      if (layoutSceneShowSentence == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.linearLayout_button;
      LinearLayout linearLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButton == null) {
        break missingId;
      }

      id = R.id.linearLayout_sentence;
      LinearLayout linearLayoutSentence = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSentence == null) {
        break missingId;
      }

      id = R.id.linearLayout_test;
      LinearLayout linearLayoutTest = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTest == null) {
        break missingId;
      }

      id = R.id.progressBar_followRead;
      ProgressBar progressBarFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFollowRead == null) {
        break missingId;
      }

      id = R.id.record_control;
      // Same lookup path as the framework widgets; only the cast on assignment ties this ID to the
      // RecordControl class.
      RecordControl recordControl = ViewBindings.findChildViewById(rootView, id);
      if (recordControl == null) {
        break missingId;
      }

      // The cast targets android.widget.ScrollView, so a layout using a scrolling container that
      // does not extend it, such as NestedScrollView, would fail here.
      id = R.id.scroll_options;
      ScrollView scrollOptions = ViewBindings.findChildViewById(rootView, id);
      if (scrollOptions == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.text_scene;
      TextView textScene = ViewBindings.findChildViewById(rootView, id);
      if (textScene == null) {
        break missingId;
      }

      id = R.id.textView_chinese;
      TextView textViewChinese = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese == null) {
        break missingId;
      }

      id = R.id.textView_context;
      // A view under textView_context that is an ordinary EditText or TextView would not satisfy
      // this WordSelectEditText cast.
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      id = R.id.textView_quick_pass;
      TextView textViewQuickPass = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuickPass == null) {
        break missingId;
      }

      id = R.id.textView_scene_sentence_chinese;
      TextView textViewSceneSentenceChinese = ViewBindings.findChildViewById(rootView, id);
      if (textViewSceneSentenceChinese == null) {
        break missingId;
      }

      id = R.id.textView_scene_sentence_context;
      WordSelectEditText textViewSceneSentenceContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewSceneSentenceContext == null) {
        break missingId;
      }

      id = R.id.textView_showTip;
      TextView textViewShowTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowTip == null) {
        break missingId;
      }

      id = R.id.textView_tip;
      TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textView_tip2;
      TextView textViewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTip2 == null) {
        break missingId;
      }

      // Last of the 39 lookups; reaching the next statement means every required view was found
      // and has the expected type.
      id = R.id.tv_jump_speak;
      TextView tvJumpSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpSpeak == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout,
      // and that check happens only after all lookups have passed.
      return new FragmentSentenceImportNewBinding((ConstraintLayout) rootView, buttonContinueSpeak,
          buttonOptionA, buttonOptionB, buttonOptionC, buttonOptionCnA, buttonOptionCnB,
          buttonOptionCnC, buttonQuick, buttonRetry, buttonSlow, buttonStartSpeak, imageViewHelp,
          imageViewPlay, imageViewPlay2, imageViewPlayFirst, imageViewPlaySlow, layoutOptions,
          layoutPlayRecord, layoutScene, layoutSceneShowScene, layoutSceneShowSentence, layoutTip,
          linearLayoutButton, linearLayoutSentence, linearLayoutTest, progressBarFollowRead,
          recordControl, scrollOptions, textQuestion, textScene, textViewChinese, textViewContext,
          textViewQuickPass, textViewSceneSentenceChinese, textViewSceneSentenceContext,
          textViewShowTip, textViewTip, textViewTip2, tvJumpSpeak);
    }
    // getResourceName gives the full "package:type/entry" form. For example, an absent
    // button_retry reports "com.bralarix.bigmouth:id/button_retry". Only the first missing ID is
    // reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying this message, so no binding with a
    // null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
