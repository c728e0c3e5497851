/*
 * Wraps the disconnect screen layout, whose root is a ConstraintLayout, and binds no child views,
 * so bind does no id lookups. Inflate creates the tree, optionally attaches it, and passes the
 * root to bind. Bind only checks for null and casts.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import th.co.jalnevia.vpn4games.R;

/**
 * A view binding class for the layout/activity_disconnect.xml file.
 */
public final class ActivityDisconnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDisconnectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a non-null parent only gives the root matching layout parameters.
    View root = inflater.inflate(R.layout.activity_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisconnectBinding bind(@NonNull View rootView) {
    // The only check here, since no child has to be found; a null root yields NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityDisconnectBinding((ConstraintLayout) rootView);
  }
}
