/*
 * Wraps the activity_referral_code view tree in an object that exposes btnSendReferralCode,
 * cbSendSms, etPhone and topAppBar as final, non-null fields. Callers either inflate the layout
 * through one of the two inflate overloads or bind a root they already have. Both paths end in
 * bind, which resolves the four IDs in a fixed order and fails on the first one that is missing.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

public final class ActivityReferralCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendReferralCode;

  @NonNull
  public final CheckBox cbSendSms;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private, so instances exist only through bind, after each lookup has returned a view.
   */
  private ActivityReferralCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendReferralCode, @NonNull CheckBox cbSendSms, @NonNull EditText etPhone,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnSendReferralCode = btnSendReferralCode;
    this.cbSendSms = cbSendSms;
    this.etPhone = etPhone;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_referral_code, parent, false);
    // Adds the root after inflation instead of letting LayoutInflater attach it, because an
    // attaching inflate returns the parent, and bind would then search from the wrong view and
    // cast it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order. When several views are missing, only the first in this order
      // is named, so fixing one ID can surface the next one on the following run.
      id = R.id.btn_send_referral_code;
      Button btnSendReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReferralCode == null) {
        break missingId;
      }

      id = R.id.cb_send_sms;
      CheckBox cbSendSms = ViewBindings.findChildViewById(rootView, id);
      if (cbSendSms == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityReferralCodeBinding((ConstraintLayout) rootView, btnSendReferralCode,
          cbSendSms, etPhone, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type, not an inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
