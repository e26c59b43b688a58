/*
 * Gives typed references to a LinearLayout, one Chinese text view and three English text views in
 * the fragment_recommend_select_english layout. inflate inflates the layout and passes the root to
 * bind. bind looks up the five children in field order and builds the instance only when every one
 * is present. The root must be a ConstraintLayout because bind casts to it.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class FragmentRecommendSelectEnglishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container that holds its own children; bind checks only that it exists, not what it
   * contains.
   */
  @NonNull
  public final LinearLayout linearLayoutEnglish;

  @NonNull
  public final TextView textViewChinese;

  /**
   * The three English text views are separate fields, so a layout with more or fewer of them needs
   * matching fields, constructor parameters and lookups.
   */
  @NonNull
  public final TextView textViewEnglish1;

  @NonNull
  public final TextView textViewEnglish2;

  @NonNull
  public final TextView textViewEnglish3;

  private FragmentRecommendSelectEnglishBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayoutEnglish, @NonNull TextView textViewChinese,
      @NonNull TextView textViewEnglish1, @NonNull TextView textViewEnglish2,
      @NonNull TextView textViewEnglish3) {
    this.rootView = rootView;
    this.linearLayoutEnglish = linearLayoutEnglish;
    this.textViewChinese = textViewChinese;
    this.textViewEnglish1 = textViewEnglish1;
    this.textViewEnglish2 = textViewEnglish2;
    this.textViewEnglish3 = textViewEnglish3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendSelectEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendSelectEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend_select_english, parent, false);
    // Attaching is done here and not by the inflater, so the returned binding wraps the layout
    // root even when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendSelectEnglishBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Because lookups stop at the first null, a layout that lacks both linearLayout_english and
      // textView_english_3 reports only linearLayout_english.
      id = R.id.linearLayout_english;
      LinearLayout linearLayoutEnglish = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEnglish == null) {
        break missingId;
      }

      id = R.id.textView_chinese;
      TextView textViewChinese = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese == null) {
        break missingId;
      }

      // The IDs textView_english_1 to textView_english_3 map to textViewEnglish1 to
      // textViewEnglish3 in this order; mixing them up would swap which field shows which view.
      id = R.id.textView_english_1;
      TextView textViewEnglish1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnglish1 == null) {
        break missingId;
      }

      id = R.id.textView_english_2;
      TextView textViewEnglish2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnglish2 == null) {
        break missingId;
      }

      id = R.id.textView_english_3;
      TextView textViewEnglish3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnglish3 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FragmentRecommendSelectEnglishBinding((ConstraintLayout) rootView,
          linearLayoutEnglish, textViewChinese, textViewEnglish1, textViewEnglish2,
          textViewEnglish3);
    }
    // id holds the last ID tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
