/*
 * Binds the fragment_subscribe_button layout: a FrameLayout root with a Button and a LinearLayout,
 * which bind looks up in that order. inflate creates the tree and delegates to bind, which either
 * throws naming the first absent id or returns a binding holding all three views.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentSubscribeButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button subBtnSubscribe;

  /**
   * This has the same id name as the TextView in the fragment_upgrade binding, but it is a
   * LinearLayout in this layout.
   */
  @NonNull
  public final LinearLayout upgradeTerm;

  private FragmentSubscribeButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button subBtnSubscribe, @NonNull LinearLayout upgradeTerm) {
    this.rootView = rootView;
    this.subBtnSubscribe = subBtnSubscribe;
    this.upgradeTerm = upgradeTerm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies LayoutParams, and addView below
    // attaches the root when asked, throwing if parent is null.
    View root = inflater.inflate(R.layout.fragment_subscribe_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.sub_btn_subscribe;
      Button subBtnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (subBtnSubscribe == null) {
        break missingId;
      }

      // Reached only after sub_btn_subscribe was found. If upgrade_term is missing, id now holds
      // its value, so the message names upgrade_term.
      id = R.id.upgrade_term;
      LinearLayout upgradeTerm = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTerm == null) {
        break missingId;
      }

      return new FragmentSubscribeButtonBinding((FrameLayout) rootView, subBtnSubscribe,
          upgradeTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
