/*
 * Binds the dashboard layout, rooted in a DrawerLayout, to ten fields of buttons, containers, a
 * ComposeView, a toolbar and progress and image views. Inflate creates the tree and passes it to
 * bind. Bind looks up nine children by id in a fixed order and throws with the first id not found.
 * The root itself fills both rootView and dbDrawerLayout, so the binding holds the same
 * DrawerLayout twice.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

/**
 * A view binding class for the layout/activity_dashboard.xml file.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Same object as dbDrawerLayout; this private field is what getRoot returns.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout dbAdsBanner;

  @NonNull
  public final AppCompatButton dbBtnLogs;

  @NonNull
  public final AppCompatButton dbBtnReward;

  /**
   * The root view itself, not a separate child, so it is never searched for by id.
   */
  @NonNull
  public final DrawerLayout dbDrawerLayout;

  /**
   * Only located here; the binding sets no Compose content on it.
   */
  @NonNull
  public final ComposeView dbDrawerSlider;

  @NonNull
  public final LinearLayout dbLoadingContainer;

  @NonNull
  public final ConstraintLayout dbMainContainer;

  @NonNull
  public final Toolbar dbToolbarNavigation;

  @NonNull
  public final ImageView imageReward;

  @NonNull
  public final ProgressBar pgLogoutLoading;

  private ActivityDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout dbAdsBanner, @NonNull AppCompatButton dbBtnLogs,
      @NonNull AppCompatButton dbBtnReward, @NonNull DrawerLayout dbDrawerLayout,
      @NonNull ComposeView dbDrawerSlider, @NonNull LinearLayout dbLoadingContainer,
      @NonNull ConstraintLayout dbMainContainer, @NonNull Toolbar dbToolbarNavigation,
      @NonNull ImageView imageReward, @NonNull ProgressBar pgLogoutLoading) {
    this.rootView = rootView;
    this.dbAdsBanner = dbAdsBanner;
    this.dbBtnLogs = dbBtnLogs;
    this.dbBtnReward = dbBtnReward;
    this.dbDrawerLayout = dbDrawerLayout;
    this.dbDrawerSlider = dbDrawerSlider;
    this.dbLoadingContainer = dbLoadingContainer;
    this.dbMainContainer = dbMainContainer;
    this.dbToolbarNavigation = dbToolbarNavigation;
    this.imageReward = imageReward;
    this.pgLogoutLoading = pgLogoutLoading;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A non-null parent only lets the DrawerLayout root receive
    // layout parameters suited to that container.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Nine lookups run in order from db_ads_banner to pg_logout_loading. The first null result
    // ends the block, and id still holds that view's id.
    missingId: {
      id = R.id.db_ads_banner;
      FrameLayout dbAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (dbAdsBanner == null) {
        break missingId;
      }

      id = R.id.db_btn_logs;
      AppCompatButton dbBtnLogs = ViewBindings.findChildViewById(rootView, id);
      if (dbBtnLogs == null) {
        break missingId;
      }

      id = R.id.db_btn_reward;
      AppCompatButton dbBtnReward = ViewBindings.findChildViewById(rootView, id);
      if (dbBtnReward == null) {
        break missingId;
      }

      // The drawer is the root, so it needs no lookup and no missing check. This cast runs before
      // the remaining lookups, so a root of another type fails here with ClassCastException even
      // if a later view is also missing. id still holds db_btn_reward here and is reassigned
      // before the next check.
      DrawerLayout dbDrawerLayout = (DrawerLayout) rootView;

      id = R.id.db_drawer_slider;
      ComposeView dbDrawerSlider = ViewBindings.findChildViewById(rootView, id);
      if (dbDrawerSlider == null) {
        break missingId;
      }

      id = R.id.db_loading_container;
      LinearLayout dbLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (dbLoadingContainer == null) {
        break missingId;
      }

      id = R.id.db_main_container;
      ConstraintLayout dbMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (dbMainContainer == null) {
        break missingId;
      }

      id = R.id.db_toolbar_navigation;
      Toolbar dbToolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (dbToolbarNavigation == null) {
        break missingId;
      }

      id = R.id.image_reward;
      ImageView imageReward = ViewBindings.findChildViewById(rootView, id);
      if (imageReward == null) {
        break missingId;
      }

      id = R.id.pg_logout_loading;
      ProgressBar pgLogoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgLogoutLoading == null) {
        break missingId;
      }

      // rootView and dbDrawerLayout receive the same object. Arguments follow the constructor's
      // parameter order, so adding a view means changing the field, constructor and this call
      // together.
      return new ActivityDashboardBinding((DrawerLayout) rootView, dbAdsBanner, dbBtnLogs,
          dbBtnReward, dbDrawerLayout, dbDrawerSlider, dbLoadingContainer, dbMainContainer,
          dbToolbarNavigation, imageReward, pgLogoutLoading);
    }
    // getResourceName turns the int into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
