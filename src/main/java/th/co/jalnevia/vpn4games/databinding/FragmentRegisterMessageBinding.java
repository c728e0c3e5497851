/*
 * Binds the fragment_register_message layout, whose ConstraintLayout root holds a login button, a
 * linear layout and a fragment container. inflate builds the tree and calls bind. bind looks up
 * the three children in order and returns them with the root. The first absent id ends the search
 * and is named in a NullPointerException.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentRegisterMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * This is the container view that hosts fragments; the binding holds the view itself, not any
   * fragment placed in it.
   */
  @NonNull
  public final FragmentContainerView registerMessageFragmentVersion;

  private FragmentRegisterMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull LinearLayout linearLayout1,
      @NonNull FragmentContainerView registerMessageFragmentVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.linearLayout1 = linearLayout1;
    this.registerMessageFragmentVersion = registerMessageFragmentVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_message, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must pass the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // Ordering example: if btn_login exists but linear_layout1 is missing, the exception names
      // linear_layout1 and this container is never looked up.
      id = R.id.register_message_fragment_version;
      FragmentContainerView registerMessageFragmentVersion = ViewBindings.findChildViewById(rootView, id);
      if (registerMessageFragmentVersion == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must be that type or a
      // ClassCastException follows.
      return new FragmentRegisterMessageBinding((ConstraintLayout) rootView, btnLogin, linearLayout1,
          registerMessageFragmentVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
