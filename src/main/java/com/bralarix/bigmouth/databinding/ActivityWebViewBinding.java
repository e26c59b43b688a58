/*
 * Wraps the tree of R.layout.activity_web_view in typed fields for the toolbar and a WebView;
 * inflate builds the tree, and bind finds both by id and throws when either is absent.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.activity_web_view: the top app bar and the page WebView.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Found by R.id.webView in bind, after the toolbar.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar topAppBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root; with true, inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // topAppBar is looked up before webView, so a layout missing both reports topAppBar.
    missingId: {
      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, topAppBar, webView);
    }
    // Reached only by a break, with id holding the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
