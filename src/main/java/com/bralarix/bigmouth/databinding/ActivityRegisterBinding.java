/*
 * Maps the activity_register view tree onto 25 final, non-null view fields plus its
 * ConstraintLayout root: five MaterialButtons, six TextInputEditText fields, six TextInputLayout
 * fields, four LinearLayouts, one ImageView and three TextViews. Both inflate overloads create the
 * tree from activity_register and feed its root to bind, and bind also accepts a root inflated by
 * other means. bind resolves every ID in one pass and calls the constructor only after all 25
 * lookups succeed, so the private constructor never receives null. An instance holds only these
 * references and no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralarix.bigmouth.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five MaterialButton fields begin here. Because they share one type, a layout that swaps
   * two button IDs still binds and hands callers the other button; only the ID decides the match.
   */
  @NonNull
  public final MaterialButton buttonEmailRegister;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonPhoneRefRegister;

  @NonNull
  public final MaterialButton buttonPhoneRegister;

  @NonNull
  public final MaterialButton buttonRegister;

  /**
   * Each of the six TextInputEditText fields has a TextInputLayout field whose ID adds the suffix
   * _con, for example editText_email and editText_email_con. The two are bound independently, so
   * bind checks both IDs and fails if either one is absent.
   */
  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextEmailCode;

  @NonNull
  public final TextInputLayout editTextEmailCodeCon;

  @NonNull
  public final TextInputLayout editTextEmailCon;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final TextInputEditText editTextPhoneCode;

  @NonNull
  public final TextInputLayout editTextPhoneCodeCon;

  @NonNull
  public final TextInputLayout editTextPhoneCon;

  @NonNull
  public final TextInputEditText editTextPhoneRef;

  @NonNull
  public final TextInputEditText editTextPhoneRefCode;

  @NonNull
  public final TextInputLayout editTextPhoneRefCodeCon;

  @NonNull
  public final TextInputLayout editTextPhoneRefCon;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * All four LinearLayout fields are required, and bind has no way to skip one, so removing any of
   * them from activity_register makes every bind of this layout throw.
   */
  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutPhoneRef;

  /**
   * These three are typed as TextView, so a TextView subclass under their IDs also binds. A view
   * of an unrelated class under one of these IDs makes the assignment in bind throw
   * ClassCastException instead of the missing-ID exception.
   */
  @NonNull
  public final TextView textViewBackMenu;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTitleSub;

  /**
   * Takes 26 arguments in the same order as the fields. Several adjacent parameters share a type,
   * so a swapped pair would still compile; the call in bind must keep this order.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEmailRegister, @NonNull MaterialButton buttonNext,
      @NonNull MaterialButton buttonPhoneRefRegister, @NonNull MaterialButton buttonPhoneRegister,
      @NonNull MaterialButton buttonRegister, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextEmailCode,
      @NonNull TextInputLayout editTextEmailCodeCon, @NonNull TextInputLayout editTextEmailCon,
      @NonNull TextInputEditText editTextPhone, @NonNull TextInputEditText editTextPhoneCode,
      @NonNull TextInputLayout editTextPhoneCodeCon, @NonNull TextInputLayout editTextPhoneCon,
      @NonNull TextInputEditText editTextPhoneRef,
      @NonNull TextInputEditText editTextPhoneRefCode,
      @NonNull TextInputLayout editTextPhoneRefCodeCon,
      @NonNull TextInputLayout editTextPhoneRefCon, @NonNull ImageView imageViewLogo,
      @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutMenu,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout layoutPhoneRef,
      @NonNull TextView textViewBackMenu, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTitleSub) {
    this.rootView = rootView;
    this.buttonEmailRegister = buttonEmailRegister;
    this.buttonNext = buttonNext;
    this.buttonPhoneRefRegister = buttonPhoneRefRegister;
    this.buttonPhoneRegister = buttonPhoneRegister;
    this.buttonRegister = buttonRegister;
    this.editTextEmail = editTextEmail;
    this.editTextEmailCode = editTextEmailCode;
    this.editTextEmailCodeCon = editTextEmailCodeCon;
    this.editTextEmailCon = editTextEmailCon;
    this.editTextPhone = editTextPhone;
    this.editTextPhoneCode = editTextPhoneCode;
    this.editTextPhoneCodeCon = editTextPhoneCodeCon;
    this.editTextPhoneCon = editTextPhoneCon;
    this.editTextPhoneRef = editTextPhoneRef;
    this.editTextPhoneRefCode = editTextPhoneRefCode;
    this.editTextPhoneRefCodeCon = editTextPhoneRefCodeCon;
    this.editTextPhoneRefCon = editTextPhoneRefCon;
    this.imageViewLogo = imageViewLogo;
    this.layoutEmail = layoutEmail;
    this.layoutMenu = layoutMenu;
    this.layoutPhone = layoutPhone;
    this.layoutPhoneRef = layoutPhoneRef;
    this.textViewBackMenu = textViewBackMenu;
    this.textViewTitle = textViewTitle;
    this.textViewTitleSub = textViewTitleSub;
  }

  /**
   * Returns the same ConstraintLayout object that bind received and cast; every other field was
   * found by searching beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and leaves the root detached, so the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, because an attaching inflate
    // returns parent; bind would then search from parent and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called directly with no
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id on the failing view.
    // Lookups follow the field order, sorted by resource name. For example, if layout_menu and
    // button_next are both absent, the second step breaks first and the message names button_next;
    // layout_menu is reported only once button_next exists again.
    missingId: {
      id = R.id.button_email_register;
      MaterialButton buttonEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailRegister == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_phone_ref_register;
      MaterialButton buttonPhoneRefRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneRefRegister == null) {
        break missingId;
      }

      id = R.id.button_phone_register;
      MaterialButton buttonPhoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneRegister == null) {
        break missingId;
      }

      id = R.id.button_register;
      MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.editText_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_email_code;
      TextInputEditText editTextEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailCode == null) {
        break missingId;
      }

      // Each TextInputLayout is checked as a separate lookup, so a layout that keeps
      // editText_email_code but drops editText_email_code_con still fails here.
      id = R.id.editText_email_code_con;
      TextInputLayout editTextEmailCodeCon = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailCodeCon == null) {
        break missingId;
      }

      id = R.id.editText_email_con;
      TextInputLayout editTextEmailCon = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailCon == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editText_phone_code;
      TextInputEditText editTextPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneCode == null) {
        break missingId;
      }

      id = R.id.editText_phone_code_con;
      TextInputLayout editTextPhoneCodeCon = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneCodeCon == null) {
        break missingId;
      }

      id = R.id.editText_phone_con;
      TextInputLayout editTextPhoneCon = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneCon == null) {
        break missingId;
      }

      id = R.id.editText_phone_ref;
      TextInputEditText editTextPhoneRef = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneRef == null) {
        break missingId;
      }

      id = R.id.editText_phone_ref_code;
      TextInputEditText editTextPhoneRefCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneRefCode == null) {
        break missingId;
      }

      id = R.id.editText_phone_ref_code_con;
      TextInputLayout editTextPhoneRefCodeCon = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneRefCodeCon == null) {
        break missingId;
      }

      id = R.id.editText_phone_ref_con;
      TextInputLayout editTextPhoneRefCon = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneRefCon == null) {
        break missingId;
      }

      // imageView_logo, like button_register and editText_phone, is also looked up by
      // ActivityRegistBinding. Since R.id values are app-wide, both classes use the same ints, and
      // each searches only beneath its own root.
      id = R.id.imageView_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_phone_ref;
      LinearLayout layoutPhoneRef = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneRef == null) {
        break missingId;
      }

      id = R.id.textView_back_menu;
      TextView textViewBackMenu = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackMenu == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_title_sub;
      TextView textViewTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleSub == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view. The cast throws ClassCastException for
      // any root that is not a ConstraintLayout, which is a different failure from the missing-ID
      // NullPointerException.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, buttonEmailRegister,
          buttonNext, buttonPhoneRefRegister, buttonPhoneRegister, buttonRegister, editTextEmail,
          editTextEmailCode, editTextEmailCodeCon, editTextEmailCon, editTextPhone,
          editTextPhoneCode, editTextPhoneCodeCon, editTextPhoneCon, editTextPhoneRef,
          editTextPhoneRefCode, editTextPhoneRefCodeCon, editTextPhoneRefCon, imageViewLogo,
          layoutEmail, layoutMenu, layoutPhone, layoutPhoneRef, textViewBackMenu, textViewTitle,
          textViewTitleSub);
    }
    // Reached only after a break. getResourceName gives package:type/name, for example
    // com.bralarix.bigmouth:id/button_next.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type, not an inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
