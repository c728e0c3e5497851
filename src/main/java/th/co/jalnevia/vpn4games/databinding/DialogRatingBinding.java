/*
 * Holds typed references to the dialog_rating layout: a LinearLayout root, two IconicsButtons and
 * a plain Button. Each instance comes from bind, called either directly or through one of the
 * inflate methods, and the fields never change afterwards.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsButton;

import th.co.jalnevia.vpn4games.R;

public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconicsButton rateBtnHappy;

  @NonNull
  public final Button rateBtnLater;

  @NonNull
  public final IconicsButton rateBtnSad;

  private DialogRatingBinding(@NonNull LinearLayout rootView, @NonNull IconicsButton rateBtnHappy,
      @NonNull Button rateBtnLater, @NonNull IconicsButton rateBtnSad) {
    this.rootView = rootView;
    this.rateBtnHappy = rateBtnHappy;
    this.rateBtnLater = rateBtnLater;
    this.rateBtnSad = rateBtnSad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind receives the layout's own root.
    // A true attachToParent requires a parent.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works like a set of early returns: each lookup that comes back null breaks
    // out with id holding the missing view's id. When all three views (happy, later and sad) are
    // present, the constructor call returns and the throw below is not reached.
    missingId: {
      id = R.id.rate_btn_happy;
      IconicsButton rateBtnHappy = ViewBindings.findChildViewById(rootView, id);
      if (rateBtnHappy == null) {
        break missingId;
      }

      id = R.id.rate_btn_later;
      Button rateBtnLater = ViewBindings.findChildViewById(rootView, id);
      if (rateBtnLater == null) {
        break missingId;
      }

      id = R.id.rate_btn_sad;
      IconicsButton rateBtnSad = ViewBindings.findChildViewById(rootView, id);
      if (rateBtnSad == null) {
        break missingId;
      }

      return new DialogRatingBinding((LinearLayout) rootView, rateBtnHappy, rateBtnLater,
          rateBtnSad);
    }
    // getResourceName gives a "package:id/name" form, so the message names the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
