/*
 * Binds the fragment_main layout, whose root is a DrawerLayout, to typed fields: a button, a card,
 * six LinearLayouts, a FrameLayout, an ImageView, a progress indicator and seven text views.
 * Either inflate overload creates the tree and passes it to bind. bind searches below the root for
 * each of 18 ids in a fixed order, casts each result to its field type and throws on the first
 * absent one. Only when all are found does it call the private constructor, so every public field
 * is non-null. The root is stored twice, as the private rootView and the public drawerLayout.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bralarix.bigmouth.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialButton btnStartLearning;

  @NonNull
  public final MaterialCardView cardStablePool;

  /**
   * Same object as rootView: bind casts the root into both, so either reference acts on one view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout imageViewListenTrainEx;

  /**
   * Declared as LinearLayout, as are imageViewListenTrainEx, imageViewSpeakTrainEx and
   * ivUserConfig, while imageViewMenuRight is an ImageView. bind's cast makes the layout's view
   * type for each id part of the contract.
   */
  @NonNull
  public final LinearLayout imageViewMenuLeft;

  @NonNull
  public final ImageView imageViewMenuRight;

  @NonNull
  public final LinearLayout imageViewSpeakTrainEx;

  @NonNull
  public final LinearLayout ivUserConfig;

  /**
   * A LinearLayout here, whereas FragmentMain1Binding binds the same id layout_top as a
   * ConstraintLayout, so the two fields are not interchangeable.
   */
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final FrameLayout leftDrawer;

  @NonNull
  public final LinearLayout linearLayoutMainTip;

  @NonNull
  public final LinearProgressIndicator progressToday;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvLearned;

  @NonNull
  public final TextView tvSumCount;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTodayCount;

  /**
   * Only bind calls this, after checking every argument. Arguments follow field order, so swapping
   * two TextView parameters would still compile while binding the wrong views.
   */
  private FragmentMainBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialButton btnStartLearning, @NonNull MaterialCardView cardStablePool,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout imageViewListenTrainEx,
      @NonNull LinearLayout imageViewMenuLeft, @NonNull ImageView imageViewMenuRight,
      @NonNull LinearLayout imageViewSpeakTrainEx, @NonNull LinearLayout ivUserConfig,
      @NonNull LinearLayout layoutTop, @NonNull FrameLayout leftDrawer,
      @NonNull LinearLayout linearLayoutMainTip, @NonNull LinearProgressIndicator progressToday,
      @NonNull TextView tvDays, @NonNull TextView tvLearned, @NonNull TextView tvSumCount,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvToday,
      @NonNull TextView tvTodayCount) {
    this.rootView = rootView;
    this.btnStartLearning = btnStartLearning;
    this.cardStablePool = cardStablePool;
    this.drawerLayout = drawerLayout;
    this.imageViewListenTrainEx = imageViewListenTrainEx;
    this.imageViewMenuLeft = imageViewMenuLeft;
    this.imageViewMenuRight = imageViewMenuRight;
    this.imageViewSpeakTrainEx = imageViewSpeakTrainEx;
    this.ivUserConfig = ivUserConfig;
    this.layoutTop = layoutTop;
    this.leftDrawer = leftDrawer;
    this.linearLayoutMainTip = linearLayoutMainTip;
    this.progressToday = progressToday;
    this.tvDays = tvDays;
    this.tvLearned = tvLearned;
    this.tvSumCount = tvSumCount;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.tvTodayCount = tvTodayCount;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Gives the DrawerLayout root; the ViewBinding contract only needs a View, but the narrower
    // return type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller places the returned root in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets any failed lookup jump straight to the error code below with id still set;
    // success leaves through the return inside the block. Example: if tv_tip is missing, lookups 1
    // to 14 succeed, the fifteenth sets id to R.id.tv_tip and fails, and tv_title onward are never
    // searched.
    missingId: {
      id = R.id.btn_start_learning;
      MaterialButton btnStartLearning = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearning == null) {
        break missingId;
      }

      id = R.id.card_stable_pool;
      MaterialCardView cardStablePool = ViewBindings.findChildViewById(rootView, id);
      if (cardStablePool == null) {
        break missingId;
      }

      // The root is cast, not looked up, after the first two lookups. A non-DrawerLayout root
      // fails here with ClassCastException unless btn_start_learning or card_stable_pool is
      // already missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageView_listen_train_ex;
      LinearLayout imageViewListenTrainEx = ViewBindings.findChildViewById(rootView, id);
      if (imageViewListenTrainEx == null) {
        break missingId;
      }

      id = R.id.imageView_menu_left;
      LinearLayout imageViewMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenuLeft == null) {
        break missingId;
      }

      id = R.id.imageView_menu_right;
      ImageView imageViewMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenuRight == null) {
        break missingId;
      }

      id = R.id.imageView_speak_train_ex;
      LinearLayout imageViewSpeakTrainEx = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSpeakTrainEx == null) {
        break missingId;
      }

      id = R.id.iv_user_config;
      LinearLayout ivUserConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivUserConfig == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      FrameLayout leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.linearLayout_main_tip;
      LinearLayout linearLayoutMainTip = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMainTip == null) {
        break missingId;
      }

      id = R.id.progress_today;
      LinearProgressIndicator progressToday = ViewBindings.findChildViewById(rootView, id);
      if (progressToday == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_learned;
      TextView tvLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvLearned == null) {
        break missingId;
      }

      id = R.id.tv_sum_count;
      TextView tvSumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSumCount == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_today_count;
      TextView tvTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCount == null) {
        break missingId;
      }

      // All 18 ids were found. The second cast of rootView yields the same object already held in
      // drawerLayout.
      return new FragmentMainBinding((DrawerLayout) rootView, btnStartLearning, cardStablePool,
          drawerLayout, imageViewListenTrainEx, imageViewMenuLeft, imageViewMenuRight,
          imageViewSpeakTrainEx, ivUserConfig, layoutTop, leftDrawer, linearLayoutMainTip,
          progressToday, tvDays, tvLearned, tvSumCount, tvTip, tvTitle, tvToday,
          tvTodayCount);
    }
    // Converts the failed id into its resource name, so the exception text names the view, ending
    // in id/ followed by that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
