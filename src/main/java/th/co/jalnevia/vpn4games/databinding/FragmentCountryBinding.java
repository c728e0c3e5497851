/*
 * Binds the country screen's layout, holding its RecyclerView and search field in final fields for
 * the caller. Either inflate overload leads to bind, which looks up both children once and builds
 * the binding through the private constructor.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final EditText rvEdtSearch;

  private FragmentCountryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCountry, @NonNull EditText rvEdtSearch) {
    this.rootView = rootView;
    this.rvCountry = rvCountry;
    this.rvEdtSearch = rvEdtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the inflated root, not the parent; attaching
    // happens next, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_country;
      // rv_country is checked before rv_edt_search, so if both are missing the error names
      // rv_country.
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.rv_edt_search;
      EditText rvEdtSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvEdtSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCountryBinding((LinearLayout) rootView, rvCountry, rvEdtSearch);
    }
    // getResourceName on the id that failed gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
