/*
 * Holds typed references to the views of activity_send_email_server: a title, the toolbar-like
 * ActionBar widget, recipient, subject and feedback fields, and a WebView for the message. inflate
 * creates the tree and defers to bind, which finds eight children by id and takes the root itself
 * as parentView. Binding succeeds only when every child exists with the declared class, including
 * the project's own ActionBar and ContactsCompletionView; otherwise it throws before a holder
 * exists.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.ActionBar;
import com.bridabex.subtemp.widget.ContactsCompletionView;

public final class ActivitySendEmailServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final RelativeLayout feedbackContainer;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final WebView message;

  /**
   * Refers to the same LinearLayout as rootView; it is public, while rootView is reached only via
   * getRoot.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final ContactsCompletionView searchView;

  @NonNull
  public final EditText subject;

  @NonNull
  public final EditText userFeedback;

  private ActivitySendEmailServerBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull RelativeLayout feedbackContainer,
      @NonNull TextView feedbackTitle, @NonNull WebView message, @NonNull LinearLayout parentView,
      @NonNull TextView screenTitle, @NonNull ContactsCompletionView searchView,
      @NonNull EditText subject, @NonNull EditText userFeedback) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.feedbackContainer = feedbackContainer;
    this.feedbackTitle = feedbackTitle;
    this.message = message;
    this.parentView = parentView;
    this.screenTitle = screenTitle;
    this.searchView = searchView;
    this.subject = subject;
    this.userFeedback = userFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendEmailServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendEmailServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the addView below, which throws when attachToParent is true but parent
    // is null.
    View root = inflater.inflate(R.layout.activity_send_email_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendEmailServerBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // id is updated before every search, so after a break it still names the lookup that returned
    // null and the message below reports that view.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      RelativeLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.message;
      WebView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast sits between lookups: with a non-LinearLayout root, actionBar through message
      // must first be found, and then a ClassCastException is thrown before screenTitle is
      // searched, so which error appears depends on which problem comes first.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The id match is not enough; the found view must be a ContactsCompletionView or the
      // inferred cast fails.
      ContactsCompletionView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.user_feedback;
      EditText userFeedback = ViewBindings.findChildViewById(rootView, id);
      if (userFeedback == null) {
        break missingId;
      }

      // All eight children resolved; rootView is passed a second time as parentView through the
      // earlier cast.
      return new ActivitySendEmailServerBinding((LinearLayout) rootView, actionBar,
          feedbackContainer, feedbackTitle, message, parentView, screenTitle, searchView, subject,
          userFeedback);
    }
    // Reached only through a break, when id holds the first missing child; getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
