/*
 * Binds the fragment_reward_dialog layout: a LinearLayout root with a done button, a remain-time
 * text and a message text. inflate builds the tree and calls bind. bind finds the three children
 * in order and returns them with the root, or throws a NullPointerException naming the first id it
 * could not find.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentRewardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rewardBtnDone;

  @NonNull
  public final TextView rewardTvRemainTime;

  /**
   * Uses the id tv_message, the same id name that FragmentMessageDialogBinding looks up; each
   * binding searches only under its own root, so the two do not clash.
   */
  @NonNull
  public final TextView tvMessage;

  private FragmentRewardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button rewardBtnDone, @NonNull TextView rewardTvRemainTime,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.rewardBtnDone = rewardBtnDone;
    this.rewardTvRemainTime = rewardTvRemainTime;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reward_dialog, parent, false);
    // A true flag needs a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.reward_btn_done;
      Button rewardBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (rewardBtnDone == null) {
        break missingId;
      }

      id = R.id.reward_tv_remain_time;
      TextView rewardTvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (rewardTvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails with
      // ClassCastException.
      return new FragmentRewardDialogBinding((LinearLayout) rootView, rewardBtnDone,
          rewardTvRemainTime, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
