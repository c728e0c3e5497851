/*
 * Binds the domain settings screen, whose ConstraintLayout root holds a save button, an API
 * spinner, a LinearLayout and a progress bar. Either inflate overload ends in bind, which finds
 * the four children once, in order, and constructs the binding only when all of them are present.
 * The fields are final, so the references stay fixed once bound.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentDomainSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button domainSettingsBtnSave;

  @NonNull
  public final Spinner domainSpinApi;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDomainSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button domainSettingsBtnSave, @NonNull Spinner domainSpinApi,
      @NonNull LinearLayout linearLayout4, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.domainSettingsBtnSave = domainSettingsBtnSave;
    this.domainSpinApi = domainSpinApi;
    this.linearLayout4 = linearLayout4;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDomainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDomainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout parameters; attaching is done below, and
    // asking for it with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_domain_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDomainSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.domain_settings_btn_save;
      // Lookups run in declaration order; with domain_settings_btn_save and progress_bar both
      // absent, the error names only domain_settings_btn_save.
      Button domainSettingsBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (domainSettingsBtnSave == null) {
        break missingId;
      }

      id = R.id.domain_spin_api;
      // The result is assigned as a Spinner, so a different widget at this id fails with
      // ClassCastException here instead of the missing-id error.
      Spinner domainSpinApi = ViewBindings.findChildViewById(rootView, id);
      if (domainSpinApi == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentDomainSettingsBinding((ConstraintLayout) rootView,
          domainSettingsBtnSave, domainSpinApi, linearLayout4, progressBar);
    }
    // Reached only by a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
