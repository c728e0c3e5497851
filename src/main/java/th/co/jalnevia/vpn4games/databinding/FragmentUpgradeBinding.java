/*
 * Binds the fragment_upgrade layout to final fields: a FrameLayout root with four text views, a
 * RecyclerView list, a LinearLayout loading block and a term TextView. inflate creates the tree
 * and delegates to bind, which looks up the seven children one by one in a fixed order. Each
 * lookup reassigns id before searching, so when one returns null the exception names that child.
 * The binding is built only after all seven are found, and only then is the root cast to
 * FrameLayout.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFastConnect;

  @NonNull
  public final TextView tvNoAds;

  @NonNull
  public final TextView tvNumberOfServer;

  @NonNull
  public final TextView tvSpeedUnlimited;

  @NonNull
  public final RecyclerView upgradeList;

  @NonNull
  public final LinearLayout upgradeLoading;

  @NonNull
  public final TextView upgradeTerm;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which checks
   * every argument for null first.
   */
  private FragmentUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvFastConnect, @NonNull TextView tvNoAds,
      @NonNull TextView tvNumberOfServer, @NonNull TextView tvSpeedUnlimited,
      @NonNull RecyclerView upgradeList, @NonNull LinearLayout upgradeLoading,
      @NonNull TextView upgradeTerm) {
    this.rootView = rootView;
    this.tvFastConnect = tvFastConnect;
    this.tvNoAds = tvNoAds;
    this.tvNumberOfServer = tvNumberOfServer;
    this.tvSpeedUnlimited = tvSpeedUnlimited;
    this.upgradeList = upgradeList;
    this.upgradeLoading = upgradeLoading;
    this.upgradeTerm = upgradeTerm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only gives the root matching LayoutParams. Attaching is done by addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // There are seven lookups and so up to seven exit points. For example, with upgrade_list
      // absent, the four text views are found, id is set to upgrade_list, its lookup returns null,
      // and control jumps past the return to the throw.
      id = R.id.tv_fast_connect;
      TextView tvFastConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvFastConnect == null) {
        break missingId;
      }

      id = R.id.tv_no_ads;
      TextView tvNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAds == null) {
        break missingId;
      }

      id = R.id.tv_number_of_server;
      TextView tvNumberOfServer = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfServer == null) {
        break missingId;
      }

      id = R.id.tv_speed_unlimited;
      TextView tvSpeedUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnlimited == null) {
        break missingId;
      }

      id = R.id.upgrade_list;
      RecyclerView upgradeList = ViewBindings.findChildViewById(rootView, id);
      if (upgradeList == null) {
        break missingId;
      }

      id = R.id.upgrade_loading;
      LinearLayout upgradeLoading = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLoading == null) {
        break missingId;
      }

      id = R.id.upgrade_term;
      TextView upgradeTerm = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTerm == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up as ClassCastException only when
      // every child exists.
      return new FragmentUpgradeBinding((FrameLayout) rootView, tvFastConnect, tvNoAds,
          tvNumberOfServer, tvSpeedUnlimited, upgradeList, upgradeLoading, upgradeTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
