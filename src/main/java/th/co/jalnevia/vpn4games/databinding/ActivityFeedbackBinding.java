/*
 * Gives typed access to the feedback screen layout, rooted in a ConstraintLayout, with six
 * required children of several widget types. Inflate creates the view tree and passes it to bind.
 * Bind resolves the ids one by one; the first one not found stops the lookups and is reported
 * through a NullPointerException. Once built, the binding holds every view as a final, non-null
 * field.
 */
package th.co.jalnevia.vpn4games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import th.co.jalnevia.vpn4games.R;

/**
 * A view binding class for the layout/activity_feedback.xml file.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button feedbackBtnSend;

  @NonNull
  public final EditText feedbackEdtMessage;

  @NonNull
  public final LinearLayout feedbackLlContainer;

  @NonNull
  public final ProgressBar feedbackProgressBar;

  @NonNull
  public final Toolbar feedbackToolbar;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this, and only after all six lookups have returned views.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button feedbackBtnSend,
      @NonNull EditText feedbackEdtMessage, @NonNull LinearLayout feedbackLlContainer,
      @NonNull ProgressBar feedbackProgressBar, @NonNull Toolbar feedbackToolbar,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.feedbackBtnSend = feedbackBtnSend;
    this.feedbackEdtMessage = feedbackEdtMessage;
    this.feedbackLlContainer = feedbackLlContainer;
    this.feedbackProgressBar = feedbackProgressBar;
    this.feedbackToolbar = feedbackToolbar;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a non-null parent just lets the ConstraintLayout root get matching
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is feedback_btn_send, feedback_edt_message, feedback_ll_container,
    // feedback_progress_bar, feedback_toolbar, textView2. For example, with feedback_toolbar and
    // textView2 both absent, the break happens at feedback_toolbar and textView2 is never
    // searched.
    missingId: {
      id = R.id.feedback_btn_send;
      Button feedbackBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtnSend == null) {
        break missingId;
      }

      id = R.id.feedback_edt_message;
      EditText feedbackEdtMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEdtMessage == null) {
        break missingId;
      }

      id = R.id.feedback_ll_container;
      LinearLayout feedbackLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLlContainer == null) {
        break missingId;
      }

      id = R.id.feedback_progress_bar;
      ProgressBar feedbackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackProgressBar == null) {
        break missingId;
      }

      id = R.id.feedback_toolbar;
      Toolbar feedbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast without a check and must be a ConstraintLayout, otherwise
      // ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, feedbackBtnSend,
          feedbackEdtMessage, feedbackLlContainer, feedbackProgressBar, feedbackToolbar, textView2);
    }
    // Reached only through a break, with id naming the view that was not found. getResourceName
    // turns it into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
