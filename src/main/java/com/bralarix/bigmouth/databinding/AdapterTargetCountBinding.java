/*
 * Binds the adapter_target_count layout, a ConstraintLayout root holding two ImageViews, two
 * LinearLayouts and eleven TextViews, eight of which are numbered textViewTargetGroup0 to
 * textViewTargetGroup7. The inflate overloads inflate the layout and hand its root to bind. bind
 * resolves all fifteen children one by one and calls the private constructor only when every
 * lookup succeeds. The resulting instance holds nothing but these fixed references and the root.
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

public final class AdapterTargetCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imageViewPull and imageViewTargetCount are the only ImageViews, and bind requires both, like
   * every other field.
   */
  @NonNull
  public final ImageView imageViewPull;

  @NonNull
  public final ImageView imageViewTargetCount;

  /**
   * linearLayout and linearLayoutDetail are typed LinearLayout, so the views with these ids must
   * be LinearLayouts; otherwise a ClassCastException results when bind assigns the lookup result.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutDetail;

  @NonNull
  public final TextView textViewTargetCount;

  /**
   * The eight group TextViews are separate fields, not an array, so code that handles them by
   * index must map each number to its field itself.
   */
  @NonNull
  public final TextView textViewTargetGroup0;

  @NonNull
  public final TextView textViewTargetGroup1;

  @NonNull
  public final TextView textViewTargetGroup2;

  @NonNull
  public final TextView textViewTargetGroup3;

  @NonNull
  public final TextView textViewTargetGroup4;

  @NonNull
  public final TextView textViewTargetGroup5;

  @NonNull
  public final TextView textViewTargetGroup6;

  @NonNull
  public final TextView textViewTargetGroup7;

  @NonNull
  public final TextView textViewTargetType;

  @NonNull
  public final TextView textViewTypeNote;

  /**
   * Eleven parameters share the TextView type, so the argument order in bind must match this list
   * exactly; swapping two would still compile but tie each field to the wrong view.
   */
  private AdapterTargetCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPull, @NonNull ImageView imageViewTargetCount,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayoutDetail,
      @NonNull TextView textViewTargetCount, @NonNull TextView textViewTargetGroup0,
      @NonNull TextView textViewTargetGroup1, @NonNull TextView textViewTargetGroup2,
      @NonNull TextView textViewTargetGroup3, @NonNull TextView textViewTargetGroup4,
      @NonNull TextView textViewTargetGroup5, @NonNull TextView textViewTargetGroup6,
      @NonNull TextView textViewTargetGroup7, @NonNull TextView textViewTargetType,
      @NonNull TextView textViewTypeNote) {
    this.rootView = rootView;
    this.imageViewPull = imageViewPull;
    this.imageViewTargetCount = imageViewTargetCount;
    this.linearLayout = linearLayout;
    this.linearLayoutDetail = linearLayoutDetail;
    this.textViewTargetCount = textViewTargetCount;
    this.textViewTargetGroup0 = textViewTargetGroup0;
    this.textViewTargetGroup1 = textViewTargetGroup1;
    this.textViewTargetGroup2 = textViewTargetGroup2;
    this.textViewTargetGroup3 = textViewTargetGroup3;
    this.textViewTargetGroup4 = textViewTargetGroup4;
    this.textViewTargetGroup5 = textViewTargetGroup5;
    this.textViewTargetGroup6 = textViewTargetGroup6;
    this.textViewTargetGroup7 = textViewTargetGroup7;
    this.textViewTargetType = textViewTargetType;
    this.textViewTypeNote = textViewTypeNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received; every child field refers to a view
    // found under this root.
    return rootView;
  }

  @NonNull
  public static AdapterTargetCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTargetCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself rather than parent,
    // which is what bind needs. attachToParent is honoured by the addView that follows, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.adapter_target_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTargetCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All fifteen lookups are required. The id is stored before each lookup, so the exception
    // names the first missing view in this order. For example, if only group 5 and group 7 were
    // absent, the message would read "Missing required view with ID:
    // com.bralarix.bigmouth:id/textView_targetGroup_5".
    missingId: {
      id = R.id.imageView_pull;
      ImageView imageViewPull = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPull == null) {
        break missingId;
      }

      id = R.id.imageView_target_count;
      ImageView imageViewTargetCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTargetCount == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // linearLayout_detail is checked after linearLayout, so if both are absent the message names
      // linearLayout.
      id = R.id.linearLayout_detail;
      LinearLayout linearLayoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDetail == null) {
        break missingId;
      }

      // textView_target_count is a separate id from imageView_target_count, which was checked
      // earlier, and both must exist.
      id = R.id.textView_target_count;
      TextView textViewTargetCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetCount == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_0;
      TextView textViewTargetGroup0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroup0 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_1;
      TextView textViewTargetGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroup1 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_2;
      TextView textViewTargetGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroup2 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_3;
      TextView textViewTargetGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroup3 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_4;
      TextView textViewTargetGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroup4 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_5;
      TextView textViewTargetGroup5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroup5 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_6;
      TextView textViewTargetGroup6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroup6 == null) {
        break missingId;
      }

      id = R.id.textView_targetGroup_7;
      TextView textViewTargetGroup7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroup7 == null) {
        break missingId;
      }

      // textView_target_type and textView_type_note come last, so either is reported only after
      // every group view has been found.
      id = R.id.textView_target_type;
      TextView textViewTargetType = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetType == null) {
        break missingId;
      }

      id = R.id.textView_type_note;
      TextView textViewTypeNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewTypeNote == null) {
        break missingId;
      }

      // Every one of the fifteen locals is non-null here. The root is cast to ConstraintLayout,
      // which throws ClassCastException if the layout's top element is another type.
      return new AdapterTargetCountBinding((ConstraintLayout) rootView, imageViewPull,
          imageViewTargetCount, linearLayout, linearLayoutDetail, textViewTargetCount,
          textViewTargetGroup0, textViewTargetGroup1, textViewTargetGroup2, textViewTargetGroup3,
          textViewTargetGroup4, textViewTargetGroup5, textViewTargetGroup6, textViewTargetGroup7,
          textViewTargetType, textViewTypeNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
