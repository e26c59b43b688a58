/*
 * Exposes the six id-bearing views of the fragment_recommend_start layout as typed fields: one
 * button, two cards and three text views. inflate builds the tree and bind fills the fields in
 * order, throwing on the first id it cannot find. getRoot returns the ConstraintLayout at the top.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.bralarix.bigmouth.R;

public final class FragmentRecommendStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonStart;

  @NonNull
  public final MaterialCardView cardTitle;

  @NonNull
  public final MaterialCardView cardTrainingInfo;

  @NonNull
  public final TextView tvTrainingName;

  @NonNull
  public final TextView tvTrainingTarget;

  @NonNull
  public final TextView tvTrainingType;

  private FragmentRecommendStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonStart, @NonNull MaterialCardView cardTitle,
      @NonNull MaterialCardView cardTrainingInfo, @NonNull TextView tvTrainingName,
      @NonNull TextView tvTrainingTarget, @NonNull TextView tvTrainingType) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.cardTitle = cardTitle;
    this.cardTrainingInfo = cardTrainingInfo;
    this.tvTrainingName = tvTrainingName;
    this.tvTrainingTarget = tvTrainingTarget;
    this.tvTrainingType = tvTrainingType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root, which bind needs.
    // A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_recommend_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the six views under rootView in declaration order. Any that are missing or of a
   * different class stop the method with an exception, and a non-ConstraintLayout root fails at
   * the cast.
   */
  @NonNull
  public static FragmentRecommendStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_start;
      MaterialButton buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.card_title;
      MaterialCardView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Example: with button_start and card_title present but card_training_info missing, id holds
      // R.id.card_training_info when the break runs, and the three text views are not searched.
      id = R.id.card_training_info;
      MaterialCardView cardTrainingInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardTrainingInfo == null) {
        break missingId;
      }

      id = R.id.tv_training_name;
      TextView tvTrainingName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingName == null) {
        break missingId;
      }

      id = R.id.tv_training_target;
      TextView tvTrainingTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingTarget == null) {
        break missingId;
      }

      id = R.id.tv_training_type;
      TextView tvTrainingType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingType == null) {
        break missingId;
      }

      // The cast is the last step and runs only after all six views are found. The arguments
      // follow the constructor's parameter order.
      return new FragmentRecommendStartBinding((ConstraintLayout) rootView, buttonStart, cardTitle,
          cardTrainingInfo, tvTrainingName, tvTrainingTarget, tvTrainingType);
    }
    // Builds a readable message such as "com.bralarix.bigmouth:id/tv_training_type" from the last id
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
