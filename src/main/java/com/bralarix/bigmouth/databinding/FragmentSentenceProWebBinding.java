/*
 * Inflates or wraps the fragment_sentence_pro_web layout and holds a reference to each of its
 * named child views in public final fields, so callers look each view up only once. Both inflate
 * overloads end in bind, and bind is the only place that calls the private constructor. bind looks
 * up the ids in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names it. As a result, an instance exists only when every listed view
 * was present under the root, and getRoot returns that root as a ConstraintLayout.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEditText;

/**
 * Holds 44 public view fields plus the private root, each filled once in the constructor and never
 * reassigned, because all of them are final.
 */
public final class FragmentSentenceProWebBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. The ViewBinding interface requires getRoot, and
   * here it returns the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxFollowRead;

  @NonNull
  public final CheckBox checkBoxRangeRand;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ChipGroup chipGroupSpeed;

  @NonNull
  public final ConstraintLayout constraintLayoutContext;

  @NonNull
  public final ImageView imageViewAdd;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewDeleteRecode;

  @NonNull
  public final ImageView imageViewDrag;

  /**
   * Declared as TextView, not ImageView, because bind looks up this id as a TextView. Callers
   * therefore get TextView methods here, and the same holds for the next two fields.
   */
  @NonNull
  public final TextView imageViewDropC;

  @NonNull
  public final TextView imageViewDropL;

  @NonNull
  public final TextView imageViewDropR;

  @NonNull
  public final ImageView imageViewEnableSelectWord;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final ImageView imageViewPlayRecode;

  @NonNull
  public final ImageView imageViewPlayStory;

  @NonNull
  public final ImageView imageViewRandom;

  @NonNull
  public final ImageView imageViewRecord;

  @NonNull
  public final ImageView imageViewShowConfig;

  @NonNull
  public final ImageView imageViewShowSentence;

  @NonNull
  public final ImageView imageViewShowStar;

  @NonNull
  public final ImageView imageViewShowTextChinese;

  @NonNull
  public final ImageView imageViewShowTextEnglish;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  @NonNull
  public final LinearLayout linearLayoutConfig;

  @NonNull
  public final LinearLayout linearLayoutRecodePlay;

  @NonNull
  public final LinearLayout linearLayoutTop;

  @NonNull
  public final ProgressBar progressBarFollowRead;

  @NonNull
  public final RangeSlider rangeSliderLoop;

  @NonNull
  public final TextView textViewChinese;

  /**
   * Typed as the app's WordSelectEditText, so callers can use that class's own methods on this
   * field without casting.
   */
  @NonNull
  public final WordSelectEditText textViewContext;

  @NonNull
  public final TextView textViewPlay;

  @NonNull
  public final TextView textViewPlayAll;

  @NonNull
  public final TextView textViewRead;

  @NonNull
  public final TextView textViewReadAll;

  @NonNull
  public final TextView textViewRecordTime;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTranslate;

  @NonNull
  public final TextView textViewTranslateAll;

  /**
   * Typed as plain View, so only View methods such as visibility and background are available on
   * it without a cast.
   */
  @NonNull
  public final View viewLine;

  private FragmentSentenceProWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxFollowRead, @NonNull CheckBox checkBoxRangeRand,
      @NonNull ChipGroup chipGroup, @NonNull ChipGroup chipGroupSpeed,
      @NonNull ConstraintLayout constraintLayoutContext, @NonNull ImageView imageViewAdd,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewDeleteRecode,
      @NonNull ImageView imageViewDrag, @NonNull TextView imageViewDropC,
      @NonNull TextView imageViewDropL, @NonNull TextView imageViewDropR,
      @NonNull ImageView imageViewEnableSelectWord, @NonNull ImageView imageViewInfo,
      @NonNull ImageView imageViewLevel, @NonNull ImageView imageViewMenu,
      @NonNull ImageView imageViewPlayRecode, @NonNull ImageView imageViewPlayStory,
      @NonNull ImageView imageViewRandom, @NonNull ImageView imageViewRecord,
      @NonNull ImageView imageViewShowConfig, @NonNull ImageView imageViewShowSentence,
      @NonNull ImageView imageViewShowStar, @NonNull ImageView imageViewShowTextChinese,
      @NonNull ImageView imageViewShowTextEnglish, @NonNull ImageView imageViewStar,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayoutBottom,
      @NonNull LinearLayout linearLayoutConfig, @NonNull LinearLayout linearLayoutRecodePlay,
      @NonNull LinearLayout linearLayoutTop, @NonNull ProgressBar progressBarFollowRead,
      @NonNull RangeSlider rangeSliderLoop, @NonNull TextView textViewChinese,
      @NonNull WordSelectEditText textViewContext, @NonNull TextView textViewPlay,
      @NonNull TextView textViewPlayAll, @NonNull TextView textViewRead,
      @NonNull TextView textViewReadAll, @NonNull TextView textViewRecordTime,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTranslate,
      @NonNull TextView textViewTranslateAll, @NonNull View viewLine) {
    // Stores each argument unchanged in its same-named field. The argument order here must match
    // the order in the call at the end of bind, because many neighbouring parameters share a type
    // and a swapped pair would still compile.
    this.rootView = rootView;
    this.checkBoxFollowRead = checkBoxFollowRead;
    this.checkBoxRangeRand = checkBoxRangeRand;
    this.chipGroup = chipGroup;
    this.chipGroupSpeed = chipGroupSpeed;
    this.constraintLayoutContext = constraintLayoutContext;
    this.imageViewAdd = imageViewAdd;
    this.imageViewBack = imageViewBack;
    this.imageViewDeleteRecode = imageViewDeleteRecode;
    this.imageViewDrag = imageViewDrag;
    this.imageViewDropC = imageViewDropC;
    this.imageViewDropL = imageViewDropL;
    this.imageViewDropR = imageViewDropR;
    this.imageViewEnableSelectWord = imageViewEnableSelectWord;
    this.imageViewInfo = imageViewInfo;
    this.imageViewLevel = imageViewLevel;
    this.imageViewMenu = imageViewMenu;
    this.imageViewPlayRecode = imageViewPlayRecode;
    this.imageViewPlayStory = imageViewPlayStory;
    this.imageViewRandom = imageViewRandom;
    this.imageViewRecord = imageViewRecord;
    this.imageViewShowConfig = imageViewShowConfig;
    this.imageViewShowSentence = imageViewShowSentence;
    this.imageViewShowStar = imageViewShowStar;
    this.imageViewShowTextChinese = imageViewShowTextChinese;
    this.imageViewShowTextEnglish = imageViewShowTextEnglish;
    this.imageViewStar = imageViewStar;
    this.linearLayout = linearLayout;
    this.linearLayoutBottom = linearLayoutBottom;
    this.linearLayoutConfig = linearLayoutConfig;
    this.linearLayoutRecodePlay = linearLayoutRecodePlay;
    this.linearLayoutTop = linearLayoutTop;
    this.progressBarFollowRead = progressBarFollowRead;
    this.rangeSliderLoop = rangeSliderLoop;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
    this.textViewPlay = textViewPlay;
    this.textViewPlayAll = textViewPlayAll;
    this.textViewRead = textViewRead;
    this.textViewReadAll = textViewReadAll;
    this.textViewRecordTime = textViewRecordTime;
    this.textViewTitle = textViewTitle;
    this.textViewTranslate = textViewTranslate;
    this.textViewTranslateAll = textViewTranslateAll;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same root view that bind received, as stored by the constructor, without another
   * lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent container.
   */
  @NonNull
  public static FragmentSentenceProWebBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater gives the root no layout params from a parent. Passing
    // false is required, because attaching needs a parent.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   * If parent is given but attachToParent is false, the parent only supplies layout params and the
   * root is not added to it.
   */
  @NonNull
  public static FragmentSentenceProWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. Attaching is then
    // done below by addView, so the inflater returns the layout's own root and not the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_sentence_pro_web, parent, false);
    // Adds the root to the parent before bind runs. If bind then throws for a missing id, the root
    // has already been attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind casts this root to ConstraintLayout, so the layout's top element must be one, or a
    // ClassCastException follows.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as it is a ConstraintLayout containing
   * every id below. The lookups search under rootView, so rootView's own id is not among them.
   */
  @NonNull
  public static FragmentSentenceProWebBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw. A successful run returns from inside the block and never reaches the
    // code after it.
    missingId: {
      // The ids are checked in this order, so when several are missing only the first one in this
      // sequence is reported. For example, if both imageView_add and textView_title are absent,
      // the error names imageView_add.
      id = R.id.checkBox_followRead;
      // The result type comes from the declared variable, so the found view is cast to CheckBox
      // here. A view of another class under this id fails with a ClassCastException, not a
      // missing-view error.
      CheckBox checkBoxFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFollowRead == null) {
        // Leaves id set to checkBox_followRead, which is the value the error message after the
        // block resolves to a name.
        break missingId;
      }

      id = R.id.checkBox_RangeRand;
      CheckBox checkBoxRangeRand = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRangeRand == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipGroup_speed;
      ChipGroup chipGroupSpeed = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSpeed == null) {
        break missingId;
      }

      id = R.id.constraintLayout_context;
      ConstraintLayout constraintLayoutContext = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContext == null) {
        break missingId;
      }

      id = R.id.imageView_add;
      ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_delete_recode;
      ImageView imageViewDeleteRecode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteRecode == null) {
        break missingId;
      }

      id = R.id.imageView_drag;
      ImageView imageViewDrag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrag == null) {
        break missingId;
      }

      // This and the next two ids are stored as TextView, matching the field types, despite their
      // imageView prefix.
      id = R.id.imageView_drop_c;
      TextView imageViewDropC = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDropC == null) {
        break missingId;
      }

      id = R.id.imageView_drop_l;
      TextView imageViewDropL = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDropL == null) {
        break missingId;
      }

      id = R.id.imageView_drop_r;
      TextView imageViewDropR = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDropR == null) {
        break missingId;
      }

      id = R.id.imageView_enableSelectWord;
      ImageView imageViewEnableSelectWord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnableSelectWord == null) {
        break missingId;
      }

      id = R.id.imageView_info;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.imageView_level;
      ImageView imageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevel == null) {
        break missingId;
      }

      id = R.id.imageView_menu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.imageView_play_recode;
      ImageView imageViewPlayRecode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayRecode == null) {
        break missingId;
      }

      id = R.id.imageView_play_story;
      ImageView imageViewPlayStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayStory == null) {
        break missingId;
      }

      id = R.id.imageView_random;
      ImageView imageViewRandom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRandom == null) {
        break missingId;
      }

      id = R.id.imageView_record;
      ImageView imageViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecord == null) {
        break missingId;
      }

      id = R.id.imageView_show_config;
      ImageView imageViewShowConfig = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShowConfig == null) {
        break missingId;
      }

      id = R.id.imageView_showSentence;
      ImageView imageViewShowSentence = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShowSentence == null) {
        break missingId;
      }

      id = R.id.imageView_showStar;
      ImageView imageViewShowStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShowStar == null) {
        break missingId;
      }

      id = R.id.imageView_showTextChinese;
      ImageView imageViewShowTextChinese = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShowTextChinese == null) {
        break missingId;
      }

      id = R.id.imageView_showTextEnglish;
      ImageView imageViewShowTextEnglish = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShowTextEnglish == null) {
        break missingId;
      }

      id = R.id.imageView_star;
      ImageView imageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_bottom;
      LinearLayout linearLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottom == null) {
        break missingId;
      }

      id = R.id.linearLayout_config;
      LinearLayout linearLayoutConfig = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutConfig == null) {
        break missingId;
      }

      id = R.id.linearLayout_recode_play;
      LinearLayout linearLayoutRecodePlay = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRecodePlay == null) {
        break missingId;
      }

      id = R.id.linearLayout_top;
      LinearLayout linearLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTop == null) {
        break missingId;
      }

      id = R.id.progressBar_followRead;
      ProgressBar progressBarFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFollowRead == null) {
        break missingId;
      }

      id = R.id.rangeSlider_loop;
      RangeSlider rangeSliderLoop = ViewBindings.findChildViewById(rootView, id);
      if (rangeSliderLoop == null) {
        break missingId;
      }

      id = R.id.textView_chinese;
      TextView textViewChinese = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese == null) {
        break missingId;
      }

      id = R.id.textView_context;
      // Requires that the view under textView_context is a WordSelectEditText or a subclass of it,
      // because the result is cast to that type.
      WordSelectEditText textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      id = R.id.textView_play;
      TextView textViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlay == null) {
        break missingId;
      }

      id = R.id.textView_play_all;
      TextView textViewPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayAll == null) {
        break missingId;
      }

      id = R.id.textView_read;
      TextView textViewRead = ViewBindings.findChildViewById(rootView, id);
      if (textViewRead == null) {
        break missingId;
      }

      id = R.id.textView_read_all;
      TextView textViewReadAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadAll == null) {
        break missingId;
      }

      id = R.id.textView_record_time;
      TextView textViewRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordTime == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_translate;
      TextView textViewTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textViewTranslate == null) {
        break missingId;
      }

      id = R.id.textView_translate_all;
      TextView textViewTranslateAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewTranslateAll == null) {
        break missingId;
      }

      id = R.id.view_line;
      // This is the last lookup. After it succeeds, no break is possible, so the constructor call
      // below always runs.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 44 lookups found a view. The cast on rootView depends on the
      // layout's top element being a ConstraintLayout, which the lookups themselves do not check.
      return new FragmentSentenceProWebBinding((ConstraintLayout) rootView, checkBoxFollowRead,
          checkBoxRangeRand, chipGroup, chipGroupSpeed, constraintLayoutContext, imageViewAdd,
          imageViewBack, imageViewDeleteRecode, imageViewDrag, imageViewDropC, imageViewDropL,
          imageViewDropR, imageViewEnableSelectWord, imageViewInfo, imageViewLevel, imageViewMenu,
          imageViewPlayRecode, imageViewPlayStory, imageViewRandom, imageViewRecord,
          imageViewShowConfig, imageViewShowSentence, imageViewShowStar, imageViewShowTextChinese,
          imageViewShowTextEnglish, imageViewStar, linearLayout, linearLayoutBottom,
          linearLayoutConfig, linearLayoutRecodePlay, linearLayoutTop, progressBarFollowRead,
          rangeSliderLoop, textViewChinese, textViewContext, textViewPlay, textViewPlayAll,
          textViewRead, textViewReadAll, textViewRecordTime, textViewTitle, textViewTranslate,
          textViewTranslateAll, viewLine);
    }
    // The message uses the full resource name in package:type/entry form, for example
    // "com.bralarix.bigmouth:id/textView_title". It does not use the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message by concatenation with the resolved name, so it names the first absent id
    // in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
