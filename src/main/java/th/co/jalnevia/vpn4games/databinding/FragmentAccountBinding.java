/*
 * Holds typed references to the eight child views of the fragment_account layout, which are three
 * LinearLayouts and five TextViews under a LinearLayout root. Instances come only from bind,
 * reached directly for an existing view or through either inflate method. Each field is final, and
 * each holds a view that bind found.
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

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accBanIcon;

  @NonNull
  public final LinearLayout accLlExpired;

  @NonNull
  public final LinearLayout accPremiumIcon;

  @NonNull
  public final TextView accTvEmail;

  @NonNull
  public final TextView accTvExpired;

  @NonNull
  public final TextView accTvRemain;

  @NonNull
  public final TextView accTvSubscribe;

  @NonNull
  public final TextView accTvUsername;

  private FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accBanIcon, @NonNull LinearLayout accLlExpired,
      @NonNull LinearLayout accPremiumIcon, @NonNull TextView accTvEmail,
      @NonNull TextView accTvExpired, @NonNull TextView accTvRemain,
      @NonNull TextView accTvSubscribe, @NonNull TextView accTvUsername) {
    this.rootView = rootView;
    this.accBanIcon = accBanIcon;
    this.accLlExpired = accLlExpired;
    this.accPremiumIcon = accPremiumIcon;
    this.accTvEmail = accTvEmail;
    this.accTvExpired = accTvExpired;
    this.accTvRemain = accTvRemain;
    this.accTvSubscribe = accTvSubscribe;
    this.accTvUsername = accTvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView rather than by the inflater, so root is the inflated layout
    // whether or not it is attached. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order and stop at the first miss. For example, if
    // acc_tv_email is absent, the three LinearLayout lookups succeed and the fourth returns null.
    // The block is then left with id equal to R.id.acc_tv_email, and the last four lookups never
    // run.
    missingId: {
      id = R.id.acc_ban_icon;
      LinearLayout accBanIcon = ViewBindings.findChildViewById(rootView, id);
      if (accBanIcon == null) {
        break missingId;
      }

      id = R.id.acc_ll_expired;
      LinearLayout accLlExpired = ViewBindings.findChildViewById(rootView, id);
      if (accLlExpired == null) {
        break missingId;
      }

      id = R.id.acc_premium_icon;
      LinearLayout accPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (accPremiumIcon == null) {
        break missingId;
      }

      id = R.id.acc_tv_email;
      TextView accTvEmail = ViewBindings.findChildViewById(rootView, id);
      if (accTvEmail == null) {
        break missingId;
      }

      id = R.id.acc_tv_expired;
      TextView accTvExpired = ViewBindings.findChildViewById(rootView, id);
      if (accTvExpired == null) {
        break missingId;
      }

      id = R.id.acc_tv_remain;
      TextView accTvRemain = ViewBindings.findChildViewById(rootView, id);
      if (accTvRemain == null) {
        break missingId;
      }

      id = R.id.acc_tv_subscribe;
      TextView accTvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (accTvSubscribe == null) {
        break missingId;
      }

      id = R.id.acc_tv_username;
      TextView accTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (accTvUsername == null) {
        break missingId;
      }

      // Only the root is cast, and a root of any other type throws ClassCastException after all
      // eight children were found.
      return new FragmentAccountBinding((LinearLayout) rootView, accBanIcon, accLlExpired,
          accPremiumIcon, accTvEmail, accTvExpired, accTvRemain, accTvSubscribe, accTvUsername);
    }
    // The thrown NullPointerException carries the resource name of the first missing view, in
    // "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
