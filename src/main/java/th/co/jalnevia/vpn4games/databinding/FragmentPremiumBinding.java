/*
 * Binds the fragment_premium layout, a LinearLayout root holding one text view found by the id
 * fp_tv. inflate builds the tree and calls bind, which either wraps the root and the text view or
 * throws a NullPointerException naming the id.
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

public final class FragmentPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fpTv;

  private FragmentPremiumBinding(@NonNull LinearLayout rootView, @NonNull TextView fpTv) {
    this.rootView = rootView;
    this.fpTv = fpTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    // Attaching is kept out of the inflater call and done here; a null parent with a true flag
    // throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.fp_tv;
      TextView fpTv = ViewBindings.findChildViewById(rootView, id);
      if (fpTv == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout, so a layout with another root type fails here
      // with ClassCastException.
      return new FragmentPremiumBinding((LinearLayout) rootView, fpTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
