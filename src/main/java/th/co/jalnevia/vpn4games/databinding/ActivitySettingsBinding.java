/*
 * Gives typed access to the settings layout's views: a LinearLayout root holding a back button,
 * reset and save buttons, a loading container, four spinners, an IPv6 switch and a toolbar. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up every child by ID and
 * returns a binding only when all ten are found; otherwise it throws, naming the first ID it could
 * not find. Callers keep the returned binding and read its public final fields.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

/**
 * A view binding class for the layout/activity_settings.xml file.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot as the layout's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button settingsBtnReset;

  @NonNull
  public final Button settingsBtnSave;

  @NonNull
  public final LinearLayout settingsLoadingContainer;

  @NonNull
  public final Spinner settingsSpnApiDomain;

  @NonNull
  public final Spinner settingsSpnBypass;

  @NonNull
  public final Spinner settingsSpnPort;

  @NonNull
  public final Spinner settingsSpnProto;

  @NonNull
  public final SwitchCompat settingsSwitchEnableV6;

  @NonNull
  public final Toolbar settingsToolbar;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull Button settingsBtnReset, @NonNull Button settingsBtnSave,
      @NonNull LinearLayout settingsLoadingContainer, @NonNull Spinner settingsSpnApiDomain,
      @NonNull Spinner settingsSpnBypass, @NonNull Spinner settingsSpnPort,
      @NonNull Spinner settingsSpnProto, @NonNull SwitchCompat settingsSwitchEnableV6,
      @NonNull Toolbar settingsToolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.settingsBtnReset = settingsBtnReset;
    this.settingsBtnSave = settingsBtnSave;
    this.settingsLoadingContainer = settingsLoadingContainer;
    this.settingsSpnApiDomain = settingsSpnApiDomain;
    this.settingsSpnBypass = settingsSpnBypass;
    this.settingsSpnPort = settingsSpnPort;
    this.settingsSpnProto = settingsSpnProto;
    this.settingsSwitchEnableV6 = settingsSwitchEnableV6;
    this.settingsToolbar = settingsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and its layout_ attributes have no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup the code past the block can name the
    // missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a complete set
    // of views reaches the return inside it.
    missingId: {
      id = R.id.back_btn;
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest one, back_btn before settings_btn_reset and so on.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.settings_btn_reset;
      Button settingsBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnReset == null) {
        break missingId;
      }

      id = R.id.settings_btn_save;
      Button settingsBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnSave == null) {
        break missingId;
      }

      id = R.id.settings_loading_container;
      LinearLayout settingsLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoadingContainer == null) {
        break missingId;
      }

      id = R.id.settings_spn_api_domain;
      Spinner settingsSpnApiDomain = ViewBindings.findChildViewById(rootView, id);
      if (settingsSpnApiDomain == null) {
        break missingId;
      }

      id = R.id.settings_spn_bypass;
      Spinner settingsSpnBypass = ViewBindings.findChildViewById(rootView, id);
      if (settingsSpnBypass == null) {
        break missingId;
      }

      id = R.id.settings_spn_port;
      Spinner settingsSpnPort = ViewBindings.findChildViewById(rootView, id);
      if (settingsSpnPort == null) {
        break missingId;
      }

      id = R.id.settings_spn_proto;
      Spinner settingsSpnProto = ViewBindings.findChildViewById(rootView, id);
      if (settingsSpnProto == null) {
        break missingId;
      }

      id = R.id.settings_switch_enable_v6;
      SwitchCompat settingsSwitchEnableV6 = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitchEnableV6 == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type would throw
      // ClassCastException here.
      return new ActivitySettingsBinding((LinearLayout) rootView, backBtn, settingsBtnReset,
          settingsBtnSave, settingsLoadingContainer, settingsSpnApiDomain, settingsSpnBypass,
          settingsSpnPort, settingsSpnProto, settingsSwitchEnableV6, settingsToolbar);
    }
    // getResourceName gives the full package:id/entry name, e.g.
    // th.co.jalnevia.vpn4games:id/back_btn, so the message says exactly which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
