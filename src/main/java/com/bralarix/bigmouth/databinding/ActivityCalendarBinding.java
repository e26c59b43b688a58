/*
 * Gives the calendar screen typed access to its month buttons, title, streak text, day grid and
 * toolbar. inflate builds the layout and passes the root to bind. bind finds the six views in a
 * fixed order and returns a holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.activity_calendar: month switch buttons, month title, streak line and
 * the day grid.
 */
public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  /**
   * The day grid. The holder only keeps the reference, so its adapter and layout manager are set
   * elsewhere.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvStreak;

  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrev, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar topAppBar, @NonNull TextView tvMonth, @NonNull TextView tvStreak) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.recyclerView = recyclerView;
    this.topAppBar = topAppBar;
    this.tvMonth = tvMonth;
    this.tvStreak = tvStreak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind gets the layout root. parent here only supplies
    // layout params, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss. With btnPrev and tvStreak both absent, id is left on
    // btnPrev, and that is the name reported.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      Button btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvStreak;
      TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStreak == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, btnNext, btnPrev,
          recyclerView, topAppBar, tvMonth, tvStreak);
    }
    // getResourceName turns id into its full resource name for the message, such as the package
    // followed by :id/tvMonth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
