/*
 * Holds typed references to the dialog_logout layout's LinearLayout root and its cancel and
 * confirm buttons. Both inflate methods lead into bind, which can also wrap a view inflated
 * elsewhere, and the binding does not change once built.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dashboardLogoutCancel;

  @NonNull
  public final Button dashboardLogoutConfirm;

  private DialogLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button dashboardLogoutCancel, @NonNull Button dashboardLogoutConfirm) {
    this.rootView = rootView;
    this.dashboardLogoutCancel = dashboardLogoutCancel;
    this.dashboardLogoutConfirm = dashboardLogoutConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and the view is attached with addView below instead, so
    // bind gets the layout root rather than the parent. A null parent with a true attachToParent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first miss jumps past the return with id still naming
    // that view. For example, a missing confirm button leaves id at dashboard_logout_confirm.
    missingId: {
      id = R.id.dashboard_logout_cancel;
      Button dashboardLogoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLogoutCancel == null) {
        break missingId;
      }

      id = R.id.dashboard_logout_confirm;
      Button dashboardLogoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLogoutConfirm == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogLogoutBinding((LinearLayout) rootView, dashboardLogoutCancel,
          dashboardLogoutConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
