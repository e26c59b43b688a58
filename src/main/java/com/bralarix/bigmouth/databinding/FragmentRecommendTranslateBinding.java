/*
 * Gives typed access to the five id-bearing views of the fragment_recommend_translate layout: one
 * LinearLayout and four text views. inflate creates the tree, and bind resolves each id below the
 * root, throwing on the first one it cannot find. The private constructor stores the results, so a
 * binding exists only when all five views were found.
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

public final class FragmentRecommendTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutChinese;

  @NonNull
  public final TextView textViewChinese1;

  @NonNull
  public final TextView textViewChinese2;

  @NonNull
  public final TextView textViewChinese3;

  @NonNull
  public final TextView textViewEnglish;

  private FragmentRecommendTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayoutChinese, @NonNull TextView textViewChinese1,
      @NonNull TextView textViewChinese2, @NonNull TextView textViewChinese3,
      @NonNull TextView textViewEnglish) {
    this.rootView = rootView;
    this.linearLayoutChinese = linearLayoutChinese;
    this.textViewChinese1 = textViewChinese1;
    this.textViewChinese2 = textViewChinese2;
    this.textViewChinese3 = textViewChinese3;
    this.textViewEnglish = textViewEnglish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root and not the parent.
    // The parent, when given, affects only the root's layout params.
    View root = inflater.inflate(R.layout.fragment_recommend_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in the order listed and stops at the first absent one. The root must be a
   * ConstraintLayout, or the cast at the return throws.
   */
  @NonNull
  public static FragmentRecommendTranslateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.linearLayout_chinese;
      LinearLayout linearLayoutChinese = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutChinese == null) {
        break missingId;
      }

      // Example: if only textView_chinese_1 is absent, linearLayout_chinese is found, id becomes
      // R.id.textView_chinese_1, the break runs, and the remaining three lookups are skipped.
      id = R.id.textView_chinese_1;
      TextView textViewChinese1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese1 == null) {
        break missingId;
      }

      id = R.id.textView_chinese_2;
      TextView textViewChinese2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese2 == null) {
        break missingId;
      }

      id = R.id.textView_chinese_3;
      TextView textViewChinese3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese3 == null) {
        break missingId;
      }

      id = R.id.textView_english;
      TextView textViewEnglish = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnglish == null) {
        break missingId;
      }

      // The three Chinese text views go in as positional TextView arguments, so their order here
      // decides which field gets which view.
      return new FragmentRecommendTranslateBinding((ConstraintLayout) rootView, linearLayoutChinese,
          textViewChinese1, textViewChinese2, textViewChinese3, textViewEnglish);
    }
    // The exception names the missing view, e.g. "com.bralarix.bigmouth:id/textView_chinese_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
