/*
 * Connects the fragment_level_test layout to typed fields. inflate turns the layout into a view
 * tree, bind looks up twenty required views by id under its root, and the private constructor
 * stores them along with the root. Callers either go through inflate, which ends in bind, or call
 * bind directly on a tree they already inflated. Every field is final and set once, so one binding
 * instance describes exactly one inflated tree. bind either finds all fifteen buttons and five
 * cards or throws before any binding object is created.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.bralarix.bigmouth.R;

/**
 * Has no behaviour beyond getRoot. The public fields are references to views inside the bound
 * tree, so changing them changes what is on screen.
 */
public final class FragmentLevelTestBinding implements ViewBinding {
  /**
   * Top of the inflated tree. Its type is FrameLayout because bind casts the root to that type;
   * getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Button fields follow the pattern btn, then group, then Easy, Medium or Hard. Each maps to an
   * id in the btn_a1_easy style in bind and is non-null once construction finishes.
   */
  @NonNull
  public final MaterialButton btnA1Easy;

  @NonNull
  public final MaterialButton btnA1Hard;

  @NonNull
  public final MaterialButton btnA1Medium;

  @NonNull
  public final MaterialButton btnA2Easy;

  @NonNull
  public final MaterialButton btnA2Hard;

  @NonNull
  public final MaterialButton btnA2Medium;

  @NonNull
  public final MaterialButton btnB1Easy;

  @NonNull
  public final MaterialButton btnB1Hard;

  @NonNull
  public final MaterialButton btnB1Medium;

  @NonNull
  public final MaterialButton btnB2Easy;

  @NonNull
  public final MaterialButton btnB2Hard;

  @NonNull
  public final MaterialButton btnB2Medium;

  @NonNull
  public final MaterialButton btnC1Easy;

  @NonNull
  public final MaterialButton btnC1Hard;

  @NonNull
  public final MaterialButton btnC1Medium;

  /**
   * One card per group. Cards are looked up after all fifteen buttons, so a missing button is
   * reported before any missing card.
   */
  @NonNull
  public final MaterialCardView cardA1;

  @NonNull
  public final MaterialCardView cardA2;

  @NonNull
  public final MaterialCardView cardB1;

  @NonNull
  public final MaterialCardView cardB2;

  @NonNull
  public final MaterialCardView cardC1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   * The argument order must match the call in bind exactly: most arguments share a type, so a swap
   * would still compile.
   */
  private FragmentLevelTestBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnA1Easy,
      @NonNull MaterialButton btnA1Hard, @NonNull MaterialButton btnA1Medium,
      @NonNull MaterialButton btnA2Easy, @NonNull MaterialButton btnA2Hard,
      @NonNull MaterialButton btnA2Medium, @NonNull MaterialButton btnB1Easy,
      @NonNull MaterialButton btnB1Hard, @NonNull MaterialButton btnB1Medium,
      @NonNull MaterialButton btnB2Easy, @NonNull MaterialButton btnB2Hard,
      @NonNull MaterialButton btnB2Medium, @NonNull MaterialButton btnC1Easy,
      @NonNull MaterialButton btnC1Hard, @NonNull MaterialButton btnC1Medium,
      @NonNull MaterialCardView cardA1, @NonNull MaterialCardView cardA2,
      @NonNull MaterialCardView cardB1, @NonNull MaterialCardView cardB2,
      @NonNull MaterialCardView cardC1) {
    this.rootView = rootView;
    this.btnA1Easy = btnA1Easy;
    this.btnA1Hard = btnA1Hard;
    this.btnA1Medium = btnA1Medium;
    this.btnA2Easy = btnA2Easy;
    this.btnA2Hard = btnA2Hard;
    this.btnA2Medium = btnA2Medium;
    this.btnB1Easy = btnB1Easy;
    this.btnB1Hard = btnB1Hard;
    this.btnB1Medium = btnB1Medium;
    this.btnB2Easy = btnB2Easy;
    this.btnB2Hard = btnB2Hard;
    this.btnB2Medium = btnB2Medium;
    this.btnC1Easy = btnC1Easy;
    this.btnC1Hard = btnC1Hard;
    this.btnC1Medium = btnC1Medium;
    this.cardA1 = cardA1;
    this.cardA2 = cardA2;
    this.cardB1 = cardB1;
    this.cardB2 = cardB2;
    this.cardC1 = cardC1;
  }

  /**
   * The return type narrows ViewBinding's View to FrameLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentLevelTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies layout params. Attaching is done by
    // hand below, which keeps the returned root equal to the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_level_test, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the same root whether or not it was attached.
    return bind(root);
  }

  /**
   * Checks twenty ids in a fixed order and stops at the first absent view. The cast of rootView to
   * FrameLayout throws ClassCastException if the layout root is some other type.
   */
  @NonNull
  public static FragmentLevelTestBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.btn_a1_easy;
      MaterialButton btnA1Easy = ViewBindings.findChildViewById(rootView, id);
      if (btnA1Easy == null) {
        break missingId;
      }

      id = R.id.btn_a1_hard;
      MaterialButton btnA1Hard = ViewBindings.findChildViewById(rootView, id);
      if (btnA1Hard == null) {
        break missingId;
      }

      id = R.id.btn_a1_medium;
      MaterialButton btnA1Medium = ViewBindings.findChildViewById(rootView, id);
      if (btnA1Medium == null) {
        break missingId;
      }

      id = R.id.btn_a2_easy;
      MaterialButton btnA2Easy = ViewBindings.findChildViewById(rootView, id);
      if (btnA2Easy == null) {
        break missingId;
      }

      id = R.id.btn_a2_hard;
      MaterialButton btnA2Hard = ViewBindings.findChildViewById(rootView, id);
      if (btnA2Hard == null) {
        break missingId;
      }

      id = R.id.btn_a2_medium;
      MaterialButton btnA2Medium = ViewBindings.findChildViewById(rootView, id);
      if (btnA2Medium == null) {
        break missingId;
      }

      id = R.id.btn_b1_easy;
      MaterialButton btnB1Easy = ViewBindings.findChildViewById(rootView, id);
      if (btnB1Easy == null) {
        break missingId;
      }

      id = R.id.btn_b1_hard;
      MaterialButton btnB1Hard = ViewBindings.findChildViewById(rootView, id);
      if (btnB1Hard == null) {
        break missingId;
      }

      id = R.id.btn_b1_medium;
      MaterialButton btnB1Medium = ViewBindings.findChildViewById(rootView, id);
      if (btnB1Medium == null) {
        break missingId;
      }

      id = R.id.btn_b2_easy;
      MaterialButton btnB2Easy = ViewBindings.findChildViewById(rootView, id);
      if (btnB2Easy == null) {
        break missingId;
      }

      id = R.id.btn_b2_hard;
      MaterialButton btnB2Hard = ViewBindings.findChildViewById(rootView, id);
      if (btnB2Hard == null) {
        break missingId;
      }

      id = R.id.btn_b2_medium;
      MaterialButton btnB2Medium = ViewBindings.findChildViewById(rootView, id);
      if (btnB2Medium == null) {
        break missingId;
      }

      id = R.id.btn_c1_easy;
      MaterialButton btnC1Easy = ViewBindings.findChildViewById(rootView, id);
      if (btnC1Easy == null) {
        break missingId;
      }

      id = R.id.btn_c1_hard;
      MaterialButton btnC1Hard = ViewBindings.findChildViewById(rootView, id);
      if (btnC1Hard == null) {
        break missingId;
      }

      id = R.id.btn_c1_medium;
      MaterialButton btnC1Medium = ViewBindings.findChildViewById(rootView, id);
      if (btnC1Medium == null) {
        break missingId;
      }

      id = R.id.card_a1;
      MaterialCardView cardA1 = ViewBindings.findChildViewById(rootView, id);
      if (cardA1 == null) {
        break missingId;
      }

      id = R.id.card_a2;
      MaterialCardView cardA2 = ViewBindings.findChildViewById(rootView, id);
      if (cardA2 == null) {
        break missingId;
      }

      id = R.id.card_b1;
      MaterialCardView cardB1 = ViewBindings.findChildViewById(rootView, id);
      if (cardB1 == null) {
        break missingId;
      }

      id = R.id.card_b2;
      MaterialCardView cardB2 = ViewBindings.findChildViewById(rootView, id);
      if (cardB2 == null) {
        break missingId;
      }

      id = R.id.card_c1;
      MaterialCardView cardC1 = ViewBindings.findChildViewById(rootView, id);
      if (cardC1 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view.
      return new FragmentLevelTestBinding((FrameLayout) rootView, btnA1Easy, btnA1Hard, btnA1Medium,
          btnA2Easy, btnA2Hard, btnA2Medium, btnB1Easy, btnB1Hard, btnB1Medium, btnB2Easy,
          btnB2Hard, btnB2Medium, btnC1Easy, btnC1Hard, btnC1Medium, cardA1, cardA2, cardB1, cardB2,
          cardC1);
    }
    // Turns the failing int id into its full resource name. For example, if every button is
    // present but card_b1 is absent, id equals R.id.card_b1 and the message ends with id/card_b1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
