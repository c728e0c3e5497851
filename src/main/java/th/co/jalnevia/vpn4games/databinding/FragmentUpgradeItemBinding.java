/*
 * Binds the fragment_upgrade_item layout, a LinearLayout root holding a buy button and two text
 * views. bind finds upgrade_btn_buy, upgrade_item_desc and upgrade_item_name by id and reuses the
 * root itself as upgradeItemBg, then builds the binding. A missing child causes a
 * NullPointerException naming it.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentUpgradeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button upgradeBtnBuy;

  /**
   * This refers to the same view as getRoot(), so changes applied through either reference affect
   * the whole item.
   */
  @NonNull
  public final LinearLayout upgradeItemBg;

  @NonNull
  public final TextView upgradeItemDesc;

  @NonNull
  public final TextView upgradeItemName;

  private FragmentUpgradeItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button upgradeBtnBuy, @NonNull LinearLayout upgradeItemBg,
      @NonNull TextView upgradeItemDesc, @NonNull TextView upgradeItemName) {
    this.rootView = rootView;
    this.upgradeBtnBuy = upgradeBtnBuy;
    this.upgradeItemBg = upgradeItemBg;
    this.upgradeItemDesc = upgradeItemDesc;
    this.upgradeItemName = upgradeItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams while inflating; addView attaches the root afterwards
    // when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_upgrade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.upgrade_btn_buy;
      Button upgradeBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtnBuy == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step never sets id or breaks out. If the
      // root is not a LinearLayout, it throws ClassCastException here, before the two text views
      // are looked up.
      LinearLayout upgradeItemBg = (LinearLayout) rootView;

      id = R.id.upgrade_item_desc;
      TextView upgradeItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (upgradeItemDesc == null) {
        break missingId;
      }

      id = R.id.upgrade_item_name;
      TextView upgradeItemName = ViewBindings.findChildViewById(rootView, id);
      if (upgradeItemName == null) {
        break missingId;
      }

      // rootView is cast again here; both references name the same object.
      return new FragmentUpgradeItemBinding((LinearLayout) rootView, upgradeBtnBuy, upgradeItemBg,
          upgradeItemDesc, upgradeItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
