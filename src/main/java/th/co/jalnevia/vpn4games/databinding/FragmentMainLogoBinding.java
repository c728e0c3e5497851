/*
 * Binds the fragment_main_logo layout, whose FrameLayout root holds a single MainLogo view found
 * by id. inflate creates the tree and passes its root to bind. bind either returns a holder of the
 * root and the logo or throws a NullPointerException naming the missing id.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;
import th.co.jalnevia.vpn4games.views.MainLogo;

public final class FragmentMainLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MainLogo fmlLogo;

  private FragmentMainLogoBinding(@NonNull FrameLayout rootView, @NonNull MainLogo fmlLogo) {
    this.rootView = rootView;
    this.fmlLogo = fmlLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without adding the
    // view, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.fragment_main_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLogoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.fml_logo;
      MainLogo fmlLogo = ViewBindings.findChildViewById(rootView, id);
      if (fmlLogo == null) {
        break missingId;
      }

      // Reached only when the logo was found; a root that is not a FrameLayout throws
      // ClassCastException at the cast.
      return new FragmentMainLogoBinding((FrameLayout) rootView, fmlLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
