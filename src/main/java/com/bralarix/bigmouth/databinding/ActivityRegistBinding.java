/*
 * Gives typed access to five views of activity_regist (buttonRegister, editTextPhone,
 * editTextReferralCode, imageViewLogo and textViewHelp) plus the ConstraintLayout root. An
 * instance is built only through bind, called directly or from inflate. bind resolves each ID
 * beneath the root in declaration order and returns only when all five are found. Because R.id
 * constants are app-wide, ActivityRegisterBinding looks up the same button_register,
 * editText_phone and imageView_logo values, but each class searches only within the root it is
 * given.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.bralarix.bigmouth.R;

public final class ActivityRegistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRegister;

  /**
   * editTextPhone and editTextReferralCode share the type TextInputEditText, so a layout that
   * swapped their IDs would still bind without error; only the ID decides which field receives
   * which view.
   */
  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final TextInputEditText editTextReferralCode;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewHelp;

  private ActivityRegistBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRegister, @NonNull TextInputEditText editTextPhone,
      @NonNull TextInputEditText editTextReferralCode, @NonNull ImageView imageViewLogo,
      @NonNull TextView textViewHelp) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.editTextPhone = editTextPhone;
    this.editTextReferralCode = editTextReferralCode;
    this.imageViewLogo = imageViewLogo;
    this.textViewHelp = textViewHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block with break skips the return and falls through to the exception
    // below. The success path returns from inside the block, so code after it runs only on a
    // missing view.
    missingId: {
      id = R.id.button_register;
      MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editText_ReferralCode;
      TextInputEditText editTextReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextReferralCode == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textView_help;
      TextView textViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewHelp == null) {
        break missingId;
      }

      return new ActivityRegistBinding((ConstraintLayout) rootView, buttonRegister, editTextPhone,
          editTextReferralCode, imageViewLogo, textViewHelp);
    }
    // getResourceName yields package:type/name, for example com.bralarix.bigmouth:id/textView_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
