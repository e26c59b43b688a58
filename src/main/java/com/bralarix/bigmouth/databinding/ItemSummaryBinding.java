/*
 * Wraps the item_summary layout, whose root is itself a ChipGroup, so bind makes no child lookups
 * and only checks for null and casts. inflate creates the view and hands it to bind.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.bralarix.bigmouth.R;

public final class ItemSummaryBinding implements ViewBinding {
  @NonNull
  private final ChipGroup rootView;

  /**
   * Same object as rootView, since bind stores the root under both names.
   */
  @NonNull
  public final ChipGroup chipGroup;

  private ItemSummaryBinding(@NonNull ChipGroup rootView, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, and attaching through addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise pass the cast and be stored, since
    // casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a ChipGroup; any other view type throws ClassCastException.
    ChipGroup chipGroup = (ChipGroup) rootView;

    return new ItemSummaryBinding((ChipGroup) rootView, chipGroup);
  }
}
