/*
 * Binds the fragment_region_item_sub layout: a FrameLayout root holding a flag image, an overlay
 * view and a name text. inflate builds the tree and calls bind. bind looks up the three children
 * by id in that order and returns them with the root, or throws a NullPointerException naming the
 * first one absent.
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

import th.co.jalnevia.vpn4games.R;

public final class FragmentRegionItemSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView regionSubIvFlag;

  /**
   * Typed as a plain View, so callers get only base View methods such as visibility or background
   * unless they cast.
   */
  @NonNull
  public final View regionSubOverlay;

  @NonNull
  public final TextView regionSubTvName;

  private FragmentRegionItemSubBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView regionSubIvFlag, @NonNull View regionSubOverlay,
      @NonNull TextView regionSubTvName) {
    this.rootView = rootView;
    this.regionSubIvFlag = regionSubIvFlag;
    this.regionSubOverlay = regionSubOverlay;
    this.regionSubTvName = regionSubTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens once below and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_region_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionItemSubBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.region_sub_iv_flag;
      ImageView regionSubIvFlag = ViewBindings.findChildViewById(rootView, id);
      if (regionSubIvFlag == null) {
        break missingId;
      }

      // The overlay is found as a plain View, so any widget type under this id satisfies the
      // lookup.
      id = R.id.region_sub_overlay;
      View regionSubOverlay = ViewBindings.findChildViewById(rootView, id);
      if (regionSubOverlay == null) {
        break missingId;
      }

      id = R.id.region_sub_tv_name;
      TextView regionSubTvName = ViewBindings.findChildViewById(rootView, id);
      if (regionSubTvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type in the layout throws
      // ClassCastException.
      return new FragmentRegionItemSubBinding((FrameLayout) rootView, regionSubIvFlag,
          regionSubOverlay, regionSubTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
