/*
 * Binds the fragment_register layout to typed fields for a registration form: inflate builds the
 * view tree and hands it to bind, which looks up each required child by id in a fixed order and
 * keeps them, with the root, in final fields. The root is a ConstraintLayout and is exposed twice,
 * through getRoot and as constraintAlpha. If any lookup returns null, bind stops at that point and
 * throws a NullPointerException naming the resource of that id, so a partly bound object is never
 * returned.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintAlpha;

  @NonNull
  public final Button regBtnLogin;

  @NonNull
  public final Button regBtnSignup;

  @NonNull
  public final EditText regEdtEmail;

  @NonNull
  public final EditText regEdtPassword;

  @NonNull
  public final EditText regEdtUsername;

  /**
   * A ConstraintLayout helper that sets the visibility of the views it references together.
   */
  @NonNull
  public final Group regGroup;

  @NonNull
  public final LinearLayout regHaveAcc;

  @NonNull
  public final ProgressBar regProgressBar;

  @NonNull
  public final TextView regTvOptionSignup;

  @NonNull
  public final FragmentContainerView registerFragmentVersion;

  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAlpha, @NonNull Button regBtnLogin,
      @NonNull Button regBtnSignup, @NonNull EditText regEdtEmail, @NonNull EditText regEdtPassword,
      @NonNull EditText regEdtUsername, @NonNull Group regGroup, @NonNull LinearLayout regHaveAcc,
      @NonNull ProgressBar regProgressBar, @NonNull TextView regTvOptionSignup,
      @NonNull FragmentContainerView registerFragmentVersion) {
    this.rootView = rootView;
    this.constraintAlpha = constraintAlpha;
    this.regBtnLogin = regBtnLogin;
    this.regBtnSignup = regBtnSignup;
    this.regEdtEmail = regEdtEmail;
    this.regEdtPassword = regEdtPassword;
    this.regEdtUsername = regEdtUsername;
    this.regGroup = regGroup;
    this.regHaveAcc = regHaveAcc;
    this.regProgressBar = regProgressBar;
    this.regTvOptionSignup = regTvOptionSignup;
    this.registerFragmentVersion = registerFragmentVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent below only when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the cast root, not from a lookup, so it cannot trigger the missing-view path; a
      // root that is not a ConstraintLayout fails here with a ClassCastException before any id is
      // checked.
      ConstraintLayout constraintAlpha = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several views are absent only the first one in the
      // sequence is reported.
      id = R.id.reg_btn_login;
      Button regBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (regBtnLogin == null) {
        break missingId;
      }

      id = R.id.reg_btn_signup;
      Button regBtnSignup = ViewBindings.findChildViewById(rootView, id);
      if (regBtnSignup == null) {
        break missingId;
      }

      id = R.id.reg_edt_email;
      EditText regEdtEmail = ViewBindings.findChildViewById(rootView, id);
      if (regEdtEmail == null) {
        break missingId;
      }

      id = R.id.reg_edt_password;
      EditText regEdtPassword = ViewBindings.findChildViewById(rootView, id);
      if (regEdtPassword == null) {
        break missingId;
      }

      id = R.id.reg_edt_username;
      EditText regEdtUsername = ViewBindings.findChildViewById(rootView, id);
      if (regEdtUsername == null) {
        break missingId;
      }

      id = R.id.reg_group;
      Group regGroup = ViewBindings.findChildViewById(rootView, id);
      if (regGroup == null) {
        break missingId;
      }

      id = R.id.reg_have_acc;
      LinearLayout regHaveAcc = ViewBindings.findChildViewById(rootView, id);
      if (regHaveAcc == null) {
        break missingId;
      }

      id = R.id.reg_progress_bar;
      ProgressBar regProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (regProgressBar == null) {
        break missingId;
      }

      id = R.id.reg_tv_option_signup;
      TextView regTvOptionSignup = ViewBindings.findChildViewById(rootView, id);
      if (regTvOptionSignup == null) {
        break missingId;
      }

      id = R.id.register_fragment_version;
      FragmentContainerView registerFragmentVersion = ViewBindings.findChildViewById(rootView, id);
      if (registerFragmentVersion == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as constraintAlpha.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, constraintAlpha, regBtnLogin,
          regBtnSignup, regEdtEmail, regEdtPassword, regEdtUsername, regGroup, regHaveAcc,
          regProgressBar, regTvOptionSignup, registerFragmentVersion);
    }
    // Reached only by a break, with id set to the lookup that failed; getResourceName turns it
    // into the package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
