/*
 * Holds typed references to the views of the connect_button layout: its LinearLayout root, an
 * IconicsButton and a status TextView. Both inflate methods end in bind, which also serves views
 * inflated elsewhere, and the fields are final, so a binding never changes after construction.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsButton;

import th.co.jalnevia.vpn4games.R;

public final class ConnectButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconicsButton cbIcon;

  @NonNull
  public final LinearLayout cbRoot;

  @NonNull
  public final TextView cbStatus;

  private ConnectButtonBinding(@NonNull LinearLayout rootView, @NonNull IconicsButton cbIcon,
      @NonNull LinearLayout cbRoot, @NonNull TextView cbStatus) {
    this.rootView = rootView;
    this.cbIcon = cbIcon;
    this.cbRoot = cbRoot;
    this.cbStatus = cbStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so the root passed to bind is the
    // inflated layout, not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.connect_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found.
    missingId: {
      id = R.id.cb_icon;
      IconicsButton cbIcon = ViewBindings.findChildViewById(rootView, id);
      if (cbIcon == null) {
        break missingId;
      }

      // cbRoot is the root itself. A root that is not a LinearLayout throws ClassCastException
      // here, before cb_status is checked.
      LinearLayout cbRoot = (LinearLayout) rootView;

      id = R.id.cb_status;
      TextView cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      return new ConnectButtonBinding((LinearLayout) rootView, cbIcon, cbRoot, cbStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
