/*
 * Holds the adapter_storyline layout's ConstraintLayout root and its two TextViews,
 * textViewChinese and textViewContext. Both inflate overloads inflate that layout and pass the
 * root to bind. bind finds textView_chinese first and textView_context second, and builds the
 * holder only when both exist; otherwise it throws a NullPointerException with the missing id's
 * resource name.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class AdapterStorylineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewChinese;

  @NonNull
  public final TextView textViewContext;

  private AdapterStorylineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewChinese, @NonNull TextView textViewContext) {
    this.rootView = rootView;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStorylineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStorylineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, and that root is
    // what bind must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.adapter_storyline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStorylineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A root lacking both TextViews reports textView_chinese, since it is checked first.
    missingId: {
      id = R.id.textView_chinese;
      TextView textViewChinese = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese == null) {
        break missingId;
      }

      id = R.id.textView_context;
      TextView textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      // Both children exist at this point, and the root is cast to ConstraintLayout.
      return new AdapterStorylineBinding((ConstraintLayout) rootView, textViewChinese,
          textViewContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
