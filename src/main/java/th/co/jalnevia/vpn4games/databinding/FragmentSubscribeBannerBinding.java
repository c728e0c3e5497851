/*
 * Binds the fragment_subscribe_banner layout, a FrameLayout root with one required LinearLayout
 * child. inflate creates the tree, and bind checks for sub_btn_subscribe before constructing the
 * binding.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentSubscribeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as LinearLayout here, whereas the fragment_subscribe_button binding gets a Button for
   * the same id name. Each binding reads its own layout, so the types need not match.
   */
  @NonNull
  public final LinearLayout subBtnSubscribe;

  private FragmentSubscribeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout subBtnSubscribe) {
    this.rootView = rootView;
    this.subBtnSubscribe = subBtnSubscribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams during inflation; addView attaches the root afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subscribe_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.sub_btn_subscribe;
      // If a view with this id exists but is not a LinearLayout, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      LinearLayout subBtnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (subBtnSubscribe == null) {
        break missingId;
      }

      return new FragmentSubscribeBannerBinding((FrameLayout) rootView, subBtnSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
