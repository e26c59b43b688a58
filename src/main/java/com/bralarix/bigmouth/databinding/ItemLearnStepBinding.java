/*
 * Keeps typed handles to the eight views of item_learn_step under a ConstraintLayout root: a
 * checkbox, an image, an info container and several text views. Callers either call inflate, which
 * creates the tree and then binds it, or call bind on a view that was already inflated. bind looks
 * up each view by id and either returns a complete binding or throws, so a returned instance never
 * holds a null field. The private constructor only stores the resolved views.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class ItemLearnStepBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the id cb_prioritize_scene; the field name drops the underscores.
   */
  @NonNull
  public final CheckBox cbPrioritizeScene;

  @NonNull
  public final TextView crefText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView learnedCountText;

  @NonNull
  public final TextView scene;

  @NonNull
  public final TextView successCountText;

  @NonNull
  public final TextView totalCountText;

  private ItemLearnStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbPrioritizeScene, @NonNull TextView crefText,
      @NonNull ImageView imageView, @NonNull LinearLayout infoLayout,
      @NonNull TextView learnedCountText, @NonNull TextView scene,
      @NonNull TextView successCountText, @NonNull TextView totalCountText) {
    this.rootView = rootView;
    this.cbPrioritizeScene = cbPrioritizeScene;
    this.crefText = crefText;
    this.imageView = imageView;
    this.infoLayout = infoLayout;
    this.learnedCountText = learnedCountText;
    this.scene = scene;
    this.successCountText = successCountText;
    this.totalCountText = totalCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves layout params to whoever adds
    // the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and addView then attaches it when asked. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_learn_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup leaves id at the view just searched. For example, a missing imageView stops
    // the search before infoLayout, and the error names imageView.
    missingId: {
      id = R.id.cb_prioritize_scene;
      CheckBox cbPrioritizeScene = ViewBindings.findChildViewById(rootView, id);
      if (cbPrioritizeScene == null) {
        break missingId;
      }

      id = R.id.crefText;
      TextView crefText = ViewBindings.findChildViewById(rootView, id);
      if (crefText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.learnedCountText;
      TextView learnedCountText = ViewBindings.findChildViewById(rootView, id);
      if (learnedCountText == null) {
        break missingId;
      }

      id = R.id.scene;
      TextView scene = ViewBindings.findChildViewById(rootView, id);
      if (scene == null) {
        break missingId;
      }

      id = R.id.successCountText;
      TextView successCountText = ViewBindings.findChildViewById(rootView, id);
      if (successCountText == null) {
        break missingId;
      }

      id = R.id.totalCountText;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      // Requires the bound view itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemLearnStepBinding((ConstraintLayout) rootView, cbPrioritizeScene, crefText,
          imageView, infoLayout, learnedCountText, scene, successCountText, totalCountText);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
