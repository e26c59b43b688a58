/*
 * Binds the story list layout to nine typed view fields: six image views, a title row, a list and
 * a title text. The inflate overloads build the tree, and bind resolves each child by id beneath
 * the root before the private constructor stores them. A missing child makes bind throw with that
 * child's resource name, so a returned binding never holds a null view. Fields are final, so a
 * binding stays tied to the tree it was built from.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class FragmentStoryListWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewPlayConfig;

  @NonNull
  public final ImageView imageViewPlayNext;

  @NonNull
  public final ImageView imageViewPlayPrevious;

  @NonNull
  public final ImageView imageViewPlayStory;

  @NonNull
  public final ImageView imageViewSentence;

  @NonNull
  public final LinearLayout linearLayoutTitle;

  /**
   * Only the ListView itself is bound; whatever fills it is set up elsewhere through this field.
   */
  @NonNull
  public final ListView listViewStory;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private FragmentStoryListWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewPlayConfig,
      @NonNull ImageView imageViewPlayNext, @NonNull ImageView imageViewPlayPrevious,
      @NonNull ImageView imageViewPlayStory, @NonNull ImageView imageViewSentence,
      @NonNull LinearLayout linearLayoutTitle, @NonNull ListView listViewStory,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewPlayConfig = imageViewPlayConfig;
    this.imageViewPlayNext = imageViewPlayNext;
    this.imageViewPlayPrevious = imageViewPlayPrevious;
    this.imageViewPlayStory = imageViewPlayStory;
    this.imageViewSentence = imageViewSentence;
    this.linearLayoutTitle = linearLayoutTitle;
    this.listViewStory = listViewStory;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryListWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryListWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; attaching is done by hand below, so bind always
    // receives the layout's own root view and not the container.
    View root = inflater.inflate(R.layout.fragment_story_list_web, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the fields, so only the first missing id is reported; for
   * example, if imageView_back and imageView_play_config exist but imageView_play_next does not,
   * the remaining six views are never searched for.
   */
  @NonNull
  public static FragmentStoryListWebBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_play_config;
      ImageView imageViewPlayConfig = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayConfig == null) {
        break missingId;
      }

      id = R.id.imageView_play_next;
      ImageView imageViewPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayNext == null) {
        break missingId;
      }

      id = R.id.imageView_play_previous;
      ImageView imageViewPlayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayPrevious == null) {
        break missingId;
      }

      id = R.id.imageView_play_story;
      ImageView imageViewPlayStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayStory == null) {
        break missingId;
      }

      id = R.id.imageView_sentence;
      ImageView imageViewSentence = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSentence == null) {
        break missingId;
      }

      id = R.id.linearLayout_title;
      LinearLayout linearLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTitle == null) {
        break missingId;
      }

      id = R.id.listView_story;
      ListView listViewStory = ViewBindings.findChildViewById(rootView, id);
      if (listViewStory == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast without a check; a non-ConstraintLayout root throws ClassCastException
      // here even when every child is present.
      return new FragmentStoryListWebBinding((ConstraintLayout) rootView, imageViewBack,
          imageViewPlayConfig, imageViewPlayNext, imageViewPlayPrevious, imageViewPlayStory,
          imageViewSentence, linearLayoutTitle, listViewStory, textViewTitle);
    }
    // The resource name gives a readable id in the error instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
