/*
 * Wraps the main_logo layout as a binding with no child fields. inflate builds the tree, and bind
 * only checks and casts the root, which getRoot returns as an ImageView.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import th.co.jalnevia.vpn4games.R;

/**
 * A view binding class for the layout/main_logo.xml file, whose root is the logo image itself.
 */
public final class MainLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MainLogoBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ImageView itself comes back; a true attachToParent then adds it
    // to the parent, which must not be null.
    View root = inflater.inflate(R.layout.main_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLogoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an ImageView makes this cast throw ClassCastException.
    return new MainLogoBinding((ImageView) rootView);
  }
}
