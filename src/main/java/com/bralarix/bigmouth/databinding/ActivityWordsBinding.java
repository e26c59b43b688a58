/*
 * Wraps the tree of R.layout.activity_words in typed fields for a ListView and the toolbar;
 * inflate hands the built tree to bind, which finds both by id and fails with the name of the
 * first missing one.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.activity_words: the top app bar and the word list.
 */
public final class ActivityWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.listView_words and looked up before the toolbar.
   */
  @NonNull
  public final ListView listViewWords;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityWordsBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listViewWords,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.listViewWords = listViewWords;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the third argument false, the parent gives only layout params, and the returned view is
    // the layout's root.
    View root = inflater.inflate(R.layout.activity_words, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so control reaches the throw only when a
    // lookup returned null.
    missingId: {
      id = R.id.listView_words;
      ListView listViewWords = ViewBindings.findChildViewById(rootView, id);
      if (listViewWords == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityWordsBinding((ConstraintLayout) rootView, listViewWords, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
