/*
 * Gives typed access to the views of the account screen layout, whose root is a LinearLayout. Both
 * inflate overloads create the view tree and pass it to bind. Bind looks up six required children
 * by id and either builds the binding or throws with the first missing id. Every public field of a
 * built binding therefore refers to a view that was found.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

/**
 * A view binding class for the layout/activity_account.xml file.
 */
public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accLogo;

  @NonNull
  public final Toolbar accToolbar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Private, so an instance only comes from bind, which has already found every child view passed
   * in.
   */
  private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView accLogo,
      @NonNull Toolbar accToolbar, @NonNull ImageButton btnBack,
      @NonNull Button btnDeleteAccount, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.accLogo = accLogo;
    this.accToolbar = accToolbar;
    this.btnBack = btnBack;
    this.btnDeleteAccount = btnDeleteAccount;
    this.progressBar = progressBar;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent only lets the root's layout parameters be
    // built for that container; attaching, if asked, is done by addView just below.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, acc_logo first and scrollView2 last. When several views are
    // absent, the error names the earliest one in this order.
    missingId: {
      id = R.id.acc_logo;
      ImageView accLogo = ViewBindings.findChildViewById(rootView, id);
      if (accLogo == null) {
        break missingId;
      }

      id = R.id.acc_toolbar;
      Toolbar accToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accToolbar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete_account;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityAccountBinding((LinearLayout) rootView, accLogo, accToolbar, btnBack,
          btnDeleteAccount, progressBar, scrollView2);
    }
    // getResourceName gives the full name in the form package:id/acc_logo, so the message shows a
    // readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
