/*
 * Binds the adapter_setup_list layout, which must have a ConstraintLayout root containing a
 * TextView with id textView_setup_name. Each inflate overload inflates the layout and passes the
 * root to bind. bind finds that single TextView and wraps it with the root, or throws a
 * NullPointerException naming the id if it is absent.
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

public final class AdapterSetupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewSetupName;

  private AdapterSetupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewSetupName) {
    this.rootView = rootView;
    this.textViewSetupName = textViewSetupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSetupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSetupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below when attachToParent
    // is true, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.adapter_setup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSetupListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.textView_setup_name;
      TextView textViewSetupName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetupName == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the root is a different view
      // type.
      return new AdapterSetupListBinding((ConstraintLayout) rootView, textViewSetupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
