/*
 * Holds direct references to the views of the fragment_learning_hint layout so callers can reach
 * them without repeated ID lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each required child by resource ID, stops at the first one that is
 * absent, and otherwise hands all of them to the private constructor, so a binding it returns has
 * every view field set.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;

@SuppressWarnings("unused")
public final class FragmentLearningHintBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton btnPrimary;

  public final TextView btnSecondary;

  /**
   * container is not looked up; bind casts the root itself, so container and getRoot() return the
   * same LinearLayout.
   */
  public final LinearLayout container;

  public final TextView tvDesc;

  public final TextView tvHighlight;

  public final TextView tvStage;

  public final TextView tvTitle;

  private FragmentLearningHintBinding(LinearLayout rootView, MaterialButton btnPrimary,
      TextView btnSecondary, LinearLayout container, TextView tvDesc, TextView tvHighlight,
      TextView tvStage, TextView tvTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.container = container;
    this.tvDesc = tvDesc;
    this.tvHighlight = tvHighlight;
    this.tvStage = tvStage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and the root is added by hand afterwards, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_learning_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID before its lookup, so after a break, id holds the view that was
    // missing; only the first absent view in this order is reported.
    missingId: {
      id = R.id.btnPrimary;
      MaterialButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      TextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the later lookups
      // run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHighlight;
      TextView tvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.tvStage;
      TextView tvStage = ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentLearningHintBinding((LinearLayout) rootView, btnPrimary, btnSecondary,
          container, tvDesc, tvHighlight, tvStage, tvTitle);
    }
    // getResourceName turns the numeric ID into its full name for the message, for example
    // com.bralarix.bigmouth:id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
