/*
 * Exposes the views of the country screen layout: two LinearLayout containers and a Toolbar under
 * a LinearLayout root. Inflate produces the view tree and passes it to bind. Bind resolves each id
 * in turn and throws NullPointerException naming the first absent one. Otherwise it returns a
 * binding whose fields are all non-null.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

/**
 * A view binding class for the layout/activity_country.xml file.
 */
public final class ActivityCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countryListWrapper;

  /**
   * Typed as LinearLayout, not ProgressBar, so it is a container view rather than a progress
   * widget.
   */
  @NonNull
  public final LinearLayout countryProgressBar;

  @NonNull
  public final Toolbar countryToolbar;

  private ActivityCountryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countryListWrapper, @NonNull LinearLayout countryProgressBar,
      @NonNull Toolbar countryToolbar) {
    this.rootView = rootView;
    this.countryListWrapper = countryListWrapper;
    this.countryProgressBar = countryProgressBar;
    this.countryToolbar = countryToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_country, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run country_list_wrapper, country_progress_bar, then country_toolbar. For
    // example, if the last two are both missing, id still holds country_progress_bar when the
    // block is left.
    missingId: {
      id = R.id.country_list_wrapper;
      LinearLayout countryListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (countryListWrapper == null) {
        break missingId;
      }

      id = R.id.country_progress_bar;
      LinearLayout countryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (countryProgressBar == null) {
        break missingId;
      }

      id = R.id.country_toolbar;
      Toolbar countryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (countryToolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a LinearLayout or a ClassCastException
      // follows.
      return new ActivityCountryBinding((LinearLayout) rootView, countryListWrapper,
          countryProgressBar, countryToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
