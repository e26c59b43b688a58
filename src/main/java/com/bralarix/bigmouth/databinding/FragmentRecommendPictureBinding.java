/*
 * Gives typed references to the two buttons, the guideline and the image view of the
 * fragment_recommend_picture layout. inflate inflates the layout and delegates to bind, which
 * finds all four children under the root and builds the instance, or throws when one is missing.
 * The root must be a ConstraintLayout.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class FragmentRecommendPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonError;

  @NonNull
  public final Button buttonOk;

  /**
   * A Guideline is required like the other views, so a layout without center_line makes bind
   * throw.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ImageView imageViewNetwork;

  private FragmentRecommendPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonError, @NonNull Button buttonOk, @NonNull Guideline centerLine,
      @NonNull ImageView imageViewNetwork) {
    this.rootView = rootView;
    this.buttonError = buttonError;
    this.buttonOk = buttonOk;
    this.centerLine = centerLine;
    this.imageViewNetwork = imageViewNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding the view afterward, means the method returns the
    // layout root itself; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_recommend_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendPictureBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order: button_error, button_ok, center_line, imageViewNetwork. If
    // button_ok is absent, the error names button_ok and the last two are never searched.
    missingId: {
      id = R.id.button_error;
      Button buttonError = ViewBindings.findChildViewById(rootView, id);
      if (buttonError == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.imageViewNetwork;
      ImageView imageViewNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNetwork == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast fails if the root is of
      // another type.
      return new FragmentRecommendPictureBinding((ConstraintLayout) rootView, buttonError, buttonOk,
          centerLine, imageViewNetwork);
    }
    // id still holds the ID of the failing lookup, so getResourceName names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
