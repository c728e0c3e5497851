/*
 * Holds typed references to the fragment_ban layout, a LinearLayout root with one TextView. The
 * inflate methods lead to bind, which throws a NullPointerException naming fb_tv if that view is
 * absent.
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

public final class FragmentBanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fbTv;

  private FragmentBanBinding(@NonNull LinearLayout rootView, @NonNull TextView fbTv) {
    this.rootView = rootView;
    this.fbTv = fbTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView rather than the inflater, so the root handed to bind is
    // the inflated layout. A true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.fragment_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fb_tv;
      TextView fbTv = ViewBindings.findChildViewById(rootView, id);
      if (fbTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and a root of any other type
      // throws ClassCastException here.
      return new FragmentBanBinding((LinearLayout) rootView, fbTv);
    }
    // getResourceName turns R.id.fb_tv into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
