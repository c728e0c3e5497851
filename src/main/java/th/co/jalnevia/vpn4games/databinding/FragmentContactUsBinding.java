/*
 * Gives typed access to the views of the contact-us layout, so a caller reads each one from a
 * field instead of searching the view tree. Control runs from either inflate overload into bind,
 * which finds all sixteen child views once and hands them to the private constructor. bind can
 * also be called directly on a view that was inflated elsewhere. The fields are final, so the
 * references stay fixed for the life of the binding. The root must be a LinearLayout, and every
 * listed id must exist beneath it, or binding fails with an exception.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentContactUsBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns this exact object, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTermAndPolicy;

  @NonNull
  public final LinearLayout contactLlEmail;

  @NonNull
  public final LinearLayout contactLlFb;

  @NonNull
  public final LinearLayout contactLlInfo;

  @NonNull
  public final LinearLayout contactLlLine;

  @NonNull
  public final LinearLayout contactLlPhone;

  @NonNull
  public final LinearLayout contactLlWebsite;

  @NonNull
  public final TextView contactTvEmail;

  @NonNull
  public final TextView contactTvFb;

  @NonNull
  public final TextView contactTvLine;

  @NonNull
  public final TextView contactTvPhone;

  @NonNull
  public final TextView contactTvWebsite;

  @NonNull
  public final ImageView ivLogoContactUs;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCopyRight;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of an instance is
   * ever null.
   */
  private FragmentContactUsBinding(@NonNull LinearLayout rootView, @NonNull Button btnTermAndPolicy,
      @NonNull LinearLayout contactLlEmail, @NonNull LinearLayout contactLlFb,
      @NonNull LinearLayout contactLlInfo, @NonNull LinearLayout contactLlLine,
      @NonNull LinearLayout contactLlPhone, @NonNull LinearLayout contactLlWebsite,
      @NonNull TextView contactTvEmail, @NonNull TextView contactTvFb,
      @NonNull TextView contactTvLine, @NonNull TextView contactTvPhone,
      @NonNull TextView contactTvWebsite, @NonNull ImageView ivLogoContactUs,
      @NonNull TextView textView, @NonNull TextView tvCopyRight, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnTermAndPolicy = btnTermAndPolicy;
    this.contactLlEmail = contactLlEmail;
    this.contactLlFb = contactLlFb;
    this.contactLlInfo = contactLlInfo;
    this.contactLlLine = contactLlLine;
    this.contactLlPhone = contactLlPhone;
    this.contactLlWebsite = contactLlWebsite;
    this.contactTvEmail = contactTvEmail;
    this.contactTvFb = contactTvFb;
    this.contactTvLine = contactTvLine;
    this.contactTvPhone = contactTvPhone;
    this.contactTvWebsite = contactTvWebsite;
    this.ivLogoContactUs = ivLogoContactUs;
    this.textView = textView;
    this.tvCopyRight = tvCopyRight;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; every field's view sits beneath it, so
    // showing this root shows them all.
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes cannot be turned into layout parameters, and
    // the result is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that parent only supplies layout parameters and the inflated
    // view itself is returned; with true, inflate would return the parent and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException, so
      // callers asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first view not found; with contact_ll_fb and
   * tv_version both absent, only contact_ll_fb is named in the error.
   */
  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_term_and_policy;
      // findChildViewById searches below rootView and skips rootView itself, so an id set on the
      // root would not satisfy this lookup.
      Button btnTermAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnTermAndPolicy == null) {
        break missingId;
      }

      id = R.id.contact_ll_email;
      LinearLayout contactLlEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactLlEmail == null) {
        break missingId;
      }

      id = R.id.contact_ll_fb;
      LinearLayout contactLlFb = ViewBindings.findChildViewById(rootView, id);
      if (contactLlFb == null) {
        break missingId;
      }

      id = R.id.contact_ll_info;
      LinearLayout contactLlInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactLlInfo == null) {
        break missingId;
      }

      id = R.id.contact_ll_line;
      LinearLayout contactLlLine = ViewBindings.findChildViewById(rootView, id);
      if (contactLlLine == null) {
        break missingId;
      }

      id = R.id.contact_ll_phone;
      LinearLayout contactLlPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactLlPhone == null) {
        break missingId;
      }

      id = R.id.contact_ll_website;
      LinearLayout contactLlWebsite = ViewBindings.findChildViewById(rootView, id);
      if (contactLlWebsite == null) {
        break missingId;
      }

      id = R.id.contact_tv_email;
      TextView contactTvEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactTvEmail == null) {
        break missingId;
      }

      id = R.id.contact_tv_fb;
      TextView contactTvFb = ViewBindings.findChildViewById(rootView, id);
      if (contactTvFb == null) {
        break missingId;
      }

      id = R.id.contact_tv_line;
      TextView contactTvLine = ViewBindings.findChildViewById(rootView, id);
      if (contactTvLine == null) {
        break missingId;
      }

      id = R.id.contact_tv_phone;
      TextView contactTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactTvPhone == null) {
        break missingId;
      }

      id = R.id.contact_tv_website;
      TextView contactTvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (contactTvWebsite == null) {
        break missingId;
      }

      id = R.id.iv_logo_contact_us;
      ImageView ivLogoContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoContactUs == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      TextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here even after every lookup succeeded.
      return new FragmentContactUsBinding((LinearLayout) rootView, btnTermAndPolicy,
          contactLlEmail, contactLlFb, contactLlInfo, contactLlLine, contactLlPhone,
          contactLlWebsite, contactTvEmail, contactTvFb, contactTvLine, contactTvPhone,
          contactTvWebsite, ivLogoContactUs, textView, tvCopyRight, tvVersion);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception carrying its resource name, rather than returning
    // a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
