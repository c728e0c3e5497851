/*
 * Binds the country selector, a LinearLayout with a caret image, a flag image and a caption.
 * countrySelectorContainer is not looked up like the other fields: bind casts the root itself into
 * it, so getRoot and countrySelectorContainer return the same object. Either inflate overload
 * reaches bind, which constructs the binding only after every lookup succeeds.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentCountrySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView countrySelectorCaret;

  /**
   * Same object as rootView, so a change made through either reference affects the one view.
   */
  @NonNull
  public final LinearLayout countrySelectorContainer;

  @NonNull
  public final ImageView countrySelectorIvFlag;

  @NonNull
  public final TextView countrySelectorTvCaption;

  private FragmentCountrySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView countrySelectorCaret, @NonNull LinearLayout countrySelectorContainer,
      @NonNull ImageView countrySelectorIvFlag, @NonNull TextView countrySelectorTvCaption) {
    this.rootView = rootView;
    this.countrySelectorCaret = countrySelectorCaret;
    this.countrySelectorContainer = countrySelectorContainer;
    this.countrySelectorIvFlag = countrySelectorIvFlag;
    this.countrySelectorTvCaption = countrySelectorTvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountrySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_country_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountrySelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.country_selector_caret;
      ImageView countrySelectorCaret = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectorCaret == null) {
        break missingId;
      }

      // The root itself is the container, so there is no lookup and no null check here; a root
      // that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout countrySelectorContainer = (LinearLayout) rootView;

      id = R.id.country_selector_iv_flag;
      ImageView countrySelectorIvFlag = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectorIvFlag == null) {
        break missingId;
      }

      id = R.id.country_selector_tv_caption;
      TextView countrySelectorTvCaption = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectorTvCaption == null) {
        break missingId;
      }

      return new FragmentCountrySelectorBinding((LinearLayout) rootView, countrySelectorCaret,
          countrySelectorContainer, countrySelectorIvFlag, countrySelectorTvCaption);
    }
    // id holds the caret, flag or caption id, whichever was missing first; the container is never
    // searched and so is never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
