/*
 * Gathers the root and the child views of the fragment_main_page layout into one object, so
 * callers reach each view through a final field instead of looking it up again. The inflate
 * overloads build the layout, optionally add it to a parent, and pass the new root to bind. bind
 * looks up each required ID in a fixed order and either builds the object or throws, naming the
 * first ID it could not find. The root must be a ConstraintLayout because bind casts it. An
 * instance holds only these references, all of which point into the one view tree it was built
 * from.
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

import com.bralarix.bigmouth.R;

/**
 * Holds non-null references to the root and 42 child views. They are set once in the private
 * constructor, and only bind calls that constructor, after all 42 lookups have succeeded.
 */
public final class FragmentMainPageBinding implements ViewBinding {
  /**
   * Private so that callers get the root through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final ImageView imageViewTargetHelp;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutCenterDetail;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutLeftDetail;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout layoutRightDetail;

  /**
   * Unlike the other layout fields, this one is typed ConstraintLayout. If the view with this ID
   * is of another type, the typed assignment in bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView textViewPlayTimes;

  @NonNull
  public final TextView textViewReadTimes;

  @NonNull
  public final TextView textViewSentenceCount;

  @NonNull
  public final TextView textViewTarget;

  /**
   * Each of the C, L and R groups is a header view followed by eight numbered views, 0 to 7. The
   * fields, the constructor parameters and the lookups in bind all keep that same order.
   */
  @NonNull
  public final TextView textViewTargetGroupC;

  @NonNull
  public final TextView textViewTargetGroupC0;

  @NonNull
  public final TextView textViewTargetGroupC1;

  @NonNull
  public final TextView textViewTargetGroupC2;

  @NonNull
  public final TextView textViewTargetGroupC3;

  @NonNull
  public final TextView textViewTargetGroupC4;

  @NonNull
  public final TextView textViewTargetGroupC5;

  @NonNull
  public final TextView textViewTargetGroupC6;

  @NonNull
  public final TextView textViewTargetGroupC7;

  /**
   * Header of the L group; the L0 to L7 fields below follow the same layout as the C group.
   */
  @NonNull
  public final TextView textViewTargetGroupL;

  @NonNull
  public final TextView textViewTargetGroupL0;

  @NonNull
  public final TextView textViewTargetGroupL1;

  @NonNull
  public final TextView textViewTargetGroupL2;

  @NonNull
  public final TextView textViewTargetGroupL3;

  @NonNull
  public final TextView textViewTargetGroupL4;

  @NonNull
  public final TextView textViewTargetGroupL5;

  @NonNull
  public final TextView textViewTargetGroupL6;

  @NonNull
  public final TextView textViewTargetGroupL7;

  /**
   * Header of the R group, followed by R0 to R7.
   */
  @NonNull
  public final TextView textViewTargetGroupR;

  @NonNull
  public final TextView textViewTargetGroupR0;

  @NonNull
  public final TextView textViewTargetGroupR1;

  @NonNull
  public final TextView textViewTargetGroupR2;

  @NonNull
  public final TextView textViewTargetGroupR3;

  @NonNull
  public final TextView textViewTargetGroupR4;

  @NonNull
  public final TextView textViewTargetGroupR5;

  @NonNull
  public final TextView textViewTargetGroupR6;

  @NonNull
  public final TextView textViewTargetGroupR7;

  /**
   * This is the last field, and it is also the last constructor parameter and the last lookup in
   * bind.
   */
  @NonNull
  public final TextView textViewTranslateTimes;

  /**
   * Many parameters share the type TextView, so swapping two arguments in the call from bind still
   * compiles but wires a field to the wrong view. Keep this parameter list in step with both the
   * field list and that call.
   */
  private FragmentMainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewMenu,
      @NonNull ImageView imageViewTargetHelp, @NonNull LinearLayout layoutCenter,
      @NonNull LinearLayout layoutCenterDetail, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutLeftDetail, @NonNull LinearLayout layoutRight,
      @NonNull LinearLayout layoutRightDetail, @NonNull ConstraintLayout layoutTop,
      @NonNull TextView textViewPlayTimes, @NonNull TextView textViewReadTimes,
      @NonNull TextView textViewSentenceCount, @NonNull TextView textViewTarget,
      @NonNull TextView textViewTargetGroupC, @NonNull TextView textViewTargetGroupC0,
      @NonNull TextView textViewTargetGroupC1, @NonNull TextView textViewTargetGroupC2,
      @NonNull TextView textViewTargetGroupC3, @NonNull TextView textViewTargetGroupC4,
      @NonNull TextView textViewTargetGroupC5, @NonNull TextView textViewTargetGroupC6,
      @NonNull TextView textViewTargetGroupC7, @NonNull TextView textViewTargetGroupL,
      @NonNull TextView textViewTargetGroupL0, @NonNull TextView textViewTargetGroupL1,
      @NonNull TextView textViewTargetGroupL2, @NonNull TextView textViewTargetGroupL3,
      @NonNull TextView textViewTargetGroupL4, @NonNull TextView textViewTargetGroupL5,
      @NonNull TextView textViewTargetGroupL6, @NonNull TextView textViewTargetGroupL7,
      @NonNull TextView textViewTargetGroupR, @NonNull TextView textViewTargetGroupR0,
      @NonNull TextView textViewTargetGroupR1, @NonNull TextView textViewTargetGroupR2,
      @NonNull TextView textViewTargetGroupR3, @NonNull TextView textViewTargetGroupR4,
      @NonNull TextView textViewTargetGroupR5, @NonNull TextView textViewTargetGroupR6,
      @NonNull TextView textViewTargetGroupR7, @NonNull TextView textViewTranslateTimes) {
    // Only stores references: no view is copied or changed, so the fields and the view tree are
    // the same objects.
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewMenu = imageViewMenu;
    this.imageViewTargetHelp = imageViewTargetHelp;
    this.layoutCenter = layoutCenter;
    this.layoutCenterDetail = layoutCenterDetail;
    this.layoutLeft = layoutLeft;
    this.layoutLeftDetail = layoutLeftDetail;
    this.layoutRight = layoutRight;
    this.layoutRightDetail = layoutRightDetail;
    this.layoutTop = layoutTop;
    this.textViewPlayTimes = textViewPlayTimes;
    this.textViewReadTimes = textViewReadTimes;
    this.textViewSentenceCount = textViewSentenceCount;
    this.textViewTarget = textViewTarget;
    this.textViewTargetGroupC = textViewTargetGroupC;
    this.textViewTargetGroupC0 = textViewTargetGroupC0;
    this.textViewTargetGroupC1 = textViewTargetGroupC1;
    this.textViewTargetGroupC2 = textViewTargetGroupC2;
    this.textViewTargetGroupC3 = textViewTargetGroupC3;
    this.textViewTargetGroupC4 = textViewTargetGroupC4;
    this.textViewTargetGroupC5 = textViewTargetGroupC5;
    this.textViewTargetGroupC6 = textViewTargetGroupC6;
    this.textViewTargetGroupC7 = textViewTargetGroupC7;
    this.textViewTargetGroupL = textViewTargetGroupL;
    this.textViewTargetGroupL0 = textViewTargetGroupL0;
    this.textViewTargetGroupL1 = textViewTargetGroupL1;
    this.textViewTargetGroupL2 = textViewTargetGroupL2;
    this.textViewTargetGroupL3 = textViewTargetGroupL3;
    this.textViewTargetGroupL4 = textViewTargetGroupL4;
    this.textViewTargetGroupL5 = textViewTargetGroupL5;
    this.textViewTargetGroupL6 = textViewTargetGroupL6;
    this.textViewTargetGroupL7 = textViewTargetGroupL7;
    this.textViewTargetGroupR = textViewTargetGroupR;
    this.textViewTargetGroupR0 = textViewTargetGroupR0;
    this.textViewTargetGroupR1 = textViewTargetGroupR1;
    this.textViewTargetGroupR2 = textViewTargetGroupR2;
    this.textViewTargetGroupR3 = textViewTargetGroupR3;
    this.textViewTargetGroupR4 = textViewTargetGroupR4;
    this.textViewTargetGroupR5 = textViewTargetGroupR5;
    this.textViewTargetGroupR6 = textViewTargetGroupR6;
    this.textViewTargetGroupR7 = textViewTargetGroupR7;
    this.textViewTranslateTimes = textViewTranslateTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so any field can also be reached by
    // searching below this root.
    return rootView;
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. With no parent, the inflater has no container to build
    // layout parameters from, so the root's layout_ attributes are not applied until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true. With false, the inflater returns the
    // inflated root itself; with true, it would return the parent, and bind would then search
    // under the parent and cast the parent to ConstraintLayout. The parent is still passed so the
    // root gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_main_page, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    // The view is attached before bind runs, so a failed bind still leaves it inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the fresh root, so the fields point into the tree that was just inflated.
    return bind(root);
  }

  /**
   * Works on an already inflated view as well as one from inflate. Each lookup goes through
   * ViewBindings.findChildViewById, which searches below rootView rather than rootView itself. The
   * cast to ConstraintLayout happens only after all lookups succeed, so a root of another type
   * fails with ClassCastException, not with the missing-ID message.
   */
  @NonNull
  public static FragmentMainPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Normal completion returns from inside the block, so the code after it runs only when a break
    // skips that return.
    missingId: {
      // The lookup order decides which ID the error reports when several are missing. For example,
      // if both imageView_menu and textView_translate_times are absent, the break happens at
      // imageView_menu, and that is the name in the message.
      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_menu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.imageView_target_help;
      ImageView imageViewTargetHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTargetHelp == null) {
        break missingId;
      }

      id = R.id.layout_center;
      LinearLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_center_detail;
      LinearLayout layoutCenterDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterDetail == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_left_detail;
      LinearLayout layoutLeftDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftDetail == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_right_detail;
      LinearLayout layoutRightDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightDetail == null) {
        break missingId;
      }

      // The only child lookup typed ConstraintLayout; its result feeds the layoutTop field.
      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textView_play_times;
      TextView textViewPlayTimes = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayTimes == null) {
        break missingId;
      }

      id = R.id.textView_read_times;
      TextView textViewReadTimes = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadTimes == null) {
        break missingId;
      }

      id = R.id.textView_sentence_count;
      TextView textViewSentenceCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSentenceCount == null) {
        break missingId;
      }

      id = R.id.textView_target;
      TextView textViewTarget = ViewBindings.findChildViewById(rootView, id);
      if (textViewTarget == null) {
        break missingId;
      }

      // The C group is looked up header first, then 0 to 7. The L and R groups below repeat this
      // pattern.
      id = R.id.textView_targetGroup_c;
      TextView textViewTargetGroupC = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupC == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_c_0;
      TextView textViewTargetGroupC0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupC0 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_c_1;
      TextView textViewTargetGroupC1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupC1 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_c_2;
      TextView textViewTargetGroupC2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupC2 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_c_3;
      TextView textViewTargetGroupC3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupC3 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_c_4;
      TextView textViewTargetGroupC4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupC4 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_c_5;
      TextView textViewTargetGroupC5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupC5 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_c_6;
      TextView textViewTargetGroupC6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupC6 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_c_7;
      TextView textViewTargetGroupC7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupC7 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_l;
      TextView textViewTargetGroupL = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupL == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_l_0;
      TextView textViewTargetGroupL0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupL0 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_l_1;
      TextView textViewTargetGroupL1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupL1 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_l_2;
      TextView textViewTargetGroupL2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupL2 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_l_3;
      TextView textViewTargetGroupL3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupL3 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_l_4;
      TextView textViewTargetGroupL4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupL4 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_l_5;
      TextView textViewTargetGroupL5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupL5 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_l_6;
      TextView textViewTargetGroupL6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupL6 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_l_7;
      TextView textViewTargetGroupL7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupL7 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_r;
      TextView textViewTargetGroupR = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupR == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_r_0;
      TextView textViewTargetGroupR0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupR0 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_r_1;
      TextView textViewTargetGroupR1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupR1 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_r_2;
      TextView textViewTargetGroupR2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupR2 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_r_3;
      TextView textViewTargetGroupR3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupR3 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_r_4;
      TextView textViewTargetGroupR4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupR4 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_r_5;
      TextView textViewTargetGroupR5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupR5 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_r_6;
      TextView textViewTargetGroupR6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupR6 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_r_7;
      TextView textViewTargetGroupR7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupR7 == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all 42 views were found, so no constructor
      // argument can be null.
      id = R.id.textView_translate_times;
      TextView textViewTranslateTimes = ViewBindings.findChildViewById(rootView, id);
      if (textViewTranslateTimes == null) {
        break missingId;
      }

      // The rootView cast is the point where a root that is not a ConstraintLayout fails. The
      // argument order must match the constructor's parameter order exactly.
      return new FragmentMainPageBinding((ConstraintLayout) rootView, imageViewBack, imageViewMenu,
          imageViewTargetHelp, layoutCenter, layoutCenterDetail, layoutLeft, layoutLeftDetail,
          layoutRight, layoutRightDetail, layoutTop, textViewPlayTimes, textViewReadTimes,
          textViewSentenceCount, textViewTarget, textViewTargetGroupC, textViewTargetGroupC0,
          textViewTargetGroupC1, textViewTargetGroupC2, textViewTargetGroupC3,
          textViewTargetGroupC4, textViewTargetGroupC5, textViewTargetGroupC6,
          textViewTargetGroupC7, textViewTargetGroupL, textViewTargetGroupL0,
          textViewTargetGroupL1, textViewTargetGroupL2, textViewTargetGroupL3,
          textViewTargetGroupL4, textViewTargetGroupL5, textViewTargetGroupL6,
          textViewTargetGroupL7, textViewTargetGroupR, textViewTargetGroupR0,
          textViewTargetGroupR1, textViewTargetGroupR2, textViewTargetGroupR3,
          textViewTargetGroupR4, textViewTargetGroupR5, textViewTargetGroupR6,
          textViewTargetGroupR7, textViewTranslateTimes);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into its full
    // package:type/entry name, for example com.bralarix.bigmouth:id/imageView_back, so the message
    // names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a caller of bind or inflate never
    // gets a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
