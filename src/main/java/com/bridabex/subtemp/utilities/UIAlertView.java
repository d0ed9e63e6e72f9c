/*
 * Builds and shows AppCompat alert dialogs: a plain message dialog, a text-entry dialog and a
 * decimal-entry dialog, each leaving Diagnostics breadcrumbs for the title and the button tapped.
 * Public overloads fill in OK, Cancel or Accept labels from string resources and delegate to the
 * fuller builders. The entry dialogs register buttons with null listeners and attach their own
 * click listeners only after show(), because getButton returns the buttons only once the dialog is
 * shown. Replacing that listener stops the dialog closing by itself, so it stays open unless told
 * to dismiss.
 */
package com.bridabex.subtemp.utilities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.appcompat.app.AlertDialog;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.services.Diagnostics;
import com.bridabex.subtemp.widget.LocalDecimalEditText;

public class UIAlertView {
	/**
	 * Passes onDismissButtonPress as false, so taps run the callbacks but leave the dialog open;
	 * callers close it through the returned dialog.
	 */
	public static AlertDialog showAlertWithEditTextAndMessage(final Activity activity, String title, String value, boolean singleLine, Handler.Callback acceptCallback, Handler.Callback declineCallback) {
		return showAlertWithEditTextAndMessage(activity, title, value, singleLine, false, acceptCallback, declineCallback);
	}

	/**
	 * The decimal dialog never dismisses itself on a tap; the caller closes the returned dialog.
	 */
	public static AlertDialog showAlertWithLocalDecimalEditTextAndMessage(final Activity activity, String title, Float value, Handler.Callback acceptCallback, Handler.Callback declineCallback) {
		return showAlertWithLocalDecimalEditTextAndMessage(activity, title, value, activity.getString(R.string.ok), activity.getString(R.string.cancel), acceptCallback, declineCallback);
	}

	/**
	 * A single Accept button with no callback; the listener set on it dismisses the dialog.
	 */
	public static void showAlertWithTitle(final Activity activity, String title, String message) {
		showAlertWithTitle(activity, title, message, activity.getString(R.string.accept), null, null);
	}

	private static AlertDialog showAlertWithEditTextAndMessage(final Activity activity, String title, String value, boolean singleLine, boolean onDismissButtonPress, Handler.Callback acceptCallback, Handler.Callback declineCallback) {
		return showAlertWithEditTextAndMessage(activity, title, value, singleLine, activity.getString(R.string.ok), activity.getString(R.string.cancel), onDismissButtonPress, false, acceptCallback, declineCallback);
	}

	/**
	 * Shows a LocalDecimalEditText with the cursor after the given value. The dialog is returned
	 * even when the activity is finishing; in that case it is never shown and its click listeners
	 * are not attached. Accept sends the field's getValueAsFloat result in msg.obj, and decline
	 * sends an empty Message.
	 */
	private static AlertDialog showAlertWithLocalDecimalEditTextAndMessage(final Activity activity, String title, final Float value, final String goodButton, final String badButton, final Handler.Callback acceptCallback, final Handler.Callback declineCallback) {
		Diagnostics.leaveBreadcrumb("Alert: %s", title);

		final AlertDialog alert = new AlertDialog.Builder(activity).create();

		final LocalDecimalEditText localDecimalEditText = new LocalDecimalEditText(activity);
		if (value != null) {
			localDecimalEditText.setFloatValue(value);
			localDecimalEditText.setSelection(String.valueOf(value).length());
		}

		LinearLayout layout = new LinearLayout(activity);

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(params);
		// Padding is in raw pixels, with none at the bottom above the buttons.
		layout.setPadding(50, 50, 50, 0);
		layout.addView(localDecimalEditText);

		alert.setView(layout);

		alert.setTitle(title);

		alert.setCancelable(false);

		if (goodButton != null) {
			alert.setButton(AlertDialog.BUTTON_POSITIVE, goodButton, (DialogInterface.OnClickListener)null);
		}

		if (badButton != null) {
			alert.setButton(AlertDialog.BUTTON_NEGATIVE, badButton, (DialogInterface.OnClickListener)null);
		}

		// Focus and a visible soft keyboard are requested before show(), so the keyboard opens
		// together with the dialog.
		if (!activity.isFinishing()) {
			localDecimalEditText.requestFocus();
			Window window = alert.getWindow();
			if (window != null) {
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			}
			alert.show();
		}

		// getButton only yields a button after show(), hence the isShowing check; this listener
		// replaces the default one that would dismiss the dialog.
		if (goodButton != null && alert.isShowing()) {
			Button button = alert.getButton(AlertDialog.BUTTON_POSITIVE);
			button.setOnClickListener(v -> {
				if (acceptCallback != null) {
					Message msg = new Message();
					msg.obj = localDecimalEditText.getValueAsFloat();

					acceptCallback.handleMessage(msg);
				}
				Diagnostics.leaveBreadcrumb("Alert Choice: %s", goodButton);
			});
		}

		if (badButton != null && alert.isShowing()) {
			Button button = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
			button.setOnClickListener(v -> {
				if (declineCallback != null) {
					declineCallback.handleMessage(new Message());
				}
				Diagnostics.leaveBreadcrumb("Alert Choice: %s", badButton);
			});
		}

		return alert;
	}

	/**
	 * The lone OK button goes into the negative slot, so okCallback runs as the decline callback.
	 */
	public static void showAlertWithTitle(final Activity activity, String title, String message, Handler.Callback okCallback) {
		showAlertWithTitle(activity, title, message, null, activity.getString(R.string.ok), okCallback);
	}

	/**
	 * The fullest text-entry builder: the cursor is placed after the value, singleLine limits the
	 * field to one line, and onDismissButtonPress decides whether either button closes the dialog
	 * after its callback runs.
	 */
	private static AlertDialog showAlertWithEditTextAndMessage(final Activity activity, String title, String value, boolean singleLine, String goodButton, String badButton, boolean onDismissButtonPress, boolean isPassword, Handler.Callback acceptCallback, Handler.Callback declineCallback) {
		Diagnostics.leaveBreadcrumb("Alert: %s", title);

		final AlertDialog alert = new AlertDialog.Builder(activity).create();
		final String goodButtonTag = goodButton;
		final String badButtonTag = badButton;
		final Handler.Callback acceptCallbackHandler = acceptCallback;
		final Handler.Callback declineCallbackHandler = declineCallback;

		final EditText editText = new EditText(activity);
		if (value != null) {
			editText.setText(value);
			editText.setSelection(value.length());
		}

		if (singleLine) {
			editText.setSingleLine(true);
			editText.setMaxLines(1);
			editText.setLines(1);
		}

		if (isPassword) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		}

		LinearLayout layout = new LinearLayout(activity);

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(params);
		layout.setPadding(50, 50, 50, 0);
		layout.addView(editText);

		alert.setView(layout);
		alert.setTitle(title);
		alert.setCancelable(false);

		if (goodButton != null) {
			alert.setButton(AlertDialog.BUTTON_POSITIVE, goodButton, (DialogInterface.OnClickListener)null);
		}
		if (badButton != null) {
			alert.setButton(AlertDialog.BUTTON_NEGATIVE, badButton, (DialogInterface.OnClickListener)null);
		}

		// A null or finishing activity leaves the dialog unshown, and the isShowing checks below
		// then skip attaching the listeners.
		if (activity != null) {
			if (!activity.isFinishing()) {
				editText.requestFocus();
				Window window = alert.getWindow();
				if (window != null) {
					window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				}
				alert.show();
			}
		}

		if (goodButton != null && alert.isShowing()) {
			Button button = alert.getButton(AlertDialog.BUTTON_POSITIVE);
			button.setOnClickListener(v -> {
				if (acceptCallbackHandler != null) {
					Message msg = new Message();
					// The accept callback receives the current text as a String in msg.obj.
					msg.obj = editText.getText().toString();

					acceptCallbackHandler.handleMessage(msg);
				}
				if (onDismissButtonPress) {
					alert.dismiss();
				}
				Diagnostics.leaveBreadcrumb("Alert Choice: %s", goodButtonTag);
			});
		}

		if (badButton != null && alert.isShowing()) {
			Button button = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
			button.setOnClickListener(v -> {
				if (declineCallbackHandler != null) {
					declineCallbackHandler.handleMessage(new Message());
				}
				if (onDismissButtonPress) {
					alert.dismiss();
				}
				Diagnostics.leaveBreadcrumb("Alert Choice: %s", badButtonTag);
			});
		}

		return alert;
	}

	/**
	 * Same as the fullest overload, with no accept callback.
	 */
	public static void showAlertWithTitle(final Activity activity, String title, String message, String goodButton, String badButton, Handler.Callback declineCallback) {
		showAlertWithTitle(activity, title, message, goodButton, badButton, null, declineCallback);
	}

	/**
	 * Plain message dialog: nothing is shown for a null or finishing activity, but both
	 * breadcrumbs are still left. Here the listeners go straight into setButton; each dismisses
	 * the dialog first and then runs its callback with an empty Message.
	 */
	public static void showAlertWithTitle(final Activity activity, String title, String message, String goodButton, String badButton, Handler.Callback acceptCallback, Handler.Callback declineCallback) {
		Diagnostics.leaveBreadcrumb("Alert: %s", title);
		Diagnostics.leaveBreadcrumb("Message: %s", message);

		if (activity != null) {
			if (!activity.isFinishing()) {
				final AlertDialog alert = new AlertDialog.Builder(activity).create();
				final String goodButtonTag = goodButton;
				final String badButtonTag = badButton;
				final Handler.Callback acceptCallbackHandler = acceptCallback;
				final Handler.Callback declineCallbackHandler = declineCallback;

				alert.setTitle(title);
				alert.setMessage(message);

				alert.setCancelable(false);

				if (goodButton != null) {
					alert.setButton(AlertDialog.BUTTON_POSITIVE, goodButton, (di, id) -> {
						alert.dismiss();
						if (acceptCallbackHandler != null) {
							acceptCallbackHandler.handleMessage(new Message());
						}
						Diagnostics.leaveBreadcrumb("Alert Choice: %s", goodButtonTag);
					});
				}
				if (badButton != null) {
					alert.setButton(AlertDialog.BUTTON_NEGATIVE, badButton, (di, id) -> {
						alert.dismiss();
						if (declineCallbackHandler != null) {
							declineCallbackHandler.handleMessage(new Message());
						}
						Diagnostics.leaveBreadcrumb("Alert Choice: %s", badButtonTag);
					});
				}

				// isFinishing is checked again just before show(); once the dialog is shown, the
				// positive button takes focus.
				if (!activity.isFinishing()) {
					alert.show();

					if (goodButton != null) {
						alert.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
					}
				}
			}
		}
	}

}
