/*
 * Ties the activity_speak_proficiency layout to a class whose final fields hold eleven card rows,
 * eleven matching text views and the top toolbar. The inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind looks up all twenty-three child views by id,
 * then either builds the object through the private constructor or throws naming the first absent
 * id. Cards and texts pair up by name only, card1 with textTime1 through card10 with textTime10,
 * plus cardElse with textTimeElse; nothing here links a card to its text.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null once an object exists.
 */
public final class ActivitySpeakProficiencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout card1;

  /**
   * Fields and parameters are ordered as strings sort, not numerically, so card10 sits between
   * card1 and card2. Positional constructor arguments must follow this order; swapping two of the
   * same type would compile but bind the wrong views.
   */
  @NonNull
  public final LinearLayout card10;

  @NonNull
  public final LinearLayout card2;

  @NonNull
  public final LinearLayout card3;

  @NonNull
  public final LinearLayout card4;

  @NonNull
  public final LinearLayout card5;

  @NonNull
  public final LinearLayout card6;

  @NonNull
  public final LinearLayout card7;

  @NonNull
  public final LinearLayout card8;

  @NonNull
  public final LinearLayout card9;

  @NonNull
  public final LinearLayout cardElse;

  /**
   * Text fields follow the same string ordering as the cards: textTime1, textTime10, textTime2 and
   * so on, ending with textTimeElse.
   */
  @NonNull
  public final TextView textTime1;

  @NonNull
  public final TextView textTime10;

  @NonNull
  public final TextView textTime2;

  @NonNull
  public final TextView textTime3;

  @NonNull
  public final TextView textTime4;

  @NonNull
  public final TextView textTime5;

  @NonNull
  public final TextView textTime6;

  @NonNull
  public final TextView textTime7;

  @NonNull
  public final TextView textTime8;

  @NonNull
  public final TextView textTime9;

  @NonNull
  public final TextView textTimeElse;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Parameters are stored as given with no checks; bind calls this only after every lookup has
   * returned a non-null view.
   */
  private ActivitySpeakProficiencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout card1, @NonNull LinearLayout card10, @NonNull LinearLayout card2,
      @NonNull LinearLayout card3, @NonNull LinearLayout card4, @NonNull LinearLayout card5,
      @NonNull LinearLayout card6, @NonNull LinearLayout card7, @NonNull LinearLayout card8,
      @NonNull LinearLayout card9, @NonNull LinearLayout cardElse, @NonNull TextView textTime1,
      @NonNull TextView textTime10, @NonNull TextView textTime2, @NonNull TextView textTime3,
      @NonNull TextView textTime4, @NonNull TextView textTime5, @NonNull TextView textTime6,
      @NonNull TextView textTime7, @NonNull TextView textTime8, @NonNull TextView textTime9,
      @NonNull TextView textTimeElse, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card10 = card10;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.card6 = card6;
    this.card7 = card7;
    this.card8 = card8;
    this.card9 = card9;
    this.cardElse = cardElse;
    this.textTime1 = textTime1;
    this.textTime10 = textTime10;
    this.textTime2 = textTime2;
    this.textTime3 = textTime3;
    this.textTime4 = textTime4;
    this.textTime5 = textTime5;
    this.textTime6 = textTime6;
    this.textTime7 = textTime7;
    this.textTime8 = textTime8;
    this.textTime9 = textTime9;
    this.textTimeElse = textTimeElse;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params for the root are not generated from its layout_ attributes, so
   * the root's size is left to whatever later adds it to a parent.
   */
  @NonNull
  public static ActivitySpeakProficiencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakProficiencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs; the parent
    // only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_speak_proficiency, parent, false);
    // True here requires a non-null parent, since addView is called without a check, and the view
    // is attached before bind could throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakProficiencyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves id on the view that was not found and skips
    // the return, reaching the throw after the block.
    missingId: {
      id = R.id.card_1;
      LinearLayout card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      // card_10 is looked up before card_2, so when both are missing the exception names card_10.
      id = R.id.card_10;
      LinearLayout card10 = ViewBindings.findChildViewById(rootView, id);
      if (card10 == null) {
        break missingId;
      }

      id = R.id.card_2;
      LinearLayout card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card_3;
      LinearLayout card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card_4;
      LinearLayout card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card_5;
      LinearLayout card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }

      id = R.id.card_6;
      LinearLayout card6 = ViewBindings.findChildViewById(rootView, id);
      if (card6 == null) {
        break missingId;
      }

      id = R.id.card_7;
      LinearLayout card7 = ViewBindings.findChildViewById(rootView, id);
      if (card7 == null) {
        break missingId;
      }

      id = R.id.card_8;
      LinearLayout card8 = ViewBindings.findChildViewById(rootView, id);
      if (card8 == null) {
        break missingId;
      }

      id = R.id.card_9;
      LinearLayout card9 = ViewBindings.findChildViewById(rootView, id);
      if (card9 == null) {
        break missingId;
      }

      id = R.id.card_else;
      LinearLayout cardElse = ViewBindings.findChildViewById(rootView, id);
      if (cardElse == null) {
        break missingId;
      }

      // Text views are checked only after all eleven cards succeed; a layout missing both
      // card_else and text_time_1 reports card_else.
      id = R.id.text_time_1;
      TextView textTime1 = ViewBindings.findChildViewById(rootView, id);
      if (textTime1 == null) {
        break missingId;
      }

      id = R.id.text_time_10;
      TextView textTime10 = ViewBindings.findChildViewById(rootView, id);
      if (textTime10 == null) {
        break missingId;
      }

      id = R.id.text_time_2;
      TextView textTime2 = ViewBindings.findChildViewById(rootView, id);
      if (textTime2 == null) {
        break missingId;
      }

      id = R.id.text_time_3;
      TextView textTime3 = ViewBindings.findChildViewById(rootView, id);
      if (textTime3 == null) {
        break missingId;
      }

      id = R.id.text_time_4;
      TextView textTime4 = ViewBindings.findChildViewById(rootView, id);
      if (textTime4 == null) {
        break missingId;
      }

      id = R.id.text_time_5;
      TextView textTime5 = ViewBindings.findChildViewById(rootView, id);
      if (textTime5 == null) {
        break missingId;
      }

      id = R.id.text_time_6;
      TextView textTime6 = ViewBindings.findChildViewById(rootView, id);
      if (textTime6 == null) {
        break missingId;
      }

      id = R.id.text_time_7;
      TextView textTime7 = ViewBindings.findChildViewById(rootView, id);
      if (textTime7 == null) {
        break missingId;
      }

      id = R.id.text_time_8;
      TextView textTime8 = ViewBindings.findChildViewById(rootView, id);
      if (textTime8 == null) {
        break missingId;
      }

      id = R.id.text_time_9;
      TextView textTime9 = ViewBindings.findChildViewById(rootView, id);
      if (textTime9 == null) {
        break missingId;
      }

      id = R.id.text_time_else;
      TextView textTimeElse = ViewBindings.findChildViewById(rootView, id);
      if (textTimeElse == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; another type fails with
      // ClassCastException instead of the missing-view message.
      return new ActivitySpeakProficiencyBinding((ConstraintLayout) rootView, card1, card10, card2,
          card3, card4, card5, card6, card7, card8, card9, cardElse, textTime1, textTime10,
          textTime2, textTime3, textTime4, textTime5, textTime6, textTime7, textTime8, textTime9,
          textTimeElse, topAppBar);
    }
    // getResourceName gives the package:type/entry form, so a missing text_time_5 yields a message
    // ending in :id/text_time_5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
