/*
 * Binds the domain settings layout, rooted in a LinearLayout, to a back button, a Toolbar and a
 * FrameLayout. Inflate builds the tree and passes it to bind. Bind finds each child by id and
 * either returns a binding with all three set or throws naming the first missing id.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

/**
 * A view binding class for the layout/activity_domain_settings.xml file.
 */
public final class ActivityDomainSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Toolbar dsToolbar;

  @NonNull
  public final FrameLayout frameMain;

  /**
   * Private; bind is the only caller, after every lookup has returned a view.
   */
  private ActivityDomainSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Toolbar dsToolbar, @NonNull FrameLayout frameMain) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dsToolbar = dsToolbar;
    this.frameMain = frameMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDomainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDomainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only lets the root's layout parameters be computed.
    View root = inflater.inflate(R.layout.activity_domain_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDomainSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks btn_back, ds_toolbar, then frame_main. For example, with only frame_main absent, the
    // first two pass and id is frame_main when the block is left.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ds_toolbar;
      Toolbar dsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dsToolbar == null) {
        break missingId;
      }

      id = R.id.frame_main;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityDomainSettingsBinding((LinearLayout) rootView, btnBack, dsToolbar,
          frameMain);
    }
    // Converts the leftover id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
