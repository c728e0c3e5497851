/*
 * Binds one country row: a FrameLayout holding a sub button, a flag image, an overlay view and a
 * name label. Either inflate overload ends in bind, which resolves the four children in order and
 * passes them to the private constructor. The fields are final and stay fixed for the life of the
 * binding.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageButton;

import th.co.jalnevia.vpn4games.R;

public final class FragmentCountryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconicsImageButton countryItemBtnSub;

  @NonNull
  public final ImageView countryItemIvFlag;

  /**
   * Declared only as a plain View, so callers get no more specific type without a cast of their
   * own.
   */
  @NonNull
  public final View countryItemOverlay;

  @NonNull
  public final TextView countryItemTvName;

  private FragmentCountryItemBinding(@NonNull FrameLayout rootView,
      @NonNull IconicsImageButton countryItemBtnSub, @NonNull ImageView countryItemIvFlag,
      @NonNull View countryItemOverlay, @NonNull TextView countryItemTvName) {
    this.rootView = rootView;
    this.countryItemBtnSub = countryItemBtnSub;
    this.countryItemIvFlag = countryItemIvFlag;
    this.countryItemOverlay = countryItemOverlay;
    this.countryItemTvName = countryItemTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent lets the root's layout attributes take effect; attach stays false so the
    // inflated root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.country_item_btn_sub;
      // findChildViewById returns the view under the declared type, so a different widget at this
      // id fails with ClassCastException on this assignment rather than through the missing-id
      // path.
      IconicsImageButton countryItemBtnSub = ViewBindings.findChildViewById(rootView, id);
      if (countryItemBtnSub == null) {
        break missingId;
      }

      id = R.id.country_item_iv_flag;
      ImageView countryItemIvFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryItemIvFlag == null) {
        break missingId;
      }

      id = R.id.country_item_overlay;
      View countryItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (countryItemOverlay == null) {
        break missingId;
      }

      id = R.id.country_item_tv_name;
      TextView countryItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (countryItemTvName == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout with another root type fails here after all four
      // lookups passed.
      return new FragmentCountryItemBinding((FrameLayout) rootView, countryItemBtnSub,
          countryItemIvFlag, countryItemOverlay, countryItemTvName);
    }
    // id still holds the failed lookup, because control arrives here only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
