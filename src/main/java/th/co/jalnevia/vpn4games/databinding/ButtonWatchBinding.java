/*
 * Wraps the button_watch layout, whose root is itself the Button, so bind looks up no children and
 * the binding exposes only getRoot.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import th.co.jalnevia.vpn4games.R;

/**
 * A view binding class for the layout/button_watch.xml file.
 */
public final class ButtonWatchBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ButtonWatchBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the Button itself is returned. It is added to the parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.button_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonWatchBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null view is rejected here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonWatchBinding((Button) rootView);
  }
}
