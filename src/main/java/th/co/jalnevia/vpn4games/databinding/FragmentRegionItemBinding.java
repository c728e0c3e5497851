/*
 * Binds the fragment_region_item layout: a LinearLayout root with an icon button and a name text
 * found by id, plus the root itself exposed a second time as the container field. inflate builds
 * the tree and calls bind. bind collects the views in order and returns one holder, or throws a
 * NullPointerException naming the first missing id.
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

import com.mikepenz.iconics.view.IconicsImageButton;

import th.co.jalnevia.vpn4games.R;

public final class FragmentRegionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconicsImageButton regionItemBtnSub;

  /**
   * Holds the same object as rootView, set from the root cast in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout regionItemContainer;

  @NonNull
  public final TextView regionItemTvName;

  private FragmentRegionItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconicsImageButton regionItemBtnSub, @NonNull LinearLayout regionItemContainer,
      @NonNull TextView regionItemTvName) {
    this.rootView = rootView;
    this.regionItemBtnSub = regionItemBtnSub;
    this.regionItemContainer = regionItemContainer;
    this.regionItemTvName = regionItemTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_region_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.region_item_btn_sub;
      IconicsImageButton regionItemBtnSub = ViewBindings.findChildViewById(rootView, id);
      if (regionItemBtnSub == null) {
        break missingId;
      }

      // The container is taken from the root by cast, not looked up, so it can never be reported
      // missing.
      LinearLayout regionItemContainer = (LinearLayout) rootView;

      // A failure here reports region_item_tv_name only after the button was found, since the
      // checks run in order.
      id = R.id.region_item_tv_name;
      TextView regionItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (regionItemTvName == null) {
        break missingId;
      }

      // The root object goes in twice, once as rootView and once as regionItemContainer.
      return new FragmentRegionItemBinding((LinearLayout) rootView, regionItemBtnSub,
          regionItemContainer, regionItemTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
