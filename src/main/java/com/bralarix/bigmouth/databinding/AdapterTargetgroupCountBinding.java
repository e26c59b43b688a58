/*
 * Wraps the adapter_targetgroup_count layout, which must have a ConstraintLayout root with a
 * TextView of id textView_target_group_count under it. The inflate overloads inflate the layout
 * and pass the root to bind. bind finds that TextView and returns a holder pairing it with the
 * root, or throws when it is missing.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class AdapterTargetgroupCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTargetGroupCount;

  private AdapterTargetgroupCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTargetGroupCount) {
    this.rootView = rootView;
    this.textViewTargetGroupCount = textViewTargetGroupCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTargetgroupCountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTargetgroupCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the inflater returns the layout root for bind
    // rather than parent. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_targetgroup_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTargetgroupCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a failure can only name textView_target_group_count, for example "Missing
    // required view with ID: com.bralarix.bigmouth:id/textView_target_group_count".
    missingId: {
      id = R.id.textView_target_group_count;
      TextView textViewTargetGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetGroupCount == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the layout's top element to be of that type.
      return new AdapterTargetgroupCountBinding((ConstraintLayout) rootView,
          textViewTargetGroupCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
