/*
 * Holds the two slogan text views of the activity_splash_screen layout as final fields. inflate
 * builds the tree and passes its root to bind, which finds both views by id and throws naming the
 * first one missing. There is no toolbar field, so only these two ids must be present in the
 * layout.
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

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewMainSlogan;

  @NonNull
  public final TextView textViewSubSlogan;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewMainSlogan, @NonNull TextView textViewSubSlogan) {
    this.rootView = rootView;
    this.textViewMainSlogan = textViewMainSlogan;
    this.textViewSubSlogan = textViewSubSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view stays the layout root that bind expects;
    // attaching to parent, which must then be non-null, is done by hand.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still naming that view; textView_main_slogan is checked
    // first, so it is the one in the message when both are absent.
    missingId: {
      id = R.id.textView_main_slogan;
      TextView textViewMainSlogan = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainSlogan == null) {
        break missingId;
      }

      id = R.id.textView_sub_slogan;
      TextView textViewSubSlogan = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubSlogan == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element and fails with ClassCastException
      // otherwise.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, textViewMainSlogan,
          textViewSubSlogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
