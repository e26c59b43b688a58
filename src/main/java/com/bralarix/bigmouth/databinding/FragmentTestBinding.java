/*
 * Binds a layout with a start button, a stats card and seven text views. inflate creates the tree,
 * and bind locates each child beneath the root in a fixed order before the private constructor
 * stores them. If any child is missing, bind throws with the first absent id's resource name, so a
 * returned binding has no null fields.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.bralarix.bigmouth.R;

public final class FragmentTestBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStartLearning;

  /**
   * Typed as MaterialCardView, so the lookup in bind yields that class directly; a view of another
   * class under this id throws ClassCastException at assignment.
   */
  @NonNull
  public final MaterialCardView statsCard;

  @NonNull
  public final TextView tvListenLearning;

  @NonNull
  public final TextView tvListenReview;

  @NonNull
  public final TextView tvNewSentences;

  @NonNull
  public final TextView tvSpeakLearning;

  @NonNull
  public final TextView tvSpeakReview;

  @NonNull
  public final TextView tvTodayProgress;

  @NonNull
  public final TextView tvTotalSentences;

  /**
   * Only bind calls this, and only with views it has null-checked.
   */
  private FragmentTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStartLearning, @NonNull MaterialCardView statsCard,
      @NonNull TextView tvListenLearning, @NonNull TextView tvListenReview,
      @NonNull TextView tvNewSentences, @NonNull TextView tvSpeakLearning,
      @NonNull TextView tvSpeakReview, @NonNull TextView tvTodayProgress,
      @NonNull TextView tvTotalSentences) {
    this.rootView = rootView;
    this.btnStartLearning = btnStartLearning;
    this.statsCard = statsCard;
    this.tvListenLearning = tvListenLearning;
    this.tvListenReview = tvListenReview;
    this.tvNewSentences = tvNewSentences;
    this.tvSpeakLearning = tvSpeakLearning;
    this.tvSpeakReview = tvSpeakReview;
    this.tvTodayProgress = tvTodayProgress;
    this.tvTotalSentences = tvTotalSentences;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens below, so bind always sees the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in field order; for instance, if btn_start_learning is missing, id still
   * holds R.id.btn_start_learning when the block exits, and the other eight views are never
   * searched for.
   */
  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_start_learning;
      MaterialButton btnStartLearning = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearning == null) {
        break missingId;
      }

      id = R.id.stats_card;
      MaterialCardView statsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsCard == null) {
        break missingId;
      }

      id = R.id.tv_listen_learning;
      TextView tvListenLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvListenLearning == null) {
        break missingId;
      }

      id = R.id.tv_listen_review;
      TextView tvListenReview = ViewBindings.findChildViewById(rootView, id);
      if (tvListenReview == null) {
        break missingId;
      }

      id = R.id.tv_new_sentences;
      TextView tvNewSentences = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSentences == null) {
        break missingId;
      }

      id = R.id.tv_speak_learning;
      TextView tvSpeakLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakLearning == null) {
        break missingId;
      }

      id = R.id.tv_speak_review;
      TextView tvSpeakReview = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakReview == null) {
        break missingId;
      }

      id = R.id.tv_today_progress;
      TextView tvTodayProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayProgress == null) {
        break missingId;
      }

      id = R.id.tv_total_sentences;
      TextView tvTotalSentences = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSentences == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentTestBinding((ConstraintLayout) rootView, btnStartLearning, statsCard,
          tvListenLearning, tvListenReview, tvNewSentences, tvSpeakLearning, tvSpeakReview,
          tvTodayProgress, tvTotalSentences);
    }
    // The id's resource name makes the error message readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
