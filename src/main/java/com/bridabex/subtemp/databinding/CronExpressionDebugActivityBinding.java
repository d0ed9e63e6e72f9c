/*
 * Binds the views of the cron_expression_debug_activity layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up each required child by id and either
 * returns a binding holding them all or throws a NullPointerException naming the first id it could
 * not find. The fields are final and set once in the private constructor, so a binding exists only
 * when every view was found.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class CronExpressionDebugActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final EditText edtCronExpression;

  @NonNull
  public final TextView txtLogs;

  @NonNull
  public final TextView txtTitle;

  private CronExpressionDebugActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTest, @NonNull EditText edtCronExpression, @NonNull TextView txtLogs,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.edtCronExpression = edtCronExpression;
    this.txtLogs = txtLogs;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CronExpressionDebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CronExpressionDebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added to parent afterwards only when
    // asked. With attachToParent true and a null parent, parent.addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.cron_expression_debug_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CronExpressionDebugActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.edt_cron_expression;
      EditText edtCronExpression = ViewBindings.findChildViewById(rootView, id);
      if (edtCronExpression == null) {
        break missingId;
      }

      id = R.id.txt_logs;
      TextView txtLogs = ViewBindings.findChildViewById(rootView, id);
      if (txtLogs == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The cast assumes the layout's
      // root is a RelativeLayout and throws ClassCastException otherwise.
      return new CronExpressionDebugActivityBinding((RelativeLayout) rootView, btnTest,
          edtCronExpression, txtLogs, txtTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource; for example, a missing txt_logs yields the resource name for R.id.txt_logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
