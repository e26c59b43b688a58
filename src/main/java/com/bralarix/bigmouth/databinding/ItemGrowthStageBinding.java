/*
 * Holds direct references to the views of the item_growth_stage layout, whose root is a
 * LinearLayout, so callers can fill in a stage's card, texts and dot without repeated id searches.
 * Instances come only from the static methods. inflate builds the view tree and hands it to bind.
 * bind resolves each child by id and fails on the first one that is absent. All fields are final
 * and are set once in the private constructor.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class ItemGrowthStageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's actual root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardStage;

  @NonNull
  public final TextView tvStageDesc;

  @NonNull
  public final TextView tvStageMeta;

  @NonNull
  public final TextView tvStageTitle;

  @NonNull
  public final View viewDot;

  private ItemGrowthStageBinding(@NonNull LinearLayout rootView, @NonNull CardView cardStage,
      @NonNull TextView tvStageDesc, @NonNull TextView tvStageMeta, @NonNull TextView tvStageTitle,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.cardStage = cardStage;
    this.tvStageDesc = tvStageDesc;
    this.tvStageMeta = tvStageMeta;
    this.tvStageTitle = tvStageTitle;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrowthStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done by hand below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_growth_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthStageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and a null breaks out with id still holding the failed lookup.
    // For example, a missing tvStageMeta skips tvStageTitle and viewDot, and the error reports
    // tvStageMeta.
    missingId: {
      id = R.id.cardStage;
      CardView cardStage = ViewBindings.findChildViewById(rootView, id);
      if (cardStage == null) {
        break missingId;
      }

      id = R.id.tvStageDesc;
      TextView tvStageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStageDesc == null) {
        break missingId;
      }

      id = R.id.tvStageMeta;
      TextView tvStageMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvStageMeta == null) {
        break missingId;
      }

      id = R.id.tvStageTitle;
      TextView tvStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStageTitle == null) {
        break missingId;
      }

      id = R.id.viewDot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a LinearLayout; otherwise
      // ClassCastException is thrown instead of a binding being returned.
      return new ItemGrowthStageBinding((LinearLayout) rootView, cardStage, tvStageDesc,
          tvStageMeta, tvStageTitle, viewDot);
    }
    // getResourceName gives a full name in package:type/entry form, so the message ends in
    // id/cardStage or similar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
