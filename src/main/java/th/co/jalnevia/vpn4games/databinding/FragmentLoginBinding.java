/*
 * Binds the login screen: a ConstraintLayout root with username and password fields, login and
 * forget-password buttons, a progress bar, a constraint Group, a fragment container and an
 * included logo layout. bind resolves the children in order, wraps the logo view in its own
 * MainLogoBinding, and passes everything to the private constructor. The container field is the
 * root itself rather than a looked-up child, so container and getRoot return one object. A missing
 * id ends binding with an exception naming that id.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView fragmentVersion;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Button loginBtnForgetPassword;

  @NonNull
  public final Button loginBtnLogin;

  @NonNull
  public final EditText loginEdtPassword;

  @NonNull
  public final EditText loginEdtUsername;

  /**
   * A ConstraintLayout Group is a view in the tree and is found like any other child; it draws
   * nothing itself but controls the visibility of the views it references.
   */
  @NonNull
  public final Group loginGroupInput;

  @NonNull
  public final ProgressBar loginProgressBar;

  /**
   * Holds a nested binding rather than a view; the included layout's views are reached through it.
   */
  @NonNull
  public final MainLogoBinding mainLogo;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FragmentContainerView fragmentVersion,
      @NonNull LinearLayout linearLayout2, @NonNull Button loginBtnForgetPassword,
      @NonNull Button loginBtnLogin, @NonNull EditText loginEdtPassword,
      @NonNull EditText loginEdtUsername, @NonNull Group loginGroupInput,
      @NonNull ProgressBar loginProgressBar, @NonNull MainLogoBinding mainLogo) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentVersion = fragmentVersion;
    this.linearLayout2 = linearLayout2;
    this.loginBtnForgetPassword = loginBtnForgetPassword;
    this.loginBtnLogin = loginBtnLogin;
    this.loginEdtPassword = loginEdtPassword;
    this.loginEdtUsername = loginEdtUsername;
    this.loginGroupInput = loginGroupInput;
    this.loginProgressBar = loginProgressBar;
    this.mainLogo = mainLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not parent, is returned and bound; attaching is done
    // next and throws if asked without a parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fragment_version;
      // FragmentContainerView only reserves a place for a fragment; the binding holds the
      // container, not any fragment placed in it.
      FragmentContainerView fragmentVersion = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVersion == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.login_btn_forget_password;
      Button loginBtnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnForgetPassword == null) {
        break missingId;
      }

      id = R.id.login_btn_login;
      Button loginBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLogin == null) {
        break missingId;
      }

      id = R.id.login_edt_password;
      EditText loginEdtPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEdtPassword == null) {
        break missingId;
      }

      id = R.id.login_edt_username;
      EditText loginEdtUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginEdtUsername == null) {
        break missingId;
      }

      id = R.id.login_group_input;
      Group loginGroupInput = ViewBindings.findChildViewById(rootView, id);
      if (loginGroupInput == null) {
        break missingId;
      }

      id = R.id.login_progress_bar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.main_logo;
      // Fetched as a plain View because it is the root of an included layout, which the next line
      // binds separately.
      View mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }
      // The found view becomes the root passed to MainLogoBinding.bind, and the resulting binding,
      // not the raw view, is what the constructor stores.
      MainLogoBinding binding_mainLogo = MainLogoBinding.bind(mainLogo);

      return new FragmentLoginBinding((ConstraintLayout) rootView, container, fragmentVersion,
          linearLayout2, loginBtnForgetPassword, loginBtnLogin, loginEdtPassword, loginEdtUsername,
          loginGroupInput, loginProgressBar, binding_mainLogo);
    }
    // Reached only by a break, so id is the first of the looked-up ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
