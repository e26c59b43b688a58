/*
 * Binds the item_main_learn_step layout, a LinearLayout root with fourteen child views: an image,
 * an info container and twelve text views. inflate creates the tree and passes it to bind, and
 * bind can also be called directly on a tree made elsewhere. bind searches for the views in
 * declaration order and stops at the first absent id, so either every field is set or an exception
 * is thrown. Fields are public and final, and the root is reached through getRoot.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class ItemMainLearnStepBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Found under id text_lock. The snake-case ids of this layout map to camel-case fields, e.g.
   * tv_1 to tv1.
   */
  @NonNull
  public final TextView textLock;

  @NonNull
  public final TextView textMastered;

  @NonNull
  public final TextView textStable;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  private ItemMainLearnStepBinding(@NonNull LinearLayout rootView, @NonNull TextView crefText,
      @NonNull ImageView imageView, @NonNull LinearLayout infoLayout,
      @NonNull TextView learnedCountText, @NonNull TextView scene,
      @NonNull TextView successCountText, @NonNull TextView textLock,
      @NonNull TextView textMastered, @NonNull TextView textStable,
      @NonNull TextView totalCountText, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.crefText = crefText;
    this.imageView = imageView;
    this.infoLayout = infoLayout;
    this.learnedCountText = learnedCountText;
    this.scene = scene;
    this.successCountText = successCountText;
    this.textLock = textLock;
    this.textMastered = textMastered;
    this.textStable = textStable;
    this.totalCountText = totalCountText;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLearnStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLearnStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root view, which bind needs, and a
    // given parent only shapes its layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_main_learn_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLearnStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Fourteen lookups run in sequence, and a null from any of them jumps past the constructor
    // with id still set to that lookup. For example, if text_stable is absent, totalCountText and
    // tv_1 to tv_4 are never searched, and the message names text_stable.
    missingId: {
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

      id = R.id.text_lock;
      TextView textLock = ViewBindings.findChildViewById(rootView, id);
      if (textLock == null) {
        break missingId;
      }

      id = R.id.text_mastered;
      TextView textMastered = ViewBindings.findChildViewById(rootView, id);
      if (textMastered == null) {
        break missingId;
      }

      id = R.id.text_stable;
      TextView textStable = ViewBindings.findChildViewById(rootView, id);
      if (textStable == null) {
        break missingId;
      }

      id = R.id.totalCountText;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; otherwise ClassCastException is
      // thrown even though every child was found.
      return new ItemMainLearnStepBinding((LinearLayout) rootView, crefText, imageView, infoLayout,
          learnedCountText, scene, successCountText, textLock, textMastered, textStable,
          totalCountText, tv1, tv2, tv3, tv4);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
