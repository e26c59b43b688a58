/*
 * Gives typed access to the views of the activity_setup layout: a toolbar, one MaterialCardView
 * and ten LinearLayout rows, all held in public final fields beside the ConstraintLayout root.
 * inflate builds the tree and hands it to bind. bind looks up each required ID in turn and either
 * returns a fully populated binding or throws, naming the first ID it could not find. getRoot
 * returns the same root view that was given to bind.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.bralarix.bigmouth.R;

/**
 * Every field is set once in the private constructor and never reassigned, so a binding stays tied
 * to the one view tree it was built from.
 */
public final class ActivitySetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewNewCode;

  @NonNull
  public final LinearLayout layoutAppAbout;

  @NonNull
  public final LinearLayout layoutAppBuy;

  @NonNull
  public final LinearLayout layoutCodeSet;

  @NonNull
  public final LinearLayout layoutColorSetup;

  @NonNull
  public final LinearLayout layoutExceptionReport;

  @NonNull
  public final LinearLayout layoutFontSetup;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutQuit;

  @NonNull
  public final LinearLayout layoutScreenPortSetup;

  @NonNull
  public final LinearLayout layoutWechatGroup;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivitySetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewNewCode, @NonNull LinearLayout layoutAppAbout,
      @NonNull LinearLayout layoutAppBuy, @NonNull LinearLayout layoutCodeSet,
      @NonNull LinearLayout layoutColorSetup, @NonNull LinearLayout layoutExceptionReport,
      @NonNull LinearLayout layoutFontSetup, @NonNull LinearLayout layoutHelp,
      @NonNull LinearLayout layoutQuit, @NonNull LinearLayout layoutScreenPortSetup,
      @NonNull LinearLayout layoutWechatGroup, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.cardViewNewCode = cardViewNewCode;
    this.layoutAppAbout = layoutAppAbout;
    this.layoutAppBuy = layoutAppBuy;
    this.layoutCodeSet = layoutCodeSet;
    this.layoutColorSetup = layoutColorSetup;
    this.layoutExceptionReport = layoutExceptionReport;
    this.layoutFontSetup = layoutFontSetup;
    this.layoutHelp = layoutHelp;
    this.layoutQuit = layoutQuit;
    this.layoutScreenPortSetup = layoutScreenPortSetup;
    this.layoutWechatGroup = layoutWechatGroup;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the returned root has no parent and
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. The explicit addView below does the attach, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // id always holds the resource ID of the view currently being looked up, and each failed
    // lookup breaks out of the labeled block with id still set, so the exception below reports
    // that ID. Lookups follow field order: with both card_view_new_code and topAppBar absent, the
    // message names card_view_new_code.
    int id;
    missingId: {
      id = R.id.card_view_new_code;
      MaterialCardView cardViewNewCode = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNewCode == null) {
        break missingId;
      }

      id = R.id.layout_app_about;
      LinearLayout layoutAppAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppAbout == null) {
        break missingId;
      }

      id = R.id.layout_app_buy;
      LinearLayout layoutAppBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppBuy == null) {
        break missingId;
      }

      id = R.id.layout_code_set;
      LinearLayout layoutCodeSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeSet == null) {
        break missingId;
      }

      id = R.id.layout_color_setup;
      LinearLayout layoutColorSetup = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorSetup == null) {
        break missingId;
      }

      id = R.id.layout_exception_report;
      LinearLayout layoutExceptionReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutExceptionReport == null) {
        break missingId;
      }

      id = R.id.layout_font_setup;
      LinearLayout layoutFontSetup = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontSetup == null) {
        break missingId;
      }

      id = R.id.layout_help;
      LinearLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_quit;
      LinearLayout layoutQuit = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuit == null) {
        break missingId;
      }

      id = R.id.layout_screen_port_setup;
      LinearLayout layoutScreenPortSetup = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenPortSetup == null) {
        break missingId;
      }

      id = R.id.layout_wechat_group;
      LinearLayout layoutWechatGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechatGroup == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // given root view is not a ConstraintLayout.
      return new ActivitySetupBinding((ConstraintLayout) rootView, cardViewNewCode, layoutAppAbout,
          layoutAppBuy, layoutCodeSet, layoutColorSetup, layoutExceptionReport, layoutFontSetup,
          layoutHelp, layoutQuit, layoutScreenPortSetup, layoutWechatGroup, topAppBar);
    }
    // getResourceName yields the full package:type/entry form of the ID, which is appended to the
    // message; a NullPointerException is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
