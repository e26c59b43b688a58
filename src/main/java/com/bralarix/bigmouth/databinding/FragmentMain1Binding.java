/*
 * Wraps an inflated fragment_main1 layout, whose root is a DrawerLayout, and exposes that root and
 * 27 views below it as typed public fields. Either inflate overload builds the view tree and hands
 * it to bind. bind finds each child by id under the root, casts it to its field type and passes
 * all of them to the private constructor. bind stops at the first id it cannot find and throws, so
 * an instance exists only when every listed view was found. The root is stored twice: as rootView
 * for getRoot and as the public drawerLayout field.
 */
package com.bralarix.bigmouth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bralarix.bigmouth.R;

public final class FragmentMain1Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind fills it with the same DrawerLayout object
   * that it puts in drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field is filled by bind from the view with the matching id. bind refuses to
   * construct the object when any lookup returns null, so none of these fields is null after
   * construction.
   */
  @NonNull
  public final MaterialButton btnStartLearning;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot() always refer
   * to one object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageViewMenuLeft;

  @NonNull
  public final ImageView imageViewMenuRight;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final ImageView ivRecommendType;

  /**
   * Typed ConstraintLayout, so bind's cast needs the view with id layout_top to be that class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final FrameLayout leftDrawer;

  @NonNull
  public final LinearProgressIndicator progressOverall;

  @NonNull
  public final TextView tvListenHighLevel;

  @NonNull
  public final TextView tvListenLearningTask;

  @NonNull
  public final TextView tvListenLowLevel;

  @NonNull
  public final TextView tvListenMediumLevel;

  @NonNull
  public final TextView tvListenNotPass;

  @NonNull
  public final TextView tvListenProficiency;

  @NonNull
  public final TextView tvListenReviewTask;

  @NonNull
  public final TextView tvOverallProgress;

  @NonNull
  public final TextView tvSpeakHighLevel;

  @NonNull
  public final TextView tvSpeakLearningTask;

  @NonNull
  public final TextView tvSpeakLowLevel;

  @NonNull
  public final TextView tvSpeakMediumLevel;

  @NonNull
  public final TextView tvSpeakNotPass;

  @NonNull
  public final TextView tvSpeakProficiency;

  @NonNull
  public final TextView tvSpeakReviewTask;

  @NonNull
  public final TextView tvTodayGoal;

  @NonNull
  public final TextView tvTodayLevelImprove;

  @NonNull
  public final TextView tvTodayProgress;

  @NonNull
  public final LinearLayout welcomeSection;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor itself stores the references without checks.
   */
  private FragmentMain1Binding(@NonNull DrawerLayout rootView,
      @NonNull MaterialButton btnStartLearning, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imageViewMenuLeft, @NonNull ImageView imageViewMenuRight,
      @NonNull MaterialCardView infoCard, @NonNull ImageView ivRecommendType,
      @NonNull ConstraintLayout layoutTop, @NonNull FrameLayout leftDrawer,
      @NonNull LinearProgressIndicator progressOverall, @NonNull TextView tvListenHighLevel,
      @NonNull TextView tvListenLearningTask, @NonNull TextView tvListenLowLevel,
      @NonNull TextView tvListenMediumLevel, @NonNull TextView tvListenNotPass,
      @NonNull TextView tvListenProficiency, @NonNull TextView tvListenReviewTask,
      @NonNull TextView tvOverallProgress, @NonNull TextView tvSpeakHighLevel,
      @NonNull TextView tvSpeakLearningTask, @NonNull TextView tvSpeakLowLevel,
      @NonNull TextView tvSpeakMediumLevel, @NonNull TextView tvSpeakNotPass,
      @NonNull TextView tvSpeakProficiency, @NonNull TextView tvSpeakReviewTask,
      @NonNull TextView tvTodayGoal, @NonNull TextView tvTodayLevelImprove,
      @NonNull TextView tvTodayProgress, @NonNull LinearLayout welcomeSection) {
    this.rootView = rootView;
    this.btnStartLearning = btnStartLearning;
    this.drawerLayout = drawerLayout;
    this.imageViewMenuLeft = imageViewMenuLeft;
    this.imageViewMenuRight = imageViewMenuRight;
    this.infoCard = infoCard;
    this.ivRecommendType = ivRecommendType;
    this.layoutTop = layoutTop;
    this.leftDrawer = leftDrawer;
    this.progressOverall = progressOverall;
    this.tvListenHighLevel = tvListenHighLevel;
    this.tvListenLearningTask = tvListenLearningTask;
    this.tvListenLowLevel = tvListenLowLevel;
    this.tvListenMediumLevel = tvListenMediumLevel;
    this.tvListenNotPass = tvListenNotPass;
    this.tvListenProficiency = tvListenProficiency;
    this.tvListenReviewTask = tvListenReviewTask;
    this.tvOverallProgress = tvOverallProgress;
    this.tvSpeakHighLevel = tvSpeakHighLevel;
    this.tvSpeakLearningTask = tvSpeakLearningTask;
    this.tvSpeakLowLevel = tvSpeakLowLevel;
    this.tvSpeakMediumLevel = tvSpeakMediumLevel;
    this.tvSpeakNotPass = tvSpeakNotPass;
    this.tvSpeakProficiency = tvSpeakProficiency;
    this.tvSpeakReviewTask = tvSpeakReviewTask;
    this.tvTodayGoal = tvTodayGoal;
    this.tvTodayLevelImprove = tvTodayLevelImprove;
    this.tvTodayProgress = tvTodayProgress;
    this.welcomeSection = welcomeSection;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout that was passed to bind, typed as DrawerLayout rather than plain
    // View so callers can use drawer methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is detached and its root gets no layout params
    // from a parent; the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater would return
    // the parent instead of the layout root. Passing parent still lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_main1, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws, but by then the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentMain1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes id before searching, so after a break id still names the view that
    // failed. For example, if both tv_listen_low_level and tv_today_goal are absent, the search
    // stops at tv_listen_low_level, the eleventh lookup, and later views are never searched.
    missingId: {
      id = R.id.btn_start_learning;
      // findChildViewById returns a generic type inferred from the variable, so a view with this
      // id but of another class fails with ClassCastException here rather than with the
      // missing-view error.
      MaterialButton btnStartLearning = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearning == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so bind requires a DrawerLayout root and throws
      // ClassCastException for any other view. This cast comes after the first lookup, so a
      // missing btn_start_learning is reported before a wrong root type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageView_menu_left;
      ImageView imageViewMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenuLeft == null) {
        break missingId;
      }

      id = R.id.imageView_menu_right;
      ImageView imageViewMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenuRight == null) {
        break missingId;
      }

      id = R.id.info_card;
      MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.iv_recommend_type;
      ImageView ivRecommendType = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendType == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      FrameLayout leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.progress_overall;
      LinearProgressIndicator progressOverall = ViewBindings.findChildViewById(rootView, id);
      if (progressOverall == null) {
        break missingId;
      }

      id = R.id.tv_listen_high_level;
      TextView tvListenHighLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvListenHighLevel == null) {
        break missingId;
      }

      id = R.id.tv_listen_learning_task;
      TextView tvListenLearningTask = ViewBindings.findChildViewById(rootView, id);
      if (tvListenLearningTask == null) {
        break missingId;
      }

      id = R.id.tv_listen_low_level;
      TextView tvListenLowLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvListenLowLevel == null) {
        break missingId;
      }

      id = R.id.tv_listen_medium_level;
      TextView tvListenMediumLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvListenMediumLevel == null) {
        break missingId;
      }

      id = R.id.tv_listen_not_pass;
      TextView tvListenNotPass = ViewBindings.findChildViewById(rootView, id);
      if (tvListenNotPass == null) {
        break missingId;
      }

      id = R.id.tv_listen_proficiency;
      TextView tvListenProficiency = ViewBindings.findChildViewById(rootView, id);
      if (tvListenProficiency == null) {
        break missingId;
      }

      id = R.id.tv_listen_review_task;
      TextView tvListenReviewTask = ViewBindings.findChildViewById(rootView, id);
      if (tvListenReviewTask == null) {
        break missingId;
      }

      id = R.id.tv_overall_progress;
      TextView tvOverallProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallProgress == null) {
        break missingId;
      }

      id = R.id.tv_speak_high_level;
      TextView tvSpeakHighLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakHighLevel == null) {
        break missingId;
      }

      id = R.id.tv_speak_learning_task;
      TextView tvSpeakLearningTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakLearningTask == null) {
        break missingId;
      }

      id = R.id.tv_speak_low_level;
      TextView tvSpeakLowLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakLowLevel == null) {
        break missingId;
      }

      id = R.id.tv_speak_medium_level;
      TextView tvSpeakMediumLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakMediumLevel == null) {
        break missingId;
      }

      id = R.id.tv_speak_not_pass;
      TextView tvSpeakNotPass = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakNotPass == null) {
        break missingId;
      }

      id = R.id.tv_speak_proficiency;
      TextView tvSpeakProficiency = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakProficiency == null) {
        break missingId;
      }

      id = R.id.tv_speak_review_task;
      TextView tvSpeakReviewTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakReviewTask == null) {
        break missingId;
      }

      id = R.id.tv_today_goal;
      TextView tvTodayGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayGoal == null) {
        break missingId;
      }

      id = R.id.tv_today_level_improve;
      TextView tvTodayLevelImprove = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayLevelImprove == null) {
        break missingId;
      }

      id = R.id.tv_today_progress;
      TextView tvTodayProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayProgress == null) {
        break missingId;
      }

      id = R.id.welcome_section;
      LinearLayout welcomeSection = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSection == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. rootView is cast a second time here for the
      // private root field, giving the same object as drawerLayout.
      return new FragmentMain1Binding((DrawerLayout) rootView, btnStartLearning, drawerLayout,
          imageViewMenuLeft, imageViewMenuRight, infoCard, ivRecommendType, layoutTop, leftDrawer,
          progressOverall, tvListenHighLevel, tvListenLearningTask, tvListenLowLevel,
          tvListenMediumLevel, tvListenNotPass, tvListenProficiency, tvListenReviewTask,
          tvOverallProgress, tvSpeakHighLevel, tvSpeakLearningTask, tvSpeakLowLevel,
          tvSpeakMediumLevel, tvSpeakNotPass, tvSpeakProficiency, tvSpeakReviewTask, tvTodayGoal,
          tvTodayLevelImprove, tvTodayProgress, welcomeSection);
    }
    // Turns the numeric id back into its full resource name, in package:type/entry form such as
    // one ending in id/tv_today_goal, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, keeping bind's @NonNull return: it never returns a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
