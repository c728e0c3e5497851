/*
 * Binds one country sub-entry: a FrameLayout with a caption, a ping label, a premium icon, an
 * inner LinearLayout and an overlay view. Inflation and an existing view both lead into bind,
 * which looks up the five children once, in a fixed order. Only after all five are found does it
 * construct the binding, so an instance never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;

import th.co.jalnevia.vpn4games.R;

public final class FragmentCountryItemSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countrySubCaption;

  @NonNull
  public final LinearLayout countrySubLl;

  /**
   * Typed only as View, because the lookup below asks for nothing more specific.
   */
  @NonNull
  public final View countrySubOverlay;

  @NonNull
  public final TextView countrySubPing;

  @NonNull
  public final IconicsImageView countrySubPremiumIcon;

  private FragmentCountryItemSubBinding(@NonNull FrameLayout rootView,
      @NonNull TextView countrySubCaption, @NonNull LinearLayout countrySubLl,
      @NonNull View countrySubOverlay, @NonNull TextView countrySubPing,
      @NonNull IconicsImageView countrySubPremiumIcon) {
    // Plain assignments; the constructor is private and reached only from bind, with views that
    // were already checked for null.
    this.rootView = rootView;
    this.countrySubCaption = countrySubCaption;
    this.countrySubLl = countrySubLl;
    this.countrySubOverlay = countrySubOverlay;
    this.countrySubPing = countrySubPing;
    this.countrySubPremiumIcon = countrySubPremiumIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent contributes layout parameters only and the inflated root comes
    // back; the separate addView below attaches it when asked, and throws if asked without a
    // parent.
    View root = inflater.inflate(R.layout.fragment_country_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryItemSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.country_sub_caption;
      TextView countrySubCaption = ViewBindings.findChildViewById(rootView, id);
      if (countrySubCaption == null) {
        break missingId;
      }

      id = R.id.country_sub_ll;
      LinearLayout countrySubLl = ViewBindings.findChildViewById(rootView, id);
      if (countrySubLl == null) {
        break missingId;
      }

      id = R.id.country_sub_overlay;
      View countrySubOverlay = ViewBindings.findChildViewById(rootView, id);
      if (countrySubOverlay == null) {
        break missingId;
      }

      id = R.id.country_sub_ping;
      TextView countrySubPing = ViewBindings.findChildViewById(rootView, id);
      if (countrySubPing == null) {
        break missingId;
      }

      id = R.id.country_sub_premium_icon;
      // IconicsImageView comes from the Iconics library; a view of another class at this id fails
      // with ClassCastException on assignment, not through the missing-id path.
      IconicsImageView countrySubPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (countrySubPremiumIcon == null) {
        break missingId;
      }

      return new FragmentCountryItemSubBinding((FrameLayout) rootView, countrySubCaption,
          countrySubLl, countrySubOverlay, countrySubPing, countrySubPremiumIcon);
    }
    // Reached only by a break, so id is the first id that was not found below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
