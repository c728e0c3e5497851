/*
 * Binds the fragment_reward_fail_dialog layout, a LinearLayout root holding one cancel button
 * found by id. inflate builds the tree and hands the root to bind. bind returns a holder of the
 * root and the button, or throws a NullPointerException naming reward_btn_cancel when the button
 * is absent.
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

import th.co.jalnevia.vpn4games.R;

public final class FragmentRewardFailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rewardBtnCancel;

  private FragmentRewardFailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button rewardBtnCancel) {
    this.rootView = rootView;
    this.rewardBtnCancel = rewardBtnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardFailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardFailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reward_fail_dialog, parent, false);
    // Attach only with a non-null parent; a null one throws here when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardFailDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.reward_btn_cancel;
      Button rewardBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (rewardBtnCancel == null) {
        break missingId;
      }

      return new FragmentRewardFailDialogBinding((LinearLayout) rootView, rewardBtnCancel);
    }
    // Reached only when the cancel button was not found, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
