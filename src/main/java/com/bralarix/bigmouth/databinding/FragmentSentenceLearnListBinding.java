/*
 * Binds the eight required views of the fragment_sentence_learn_list layout, whose root must be a
 * LinearLayout, to typed final fields. The inflate methods create the view and pass it to bind.
 * bind looks up each ID in turn and throws a NullPointerException naming the first one it cannot
 * find; otherwise it builds the object through the private constructor.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class FragmentSentenceLearnListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonChangeLanguage;

  @NonNull
  public final ImageButton buttonFilter;

  @NonNull
  public final ImageButton buttonPlay;

  @NonNull
  public final ImageButton buttonPlayOrder;

  @NonNull
  public final ImageButton buttonWaitTime;

  @NonNull
  public final LinearLayout layoutSentenceLearnButtons;

  @NonNull
  public final RecyclerView recyclerViewSentenceLearn;

  @NonNull
  public final TextView textViewSentenceLearnEmpty;

  /**
   * Only bind calls this; five parameters share the ImageButton type, so their order must match
   * the bind call exactly or buttons end up in the wrong fields.
   */
  private FragmentSentenceLearnListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonChangeLanguage, @NonNull ImageButton buttonFilter,
      @NonNull ImageButton buttonPlay, @NonNull ImageButton buttonPlayOrder,
      @NonNull ImageButton buttonWaitTime, @NonNull LinearLayout layoutSentenceLearnButtons,
      @NonNull RecyclerView recyclerViewSentenceLearn,
      @NonNull TextView textViewSentenceLearnEmpty) {
    this.rootView = rootView;
    this.buttonChangeLanguage = buttonChangeLanguage;
    this.buttonFilter = buttonFilter;
    this.buttonPlay = buttonPlay;
    this.buttonPlayOrder = buttonPlayOrder;
    this.buttonWaitTime = buttonWaitTime;
    this.layoutSentenceLearnButtons = layoutSentenceLearnButtons;
    this.recyclerViewSentenceLearn = recyclerViewSentenceLearn;
    this.textViewSentenceLearnEmpty = textViewSentenceLearnEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSentenceLearnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentenceLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so this method returns the new root rather than parent; parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_sentence_learn_list, parent, false);
    // attachToParent true with a null parent throws at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentenceLearnListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Every break leaves the block with id set to the failing lookup; the return at its end is the
    // only exit when all eight views exist.
    missingId: {
      id = R.id.button_change_language;
      ImageButton buttonChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeLanguage == null) {
        break missingId;
      }

      id = R.id.button_filter;
      ImageButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.button_play;
      ImageButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_play_order;
      ImageButton buttonPlayOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayOrder == null) {
        break missingId;
      }

      id = R.id.button_wait_time;
      ImageButton buttonWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonWaitTime == null) {
        break missingId;
      }

      id = R.id.layout_sentence_learn_buttons;
      LinearLayout layoutSentenceLearnButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutSentenceLearnButtons == null) {
        break missingId;
      }

      id = R.id.recycler_view_sentence_learn;
      // The assignment casts to AndroidX RecyclerView, so the layout must use that class under
      // this ID.
      RecyclerView recyclerViewSentenceLearn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSentenceLearn == null) {
        break missingId;
      }

      id = R.id.text_view_sentence_learn_empty;
      TextView textViewSentenceLearnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewSentenceLearnEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // every child lookup succeeded.
      return new FragmentSentenceLearnListBinding((LinearLayout) rootView, buttonChangeLanguage,
          buttonFilter, buttonPlay, buttonPlayOrder, buttonWaitTime, layoutSentenceLearnButtons,
          recyclerViewSentenceLearn, textViewSentenceLearnEmpty);
    }
    // For example, a layout lacking text_view_sentence_learn_empty reports
    // "com.bralarix.bigmouth:id/text_view_sentence_learn_empty". Later missing views are not listed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is constructed, so callers never receive an object with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
