/*
 * Binds the item_sentence_learn layout, a CardView root holding twelve views: a checkbox, two
 * image views, a fail-reason container and eight text views. Creation goes through inflate, which
 * inflates and calls bind, or through bind alone on an existing tree; the constructor is private.
 * bind looks up each id in turn and throws on the first one missing, so a returned binding has
 * every field set. The fields are final, so one binding always refers to the same views.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralarix.bigmouth.R;

public final class ItemSentenceLearnBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageViewSentence;

  @NonNull
  public final ImageView ivCollect;

  /**
   * Container found under id linearLayout_fail_reason. textViewFailReason is looked up separately,
   * by its own id, from rootView rather than from this container.
   */
  @NonNull
  public final LinearLayout linearLayoutFailReason;

  @NonNull
  public final TextView textViewChinese;

  @NonNull
  public final TextView textViewContext;

  @NonNull
  public final TextView textViewFailReason;

  @NonNull
  public final TextView textViewFormality;

  @NonNull
  public final TextView textViewIndex;

  @NonNull
  public final TextView textViewListen;

  @NonNull
  public final TextView textViewSpeak;

  @NonNull
  public final TextView textViewStatus;

  private ItemSentenceLearnBinding(@NonNull CardView rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageViewSentence, @NonNull ImageView ivCollect,
      @NonNull LinearLayout linearLayoutFailReason, @NonNull TextView textViewChinese,
      @NonNull TextView textViewContext, @NonNull TextView textViewFailReason,
      @NonNull TextView textViewFormality, @NonNull TextView textViewIndex,
      @NonNull TextView textViewListen, @NonNull TextView textViewSpeak,
      @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageViewSentence = imageViewSentence;
    this.ivCollect = ivCollect;
    this.linearLayoutFailReason = linearLayoutFailReason;
    this.textViewChinese = textViewChinese;
    this.textViewContext = textViewContext;
    this.textViewFailReason = textViewFailReason;
    this.textViewFormality = textViewFormality;
    this.textViewIndex = textViewIndex;
    this.textViewListen = textViewListen;
    this.textViewSpeak = textViewSpeak;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSentenceLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSentenceLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, and the parent, if any,
    // only supplies layout params; addView attaches it on request. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_sentence_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSentenceLearnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Twelve lookups run in a fixed order, and the first null breaks out with id naming it. For
    // example, a missing iv_collect stops the search before linearLayout_fail_reason, and the
    // message names iv_collect.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageView_sentence;
      ImageView imageViewSentence = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSentence == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.linearLayout_fail_reason;
      LinearLayout linearLayoutFailReason = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFailReason == null) {
        break missingId;
      }

      id = R.id.textView_chinese;
      TextView textViewChinese = ViewBindings.findChildViewById(rootView, id);
      if (textViewChinese == null) {
        break missingId;
      }

      id = R.id.textView_context;
      TextView textViewContext = ViewBindings.findChildViewById(rootView, id);
      if (textViewContext == null) {
        break missingId;
      }

      id = R.id.textView_fail_reason;
      TextView textViewFailReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewFailReason == null) {
        break missingId;
      }

      id = R.id.textView_formality;
      TextView textViewFormality = ViewBindings.findChildViewById(rootView, id);
      if (textViewFormality == null) {
        break missingId;
      }

      id = R.id.textView_index;
      TextView textViewIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndex == null) {
        break missingId;
      }

      id = R.id.textView_listen;
      TextView textViewListen = ViewBindings.findChildViewById(rootView, id);
      if (textViewListen == null) {
        break missingId;
      }

      id = R.id.textView_speak;
      TextView textViewSpeak = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeak == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // Needs the bound root to be a CardView; another root type makes this cast throw
      // ClassCastException.
      return new ItemSentenceLearnBinding((CardView) rootView, checkBox, imageViewSentence,
          ivCollect, linearLayoutFailReason, textViewChinese, textViewContext, textViewFailReason,
          textViewFormality, textViewIndex, textViewListen, textViewSpeak, textViewStatus);
    }
    // Builds the message from the full resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
