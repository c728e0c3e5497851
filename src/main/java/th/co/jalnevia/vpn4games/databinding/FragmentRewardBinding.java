/*
 * Binds the fragment_reward layout: a FrameLayout root with twelve looked-up children, namely two
 * barriers, two included watch buttons, two images, a line view, three linear layouts and two
 * texts. inflate builds the tree and passes the root to bind. bind finds the children in
 * declaration order and wraps each watch button in its own ButtonWatchBinding. It then returns one
 * holder for all of them. The first id not found stops the search and is named in a
 * NullPointerException.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

public final class FragmentRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barriers from ConstraintLayout are looked up like any other child, so a missing barrier fails
   * bind the same way a missing widget does.
   */
  @NonNull
  public final Barrier barrierConnection;

  @NonNull
  public final Barrier barrierTime;

  /**
   * This field is a nested binding, not a view: the included view is found by id and then bound as
   * a ButtonWatchBinding, so callers reach its children through this field.
   */
  @NonNull
  public final ButtonWatchBinding btnRewardConnection;

  @NonNull
  public final ButtonWatchBinding btnRewardTime;

  @NonNull
  public final ImageView imgConnection;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llConnection;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout rewardLoading;

  @NonNull
  public final TextView tvRemainConnection;

  @NonNull
  public final TextView tvRemainTime;

  private FragmentRewardBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierConnection, @NonNull Barrier barrierTime,
      @NonNull ButtonWatchBinding btnRewardConnection,
      @NonNull ButtonWatchBinding btnRewardTime, @NonNull ImageView imgConnection,
      @NonNull ImageView imgTime, @NonNull View line, @NonNull LinearLayout llConnection,
      @NonNull LinearLayout llTime, @NonNull LinearLayout rewardLoading,
      @NonNull TextView tvRemainConnection, @NonNull TextView tvRemainTime) {
    this.rootView = rootView;
    this.barrierConnection = barrierConnection;
    this.barrierTime = barrierTime;
    this.btnRewardConnection = btnRewardConnection;
    this.btnRewardTime = btnRewardTime;
    this.imgConnection = imgConnection;
    this.imgTime = imgTime;
    this.line = line;
    this.llConnection = llConnection;
    this.llTime = llTime;
    this.rewardLoading = rewardLoading;
    this.tvRemainConnection = tvRemainConnection;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    // Attaching is done only here; a true flag with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.barrier_connection;
      Barrier barrierConnection = ViewBindings.findChildViewById(rootView, id);
      if (barrierConnection == null) {
        break missingId;
      }

      id = R.id.barrier_time;
      Barrier barrierTime = ViewBindings.findChildViewById(rootView, id);
      if (barrierTime == null) {
        break missingId;
      }

      id = R.id.btn_reward_connection;
      // The included button is found as a plain View and handed to ButtonWatchBinding.bind, which
      // takes a View.
      View btnRewardConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardConnection == null) {
        break missingId;
      }
      // The wrapping comes right after the null check, so only a found view is ever passed to
      // ButtonWatchBinding.bind.
      ButtonWatchBinding binding_btnRewardConnection = ButtonWatchBinding.bind(btnRewardConnection);

      id = R.id.btn_reward_time;
      View btnRewardTime = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardTime == null) {
        break missingId;
      }
      // The time button follows the same pattern: null check first, then the nested binding is
      // built from the found view.
      ButtonWatchBinding binding_btnRewardTime = ButtonWatchBinding.bind(btnRewardTime);

      id = R.id.img_connection;
      ImageView imgConnection = ViewBindings.findChildViewById(rootView, id);
      if (imgConnection == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      // The divider is kept as a plain View, so any widget type under this id passes the lookup.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_connection;
      LinearLayout llConnection = ViewBindings.findChildViewById(rootView, id);
      if (llConnection == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // Ordering example: with reward_loading and tv_remain_time both absent, the error names
      // reward_loading, since lookups stop at the first miss.
      id = R.id.reward_loading;
      LinearLayout rewardLoading = ViewBindings.findChildViewById(rootView, id);
      if (rewardLoading == null) {
        break missingId;
      }

      id = R.id.tv_remain_connection;
      TextView tvRemainConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainConnection == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; the two ButtonWatchBinding
      // values go in, not the raw included views.
      return new FragmentRewardBinding((FrameLayout) rootView, barrierConnection, barrierTime,
          binding_btnRewardConnection, binding_btnRewardTime, imgConnection, imgTime, line,
          llConnection, llTime, rewardLoading, tvRemainConnection, tvRemainTime);
    }
    // getResourceName maps the numeric id still held in id back to a name such as package:id/line
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
