/*
 * Gathers typed references to the activity_listen_windmill layout: a toolbar, plus LinearLayout
 * cards and TextViews whose ids run from 0 to 10 with one extra else entry. inflate builds the
 * layout and passes its root to bind. bind resolves every id beneath that root and stops at the
 * first one it cannot find, throwing a NullPointerException that names it. Once constructed, every
 * public field is final and non-null and lies within the tree returned by getRoot.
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
 * Instances exist only through bind, so no field is ever null.
 */
public final class ActivityListenWindmillBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot; typed ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields follow the string order of their ids, so card10 sits between card1 and card2. The
   * constructor and bind keep that same order.
   */
  @NonNull
  public final LinearLayout card0;

  @NonNull
  public final LinearLayout card1;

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

  @NonNull
  public final TextView textTime0;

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
   * Stores each argument as given without checking it. Adding a view means a field, a parameter
   * here and an argument in bind's return, each in the same slot.
   */
  private ActivityListenWindmillBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout card0, @NonNull LinearLayout card1, @NonNull LinearLayout card10,
      @NonNull LinearLayout card2, @NonNull LinearLayout card3, @NonNull LinearLayout card4,
      @NonNull LinearLayout card5, @NonNull LinearLayout card6, @NonNull LinearLayout card7,
      @NonNull LinearLayout card8, @NonNull LinearLayout card9, @NonNull LinearLayout cardElse,
      @NonNull TextView textTime0, @NonNull TextView textTime1, @NonNull TextView textTime10,
      @NonNull TextView textTime2, @NonNull TextView textTime3, @NonNull TextView textTime4,
      @NonNull TextView textTime5, @NonNull TextView textTime6, @NonNull TextView textTime7,
      @NonNull TextView textTime8, @NonNull TextView textTime9, @NonNull TextView textTimeElse,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.card0 = card0;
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
    this.textTime0 = textTime0;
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

  /**
   * Returns the root beneath which every card and text view was found.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root carries no container layout
   * params.
   */
  @NonNull
  public static ActivityListenWindmillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenWindmillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root rather than parent, while
    // still using parent to build layout params.
    View root = inflater.inflate(R.layout.activity_listen_windmill, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the views beneath rootView. rootView must itself be a ConstraintLayout, or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityListenWindmillBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // A break jumps past the return with id naming the failed view; only a run with no gaps
    // constructs the binding.
    missingId: {
      id = R.id.card_0;
      LinearLayout card0 = ViewBindings.findChildViewById(rootView, id);
      if (card0 == null) {
        break missingId;
      }

      id = R.id.card_1;
      LinearLayout card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      // card_10 is checked right after card_1 and before card_2. With both card_2 and card_10
      // absent, the error names card_10.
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

      // Text lookups begin only after every card has been found. A layout lacking both card_3 and
      // text_time_0 therefore reports card_3.
      id = R.id.text_time_0;
      // The generic lookup casts on assignment, so a non-TextView with this id throws
      // ClassCastException rather than breaking out.
      TextView textTime0 = ViewBindings.findChildViewById(rootView, id);
      if (textTime0 == null) {
        break missingId;
      }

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

      // All of these except the toolbar are LinearLayouts or TextViews, so a swapped argument
      // would still compile but bind the wrong view.
      return new ActivityListenWindmillBinding((ConstraintLayout) rootView, card0, card1, card10,
          card2, card3, card4, card5, card6, card7, card8, card9, cardElse, textTime0, textTime1,
          textTime10, textTime2, textTime3, textTime4, textTime5, textTime6, textTime7, textTime8,
          textTime9, textTimeElse, topAppBar);
    }
    // Resolves the numeric id to a name such as "com.bralarix.bigmouth:id/card_else" for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return so that bind and inflate can stay @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
