/*
 * Binds the activity_register layout to typed fields: inflate builds the view tree from that
 * layout, and bind looks up the frame and toolbar children by id and stores them with the root, so
 * callers reach those views without their own lookups. The root must be a LinearLayout, and bind
 * throws if either child is absent.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final Toolbar regToolbar;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameMain, @NonNull Toolbar regToolbar) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.regToolbar = regToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only supplies layout parameters, and the view is
    // added afterwards when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Success returns from inside this labelled block, and a break leaves id on the lookup that
    // failed, so the lines after the block run only on failure.
    missingId: {
      id = R.id.frame_main;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.reg_toolbar;
      Toolbar regToolbar = ViewBindings.findChildViewById(rootView, id);
      if (regToolbar == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayout) rootView, frameMain, regToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
