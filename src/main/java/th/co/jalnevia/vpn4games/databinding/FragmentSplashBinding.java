/*
 * Binds the fragment_splash layout, a ConstraintLayout holding two buttons, a LinearLayout and a
 * Guideline, to final fields. inflate creates the tree and delegates to bind. bind fetches the
 * four children in declaration order and constructs the binding only when all are found; the first
 * absent one is named in a NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button splashBtnLogin;

  @NonNull
  public final Button splashBtnSignup;

  @NonNull
  public final LinearLayout splashPromoteText;

  /**
   * A Guideline is a view too, so it is found by id like the buttons and must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final Guideline splashVerticalGuideline;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull Button splashBtnLogin,
      @NonNull Button splashBtnSignup, @NonNull LinearLayout splashPromoteText,
      @NonNull Guideline splashVerticalGuideline) {
    this.rootView = rootView;
    this.splashBtnLogin = splashBtnLogin;
    this.splashBtnSignup = splashBtnSignup;
    this.splashPromoteText = splashPromoteText;
    this.splashVerticalGuideline = splashVerticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies LayoutParams, and addView below does
    // the attaching, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.splash_btn_login;
      Button splashBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (splashBtnLogin == null) {
        break missingId;
      }

      id = R.id.splash_btn_signup;
      Button splashBtnSignup = ViewBindings.findChildViewById(rootView, id);
      if (splashBtnSignup == null) {
        break missingId;
      }

      id = R.id.splash_promote_text;
      LinearLayout splashPromoteText = ViewBindings.findChildViewById(rootView, id);
      if (splashPromoteText == null) {
        break missingId;
      }

      id = R.id.splash_vertical_guideline;
      // findChildViewById is generic, so the result is cast to the variable's type. A view with
      // this id of another class throws ClassCastException instead of returning null.
      Guideline splashVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (splashVerticalGuideline == null) {
        break missingId;
      }

      // Only here is the root cast to ConstraintLayout, after all four lookups succeed.
      return new FragmentSplashBinding((ConstraintLayout) rootView, splashBtnLogin, splashBtnSignup,
          splashPromoteText, splashVerticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
