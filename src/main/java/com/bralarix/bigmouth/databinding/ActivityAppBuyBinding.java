/*
 * Gives the purchase screen typed access to its layout's views: the toolbar, the buy button, the
 * copy icon and the four account text fields. inflate builds the layout and hands the root to
 * bind, which finds the seven children in a fixed order. The holder exists only if all seven are
 * found, so no field is null afterwards.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.activity_app_buy: the account summary (UID, phone or email, register
 * and expiry dates) with a copy icon for the UID and the buy button.
 */
public final class ActivityAppBuyBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; the other fields are views beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView imageViewCopy;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvUid;

  private ActivityAppBuyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView imageViewCopy, @NonNull MaterialToolbar topAppBar,
      @NonNull TextView tvEndTime, @NonNull TextView tvPhone, @NonNull TextView tvRegisterTime,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.imageViewCopy = imageViewCopy;
    this.topAppBar = topAppBar;
    this.tvEndTime = tvEndTime;
    this.tvPhone = tvPhone;
    this.tvRegisterTime = tvRegisterTime;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than parent. Attaching is
    // done separately, so bind always gets that root.
    View root = inflater.inflate(R.layout.activity_app_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and stop at the first miss. If both tvPhone and tvUid are missing,
    // the exception names tvPhone.
    missingId: {
      id = R.id.btnBuy;
      // findChildViewById searches the root's descendants, not the root view itself.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.imageView_copy;
      ImageView imageViewCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCopy == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRegisterTime;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityAppBuyBinding((ConstraintLayout) rootView, btnBuy, imageViewCopy,
          topAppBar, tvEndTime, tvPhone, tvRegisterTime, tvUid);
    }
    // getResourceName gives the full name of the missing id for the message, for example
    // com.bralarix.bigmouth:id/tvUid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
