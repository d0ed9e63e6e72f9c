/*
 * Shows where a verification SMS was sent, takes the code the user types, and holds back a resend
 * button behind a one-minute timer. onCreate reads the phone number from the arguments.
 * onCreateView builds the views with the button disabled and starts the timer, and a TimerTask
 * re-enables the button on the UI thread after 60000 ms. onPause cancels a pending task, and
 * onResume restarts a full wait if the button is still disabled. Typing in the code field tells
 * the listener whether a code is present.
 */
package com.bridabex.subtemp.settings.notifications.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.utilities.ZYLog;
import com.bridabex.subtemp.widget.ResendBtn;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneValidationFragment extends Fragment {

    /**
     * Argument keys; only ARG_PHONE_NUMBER is read in this class.
     */
    public static final String ARG_REGISTRATION_ID = "registration_id";
    public static final String ARG_PHONE_NUMBER = "phone_number";
    public static final String ARG_OWNER_NAME = "owner_name";
    public static final String ARG_COUNTRY_CODE = "country_code";

    private TextView enterCodeTxtView;
    private EditText verficationCodeEdt;
    private ResendBtn resendBtn;
    /**
     * A single Timer serves every wait; setTimer cancels the previous task first, so at most one
     * re-enable is pending.
     */
    private Timer timer = new Timer();
    private TimerTask enableBtnTask;
    /**
     * Defaults to empty so the prompt text can still be built when no arguments are passed.
     */
    private String lineNumber = "";

    private Listener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lineNumber = getArguments().getString(ARG_PHONE_NUMBER);
            ZYLog.log("line number" + lineNumber);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_validate_phone, container, false);

        enterCodeTxtView = view.findViewById(R.id.enter_code_at);
        verficationCodeEdt = view.findViewById(R.id.edt_verification_code);
        verficationCodeEdt.addTextChangedListener(infoAvailableWatcher);
        resendBtn = view.findViewById(R.id.resend_btn);
        resendBtn.setEnabled(false);

        resendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the button is disabled, or before a listener is set, shows the wait
                // dialog instead.
                if (resendBtn.isEnabled() && listener != null) {
                    listener.onResendButtonClicked();
                    // Disabling the button and restarting the timer enforce another 60 s wait
                    // before the next resend.
                    resendBtn.setEnabled(false);
                    setTimer();
                }
                else {
                    Activity activity = getActivity();
                    // The dialog is built only while the activity is not finishing and the
                    // fragment is not detached.
                    if (activity != null && !activity.isFinishing() && !isDetached()) {
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.error)
                                .setMessage(R.string.wait_1_minute_before_resend)
                                .show();
                    }
                }
            }
        });

        enterCodeTxtView.setText(getString(R.string.enter_the_code_received_by_sms_at, lineNumber));
        setTimer();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending task was cancelled in onPause, so a button that is still disabled restarts
        // the whole 60 s wait rather than the remainder.
        if (resendBtn != null && !resendBtn.isEnabled()) setTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (enableBtnTask != null) enableBtnTask.cancel();
    }

    private void setTimer() {
        if (enableBtnTask != null) enableBtnTask.cancel();
        enableBtnTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's background thread, so the button change is
                // posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resendBtn.setEnabled(true);
                    }
                });

            }
        };

        // 60000 ms is the one-minute wait named in the dialog message.
        timer.schedule(enableBtnTask, 60000);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private TextWatcher infoAvailableWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null) {
                // Any non-empty text counts as a code; no length or digit check is made here.
                if (!verficationCodeEdt.getText().toString().isEmpty()) {
                    listener.onInfoAvailable(verficationCodeEdt.getText().toString());
                }
                else {
                    listener.onInfoNotAvailable();
                }
            }
        }
    };

    /**
     * Callbacks for the host: code present, code cleared, and resend requested.
     */
    public interface Listener {
        void onInfoAvailable(String verificationCode);
        void onInfoNotAvailable();
        void onResendButtonClicked();
    }
}
