/*
 * Gives the exception-report screen typed access to its toolbar, log text view and report button.
 * inflate builds the layout and hands the root to bind, which finds btn_report, textView_exception
 * and topAppBar in that order. The holder is built only if all three exist; otherwise a
 * NullPointerException names the first missing id.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.activity_exception_report: the log text and the report button.
 */
public final class ActivityExceptionReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final TextView textViewException;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityExceptionReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReport, @NonNull TextView textViewException,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.textViewException = textViewException;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExceptionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExceptionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the layout root comes back. With attachToParent true,
    // parent must not be null for the addView.
    View root = inflater.inflate(R.layout.activity_exception_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExceptionReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id left on that view, and the lines after
    // it turn id into the error message.
    missingId: {
      id = R.id.btn_report;
      // findChildViewById searches beneath the root, so the root view itself is never matched.
      Button btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.textView_exception;
      TextView textViewException = ViewBindings.findChildViewById(rootView, id);
      if (textViewException == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The layout's root has to be a ConstraintLayout for this cast.
      return new ActivityExceptionReportBinding((ConstraintLayout) rootView, btnReport,
          textViewException, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
