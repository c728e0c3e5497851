/*
 * Holds typed references to the fragment_connect_button layout: a LinearLayout root that is also
 * exposed as fcbRoot, an IconicsImageView and a status TextView. Both inflate methods end in bind,
 * which finds the two child views, and the binding's fields stay fixed afterwards.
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

import com.mikepenz.iconics.view.IconicsImageView;

import th.co.jalnevia.vpn4games.R;

public final class FragmentConnectButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconicsImageView fcbIcon;

  @NonNull
  public final LinearLayout fcbRoot;

  @NonNull
  public final TextView fcbStatus;

  private FragmentConnectButtonBinding(@NonNull LinearLayout rootView,
      @NonNull IconicsImageView fcbIcon, @NonNull LinearLayout fcbRoot,
      @NonNull TextView fcbStatus) {
    this.rootView = rootView;
    this.fcbIcon = fcbIcon;
    this.fcbRoot = fcbRoot;
    this.fcbStatus = fcbStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added with addView only on request, so the root passed
    // to bind is the layout itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connect_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcb_icon;
      IconicsImageView fcbIcon = ViewBindings.findChildViewById(rootView, id);
      if (fcbIcon == null) {
        break missingId;
      }

      // fcbRoot and getRoot() return the same object. The cast throws ClassCastException for a
      // root that is not a LinearLayout, before fcb_status is looked up.
      LinearLayout fcbRoot = (LinearLayout) rootView;

      id = R.id.fcb_status;
      TextView fcbStatus = ViewBindings.findChildViewById(rootView, id);
      if (fcbStatus == null) {
        break missingId;
      }

      return new FragmentConnectButtonBinding((LinearLayout) rootView, fcbIcon, fcbRoot, fcbStatus);
    }
    // id still holds whichever of fcb_icon or fcb_status came back null, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
