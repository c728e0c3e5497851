/*
 * Holds typed references to the fragment_account_widget layout, which has two LinearLayouts and
 * three TextViews inside a LinearLayout root. Each inflate method ends in bind, and bind checks
 * that all five views exist before the private constructor stores them in final fields.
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

public final class FragmentAccountWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accWidgetBan;

  @NonNull
  public final LinearLayout accWidgetPremium;

  @NonNull
  public final TextView accWidgetTvExpired;

  @NonNull
  public final TextView accWidgetTvLabelExpired;

  @NonNull
  public final TextView accWidgetTvUsername;

  private FragmentAccountWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accWidgetBan, @NonNull LinearLayout accWidgetPremium,
      @NonNull TextView accWidgetTvExpired, @NonNull TextView accWidgetTvLabelExpired,
      @NonNull TextView accWidgetTvUsername) {
    this.rootView = rootView;
    this.accWidgetBan = accWidgetBan;
    this.accWidgetPremium = accWidgetPremium;
    this.accWidgetTvExpired = accWidgetTvExpired;
    this.accWidgetTvLabelExpired = accWidgetTvLabelExpired;
    this.accWidgetTvUsername = accWidgetTvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment forced off, then added with addView when requested,
    // so the root passed to bind is the inflated view. A parent must be given whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, and a null result breaks out of this block with id still
    // set, so the error below names exactly that view. If only acc_widget_tv_label_expired is
    // missing, the first three lookups succeed and the fifth is skipped.
    missingId: {
      id = R.id.acc_widget_ban;
      LinearLayout accWidgetBan = ViewBindings.findChildViewById(rootView, id);
      if (accWidgetBan == null) {
        break missingId;
      }

      id = R.id.acc_widget_premium;
      LinearLayout accWidgetPremium = ViewBindings.findChildViewById(rootView, id);
      if (accWidgetPremium == null) {
        break missingId;
      }

      id = R.id.acc_widget_tv_expired;
      TextView accWidgetTvExpired = ViewBindings.findChildViewById(rootView, id);
      if (accWidgetTvExpired == null) {
        break missingId;
      }

      id = R.id.acc_widget_tv_label_expired;
      TextView accWidgetTvLabelExpired = ViewBindings.findChildViewById(rootView, id);
      if (accWidgetTvLabelExpired == null) {
        break missingId;
      }

      id = R.id.acc_widget_tv_username;
      TextView accWidgetTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (accWidgetTvUsername == null) {
        break missingId;
      }

      // Because the root is cast here, a layout whose root is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new FragmentAccountWidgetBinding((LinearLayout) rootView, accWidgetBan,
          accWidgetPremium, accWidgetTvExpired, accWidgetTvLabelExpired, accWidgetTvUsername);
    }
    // This line is reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
