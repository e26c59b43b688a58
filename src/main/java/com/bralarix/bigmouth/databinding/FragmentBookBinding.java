/*
 * Binds R.layout.fragment_book. inflate creates the tree and passes its root to bind, which
 * requires the single ListView listView_book and stores it next to the root. The owning code shows
 * getRoot() and fills the list through listViewBook. A layout without that id throws inside bind
 * and never yields a half-filled binding.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

/**
 * Holds the views of R.layout.fragment_book. Resource ids like listView_book appear here as
 * camelCase fields.
 */
public final class FragmentBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listViewBook;

  private FragmentBookBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listViewBook) {
    this.rootView = rootView;
    this.listViewBook = listViewBook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with the parent used only for layout params. It is attached
    // below only on request, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookBinding bind(@NonNull View rootView) {
    // The first missing view stops the search and its ID is named in the exception.
    int id;
    // The labelled block lets a failed lookup jump straight to the exception code, and id keeps
    // the id that was being searched.
    missingId: {
      id = R.id.listView_book;
      ListView listViewBook = ViewBindings.findChildViewById(rootView, id);
      if (listViewBook == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the layout's root is not a ConstraintLayout.
      return new FragmentBookBinding((ConstraintLayout) rootView, listViewBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
