/*
 * Exposes the five text views of the fragment_settings_info layout as final fields on an instance
 * that also keeps the LinearLayout root. Callers either inflate the layout or bind an existing
 * view. bind looks up each child in a fixed order and returns a binding only when every one is
 * present; otherwise it throws, naming the first absent id.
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

import th.co.jalnevia.vpn4games.R;

public final class FragmentSettingsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lsTvBypass;

  @NonNull
  public final TextView lsTvDisabledIpV6;

  @NonNull
  public final TextView lsTvPort;

  @NonNull
  public final TextView lsTvProtocol;

  @NonNull
  public final TextView lsTvServer;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * field for null.
   */
  private FragmentSettingsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lsTvBypass, @NonNull TextView lsTvDisabledIpV6, @NonNull TextView lsTvPort,
      @NonNull TextView lsTvProtocol, @NonNull TextView lsTvServer) {
    this.rootView = rootView;
    this.lsTvBypass = lsTvBypass;
    this.lsTvDisabledIpV6 = lsTvDisabledIpV6;
    this.lsTvPort = lsTvPort;
    this.lsTvProtocol = lsTvProtocol;
    this.lsTvServer = lsTvServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's LayoutParams. Attaching, if requested, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Trace: if ls_tv_port is missing, the first two lookups pass, id becomes ls_tv_port, its
      // lookup returns null, and the exception reports that name even if later views are missing
      // too.
      id = R.id.ls_tv_bypass;
      TextView lsTvBypass = ViewBindings.findChildViewById(rootView, id);
      if (lsTvBypass == null) {
        break missingId;
      }

      id = R.id.ls_tv_disabled_ip_v6;
      TextView lsTvDisabledIpV6 = ViewBindings.findChildViewById(rootView, id);
      if (lsTvDisabledIpV6 == null) {
        break missingId;
      }

      id = R.id.ls_tv_port;
      TextView lsTvPort = ViewBindings.findChildViewById(rootView, id);
      if (lsTvPort == null) {
        break missingId;
      }

      id = R.id.ls_tv_protocol;
      TextView lsTvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (lsTvProtocol == null) {
        break missingId;
      }

      id = R.id.ls_tv_server;
      TextView lsTvServer = ViewBindings.findChildViewById(rootView, id);
      if (lsTvServer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found.
      return new FragmentSettingsInfoBinding((LinearLayout) rootView, lsTvBypass, lsTvDisabledIpV6,
          lsTvPort, lsTvProtocol, lsTvServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
